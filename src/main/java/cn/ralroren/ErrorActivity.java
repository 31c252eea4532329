/*
 * Shows a crash screen whose details come from CrashInfoHelper reading the launching intent. The
 * details button opens a dialog with the crash text and a copy-to-clipboard action. A chat button
 * works only when the intent enables it and asks for confirmation before opening a chat. The back
 * key instead offers a choice between finishing and restarting. Restarting starts the activity
 * class named in the intent, or closes the app when none is given.
 */
package cn.ralroren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.util.ToastHelper;

public class ErrorActivity extends Activity {
	/**
	 * Stays empty until onCreate fills it from the launching intent; both the details dialog and
	 * the clipboard copy read it.
	 */
	private String crashInfo = "";

	@Override
    @SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error);

		crashInfo = CrashInfoHelper.getErrorDetails(this, getIntent());

		Button detailBtn = (Button) findViewById(R.id.btn_crash_detail);

		detailBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final AlertBuilder dialog = new AlertBuilder(v.getContext());
				dialog.setTitle(R.string.crash_detail);
				dialog.setCancelable(true);
				dialog.setMessage(crashInfo);
				dialog.setNegativeButton(R.string.crash_detail_close, (View.OnClickListener) null);
				dialog.addCancelButton();
				// Copying puts the text on the clipboard, confirms with a toast, then closes the
				// dialog.
				dialog.setPositiveButton(R.string.copy_crash_info, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						copyToClipboard();
						ToastHelper.showToast(ErrorActivity.this,R.string.crash_info_copied_to_clipboard);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		Button goQQChat = (Button) findViewById(R.id.btn_go_qq_chat);
		// When the intent does not enable chat, the button is set to GONE, which also frees its
		// layout space.
		if (CrashInfoHelper.isQqChatEnabled(getIntent())) {
			goQQChat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final AlertBuilder dialog = new AlertBuilder(v.getContext());
					dialog.setMessage(R.string.crash_open_qq_chat_confirmtion);
					dialog.stylePositiveButton();
					dialog.setNegativeButton(R.string.cancel, (View.OnClickListener) null);
					dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openQqChat(v,"123456789");
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			});
		} else {
			goQQChat.setVisibility(View.GONE);
		}
	}

	public static void openQqChat(View v, String qqNumber) {
		Context context = v.getContext();
		// The chat URL is opened only when the package is installed; otherwise a toast is shown
		// and no intent is started.
		if (isAppInstalled(context, "com.tencent.mobileqq")) {
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber + "&version=1";
			context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
		} else {
			ToastHelper.showToast(context,R.string.qq_not_installed);
		}
	}

	private void copyToClipboard() {
		// API 11 and later use android.content.ClipboardManager with a labelled ClipData; older
		// releases have only the text-only android.text.ClipboardManager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText(getString(R.string.crash_log), crashInfo));
		} else {
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cmb.setText(crashInfo);
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		// A null or empty package name is reported as not installed without querying the package
		// manager.
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		try {
			// GET_UNINSTALLED_PACKAGES also matches apps that were removed but kept their data, so
			// those count as installed; a missing package throws NameNotFoundException, which maps
			// to false.
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the activity does not close directly; dialog item 0
		// restarts the app and item 1 finishes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			final AlertBuilder dialog = new AlertBuilder(this);
			dialog.showDefaultTitle();
			dialog.setCancelable(true);
			dialog.setItems(new String[] {getString(R.string.restart),getString(R.string.close) },
					new AlertBuilder.GridItemListener() {
						@Override
						public void onItemSelected(AlertBuilder builder, int position, String item) {
							dialog.dismiss();
							switch (position) {
								case 0:
									restartApp();
									break;
								case 1:
									finish();
									break;
							}
						}
					});
			dialog.show();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	public void restartApp() {
		Class<?> mainActivity = CrashInfoHelper.getRestartActivityClass(getIntent());
		// With no restart target in the intent, the whole application is closed instead of
		// restarted.
		if (mainActivity != null) {
			CrashInfoHelper.restartApplication(this, new Intent(this, mainActivity));
		}else{
			CrashInfoHelper.closeApplication(this);
		}

	}
}
