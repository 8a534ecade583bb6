/*
 * Packs the logged-in user's avatar, id, name and verified type into a ChatUserInfoEntity
 * serialized as JSON with fastjson, and parses such strings back. The two builders read the
 * current user from MainApplication and return null when no user model is set; the second also
 * stores the given text in ifs. The readers swallow parse errors and fall back to an empty head
 * image or to null.
 */
package com.caltarel.youwen.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.ChatUserInfoEntity;
import com.caltarel.youwen.bean.UserChildEntity;

public class UserInfoChatStringUnits {
    public static String getUserChatString(){
        UserChildEntity userChildEntity= MainApplication.getInstance().getUserModel();
        String userDataContent=null;
        if(userChildEntity!=null){
            ChatUserInfoEntity userInfoEntity=new ChatUserInfoEntity();
            userInfoEntity.setH(userChildEntity.getHead_photo());
            userInfoEntity.setI(userChildEntity.getId());
            userInfoEntity.setN(userChildEntity.getName());
            userInfoEntity.setV(userChildEntity.getVerified_type());
            userDataContent= JSON.toJSONString(userInfoEntity);
        }
        return userDataContent;
    }
    public static String getUserChatString(String textString){
        UserChildEntity userChildEntity= MainApplication.getInstance().getUserModel();
        String userDataContent=null;
        if(userChildEntity!=null){
            ChatUserInfoEntity userInfoEntity=new ChatUserInfoEntity();
            userInfoEntity.setH(userChildEntity.getHead_photo());
            userInfoEntity.setI(userChildEntity.getId());
            userInfoEntity.setN(userChildEntity.getName());
            userInfoEntity.setIfs(textString);
            userInfoEntity.setV(userChildEntity.getVerified_type());
            userDataContent= JSON.toJSONString(userInfoEntity);
        }
        return userDataContent;
    }
    /**
     * Returns the h field of the parsed JSON, which may itself be null. Empty input, or JSON that
     * fails to parse, gives an empty string.
     */
    public static String getHeadImage(String userDataContent){
        String headImage="";
        try {
            if(!TextUtils.isEmpty(userDataContent)){
                ChatUserInfoEntity infoEntity= JSON.parseObject(userDataContent,ChatUserInfoEntity.class);
                if(infoEntity!=null){
                    headImage=infoEntity.getH();
                    return headImage;
                }
            }
        }catch (Exception e){

        }
        return headImage;
    }
    /**
     * Returns null for empty input or for any exception while parsing, so callers must check for
     * null.
     */
    public static ChatUserInfoEntity stringToEntity(String vaString){
        try {
            if(!TextUtils.isEmpty(vaString)){
                return  JSON.parseObject(vaString,ChatUserInfoEntity.class);
            }
        }catch (Exception e){

        }
        return null;
    }
}
