/*
 * Handles broadcasts from the Gexin push service, choosing the work by the integer "action" extra.
 * A client ID message saves the ID through SharedPreferencesDao and then calls
 * LoginPushUnits.notifityPush. A payload message is turned into a string, parsed as JSON into a
 * PushEntity and passed to PushToos to post a notification. Push types 5 and 6 also change login
 * state before that notification is shown.
 */
package com.caltarel.youwen.gexin.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ab.parse.GsonTools;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.PushEntity;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.util.LoginPushUnits;
import com.caltarel.youwen.util.YouAskLog;

public class IGexinPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10002: { // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                YouAskLog.printDefaultLogMsg("获取推送Id:" + cid);
                // The ID is saved before notifityPush is called, so that call runs with the new
                // value already stored.
                SharedPreferencesDao.saveClickToken(context, cid);
                LoginPushUnits.notifityPush();
                break;
            }
            case 10001: {
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    YouAskLog.printDefaultLogMsg("获取推送消息:" + data);
                    // When parsing fails, the null check below drops the message without posting a
                    // notification.
                    PushEntity pushBaseEntity = GsonTools.getObject(data, PushEntity.class);
                    if (pushBaseEntity != null) {
                        // Type 5 signs the user out. The notification below is still posted
                        // afterwards.
                        if (pushBaseEntity.getType() == 5) {
                            LoginHelper.loginOut(context);
                        }
                        // Type 6 sets verified_type to 1 on the cached user model and stores it
                        // back. Any exception here is ignored, so the notification still goes out.
                        if (pushBaseEntity.getType() == 6){
                            try {
                                UserChildEntity userChildEntity = MainApplication.getInstance().getUserModel();
                                if (userChildEntity != null){
                                    userChildEntity.setVerified_type(1);
                                    MainApplication.getInstance().setUserModel(userChildEntity);
                                }
                            } catch (Exception ex) {

                            }
                        }
                        PushToos.getIns(context).notification(pushBaseEntity);
                    }
                }
                break;
            }
        }
    }
}
