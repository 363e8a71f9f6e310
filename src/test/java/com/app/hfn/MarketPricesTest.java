/*
 * Tests Home's Market tab against the pricing server named by the hfn.pricing.url system property,
 * whose answers arrive on background threads. The @Before method logs in a profile-complete farmer
 * from Pune, Maharashtra, grants location permissions and clears material's shared
 * SnackbarManager. marketTab lets any showing snackbar time out, then opens Home on the Market
 * tab. shows and pick poll with real 20 ms sleeps and looper idles until the wanted text or
 * spinner item appears. The chosen state, district and market are kept in preferences and read by
 * choices, so each later opening of the tab starts from them.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hfn.activities.HomeActivity;
import com.app.hfn.adapter.MarketRatesAdapter;
import com.app.hfn.model.Crop;
import com.app.hfn.model.PriceResponse;
import com.app.hfn.model.UserInfo;
import com.app.hfn.network.RetrofitClient;
import com.app.hfn.prefs.AppPreferences;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;

/** J22: Home's Market tab on the market-rates stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketPricesTest {

    private AppPreferences prefs;

    @Before
    public void farmerOfPune() throws Exception {
        prefs = ((HFNApp) RuntimeEnvironment.getApplication()).getSessionManager();
        prefs.setLoggedInUser(new UserInfo("Mandi Tester", "Male", "40"));
        prefs.setUserMobileNumber("9000000022");
        prefs.setProfileCompleted(true);
        prefs.setCropTypes("47");
        prefs.setState("Maharashtra");
        prefs.setDistrict("Pune");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // One snackbar manager serves the whole process: one left showing by an earlier test, whose
        // timeout went with that test's looper, would hold back every snackbar here.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        // The static field is private, and setting it to null drops any manager left over from an
        // earlier test.
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /**
     * The messages here are snackbars, which material queues one at a time and holds only weakly while
     * queued: the clock moves on first, so the snackbar already showing times out and the next one is
     * shown at once instead of waiting in that queue.
     */
    private static void letSnackbarGo() {
        // Three seconds of clock time let a showing snackbar's timeout run out.
        Screens.wait(Duration.ofSeconds(3));
    }

    private static HomeActivity marketTab() {
        letSnackbarGo();
        HomeActivity home = Screens.open(HomeActivity.class);
        Screens.click(home.findViewById(R.id.navigation_market));
        return home;
    }

    /** Lets the stand-in's answers come in until the tab shows the text. */
    private static void shows(HomeActivity home, String text) throws Exception {
        // Polls up to 1000 times, 20 ms apart, and on failure the assertion message prints the
        // whole screen text.
        for (int i = 0; i < 1000 && !Screens.text(home).contains(text); i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        assertTrue(Screens.text(home), Screens.text(home).contains(text));
    }

    /** Picks the item from the spinner's list once the answer offering it is in. */
    private static void pick(HomeActivity home, int spinner, String item) throws Exception {
        letSnackbarGo();
        CustomMaterialSpinner sp = home.findViewById(spinner);
        // Each of up to 300 tries scans the spinner's adapter, which stays null until the answer
        // listing the items has arrived.
        for (int tries = 0; tries < 300; tries++, Thread.sleep(20), Screens.idle()) {
            ListAdapter list = sp.getAdapter();
            for (int i = 0; list != null && i < list.getCount(); i++) {
                // Items are matched with equals against the displayed string.
                if (list.getItem(i).equals(item)) {
                    Screens.click(sp);
                    sp.setListSelection(i);
                    sp.performCompletion();
                    return;
                }
            }
        }
        // The failure names the item that never appeared.
        throw new AssertionError(item);
    }

    private String choices() {
        // Unset choices print as nothing between the bars, as in "Madhya Pradesh||".
        return prefs.getSelectedState() + "|" + prefs.getSelectedDistrict() + "|" + prefs.getSelectedMarket();
    }

    @Test
    public void pricesFollowTheChosenStateDistrictAndMarketAndAreRemembered() throws Exception {
        HomeActivity home = marketTab();
        pick(home, R.id.sp_market, "Junnar");
        // A row reads state, district, market, then commodity, arrival date and the price figures,
        // each joined by " | ".
        shows(home, "Maharashtra | Pune | Junnar | Tomato (Local) | Tue, 14 May 2024  | 700 -  | 1300 | Onion (Local)");

        // Reopening the tab shows Junnar again without a new pick, because the choice was stored.
        home = marketTab();
        shows(home, "Maharashtra | Pune | Junnar | Tomato (Local)");
        // Choosing another state clears the district and market both on screen and in preferences,
        // and the rates list loses its adapter.
        pick(home, R.id.sp_state, "Madhya Pradesh");
        shows(home, "Select district");
        assertNull(((RecyclerView) home.findViewById(R.id.rv_market_rates)).getAdapter());
        assertEquals("Madhya Pradesh||", choices());
        pick(home, R.id.sp_district, "Indore");
        shows(home, "Select market");
        assertEquals("Madhya Pradesh|Indore|", choices());

        // The next start asks for that state and district without a market: no prices for it
        home = marketTab();
        shows(home, "No data found");
        pick(home, R.id.sp_market, "Indore");
        shows(home, "Indore | Wheat (Sharbati)");
    }

    @Test
    public void leavingTheTabWhileItsRequestsAreOutClosesTheProgressAndKeepsTheAppRunning() throws Exception {
        // Preset choices with no market, so the first request comes back empty.
        prefs.setSelectedState("Madhya Pradesh");
        prefs.setSelectedDistrict("Indore"); // no market: the prices come back empty
        Throwable[] crash = {null};
        // Rx hands exceptions it can't deliver to a subscriber to this handler, and crash[0] must
        // stay null.
        RxJavaPlugins.setErrorHandler(e -> crash[0] = e); // where a reply's exception goes
        try {
            HomeActivity home = Screens.open(HomeActivity.class);
            // performClick together with executePendingTransactions switches tabs without idling
            // the looper, so the market requests are still out when the tab is left.
            home.findViewById(R.id.navigation_market).performClick();
            home.getSupportFragmentManager().executePendingTransactions();
            home.findViewById(R.id.navigation_menu).performClick();
            home.getSupportFragmentManager().executePendingTransactions();
            // Leaving the tab must have closed its progress dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Screens.click(home.findViewById(R.id.navigation_market));
            // Coming back to the tab still loads and shows the empty result.
            shows(home, "No data found");
        } finally {
            RxJavaPlugins.reset();
        }
        assertNull(crash[0]);
    }

    @Test
    public void aFailedRequestIsReported() throws Exception {
        // The cached pricing Retrofit is a static field, and clearing it lets the next request
        // build a client from the changed URL property.
        Field retrofit = RetrofitClient.class.getDeclaredField("cropPricingRetrofit");
        retrofit.setAccessible(true);
        String url = System.getProperty("hfn.pricing.url");
        // Binding port 0 and closing it at once leaves a loopback port with nothing listening, so
        // the request's connection fails.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        try {
            HomeActivity home = Screens.open(HomeActivity.class);
            // The field and the property are changed after Home opens and before the tab is
            // tapped.
            retrofit.set(null, null);
            System.setProperty("hfn.pricing.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
            Screens.click(home.findViewById(R.id.navigation_market));
            shows(home, "Unknown error occurred");
        } finally {
            // Clears the cache again and restores the property, so later tests rebuild the client
            // for the first URL.
            retrofit.set(null, null);
            System.setProperty("hfn.pricing.url", url);
        }
    }

    @Test
    public void aRecycledRowDropsThePictureOfTheCropItShowedBefore() throws Exception {
        HomeActivity home = Screens.open(HomeActivity.class);
        File tomato = new File(home.getCacheDir(), "tomato.png");
        try (FileOutputStream out = new FileOutputStream(tomato)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gson's lenient parsing accepts the unquoted names, giving two price rows, Tomato and
        // then Onion.
        PriceResponse prices = new Gson().fromJson("{data: [{commodity: Tomato, arrival_date: ''}, {commodity: Onion, arrival_date: ''}]}", PriceResponse.class);
        MarketRatesAdapter adapter = new MarketRatesAdapter(home, prices.getPrices(),
                Collections.singletonList(new Crop("47", "Tomato", tomato.getPath(), false)));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        ImageView picture = row.itemView.findViewById(R.id.iv_crop);

        adapter.onBindViewHolder(row, 0);
        // The picture loads asynchronously, so the loop polls up to 300 times, 20 ms apart.
        for (int i = 0; i < 300 && picture.getDrawable() == null; i++, Thread.sleep(20)) {
            Screens.idle();
        }
        assertNotNull(picture.getDrawable());
        // Binding the same holder to Onion, which has no crop picture, must clear the image left
        // from Tomato.
        adapter.onBindViewHolder(row, 1);
        Screens.idle();
        assertNull(picture.getDrawable());
    }
}
