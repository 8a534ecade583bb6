/**
 * Stand-in for the Yuntongxun IM demo module's group info screen: a plain Activity that shows the group
 * it is handed ("group_id") from the groups kept in memory. groupInfoActivity is the screen created last.
 */
package com.yuntongxun.ecdemo.ui.group;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yuntongxun.ecdemo.storage.GroupSqlManager;
import com.yuntongxun.ecsdk.im.ECGroup;

public class GroupInfoActivity extends Activity {

    public static GroupInfoActivity groupInfoActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupInfoActivity = this;
        String groupId = getIntent().getStringExtra("group_id");
        ECGroup group = GroupSqlManager.getGroup(groupId);
        TextView content = new TextView(this);
        content.setText(group != null ? group.getName() + "\n" + groupId : String.valueOf(groupId));
        setContentView(content);
    }
}
