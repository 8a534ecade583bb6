package com.caltarel.youwen.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import backend.LocalBackendRule;

import com.caltarel.youwen.application.MainApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of RequestHttpDataUnits that the lists rest on: an answer is reused for its cache time, and kept for offline use. */
@RunWith(RobolectricTestRunner.class)
public class WebLayerTest {

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    @Test
    public void answerIsReusedForItsTimeAndShownOffline() throws InterruptedException {
        RequestDataImpl web = RequestDataImpl.getInstance();
        assertNotNull(web.getHomeMain(1, "", true).getQuestions());
        server.backend.stop();
        assertNotNull(web.getHomeMain(1, "", true));
        Thread.sleep(2100);
        assertNull(web.getHomeMain(1, "", true));
        MainApplication.getInstance().setHasNetWork(false);
        assertNotNull(web.getHomeMain(1, "", true).getQuestions());
    }
}
