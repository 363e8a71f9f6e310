/*
 * Shows four setting rows and sends each tap elsewhere: to LanguageActivity, to the system
 * notification page for this package, or to a browser for the privacy policy and terms pages.
 * onCreate binds the views with ButterKnife before it touches the toolbar. One click handler
 * switches on the tapped view's id, and the toolbar's up arrow behaves like the back button.
 */
package com.app.hfn.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.R;

/**
 * Settings rows: change language, the system notification settings of the app, privacy policy
 * and terms (opened in the browser).
 */
public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_change_language)
    RelativeLayout rlChangeLanguage;
    @BindView(R.id.rl_notifications)
    RelativeLayout rlNotifications;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rl_terms)
    RelativeLayout rlTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come before the toolbar is used; until then every @BindView field is null.
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * One handler serves all four rows; an id outside these four matches no case and does nothing.
     */
    @OnClick({R.id.rl_change_language, R.id.rl_notifications, R.id.rl_privacy_policy, R.id.rl_terms})
    public void onClickSettings(View view) {
        switch (view.getId()) {
            case R.id.rl_change_language:
                startActivity(new Intent(this, LanguageActivity.class).putExtra("from", "settings"));
                break;
            case R.id.rl_notifications:
                // EXTRA_APP_PACKAGE names this app, so the system page opens on this app's own
                // notification settings and not on a general list.
                startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
                break;
            case R.id.rl_privacy_policy:
                // ACTION_VIEW with a web address is handled by whatever app the system picks for
                // it, normally a browser; the terms row below works the same way.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://farm-backend.example/privacy")));
                break;
            case R.id.rl_terms:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://farm-backend.example/terms")));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate, and it acts as back; every other
        // item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
