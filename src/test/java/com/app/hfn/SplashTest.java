/*
 * Checks the splash screen's timed hand-off using Robolectric's controlled clock. On a fresh
 * install it opens the language screen only after a delay of more than two seconds, marked as
 * coming from the splash. Destroying the splash before the delay ends starts nothing. With a
 * stored locale, that language is applied at creation and home opens after the delay. The Screens
 * helpers open activities, move time forward and read the next started activity.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.hfn.activities.HomeActivity;
import com.app.hfn.activities.LanguageActivity;
import com.app.hfn.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void freshInstallGoesToLanguageAfterTheDelay() {
        SplashActivity splash = Screens.open(SplashActivity.class);
        Screens.wait(Duration.ofSeconds(2));
        // After two seconds nothing has started, and after four the language screen has, so the
        // delay falls between two and four seconds.
        assertNull(Screens.next(splash));

        Screens.wait(Duration.ofSeconds(2));
        Activity next = Screens.next(splash);
        assertEquals(LanguageActivity.class, next.getClass());
        assertEquals("splash", next.getIntent().getStringExtra("from"));
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is torn down before its timer fires, so the pending start must be dropped;
        // the four-second wait below would expose a start that still ran.
        splash.pause().stop().destroy();
        Screens.wait(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void storedLanguageIsAppliedAndGoesHome() {
        HFNApp app = (HFNApp) RuntimeEnvironment.getApplication();
        app.getSessionManager().setLocale("hi");
        SplashActivity splash = Screens.open(SplashActivity.class);
        // The locale stored in the session must already be in the activity's resources when the
        // screen opens, before any delay passes.
        assertEquals("hi", splash.getResources().getConfiguration().locale.getLanguage());

        Screens.wait(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
