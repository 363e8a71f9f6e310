/*
 * Application subclass that creates one AppPreferences when the process starts; activities cast
 * the application context to reach it through getSessionManager.
 */
package com.app.hfn;

import android.app.Application;

import com.app.hfn.prefs.AppPreferences;

/**
 * Holds the one session manager of the process.
 */
public class HFNApp extends Application {

    private AppPreferences sessionManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sessionManager = new AppPreferences(this);
    }

    public AppPreferences getSessionManager() {
        return sessionManager;
    }
}
