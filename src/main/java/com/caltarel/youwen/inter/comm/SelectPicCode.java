/*
 * Picker mode codes 0 to 2; JavaScriptInterface.selectImage passes only 2 or 0.
 */
package com.caltarel.youwen.inter.comm;

public interface SelectPicCode {
    /**
     * 默认选择
     */
    int DEFAULT_SELECT    = 0;

    /**
     * 选择用户头像
     */
    int USER_HEAD    = 1;

    /**
     * 图片回答
     */
    int USER_IMAGEACCING = 2;
}
