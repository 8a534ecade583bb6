package com.caltarel.util;

/**
 * 文件上传 -
 */
public class FileUploadUtil {
}
