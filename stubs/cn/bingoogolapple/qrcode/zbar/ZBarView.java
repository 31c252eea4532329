/*
 * Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode), which the registry does not serve: the
 * scan view of the ZBar decoder. The decoding engine cannot be had here: processData finds no code in a
 * frame; scan results reach the delegate through QRCodeView.deliverScanResult.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        // Always null in this stub, unlike the library's ZBarView, which decodes the frame with
        // ZBar.
        return null;
    }
}
