/*
 * Wraps an AlertDialog that shows the dialog_loading layout in a fixed 140 by 140 dp window. It
 * appears on construction, can be relabelled through setMessage and shown again, and stays up
 * until dismiss is called.
 */
package com.ralbelix.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.util.DensityUtils;

public class LoadingDialog {
    private AlertDialog dialog;
    private TextView messageView;
    private View contentView;

    @SuppressLint("InflateParams")
    public LoadingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        // The dialog is displayed before its window is resized and given the custom content, so
        // that setup acts on the visible window.
        dialog.show();

        float size = 140.0F;

        Window window = dialog.getWindow();
        window.setLayout(DensityUtils.dp2px(context, size), DensityUtils.dp2px(context, size));


        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        window.setContentView(contentView);

        messageView = (TextView) contentView.findViewById(R.id.tv_tishi);

        ProgressBar progress = (ProgressBar) contentView.findViewById(R.id.bar_progress);
        ProgressBar loading = (ProgressBar) contentView.findViewById(R.id.bar_loading);

        // Not cancelable, so back presses and outside taps leave it open; only dismiss closes it.
        dialog.setCancelable(false);
    }

    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public LoadingDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        // Guarded so calling dismiss on a dialog that is already hidden does nothing.
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
