package com.app.hfn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hfn.R;
import com.app.hfn.prefs.IntroPreferences;

/**
 * One intro page shown after the first language choice; records that the app has been launched
 * and leads on to sign up.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        new IntroPreferences(this).setFirstTimeLaunch(false);

        findViewById(R.id.btn_get_started).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntroActivity.this, SignupActivity.class));
                finish();
            }
        });
    }
}
