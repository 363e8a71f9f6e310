/*
 * Walks the first-run screens from SplashActivity through language, intro, sign-up and OTP to
 * HomeActivity, and checks how the OTP screen treats codes. send types a number, taps Send and
 * polls until the OTP screen starts, because the code goes out as an SMS handled off the main
 * thread and can be read back through StandInServers.lastSms. The tests take the first four
 * characters of that message as the code. verify types a code and taps Verify, and pin finds the
 * entry field. The application's session preferences are the shared state the tests check after
 * each step.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import com.app.hfn.activities.HomeActivity;
import com.app.hfn.activities.IntroActivity;
import com.app.hfn.activities.LanguageActivity;
import com.app.hfn.activities.OTPActivity;
import com.app.hfn.activities.SignupActivity;
import com.app.hfn.activities.SplashActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServers;

/** The first run: language, intro, sign-up through the SMS gateway, and the OTP screen (J2-J4). */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * One application object serves each test, both for the session preferences and for sending
     * broadcasts.
     */
    private final HFNApp app = (HFNApp) RuntimeEnvironment.getApplication();

    @Test
    public void newUserSignsUpFromSplashToHome() {
        SplashActivity splash = Screens.open(SplashActivity.class);
        // Three seconds of clock time let the splash delay pass so Screens.next finds the language
        // screen.
        Screens.wait(Duration.ofSeconds(3));
        Activity language = Screens.next(splash);
        Screens.click(language.findViewById(R.id.rl_hindi));
        // The tapped row's background turns green_transparent to show the selection.
        assertEquals(app.getResources().getColor(R.color.green_transparent),
                ((ColorDrawable) language.findViewById(R.id.rl_hindi).getBackground()).getColor());
        Screens.click(language.findViewById(R.id.btn_select));
        // Select stores Hindi as locale "hi" before moving on.
        assertEquals("hi", app.getSessionManager().getLocale());

        Activity intro = Screens.next(language);
        assertEquals(IntroActivity.class, intro.getClass());
        Screens.click(intro.findViewById(R.id.btn_get_started));
        Activity signup = Screens.next(intro);
        // The screen text is the failure message, so a miss shows what was on the screen.
        assertTrue(Screens.text(signup), Screens.text(signup).contains("(+91)"));

        Screens.click(signup.findViewById(R.id.btn_send));
        // Send with an empty number sets an error on the field instead of moving on.
        assertNotNull(((EditText) signup.findViewById(R.id.et_mobile)).getError());
        Activity otp = send(signup, "9876500001");
        // The first four characters of the SMS are the code, and the OTP screen gets the same code
        // as its "random_number" extra.
        String code = StandInServers.lastSms("9876500001").substring(0, 4);
        assertEquals(code, otp.getIntent().getStringExtra("random_number"));

        verify(otp, code);
        assertEquals("9876500001", app.getSessionManager().getUserMobileNumber());
        Intent home = shadowOf(otp).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means Back from home can't return to the sign-up screens.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void pickerWithoutFromKeepsStoredLanguageAndGoesHome() {
        // Opened without a "from" extra, Select keeps the stored "hi" and goes straight to home
        // instead of the intro.
        app.getSessionManager().setLocale("hi");
        LanguageActivity language = Screens.open(LanguageActivity.class);
        Screens.click(language.findViewById(R.id.btn_select));
        assertEquals("hi", app.getSessionManager().getLocale());
        assertEquals(HomeActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otpRejectsEmptyAndWrongCodesAndOnlyTheNewestPassesAfterResend() {
        Activity otp = send(Screens.open(SignupActivity.class), "9876500002");
        String first = StandInServers.lastSms("9876500002").substring(0, 4);
        verify(otp, "");
        assertEquals(otp.getString(R.string.please_enter_otp), pin(otp).getError());
        // Picks a wrong code that is sure to differ from the real one: if the real code is 1234,
        // then 4321 is typed.
        verify(otp, first.equals("1234") ? "4321" : "1234");
        assertEquals(otp.getString(R.string.otp_doesnt_matched), pin(otp).getError());

        // Resend sends a new SMS. The loop polls up to 100 times, 20 ms apart, for a code that
        // differs, and the stale-code check below is skipped if the new code happens to equal the
        // old one.
        Screens.click(otp.findViewById(R.id.tv_resend_code));
        String newest = first;
        for (int i = 0; i < 100 && newest.equals(first); i++) {
            sleep();
            newest = StandInServers.lastSms("9876500002").substring(0, 4);
        }
        if (!newest.equals(first)) {
            // After a resend, the earlier code is refused.
            verify(otp, first);
            assertEquals(otp.getString(R.string.otp_doesnt_matched), pin(otp).getError());
        }
        verify(otp, newest);
        assertNotNull(shadowOf(otp).getNextStartedActivity());

        // Every digit can be drawn, and a code never starts with 0.
        String all = "";
        // generateOtp is called 100 times and each result must have exactly four digits. Because
        // an int prints without leading zeros, length 4 also rules out a leading 0. Finding "9"
        // among the 400 digits shows the top digit can be drawn.
        for (int i = 0; i < 100; i++) {
            String c = String.valueOf(((OTPActivity) otp).generateOtp());
            assertEquals(4, c.length());
            all += c;
        }
        assertTrue(all.contains("9"));
    }

    @Test
    public void noFixedNumberAndCodeSkipTheSentCode() {
        Activity otp = send(Screens.open(SignupActivity.class), "5550100100");
        // For this number, 0000 is refused like any wrong code, and no screen starts.
        verify(otp, "0000");
        assertEquals(otp.getString(R.string.otp_doesnt_matched), pin(otp).getError());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void retrievedSmsFillsThePinAndVerifiesOnce() {
        Activity otp = send(Screens.open(SignupActivity.class), "9876500003");
        String message = StandInServers.lastSms("9876500003");
        // Builds the broadcast that the SMS Retriever API delivers: a SUCCESS status plus the
        // message text.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        app.sendBroadcast(sms);
        Screens.idle();
        // The receiver copies the first four characters into the pin field and runs the
        // verification by itself.
        assertEquals(message.substring(0, 4), pin(otp).getText().toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());

        // The receiver was let go: a second message reaches nothing.
        app.sendBroadcast(sms);
        Screens.idle();
        // Nothing starts on the repeated broadcast.
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    /** Types the mobile number, sends it and waits for the OTP screen. */
    private static Activity send(Activity signup, String mobile) {
        ((EditText) signup.findViewById(R.id.et_mobile)).setText(mobile);
        Screens.click(signup.findViewById(R.id.btn_send));
        Activity otp = null;
        // Up to 100 polls 20 ms apart. otp stays null until the sign-up screen has started the
        // next activity.
        for (int i = 0; i < 100 && otp == null; i++) {
            sleep();
            otp = Screens.next(signup);
        }
        assertEquals(OTPActivity.class, otp.getClass());
        return otp;
    }

    private static void verify(Activity otp, String code) {
        pin(otp).setText(code);
        Screens.click(otp.findViewById(R.id.btn_verify));
    }

    private static EditText pin(Activity otp) {
        return otp.findViewById(R.id.txt_pin_entry);
    }

    private static void sleep() {
        try {
            // A real 20 ms sleep gives background threads time to run, and idle then runs whatever
            // they posted to the main looper.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interruption becomes a test failure instead of being swallowed.
            throw new AssertionError(e);
        }
        Screens.idle();
    }
}
