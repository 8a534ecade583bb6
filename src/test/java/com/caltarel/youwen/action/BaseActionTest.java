package com.caltarel.youwen.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.chinainternetthings.action.BaseAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The runner every action in this package extends: threads, result hand-over and paging. */
@RunWith(RobolectricTestRunner.class)
public class BaseActionTest {

    /** Like the actions here: asks for a page in doInbackground and hands the result to update. */
    static class PageAction extends BaseAction {
        volatile Thread workerThread;
        final List<Integer> pagesAsked = new ArrayList<>();

        PageAction(Context context) {
            super(context);
        }

        @Override
        protected void doInbackground() {
            workerThread = Thread.currentThread();
            synchronized (pagesAsked) {
                pagesAsked.add(getCurrentPage());
            }
            update("page " + getCurrentPage());
        }
    }

    static class Recorder implements BaseAction.TaskListener {
        Thread preThread;
        Thread postThread;
        final List<Object> results = new ArrayList<>();
        final BaseAction action;

        Recorder(BaseAction action) {
            this.action = action;
        }

        @Override
        public void onPreExecute() {
            preThread = Thread.currentThread();
        }

        @Override
        public void onPostExecute() {
            postThread = Thread.currentThread();
            results.add(action.getData());
        }
    }

    private static void runUntil(Recorder recorder, int results) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (recorder.results.size() < results && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(results, recorder.results.size());
    }

    @Test
    public void workRunsOffTheUiThreadAndTheResultComesBackOnIt() throws Exception {
        PageAction action = new PageAction(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder(action);
        action.setTaskListener(recorder);
        Thread ui = Thread.currentThread();

        action.execute(true);
        assertSame(ui, recorder.preThread);
        assertTrue("onPostExecute waits for the UI thread", recorder.results.isEmpty());

        runUntil(recorder, 1);
        assertNotSame(ui, action.workerThread);
        assertSame(ui, recorder.postThread);
        assertEquals("page 1", recorder.results.get(0));
    }

    @Test
    public void refreshStartsAtPageOneAndLoadMoreAsksForTheNext() throws Exception {
        PageAction action = new PageAction(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder(action);
        action.setTaskListener(recorder);

        action.execute(true);
        runUntil(recorder, 1);
        action.execute(false);
        runUntil(recorder, 2);
        action.execute(false);
        runUntil(recorder, 3);
        action.execute(true);
        runUntil(recorder, 4);

        assertEquals(List.of(1, 2, 3, 1), action.pagesAsked);
        assertEquals(List.of("page 1", "page 2", "page 3", "page 1"), recorder.results);
    }

    @Test
    public void anActionWithoutListenerStillRuns() throws Exception {
        PageAction action = new PageAction(RuntimeEnvironment.getApplication());
        action.execute(true);
        long end = System.currentTimeMillis() + 5000;
        while (action.getData() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("page 1", action.getData());
    }
}
