/*
 * Shows a pause dialog over a running game. Creating the dialog pauses the host activity's game,
 * and dismissing it resumes the game. Both buttons cancel the dialog. The button bound to
 * resume_warning_button also starts a new game through the shared game logic, while
 * go_to_menu_warning_button only closes the dialog. The host activity must be a GameManager.
 */
package com.ixbelor.SpaceSolitaire.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomDialogFragment;
import com.ixbelor.SpaceSolitaire.ui.GameManager;

public class DialogStartNewGame extends CustomDialogFragment {

    private GameManager gameManager;

    /**
     * Runs whenever the dialog closes, including after either button's cancel, so the game is
     * resumed on every exit path. It depends on gameManager having been set in onCreateDialog.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        gameManager.resumeGame();
    }

    @SuppressLint("InflateParams") @NonNull @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Throws ClassCastException if the fragment is hosted by an activity that is not a
        // GameManager.
        gameManager = ((GameManager)getActivity());
        gameManager.pauseGame();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_warning, null, false);

        Button buttonGoToMenu = view.findViewById(R.id.go_to_menu_warning_button);
        Button buttonResume = view.findViewById(R.id.resume_warning_button);

        builder.setView(view);
        final AlertDialog dialog = builder.create();

        buttonGoToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        buttonResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                SharedData.gameLogic.newGame();
            }
        });

        // A transparent window background lets only the inflated layout's own shape show, without
        // the default dialog frame behind it.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return applyFlags(dialog);
    }
}
