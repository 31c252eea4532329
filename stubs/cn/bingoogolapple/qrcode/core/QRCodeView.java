/*
 * Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode), which the registry does not serve: the scan
 * view. The camera is a device that cannot be had here, so this view stands for it: it keeps the camera,
 * spotting and flashlight states that its callers set and draws the scan frame while spotting; a code seen
 * by the camera is handed in through deliverScanResult, which passes it to the delegate.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable startSpot = new Runnable() {
        @Override
        public void run() {
            startSpotAndShowRect();
        }
    };
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.GREEN);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Decodes a frame of NV21 data; null when no code is found. */
    public abstract String processData(byte[] data, int width, int height, boolean isRetry);

    /**
     * Only sets a flag and redraws in this stub; the real BGAQRCode view opens the device camera
     * here and shows its preview.
     */
    public void startCamera() {
        cameraOn = true;
        invalidate();
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
        flashlightOn = false;
        invalidate();
    }

    /** Opens the camera if needed and starts looking for a code, showing the scan frame. */
    public void startSpotAndShowRect() {
        handler.removeCallbacks(startSpot);
        startCamera();
        spotting = true;
        invalidate();
    }

    /** Starts looking for a code after the given delay in milliseconds. */
    public void startSpotDelay(int delay) {
        handler.removeCallbacks(startSpot);
        handler.postDelayed(startSpot, delay);
    }

    public void stopSpot() {
        handler.removeCallbacks(startSpot);
        spotting = false;
        invalidate();
    }

    /**
     * Switches on nothing in this stub, only a flag copied from the camera flag; the real view
     * turns on the camera's torch.
     */
    public void openFlashlight() {
        flashlightOn = cameraOn;
        invalidate();
    }

    public void closeFlashlight() {
        flashlightOn = false;
        invalidate();
    }

    public boolean isFlashlightOpen() {
        return flashlightOn;
    }

    /** Closes the camera and forgets the delegate. */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * The camera saw a code: while spotting, stops spotting (the caller starts it again) and tells the
     * delegate. Returns whether the code was taken.
     */
    public boolean deliverScanResult(String result) {
        if (!spotting || delegate == null) {
            return false;
        }
        stopSpot();
        delegate.onScanQRCodeSuccess(result);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cameraOn) {
            canvas.drawColor(flashlightOn ? Color.GRAY : Color.DKGRAY);
        }
        if (spotting) {
            float side = Math.min(getWidth(), getHeight()) * 2f / 3;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, framePaint);
        }
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
