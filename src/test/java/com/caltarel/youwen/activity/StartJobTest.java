/*
 * Follows the native launch path. DoHandelLaunchActivity starts StartPageActivity, which calls the
 * access endpoint, stores the configuration from its answer and, after a delay, starts the next
 * screen. startPage and next are the shared steps. The tests cover a first run against a later
 * run, an unreachable backend, and the guide opened from another screen and recreated.
 */
package com.caltarel.youwen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.LocalBackendRule;

import com.caltarel.youwen.R;
import com.caltarel.youwen.file.SharedPreferencesDao;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The native start: DoHandelLaunchActivity -> StartPageActivity (rest/common/v1/access) -> the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * Public because JUnit requires it; the backend can also be stopped through it.
     */
    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    /** StartPageActivity as DoHandelLaunchActivity starts it. */
    private static StartPageActivity startPage() {
        DoHandelLaunchActivity launch = Robolectric.buildActivity(DoHandelLaunchActivity.class).setup().get();
        // Building StartPageActivity from the intent that the launcher started keeps any extras
        // the launcher set.
        Intent intent = shadowOf(launch).getNextStartedActivity();
        assertEquals(StartPageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartPageActivity.class, intent).setup().get();
    }

    /** Lets the answer come back and the splash delay pass; the screen it opens. */
    private static Intent next(Activity page) {
        LocalBackendRule.until(() -> {
            // Each poll moves the clock on by 500 ms until the page finishes. By then the page has
            // started its next screen, which getNextStartedActivity returns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return page.isFinishing();
        });
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void accessConfigThenGuideOnFirstRunAndHomeAfter() {
        StartPageActivity page = startPage();
        Intent guide = next(page);
        // On the first run the page opens the guide. It has also saved the access answer's about
        // URL and ytx app id into preferences.
        assertEquals(NewHandLeadActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(server.backend.baseUrl() + "pages/about", SharedPreferencesDao.getAboutHtml(page));
        assertEquals("local-ytx-app", SharedPreferencesDao.getYtx_app_id(page));
        NewHandLeadActivity lead = Robolectric.buildActivity(NewHandLeadActivity.class, guide).setup().get();
        lead.findViewById(R.id.ivgoRegister).performClick();
        assertEquals(MainHomeActivity.class.getName(), shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lead.isFinishing());

        // A second start in the same app state goes straight to MainHomeActivity, so the first
        // pass recorded that the guide had been seen.
        assertEquals(MainHomeActivity.class.getName(), next(startPage()).getComponent().getClassName());
    }

    @Test
    public void noAnswerShowsTheRetryDialog() {
        // With the backend stopped, the access call gets no answer and a dialog is shown. Three
        // more seconds pass without the page finishing or starting anything, so the splash delay
        // alone never moves on.
        server.backend.stop();
        StartPageActivity page = startPage();
        LocalBackendRule.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The guide as the settings open it, recreated (turned) on the way: its last tap only closes it. */
    @Test
    public void guideFromSettingsClosesAfterRecreation() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the guide with the true argument, the path the class doc ties to settings.
        NewHandLeadActivity.launcher(from, true);
        ActivityController<NewHandLeadActivity> controller =
                Robolectric.buildActivity(NewHandLeadActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // recreate destroys and rebuilds the activity. The check that the last tap only finishes
        // shows that the launch setting survives recreation.
        controller.recreate();
        NewHandLeadActivity lead = controller.get();
        lead.findViewById(R.id.ivgoRegister).performClick();
        assertNull(shadowOf(lead).getNextStartedActivity());
        assertTrue(lead.isFinishing());
    }
}
