/*
 * Measures the image cache directory with FileSizeUtil.getAutoFileOrFilesSize and passes the
 * resulting size string to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.util.FilePathUtil;
import com.caltarel.youwen.util.FileSizeUtil;

/**
 *  获取缓存大小
 */
public class CacheSizeAction extends BaseAction {

    public CacheSizeAction(Context context) {
        super(context);
    }

    @Override
    protected void doInbackground() {
        // Only CACHE_IMG_DIR is measured; the ACache data that CacheAction also clears is not
        // counted.
        String size = FileSizeUtil.getAutoFileOrFilesSize(FilePathUtil.CACHE_IMG_DIR);
        update(size);
    }
}
