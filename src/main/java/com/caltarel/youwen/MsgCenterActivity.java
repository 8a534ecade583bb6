/*
 * Loads the msg_center_activity layout and then sends its task to the background in onCreate; the
 * launcher starts it for a result.
 */
package com.caltarel.youwen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MsgCenterActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_center_activity);
        // With false, the task moves back only if this activity is the root of its task; otherwise
        // the call does nothing.
        moveTaskToBack(false);

        findViewById(R.id.btnYqh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    public static void launcher(Context context) {
        // The caller's onActivityResult receives request code 1001.
        Intent intent = new Intent(context, MsgCenterActivity.class);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

}
