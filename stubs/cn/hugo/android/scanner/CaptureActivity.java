/**
 * Stand-in for the QR scanner library's CaptureActivity (a zxing wrapper; its camera and decoder are not
 * rebuilt). It shows a plain "scanning" screen; a decoded text comes from a caller (a test) through
 * handleDecode(String), which keeps it as lastResult and hands it to the subclass's handelreturncode.
 * restartPreviewAfterDelay starts a new scan: the last result is dropped.
 */
package cn.hugo.android.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public abstract class CaptureActivity extends Activity {

    protected IntentSource source = IntentSource.NONE;
    protected String lastResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView status = new TextView(this);
        status.setText("Scanning...");
        setContentView(status);
    }

    /** A decoded text arrives, as the decoder would hand it. */
    public void handleDecode(String rawResult) {
        lastResult = rawResult;
        handelreturncode(rawResult);
    }

    public void restartPreviewAfterDelay(long delayMS) {
        lastResult = null;
    }

    public abstract void handelreturncode(String rawResult);
}
