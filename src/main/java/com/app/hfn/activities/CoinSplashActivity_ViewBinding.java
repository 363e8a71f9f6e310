/*
 * Wires the coin screen's layout to a CoinSplashActivity: it fills totalCoins and routes taps on
 * the cart animation and on the close icon to onCoinClick and goToHomeActivity. The two clickable
 * views are kept so unbind can remove their listeners. unbind works once and throws if called
 * again.
 */
package com.app.hfn.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewMedium;

public class CoinSplashActivity_ViewBinding implements Unbinder {
    private CoinSplashActivity target;

    private View cartGifView;

    private View ivCloseView;

    public CoinSplashActivity_ViewBinding(final CoinSplashActivity target, View source) {
        this.target = target;

        View view;
        target.totalCoins = Utils.findRequiredViewAsType(source, R.id.total_coins, "field 'totalCoins'", CustomTextViewMedium.class);
        // cart_gif is bound only for its click; no activity field is filled from it here.
        view = Utils.findRequiredView(source, R.id.cart_gif, "method 'onCoinClick'");
        cartGifView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCoinClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'goToHomeActivity'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToHomeActivity();
            }
        });
    }

    @Override
    public void unbind() {
        CoinSplashActivity target = this.target;
        // A null target means unbind already ran; the reference is cleared right after so every
        // later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalCoins = null;

        // Removing the listeners drops the anonymous classes that hold the activity, and nulling
        // the references releases the views.
        cartGifView.setOnClickListener(null);
        cartGifView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
