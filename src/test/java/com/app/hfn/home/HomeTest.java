/*
 * Covers the Home screen: the first-run profile dialog and its checks, the daily coin credit made
 * once per calendar day, tab switching, the Sell tab rebuild, the double back press with rating
 * feedback, and storing the device location. session prepares battery state, location permission
 * and locale, and login adds a completed profile on top. Coins are checked both in the session and
 * in the Firestore user document. A Geocoder shadow returns a fixed address list set by the test.
 */
package com.app.hfn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.Screens;
import com.app.hfn.activities.CoinSplashActivity;
import com.app.hfn.activities.HomeActivity;
import com.app.hfn.activities.ManageCropsActivity;
import com.app.hfn.fragment.FeedsFragment;
import com.app.hfn.fragment.MarketPriceFragment;
import com.app.hfn.fragment.MenuFragment;
import com.app.hfn.model.UserInfo;
import com.app.hfn.prefs.AppPreferences;
import com.app.hfn.utils.DefaultValues;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.google.firebase.firestore.FirebaseFirestore;
import com.karumi.dexter.DexterActivity;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static AppPreferences session() {
        HFNApp app = (HFNApp) RuntimeEnvironment.getApplication();
        // Sticky battery intent and location permissions are set, so Home's start-up reads need no
        // further setup; no user is stored yet.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.getSessionManager().setLocale("en");
        return app.getSessionManager();
    }

    static AppPreferences login(String name, String mobile) {
        AppPreferences session = session();
        session.setLoggedInUser(new UserInfo(name, "Male", "40"));
        session.setUserMobileNumber(mobile);
        session.setProfileCompleted(true);
        // A completed profile and stored crops let Home open without the profile dialog and
        // without the crops screen.
        session.setCropTypes("1,2");
        return session;
    }

    static String oneSignalUserTag() {
        String[] tag = new String[1];
        // getTags reports through a callback that writes into the one-element array; if the
        // callback has not run by return, the result is null.
        OneSignal.getTags(tags -> tag[0] = tags.optString("active_user_id"));
        return tag[0];
    }

    static String next(HomeActivity home) {
        // Each call takes the next queued started activity, so repeated calls read them in start
        // order.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    static String coinsInFirestore(String user) {
        Map<String, Object> data = FirebaseFirestore.getInstance().collection("users").document(user).get().getResult().getData();
        // The coin total is read back as a String, the form in which it is written.
        return (String) ((Map<String, Object>) data.get("Coins")).get("Total Coins");
    }

    @Test
    public void firstRunProfileChecksThenCropsAndTheDailyCoinsOncePerDay() {
        AppPreferences session = session();
        session.setUserMobileNumber("9000000011");
        // With only a mobile number stored, Home opens the profile dialog.
        HomeActivity home = Screens.open(HomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.et_name);
        CustomMaterialSpinner gender = dialog.findViewById(R.id.sp_gender);
        TextView age = dialog.findViewById(R.id.et_age);
        View submit = dialog.findViewById(R.id.btn_submit);

        Screens.click(submit);
        assertEquals(home.getString(R.string.enter_your_full_name), name.getError().toString());
        for (String wrong : new String[]{"Ramu", "R.a.m.e.s", "Ramesh Kumar Ramesh Kumar Ramesh Kumar Rao"}) {
            name.setText(wrong);
            // The previous error is cleared, so the assertion sees the error set by this click.
            name.setError(null);
            Screens.click(submit);
            assertEquals(wrong, home.getString(R.string.enter_valid_full_name), name.getError().toString());
        }
        name.setText("Suresh Patil");
        Screens.click(submit);
        assertEquals(home.getString(R.string.select_gender), gender.getError().toString());
        Screens.click(gender);
        // Gender row 1 is chosen, which the session stores as the female string.
        gender.setListSelection(1);
        gender.performCompletion();
        Screens.click(submit);
        assertEquals(home.getString(R.string.enter_age), age.getError().toString());
        age.setText("35");
        Screens.click(submit);

        assertFalse(dialog.isShowing());
        assertEquals("Suresh Patil", session.getLoggedInUser().getFullName());
        assertEquals(home.getString(R.string.female), session.getLoggedInUser().getGender());
        assertTrue(session.isProfileCompleted());
        // Completing the profile credits the daily coins once, both in the session and in
        // Firestore.
        assertEquals(DefaultValues.dailyCoins, session.getEarnedCoins());
        assertEquals("" + DefaultValues.dailyCoins, coinsInFirestore("Suresh Patil - 9000000011"));
        // Manage crops opens on top of the coin splash.
        assertEquals(ManageCropsActivity.class.getName(), next(home));
        assertEquals(CoinSplashActivity.class.getName(), next(home));

        // The next start the same day: no dialog, no second credit, no coin splash.
        session.setCropTypes("3");
        HomeActivity again = Screens.open(HomeActivity.class);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(DefaultValues.dailyCoins, session.getEarnedCoins());
        // A start on a later day credits again.
        session.setLastLaunchDate("2000/01/01");
        HomeActivity nextDay = Screens.open(HomeActivity.class);
        assertEquals(2 * DefaultValues.dailyCoins, session.getEarnedCoins());
        assertEquals("" + 2 * DefaultValues.dailyCoins, coinsInFirestore("Suresh Patil - 9000000011"));
        assertEquals(CoinSplashActivity.class.getName(), next(nextDay));
    }

    @Test
    public void tabsTagBackTwiceRatingFeedbackAndSellRefresh() {
        AppPreferences session = login("Mahesh Rao", "9000000012");
        StandInServers.start();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Idling lets the OneSignal tag be set before it is read.
        Screens.idle();
        assertEquals("9000000012", oneSignalUserTag());

        // The Sell tab is rebuilt on resume when the post-ad flag reads "true".
        View sellView = home.getSupportFragmentManager().findFragmentByTag("sellFragment").getView();
        session.setSellRedirection("true");
        controller.pause().resume();
        Screens.idle();
        // A different view instance shows the Sell fragment was rebuilt.
        assertNotSame(sellView, home.getSupportFragmentManager().findFragmentByTag("sellFragment").getView());

        int[] tabs = {R.id.navigation_feeds, R.id.navigation_market, R.id.navigation_menu};
        Class<?>[] fragments = {FeedsFragment.class, MarketPriceFragment.class, MenuFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Screens.click(home.findViewById(tabs[i]));
            // The container must hold a single child each time, so tabs replace rather than stack.
            assertEquals(1, ((ViewGroup) home.findViewById(R.id.frame_container)).getChildCount());
            assertEquals(fragments[i], home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
        }

        // Ten seconds pass before the first back press, which here shows both the exit toast and a
        // rating dialog.
        Screens.wait(Duration.ofSeconds(10));
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) ((ViewGroup) shadowOf(rating).getView()).getChildAt(1)).setRating(1);
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // The mail goes through a chooser whose inner intent carries the mailto address.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@app.example", mail.getData().getSchemeSpecificPart());

        Screens.wait(Duration.ofSeconds(4));
        // A second back press four seconds after the first still finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Implements(Geocoder.class)
    public static class ShadowFixedGeocoder {
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    static String storedLocation(AppPreferences s) {
        // Seven stored fields joined with "|", compared as one string.
        return String.join("|", s.getLocality(), s.getAddress(), s.getCity(), s.getDistrict(), s.getState(), s.getLat(), s.getLong());
    }

    @Test
    @Config(shadows = ShadowFixedGeocoder.class)
    public void locationIsAskedForThenStoredOnlyWhileNoLocalityIsStored() {
        AppPreferences session = login("Ganesh Shinde", "9000000013");
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Location permissions are denied first, so Home must ask for them through Dexter.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        HomeActivity home = Screens.open(HomeActivity.class);
        Intent asking = shadowOf(home).getNextStartedActivity();
        // Skips other started activities until the one opening DexterActivity.
        while (!asking.getComponent().getClassName().equals(DexterActivity.class.getName())) {
            asking = shadowOf(home).getNextStartedActivity();
        }
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, asking).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(new HashSet<>(Arrays.asList(permissions)), new HashSet<>(Arrays.asList(request.requestedPermissions)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // The permissions are granted before results of 0 (PERMISSION_GRANTED) are delivered,
        // after which Dexter finishes.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        Screens.idle();
        assertTrue(dexter.isFinishing());

        Address pune = new Address(Locale.US);
        pune.setAddressLine(0, "Shivaji Nagar, Pune");
        pune.setSubLocality("Shivaji Nagar");
        pune.setLocality("Pune");
        pune.setSubAdminArea("Pune District");
        pune.setAdminArea("Maharashtra");
        ShadowFixedGeocoder.addresses = Collections.singletonList(pune);
        Location location = new Location("fused");
        location.setLatitude(18.5);
        location.setLongitude(73.8);
        home.onLocationChanged(location);
        // Stored order: sub-locality, address line, locality as city, sub-admin area as district,
        // admin area as state, latitude and longitude.
        String stored = "Shivaji Nagar|Shivaji Nagar, Pune|Pune|Pune District|Maharashtra|18.5|73.8";
        assertEquals(stored, storedLocation(session));

        // With a locality stored, a later location keeps what is stored.
        Address nagpur = new Address(Locale.US);
        nagpur.setSubLocality("Sitabuldi");
        nagpur.setLocality("Nagpur");
        ShadowFixedGeocoder.addresses = Collections.singletonList(nagpur);
        location.setLatitude(21.1);
        // A locality is already stored, so the new Nagpur address changes nothing.
        home.onLocationChanged(location);
        assertEquals(stored, storedLocation(session));
    }
}
