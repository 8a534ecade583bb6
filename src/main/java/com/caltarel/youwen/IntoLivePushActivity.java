/*
 * Relays a push-stream URL: launcher packs it into the "pushLiveUrl" extra, and onCreate reads it
 * back, hands it to PushStreamUnits.doOperInfo with this activity as context, then finishes.
 */
package com.caltarel.youwen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caltarel.youwen.units.PushStreamUnits;

public class IntoLivePushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pushLiveUrl = getIntent().getStringExtra("pushLiveUrl");
        PushStreamUnits.doOperInfo(this,pushLiveUrl);
        finish();
    }

    public static void launcher(Context context,String pushLiveUrl){
        Intent intent = new Intent(context,IntoLivePushActivity.class);
        // The extra key must match the one read in onCreate.
        intent.putExtra("pushLiveUrl",pushLiveUrl);
        context.startActivity(intent);
    }

}
