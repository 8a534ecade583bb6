/**
 * Small working replacement for PictureSelector 2.x (com.luck.picture): opens the system picker (see
 * PictureSelectionModel) and, from the picker's result Intent, copies each chosen image (at most maxSelectNum) into
 * the cache's "picture" folder; with compress(true) it also writes a JPEG (quality 80, longer side halved until it is
 * at most 1280 px) whose path getCompressPath() returns.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";
    private static final int MAX_SIDE = 1280;

    /** Options of the last forResult, read back when its result comes. */
    private static Context sContext;
    private static int sMaxSelectNum;
    private static boolean sCompress;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    static void onRequest(Context context, int maxSelectNum, boolean compress) {
        sContext = context;
        sMaxSelectNum = maxSelectNum;
        sCompress = compress;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || sContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // The system picker may let the user pick more than maxSelectNum, and everything past
            // the first maxSelectNum is dropped here without notice. PictureSelector's own grid
            // stops the user at the limit instead.
            for (int i = 0; i < clipData.getItemCount() && uris.size() < sMaxSelectNum; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = new File(sContext.getCacheDir(), "picture");
        dir.mkdirs();
        String stamp = String.valueOf(System.currentTimeMillis());
        for (int i = 0; i < uris.size(); i++) {
            try {
                // Each result path names a new copy in the cache folder, unlike PictureSelector,
                // whose paths name the picked files themselves.
                File file = copy(uris.get(i), new File(dir, "IMG_" + stamp + "_" + i + "." + extension(uris.get(i))));
                String compressPath = sCompress ? compress(file, new File(dir, "CMP_" + stamp + "_" + i + ".jpg")).getPath() : null;
                result.add(new LocalMedia(file.getPath(), compressPath));
            } catch (IOException e) {
                Log.w(TAG, "can't read picked image " + uris.get(i), e);
            }
        }
        return result;
    }

    private static String extension(Uri uri) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(sContext.getContentResolver().getType(uri));
        if (ext == null) {
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        return ext.isEmpty() ? "jpg" : ext;
    }

    private static File copy(Uri uri, File target) throws IOException {
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("no content");
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return target;
    }

    private static File compress(File source, File target) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
