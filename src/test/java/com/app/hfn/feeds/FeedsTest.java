/*
 * Drives the Feeds tab, asking a question, a post's details and one farmer's feed as a logged-in
 * farmer. Posts, users and likes go through the Firestore instance, while mails and function
 * notices are read back from StandInServers. Before each test, logIn sets the session, battery
 * state, permissions and the coin-sound media info; its creation listener records every
 * MediaPlayer in sounds. Helpers open the Feeds tab once the weather card settles, make JPEG
 * files, pick list rows, seed post maps and host a farmer's feed fragment. Most tests poll with
 * waitFor, because uploads and reads finish on other threads.
 */
package com.app.hfn.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.Screens;
import com.app.hfn.activities.FeedDetailsActivity;
import com.app.hfn.activities.HomeActivity;
import com.app.hfn.activities.MyCoinsActivity;
import com.app.hfn.activities.PostFeedActivity;
import com.app.hfn.fragment.UserFeedFragment;
import com.app.hfn.model.UserInfo;
import com.app.hfn.prefs.AppPreferences;
import com.app.hfn.network.RetrofitClient;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServers;

/** Feeds (J10), asking a question (J11), a post's details (J12) and one farmer's feed, as Ravi Kumar. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    final HFNApp app = (HFNApp) RuntimeEnvironment.getApplication();
    final AppPreferences prefs = app.getSessionManager();
    /**
     * Filled by the MediaPlayer creation listener set in logIn, so its size counts the coin sounds
     * made and index 0 is the first one.
     */
    final List<MediaPlayer> sounds = new ArrayList<>();

    @Before
    public void logIn() {
        // The servers must run before any screen opens, because Home reaches for weather and
        // Firestore as soon as it is created.
        StandInServers.start();
        prefs.setLoggedInUser(new UserInfo("Ravi Kumar", "Male", "40"));
        prefs.setUserMobileNumber("9000000007");
        prefs.setProfileCompleted(true);
        prefs.setLocale("en");
        prefs.setCropTypes("1");
        // Sticky battery intent with level 50 of scale 100; the user document later records this
        // as a battery percentage of 50.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
        // Registers the coin sound's raw resource with ShadowMediaPlayer and a 500 ms duration, so
        // a player created for it can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.app.hfn/" + R.raw.add_coin_sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        // Camera, storage and location permissions are granted up front, so no permission screen
        // interrupts the flows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Polls up to 150 times, sleeping 20 ms and idling the main looper each time (about three
     * seconds plus idle time). It then asserts the condition once more, so a timeout fails the
     * test instead of returning quietly.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        assertTrue(done.call());
    }

    static DocumentSnapshot doc(String collection, String id) {
        // Takes the get task's result at once without waiting, relying on the task already being
        // complete when it is read.
        return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult();
    }

    /** The Feeds tab, once its weather card has its answer. */
    static View feedsTab(HomeActivity home) throws Exception {
        // Selecting the Feeds tab adds the fragment under the tag "feedsFragment", whose view is
        // looked up next.
        Screens.click(home.findViewById(R.id.navigation_feeds));
        View feeds = home.getSupportFragmentManager().findFragmentByTag("feedsFragment").getView();
        TextView loader = feeds.findViewById(R.id.tv_text_loader_weather);
        // The weather card counts as answered when its loader is hidden or shows the no-data
        // string; either ends the wait.
        waitFor(() -> loader.getVisibility() == View.GONE || loader.getText().toString().equals(home.getString(R.string.no_data_found)));
        return feeds;
    }

    static Uri jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A plain 40×40 ARGB bitmap is compressed as a quality-90 JPEG into the cache
            // directory; the file URI is returned for picker results and share intents.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    static void pick(ListView list, int position) {
        // Clicks a row by building its view from the adapter, passing the position as both the
        // position and the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static PostFeedActivity ask(View feeds, HomeActivity home, String text) {
        Screens.click(feeds.findViewById(R.id.tv_ask_que));
        // The question screen is taken as the activity that the click on the ask label started;
        // the text is set before anything is shared.
        PostFeedActivity post = (PostFeedActivity) Screens.next(home);
        ((EditText) post.findViewById(R.id.et_message)).setText(text);
        return post;
    }

    @Test
    public void askWithAndWithoutPictureThenSeeBothListed() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View feeds = feedsTab(home);
        assertTrue(Screens.text(feeds).contains("°C"));
        assertTrue(prefs.hasWeatherModel());
        DocumentSnapshot user = doc("users", "Ravi Kumar - 9000000007");
        // The user document is keyed "name - mobile". It must hold the battery level from logIn
        // and a registration id equal to the session's device token.
        assertEquals("50 " + prefs.getDeviceToken(), ((Map<?, ?>) user.get("Device Info")).get("Battery Percentage") + " "
                + ((Map<?, ?>) user.get("Profile")).get("Registration Id"));

        PostFeedActivity post = ask(feeds, home, "");
        EditText message = post.findViewById(R.id.et_message);
        Screens.click(post.findViewById(R.id.tv_share));
        // Sharing an empty question sets an error on the message field and posts nothing.
        assertEquals(post.getString(R.string.enter_question_about_your_crop), message.getError().toString());
        message.setText("Leaves turn yellow");
        Screens.click(post.findViewById(R.id.sp_croptype));
        // Picks the third crop in the popup; the document then has cropType "3", which the list
        // later shows as Beetroot.
        pick(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), 2);
        // Coins, mails and notices are counted before sharing, so the waits and assertions below
        // see only what this share adds.
        int coins = prefs.getEarnedCoins();
        int mails = StandInServers.mails().size();
        int notices = StandInServers.notices("notifiyInterestingPostCF").size();
        Screens.click(post.findViewById(R.id.tv_share));
        waitFor(() -> StandInServers.mails().size() > mails && StandInServers.notices("notifiyInterestingPostCF").size() > notices);

        // The notice, the share link and the post's date all name the written document.
        String postId = StandInServers.notices("notifiyInterestingPostCF").get(notices).get("postId");
        DocumentSnapshot asked = doc("feeds", postId);
        // The post's id is the mobile number, a space, then its Posted On value.
        assertEquals("9000000007 " + asked.get("Posted On"), postId);
        assertEquals("3", asked.get("cropType"));
        // The decoded share link holds "en_US+" followed by the post id with its space written as
        // '+', then '&'.
        assertTrue(Uri.decode((String) asked.get("Link")).contains("en_US+" + postId.replace(' ', '+') + "&"));
        assertEquals(coins + 1, prefs.getEarnedCoins());
        // The credit is also written to Firestore, where Total Coins is held as a string.
        assertEquals("" + (coins + 1), ((Map<?, ?>) doc("users", "Ravi Kumar - 9000000007").get("Coins")).get("Total Coins"));
        // The first recorded player is the coin sound, and it must be playing after the reward.
        assertTrue(sounds.get(0).isPlaying());
        assertTrue(StandInServers.mails().get(mails).data.contains("Name: Ravi Kumar"));

        // A picture from the camera: watermarked in the preview, uploaded with the post (a second later: ids
        // are by the second).
        Thread.sleep(1000);
        post = ask(feeds, home, "Spots on leaves");
        Screens.click(post.findViewById(R.id.iv_camera));
        // Row 0 of the image-source dialog is the camera choice, which the picker intent carries
        // as image_picker_option 0.
        pick(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(0, picker.getIntExtra("image_picker_option", -1));
        // The picker result carries the JPEG's URI in the "path" extra, and the preview then
        // becomes visible.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", jpeg("leaf.jpg")));
        assertEquals(View.VISIBLE, post.findViewById(R.id.ivUploadedPic).getVisibility());
        Screens.click(post.findViewById(R.id.tv_share));
        // The progress dialog's message ends in " 100%" once the image upload has completed.
        assertTrue(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString().endsWith(" 100%"));
        // One more mail than after the first post shows that the second post was sent.
        waitFor(() -> StandInServers.mails().size() > mails + 1);
        // Found by its text because its id depends on the second it was written in.
        DocumentSnapshot pictured = FirebaseFirestore.getInstance().collection("feeds")
                .whereEqualTo("Post Detail", "Spots on leaves").get().getResult().getDocuments().get(0);
        assertEquals("9000000007 " + pictured.get("Posted On"), pictured.getId());
        // Post Image holds a file URI whose path points at an existing local file.
        assertTrue(new File(Uri.parse((String) pictured.get("Post Image")).getPath()).isFile());

        // Back on Home, the tab lists them newest first once their second has passed; the shared link opens the post.
        Thread.sleep(1000);
        // Pausing and resuming Home makes the Feeds tab reload its list.
        controller.pause().resume();
        feeds = home.getSupportFragmentManager().findFragmentByTag("feedsFragment").getView();
        RecyclerView list = feeds.findViewById(R.id.rv_feeeds);
        waitFor(() -> list.getChildCount() > 0);
        // The newest post, with the picture, is the first card.
        assertTrue(Screens.text(list.getChildAt(0)).matches("Ravi Kumar \\| .* \\| Spots on leaves \\| like .*"));
        // Scrolling to the second item makes the list bind its card before its text is read.
        list.scrollToPosition(1);
        Screens.idle();
        assertTrue(Screens.text(list).contains("Beetroot | Leaves turn yellow"));
        // Details opens straight from the stored share link through an ACTION_VIEW intent.
        Activity shared = Screens.open(FeedDetailsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse((String) asked.get("Link"))));
        assertTrue(Screens.text(shared).matches("(?s).*Ravi Kumar .* Leaves turn yellow .*"));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        Screens.click(feeds.findViewById(R.id.iv_coin));
        assertEquals(MyCoinsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharedTextOrImageOpensPostFilledIn() throws Exception {
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Is this blight?");
        // The share intent is resolved to the activity that handles it, then opened with that
        // explicit component.
        PostFeedActivity post = Screens.open(PostFeedActivity.class, text.setComponent(text.resolveActivity(app.getPackageManager())));
        assertEquals("Is this blight?", ((EditText) post.findViewById(R.id.et_message)).getText().toString());
        assertTrue(post.findViewById(R.id.tv_share).isEnabled());

        // A shared image arrives as EXTRA_STREAM and shows in the preview; the intent keeps its
        // "image/jpeg" type.
        Intent image = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, jpeg("shared.jpg"));
        post = Screens.open(PostFeedActivity.class, image.setComponent(image.resolveActivity(app.getPackageManager())));
        assertEquals(View.VISIBLE, post.findViewById(R.id.ivUploadedPic).getVisibility());
        assertEquals("image/jpeg", post.getIntent().getType());
        // Back from a shared post leads to Home.
        post.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    /** The card shows the forecast's second entry: a one-entry forecast is no data rather than a crash. */
    @Test
    public void oneEntryForecastShowsNoData() throws Exception {
        // A local HTTP server on a free port (port 0) answers every path with a forecast that has
        // a single entry.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"list\":[{\"dt_txt\":\"2026-01-01 09:00:00\",\"main\":{\"temp\":30},\"weather\":[{\"id\":800}]}]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The static weatherRetrofit field is cleared before and after, around a changed
        // hfn.weather.url, so a client built for one address is not kept for the other.
        Field weather = RetrofitClient.class.getDeclaredField("weatherRetrofit");
        weather.setAccessible(true);
        String standIn = System.getProperty("hfn.weather.url");
        try {
            weather.set(null, null);
            System.setProperty("hfn.weather.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // With only one entry the card has no second entry to show, so its top block is
            // hidden.
            assertEquals(View.GONE, feedsTab(Screens.open(HomeActivity.class)).findViewById(R.id.rl_top).getVisibility());
        } finally {
            weather.set(null, null);
            System.setProperty("hfn.weather.url", standIn);
            server.stop(0);
        }
    }

    static Map<String, Object> post(String detail, String... likers) {
        // Builds a feed document with fixed fields. cropType "9" shows as Brinjal on cards.
        Map<String, Object> post = new HashMap<>();
        post.put("Posted On", "2026-01-02 10:00:00");
        post.put("Farmer Name", "Meena Devi");
        post.put("Farmer Image", "");
        post.put("Post Detail", detail);
        post.put("Post Image", "");
        post.put("Post City", "Pune, MH");
        post.put("cropType", "9");
        Map<String, Object> likes = new HashMap<>();
        for (String liker : likers) {
            // Each liker is keyed by "name - mobile" and carries a Liked on time.
            likes.put(liker, Map.of("Liked on", "2026-01-02 11:00:00"));
        }
        // With no likers, Likes is stored as null rather than an empty map.
        post.put("Likes", likes.isEmpty() ? null : likes);
        return post;
    }

    static UserFeedFragment userFeed(AppCompatActivity host, String name) {
        UserFeedFragment fragment = new UserFeedFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        fragment.setArguments(arguments);
        // commitNow adds the fragment to the activity's content at once, so its view exists when
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * A post whose video link is cut short shows in a farmer's feed whose first page came after its
     * one-second check, and in the Feeds tab; leaving a farmer's feed before that check is safe.
     */
    @Test
    public void shortVideoLinkPostShowsInALateFarmerFeedAndInFeeds() throws Exception {
        // Posted On is two seconds in the past, formatted to whole seconds.
        String on = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(new Date().getTime() - 2000));
        Map<String, Object> post = post("Hail today https://youtu.be/abc");
        post.put("Farmer Name", "Kiran Rao");
        post.put("Posted On", on);
        FirebaseFirestore.getInstance().collection("feeds").document("9000000014 a").set(post);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View late = userFeed(host, "Kiran Rao").getView();
        // The clock passes the one-second check before the first page is handled.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Screens.wait(Duration.ofSeconds(2));
        // The load-more button stays hidden for this one-post feed.
        assertEquals(View.GONE, late.findViewById(R.id.mrl_button).getVisibility());
        // The short video link is kept as plain text in the card.
        assertTrue(Screens.text(late).contains("Kiran Rao | " + on + " | Pune, MH | Brinjal | Hail today"));
        // A second feed fragment is added and removed at once, and the following second of idling
        // checks that leaving before the check causes no failure.
        host.getSupportFragmentManager().beginTransaction().remove(userFeed(host, "Kiran Rao")).commitNow();
        Screens.wait(Duration.ofSeconds(1));

        RecyclerView list = feedsTab(Screens.open(HomeActivity.class)).findViewById(R.id.rv_feeeds);
        waitFor(() -> list.getChildCount() > 0);
        // The same post is the first card in the Feeds tab.
        assertTrue(Screens.text(list.getChildAt(0)).matches("Kiran Rao \\| .* \\| Hail today .*"));
    }

    /** Each card of one farmer's feed shows its own post, liked only where this user liked it. */
    @Test
    @Config(qualifiers = "h900dp")
    public void userFeedShowsEachPostsOwnValues() throws Exception {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        store.collection("feeds").document("9000000012 a").set(post("Aphids on okra", "Asha - 9000000013"));
        // Only this post is liked by the logged-in user, and it also has one comment.
        Map<String, Object> liked = post("Wilt in brinjal", "Ravi Kumar - 9000000007", "Asha - 9000000013");
        liked.put("Comments", Map.of("c1", Map.of("Comment Text", "Neem oil")));
        store.collection("feeds").document("9000000012 b").set(liked);
        store.collection("feeds").document("9000000012 c").set(post("Best okra seed", "Asha - 9000000013"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserFeedFragment fragment = userFeed(host, "Meena Devi");
        Screens.wait(Duration.ofSeconds(1));

        RecyclerView list = fragment.getView().findViewById(R.id.rv_feeed);
        // Cards are keyed by their description, so no order of the list is assumed.
        Map<String, View> cards = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.put(((TextView) list.getChildAt(i).findViewById(R.id.tv_feed_description)).getText().toString(), list.getChildAt(i));
        }
        // Two likes and one comment show as "2 likes • 1 comment".
        assertEquals("Meena Devi | 2026-01-02 10:00:00 | Pune, MH | Brinjal | Wilt in brinjal | 2 likes • 1 comment | like | comment | Share",
                Screens.text(cards.get("Wilt in brinjal")));
        int likedColour = host.getResources().getColor(R.color.colorPrimaryDark);
        // Only the post this user liked draws its like label in colorPrimaryDark.
        assertEquals(likedColour, ((TextView) cards.get("Wilt in brinjal").findViewById(R.id.tv_like)).getCurrentTextColor());
        assertTrue(likedColour != ((TextView) cards.get("Aphids on okra").findViewById(R.id.tv_like)).getCurrentTextColor());
        assertTrue(likedColour != ((TextView) cards.get("Best okra seed").findViewById(R.id.tv_like)).getCurrentTextColor());

        Screens.click(cards.get("Wilt in brinjal"));
        Bundle details = shadowOf(host).getNextStartedActivity().getExtras();
        // The details intent carries its values as strings: total_likes "2" and is_liked "true".
        assertEquals("Wilt in brinjal Pune, MH 2 true", details.getString("post_detail") + " " + details.getString("city_state")
                + " " + details.getString("total_likes") + " " + details.getString("is_liked"));
    }

    @Test
    public void cardOpensDetailsWhereCommentsAreAddedAndTheFirstRewarded() throws Exception {
        // Two seconds earlier, so the post falls inside the time the lists load; the formatted
        // value forms both the post key and the comment key.
        Date posted = new Date(new Date().getTime() - 2000);
        String on = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(posted);
        String postKey = "9000000012 " + on;
        Map<String, Object> post = post("Watch this https://youtu.be/ABCDEFGHIJK today");
        post.put("Posted On", on);
        post.put("Link", "https://share-links.example?link=meena");
        // One existing comment, keyed by mobile and time, which details should list.
        post.put("Comments", Map.of("9000000013 " + on, Map.of("Comment Text", "Use neem oil", "Farmer Name", "Asha", "Commented At", on)));
        FirebaseFirestore.getInstance().collection("feeds").document(postKey).set(post);
        // A user document under "name - mobile", so the avatar click can give a farmer_id.
        FirebaseFirestore.getInstance().collection("users").document("Meena Devi - 9000000012").set(Map.of("Profile", Map.of("Farmer Name", "Meena Devi")));

        HomeActivity home = Screens.open(HomeActivity.class);
        RecyclerView list = feedsTab(home).findViewById(R.id.rv_feeeds);
        waitFor(() -> list.getChildCount() > 0);
        View card = list.getChildAt(0);
        // The Feeds tab shows the date as "MMM dd, yyyy" and drops the video link, leaving two
        // spaces. With no likes yet, the count line starts with "•".
        assertEquals("Meena Devi | " + new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(posted)
                + " | Pune, MH | Brinjal | Watch this  today | • 1 comment | like | comment | Share", Screens.text(card));
        Screens.click(card.findViewById(R.id.iv_no_feed));
        // The 11-character id after the short link's slash becomes the videoId extra.
        assertEquals("ABCDEFGHIJK", shadowOf(home).getNextStartedActivity().getStringExtra("videoId"));
        Screens.click(card.findViewById(R.id.iv_farmer_pic));
        assertEquals("Meena Devi - 9000000012", shadowOf(home).getNextStartedActivity().getStringExtra("farmer_id"));
        Screens.click(card.findViewById(R.id.rl_share));
        // Sharing goes through a chooser, whose inner intent is read from EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" - https://share-links.example?link=meena"));
        Screens.click(card.findViewById(R.id.rl_like));
        // Liking on the card updates its count at once, to "1 like • 1 comment".
        assertEquals("1 like • 1 comment", ((TextView) card.findViewById(R.id.tv_comment_like)).getText().toString());

        Screens.click(card);
        Activity details = Screens.next(home);
        // Details lists the seeded comment with its raw Commented At text.
        waitFor(() -> Screens.text(details).contains("Asha | " + on + " | Use neem oil"));
        Screens.click(details.findViewById(R.id.iv_no_feed));
        assertEquals("ABCDEFGHIJK", shadowOf(details).getNextStartedActivity().getStringExtra("videoId"));
        // The first-time tour: three items, then never again.
        for (int i = 0; i < 3; i++) {
            Screens.wait(Duration.ofSeconds(1));
            // button1 is each tour dialog's positive button; a one-second wait comes before each
            // of the three.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The third-last dialog shown is the tour's first item, the like hint.
        assertEquals(details.getString(R.string.like_post), shadowOf((android.app.AlertDialog) shown.get(shown.size() - 3)).getMessage().toString());
        Screens.click(details.findViewById(R.id.rl_like));
        // The like made on the card carries over, so details also shows one like.
        assertEquals("1 like • 1 comment", ((TextView) details.findViewById(R.id.tv_comment_like)).getText().toString());

        int coins = prefs.getEarnedCoins();
        comment(details, "");
        // An empty comment sets an error on the dialog's field; the dialog stays open, so it is
        // dismissed next.
        assertEquals(details.getString(R.string.enter_your_comment), ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_message)).getError().toString());
        ShadowDialog.getLatestDialog().dismiss();
        int notices = StandInServers.notices("notifyUserOnCommentedCF").size();
        comment(details, "Thanks, will try");
        waitFor(() -> Screens.text(details).matches("(?s).*Ravi Kumar \\| \\S+ \\S+ \\| Thanks, will try.*"));
        assertEquals(postKey, StandInServers.notices("notifyUserOnCommentedCF").get(notices).get("postId"));
        // The first comment earns one coin and plays the coin sound.
        assertEquals(coins + 1, prefs.getEarnedCoins());
        assertTrue(sounds.get(0).isPlaying());
        comment(details, "Worked well");
        waitFor(() -> Screens.text(details).contains("Worked well"));
        // A second comment earns nothing; a sounds size of 1 shows no new coin sound was created.
        assertEquals(coins + 1, prefs.getEarnedCoins());
        assertEquals(1, sounds.size());
        // A link with a short id in a comment: the row still shows the text before it.
        comment(details, "Like this https://youtu.be/abc");
        waitFor(() -> Screens.text(details).contains("Like this "));

        // Counts the tour's AlertDialogs so far; reopening details must show no more.
        long tours = shown.stream().filter(d -> d instanceof android.app.AlertDialog).count();
        Screens.open(FeedDetailsActivity.class, details.getIntent());
        Screens.wait(Duration.ofSeconds(2));
        assertEquals(tours, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.app.AlertDialog).count());
    }

    /** A post opened from a notification or a link, liked by someone else, with a short link and a date in another form. */
    @Test
    public void detailsFromANotificationOrALinkShowThePostNotYetLikedByThisUser() throws Exception {
        // The id carries a full date while Posted On is "last week", and details shows the stored
        // text as it is.
        String id = "9000000012 2026-01-03 10:00:00";
        Map<String, Object> post = post("Rust on wheat https://youtu.be/abc", "Asha - 9000000013");
        post.put("Posted On", "last week");
        FirebaseFirestore.getInstance().collection("feeds").document(id).set(post);

        Activity noticed = Screens.open(FeedDetailsActivity.class, new Intent(app, FeedDetailsActivity.class)
                .putExtra("from", "notification").putExtra("post_key", id));
        waitFor(() -> Screens.text(noticed).contains("Meena Devi | last week"));
        assertTrue(Screens.text(noticed).contains("Pune, MH | Rust on wheat"));

        // Builds a link whose deep link carries the post id after a space, in the form of the
        // app's own share links.
        Uri link = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.app.hfn&hl=en_US " + id))
                .setDomainUriPrefix("https://share-links.example").buildDynamicLink().getUri();
        Activity linked = Screens.open(FeedDetailsActivity.class, new Intent(Intent.ACTION_VIEW, link));
        Screens.click(linked.findViewById(R.id.rl_like));
        // A like from details is written to the post's Likes under "name - mobile".
        assertTrue(((Map<?, ?>) doc("feeds", id).get("Likes")).containsKey("Ravi Kumar - 9000000007"));
    }

    private static void comment(Activity details, String text) {
        // Opens the comment dialog, enters the text and submits. An empty text leaves the dialog
        // showing with an error.
        Screens.click(details.findViewById(R.id.iv_comments));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText(text);
        Screens.click(dialog.findViewById(R.id.btn_submit));
    }
}
