package com.ixbelor.SpaceSolitaire.classes;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.WindowManager;

/**
 * Base of the app's dialogs.
 */
public class CustomDialogFragment extends DialogFragment {

    /**
     * Gives the dialog's window the app's full-screen flag, so the status bar stays hidden.
     */
    protected Dialog applyFlags(Dialog dialog) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }
}
