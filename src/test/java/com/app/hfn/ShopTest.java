/*
 * Walks the coin shop from its splash through product details, placing an order and the thank-you
 * screen back to Home, and also checks the default quantity, the address checks and closing early.
 * setUp logs in a user with 35 earned coins before each test. The tests follow started screens
 * with Screens.next and read the placed order back from the Firestore "order" collection, whose
 * document ids begin with the buyer's mobile and a space.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hfn.activities.CoinSplashActivity;
import com.app.hfn.activities.HomeActivity;
import com.app.hfn.activities.MyCoinsActivity;
import com.app.hfn.activities.PlaceOrderActivity;
import com.app.hfn.activities.ProductDetailsActivity;
import com.app.hfn.activities.ThankyouActivity;
import com.app.hfn.model.UserInfo;
import com.app.hfn.prefs.AppPreferences;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;

/** J23: coin splash -> shop -> product details -> place order -> thank you -> Home. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static final String MOBILE = "9000010023";

    @Before
    public void setUp() {
        AppPreferences prefs = ((HFNApp) RuntimeEnvironment.getApplication()).getSessionManager();
        prefs.setLoggedInUser(new UserInfo("Shop Buyer", "Male", "40"));
        prefs.setUserMobileNumber(MOBILE);
        prefs.setProfileCompleted(true);
        prefs.setLocale("en");
        // The earned coins are what the splash shows, as the first assertion checks.
        prefs.setEarnedCoins(35);
    }

    /** The shop lists the stand-in's catalogue (stubs/standin/production.json). */
    @Test
    public void coinSplashToThankYouAndBackHome() {
        CoinSplashActivity splash = Screens.open(CoinSplashActivity.class);
        assertTrue(Screens.text(splash).contains("35"));

        // The cart opens the product grid on the splash screen.
        Screens.click(splash.findViewById(R.id.cart_gif));
        // The coin sound resource is registered with ShadowMediaPlayer (500 ms long, no
        // preparation delay) so it can be prepared when the coin tap plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + splash.getPackageName() + "/" + R.raw.add_coin_sound),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        Screens.click(splash.findViewById(R.id.iv_coin));
        assertEquals(MyCoinsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        RecyclerView grid = splash.findViewById(R.id.rv_items);
        View card = null;
        // Only cards already laid out are searched, and a card matches only when its whole visible
        // text is "Sickle".
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Screens.text(grid.getChildAt(i)).equals("Sickle")) card = grid.getChildAt(i).findViewById(R.id.cv);
        }
        Screens.click(card);

        Activity details = Screens.next(splash);
        assertTrue(Screens.text(details).contains("Sickle"));
        CustomMaterialSpinner quantity = details.findViewById(R.id.sp_qty);
        // Opening the spinner, selecting list position 2 and completing picks a quantity of 3. The
        // price then becomes 3 × 250 = 750, where 250 is the single-unit price seen in the next
        // test.
        Screens.click(quantity);
        quantity.setListSelection(2);
        quantity.performCompletion();
        assertEquals("750", text(details, R.id.tv_cal_final_price));
        Screens.click(details.findViewById(R.id.btn_buy));

        Activity order = Screens.next(details);
        int[] fields = {R.id.et_address_1, R.id.et_city, R.id.et_district, R.id.et_state, R.id.et_country, R.id.et_pincode};
        // Each address field gets a distinct, non-empty value, so no address check fails.
        for (int field : fields) ((EditText) order.findViewById(field)).setText("x" + field);
        Screens.click(order.findViewById(R.id.btn_buy));
        // Confirming in the dialog places the order.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // By now the latest dialog is the progress dialog, already closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        Map<String, Object> placed = null;
        // The order is found by its id prefix, and the last match is kept if several exist.
        for (DocumentSnapshot doc : FirebaseFirestore.getInstance().collection("order").get().getResult()) {
            if (doc.getId().startsWith(MOBILE + " ")) placed = doc.getData();
        }
        assertEquals("Sickle", placed.get("Order Item"));
        assertEquals("Agro Tools", placed.get("Order Item Manufacturer"));
        assertEquals("SK-23", placed.get("Item SKU"));
        assertEquals("3", placed.get("Order Quantity"));
        assertEquals("750", placed.get("Order Price"));
        assertEquals("Shop Buyer", placed.get("Buyer Name"));

        Activity thanks = Screens.next(order);
        assertEquals(ThankyouActivity.class, thanks.getClass());
        Screens.click(thanks.findViewById(R.id.btn_continue));
        assertEquals(HomeActivity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void defaultQuantityPriceAddressChecksAndClose() {
        // Only the product's name, manufacturer and SKU are passed, so no quantity has been chosen
        // yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("product_name", "Sickle").putExtra("product_manufacturer_name", "Agro Tools").putExtra("sku", "SK-23");
        ProductDetailsActivity details = Screens.open(ProductDetailsActivity.class, intent);
        assertEquals("250", text(details, R.id.tv_cal_final_price));
        Screens.click(details.findViewById(R.id.btn_buy));
        // Without a spinner choice, buying passes a quantity of "1" and a price of "250" to the
        // order screen.
        Intent buy = shadowOf(details).getNextStartedActivity();
        assertEquals("1", buy.getStringExtra("qty"));
        assertEquals("250", buy.getStringExtra("price"));

        PlaceOrderActivity order = Screens.open(PlaceOrderActivity.class, buy);
        int[] fields = {R.id.et_address_1, R.id.et_city, R.id.et_district, R.id.et_state, R.id.et_country, R.id.et_pincode};
        String[] messages = {"address", "city", "district", "state", "country", "pincode"};
        // Each submit flags the first empty field in form order and shows no dialog. Once that
        // field is filled, the next round checks the following one.
        for (int i = 0; i < fields.length; i++) {
            Screens.click(order.findViewById(R.id.btn_buy));
            EditText field = order.findViewById(fields[i]);
            assertEquals("Please enter " + messages[i], String.valueOf(field.getError()));
            assertNull(ShadowDialog.getLatestDialog());
            field.setText("x");
        }
        // With every field filled, submit shows the confirmation dialog.
        Screens.click(order.findViewById(R.id.btn_buy));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));

        CoinSplashActivity splash = Screens.open(CoinSplashActivity.class);
        // Closing the splash starts Home and finishes the splash.
        Screens.click(splash.findViewById(R.id.iv_close));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closingTheShopBeforeItsCatalogueComesKeepsTheAppRunning() {
        ActivityController<CoinSplashActivity> splash = Robolectric.buildActivity(CoinSplashActivity.class).setup();
        // The shop is opened and the splash destroyed without idling, so the catalogue reply
        // arrives after the screen is gone. The test passes if the final idle throws nothing.
        splash.get().findViewById(R.id.cart_gif).performClick();
        splash.get().getSupportFragmentManager().executePendingTransactions();
        splash.get().findViewById(R.id.iv_close).performClick();
        splash.pause().stop().destroy();
        Screens.idle();
    }

    /**
     * Returns the joined visible text of one view found by id.
     */
    private static String text(Activity activity, int id) {
        return Screens.text(activity.findViewById(id));
    }
}
