/*
 * Wraps the Umeng share library for WeChat friends, WeChat Moments and Sina Weibo. One shared
 * instance keeps the last context passed to getStance, and every share method casts that context
 * to Activity, so getStance must be called with an Activity first. A share either opens Umeng's
 * own board, shows a native list of only the platforms that were given content, or goes straight
 * to one platform. All shares report through one listener. On success it broadcasts
 * share.success.update, and when a React Native callback is stored it also passes that callback a
 * platform tag, error or cancle.
 */
package com.caltarel.youwen.help;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.ShareEntity;
import com.caltarel.youwen.util.YouAskLog;

import java.util.ArrayList;

public class UmengShareUtil {

    /**
     * Overwritten on every getStance call, so the share methods use whichever context was passed
     * last.
     */
    private static Context mContext;

    private static UmengShareUtil umengShareUtil = null;

    private Callback callBack = null;

    /**
     * Creates the instance lazily and without locking, and replaces the stored context on every
     * call, even when the instance already exists.
     */
    public static UmengShareUtil getStance(Context context) {
        mContext = context;
        if (umengShareUtil == null) {
            umengShareUtil = new UmengShareUtil();
        }
        return umengShareUtil;
    }

    public void shareContent(String title, String desc, String img, String tagurl, Callback _callback) {
        // Stored so the listener can report this share's outcome to JavaScript; it stays set for
        // later direct shares until the three-entity overload clears it.
        callBack = _callback;
        try {
            UMImage umImage = null;
            // A null or empty image URL falls back to the launcher icon, so the share always
            // carries media.
            if (!TextUtils.isEmpty(img)) {
                umImage = new UMImage(mContext, img);
            } else {
                umImage = new UMImage(mContext, R.mipmap.ic_launcher);
            }
            // open() shows Umeng's board limited to these three platforms, and the platform picked
            // there receives this content.
            new ShareAction((Activity) mContext)
                    .withText(desc)
                    .withTitle(title)
                    .withTargetUrl(tagurl)
                    .withMedia(umImage)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .setCallback(umShareListener).open();
        } catch (Exception exc) {
            // Any failure, for example a context that is not an Activity, is only logged, and the
            // callback is not invoked.
            YouAskLog.printLogMsg("微博分享详细错误:" + exc.getMessage());
        }
    }



    /// 分享面板：微信好友、微信朋友圈、新浪微博各用自己的分享内容，没有内容的平台不列出
    public void shareContent(ShareEntity weixin, ShareEntity weibo, ShareEntity pyq) {
        // Cleared so the listener does not report this share to a callback left over from an
        // earlier share.
        callBack = null;
        final ArrayList<String> names = new ArrayList<String>();
        final ArrayList<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
        final ArrayList<ShareEntity> entities = new ArrayList<ShareEntity>();
        // Index order must match allPlatforms and allNames; pyq sits before weibo here even though
        // the parameters come in the other order.
        ShareEntity[] all = {weixin, pyq, weibo};
        SHARE_MEDIA[] allPlatforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA};
        String[] allNames = {"微信好友", "微信朋友圈", "新浪微博"};
        // Example: with weixin and weibo given and pyq null, names becomes 微信好友 and 新浪微博, so
        // dialog index 1 maps to SINA and the weibo entity.
        for (int i = 0; i < all.length; i++) {
            if (all[i] != null) {
                names.add(allNames[i]);
                platforms.add(allPlatforms[i]);
                entities.add(all[i]);
            }
        }
        // The three lists have the same length and order, so the dialog's which index selects
        // matching entries from each; if every entity is null, the dialog has no items.
        new AlertDialog.Builder(mContext).setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareEntity entity = entities.get(which);
                // Unlike the first overload, only an http image ending in jpg or png is used; any
                // other value shows the launcher icon.
                UMImage umImage = isHttpImg(entity.getImg()) ? new UMImage(mContext, entity.getImg())
                        : new UMImage(mContext, R.mipmap.ic_launcher);
                // share() sends straight to the chosen platform without showing a second board.
                new ShareAction((Activity) mContext).setPlatform(platforms.get(which))
                        .withTitle(entity.getTitle()).withText(entity.getDesc()).withTargetUrl(entity.getUrl())
                        .withMedia(umImage).setCallback(umShareListener).share();
            }
        }).show();
    }

    public void initLogin() {

    }

    public void weixinLogout() {

    }



    /// 微信好友
    public void shareWeiXin(String contnt, String title, String url, String img) {
        UMImage umImage = null;

        if (isHttpImg(img))
            umImage = new UMImage(mContext, img);
        else
            umImage = new UMImage(mContext, R.mipmap.ic_launcher);

        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                .withTitle(title).withMedia(umImage).withText(contnt).withTargetUrl(url)
                .setCallback(umShareListener).share();
    }


    /// 微信朋友圈
    public void shareWeiXinPyq(String title, String url, String img) {
        UMImage umImage = null;

        if (isHttpImg(img))
            umImage = new UMImage(mContext, img);
        else
            umImage = new UMImage(mContext, R.mipmap.ic_launcher);
        // The Moments share reuses the title as its text body.
        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(title).withMedia(umImage).withText(title).withTargetUrl(url)
                .setCallback(umShareListener).share();
    }


    /// 判断是否是HTTP 的图片地址
    public boolean isHttpImg(String img) {
        // Only the raw start and end of the string are checked: https also matches the http
        // prefix, but a value ending in jpeg, or with a query after the extension, returns false.
        if (!TextUtils.isEmpty(img) && img.startsWith("http") && (img.endsWith("jpg") || img.endsWith("png")))
            return true;
        else
            return false;
    }


    /**
     * Shared by every share method; it reports through whichever callback is stored at the moment
     * the result arrives.
     */
    private UMShareListener umShareListener = new UMShareListener() {


        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The broadcast goes out on every success; platforms with no branch below leave oper
            // unset.
            Intent intent = new Intent("share.success.update");

            // For Weibo the callback tag (sina) and the broadcast oper (weibo) differ, while the
            // two WeChat cases use the same string for both.
            if (platform == SHARE_MEDIA.SINA) {
                intent.putExtra("oper", "weibo");
                if (callBack != null)
                    callBack.invoke("sina");

            } else if (platform == SHARE_MEDIA.WEIXIN) {
                intent.putExtra("oper", "weixin.hy");
                if (callBack != null)
                    callBack.invoke("weixin.hy");
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                intent.putExtra("oper", "weixin.pyq");
                if (callBack != null)
                    callBack.invoke("weixin.pyq");
            } else if (platform == SHARE_MEDIA.TENCENT) {
            }


            mContext.sendBroadcast(intent);


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors and cancels send no broadcast, only the callback string.
            if (callBack != null)
                callBack.invoke("error");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (callBack != null)
                callBack.invoke("cancle");
        }
    };


}
