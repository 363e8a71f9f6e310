/*
 * Drives the crop picker with Robolectric for a logged-in user whose stored crop list is empty.
 * The home screen must open the picker, and submitting with nothing picked shows a prompt, keeps
 * the screen open and stores nothing. A picked set is then saved to preferences and to the user's
 * Firestore profile, and it is highlighted when the screen opens again.
 */
package com.app.hfn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hfn.R;
import com.app.hfn.Screens;
import com.app.hfn.activities.HomeActivity;
import com.app.hfn.activities.ManageCropsActivity;
import com.app.hfn.prefs.AppPreferences;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ManageCropsTest {

    /**
     * Takes the ViewHolder at one adapter position of the rv_crops grid and returns its cv card,
     * so the grid must already have laid that position out; a position with no holder gives null
     * and the chained call throws.
     */
    static CardView card(ManageCropsActivity screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.rv_crops);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv);
    }

    @Test
    public void homeOpensItWithoutCropsNoneSelectedIsRefusedTheChoiceIsStored() {
        AppPreferences session = HomeTest.login("Anil Pawar", "9000000031");
        // The empty crop list is the case under test: it is what must make the home screen open
        // ManageCropsActivity next, as the cast below requires.
        session.setCropTypes("");
        HomeActivity home = Screens.open(HomeActivity.class);
        ManageCropsActivity crops = (ManageCropsActivity) Screens.next(home);

        Screens.click(crops.findViewById(R.id.btn_submit));
        assertTrue(Screens.text(crops).contains(crops.getString(R.string.select_crops_you_produce)));
        assertFalse(crops.isFinishing());
        assertEquals("", session.getCropTypes());

        // Card 2 is clicked twice, which toggles it off again, so only positions 0 and 4 stay
        // picked; they are stored as "1,5", each position plus one, comma-joined in position
        // order.
        for (int position : new int[]{0, 2, 2, 4}) {
            Screens.click(card(crops, position));
        }
        Screens.click(crops.findViewById(R.id.btn_submit));
        assertEquals("1,5", session.getCropTypes());
        assertTrue(crops.isFinishing());
        // Her profile, crops included, is in her document for other farmers to open.
        Map<?, ?> profile = (Map<?, ?>) FirebaseFirestore.getInstance().collection("users")
                .document("Anil Pawar - 9000000031").get().getResult().get("Profile");
        // The five profile fields are joined with spaces so one assertion checks them all; gender
        // and age are not set in this test, so they must come from the session that HomeTest.login
        // built.
        assertEquals("Anil Pawar Male 40 1,5 9000000031", profile.get("Farmer Name") + " " + profile.get("Farmer Gender") + " "
                + profile.get("Farmer Age") + " " + profile.get("Crop Type") + " " + profile.get("Farmer Mobile"));

        ManageCropsActivity again = Screens.open(ManageCropsActivity.class);
        int accent = again.getResources().getColor(R.color.colorAccent);
        // The freshly opened screen must show saved crop 5 (position 4) in the accent colour and
        // the toggled-off card 2 in another colour.
        assertEquals(accent, card(again, 4).getCardBackgroundColor().getDefaultColor());
        assertFalse(accent == card(again, 2).getCardBackgroundColor().getDefaultColor());
    }
}
