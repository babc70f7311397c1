/*
 * Builds a dialog listing each plane from Plane.getAllValues, each row showing its big image, its
 * open points and a button whose type comes from Preferences. Taking an unlocked plane saves its
 * ordinal as the current plane and rebuilds the whole list, so the old current row turns back to
 * TAKE and the new one shows NOW.
 */
package com.ixbelor.SpaceSolitaire.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomDialogFragment;
import com.ixbelor.SpaceSolitaire.ui.custom.SpaceShipButton;
import com.ixbelor.SpaceSolitaire.ui.level.types.Plane;

/**
 * Lists the rockets with their open points: LOCK while locked, NOW for the one in use, TAKE for an
 * unlocked one, which makes it the one in use.
 */
public class DialogAchievements extends CustomDialogFragment {

    /**
     * The container the rows are rebuilt into; showPlanes empties it first, so a rebuild never
     * stacks a second set of rows.
     */
    private LinearLayout mList;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_achievements, null, false);
        mList = view.findViewById(R.id.achievements_list);
        showPlanes();
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return applyFlags(dialog);
    }

    private void showPlanes() {
        mList.removeAllViews();
        // The lock flags are listed in plane order, so locked[i] belongs to the plane whose
        // ordinal is i.
        boolean[] locked = {SharedData.prefs.isPlaneOneLocked(), SharedData.prefs.isPlaneTwoLocked(),
                SharedData.prefs.isPlaneThreeLocked(), SharedData.prefs.isPlaneFourLocked(),
                SharedData.prefs.isPlaneFiveLocked()};
        for (Plane plane : Plane.getAllValues()) {
            View item = getActivity().getLayoutInflater().inflate(R.layout.item_achievement, mList, false);
            ((ImageView) item.findViewById(R.id.achievement_image)).setImageResource(plane.getBigResId());
            ((TextView) item.findViewById(R.id.achievement_points)).setText(String.valueOf(plane.getOpenPoints()));
            SpaceShipButton button = item.findViewById(R.id.achievement_button);
            // The lock check comes first, so a locked plane shows LOCK even when the saved current
            // number points at it; with the default current number -1 no row shows NOW.
            if (locked[plane.ordinal()]) {
                button.setButtonType(SpaceShipButton.SpaceShipButtonType.LOCK);
            } else if (plane.ordinal() == SharedData.prefs.getCurrentPlaneNumber()) {
                button.setButtonType(SpaceShipButton.SpaceShipButtonType.NOW);
            } else {
                button.setButtonType(SpaceShipButton.SpaceShipButtonType.TAKE);
                // Only TAKE rows get a listener here; LOCK and NOW rows do nothing when tapped.
                button.setOnClickListener(v -> {
                    SharedData.prefs.saveCurrentPlaneNumber(plane.ordinal());
                    showPlanes();
                });
            }
            mList.addView(item);
        }
    }
}
