/*
 * Reads the app's label, version name and manifest channel from the package manager, and joins
 * them into the product and build names. Every lookup that fails gives an empty string rather than
 * throwing, so callers need no try block.
 */
package com.ralbelix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's name, version and channel, as the manifest gives them.
 */
public class AppInfo {

    /** The application label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The versionName of this package's PackageInfo, or an empty string when the package manager
     * cannot find the package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The product the key server knows this app by, also written into the log records. */
    public static String getProductName(Context context) {
        return getAppName(context);
    }

    /** The build a device activation was made for: the product and its channel. */
    public static String getSoftName(Context context) {
        // With label "POS" and channel "store" this gives "POS-store". A missing channel still
        // keeps the dash and gives "POS-".
        return getProductName(context) + "-" + getChannel(context);
    }

    /** The application meta-data "CHANNEL" of the manifest; "" when it is missing. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, so it is checked
            // before the lookup.
            String channel = info.metaData == null ? null : info.metaData.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
