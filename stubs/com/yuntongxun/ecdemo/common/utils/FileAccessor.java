/**
 * Stand-in for the Yuntongxun IM demo module's FileAccessor: the demo's folders on external storage.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.os.Environment;

import java.io.File;

public class FileAccessor {

    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ECSDK_Demo";

    public static String IMESSAGE_IMAGE = ROOT + "/image";

    public static boolean isExistExternalStore() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The camera's target file, a fresh name under the demo's temp folder (the folder is created). */
    public static File getTackPicFilePath() {
        File dir = new File(ROOT + "/.tempchat");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }
}
