/*
 * Hosts, in a native activity, the React Native component registered as NativeToRnActivity.
 */
package com.caltarel.youwen.skip;

import com.facebook.react.ReactActivity;

public class NativeToRnActivity extends ReactActivity {


    @Override
    protected String getMainComponentName() {
        return "NativeToRnActivity";
    }

}
