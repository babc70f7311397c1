/*
 * Announces a newly unlocked spaceship. At creation it finds the first locked plane whose unlock
 * score has been reached, shows that plane's large image and marks it unlocked in preferences.
 * isDialogShouldBeShown runs the same checks through the shared preferences without changing
 * anything, so callers can test before showing the dialog. The dialog plays a frame animation,
 * closes when the take button is tapped, and is stretched to fill the screen in onStart.
 */
package com.ixbelor.SpaceSolitaire.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomDialogFragment;
import com.ixbelor.SpaceSolitaire.helper.Preferences;
import com.ixbelor.SpaceSolitaire.ui.level.types.Plane;

public class DialogNewRocket extends CustomDialogFragment {

    private Preferences preferences;
    private ImageView mSpaseShip;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View myView = inflater.inflate(R.layout.dialog_new_rocket, null, false);
        preferences = new Preferences(getActivity());
        mSpaseShip = myView.findViewById(R.id.iv_spaseship);
        myView.findViewById(R.id.tv_take).setOnClickListener(v -> {
            dismiss();
        });
        // The total space score is converted to int before it is compared with each plane's open
        // points.
        initSpaceShip((int) preferences.getScoreTotalSpace());
        builder.setView(myView);
        ImageView imageView = myView.findViewById(R.id.iv_animation);
        imageView.setBackgroundResource(R.drawable.booster_animation);
        // The animation is started in a posted runnable, so it begins after the view is attached
        // and laid out rather than during dialog creation.
        imageView.post(() -> {
            AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
            frameAnimation.start();
        });
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                ContextCompat.getColor(getContext(), R.color.color_grey_transparent)));
        // Gives the window a translucent grey background; onStart later stretches it to cover the
        // whole screen.
        return applyFlags(dialog);
    }

    /**
     * Checks planes in order 1 to 5 and unlocks at most one per call: the first that is still
     * locked and whose open points are at or below the score. For example, if planes 1 and 2 are
     * both locked and reachable, only plane 1 is shown and unlocked, and plane 2 still passes
     * isDialogShouldBeShown afterwards. If no plane qualifies, the image keeps its layout default
     * and nothing is written.
     */
    private void initSpaceShip(int scoreTotalSpace) {
        if (preferences.isPlaneOneLocked() && Plane.PLANE_1.getOpenPoints() <= scoreTotalSpace) {
            mSpaseShip.setImageResource(Plane.PLANE_1.getBigResId());
            preferences.putPlaneOne(false);
        } else if (preferences.isPlaneTwoLocked() && Plane.PLANE_2.getOpenPoints() <= scoreTotalSpace) {
            mSpaseShip.setImageResource(Plane.PLANE_2.getBigResId());
            preferences.putPlaneTwo(false);
        } else if (preferences.isPlaneThreeLocked() && Plane.PLANE_3.getOpenPoints() <= scoreTotalSpace) {
            mSpaseShip.setImageResource(Plane.PLANE_3.getBigResId());
            preferences.putPlaneThree(false);
        } else if (preferences.isPlaneFourLocked() && Plane.PLANE_4.getOpenPoints() <= scoreTotalSpace) {
            mSpaseShip.setImageResource(Plane.PLANE_4.getBigResId());
            preferences.putPlaneFour(false);
        } else if (preferences.isPlaneFiveLocked() && Plane.PLANE_5.getOpenPoints() <= scoreTotalSpace) {
            mSpaseShip.setImageResource(Plane.PLANE_5.getBigResId());
            preferences.putPlaneFive(false);
        }
    }


    /**
     * Uses the same order and conditions as initSpaceShip but reads SharedData.prefs, compares the
     * score without converting it to int, and writes nothing, so calling it repeatedly is
     * side-effect free.
     */
    public static boolean isDialogShouldBeShown() {
        if (SharedData.prefs.isPlaneOneLocked() && Plane.PLANE_1.getOpenPoints() <= SharedData.prefs.getScoreTotalSpace())
            return true;
        else if (SharedData.prefs.isPlaneTwoLocked() && Plane.PLANE_2.getOpenPoints() <= SharedData.prefs.getScoreTotalSpace())
            return true;
        else if (SharedData.prefs.isPlaneThreeLocked() && Plane.PLANE_3.getOpenPoints() <= SharedData.prefs.getScoreTotalSpace())
            return true;
        else if (SharedData.prefs.isPlaneFourLocked() && Plane.PLANE_4.getOpenPoints() <= SharedData.prefs.getScoreTotalSpace())
            return true;
        else if (SharedData.prefs.isPlaneFiveLocked() && Plane.PLANE_5.getOpenPoints() <= SharedData.prefs.getScoreTotalSpace())
            return true;
        else
            return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizing happens in onStart because the dialog window exists by then; MATCH_PARENT in
            // both directions makes it full screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
