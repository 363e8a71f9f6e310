/*
 * Drives the Sell tab, ad posting and ad details through Robolectric as a logged-in user, with ads
 * written straight into the Firestore "sell" collection and read back from it. Before every test,
 * logIn fills the session preferences and grants location permissions. The ad and likedBy helpers
 * build ad documents, and likes reads an ad's stored like map. The started helper drains an
 * activity's started intents and opens the last one of a wanted class. The card helper scrolls a
 * RecyclerView until it binds a card with given text. The tests click views, follow the screens
 * those clicks start and compare shown text or stored fields.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hfn.activities.AdDetailsActivity;
import com.app.hfn.activities.HomeActivity;
import com.app.hfn.activities.ImagePickerActivity;
import com.app.hfn.activities.MyProfileActivity;
import com.app.hfn.activities.PostAdActivity;
import com.app.hfn.activities.UserProfileActivity;
import com.app.hfn.fragment.UserSellFragment;
import com.app.hfn.model.UserInfo;
import com.app.hfn.prefs.AppPreferences;
import com.flipkart.youtubeview.activity.YouTubeActivity;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServers;

/** The Sell tab (J7), posting an ad (J8) and an ad's details (J9), from Home as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class SellTest {

    /**
     * Both keys take the form "name - mobile", which is how the tests key like entries and
     * documents in the "users" collection; the first is the logged-in user and the second is
     * another poster.
     */
    private static final String ME = "Asha Seller - 5550106001", RAVI = "Ravi Grower - 5550106002";

    @Before
    public void logIn() {
        // The local servers are started before any screen or Firestore call, as Screens.open does
        // too.
        StandInServers.start();
        AppPreferences session = ((HFNApp) RuntimeEnvironment.getApplication()).getSessionManager();
        session.setLoggedInUser(new UserInfo("Asha Seller", "Female", "30"));
        // This mobile number becomes the prefix of the document id of any ad this user posts, as
        // the first test checks.
        session.setUserMobileNumber("5550106001");
        session.setProfileCompleted(true);
        session.setLocale("en");
        session.setCropTypes("1");
        // Both location permissions are granted to the application before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** Stores an ad of Ravi Grower under "<mobile> <Posted On>"; then pairs of field, value (null drops it). */
    private static void ad(String id, String detail, Object... fields) {
        // Map.of rejects null values, so the defaults are copied into a HashMap that a null pair
        // can be put into. "Posted On" is the id after the 10-digit mobile and its space: for
        // example, "5550106002 2020-01-02 10:00:00" gives "2020-01-02 10:00:00".
        Map<String, Object> ad = new HashMap<>(Map.of("AD Detail", detail, "AD Price", "500", "Category Type", "1",
                "AD City", "Pune, Maharashtra", "Farmer Name", "Ravi Grower", "Farmer Image", "", "AD Image", "", "Posted On", id.substring(11)));
        // The pairs override defaults or add fields, so fields must have an even length.
        for (int i = 0; i < fields.length; i += 2) ad.put((String) fields[i], fields[i + 1]);
        // Collection.remove drops a single entry whose value is null, so one null pair per call
        // removes that default field, as the shared-link test does with "Posted On".
        ad.values().remove(null);
        FirebaseFirestore.getInstance().collection("sell").document(id).set(ad);
    }

    private static Map<String, Object> likedBy(String user) {
        // A one-entry map from user key to a "Liked on" time, the shape the list counts as one
        // like ("1 like" in the like test).
        return Map.of(user, Map.of("Liked on", "2020-01-01 11:00:00"));
    }

    private static Map<?, ?> likes(String id) {
        // getResult is called at once on the get task, so this expects the read to have completed
        // by the time get returns.
        return (Map<?, ?>) FirebaseFirestore.getInstance().collection("sell").document(id).get().getResult().get("Likes");
    }

    /** The last {@code screen} that {@code from} started, opened. */
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        // Every queued started intent is consumed, not only the match, so a later call sees only
        // starts made after this one.
        Intent last = null;
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Intents for other screens are skipped, and among matches the last one wins.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) last = intent;
        }
        // The assertion names the missing screen class when nothing of that class was started.
        assertNotNull("no " + screen.getSimpleName() + " started", last);
        return Screens.open(screen, last);
    }

    private static RecyclerView.ViewHolder card(Activity screen, int list, String text) {
        return card(screen.getWindow().getDecorView(), list, text);
    }

    private static RecyclerView.ViewHolder card(View screen, int list, String text) {
        // findViewHolderForAdapterPosition gives null for positions not laid out, so each position
        // is scrolled to and the looper idled before its holder is read. The first bound card
        // whose visible text contains the wanted text is returned.
        Screens.idle();
        RecyclerView cards = screen.findViewById(list);
        for (int p = 0; p < cards.getAdapter().getItemCount(); p++) {
            cards.scrollToPosition(p);
            Screens.idle();
            RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(p);
            if (card != null && Screens.text(card.itemView).contains(text)) return card;
        }
        throw new AssertionError("no card " + text);
    }

    private static String text(RecyclerView.ViewHolder card, int id) {
        return ((TextView) card.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void postAnAdFromSellNowThenSeeItInTheListAndItsDetails() throws Exception {
        // Home is built through a controller rather than Screens.open so it can be paused, stopped
        // and later restarted to reload its list.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Screens.click(home.get().findViewById(R.id.tv_sell_now));
        // Home is paused and stopped as it would be when the post screen covers it.
        home.pause().stop();
        PostAdActivity post = started(home.get(), PostAdActivity.class);
        EditText text = post.findViewById(R.id.et_ad_detail), price = post.findViewById(R.id.et_price);
        AutoCompleteTextView category = post.findViewById(R.id.sp_category);
        View submit = post.findViewById(R.id.btn_submit);
        // Submit checks the detail, then the price, then the category, and each click flags only
        // the first empty one, so the fields are filled one per round.
        Screens.click(submit);
        assertNotNull(text.getError());
        text.setText("Fresh tomatoes, 20 crates");
        Screens.click(submit);
        assertNotNull(price.getError());
        price.setText("800");
        Screens.click(submit);
        assertNotNull(category.getError());
        Screens.click(category);
        // The dropdown's popup lives in the private mPopup field and is reached by reflection.
        // Clicking position 1 picks the category the card later shows as "Machine".
        java.lang.reflect.Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ((ListPopupWindow) popup.get(category)).performItemClick(1);

        // The camera icon shows a dialog of choices, and index 1 is the gallery.
        Screens.click(post.findViewById(R.id.iv_camera));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(1), 1, 1); // from the gallery
        // The post screen started the picker for a result, and that same intent opens
        // ImagePickerActivity.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Screens.open(ImagePickerActivity.class, pick);
        // A 40 by 30 JPEG is written into the cache directory to serve as the chosen photo.
        File photo = new File(post.getCacheDir(), "tomatoes.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker started its own activity for a result, and it is answered with the photo's
        // file URI.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The picker's result code and data are handed back to the post screen under its original
        // request.
        shadowOf(post).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.click(submit);
        // Saving the ad runs beyond the main looper, so the test sleeps and idles in turn, up to
        // 100 rounds of 20 ms, until the post screen finishes.
        for (int i = 0; i < 100 && !post.isFinishing(); i++) { Thread.sleep(20); Screens.idle(); }
        assertTrue(post.isFinishing());

        DocumentSnapshot ad = FirebaseFirestore.getInstance().collection("sell")
                .whereEqualTo("AD Detail", "Fresh tomatoes, 20 crates").get().getResult().getDocuments().get(0);
        // The stored id is the mobile, a space and "Posted On", the same scheme the ad helper
        // seeds.
        assertEquals("5550106001 " + ad.get("Posted On"), ad.getId());
        // "AD Image" holds a URI string whose path is an existing file.
        assertTrue(new File(Uri.parse((String) ad.get("AD Image")).getPath()).isFile());
        assertTrue(((String) ad.get("Link")).contains("?link="));
        Thread.sleep(1000); // the list shows ads posted before the current second
        // Restarting Home reloads the list that now holds the new ad.
        home.restart().start().resume();
        RecyclerView.ViewHolder card = card(home.get(), R.id.rv_sell, "Fresh tomatoes, 20 crates");
        // The card's texts come in order: poster name, one text, category, detail, price, then the
        // rest.
        assertTrue(Screens.text(card.itemView).matches("Asha Seller \\| .* \\| Machine \\| Fresh tomatoes, 20 crates \\| 800 \\| .*"));
        // The poster is the logged-in user, so tapping the picture opens MyProfileActivity rather
        // than another user's profile.
        Screens.click(card.itemView.findViewById(R.id.iv_farmer_pic));
        started(home.get(), MyProfileActivity.class);

        Screens.click(card.itemView);
        AdDetailsActivity details = started(home.get(), AdDetailsActivity.class);
        assertTrue(Screens.text(details).contains("Machine | ₹ | 800 | Fresh tomatoes, 20 crates"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_ad).getVisibility());
    }

    @Test
    public void likeAnAdOnceThenItStaysLikedAndEmptyMapsShowNoCounts() {
        String id = "5550106002 2020-01-02 10:00:00";
        // Another user already liked this ad, so the card starts at "1 like".
        ad(id, "Onions, 2 quintals", "Likes", likedBy(RAVI));
        // This ad has empty like and comment maps, which the last part of the test binds into a
        // reused card.
        ad("5550106002 2020-01-07 10:00:00", "Plain bananas", "Likes", Map.of(), "Comments", Map.of());
        HomeActivity home = Screens.open(HomeActivity.class);
        RecyclerView.ViewHolder card = card(home, R.id.rv_sell, "Onions, 2 quintals");
        assertEquals("1 like", text(card, R.id.tv_comment_like));
        // The first tap adds the logged-in user under its "name - mobile" key and raises the count
        // to two.
        Screens.click(card.itemView.findViewById(R.id.rl_like));
        assertEquals("2 likes", text(card, R.id.tv_comment_like));
        assertTrue(likes(id).containsKey(ME));
        // A second tap is refused with a toast instead of a second like.
        Screens.click(card.itemView.findViewById(R.id.rl_like));
        assertEquals(home.getString(R.string.you_already_liked_this_post), ShadowToast.getTextOfLatestToast());

        // Opened again, the list knows this user's like and refuses another.
        ShadowToast.reset();
        // A fresh Home reloads the stored likes, so the refusal below comes from loaded data
        // rather than the earlier tap.
        home = Screens.open(HomeActivity.class);
        // The bananas position is taken before the onions holder is rebound to it.
        int plain = card(home, R.id.rv_sell, "Plain bananas").getAdapterPosition();
        card = card(home, R.id.rv_sell, "Onions, 2 quintals");
        Screens.click(card.itemView.findViewById(R.id.rl_like));
        assertEquals(home.getString(R.string.you_already_liked_this_post), ShadowToast.getTextOfLatestToast());
        // That card, recycled for an ad with empty like and comment maps, keeps no count or liked mark.
        ((RecyclerView) home.findViewById(R.id.rv_sell)).getAdapter().onBindViewHolder(card, plain);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.tv_comment_like).getVisibility());
        assertEquals(home.getResources().getColor(R.color.font_black_0), ((TextView) card.itemView.findViewById(R.id.tv_like)).getCurrentTextColor());
    }

    @Test
    public void shareOffersTheCardPictureWithTheAdLink() {
        // Storage permissions are granted because sharing writes the card picture to a file, which
        // the last assertion checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ad("5550106002 2020-01-03 10:00:00", "Wheat seed, 50 kg", "Link", "https://share-links.example/sell?link=wheat");
        HomeActivity home = Screens.open(HomeActivity.class);
        Screens.click(card(home, R.id.rv_sell, "Wheat seed, 50 kg").itemView.findViewById(R.id.rl_share));
        // The started intent is a chooser, and its EXTRA_INTENT is the share intent itself.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with " - " followed by the ad's stored "Link".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" - https://share-links.example/sell?link=wheat"));
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void leavingTheTabBeforeThePosterIsReadKeepsTheAppRunning() {
        ad("5550106002 2020-01-09 10:00:00", "Maize, 5 quintals");
        // The poster's "users" document exists, so tapping the picture starts reading the profile.
        FirebaseFirestore.getInstance().collection("users").document(RAVI).set(Map.of("Profile", Map.of("Farmer Name", "Ravi Grower")));
        HomeActivity home = Screens.open(HomeActivity.class);
        // Unlike Screens.click, performClick does not idle afterwards, so the profile read is
        // still pending when the tab changes.
        card(home, R.id.rv_sell, "Maize, 5 quintals").itemView.findViewById(R.id.iv_farmer_pic).performClick();
        home.findViewById(R.id.navigation_menu).performClick();
        // Pending transactions and posted work are run after the tab has gone. The test passes if
        // nothing throws.
        home.getSupportFragmentManager().executePendingTransactions();
        Screens.idle();
    }

    @Test
    public void anAdOpenedFromASharedLinkIsShownThenLikedAndBackGoesHome() {
        String id = "5550106003 2020-01-04 10:00:00"; // liked by another user, and without a "Posted On"
        // The null pair removes "Posted On", and the ad starts with one like from another user.
        ad(id, "Drip pipes", "Posted On", null, "Likes", likedBy(RAVI));
        // The dynamic link's deep link carries the ad id after a space.
        Uri link = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.app.hfn&hl=en_US " + id))
                .setDomainUriPrefix("https://share-links.example/sell").buildDynamicLink().getUri();
        Intent open = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest must send a browsable VIEW of such a link to AdDetailsActivity.
        assertEquals(AdDetailsActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // The same link intent is then opened explicitly on AdDetailsActivity.
        AdDetailsActivity details = Screens.open(AdDetailsActivity.class, open.setClass(RuntimeEnvironment.getApplication(), AdDetailsActivity.class));
        // The default "Category Type" of "1" is shown as "Crop", next to the seeded city, price
        // and detail.
        assertTrue(Screens.text(details).contains("Ravi Grower | Category: | Crop | Pune, Maharashtra | ₹ | 500 | Drip pipes"));
        // A like from the details screen is stored under the logged-in user and counts two with
        // the existing one.
        Screens.click(details.findViewById(R.id.rl_like));
        assertTrue(likes(id).containsKey(ME));
        assertEquals("2 likes", ((TextView) details.findViewById(R.id.tv_comment_like)).getText().toString());

        // Back from a screen opened by a link starts Home and finishes the details screen.
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(details, HomeActivity.class);
        assertTrue(details.isFinishing());
    }

    @Test
    public void aVideoLinkWithTextAfterItPlaysItsIdFromTheListDetailsAndPostersProfile() {
        // The video link sits mid-text; the second ad's link has nothing after its slash.
        ad("5550106004 2020-01-08 10:00:00", "Cotton bales https://youtu.be/zyxwvutsrqp today", "Farmer Name", "Meena Cotton");
        ad("5550106004 2020-01-10 10:00:00", "Cotton seed https://youtu.be/", "Farmer Name", "Meena Cotton"); // no id after the link
        FirebaseFirestore.getInstance().collection("users").document("Meena Cotton - 5550106004").set(Map.of("Profile", Map.of(
                "Farmer Name", "Meena Cotton", "Crop Type", "", "Farmer City", "Nagpur", "Farmer Mobile", "5550106004")));
        HomeActivity home = Screens.open(HomeActivity.class);
        RecyclerView.ViewHolder card = card(home, R.id.rv_sell, "Cotton bales");
        // The link is cut from the description, and the spaces on both sides of it stay, hence the
        // double space.
        assertEquals("Cotton bales  today", text(card, R.id.tv_ad_description));
        // Tapping the picture area plays the id taken from the link.
        Screens.click(card.itemView.findViewById(R.id.iv_no_feed));
        assertEquals("zyxwvutsrqp", started(home, YouTubeActivity.class).getIntent().getStringExtra("videoId"));
        Screens.click(card.itemView.findViewById(R.id.tv_ad_description));
        AdDetailsActivity details = started(home, AdDetailsActivity.class);
        Screens.click(details.findViewById(R.id.iv_no_feed));
        assertEquals("zyxwvutsrqp", started(details, YouTubeActivity.class).getIntent().getStringExtra("videoId"));
        // The poster is another user, so tapping the picture opens UserProfileActivity.
        Screens.click(card.itemView.findViewById(R.id.iv_farmer_pic));
        UserProfileActivity profile = started(home, UserProfileActivity.class);
        // A second of looper time lets the profile load, and page 1 of the pager is its ads tab.
        Screens.wait(Duration.ofSeconds(1));
        ((ViewPager) profile.findViewById(R.id.viewPager)).setCurrentItem(1);
        Screens.wait(Duration.ofSeconds(1));
        View ads = null;
        // The ads tab's view is found through the fragment manager, since the pager owns it.
        for (Fragment tab : profile.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserSellFragment) ads = tab.getView();
        }
        Screens.click(card(ads, R.id.rv_feeed, "Cotton bales").itemView.findViewById(R.id.iv_no_feed));
        assertEquals("zyxwvutsrqp", started(profile, YouTubeActivity.class).getIntent().getStringExtra("videoId"));
        // A link with no id is removed in both the profile list and the Home list, leaving the
        // trailing space.
        assertEquals("Cotton seed ", text(card(ads, R.id.rv_feeed, "Cotton seed"), R.id.tv_ad_description));
        assertEquals("Cotton seed ", text(card(home, R.id.rv_sell, "Cotton seed"), R.id.tv_ad_description));
    }

    @Test
    public void aProfileWithoutAdsOffersSellOnlyToItsOwner() {
        // Someone else's profile with no ads shows the no-posts text on a disabled button.
        Button none = profile("Nobody Selling").findViewById(R.id.btn_sell_now);
        assertEquals(none.getContext().getString(R.string.no_buy_sell_post_found), none.getText().toString());
        assertFalse(none.isEnabled());
        ((HFNApp) RuntimeEnvironment.getApplication()).getSessionManager().setLoggedInUser(new UserInfo("Kiran Newuser", "Male", "25"));
        UserProfileActivity profile = profile("Kiran Newuser");
        Screens.click(profile.findViewById(R.id.btn_sell_now));
        started(profile, PostAdActivity.class);
    }

    /**
     * Only "name" is given a value; the other extras the profile screen reads are set to empty
     * strings. One second of looper time lets the profile load before it is returned.
     */
    private static UserProfileActivity profile(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("name", name);
        for (String extra : new String[]{"from", "picture", "gender", "age", "crops", "city", "state", "country", "farmer_id", "phone"}) {
            intent.putExtra(extra, "");
        }
        UserProfileActivity profile = Screens.open(UserProfileActivity.class, intent);
        Screens.wait(Duration.ofSeconds(1));
        return profile;
    }
}
