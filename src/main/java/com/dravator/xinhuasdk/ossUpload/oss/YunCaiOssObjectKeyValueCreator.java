/*
 * Builds the object key under which a local file is stored on OSS, of the form root plus two MD5
 * prefix directories plus the full MD5 plus the original extension. valueCreate checks the file
 * and its extension, getYCObjectKey hashes the file through FileUtil and assembles the path, and
 * FileUtil turns the digest into lowercase hex. UploadRoot is formatted in place with the
 * instance's projectId and appId.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * 创建文件在oss端存储路径
 */

public class YunCaiOssObjectKeyValueCreator implements KeyConfigValueCreator {

    /**
     * Path template; the two %d slots take projectId and then appId, e.g. 3 and 7 give
     * "/Party/3/7/content/".
     */
    private String UploadRoot = "/Party/%d/%d/content/";
    private int projectId;
    private int appId;

    public YunCaiOssObjectKeyValueCreator(int projectId, int appId) {

        this.projectId = projectId;
        this.appId = appId;
    }

    /**
     * @param localFileUrl 本地文件绝对路径
     * @return 上传到oss 路径
     */
    @Override
    public String valueCreate(String localFileUrl) {

        // The field is overwritten with the formatted path, so only the first call fills in the
        // numbers; later calls find no %d and get the string back unchanged.
        UploadRoot = String.format(UploadRoot, projectId, appId);
        String objectKey = null;
        // Empty paths, missing files and names without a usable extension all end with a null key.
        if (!TextUtils.isEmpty(localFileUrl)) {
            File file = new File(localFileUrl);
            if (file.exists()) {
                String fileName = file.getName();
                int dot = fileName.lastIndexOf('.');
                // The dot must exist and not be the last character: "photo.jpg" gives dot 5 of
                // length 9 and the extension ".jpg", "photo." and "photo" are rejected, and
                // ".bashrc" keeps the whole name as its extension.
                if ((dot > -1) && (dot < (fileName.length() - 1))) {
                    String format = fileName.substring(dot);
                    String key = getYCObjectKey(localFileUrl);
                    // A null hash, from an unreadable or non-regular file, makes the whole key
                    // null.
                    objectKey = key == null ? null : key + format;
                }
            }
        }

        return objectKey;
    }

    /**
     * With a 32-character digest h, the result is root + h[0..5) + "/" + h[5..10) + "/" + h, which
     * spreads files over nested directories named by their hash prefixes.
     */
    private String getYCObjectKey(String filePath) {
        String fileMD5 = getFileMD5(new File(filePath));
        if (fileMD5 == null) {
            return null;
        }
        String rootPath;
        // The leading slash is dropped, so "/Party/3/7/content/" becomes "Party/3/7/content/" and
        // the key starts without a separator.
        if (!TextUtils.isEmpty(UploadRoot) && UploadRoot.startsWith("/")) {
            rootPath = UploadRoot.substring(1);
        } else {
            rootPath = UploadRoot;
        }
        return rootPath + fileMD5.substring(0, 5) + File.separator + fileMD5.substring(5, 10) + File.separator + fileMD5;
    }

    private String getFileMD5(File file) {
        return FileUtil.getFileMD5(file);
    }

    public static class FileUtil {
        public static String getFileMD5(File file) {
            // Directories and missing paths are not hashed and return null.
            if (!file.isFile()) {
                return null;
            }
            MessageDigest digest;
            FileInputStream in = null;
            byte buffer[] = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                // The file is fed to the digest in 1024-byte chunks, so large files are never held
                // in memory at once.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
                return null;
            }

            return bytesToHexString(digest.digest());
        }

        /**
         * Each byte becomes two lowercase hex digits, so a 16-byte MD5 digest gives a 32-character
         * string; null or empty input gives null.
         */
        public static String bytesToHexString(byte[] src) {
            StringBuilder stringBuilder = new StringBuilder("");
            if (src == null || src.length <= 0) {
                return null;
            }
            for (int i = 0; i < src.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255, e.g. -1 becomes 255 and
                // then "ff".
                int v = src[i] & 0xFF;
                String hv = Integer.toHexString(v);
                // Single-digit values get a leading zero, e.g. 10 gives "a" and is written as
                // "0a", which keeps every byte exactly two characters wide.
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            return stringBuilder.toString();
        }
    }
}
