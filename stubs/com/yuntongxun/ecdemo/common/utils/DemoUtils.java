/**
 * Stand-in for the Yuntongxun IM demo module's DemoUtils: only resolvePhotoFromIntent, which turns the
 * picture a gallery hands back into a file path.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class DemoUtils {

    /** The file path of the picture in data (a file: or content: Uri), or null; dir is not used here. */
    public static String resolvePhotoFromIntent(Context context, Intent data, String dir) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
