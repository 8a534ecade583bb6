/*
 * Stores a non-null React context on the application object so native code such as ClientToRn can
 * reach JavaScript; null is ignored and any earlier context is kept.
 */
package com.caltarel.youwen.units;

import com.facebook.react.bridge.ReactApplicationContext;
import com.caltarel.youwen.application.MainApplication;

public class MainSetReactApp {


    public static void setApplicationContext(ReactApplicationContext reactApplicationContext) {
        if (reactApplicationContext != null) {
            MainApplication.mainApplication.setReactApplicationContext(reactApplicationContext);
        }
    }
}
