/**
 * Stand-in for the Getui push SDK's GTIntentService: the base of the app's service that receives what the
 * push SDK hands over. PushManager starts it with the SDK's extras ("action" with "clientid" or
 * "payload"), and onHandleIntent passes them to onReceiveClientId / onReceiveMessageData. The callbacks
 * do nothing here; a subclass overrides the ones it needs.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int action = intent.getIntExtra(PushConsts.CMD_ACTION, 0);
        if (action == PushConsts.GET_CLIENTID) {
            onReceiveClientId(this, intent.getStringExtra("clientid"));
        } else if (action == PushConsts.GET_MSG_DATA) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra("payload")));
        }
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }
}
