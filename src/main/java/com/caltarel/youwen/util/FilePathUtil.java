/*
 * Builds every app storage path under a YouAsk folder in external storage. Each directory constant
 * ends in a slash so callers can append names directly. The root is read once, when the class
 * loads, and every constant derives from it.
 */
package com.caltarel.youwen.util;

import android.os.Environment;

import java.io.File;

public class FilePathUtil {
    private static final String FILEDIR = "YouAsk/";

    public static final String DOWNLOADAPKNAME = "xwxc.apk";


    public static final String SDCARD_ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator + FILEDIR;

    /***
     * 相机照片存储的路径地址
     * **/
    public static final String CAMERAPHOTO = SDCARD_ROOT_PATH + "CAMERAPHOTO/";


    /***
     * 下载图片裁剪图片缓存
     * **/
    public static final String DOWNLOAD_PIC_CACHE = SDCARD_ROOT_PATH + "Download/";

    /***
     * 启动页面的临时存放文件路径
     * **/
    public static final String STARTIMG_PIC_CACHE = SDCARD_ROOT_PATH + "startImg/welcome.jpg";


    /***
     * 错误日志路径
     * **/
    public static final String CRASHHANDLER_DIR = SDCARD_ROOT_PATH + "CRASH/";

    /***
     * 缓存图片的路径
     * **/
    public static final String CACHE_IMG_DIR = SDCARD_ROOT_PATH + "CacheDir/";


    /***
     * 缓存json文件的路径
     * **/
    public static final String CACHE_JSON_DIR = SDCARD_ROOT_PATH + "JSONS/";


    /***
     * 下载APK
     * **/
    public static final String DOWNLOADDIRAPK = SDCARD_ROOT_PATH + "DOWNLOADAPK/";



}
