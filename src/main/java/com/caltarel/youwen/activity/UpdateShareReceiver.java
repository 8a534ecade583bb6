/*
 * Receives share-result broadcasts and passes the intent's "oper" extra to whichever listener is
 * registered; a broadcast that arrives with no listener set is dropped.
 */
package com.caltarel.youwen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateShareReceiver extends BroadcastReceiver {
    private IShareCallbackListener shareCallbackListener = null;

    public IShareCallbackListener getShareCallbackListener() {
        return shareCallbackListener;
    }

    public void setShareCallbackListener(IShareCallbackListener shareCallbackListener) {
        this.shareCallbackListener = shareCallbackListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // oper is null when the broadcast carries no such extra, and it is passed on unchanged.
        String oper = intent.getStringExtra("oper");
        if (shareCallbackListener != null)
            shareCallbackListener.shareReturn(oper);
    }

    public interface IShareCallbackListener {
        void shareReturn(String data);
    }
}
