package com.app.hfn;

import android.app.Activity;
import android.content.Intent;

import com.app.hfn.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Starts the app as the launcher does (mvn -B test -Dtest=AppLauncher): the stand-in servers, then
 * SplashActivity, then each screen the app opens by itself. Prints what each shows and saves its
 * picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = Screens.open(SplashActivity.class, launcher);
        for (int step = 1; screen != null; step++) {
            String name = step + "-" + screen.getClass().getSimpleName();
            System.out.println("== " + name + ": " + Screens.text(screen));
            System.out.println("   picture: " + Screens.picture(screen, name));
            Screens.wait(Duration.ofSeconds(5));
            screen = Screens.next(screen);
        }
    }
}
