/*
 * Fetches one endpoint's data as a parsed object, preferring the local JSON cache. Online, a
 * cached body is used when present and the server is asked only otherwise, with a non-empty reply
 * saved back to the cache; offline, only the cache is read. The body is parsed with fastjson into
 * the entity's class, and a nonzero error code on the result is broadcast to the app.
 */
package com.caltarel.youwen.web;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.caltarel.youwen.action.CacheJsonAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.util.YouAskLog;

/**
 * 获取网络数据
 */

public class RequestHttpDataUnits {

    /**
     * One WebRequest shared by every call; it keeps no state of its own.
     */
    private static WebRequest webRequest = new WebRequest();

    public static <T> T getHttpData(RequestMethodEntity entity) {

        String result = null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        cacheNewsAction.setDefaultTime(entity.getDefaultTime());

        if (MainApplication.getInstance().isHasNetWork()) {
            result = cacheNewsAction.getCacheJson(entity.getCacheName());
            YouAskLog.printLogMsg("获取到缓存数据:" + result);
            if (TextUtils.isEmpty(result)) {
                if (entity.isDopost()) {
                    result = webRequest.youWendoPost(entity.getActionName(), entity.getParam());
                } else {
                    result = webRequest.youWendoGet(entity.getActionName(), entity.getParam());
                }
                // Null or empty replies are not cached, so a failed request is tried again on the
                // next call.
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(entity.getCacheName(), result);
                }

            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(entity.getCacheName());
        }

        YouAskLog.printLogMsg("接口:" + entity.getActionName() + " params=" + entity.getParam() + "    result：" + result);

        T t = null;

        try {
            if (TextUtils.isEmpty(result)) {
                // Null is returned both for missing data and, below, for a body that fails to
                // parse; T is not checked here, so the caller's assignment does the cast.
                return t;
            }

            t = JSON.parseObject(result, entity.getClassEntity());
        } catch (Exception e) {
            YouAskLog.printLogMsg("错误详细信息:" + e.getMessage());
            return t;
        }

        try {
            String methodName = "getError_code";
            // The code is read by reflection, so any result class with a public getError_code
            // method works and one without it is skipped silently; e.g. 0 sends nothing, while
            // 1001 broadcasts USER_ERROR_OPER with error_code 1001.
            int errorCode = (Integer) t.getClass().getMethod(methodName).invoke(t);
            if (errorCode != 0) {
                Intent intent = new Intent(YouAskWebParams.USER_ERROR_OPER);
                intent.putExtra("error_code", errorCode);
                MainApplication.getInstance().getActivity().sendBroadcast(intent);
            }
        } catch (Exception e) {
            // 实体没有错误码或无法发送广播时忽略
        }

        return t;
    }

}
