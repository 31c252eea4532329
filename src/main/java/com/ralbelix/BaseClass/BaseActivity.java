/*
 * V is the view type the presenter talks to and P is its presenter. A subclass supplies P through
 * createPresenter and must itself implement V. The permission helper keeps one pending callback
 * and its rationale text between checkPermissions and onRequestPermissionsResult. Only one request
 * can be pending at a time, so a second call before the answer replaces the first callback.
 */
package com.ralbelix.BaseClass;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP root of every activity: creates the presenter, attaches this activity as its view and has the
 * presenter set itself up (release) in onCreate, detaches it in onDestroy; runs a piece of work once
 * runtime permissions are granted.
 */
public abstract class BaseActivity<V, P extends ViewPresenter<V>> extends AppCompatActivity {
    /**
     * Own request code, so permission answers for a subclass's own requests pass on to super.
     */
    private static final int PERMISSION_REQUEST = 0x7f00;

    private P presenter;
    private PermissionCallback permissionCallback;
    private int permissionRationale;

    public interface PermissionCallback {
        void onGranted();
    }

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass may return null, and then no presenter is attached, set up or detached.
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast: a subclass that does not implement V fails only when the presenter
            // uses the view.
            presenter.attachView((V) this);
            presenter.init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is detached after super.onDestroy, so the view is gone by the time the
            // presenter drops it.
            presenter.detachView();
        }
    }

    /**
     * Runs callback at once when all permissions are held; otherwise asks for the missing ones and
     * runs it when they are granted, or shows the rationale text when one is refused.
     */
    public void checkPermissions(PermissionCallback callback, @StringRes int rationale, String... permissions) {
        // Only permissions not yet granted are asked for; if all are held, the callback runs at
        // once with no dialog.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Stored for the answer callback; a later call overwrites a request still waiting.
        permissionCallback = callback;
        permissionRationale = rationale;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        PermissionCallback callback = permissionCallback;
        // The pending callback is cleared before the results are checked, so a refusal drops the
        // work instead of leaving it for a later answer.
        permissionCallback = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, permissionRationale, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // An interrupted request comes back with empty results, which runs nothing and shows no
        // toast.
        if (callback != null && grantResults.length > 0) {
            callback.onGranted();
        }
    }
}
