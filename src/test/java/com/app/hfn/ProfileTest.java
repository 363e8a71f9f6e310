/*
 * Checks profile screens across two farmers in one process. logIn rewrites the session
 * preferences, so the current user can change while a screen stays open. pickPicture drives the
 * chooser, ImagePickerActivity and a gallery result back into whichever screen asked. The first
 * test uploads the user's own picture into the Firestore "users" document "<name> - <mobile>". It
 * then opens UserProfileActivity as another farmer, with extras built from that document's Profile
 * map, and checks that crop sharing depends on who is logged in. The second test seeds two "sell"
 * ads and checks that UserSellFragment shows them after a late load, with like and comment counts.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hfn.activities.ImagePickerActivity;
import com.app.hfn.activities.MyProfileActivity;
import com.app.hfn.activities.UserProfileActivity;
import com.app.hfn.fragment.UserFeedFragment;
import com.app.hfn.fragment.UserSellFragment;
import com.app.hfn.model.UserInfo;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Package-private and static, so any test in the package can set up a logged-in,
     * profile-complete user with an English locale. It returns the application for further
     * preference calls.
     */
    static HFNApp logIn(String name, String mobile) {
        HFNApp app = (HFNApp) RuntimeEnvironment.getApplication();
        app.getSessionManager().setLoggedInUser(new UserInfo(name, "Female", "34"));
        app.getSessionManager().setUserMobileNumber(mobile);
        app.getSessionManager().setProfileCompleted(true);
        app.getSessionManager().setLocale("en");
        return app;
    }

    /** Taps a picture view, chooses the gallery, runs the picker on a photo and hands its answer back. */
    static void pickPicture(Activity screen, View tapped) throws Exception {
        Screens.click(tapped);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // List position 1 makes the screen start ImagePickerActivity.
        options.performItemClick(null, 1, 1);
        Screens.idle();
        Intent request = shadowOf(screen).getNextStartedActivity();
        // The picker is built from the screen's own request, so its result can be relayed back as
        // the answer to that request.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 60x40 JPEG gives the gallery result a readable file.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        // The picker must ask the system for content through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myProfileIsWrittenAndReadByAnotherFarmersView() throws Exception {
        HFNApp app = logIn("Asha Patil", "5550100111");
        app.getSessionManager().setCropTypes("1, 16, 47, 50, 33");
        app.getSessionManager().setCity("Nashik");
        app.getSessionManager().setState("Maharashtra");
        app.getSessionManager().setCountry("India");

        // J14: own details, then a new picture uploaded and written into the Profile map
        MyProfileActivity mine = Screens.open(MyProfileActivity.class);
        String shown = Screens.text(mine);
        assertTrue(shown, shown.contains("Asha Patil") && shown.contains("5550100111") && shown.contains("Bajra, Corn, Tomato, Wheat"));
        pickPicture(mine, mine.findViewById(R.id.iv_profile_pic));
        assertEquals("Profile picture updated", ShadowToast.getTextOfLatestToast());
        String url = app.getSessionManager().getProfileUrl();
        // After the upload, both the stored URL and the local URI must be nonempty.
        assertTrue(url, !url.isEmpty() && !app.getSessionManager().getProfileUri().isEmpty());
        String farmerId = "Asha Patil - 5550100111";
        // The Profile map inside the user's document holds the uploaded URL under "Farmer
        // Picture".
        Map<String, Object> profile = (Map<String, Object>) FirebaseFirestore.getInstance()
                .collection("users").document(farmerId).get().getResult().get("Profile");
        assertEquals(url, profile.get("Farmer Picture"));

        // J13: another farmer opens it with the extras FeedsFragment sends
        logIn("Ravi Kumar", "5550100222");
        // Each extra is built with "" + value, so a field missing from the map arrives as the text
        // "null".
        UserProfileActivity view = Screens.open(UserProfileActivity.class, new Intent(app, UserProfileActivity.class)
                .putExtra("from", "feed")
                .putExtra("name", "" + profile.get("Farmer Name"))
                .putExtra("picture", "" + profile.get("Farmer Picture"))
                .putExtra("gender", "" + profile.get("Farmer Gender"))
                .putExtra("age", "" + profile.get("Farmer Age"))
                .putExtra("crops", "" + profile.get("Crop Type"))
                .putExtra("city", "" + profile.get("Farmer City"))
                .putExtra("state", "" + profile.get("Farmer State"))
                .putExtra("country", "" + profile.get("Farmer Country"))
                .putExtra("farmer_id", farmerId)
                .putExtra("phone", "" + profile.get("Farmer Mobile")));
        shown = Screens.text(view);
        assertTrue(shown, shown.contains("Asha Patil | Female, 34 | Nashik, Maharashtra, India"));
        assertTrue(shown, shown.contains("Bajra | Corn | Tomato | Wheat"));
        // the tabs: the farmer's feeds first, then the farmer's ads
        List<Fragment> tabs = new ArrayList<>();
        // Pager pages are the fragments whose container id is viewPager, and getFragments gives
        // them in tab order.
        for (Fragment fragment : view.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.viewPager) tabs.add(fragment);
        }
        assertTrue(tabs.get(0) instanceof UserFeedFragment);
        assertTrue(tabs.get(1) instanceof UserSellFragment);

        // the crop share: nothing for another farmer, the crop's details for the farmer herself
        Map<String, Object> details = new HashMap<>();
        details.put("Crop Variety", "Hybrid");
        details.put("Expected Harvesting Date", "12/03/2025");
        details.put("Expected Quantity", "20");
        details.put("Organic Crop", "Yes");
        details.put("Total Acres", "3");
        details.put("Crop Image", url);
        Map<String, Object> field = new HashMap<>();
        field.put("Bajra Crop Details", details);
        // Merging adds only the "Bajra Crop Details" key and leaves the Profile map in place.
        FirebaseFirestore.getInstance().collection("users").document(farmerId).set(field, SetOptions.merge());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Ravi is still the logged-in user, so tapping Bajra starts nothing.
        Screens.click(view.findViewById(R.id.cv_first));
        assertNull(shadowOf(view).getNextStartedActivity());
        // Switching the session back to Asha makes the open screen treat the viewer as the
        // profile's owner.
        logIn("Asha Patil", "5550100111");
        Screens.click(view.findViewById(R.id.cv_second)); // Corn: no details saved, nothing to share
        assertNull(shadowOf(view).getNextStartedActivity());
        Screens.click(view.findViewById(R.id.cv_first));
        Intent chooser = null;
        // Sharing starts asynchronously, so the loop polls up to 100 times, 20 ms apart, for the
        // chooser.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(20);
            Screens.idle();
            chooser = shadowOf(view).getNextStartedActivity();
        }
        // The chooser wraps the share intent. Its text lists each saved field, with "(Quintal)"
        // after the quantity and "Acres" for the total acres.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Crop Variety - Hybrid, Expected Harvesting Date - 12/03/2025, Expected Quantity - 20(Quintal), "
                + "Organic Crop - Yes, Acres - 3", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A farmer's ads tab as the profile's pager makes it, added to the screen on its own. */
    private static UserSellFragment adsTab(UserProfileActivity screen) {
        UserSellFragment ads = new UserSellFragment();
        Bundle arguments = new Bundle();
        // Only the name is given, and it matches the "Farmer Name" of the seeded ads.
        arguments.putString("name", "Kavita Seller");
        ads.setArguments(arguments);
        // commitNow attaches the fragment at once, so getView returns its view right away.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ads).commitNow();
        return ads;
    }

    @Test
    public void theAdsTabShowsAdsThatComeLateAndOnlyTheCountsOfEachAd() {
        logIn("Ravi Kumar", "5550100222");
        // The first ad has one comment and one like. The Map.of values are copied into a HashMap
        // so putAll can change them for the second ad.
        Map<String, Object> ad = new HashMap<>(Map.of("AD Detail", "Lemons", "AD Price", "90", "Farmer Name", "Kavita Seller",
                "Comments", Map.of("c", Map.of()), "Likes", Map.of("Ravi Kumar - 5550100222", Map.of())));
        FirebaseFirestore.getInstance().collection("sell").document("5550100444 2020-02-01 10:00:00").set(ad);
        // The second ad reuses every field but gets new text and empty like and comment maps.
        ad.putAll(Map.of("AD Detail", "Limes", "Comments", Map.of(), "Likes", Map.of()));
        FirebaseFirestore.getInstance().collection("sell").document("5550100444 2020-02-02 10:00:00").set(ad);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        for (String extra : new String[]{"from", "name", "picture", "gender", "age", "crops", "city", "state", "country", "farmer_id", "phone"}) {
            intent.putExtra(extra, "");
        }
        UserProfileActivity screen = Screens.open(UserProfileActivity.class, intent);

        // The first page comes after the one-second check, which found nothing yet.
        View tab = adsTab(screen).getView();
        // Advancing the clock by two seconds and idling runs the delayed check. The one-second
        // wait that follows lets the next step of the load run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Screens.idle();
        Screens.wait(Duration.ofSeconds(1));
        RecyclerView list = tab.findViewById(R.id.rv_feeed);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The button is hidden once the list is shown.
        assertEquals(View.GONE, tab.findViewById(R.id.mrl_button).getVisibility());

        // The card of the ad with counts, bound again for the ad with empty maps, shows none.
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        // The order of the two cards isn't fixed, so the Lemons card is looked up by its text.
        int other = Screens.text(card.itemView).contains("Lemons") ? 1 : 0;
        card = list.findViewHolderForAdapterPosition(1 - other);
        // Counts of one use the singular words.
        assertEquals("1 like • 1 comment", ((TextView) card.itemView.findViewById(R.id.tv_comment_like)).getText().toString());
        // Binding the same card to the Limes ad, whose maps are empty, hides the count line.
        list.getAdapter().onBindViewHolder(card, other);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.tv_comment_like).getVisibility());

        // A tab left within the second is let go without a late check on its views.
        UserSellFragment left = adsTab(screen);
        // The tab is removed at once, and the one-second wait that follows must pass without a
        // failure.
        screen.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        Screens.wait(Duration.ofSeconds(1));
    }
}
