/*
 * Robolectric tests for the coins features. They use ProfileTest.logIn to set up a session and the
 * Screens helper to open, click and read activities. The first test opens MyCoinsActivity once per
 * card, checks the screen each card starts, then follows the invite card on to the share chooser.
 * The second test takes InstantLoanActivity through its field checks. It then checks that a
 * complete application adds one coin in the session and in the Firestore users document, and that
 * the closing dialog opens InviteFriendsActivity.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.app.hfn.activities.InstantLoanActivity;
import com.app.hfn.activities.InviteFriendsActivity;
import com.app.hfn.activities.MyCoinsActivity;
import com.app.hfn.activities.MyProfileActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    @Test
    public void myCoinsShowsTheTotalAndItsCardsOpenInviteProfileAndLoan() {
        HFNApp app = ProfileTest.logIn("Meena Rao", "5550100444");
        app.getSessionManager().setEarnedCoins(7);
        int[] cards = {R.id.cv_invite_friends, R.id.cv_upload_profile_pic, R.id.cv_apply_loan};
        Class<?>[] screens = {InviteFriendsActivity.class, MyProfileActivity.class, InstantLoanActivity.class};
        for (int i = 0; i < cards.length; i++) {
            // A new coins screen is opened on each round, because every card click finishes the
            // screen it was made on.
            MyCoinsActivity coins = Screens.open(MyCoinsActivity.class);
            // The total shown comes from the session value of 7 set above.
            assertTrue(Screens.text(coins).contains("Total coins | 7"));
            Screens.click(coins.findViewById(cards[i]));
            Intent next = shadowOf(coins).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(coins.isFinishing());
            if (i == 0) {
                // J17: the invitation with the app's link, through the share chooser
                assertEquals("-", next.getStringExtra("from"));
                Activity invite = Screens.open(InviteFriendsActivity.class, next);
                String text = Screens.text(invite);
                assertTrue(text, text.contains("https://farm-backend.example/app"));
                Screens.click(invite.findViewById(R.id.btn_invite));
                Intent chooser = shadowOf(invite).getNextStartedActivity();
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                // The text handed to the chooser must appear in what the invite screen shows, link
                // included.
                assertTrue(text.contains(send.getStringExtra(Intent.EXTRA_TEXT)));
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loanChecksEachFieldThenCreditsOneCoinAndLeadsToInvite() throws Exception {
        HFNApp app = ProfileTest.logIn("Meena Rao", "5550100555");
        app.getSessionManager().setEarnedCoins(7);
        // The document id joins the name and the number with " - "; the assertions below read the
        // coins and loan data back from this same document.
        String id = "Meena Rao - 5550100555";
        FirebaseFirestore.getInstance().collection("users").document(id).set(Collections.singletonMap("Coins",
                Collections.singletonMap("Total Coins", "7")));

        InstantLoanActivity loan = Screens.open(InstantLoanActivity.class);
        // Opening the loan screen asks for the camera permission first.
        assertTrue(Arrays.asList(shadowOf(loan).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        EditText amount = loan.findViewById(R.id.et_amount);
        EditText reason = loan.findViewById(R.id.et_reason);
        EditText farmSize = loan.findViewById(R.id.et_farmSize);
        // Each click with fields missing sets an error on the first empty field only, in the order
        // amount, reason, farm size; filling one field moves the error to the next.
        Screens.click(loan.findViewById(R.id.btn_loanApply));
        assertEquals("Enter loan amount", String.valueOf(amount.getError()));
        amount.setText("50000");
        Screens.click(loan.findViewById(R.id.btn_loanApply));
        assertEquals("Enter why you need the loan", String.valueOf(reason.getError()));
        reason.setText("Seeds and fertiliser");
        Screens.click(loan.findViewById(R.id.btn_loanApply));
        assertEquals(loan.getString(R.string.enter_farm_size), String.valueOf(farmSize.getError()));
        farmSize.setText("4");
        // a land document is no Aadhar card
        ProfileTest.pickPicture(loan, loan.findViewById(R.id.ivLang_doc));
        Screens.click(loan.findViewById(R.id.btn_loanApply));
        assertTrue(Screens.text(loan).contains("Upload Aadhar card"));
        assertEquals(7, app.getSessionManager().getEarnedCoins());

        ProfileTest.pickPicture(loan, loan.findViewById(R.id.ivProofId));
        // clicked without idling, so the backend's answer, which sets the total, comes only in the loop
        loan.findViewById(R.id.btn_loanApply).performClick();
        assertEquals(8, app.getSessionManager().getEarnedCoins());
        // -1 marks the value, so the loop can see when the backend's answer sets the total again;
        // it waits at most 100 rounds of 20 ms, about 2 seconds.
        app.getSessionManager().setEarnedCoins(-1);
        for (int i = 0; i < 100 && app.getSessionManager().getEarnedCoins() == -1; i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        // The answer sets the total back to 8, which matches the string "8" that was written to
        // Firestore.
        assertEquals(8, app.getSessionManager().getEarnedCoins());
        Map<String, Object> user = FirebaseFirestore.getInstance().collection("users").document(id).get().getResult().getData();
        assertEquals("8", ((Map<String, Object>) user.get("Coins")).get("Total Coins"));
        Map<String, Object> attempts = (Map<String, Object>) user.get("Loan Details");
        // Exactly one loan attempt is stored; its key is never read, so the single value is taken.
        assertEquals(1, attempts.size());
        Map<String, Object> details = (Map<String, Object>) attempts.values().iterator().next();
        assertEquals("50000", details.get("Amount Requested"));
        assertEquals("Seeds and fertiliser", details.get("Loan Reason"));
        assertEquals("4", details.get("Farm Size"));
        // Only that the stored picture is non-empty is checked, not what it holds.
        assertFalse(details.get("Aadhar Picture").toString().isEmpty());

        // the dialog leads to Invite
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        // Submitting the dialog opens Invite with "from" = "loan" and finishes the loan screen.
        Intent invite = shadowOf(loan).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("loan", invite.getStringExtra("from"));
        assertTrue(loan.isFinishing());
    }
}
