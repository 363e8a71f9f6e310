/*
 * Lets the user pick one of six app languages and saves the choice. onCreate reads the stored
 * language code from the session manager, applies it to the base context's resources and
 * highlights the matching row. Tapping a row only changes selectedLanguage and the highlight. The
 * select button is the only place that applies and stores the new code, then opens the next screen
 * and closes this one. The "from" extra read at creation decides which screen that is.
 */
package com.app.hfn.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;

import java.util.Locale;

public class LanguageActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_english)
    LinearLayout rlEnglish;
    @BindView(R.id.rl_hindi)
    LinearLayout rlHindi;
    @BindView(R.id.rl_marathi)
    LinearLayout rlMarathi;
    @BindView(R.id.rl_punjabi)
    LinearLayout rlPunjabi;
    @BindView(R.id.rl_telugu)
    LinearLayout rlTelugu;
    @BindView(R.id.rl_kannada)
    LinearLayout rlKannada;
    @BindView(R.id.btn_select)
    CustomButtonRegular btnSelect;

    /**
     * Set to this activity in onCreate and used as the Context for the intents and the message.
     */
    Context context;
    /**
     * Cast from the application context, so the manifest must name HFNApp as the Application class
     * or onCreate throws ClassCastException.
     */
    HFNApp app;
    /**
     * Two-letter language code picked on screen. It starts empty, takes the stored code in
     * onCreate, and each row tap replaces it. It is written to the session manager only by
     * onSelectClick.
     */
    private String selectedLanguage = "";
    /**
     * Stays empty unless the intent carries "from", so the equalsIgnoreCase call in onSelectClick
     * has a value to run on.
     */
    private String fromScreen = "";
    /**
     * When true, the select button shows a permissions message and closes the screen without
     * applying or saving the language.
     */
    private boolean permissionsMissing = false;

    /**
     * Paints the row for the given code green_transparent and the other five white. The match
     * ignores case, so "HI" marks the Hindi row. A code outside en, hi, mr, pa, te and kn changes
     * no row. lang must not be null, because equalsIgnoreCase is called on it.
     */
    private void highlightLanguage(String lang) {
        if (lang.equalsIgnoreCase("en")) {
            rlEnglish.setBackgroundColor(getResources().getColor(R.color.green_transparent));
            rlHindi.setBackgroundColor(getResources().getColor(R.color.white));
            rlMarathi.setBackgroundColor(getResources().getColor(R.color.white));
            rlPunjabi.setBackgroundColor(getResources().getColor(R.color.white));
            rlTelugu.setBackgroundColor(getResources().getColor(R.color.white));
            rlKannada.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (lang.equalsIgnoreCase("hi")) {
            rlEnglish.setBackgroundColor(getResources().getColor(R.color.white));
            rlHindi.setBackgroundColor(getResources().getColor(R.color.green_transparent));
            rlMarathi.setBackgroundColor(getResources().getColor(R.color.white));
            rlPunjabi.setBackgroundColor(getResources().getColor(R.color.white));
            rlTelugu.setBackgroundColor(getResources().getColor(R.color.white));
            rlKannada.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (lang.equalsIgnoreCase("mr")) {
            rlEnglish.setBackgroundColor(getResources().getColor(R.color.white));
            rlHindi.setBackgroundColor(getResources().getColor(R.color.white));
            rlMarathi.setBackgroundColor(getResources().getColor(R.color.green_transparent));
            rlPunjabi.setBackgroundColor(getResources().getColor(R.color.white));
            rlTelugu.setBackgroundColor(getResources().getColor(R.color.white));
            rlKannada.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (lang.equalsIgnoreCase("pa")) {
            rlEnglish.setBackgroundColor(getResources().getColor(R.color.white));
            rlHindi.setBackgroundColor(getResources().getColor(R.color.white));
            rlMarathi.setBackgroundColor(getResources().getColor(R.color.white));
            rlPunjabi.setBackgroundColor(getResources().getColor(R.color.green_transparent));
            rlTelugu.setBackgroundColor(getResources().getColor(R.color.white));
            rlKannada.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (lang.equalsIgnoreCase("te")) {
            rlEnglish.setBackgroundColor(getResources().getColor(R.color.white));
            rlHindi.setBackgroundColor(getResources().getColor(R.color.white));
            rlMarathi.setBackgroundColor(getResources().getColor(R.color.white));
            rlPunjabi.setBackgroundColor(getResources().getColor(R.color.white));
            rlTelugu.setBackgroundColor(getResources().getColor(R.color.green_transparent));
            rlKannada.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (lang.equalsIgnoreCase("kn")) {
            rlEnglish.setBackgroundColor(getResources().getColor(R.color.white));
            rlHindi.setBackgroundColor(getResources().getColor(R.color.white));
            rlMarathi.setBackgroundColor(getResources().getColor(R.color.white));
            rlPunjabi.setBackgroundColor(getResources().getColor(R.color.white));
            rlTelugu.setBackgroundColor(getResources().getColor(R.color.white));
            rlKannada.setBackgroundColor(getResources().getColor(R.color.green_transparent));
        }
    }

    /**
     * Builds a Locale from the code and makes it the JVM-wide default. It then writes it into the
     * base context's Resources together with the current display metrics.
     */
    private void applyLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // The Configuration starts fresh, so the locale is the only field set on it before the
        // update.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Closes the screen without applying or storing selectedLanguage, so a row that was tapped but
     * not confirmed is dropped.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the inflated layout. highlightLanguage and both click handlers use the fields it fills.
        ButterKnife.bind(this);
        context = this;
        app = (HFNApp) getApplicationContext();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Applies the stored code to the base context's resources before the user has chosen
        // anything, so they match even if the user leaves with Back.
        applyLocale(app.getSessionManager().getLocale());
        // The "from" extra picks where the select button goes next. A value of "splash", in any
        // case, leads to IntroActivity; without it the select button goes home.
        if (getIntent().hasExtra("from")) {
            fromScreen = getIntent().getStringExtra("from");
        }
        // Seeding with the stored code means that pressing select without tapping a row saves the
        // current language again, instead of an empty string.
        selectedLanguage = app.getSessionManager().getLocale();
        // The highlight and selectedLanguage both follow the stored language.
        highlightLanguage(app.getSessionManager().getLocale());
    }

    /**
     * Each bound row passes its own view, and the switch on its id sets the code and the
     * highlight. The colors in each case match what highlightLanguage paints for the same code. A
     * tap neither applies nor stores the language. An id not listed falls through with no change.
     */
    @OnClick({R.id.rl_hindi, R.id.rl_english, R.id.rl_marathi, R.id.rl_punjabi, R.id.rl_telugu, R.id.rl_kannada})
    public void onLangSelection(View view) {
        switch (view.getId()) {
            case R.id.rl_english:
                selectedLanguage = "en";
                rlEnglish.setBackgroundColor(getResources().getColor(R.color.green_transparent));
                rlHindi.setBackgroundColor(getResources().getColor(R.color.white));
                rlMarathi.setBackgroundColor(getResources().getColor(R.color.white));
                rlPunjabi.setBackgroundColor(getResources().getColor(R.color.white));
                rlTelugu.setBackgroundColor(getResources().getColor(R.color.white));
                rlKannada.setBackgroundColor(getResources().getColor(R.color.white));
                break;

            case R.id.rl_hindi:
                selectedLanguage = "hi";
                rlEnglish.setBackgroundColor(getResources().getColor(R.color.white));
                rlHindi.setBackgroundColor(getResources().getColor(R.color.green_transparent));
                rlMarathi.setBackgroundColor(getResources().getColor(R.color.white));
                rlPunjabi.setBackgroundColor(getResources().getColor(R.color.white));
                rlTelugu.setBackgroundColor(getResources().getColor(R.color.white));
                rlKannada.setBackgroundColor(getResources().getColor(R.color.white));
                break;

            case R.id.rl_marathi:
                selectedLanguage = "mr";
                rlEnglish.setBackgroundColor(getResources().getColor(R.color.white));
                rlHindi.setBackgroundColor(getResources().getColor(R.color.white));
                rlMarathi.setBackgroundColor(getResources().getColor(R.color.green_transparent));
                rlPunjabi.setBackgroundColor(getResources().getColor(R.color.white));
                rlTelugu.setBackgroundColor(getResources().getColor(R.color.white));
                rlKannada.setBackgroundColor(getResources().getColor(R.color.white));
                break;

            case R.id.rl_punjabi:
                selectedLanguage = "pa";
                rlEnglish.setBackgroundColor(getResources().getColor(R.color.white));
                rlHindi.setBackgroundColor(getResources().getColor(R.color.white));
                rlMarathi.setBackgroundColor(getResources().getColor(R.color.white));
                rlPunjabi.setBackgroundColor(getResources().getColor(R.color.green_transparent));
                rlTelugu.setBackgroundColor(getResources().getColor(R.color.white));
                rlKannada.setBackgroundColor(getResources().getColor(R.color.white));
                break;

            case R.id.rl_telugu:
                selectedLanguage = "te";
                rlEnglish.setBackgroundColor(getResources().getColor(R.color.white));
                rlHindi.setBackgroundColor(getResources().getColor(R.color.white));
                rlMarathi.setBackgroundColor(getResources().getColor(R.color.white));
                rlPunjabi.setBackgroundColor(getResources().getColor(R.color.white));
                rlTelugu.setBackgroundColor(getResources().getColor(R.color.green_transparent));
                rlKannada.setBackgroundColor(getResources().getColor(R.color.white));
                break;

            case R.id.rl_kannada:
                selectedLanguage = "kn";
                rlEnglish.setBackgroundColor(getResources().getColor(R.color.white));
                rlHindi.setBackgroundColor(getResources().getColor(R.color.white));
                rlMarathi.setBackgroundColor(getResources().getColor(R.color.white));
                rlPunjabi.setBackgroundColor(getResources().getColor(R.color.white));
                rlTelugu.setBackgroundColor(getResources().getColor(R.color.white));
                rlKannada.setBackgroundColor(getResources().getColor(R.color.green_transparent));
                break;
        }

    }

    /**
     * Example: with selectedLanguage "mr" and fromScreen "Splash", the locale becomes Marathi and
     * "mr" goes to setLocale. Because the match ignores case, IntroActivity opens.
     */
    @OnClick(R.id.btn_select)
    public void onSelectClick() {
        if(!permissionsMissing){
            // Applies the code first and then passes it to setLocale. onCreate on this screen
            // reads the language through getLocale.
            applyLocale(selectedLanguage);
            app.getSessionManager().setLocale(selectedLanguage);
            if(fromScreen.equalsIgnoreCase("splash")) {
                startActivity(new Intent(context, IntroActivity.class));
            } else {
                // CLEAR_TASK together with NEW_TASK empties the task before HomeActivity starts,
                // so Back from home does not return to this screen or to the screens under it.
                startActivity(new Intent(context, HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else {
            WeatherUtils.showMessage(context,getString(R.string.app_requires_all_permissions));
        }
        // finish runs on every path, including the permissions message, so pressing select always
        // closes this screen.
        finish();
    }
}
