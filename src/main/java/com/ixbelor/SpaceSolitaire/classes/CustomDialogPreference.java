package com.ixbelor.SpaceSolitaire.classes;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * Base of the app's dialog preferences, which keep their values in Preferences themselves.
 */
public class CustomDialogPreference extends DialogPreference {

    public CustomDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPersistent(false);
    }
}
