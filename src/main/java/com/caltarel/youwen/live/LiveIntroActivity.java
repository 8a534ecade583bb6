/*
 * Shows the string passed as the "intro" extra and finishes when the back text is tapped.
 */
package com.caltarel.youwen.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltarel.youwen.R;

/**
 * 直播简介：显示 LiveVideoChatActivity 传入的 intro 文本。
 */
public class LiveIntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_intro);
        ((TextView) findViewById(R.id.tvIntro)).setText(getIntent().getStringExtra("intro"));
        // finish sets no result, so a caller that used startActivityForResult receives
        // RESULT_CANCELED.
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
