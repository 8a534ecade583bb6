package com.caltarel.youwen.util;

import android.app.Activity;
import android.os.Bundle;

import com.caltarel.youwen.activity.MainHomeActivity;
import com.caltarel.youwen.bean.FragmentParamEntity;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;

public class ProtectedUtils {
    private ProtectedUtils() {

    }

    private static ProtectedUtils instance;

    public static ProtectedUtils getInstance() {
        if (instance == null) {
            instance = new ProtectedUtils();
        }
        return instance;
    }

    /**
     * 处理 xhpfm:// 协议链接
     * @return 链接已处理时返回 true
     */
    public boolean skip(String url, Activity content) {
        if (url.startsWith("xhpfm://themes/")) {
            Bundle extras = new Bundle();
            String relid = url.substring(url.lastIndexOf("/") + 1, url.length());
            extras.putString(
                    "title", "专题");

            FragmentParamEntity value = new FragmentParamEntity();
            value.setType(11);
            value.setId(relid);
            extras.putSerializable("entity", value);
            FrameShowActivity.launcher(content, extras);
        } else if (url.startsWith("xhpfm://news/")) {
            // 新闻链接不做跳转,仅视为已处理
        } else if (url.startsWith("xhpfm://reporter/")) {
            String[] params = url.split("/");
            if (params.length < 5) {
                return true;
            }
            String id = params[params.length - 2];
            String name = params[params.length - 1];
            Bundle extrapush = new Bundle();
            extrapush.putString(
                    "title", "记者");

            FragmentParamEntity valuepush = new FragmentParamEntity();
            valuepush.setType(4);
            valuepush.setId(id);
            valuepush.setEntity(name);
            extrapush.putSerializable("entity", valuepush);
            FrameShowActivity.launcher(content, extrapush);
        } else if (url.startsWith("xhpfm://index/")) {
            MainHomeActivity.launcher(content, 0);
        }
        else if(url.startsWith("xhpfm://light/")){
            // Everything after the prefix becomes the entity, sent with type 0 and id "0".
            String linkUrl = url.replace("xhpfm://light/", "");
            Bundle bundle = new Bundle();
            FragmentParamEntity value=new FragmentParamEntity();
            value.setType(0);
            value.setEntity(linkUrl);
            value.setId("0");
            bundle.putSerializable("entity",value);
            FrameShowActivity.launcher(content, bundle);
        }
        else {
            // Any other URL, including one without the xhpfm scheme, is reported as not handled.
            return false;
        }
        return true;
    }
}
