/*
 * Records the intro slider's first-launch flag in its own private preferences file, apart from the
 * default file.
 */
package com.app.hfn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroPreferences {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Private mode, so only this app can read the file.
     */
    int MODE = Context.MODE_PRIVATE;

    public IntroPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("snow-intro-slider", MODE);
        // The editor is made once and reused; each setter commits right away.
        editor = preferences.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        editor.commit();
    }
}
