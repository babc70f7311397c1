/*
 * Builds the settings dialog on a transparent background: the sound view starts selected when
 * sound is saved as on, its taps go to the host activity, and the undos entry opens
 * SettingsActivity.
 */
package com.ixbelor.SpaceSolitaire.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomDialogFragment;
import com.ixbelor.SpaceSolitaire.ui.SettingsActivity;

/**
 * The sound switch, shown selected while sound is on and handled by the host's onClick, and the
 * way to the preference screen.
 */
public class DialogSettings extends CustomDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_settings, null, false);
        View sound = view.findViewById(R.id.sound_on_off);
        sound.setSelected(SharedData.prefs.getSavedSoundEnabled());
        // The host activity must implement View.OnClickListener or this cast throws; this dialog
        // itself does not change the selected state or the saved setting.
        sound.setOnClickListener((View.OnClickListener) getActivity());
        view.findViewById(R.id.settings_undos).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), SettingsActivity.class)));
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // The transparent window background leaves only the layout's own drawing visible around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return applyFlags(dialog);
    }
}
