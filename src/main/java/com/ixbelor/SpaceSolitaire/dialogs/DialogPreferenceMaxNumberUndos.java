/*
 * Settings dialog for the maximum number of undos. When bound it shows the saved value, and on
 * confirm it saves the new value only if it parses as an integer of at least 1; otherwise it shows
 * an error toast.
 */
package com.ixbelor.SpaceSolitaire.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomDialogPreference;

public class DialogPreferenceMaxNumberUndos extends CustomDialogPreference {

    private EditText input;

    public DialogPreferenceMaxNumberUndos(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.dialog_max_number_undos);
        setDialogIcon(null);
    }

    @Override
    protected void onBindDialogView(View view) {
        input = view.findViewById(R.id.settings_max_number_undos_input);
        // The field starts out holding the currently saved maximum.
        input.setText(SharedData.stringFormat(Integer.toString(SharedData.prefs.getSavedMaxNumberUndos())));
        super.onBindDialogView(view);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Cancelling discards the input. Examples: "5" is saved, while "0" and "-3" fail the
        // check. An empty string, "abc" or a value beyond int range throws during parsing and
        // reaches the catch block, which shows the same error.
        if (positiveResult) {
            try {
                if (Integer.parseInt(input.getText().toString()) < 1) {
                    SharedData.showToast(getContext().getString(R.string.settings_number_input_error), getContext());
                } else {
                    SharedData.prefs.saveMaxNumberUndos(Integer.parseInt(input.getText().toString()));
                }
            } catch (Exception ex) {
                SharedData.showToast(getContext().getString(R.string.settings_number_input_error), getContext());
            }
        }
    }

}
