/*
 * Checks the Settings and Help & support screens by clicking their rows and buttons and inspecting
 * the intents those clicks start. The opened helper clicks a view and takes the next started
 * intent, which is null when the click started nothing.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.app.hfn.activities.HelpSupportActivity;
import com.app.hfn.activities.HomeActivity;
import com.app.hfn.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18 Settings and J19 Help & support, as opened from the Menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {

    /**
     * Each call consumes one queued intent, so checks made one after another each see their own
     * start.
     */
    private static Intent opened(Activity screen, int view) {
        Screens.click(screen.findViewById(view));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void settingsChangeTheLanguageAndOpenNotificationsPrivacyAndTerms() {
        SettingsActivity settings = Screens.open(SettingsActivity.class);
        Screens.click(settings.findViewById(R.id.rl_change_language));
        // Screens.next opens the language screen that the Settings row started.
        Activity language = Screens.next(settings);
        Screens.click(language.findViewById(R.id.rl_hindi));
        // Choosing Hindi and selecting starts Home and stores "hi" as the session locale.
        assertEquals(HomeActivity.class.getName(), opened(language, R.id.btn_select).getComponent().getClassName());
        assertEquals("hi", ((HFNApp) settings.getApplication()).getSessionManager().getLocale());

        // The notifications row opens the system notification settings for this app's package.
        Intent notifications = opened(settings, R.id.rl_notifications);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS + " " + settings.getPackageName(),
                notifications.getAction() + " " + notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals("https://farm-backend.example/privacy", opened(settings, R.id.rl_privacy_policy).getDataString());
        Intent terms = opened(settings, R.id.rl_terms);
        assertEquals(Intent.ACTION_VIEW + " https://farm-backend.example/terms", terms.getAction() + " " + terms.getDataString());
    }

    @Test
    public void helpAsksForSubjectThenMessageThenOpensTheMailChooser() {
        HelpSupportActivity help = Screens.open(HelpSupportActivity.class);
        EditText subject = help.findViewById(R.id.et_subject);
        EditText message = help.findViewById(R.id.et_message);
        // With an empty subject, submit starts nothing and flags the subject; the message is
        // flagged only once the subject is filled.
        assertNull(opened(help, R.id.btn_submit));
        assertEquals("Enter subject", subject.getError().toString());
        subject.setText("Seed delivery");
        assertNull(opened(help, R.id.btn_submit));
        assertEquals("Enter message", message.getError().toString());

        message.setText("When do the onion seeds arrive?");
        // The started intent is a chooser whose EXTRA_INTENT is the SENDTO mail intent. The
        // assertion joins the action, address, subject and text, so any mismatch shows all four at
        // once.
        Intent mail = opened(help, R.id.btn_submit).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " contact@helpdesk.example|Seed delivery|When do the onion seeds arrive?",
                mail.getAction() + " " + mail.getData().getSchemeSpecificPart() + "|" + mail.getStringExtra(Intent.EXTRA_SUBJECT)
                        + "|" + mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
