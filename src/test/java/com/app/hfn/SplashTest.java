package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.app.hfn.activities.LanguageActivity;
import com.app.hfn.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void freshInstallGoesToLanguageAfterTheDelay() {
        SplashActivity splash = Screens.open(SplashActivity.class);
        Screens.wait(Duration.ofSeconds(2));
        assertNull(Screens.next(splash));

        Screens.wait(Duration.ofSeconds(2));
        Activity next = Screens.next(splash);
        assertEquals(LanguageActivity.class, next.getClass());
        assertEquals("splash", next.getIntent().getStringExtra("from"));
    }
}
