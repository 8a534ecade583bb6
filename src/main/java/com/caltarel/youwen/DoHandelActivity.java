/*
 * Invisible relay for a push payload: it reads the "json" extra and either forwards it to the
 * running React Native JavaScript layer as a "getuiContent" event or starts MainActivity with it,
 * then closes itself.
 */
package com.caltarel.youwen;

import android.app.Activity;
import android.os.Bundle;
import com.caltarel.youwen.application.MainApplication;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class DoHandelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pushjson = getIntent().getStringExtra("json");
        boolean appOpenStatus =MainApplication.mainApplication.isHasOpenApp();
        if (appOpenStatus) {
            MainApplication.mainApplication.getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("getuiContent", pushjson);
        } else {
            MainActivity.launcher(this,pushjson);
        }

        // Finishing in both branches means this activity never stays on screen.
        finish();
    }
}
