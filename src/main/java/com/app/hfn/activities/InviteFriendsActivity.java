/*
 * Shows a fixed invitation text, and the button hands the same string to the system share chooser
 * as plain text. The toolbar's home button goes back.
 */
package com.app.hfn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.hfn.R;

/**
 * Invitation to other farmers with the app's link, shared through the system chooser.
 */
public class InviteFriendsActivity extends AppCompatActivity {

    /**
     * Appended to the invitation, so the shared message carries the app link.
     */
    private static final String APP_LINK = "https://farm-backend.example/app";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The empty title hides the activity label. setSupportActionBar must come before
        // getSupportActionBar, which returns null otherwise.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Declared final so the click listener can capture it; the screen and the shared message
        // always hold the same text.
        final String invitation = "Join me on the farmers' network: ask questions, sell your produce and see mandi prices. " + APP_LINK;
        ((TextView) findViewById(R.id.tv_invite_text)).setText(invitation);

        findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, invitation);
                // createChooser shows the app picker every time instead of using a remembered
                // default share target.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.invite_other_farmers_to_get_their_tips)));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
