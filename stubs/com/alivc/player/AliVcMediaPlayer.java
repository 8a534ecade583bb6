/**
 * Stand-in for the Aliyun (AliVc) media player (the real one decodes in native code). It opens the
 * URL given to prepareAndPlay off the main thread and reports on the main thread as a player would:
 * an error for an empty or unreachable URL (or an HTTP error status), otherwise prepared, first
 * frame, then completion (there is nothing to decode, so playback ends at once). stop() reports
 * stopped; destroy() drops any report still pending.
 */
package com.alivc.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AliVcMediaPlayer implements MediaPlayer {

    private static final int TIMEOUT_MS = 5000;
    /** Error code when the stream can't be opened at all (no HTTP status to report). */
    private static final int ERROR_OPEN_FAILED = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> debugInfo = new HashMap<>();
    private final long createTime = System.currentTimeMillis();

    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerStopedListener stopedListener;
    private MediaPlayerBufferingUpdateListener bufferingUpdateListener;

    /** Counts prepareAndPlay/stop/destroy calls, so a report from an earlier one is dropped. */
    private volatile int generation;
    private volatile boolean prepared;
    private volatile boolean playing;

    /**
     * The context and surface view are ignored in this stub, so no video is ever drawn, unlike the
     * Aliyun player, which renders into the view's surface.
     */
    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        debugInfo.put("create_player", String.valueOf(createTime));
    }

    /**
     * The surface is ignored in this stub, while the Aliyun player renders decoded frames onto the
     * surface it is given.
     */
    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    /**
     * Mute mode is ignored in this stub, unlike the Aliyun player, which silences its audio
     * output.
     */
    public void setMuteMode(boolean mute) {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setMaxBufferDuration(int durationMs) {
    }

    public void enableNativeLog() {
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        preparedListener = listener;
    }

    public void setFrameInfoListener(MediaPlayerFrameInfoListener listener) {
        frameInfoListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        completedListener = listener;
    }

    /**
     * The listener is kept but never called in this stub, which has no seeking at all, whereas the
     * Aliyun player calls it when a seek finishes.
     */
    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setStopedListener(MediaPlayerStopedListener listener) {
        stopedListener = listener;
    }

    public void setBufferingUpdateListener(MediaPlayerBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    /** Timings in ms: create_player (wall clock), open-url (after create_player). */
    public Map<String, String> getAllDebugInfo() {
        synchronized (debugInfo) {
            return new HashMap<>(debugInfo);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void prepareAndPlay(final String url) {
        final int myGeneration = ++generation;
        prepared = false;
        playing = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int errorCode = open(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (myGeneration != generation) {
                            return;
                        }
                        if (errorCode != 0) {
                            if (errorListener != null) {
                                errorListener.onError(errorCode, "can't open " + url);
                            }
                            return;
                        }
                        prepared = true;
                        playing = true;
                        if (preparedListener != null) {
                            preparedListener.onPrepared();
                        }
                        if (bufferingUpdateListener != null) {
                            bufferingUpdateListener.onBufferingUpdateListener(100);
                        }
                        if (frameInfoListener != null) {
                            frameInfoListener.onFrameInfoListener();
                        }
                        playing = false;
                        if (completedListener != null) {
                            completedListener.onCompleted();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Only the playing flag changes in this stub, and only after a report of prepared, while the
     * Aliyun player actually resumes playback here.
     */
    public void play() {
        playing = prepared;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        generation++;
        prepared = false;
        playing = false;
        if (stopedListener != null) {
            stopedListener.onStopped();
        }
    }

    public void destroy() {
        generation++;
        prepared = false;
        playing = false;
        preparedListener = null;
        frameInfoListener = null;
        errorListener = null;
        completedListener = null;
        seekCompleteListener = null;
        stopedListener = null;
        bufferingUpdateListener = null;
    }

    /** Opens the stream; 0 when it answers, else an HTTP status or ERROR_OPEN_FAILED. */
    private int open(String url) {
        if (TextUtils.isEmpty(url)) {
            return ERROR_OPEN_FAILED;
        }
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
            if (scheme.equals("http") || scheme.equals("https")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                try {
                    int status = connection.getResponseCode();
                    if (status >= 400) {
                        return status;
                    }
                } finally {
                    connection.disconnect();
                }
            } else if (scheme.equals("") || scheme.equals("file")) {
                if (!new File(uri.getPath()).isFile()) {
                    return ERROR_OPEN_FAILED;
                }
            } else {
                int port = uri.getPort() != -1 ? uri.getPort() : scheme.equals("rtsp") ? 554 : 1935;
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(uri.getHost(), port), TIMEOUT_MS);
                } finally {
                    socket.close();
                }
            }
        } catch (Exception e) {
            return ERROR_OPEN_FAILED;
        }
        synchronized (debugInfo) {
            debugInfo.put("open-url", String.valueOf(System.currentTimeMillis() - createTime));
        }
        return 0;
    }
}
