/*
 * Shows the text passed in the "value" extra in a window without a title bar, and closes when the
 * ivclose view is tapped. Other screens open it through the static launcher, which sets that
 * extra.
 */
package com.caltarel.youwen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class WhatIsActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.whatis_activity);
        // A missing extra gives null, which TextView shows as empty text.
        String values = getIntent().getStringExtra("value");
        ((TextView) findViewById(R.id.tvValues)).setText(values);
        findViewById(R.id.ivclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public static void launcher(Context context, String values) {
        Intent intent = new Intent(context, WhatIsActivity.class);
        intent.putExtra("value", values);
        context.startActivity(intent);
    }
}
