/**
 * Stand-in for the Yuntongxun IM demo module's chat screen: a plain Activity that shows the name it is
 * handed ("contact_user") and the messages received in the session ("recipients"), and marks them read.
 * chattingActivity is the screen created last.
 */
package com.yuntongxun.ecdemo.ui.chatting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.yuntongxun.ecdemo.storage.IMessageSqlManager;

public class ChattingActivity extends Activity {

    public static ChattingActivity chattingActivity;

    private String recipients;
    private TextView content;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            show();
        }
    };

    public static void launcher(Context context, String recipients, String name, String headUrl,
                                int verifiedType, int userId) {
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra("recipients", recipients);
        intent.putExtra("contact_user", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chattingActivity = this;
        recipients = getIntent().getStringExtra("recipients");
        content = new TextView(this);
        setContentView(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter(IMChattingHelper.ACTION_RECEIVED));
        show();
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }

    private void show() {
        IMessageSqlManager.markRead(recipients);
        StringBuilder text = new StringBuilder(String.valueOf(getIntent().getStringExtra("contact_user")));
        for (String message : IMessageSqlManager.getMessages(recipients)) {
            text.append('\n').append(message);
        }
        content.setText(text);
    }
}
