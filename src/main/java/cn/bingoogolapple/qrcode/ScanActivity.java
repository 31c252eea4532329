/*
 * Hosts a ZBar scanner view that runs the camera only while the screen is started and stops it in
 * onStop. A successful live scan vibrates, stops detection and returns the decoded text to the
 * caller under the SCAN_RESULT extra. A second path runs on an OK result for request code 666. It
 * decodes a bitmap on a background thread, packs it into a byte buffer with a luminance plane, and
 * passes that to the same view's decoder, showing the outcome in a toast. A button toggles the
 * flashlight, and flashOn tracks which state the button shows. A static helper repacks
 * four-element-per-pixel data into NV21 order.
 */
package cn.bingoogolapple.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ralbelix.R;
import com.ralbelix.util.VibrateUtils;

import java.nio.ByteBuffer;

public class ScanActivity extends FragmentActivity implements QRCodeView.Delegate, View.OnClickListener{

	private static final String TAG = ScanActivity.class.getSimpleName();
	private Button flashButton;
	/**
	 * Records whether the flashlight was last switched on from this screen; onClick reads it to
	 * choose the next action and flips it afterwards.
	 */
	private boolean flashOn = false;
	private QRCodeView qrCodeView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bingoogolapple_qrcode_scan);
		findViewById(R.id.iv_back).setOnClickListener(this);
		flashButton = (Button) findViewById(R.id.btn_flash);
		flashButton.setOnClickListener(this);
		// The layout's ZBarView is held through the QRCodeView base type, and setting the delegate
		// routes scan and camera-error callbacks to this activity.
		qrCodeView = (ZBarView)findViewById(R.id.zbar_scanview);
		qrCodeView.setDelegate(this);
	}

	@Override
	protected void onDestroy() {
		// The view is torn down before the activity's own teardown runs.
		qrCodeView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The camera runs only between onStart and onStop, so each return to the screen reopens it
		// and detection restarts.
		qrCodeView.startCamera();
		qrCodeView.startSpotAndShowRect();
	}

	@Override
	protected void onStop() {
		qrCodeView.stopCamera();
		super.onStop();
	}

	@Override
	public void onScanQRCodeSuccess(String result) {
		Log.i(TAG, "result:" + result);
		VibrateUtils.vibrate2(this);
		// Detection is stopped before finishing so no further success callbacks arrive while the
		// activity closes.
		qrCodeView.stopSpot();
		Intent intent = new Intent();
		// Callers read the decoded text from the SCAN_RESULT extra of the result intent.
		intent.putExtra("SCAN_RESULT", result);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		// A camera failure is only logged; the screen stays open and the user sees no message.
		Log.e(TAG, getString(R.string.tip_open_flashlight_error));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, and only request code 666 leads to decoding.
		if (resultCode != RESULT_OK) {
			return;
		}

		if (requestCode == 666) {
			new AsyncTask<Void, Void, String>() {
				@Override
				@SuppressLint("NewApi")
				protected String doInBackground(Void... params) {
					// loadSampledBitmap returns null on failure, and no result is returned then.
					Bitmap bitmap = loadSampledBitmap("");
					if (bitmap == null) {
						return null;
					}
					int w = bitmap.getWidth();
					int h = bitmap.getHeight();
					// Both buffers hold one element per pixel in row-major order, so pixel (x, y)
					// sits at index y * w + x; a 640x480 bitmap gives 307200 entries each.
					int[] pixels = new int[w * h];
					byte[] bytes = new byte[w * h];
					bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
					int r, g, b;
					for (int y = 0; y < h; y++) {
						for (int x = 0; x < w; x++) {
							r = (pixels[y * w + x] >> 16) & 0xff;
							g = (pixels[y * w + x] >> 8) & 0xff;
							b = pixels[y * w + x] & 0xff;
							int grey = (r << 16) | (0xff << 24) | (g << 8) | b;
							bytes[(y * w + x)] = (byte) grey;
						}
					}
					ByteBuffer.allocate(bitmap.getByteCount());
					// The buffer is sized for an NV21 frame: a full luminance plane of w*h bytes
					// plus half as many chroma bytes. For 400x300 that is 120000 + 60000 = 180000.
					// The copy fills only the first w*h bytes, so the chroma part stays zero.
					byte[] arrayOfByte = new byte[(int) (1.5D * (bitmap.getHeight() * bitmap.getWidth()))];
					System.arraycopy(bytes, 0, arrayOfByte, 0, bytes.length);
					// The string returned here is handed to onPostExecute on the main thread.
					return qrCodeView.processData(arrayOfByte, bitmap.getWidth(), bitmap.getHeight(), true);
				}

				@Override
				protected void onPostExecute(String result) {
					// A null or empty result shows the decode-failed message, and that includes
					// the null from a failed bitmap load.
					if (TextUtils.isEmpty(result)) {
						Toast.makeText(ScanActivity.this, getString(R.string.bingoogolapple_qrcode_decode_failed), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ScanActivity.this, result, Toast.LENGTH_SHORT).show();
					}
				}
			}.execute();
		}
	}

	/**
	 * 解码图片文件，按高度约400像素计算采样率，失败时返回 null
	 */
	private static Bitmap loadSampledBitmap(String path) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass only reads the image size into options and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			// Integer division picks the sample size. A 1000 px tall image gives 2 and decodes at
			// 500 px, while anything under 400 px gives 0, which is raised to 1 below.
			int sampleSize = options.outHeight / 400;
			if (sampleSize <= 0) {
				sampleSize = 1;
			}
			options.inSampleSize = sampleSize;
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 将每个像素占4个元素的数组按 NV21 排列写入目标数组
	 *
	 * @param data
	 *            每个像素占4个元素的源数组
	 * @param dst
	 *            接收 YUV 数据的数组
	 * @param width
	 *            图片的宽度
	 * @param height
	 *            图片的高度
	 */
	public static void convertToNv21(byte[] data, byte[] dst, int width, int height) {
		// y平面：每个像素取4个元素中的第1个
		for (int h = 0; h < height; h++) {
			// Each destination row starts at h * width, and the matching source pixel starts four
			// times further in, because every pixel takes four source elements.
			int yIndex = h * width;
			int index = yIndex * 4;
			int w = 0;
			// These bounds checks end a row early instead of throwing when either array is shorter
			// than the loop would reach.
			while (w < width && yIndex < dst.length && index < data.length) {
				dst[yIndex] = data[index];
				yIndex++;
				index += 4;
				w++;
			}
		}
		// uv平面紧跟在y平面之后，每2x2个像素一组，依次取第2、第3个元素
		for (int h = 0; h < height / 2; h++) {
			// Chroma row h is written at width*height + h*width and read from source row 2h, which
			// starts at h*width*8 = 2h*width*4. Each step moves 8 elements, or two pixels, so only
			// every other row and column is sampled. For example, with width 4 and height 4, h = 1
			// writes from index 20 and reads elements 33 and 34, the 2nd and 3rd of pixel (0, 2).
			int rowStart = h * width;
			int uvIndex = width * height + rowStart;
			int firstIndex = rowStart * 8 + 1;
			int nextUvIndex = uvIndex + 1;
			int secondIndex = rowStart * 8 + 2;
			int w = 0;
			while (w < width / 2 && uvIndex < dst.length && firstIndex < data.length && nextUvIndex < dst.length
					&& secondIndex < data.length) {
				// The two elements go to adjacent destination bytes, so a chroma row gets width/2
				// pairs, which is width bytes.
				dst[uvIndex] = data[firstIndex];
				dst[nextUvIndex] = data[secondIndex];
				uvIndex += 2;
				nextUvIndex += 2;
				firstIndex += 8;
				secondIndex += 8;
				w++;
			}
		}
	}

	private Context getContext() {
		return this;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_back) {
			finish();
		}else if(id==R.id.btn_flash){
			// The action depends on flashOn, which is flipped only after the view has been told to
			// change, so the button's label and color follow the last request.
			if(flashOn) {
				qrCodeView.closeFlashlight();
				flashButton.setText(R.string.flash_light);
				flashButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
				flashButton.setBackgroundResource(R.drawable.light_normal);
			}else {
				qrCodeView.openFlashlight();
				flashButton.setText(R.string.close_flash_light);
				flashButton.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
				flashButton.setBackgroundResource(R.drawable.light_on);
			}
			flashOn = !flashOn;
		}
	}
}
