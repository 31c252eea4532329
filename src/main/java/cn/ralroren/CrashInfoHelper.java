/*
 * install replaces the process-wide default uncaught-exception handler, so it has to run before
 * any crash it should catch. That handler is the only writer of the three extras. Every other
 * static method is a reader or an action for ErrorActivity, working on the intent the handler
 * built. The key constants are the only state that writer and readers share. The crash report text
 * is put together only when getErrorDetails is called, from the stored trace plus the package
 * version, the time and the device at that moment.
 */
package cn.ralroren;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The crash handler: set up when the app starts, it opens ErrorActivity with the crash's stack
 * trace and the activity to restart, then ends the crashed process. ErrorActivity reads these back.
 */
public class CrashInfoHelper {
    /**
     * The same key strings are used to write and to read the extras, so changing one here changes
     * both sides together.
     */
    private static final String EXTRA_STACK_TRACE = "cn.ralroren.EXTRA_STACK_TRACE";
    private static final String EXTRA_RESTART_ACTIVITY_CLASS = "cn.ralroren.EXTRA_RESTART_ACTIVITY_CLASS";
    private static final String EXTRA_QQ_CHAT = "cn.ralroren.EXTRA_QQ_CHAT";

    public static void install(final Application application) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StringWriter trace = new StringWriter();
                // printStackTrace also writes the "Caused by" chain, so the stored text carries
                // the whole cause list.
                throwable.printStackTrace(new PrintWriter(trace));
                Intent intent = new Intent(application, ErrorActivity.class);
                intent.putExtra(EXTRA_STACK_TRACE, trace.toString());
                intent.putExtra(EXTRA_QQ_CHAT, true);
                // getLaunchIntentForPackage can return null, for example when no launcher activity
                // exists; then no restart class is stored and getRestartActivityClass returns
                // null.
                Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
                if (launcher != null && launcher.getComponent() != null) {
                    intent.putExtra(EXTRA_RESTART_ACTIVITY_CLASS, launcher.getComponent().getClassName());
                }
                // NEW_TASK is needed because the start comes from an Application context rather
                // than an activity, and CLEAR_TASK drops the crashed activities from that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
                // The process is ended right after the start request, so the crashed code never
                // resumes.
                Process.killProcess(Process.myPid());
            }
        });
    }

    public static String getErrorDetails(Activity activity, Intent intent) {
        // Stays empty if the package lookup fails, so the report then reads "Build version: " with
        // nothing after it.
        String version = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always found
        }
        // If the intent has no stack-trace extra, string concatenation writes the word "null" at
        // the end of the report.
        return "Build version: " + version + "\n"
                + "Current date: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")\n\n"
                + "Stack trace:\n" + intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    public static boolean isQqChatEnabled(Intent intent) {
        // Defaults to false when the extra is absent, so an intent not built by the handler turns
        // the chat option off.
        return intent.getBooleanExtra(EXTRA_QQ_CHAT, false);
    }

    public static Class<?> getRestartActivityClass(Intent intent) {
        String name = intent.getStringExtra(EXTRA_RESTART_ACTIVITY_CLASS);
        if (name == null) {
            return null;
        }
        try {
            // Loads the class by its full name; an unknown name gives null rather than an
            // exception.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static void restartApplication(Activity activity, Intent intent) {
        // The flags are added to the caller's intent, so the restarted activity starts in a fresh
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        closeApplication(activity);
    }

    public static void closeApplication(Activity activity) {
        activity.finish();
        // finish alone would leave the process running; killing the process ends it even if other
        // activities are still open.
        Process.killProcess(Process.myPid());
    }

}
