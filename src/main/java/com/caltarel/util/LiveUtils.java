/*
 * Pulls the user_id out of a JSON live message with Gson, using sentinel strings when none is
 * found.
 */
package com.caltarel.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.caltarel.youwen.live.entity.WsBaseResult;
import com.caltarel.youwen.live.entity.WsProfessorLiveData;

/**
 * 直播的一些辅助方法
 */
public class LiveUtils {

    public static String ws_getUserId(String inData){
        // Results: "0" for null, empty or unparsable input, "" when the JSON parses but has no
        // data, otherwise data's user_id.
        String userId = "0";
        if(TextUtils.isEmpty(inData)){
            return userId;
        }

        try {
            // Gson's syntax errors are JsonParseExceptions thrown here, before userId is reset, so
            // a bad string leaves "0".
            WsBaseResult<WsProfessorLiveData> inRet = new Gson().fromJson(inData,new TypeToken<WsBaseResult<WsProfessorLiveData>>(){}.getType());
            // parsed but without data -> empty id
            userId = "";
            if(inRet != null){
                WsProfessorLiveData data = inRet.getData();
                if(data != null){
                    userId  = data.getUser_id();
                }
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return userId;
    }
}
