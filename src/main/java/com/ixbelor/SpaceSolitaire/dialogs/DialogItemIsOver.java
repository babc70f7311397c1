/*
 * Shows a dialog telling the player that one game resource has run out, and offers a rewarded
 * video to get more. A static factory picks the kind. onCreateDialog pauses the host GameManager
 * activity, fills the layout for that kind and wires up the watch-ad text. The kind and the
 * optional title survive recreation through onSaveInstanceState and the saved bundle. When the
 * dialog is dismissed the game resumes, unless the ad path was taken; the showAd flag carries that
 * choice from the click handler to onDismiss.
 */
package com.ixbelor.SpaceSolitaire.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomDialogFragment;
import com.ixbelor.SpaceSolitaire.helper.GameLogic;
import com.ixbelor.SpaceSolitaire.ui.GameManager;

public class DialogItemIsOver extends CustomDialogFragment {

    /**
     * 1 - time
     * 2 - undo
     * 3 - hint
     * 4 - shuffle
     *
     */
    private int type;
    /**
     * Host activity, cast in onCreateDialog; onDismiss calls it, so it is set on every creation
     * before any dismissal can happen.
     */
    private GameManager gameManager;
    /**
     * Set only when the user starts the rewarded video, so that onDismiss skips resuming the game.
     */
    private boolean showAd;
    /**
     * Optional text that replaces the per-kind message when it is non-empty; among the factories
     * only getTimeInstance(String) sets it.
     */
    private String title;
    private static String KEY_TYPE = "TYPE";
    private static String KEY_TITLE = "TITLE";

    public void setType(int type) {
        this.type = type;
    }

    public static DialogItemIsOver getTimeInstance() {
        DialogItemIsOver dialog = new DialogItemIsOver();
        dialog.setType(GameLogic.TYPE_TIME);
        return dialog;
    }

    public static DialogItemIsOver getTimeInstance(String title) {
        DialogItemIsOver dialog = new DialogItemIsOver();
        dialog.setType(GameLogic.TYPE_TIME);
        dialog.setTitle(title);
        return dialog;
    }

    public static DialogItemIsOver getUndoInstance() {
        DialogItemIsOver dialog = new DialogItemIsOver();
        dialog.setType(GameLogic.TYPE_UNDO);
        return dialog;
    }

    public static DialogItemIsOver getHintInstance() {
        DialogItemIsOver dialog = new DialogItemIsOver();
        dialog.setType(GameLogic.TYPE_HINT);
        return dialog;
    }

    public static DialogItemIsOver getShuffleInstance() {
        DialogItemIsOver dialog = new DialogItemIsOver();
        dialog.setType(GameLogic.TYPE_SHUFFLE);
        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without an ad, the game paused in onCreateDialog is resumed here; once the ad path is
        // taken it is not resumed.
        if (!showAd) {
            gameManager.resumeGame();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Pausing runs on every creation, recreation included, so each pause is matched by the
        // resume in onDismiss.
        gameManager = (GameManager) getActivity();
        gameManager.pauseGame();
        // A recreated dialog takes back the type and title it was shown with.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(KEY_TYPE);
            title = savedInstanceState.getString(KEY_TITLE);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View myView = inflater.inflate(R.layout.dialog_item_is_over, null, false);

        TextView whatchAdText = myView.findViewById(R.id.whatch_ad_text);
        ImageView itemOverImage = myView.findViewById(R.id.item_over_image);
        TextView itemIsOverText = myView.findViewById(R.id.item_is_over_text);
        TextView countItemText = myView.findViewById(R.id.count_item);

        // Each kind gets its own image, message and fixed count: 1 for time and 2 for undo, hint
        // and shuffle. A type that matches no case leaves the layout defaults in place.
        switch (type) {
            case GameLogic.TYPE_TIME:
                itemOverImage.setImageResource(R.drawable.medal_time);
                itemIsOverText.setText(getString(R.string.time_is_over));
                countItemText.setText(String.valueOf(1));
                break;
            case GameLogic.TYPE_UNDO:
                itemOverImage.setImageResource(R.drawable.medal_undo);
                itemIsOverText.setText(getString(R.string.undo_is_over));
                countItemText.setText(String.valueOf(2));
                break;
            case GameLogic.TYPE_HINT:
                itemOverImage.setImageResource(R.drawable.medal_bulb);
                itemIsOverText.setText(getString(R.string.hint_is_over));
                countItemText.setText(String.valueOf(2));
                break;
            case GameLogic.TYPE_SHUFFLE:
                itemOverImage.setImageResource(R.drawable.medal_shuffle);
                itemIsOverText.setText(getString(R.string.shuffle_is_over));
                countItemText.setText(String.valueOf(2));
                break;
        }
        // A custom title takes precedence over the message chosen above; null or an empty string
        // keeps that message.
        if (!TextUtils.isEmpty(title)) {
            itemIsOverText.setText(title);
        }
        builder.setView(myView);
        final AlertDialog dialog = builder.create();
        // showAd is set before cancel because cancelling dismisses the dialog and triggers
        // onDismiss, which would otherwise resume the game during the ad. The same type is passed
        // to showRewardedAd. When no video is loaded, the dialog stays open and only a toast
        // appears.
        whatchAdText.setOnClickListener(v -> {
            if(gameManager.isRewardedVideoLoaded()) {
                showAd = true;
                dialog.cancel();
                SharedData.gameLogic.showRewardedAd(type);
            } else {
                Toast.makeText(getActivity(), "Please wait and try again. Video is not loaded yet", Toast.LENGTH_LONG).show();
            }
        });
        // A transparent window background leaves only the inflated layout's own visuals visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateDialog can restore the same kind and title after recreation.
        outState.putInt(KEY_TYPE, type);
        outState.putString(KEY_TITLE, title);
    }
}
