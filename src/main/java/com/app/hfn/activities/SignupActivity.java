/*
 * Collects a mobile number and a country dial code, makes a four-digit code and sends it by SMS
 * through the gateway client from RetrofitClient. onCreate fills the country spinner from three
 * resource arrays and keeps dialCode in step with the chosen row; sendOtp then uses that dialCode
 * in the request. The static instance lets OTPActivity call sendOtp again, and a first successful
 * send opens OTPActivity with the number and the code. Pending requests sit in a
 * CompositeDisposable, which onDestroy clears.
 */
package com.app.hfn.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.R;
import com.app.hfn.adapter.CountryPickerAdapter;
import com.app.hfn.network.ApiService;
import com.app.hfn.network.RetrofitClient;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign up: mobile number and country code. The code is sent by SMS and checked on OTPActivity,
 * which reaches this screen through SignupActivity.instance to send a new code.
 */
public class SignupActivity extends AppCompatActivity {

    /** The running sign up screen; OTPActivity calls sendOtp on it to resend. */
    public static Context instance;

    @BindView(R.id.et_mobile)
    MaterialEditText etMobile;
    @BindView(R.id.btn_send)
    CustomButtonRegular btnSend;
    @BindView(R.id.et_mobile_code)
    MaterialEditText etMobileCode;
    @BindView(R.id.sp_countryCode)
    Spinner spCountryCode;

    Context context;
    String[] dialCodes;
    // Dial code digits of the chosen country; the picker shows entry 105 first.
    private String dialCode = "";
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        context = this;
        // Set before any send can happen, since OTPActivity reaches sendOtp only through this
        // field.
        instance = this;

        String[] isoCodes = getResources().getStringArray(R.array.country_iso_codes);
        dialCodes = getResources().getStringArray(R.array.country_dial_codes);
        // Drawable references must be read through a TypedArray, and it is recycled as soon as the
        // ids are copied into flagResIds.
        TypedArray flags = getResources().obtainTypedArray(R.array.country_flags);
        int[] flagResIds = new int[flags.length()];
        for (int i = 0; i < flagResIds.length; i++) {
            // An entry that is not a resource falls back to flag_placeholder, so the adapter gets
            // a drawable id for every country.
            flagResIds[i] = flags.getResourceId(i, R.drawable.flag_placeholder);
        }
        flags.recycle();

        // The spinner position is used as an index into dialCodes, so all three arrays must share
        // one order.
        spCountryCode.setAdapter(new CountryPickerAdapter(context, isoCodes, flagResIds, dialCodes));
        // Fills the code field at once, before the listener is set and before any row is chosen.
        showDialCode(dialCodes[105]);
        spCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 stands for entry 105.
                showDialCode(position == 0 ? dialCodes[105] : dialCodes[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Keeps the field and dialCode together: the field shows "+" before the code, while dialCode
     * keeps the bare digits for sendOtp; code "12" shows "+12".
     */
    private void showDialCode(String code) {
        dialCode = code;
        etMobileCode.setText("+" + code);
    }

    @OnClick(R.id.btn_send)
    public void onSendClick() {
        String mobile = etMobile.getText().toString().trim();
        // The only check is length after trimming: fewer than 10 characters puts an error on the
        // field, and nothing is sent.
        if (mobile.length() < 10) {
            etMobile.setError("Please enter a valid mobile number");
            etMobile.requestFocus();
            return;
        }
        // nextInt(9000) gives 0 to 8999, so the code runs from 1000 to 9999 and always has four
        // digits, which fits the four-digit limit of PinEntryEditText.
        int otp = 1000 + new SecureRandom().nextInt(9000);
        sendOtp(mobile, otp, "signup");
    }

    /**
     * Sends the code to the mobile through the SMS gateway. Unless source is "otp_act" (a resend
     * from OTPActivity), OTPActivity opens once the gateway has taken the message.
     */
    public void sendOtp(final String mobile, final int otp, final String source) {
        Map<String, String> map = new HashMap<>();
        map.put("authkey", "AUTH_KEY");
        map.put("sender", "SENDER_ID");
        map.put("route", "4");
        map.put("country", dialCode);
        // The dial code is put in front of the number: dial code "12" and mobile "3456789012" give
        // "123456789012".
        map.put("mobiles", dialCode + mobile);
        map.put("message", otp + " is your verification code");

        // The request runs on the io scheduler and its result comes back on the main thread, where
        // starting an activity is allowed; adding it to disposables lets onDestroy cancel it.
        disposables.add(RetrofitClient.getMsg91Retrofit(context).create(ApiService.class).sendHttp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // A resend from OTPActivity (source "otp_act", in any letter case) is
                        // already on that screen, so only other sources open it.
                        if (!source.equalsIgnoreCase("otp_act")) {
                            startActivity(new Intent(context, OTPActivity.class)
                                    .putExtra("mobile_no", mobile)
                                    .putExtra("random_number", String.valueOf(otp)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WeatherUtils.handleError(e, context);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() disposes the pending send, so its callbacks do not run after this screen is
        // gone.
        disposables.clear();
    }
}
