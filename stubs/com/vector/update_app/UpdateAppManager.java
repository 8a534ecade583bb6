/**
 * Small working replacement for the update-app library (com.vector.update_app): checkNewApp asks the HttpManager for
 * the update info and reports hasNewApp/noNewApp; download() has the HttpManager fetch the APK into the cache's
 * "download" folder, shows the progress, and opens the package installer on the file (through the support
 * FileProvider with authority <package>.fileProvider).
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

public class UpdateAppManager {

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        // Unlike the library, whose HttpManager hands back the raw response text for
        // UpdateCallback.parseJson to read into an UpdateAppBean, this replacement expects the
        // HttpManager to hand over the finished bean, so no parsing step runs here.
        mHttpManager.async(mUpdateUrl, new HttpManager.Callback() {
            @Override
            public void onResponse(UpdateAppBean result) {
                callback.onAfter();
                if (result != null && result.isUpdate()) {
                    mUpdateApp = result;
                    callback.hasNewApp(result, UpdateAppManager.this);
                } else {
                    callback.noNewApp();
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp();
            }
        });
    }

    public void download() {
        String url = mUpdateApp.getApkFileUrl();
        String fileName = Uri.parse(url).getLastPathSegment();
        File cacheDir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        String path = new File(cacheDir, "download").getPath();
        final ProgressDialog dialog = new ProgressDialog(mActivity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setTitle(mUpdateApp.getNewVersion());
        mHttpManager.download(url, path, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                dialog.show();
            }

            @Override
            public void onProgress(float progress, long total) {
                dialog.setProgress(Math.round(progress * 100));
            }

            @Override
            public void onError(String error) {
                dialog.dismiss();
                Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file) {
                dialog.dismiss();
                installApp(file);
            }
        });
    }

    private void installApp(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** HttpManager here has one async(), which picks the HTTP method itself; kept for the callers' chain. */
        public Builder setPost(boolean isPost) {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
