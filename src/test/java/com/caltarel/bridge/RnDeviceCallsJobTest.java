/*
 * Starts MainActivity with the needed permissions granted and feeds the location manager a fix. It
 * then calls RnToClientBridge's getters in a fixed order and checks their answers together, as one
 * list in call order. Two saveCookie calls follow, then a check of the cookie the app reads back,
 * and finally the whatIs call that opens WhatIsActivity.
 */
package com.caltarel.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.caltarel.youwen.MainActivity;
import com.caltarel.youwen.WhatIsActivity;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.units.AppWebViewCookieUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RnToClientBridge's device and app calls answer from the app's state: location fix, manifest channel, cookie. */
@RunWith(RobolectricTestRunner.class)
public class RnDeviceCallsJobTest {

    @Test
    public void callsAnswerFromTheAppState() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The permissions are granted before MainActivity is built, so they are already in place
        // while it sets up.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RnToClientBridge bridge = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(RnToClientBridge.class);
        // Runs the work that startup posted before the fix arrives.
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation passes the fix to the location manager's listeners, and the idle below
        // runs anything they post.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> answers = new CopyOnWriteArrayList<>();

        bridge.getLocationlatlon(args -> answers.add(args[0]));
        bridge.getLocation(args -> answers.add(args[0])); // the device names no city here: the app's default
        bridge.getAppMarker(args -> answers.add(args[0]));
        bridge.getNotifiEnabled(args -> answers.add(args[0]));
        // The location is answered as "lat,lon", the city falls back to "北京", the channel is
        // "youask", and notifications are enabled as 1.
        assertEquals(java.util.Arrays.asList("31.2,121.5", "北京", "youask", 1), answers);

        bridge.saveCookie("{\"USESSIONID\":\"s-42\",\"path\":\"/\"}");
        bridge.saveCookie("{\"other\":\"x\"}");
        // The JSON without USESSIONID leaves the saved session in place, and the stored cookie
        // keeps only the session pair, without the path.
        assertEquals("USESSIONID=s-42", AppWebViewCookieUtils.readCookie(app));

        // Empties the queue of started activities so that the next one read can only come from
        // whatIs.
        shadowOf(app).clearNextStartedActivities();
        bridge.whatIs("什么是悬赏");
        Intent what = shadowOf(main).getNextStartedActivity();
        assertEquals(WhatIsActivity.class.getName(), what.getComponent().getClassName());
        assertEquals("什么是悬赏", what.getStringExtra("value"));
    }
}
