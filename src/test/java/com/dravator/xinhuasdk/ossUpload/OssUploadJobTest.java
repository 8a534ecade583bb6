/*
 * Drives a group of two files through OssUploadManager into a TaskService that Robolectric creates
 * and binds, with LocalBackendRule serving the backend. It then checks the reported URLs, the
 * bytes read back from them, the progress and the state changes. Finally it stops the backend and
 * expects a third upload to fail. The listener's fields collect every callback, and the test waits
 * on them with LocalBackendRule.until because the uploads finish asynchronously.
 */
package com.dravator.xinhuasdk.ossUpload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import backend.LocalBackendRule;

import com.caltarel.youwen.web.ServerSetting;
import com.dravator.xinhuasdk.ossUpload.oss.YunCaiOssObjectKeyValueCreator;
import com.dravator.xinhuasdk.ossUpload.service.TaskService;
import com.dravator.xinhuasdk.ossUpload.task.TaskListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Background upload: a group of files goes through TaskService and the OSS SDK to the replacement. */
@RunWith(RobolectricTestRunner.class)
public class OssUploadJobTest {

    /**
     * The test stops server.backend halfway through so that the second upload fails.
     */
    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    /**
     * Percentages in the order the callbacks arrive; only the presence of 100 is asserted.
     */
    private final List<Integer> progress = new ArrayList<>();
    /**
     * Each change is stored as "old>new" (for example "0>1"), so an assertion can look for a
     * transition as a plain string.
     */
    private final List<String> states = new ArrayList<>();
    /**
     * Stays null until onTaskSuccess runs; it is reset before the failing upload so the check at
     * 152 shows that no success came.
     */
    private List<String> uploaded;
    private String failure;

    private final TaskListener listener = new TaskListener() {
        @Override
        public void onTaskSuccess(List<String> res) {
            uploaded = res;
        }

        @Override
        public void onTaskError(String errMsg) {
            // String.valueOf turns a null message into "null", so even a null errMsg ends the wait
            // at 151.
            failure = String.valueOf(errMsg);
        }

        @Override
        public void onTaskProgress(int taskProgressPercentage) {
            progress.add(taskProgressPercentage);
        }

        @Override
        public void onTaskStateChange(int oldState, int newState) {
            states.add(oldState + ">" + newState);
        }
    };

    /**
     * Writes the content as UTF-8 into the activity's cache dir, replacing any earlier file of
     * that name.
     */
    private static File file(Activity host, String name, String content) throws Exception {
        File file = new File(host.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Reads an uploaded object back, as the app's loaders do (through the server setting). */
    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(ServerSetting.apply(url)).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aGroupUploadsThroughTheServiceAndAStoppedServerReportsFailure() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Android creates the service and hands its binder to whoever binds it
        ServiceController<TaskService> service = Robolectric.buildService(TaskService.class).create();
        Intent bind = new Intent(host, TaskService.class);
        // The binding is registered before executeUpload, so a bindService call with this intent
        // receives the binder from service.get().
        shadowOf(host.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(host, TaskService.class), service.get().onBind(bind));

        OssUploadManager manager = new OssUploadManager.Builder(host)
                .ossAccessId("sts-id").ossAccessKey("sts-key").ossEndPoint("http://oss-cn-beijing.aliyuncs.com")
                .ossBucketNameValueCreator(path -> "youask")
                .ossObjectKeyValueCreator(new YunCaiOssObjectKeyValueCreator(3, 7))
                .enableNotification(true)
                .taskListener(listener).builder();
        // The non-ASCII text makes the byte comparison cover multi-byte UTF-8 content.
        File first = file(host, "first.txt", "第一个文件");
        File second = file(host, "second.jpg", "second file, a little longer than the first");
        manager.executeUpload(Arrays.asList(first.getPath(), second.getPath()));
        // Robolectric only records startService, so the test takes the intent and calls
        // onStartCommand itself.
        Intent started = shadowOf(host).getNextStartedService();
        assertEquals(TaskService.class.getName(), started.getComponent().getClassName());
        service.get().onStartCommand(started, 0, 1);

        LocalBackendRule.until(() -> uploaded != null);
        assertEquals(2, uploaded.size());
        assertTrue(uploaded.get(0).startsWith("http://oss-cn-beijing.aliyuncs.com/youask/Party/3/7/content/"));
        // The assertions depend on the result URLs coming back in the same order as the submitted
        // paths.
        assertArrayEquals(Files.readAllBytes(first.toPath()), read(uploaded.get(0)));
        assertArrayEquals(Files.readAllBytes(second.toPath()), read(uploaded.get(1)));
        assertTrue(progress.contains(100));
        assertTrue(states.contains("0>1") && states.contains("1>2"));
        assertEquals(null, failure);

        server.backend.stop();
        uploaded = null;
        manager.executeUpload(file(host, "third.png", "third").getPath());
        LocalBackendRule.until(() -> failure != null);
        assertEquals(null, uploaded);
        // The states list still holds the first group's entries, so this only shows that a "1>3"
        // change happened at some point.
        assertTrue(states.contains("1>3"));
    }
}
