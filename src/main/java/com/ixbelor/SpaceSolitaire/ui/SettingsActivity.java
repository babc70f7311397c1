/*
 * Shows the settings screen by inflating the preferences XML resource into a PreferenceActivity;
 * addPreferencesFromResource is deprecated, so the warning is suppressed.
 */
package com.ixbelor.SpaceSolitaire.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.ixbelor.SpaceSolitaire.R;

/**
 * The preference screen that holds DialogPreferenceMaxNumberUndos.
 */
public class SettingsActivity extends PreferenceActivity {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
