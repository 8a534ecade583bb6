/*
 * Turns a relative image path into a full URL; values already starting with "http", null and empty
 * strings come back unchanged.
 */
package com.caltarel.util;

import android.text.TextUtils;

import com.caltarel.comm.IAppConfig;
import com.caltarel.youwen.web.ServerSetting;

public class ImageUtil {
    //图片URL的组合
    public static String combineImgUrl(String logoUrl){
        // Example: "a/b.png" becomes ServerSetting.apply(IMAGE_SERVER_URL) followed by "a/b.png".
        if(!TextUtils.isEmpty(logoUrl) && (!logoUrl.startsWith("http") && !logoUrl.startsWith("https"))){
           return ServerSetting.apply(IAppConfig.IMAGE_SERVER_URL)+logoUrl;
        }else{
            return logoUrl;
        }
    }
}
