/*
 * Shows the coin screen: it applies the saved language, displays the user's earned coin count and
 * offers two taps. The close icon returns to HomeActivity and ends this screen, and the cart
 * animation swaps a ShopFragment into the frame container.
 */
package com.app.hfn.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.fragment.ShopFragment;
import com.app.hfn.utils.ContextHolder;
import com.app.hfn.widget.CustomTextViewMedium;

import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

public class CoinSplashActivity extends AppCompatActivity {

    @BindView(R.id.total_coins)
    CustomTextViewMedium totalCoins;

    Context context;
    GifImageView cartGif;
    ImageView closeButton;
    HFNApp app;


    ContextHolder contextHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (HFNApp) getApplicationContext();
        // The locale is changed before setContentView so the layout inflates with strings for the
        // saved language.
        changeLanguage(app.getSessionManager().getLocale());
        setContentView(R.layout.activity_coin_splash);
        ButterKnife.bind(this);

        context = this;

        contextHolder = new ContextHolder(context);
        cartGif = findViewById(R.id.cart_gif);
        closeButton = findViewById(R.id.iv_close);


        // This is set after ButterKnife.bind, so it replaces the listener the binding placed on
        // iv_close; the same holds for cart_gif below.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task is brought
                // forward and the activities above it are removed, rather than a new copy being
                // started.
                context.startActivity(new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

       cartGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShopFragment fragment = new ShopFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment the container holds; the transaction is not
                // added to the back stack, so Back does not undo it.
                transaction.replace(R.id.frame_container, fragment);
                transaction.commit();
            }
        });

        // Concatenation turns the coin count into a string before it is shown.
        totalCoins.setText("" + app.getSessionManager().getEarnedCoins());
    }

    @OnClick(R.id.cart_gif)
    public void onCoinClick() {

    }

    @OnClick(R.id.iv_close)
    public void goToHomeActivity() {

    }

    /**
     * Sets the process default locale and pushes a configuration carrying only that locale into
     * the base context's resources, so later resource lookups through this context use it.
     */
    private void changeLanguage(String languageCode) {
        Locale myLocale = new Locale(languageCode);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
