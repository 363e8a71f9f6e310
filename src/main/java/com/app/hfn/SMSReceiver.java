/*
 * Until setOtpListener has been called, every broadcast is dropped; after that, each broadcast
 * with the retrieved action and a status extra produces exactly one listener call, chosen by the
 * status code.
 */
package com.app.hfn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever's broadcast and hands the message text, or the error or timeout
 * status, to the listener.
 */
public class SMSReceiver extends BroadcastReceiver {

    /**
     * Null until set; onReceive checks it before reading anything from the intent.
     */
    private OtpListener otpListener;

    public void setOtpListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || otpListener == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        // A missing extras bundle or status extra ends handling silently, so the listener hears
        // nothing for such a broadcast.
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // The message extra is passed on as read, so the listener has to cope with a null
                // body.
                otpListener.onOtpReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
                break;
            case CommonStatusCodes.TIMEOUT:
                otpListener.onOtpTimeout();
                break;
            default:
                otpListener.onSmsError(status.getStatusMessage());
                break;
        }
    }

    public interface OtpListener {
        void onOtpReceived(String messageBody);

        void onSmsError(String errorMsg);

        void onOtpTimeout();
    }
}
