/*
 * Verifies a four-digit code for the mobile number passed in by the caller, then stores the number
 * in the session and opens the home screen as a fresh task. The expected code first comes from the
 * "random_number" extra. Tapping resend draws a new code in generateOtp, empties the extra's copy,
 * and asks the live SignupActivity instance to send it. onCreate also registers an SMSReceiver
 * with the SMS Retriever client; when it reports a message, onOtpReceived pulls out the code,
 * fills the field and clicks verify through the bound listener. The receiver is unregistered on
 * whichever comes first: receipt, onStop or onDestroy.
 */
package com.app.hfn.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.SMSReceiver;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomTextViewMedium;
import com.app.hfn.widget.CustomTextViewRegular;
import com.app.hfn.widget.PinEntryEditText;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OTPActivity extends AppCompatActivity implements SMSReceiver.OtpListener {

    public static final String TAG = "OTPActivity";
    Context context;
    @BindView(R.id.tv_resend_code)
    CustomTextViewMedium tvResendCode;
    @BindView(R.id.txt_pin_entry)
    PinEntryEditText txt_pin_entry;
    @BindView(R.id.btn_verify)
    CustomButtonRegular btnVerify;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    HFNApp app;
    @BindView(R.id.tv_mobileNumber)
    CustomTextViewRegular tvMobileNumber;
    /**
     * mobileNumber and randomNumber are filled from intent extras in onCreate; generateOtp empties
     * randomNumber so that verification falls through to generatedOtp.
     */
    private String mobileNumber = "";
    private String randomNumber = "";
    SignupActivity signupActivity;
    /**
     * Zero means no code has been generated here yet; a generated code is never zero because its
     * first digit is at least 1.
     */
    int generatedOtp = 0;
    /**
     * Each digit is drawn with nextInt(maxDigit + 1), so it is 0 to 9; an otpLength of 4 matches
     * the four-digit pattern used in extractOtp.
     */
    int maxDigit = 9;
    int otpLength = 4;
    private SMSReceiver smsReceiver;

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The receiver is registered before the retriever is started, so a broadcast that arrives
     * right after the start is not missed. The action string is the SMS Retriever's
     * retrieved-message action. Any exception is printed and swallowed, which leaves manual entry
     * as the only path.
     */
    private void registerSmsReceiver() {
        try {
            smsReceiver = new SMSReceiver();
            smsReceiver.setOtpListener(OTPActivity.this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            registerReceiver(smsReceiver, intentFilter);

            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

            // Both task callbacks are empty, so a failed start gives the user no feedback and the
            // code has to be typed.
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void s) {
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToHome() {
        // Sets the session PIN to "0000" before leaving. The three flags together clear the
        // existing task, so pressing back from home does not return to this screen.
        app.getSessionManager().setPin("0000");
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onOtpReceived(String messageBody) {

        // performClick runs onClickVerify with the filled value, so an SMS code goes through the
        // same checks as a typed one. The receiver is then unregistered and nulled so that onStop
        // and onDestroy skip it.
        String otp = extractOtp(messageBody);
        txt_pin_entry.setText(otp);
        btnVerify.performClick();

        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public void onSmsError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onOtpTimeout() {
        showToast("OTP Time out");
    }

    /**
     * Returns "" when no standalone four-digit group occurs. The word boundaries reject longer
     * runs, so "Code 123456" yields "" while "Use 4821 now" yields "4821".
     */
    public String extractOtp(String message) {
        Pattern pattern = Pattern.compile("\\b\\d{4}\\b");
        Matcher matcher = pattern.matcher(message);
        String otp = "";

        // the last 4-digit group in the message wins
        while (matcher.find()) {

            otp = matcher.group(0);

        }

        return otp;
    }

    public int generateOtp() {

        // Emptying randomNumber makes onClickVerify compare against generatedOtp from now on,
        // because it checks randomNumber first.
        if (!randomNumber.isEmpty()) {
            randomNumber = "";
        }
        int randomNo = 0;
        String otpDigits = "";
        SecureRandom rnd = new SecureRandom();
        for (int i = 0; i < otpLength; i++) {
            randomNo = rnd.nextInt(maxDigit + 1);
            // a leading zero is redrawn so the code keeps all its digits
            if ((randomNo == 0) && (i == 0)) {
                // Setting i to -1 lets the loop's i++ bring it back to 0, so the first position is
                // redrawn. For example, draws 0, 3, 0, 7, 2 give "3072" and so 3072; every result
                // lies in 1000 to 9999.
                i = -1;
            } else {
                otpDigits += randomNo;
            }
        }

        generatedOtp = Integer.parseInt(otpDigits);
        return generatedOtp;
    }

    @OnClick({R.id.btn_verify, R.id.tv_resend_code})
    public void onClickVerify(View view) {
        // Branches are tried in this order: the review account, an empty entry, the code from the
        // intent (compared as text), then a resent code (compared as a number). When neither code
        // is available, any entry is rejected.
        switch (view.getId()) {

            case R.id.btn_verify:

                String otp = txt_pin_entry.getText().toString();

                // The review account is a setting (hfn.review.mobile); without it no number skips the code.
                if (mobileNumber.equalsIgnoreCase(System.getProperty("hfn.review.mobile")) && otp.equalsIgnoreCase("0000")) {

                    WeatherUtils.showAccentSnackbar(context, getString(R.string.otp_verified_successfully));
                    app.getSessionManager().setUserMobileNumber(mobileNumber);
                    goToHome();
                    finish();

                } else if (otp.isEmpty()) {

                    txt_pin_entry.setError(getString(R.string.please_enter_otp));
                    txt_pin_entry.requestFocus();

                } else if (!randomNumber.isEmpty()) {

                    if (!randomNumber.equalsIgnoreCase(otp)){
                        txt_pin_entry.setError(getString(R.string.otp_doesnt_matched));
                        txt_pin_entry.requestFocus();
                    }else {
                        WeatherUtils.showAccentSnackbar(context, getString(R.string.otp_verified_successfully));
                        app.getSessionManager().setUserMobileNumber(mobileNumber);
                        goToHome();
                        finish();
                    }

                } else if (generatedOtp != 0) {

                    // The typed text is parsed to an int, so an entry of "3072" matches a
                    // generatedOtp of 3072.
                    if (generatedOtp != Integer.parseInt(otp)) {
                        txt_pin_entry.setError(getString(R.string.otp_doesnt_matched));
                        txt_pin_entry.requestFocus();
                    }else {
                        WeatherUtils.showAccentSnackbar(context, getString(R.string.otp_verified_successfully));
                        app.getSessionManager().setUserMobileNumber(mobileNumber);
                        goToHome();
                        finish();
                    }

                } else {
                    txt_pin_entry.setError(getString(R.string.otp_doesnt_matched));
                    txt_pin_entry.requestFocus();
                }

                break;
            case R.id.tv_resend_code:

                txt_pin_entry.setText("");
                generateOtp();
                // Depends on SignupActivity.instance being set. The new code is passed to sendOtp
                // as an int together with the source tag "otp_act".
                signupActivity = (SignupActivity) SignupActivity.instance;
                signupActivity.sendOtp(mobileNumber, generatedOtp, "otp_act");
                Toast.makeText(context, R.string.otp_sent_please_wait, Toast.LENGTH_LONG).show();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
        context = this;
        app = (HFNApp) this.getApplicationContext();

        // Blanking the toolbar title before setSupportActionBar keeps the action bar from showing
        // a default title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        mobileNumber = getIntent().getStringExtra("mobile_no");
        randomNumber = getIntent().getStringExtra("random_number");
        // The number is prefixed with "", so a missing "mobile_no" extra is displayed as "null".
        tvMobileNumber.setText("" + mobileNumber);
        registerSmsReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips the receiver if receipt or onStop has already unregistered it.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Registration happens only in onCreate, so after this runs the code must be typed for the
        // rest of the activity's life. The null check prevents a second unregister, which Android
        // rejects with an exception.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
}
