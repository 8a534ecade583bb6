/**
 * Stand-in for the Getui push SDK's PushManager (Getui's servers can't be reached here). Nothing is
 * pushed by the stand-in itself: a caller (a test) hands it a client id or a pass-through payload, and
 * once initialize(...) has run it passes them on the way the SDK does: to the intent service registered
 * with registerPushIntentService if there is one, otherwise as the SDK's broadcast
 * "com.igexin.sdk.action.<PUSH_APPID meta-data>" (extras "action" 10002 + "clientid", or 10001 + "payload")
 * to the app's own receivers.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PushManager {

    private static final PushManager instance = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app != this.context) {
            intentService = null; // another run of the app: no intent service registered in it yet
        }
        this.context = app;
    }

    /** Also starts the app's own push service, as the SDK does. */
    public void initialize(Context context, Class<? extends Service> pushService) {
        initialize(context);
        this.context.startService(new Intent(this.context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    /** A caller hands the client id that Getui's servers would give this device. */
    public void deliverClientId(String clientId) {
        Intent intent = new Intent();
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        deliver(intent);
    }

    /** A caller hands a pass-through message's payload. */
    public void deliverPayload(byte[] payload) {
        Intent intent = new Intent();
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        intent.putExtra("payload", payload);
        deliver(intent);
    }

    private void deliver(Intent intent) {
        if (context == null) {
            return;
        }
        if (intentService != null) {
            context.startService(intent.setClass(context, intentService));
        } else {
            context.sendBroadcast(intent.setAction("com.igexin.sdk.action." + appId())
                    .setPackage(context.getPackageName()));
        }
    }

    private String appId() {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return meta != null ? meta.getString("PUSH_APPID", "") : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
