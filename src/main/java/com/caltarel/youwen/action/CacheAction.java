/*
 * Clears the image loader's disk cache and the application's ACache data, then reports completion
 * with update(true).
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.application.MainApplication;

/**
 * 清除缓存动作
 */
public class CacheAction extends BaseAction {

    public CacheAction(Context context) {
        super(context);
    }

    @Override
    protected void doInbackground() {
        //清除图片缓存
        MainApplication.application.getImageLoaderUtils().getImageLoader().clearDiscCache();
        //清除数据缓存
        MainApplication.application.getaCache().clear();
        // True is passed without checking either clear call, since neither return value is read
        // here.
        update(true);
    }
}
