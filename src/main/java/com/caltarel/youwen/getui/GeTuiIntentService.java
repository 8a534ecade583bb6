/*
 * Turns Getui SDK callbacks into app actions. A new client id is stored through
 * SharedPreferencesDao and then LoginPushUnits.notifityPush is called. A pass-through payload is
 * read as a string and parsed into PushEntity. It is then shown as a notification, and tapping it
 * starts DoHandelActivity with the raw text as the "json" extra.
 */
package com.caltarel.youwen.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ab.parse.GsonTools;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.caltarel.youwen.DoHandelActivity;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.PushEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.util.LoginPushUnits;
import com.caltarel.youwen.util.YouAskLog;

/**
 * 接收个推数据的 IntentService（由 PushBridge 注册）：ClientID 保存并上报；透传消息显示为通知，
 * 点击后由 DoHandelActivity 把原 json 交给 React Native（getuiContent）或带着它打开 MainActivity。
 */
public class GeTuiIntentService extends GTIntentService {

    private static final String CHANNEL_ID = "getui";
    /** 每条推送一个通知 id，依次递增 */
    private static int notificationId = 2000;

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        YouAskLog.printDefaultLogMsg("获取推送Id:" + clientid);
        SharedPreferencesDao.saveClickToken(context, clientid);
        LoginPushUnits.notifityPush();
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String json = new String(msg.getPayload());
        YouAskLog.printDefaultLogMsg("获取推送消息:" + json);
        PushEntity pushEntity = GsonTools.getObject(json, PushEntity.class);
        // When GsonTools returns null, the message is dropped and no notification is shown.
        if (pushEntity == null) {
            return;
        }
        Intent intent = new Intent(context, DoHandelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("json", json);
        // The request code is the current notificationId, so each notification gets its own
        // PendingIntent. With a shared code, FLAG_UPDATE_CURRENT would replace the json extra of
        // earlier notifications.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing, so calling this for every
            // message on Android 8.0 and later is harmless; older versions ignore the channel id.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_HIGH));
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(pushEntity.getTitle())
                .setContentText(pushEntity.getContent())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        // Post-increment: the notification is posted under the same id used for the PendingIntent
        // above, then the counter advances, e.g. 2000 then 2001.
        notificationManager.notify(notificationId++, notification);
    }
}
