/** Small working replacement for the update-app library (com.vector.update_app): the app's own HTTP layer, asked for the update info and for the download. */
package com.vector.update_app;

import android.support.annotation.NonNull;

import java.io.File;

public interface HttpManager {

    void async(@NonNull String url, @NonNull Callback callBack);

    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback);

    interface Callback {
        /** The update info, already read into a bean by the HttpManager. */
        void onResponse(UpdateAppBean result);

        void onError(String error);
    }

    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
