/*
 * Builds and posts one custom-layout notification per push entity. It uses a single shared
 * instance whose static context is set by getIns, so getIns must run before notification. Each
 * post takes the current messagenotificationid as both the notification ID and the PendingIntent
 * request code, then increments it. For example, the first push uses 1000 and the next uses 1001.
 * Because of that, FLAG_UPDATE_CURRENT never replaces the extras of an earlier notification still
 * on screen.
 */
package com.caltarel.youwen.gexin.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.RemoteViews;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.PushEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PushToos {
    public static Notification myNotification;
    static PushToos pushToos = new PushToos();
    public static Context context = null;
    public static NotificationManager myNotificationManager = null;
    static int messagenotificationid = 1000;
    /**
     * FLAG_AUTO_CANCEL, so a notification is dismissed when the user taps it.
     */
    int id = Notification.FLAG_AUTO_CANCEL;

    public static PushToos getIns(Context _context) {
        context = _context;
        return pushToos;
    }

    /**
     * 定制notifica
     *
     * @param pushEntity
     */
    public void notification(PushEntity pushEntity) {
        myNotificationManager = TempleNotificationManagerUnits.getNotificationManager(context);
        Intent intentsub = new Intent();
        // The target activity is named from the package name plus ".activity.FirstActivity". The
        // entity rides along as the "pushentity" extra.
        intentsub.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".activity.FirstActivity"));
        intentsub.setAction(Intent.ACTION_VIEW);
        intentsub.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentsub.putExtra("pushentity", pushEntity);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, messagenotificationid, intentsub, PendingIntent.FLAG_UPDATE_CURRENT);
        myNotification = new Notification();// 定义一个notification
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);// 初始化自定义layout
        contentView.setTextViewText(R.id.tvcurrenttime, (getSystemTime()));
        // The content is parsed as HTML, so markup in the push text is rendered rather than shown
        // raw.
        contentView.setTextViewText(R.id.tvcontentnoti, Html.fromHtml(pushEntity.getContent()));
        contentView.setTextViewText(R.id.tvTitle, pushEntity.getTitle());
        myNotification.contentView = contentView;
        myNotification.icon = R.drawable.ic_launcher;
        myNotification.flags = id;
        myNotification.defaults = Notification.DEFAULT_SOUND;
        myNotification.contentIntent = pendingIntent;
        myNotificationManager.notify(messagenotificationid, myNotification);
        messagenotificationid++;
    }

    // 格式模板
    public String getSystemTime() {
        // 24-hour hours and minutes, for example "14:05".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;
    }
}
