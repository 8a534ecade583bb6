/**
 * Small working replacement for RxDownload 2 (zlc.season.rxdownload2): download(url, saveName, savePath) fetches the
 * URL with OkHttp into savePath/saveName when subscribed, emits a DownloadStatus at the start, at most every 100 ms
 * while writing and at the end, then completes; an HTTP or I/O failure ends it with onError.
 */
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private static RxDownload instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * The context is ignored here, unlike RxDownload 2, which keeps the application context for
     * its own download records.
     */
    public static synchronized RxDownload getInstance(Context context) {
        if (instance == null) {
            instance = new RxDownload();
        }
        return instance;
    }

    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(new ObservableOnSubscribe<DownloadStatus>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadStatus> emitter) throws Exception {
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    long total = response.body().contentLength();
                    File dir = new File(savePath);
                    dir.mkdirs();
                    long done = 0;
                    emitter.onNext(new DownloadStatus(done, total));
                    long lastEmit = System.currentTimeMillis();
                    // The file is always written from its start, so any partial file is
                    // overwritten, unlike RxDownload 2, which can resume a download.
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, saveName))) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            done += n;
                            if (System.currentTimeMillis() - lastEmit >= 100) {
                                emitter.onNext(new DownloadStatus(done, total));
                                lastEmit = System.currentTimeMillis();
                            }
                        }
                    }
                    emitter.onNext(new DownloadStatus(done, total < 0 ? done : total));
                    emitter.onComplete();
                }
            }
        });
    }
}
