/*
 * Opens the home screen's navigation menu for a logged-in user and clicks each row, checking which
 * activity it starts and its "from" extra. It then checks the WhatsApp link. Last comes logout,
 * which must reset the OneSignal tag and the session and restart the app at Splash, whose next
 * screen is LanguageActivity.
 */
package com.app.hfn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.Screens;
import com.app.hfn.activities.CropDetailsActivity;
import com.app.hfn.activities.HelpSupportActivity;
import com.app.hfn.activities.HomeActivity;
import com.app.hfn.activities.InviteFriendsActivity;
import com.app.hfn.activities.LanguageActivity;
import com.app.hfn.activities.ManageCropsActivity;
import com.app.hfn.activities.MyCoinsActivity;
import com.app.hfn.activities.MyProfileActivity;
import com.app.hfn.activities.SettingsActivity;
import com.app.hfn.activities.SplashActivity;
import com.app.hfn.activities.WeatherActivity;
import com.app.hfn.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void rowsCoinsWhatsAppAndLogout() throws Exception {
        AppPreferences session = HomeTest.login("Vijay Jadhav", "9000000021");
        // Gives every MediaPlayer data source a 500 ms length and no preparation delay;
        // Robolectric's ShadowMediaPlayer rejects a data source it has no MediaInfo for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        HomeActivity home = Screens.open(HomeActivity.class);
        Screens.click(home.findViewById(R.id.navigation_menu));

        // Parallel arrays: the click on rows[i] must start screens[i], so a new row needs an entry
        // at the same index in both.
        int[] rows = {R.id.rl_my_profile, R.id.rl_invite_friends, R.id.rl_settings, R.id.rl_help,
                R.id.rl_manage_crops, R.id.rl_weather, R.id.rl_crop_details, R.id.iv_coin};
        Class<?>[] screens = {MyProfileActivity.class, InviteFriendsActivity.class, SettingsActivity.class,
                HelpSupportActivity.class, ManageCropsActivity.class, WeatherActivity.class,
                CropDetailsActivity.class, MyCoinsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Screens.click(home.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the invite row is expected to pass "from" as "-"; for every other row the extra
            // is absent and getStringExtra gives null.
            assertEquals(rows[i] == R.id.rl_invite_friends ? "-" : null, next.getStringExtra("from"));
        }

        HFNApp app = (HFNApp) RuntimeEnvironment.getApplication();
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        // Registers a WhatsApp conversation activity with a VIEW, DEFAULT, https filter, so an
        // https view intent aimed at com.whatsapp can resolve in the shadow package manager.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        Screens.click(home.findViewById(R.id.tv_whatsapp));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("api.whatsapp.com", chat.getData().getHost());

        Screens.click(home.findViewById(R.id.rl_logout));
        assertEquals("0", HomeTest.oneSignalUserTag());
        assertFalse(session.hasLoggedInUser());
        assertFalse(session.isProfileCompleted());
        // The app starts again from Splash, which now leads to the first-run screens.
        SplashActivity splash = (SplashActivity) Screens.next(home);
        // Advances the clock 4 seconds so Splash's delayed step has run before its next screen is
        // checked.
        Screens.wait(Duration.ofSeconds(4));
        assertEquals(LanguageActivity.class, Screens.next(splash).getClass());
    }
}
