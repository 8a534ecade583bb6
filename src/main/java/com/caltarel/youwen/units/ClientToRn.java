/*
 * Emits a clientToRn event carrying a string to JavaScript, through the React context held by the
 * application object; that context must already be set.
 */
package com.caltarel.youwen.units;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.caltarel.youwen.application.MainApplication;

public class ClientToRn {


    public static void clientToRn(String msg) {
        ///clientToRn通知
        MainApplication.mainApplication.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("clientToRn", msg);
    }

}
