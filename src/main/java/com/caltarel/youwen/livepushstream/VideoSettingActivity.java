/*
 * Shows the push address and one toggle label. Each tap flips isLive, swaps the label between its
 * start and end text, and sends the matching isBegin broadcast. Closing the page while live sends
 * a final false.
 */
package com.caltarel.youwen.livepushstream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.live.LiveVideoChatActivity;

/**
 * 专家直播推流页：LiveVideoChatActivity 带推流地址 pushUrl 打开。开始、结束直播时发出
 * LiveVideoChatActivity.PUSH_BROADCAST_NAME 广播（isBegin），直播间据此通知其他人；离开本页即结束直播。
 */
public class VideoSettingActivity extends Activity {

    /**
     * Starts false, so the first tap begins a broadcast: isLive becomes true, the label switches
     * to its end text and isBegin true goes out.
     */
    private boolean isLive = false;
    private TextView tvLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_setting);
        ((TextView) findViewById(R.id.tvPushUrl)).setText(getIntent().getStringExtra("pushUrl"));
        tvLive = (TextView) findViewById(R.id.tvLive);
        tvLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLive = !isLive;
                tvLive.setText(isLive ? "结束直播" : "开始直播");
                sendLiveBroadcast(isLive);
            }
        });
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendLiveBroadcast(boolean isBegin) {
        Intent intent = new Intent(LiveVideoChatActivity.PUSH_BROADCAST_NAME);
        intent.putExtra("isBegin", isBegin);
        // Only receivers that hold PERMISSION_PUSH_LIVE get this broadcast.
        sendBroadcast(intent, LiveVideoChatActivity.PERMISSION_PUSH_LIVE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stop is sent only when a broadcast is still running, so leaving after tapping end
        // does not send false twice.
        if (isLive) {
            sendLiveBroadcast(false);
        }
    }
}
