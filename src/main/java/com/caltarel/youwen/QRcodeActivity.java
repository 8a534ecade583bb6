/*
 * Extends the barcode CaptureActivity to hand the decoded text back to its caller. The caller
 * starts it for a result with RequestCode.QCODE_CODE. On a decode it sets RESULT_OK with the text
 * in the "codeRes" extra and finishes. The back key either restarts the preview or closes the
 * screen.
 */
package com.caltarel.youwen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import cn.hugo.android.scanner.CaptureActivity;
import cn.hugo.android.scanner.IntentSource;
import com.caltarel.interfaces.RequestCode;

public class QRcodeActivity extends CaptureActivity {

    @Override
    public void handelreturncode(final String rawResult) {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so
        // setResult and finish always run on the UI thread.
        QRcodeActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("codeRes", rawResult);
                setResult(RESULT_OK, intent);
                finishactivity(QRcodeActivity.this);
            }
        });
    }

    public static void launcher(Context context) {
        Intent intent = new Intent(context, QRcodeActivity.class);
        ((Activity) context).startActivityForResult(intent, RequestCode.QCODE_CODE);
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK.
        if (keyCode == 4) {
            // Reads as source == NONE and lastResult != null: back then clears the shown result
            // and restarts scanning, consuming the key.
            if (!(source != IntentSource.NONE || lastResult == null)) {
                restartPreviewAfterDelay(0L);
                return true;
            }
            finishactivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishactivity(Context mContext) {
        ((Activity) mContext).finish();
    }
}
