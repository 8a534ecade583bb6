/*
 * Names cache files in the camera photo directory after the current time to the second, creating
 * the directory first, and deletes files by path. The lazily created single instance holds no
 * state, so call order does not matter.
 */
package com.caltarel.youwen.units;

import android.text.TextUtils;
import com.caltarel.youwen.util.FilePathUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileCache {

    private static FileCache instance;


    private FileCache() {
    }

    public static FileCache getIns() {
        if (instance == null) {
            instance = new FileCache();
        }
        return instance;
    }


    /**
     * Names have one-second resolution, so two calls within the same second return the same
     * existing file; a failed create is ignored and the path is still returned.
     */
    public String createTempFile() {
        String locationPath = createCachePath();
        File filepath = new File(locationPath);
        if (!filepath.exists())
            filepath.mkdirs();

        SimpleDateFormat sTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sTimeFormat.format(new Date());
        String fileName = date + ".jpg";
        File file = new File(filepath, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                //no thing
            }
        }
        return file.getPath();
    }

    /**
     * 缓存文件路径(不含扩展名)，调用方在后面加上文件名或扩展名
     */
    public String createCacheFilePath() {
        // Returns the directory plus a timestamp with no extension and does not create the file.
        String locationPath = createCachePath();
        File filepath = new File(locationPath);
        if (!filepath.exists())
            filepath.mkdirs();

        SimpleDateFormat sTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return new File(filepath, sTimeFormat.format(new Date())).getPath();
    }

    private String createCachePath() {
        String cachePath = FilePathUtil.CAMERAPHOTO;
        return cachePath;
    }

    /**
     * Null, empty or missing paths are ignored, and any failure during deletion is swallowed.
     */
    public void delCacheFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception exc) {

            }
        }
    }


}
