/*
 * Runs the launch screen: it applies the stored language, plays a bottom-up entry animation and
 * lays the content out behind the status bar. After 3000 ms a posted runnable picks the next
 * screen and then closes the splash. It opens the language picker when no LOCALE value is stored
 * and the home screen otherwise. The handler field ties navigateAfterDelay to onDestroy, which
 * removes the pending runnable.
 */
package com.app.hfn.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.utils.ContextHolder;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.ll_main)
    LinearLayout llMain;
    HFNApp app;
    Context context;
    ContextHolder contextHolder;
    final Handler handler = new Handler();

    /**
     * Sets the JVM default locale and the base context's resource configuration, so later resource
     * lookups through that context use the given language code.
     */
    private void setAppLocale(String localeCode) {
        Locale locale = new Locale(localeCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    private void navigateAfterDelay() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Without a stored language the user picks one first
                if (app.getSessionManager().getString("LOCALE", "").isEmpty()) {
                    // Marks the launch with from = splash for the language screen.
                    startActivity(new Intent(context, LanguageActivity.class).putExtra("from", "splash"));
                } else {
                    startActivity(new Intent(context, HomeActivity.class));
                }
                // Finishing takes the splash off the back stack, so back from the next screen does
                // not return here.
                finish();
            }
        }, 3000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        app = (HFNApp) getApplicationContext();
        context = this;
        contextHolder = new ContextHolder(context);

        setAppLocale(app.getSessionManager().getLocale());

        Animation animBottomUp = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        llMain.startAnimation(animBottomUp);
        llMain.setVisibility(View.VISIBLE);


        // Layout extends under the system bars while the bars stay shown.
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        navigateAfterDelay();
    }

    /**
     * Leaving the splash before the delay ends drops the pending navigation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
