/*
 * Wraps runtime permission requests around the EasyPermissions library and keeps one reusable
 * loading dialog for subclasses. requestPermissions stores the callback, the rationale resource
 * and the permissions. It then either calls onRetry at once or asks the system under request code
 * 123. The grant comes back through onRequestPermissionsResult to t2, which calls the same
 * callback. After a never-ask-again denial the user may go to settings, and on return
 * onActivityResult repeats the stored request.
 */
package com.ralbelix.BaseClass;

import com.ralbelix.R;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;

import com.ralbelix.dialog.LoadingDialog;
import com.ralbelix.util.ToastHelper;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

public class MFragmentActivity extends FragmentActivity implements //
        EasyPermissions.PermissionCallbacks {
    /**
     * Last request's callback, kept with the permissions and rationale below so onActivityResult
     * can repeat the request after the settings screen.
     */
    private PermissionCallback permissionCallback;
    private String[] permissions;
    private int requestCode;
    protected LoadingDialog loadingDialog;

    public interface PermissionCallback {
        void onRetry();
    }

    /**
     * The requestCode argument is a string resource id used as the rationale text, not the code
     * sent to the system, which is fixed at 123; passing a string resource and CAMERA shows that
     * string if a rationale is needed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void requestPermissions(PermissionCallback callback, int requestCode, String... perms) {
        this.permissionCallback = callback;
        this.requestCode = requestCode;
        this.permissions = perms;

        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(requestCode), //
                    123, perms);
        } else {
            if (permissionCallback != null) {
                permissionCallback.onRetry();
            }
        }
    }

    /**
     * EasyPermissions runs this only once every permission of request 123 is granted, so onRetry
     * fires after the system dialog; the else branch above covers permissions that were already
     * held.
     */
    @AfterPermissionGranted(123)
    public void t2() {
        if (permissionCallback != null) {
            permissionCallback.onRetry();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When any denied permission is marked never ask again, EasyPermissions shows a dialog
        // offering the app settings screen.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.perm_denied_message),//
                R.string.perm_denied_settings,//
                R.string.perm_denied_cancel, null, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // nothing was refused: t2 (@AfterPermissionGranted) runs the request's callback
    }

    /**
     * One LoadingDialog per activity, created on the first call; later calls only swap the message
     * and show it again.
     */
    protected LoadingDialog showLoading(String msg) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        }
        return loadingDialog;
    }

    protected void showToast(String msg) {
        ToastHelper.showToast(this, msg).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the app settings screen opened for denied permissions
        if (16061 == requestCode) {
            if (permissionCallback != null && permissions != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Repeats the stored request: if the user granted everything in settings,
                    // onRetry runs immediately, otherwise the permissions are asked for again.
                    requestPermissions(permissionCallback, this.requestCode, permissions);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call t2 and the callbacks on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


}
