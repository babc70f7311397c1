package com.ixbelor.SpaceSolitaire.classes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.helper.BackgroundSound;
import com.ixbelor.SpaceSolitaire.helper.Preferences;

/**
 * Base of the app's screens: full screen, and the shared preferences and background sound set up
 * once before a subclass uses them.
 */
public class CustomAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (SharedData.prefs == null) {
            SharedData.prefs = new Preferences(getApplicationContext());
        }
        if (SharedData.backgroundSound == null) {
            SharedData.backgroundSound = new BackgroundSound();
            SharedData.backgroundSound.doInBackground(getApplicationContext());
        }
    }
}
