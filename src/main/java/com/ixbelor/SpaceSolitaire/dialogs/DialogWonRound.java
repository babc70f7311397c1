/*
 * Builds the dialog that ends a round within a planet. It reports the round number, the round's
 * score, bonus and time, the planet's place in its solar system, and a bar of the planet's
 * accumulated points against its goal. Values come from SharedData on first creation and from the
 * bundle written by onSaveInstanceState on recreation. Its button closes the dialog and starts a
 * new game in the same activity through the shared game logic. Creating the dialog also refreshes
 * the navigation status.
 */
package com.ixbelor.SpaceSolitaire.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomDialogFragment;
import com.ixbelor.SpaceSolitaire.ui.GameManager;

public class DialogWonRound extends CustomDialogFragment {

    /**
     * Displayed values. All of them except round pass through the bundle across recreation.
     */
    private long score;
    private long bonus;
    private long total;
    private long time;
    private int round;
    private long planetScoreCurrent;
    private long planetScoreGoal;

    private InterstitialAd mInterstitialAd;

    private static String KEY_SCORE = "PREF_KEY_SCORE";
    private static String KEY_BONUS = "BONUS";
    private static String KEY_TOTAL = "TOTAL";
    private static String KEY_TIME = "TIME";
    private static String KEY_ROUND = "ROUND";
    private static String KEY_PLANET_SCORE_CURRENT = "KEY_PLANET_SCORE_CURRENT";
    private static String KEY_PLANET_SCORE_GOAL = "KEY_PLANET_SCORE_GOAL";

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final GameManager activity = ((GameManager) getActivity());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_round, null, false);

        TextView textViewWinRoundNumber = view.findViewById(R.id.round_count_dialog_text);

        TextView textViewRoundScore = view.findViewById(R.id.score_round_dialog);
        TextView textViewRoundTime = view.findViewById(R.id.time_round_dialog);

        TextView textViewPlanetGoal = view.findViewById(R.id.points_goal_planet);
        TextView textViewPlanetCurrent = view.findViewById(R.id.points_current_round);

        TextView textViewRoundBonus = view.findViewById(R.id.bonus_round_dialog);
        TextView textViewPlanetDialogText = view.findViewById(R.id.planet_round_dialog_text);
        TextView textViewPlanetDialogNextRound = view.findViewById(R.id.next_round_dialog_text);

        LinearLayout linearLayoutScores = view.findViewById(R.id.scores_value);
        LinearLayout linearLayoutEmpty = view.findViewById(R.id.empty_value);


        // On recreation, each value comes back from the bundle so the dialog keeps what it first
        // showed. Otherwise it is read from the shared scores and the timer.
        score = savedInstanceState != null && savedInstanceState.containsKey(KEY_SCORE) ?
                savedInstanceState.getLong(KEY_SCORE) : SharedData.scores.getPreBonus();

        bonus = savedInstanceState != null && savedInstanceState.containsKey(KEY_BONUS) ?
                savedInstanceState.getLong(KEY_BONUS) : SharedData.scores.getBonus();

        time = savedInstanceState != null && savedInstanceState.containsKey(KEY_TIME) ?
                savedInstanceState.getLong(KEY_TIME) : SharedData.timer.getWinningTime();

        // The round is read from the preferences every time, never from the bundle.
        round = SharedData.prefs.getCurrentPlanetRound();

        planetScoreGoal = savedInstanceState != null && savedInstanceState.containsKey(KEY_PLANET_SCORE_GOAL) ?
                savedInstanceState.getLong(KEY_PLANET_SCORE_GOAL) : SharedData.scores.getScorePlanetGoal();

        planetScoreCurrent = savedInstanceState != null && savedInstanceState.containsKey(KEY_PLANET_SCORE_CURRENT) ?
                savedInstanceState.getLong(KEY_PLANET_SCORE_CURRENT) : SharedData.scores.getScorePlanetGeneral();

        textViewPlanetGoal.setText(String.valueOf(planetScoreGoal));
        textViewRoundScore.setText(String.valueOf(score));
        textViewRoundBonus.setText(String.valueOf(bonus));
        textViewWinRoundNumber.setText(getString(R.string.round) + " " + round);
        // Shows the one-based planet number out of the system's planet count. The second planet of
        // a five-planet system gives the planet string followed by " 2 of 5".
        textViewPlanetDialogText.setText(getString(R.string.planet) + " " + (SharedData.prefs.getCurrentPlanet().getPositionInSystem()+1) + " of " + SharedData.prefs.getCurrentSolarSystem().getPlanetsCount());
        // time is in seconds, shown as "mm:ss" whatever the time zone. It wraps past an hour:
        // 3725 s shows as "02:05".
        textViewRoundTime.setText(String.format("%02d:%02d", time / 60 % 60, time % 60));

        // The filled and empty parts of the bar get width 0, weighted by the current points and
        // the points still missing, so they share the row in proportion. For example, 250 of 1000
        // points gives weights 250 and 750, and the bar is a quarter filled.
        LinearLayout.LayoutParams scoresParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, planetScoreCurrent);

        // Negative once the goal is passed, then clamped to 0 so the empty part gets no weight.
        int pointsMissing = (int) (planetScoreGoal - planetScoreCurrent);
        if (pointsMissing < 0) pointsMissing = 0;

        LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, pointsMissing);

        // Zero points hide the filled part and give the empty part the full-round shape. A reached
        // goal hides both parts. Any other case shows both with the weights above.
        if (planetScoreCurrent == 0) {
            linearLayoutScores.setVisibility(View.GONE);
            linearLayoutEmpty.setBackgroundResource(R.drawable.shape_progress_empty_full_round);
        } else if (pointsMissing == 0) {
            linearLayoutEmpty.setVisibility(View.GONE);
            linearLayoutScores.setVisibility(View.GONE);
        } else {
            linearLayoutScores.setVisibility(View.VISIBLE);
            linearLayoutScores.setLayoutParams(scoresParams);
            linearLayoutEmpty.setBackgroundResource(R.drawable.shape_progress_empty_part_round);
            linearLayoutEmpty.setLayoutParams(emptyParams);
        }

        builder.setView(view);
        final AlertDialog dialog = builder.create();

        // Closes the dialog and starts the next game in place. Unlike the planet-won dialog's
        // button, this keeps the host activity running.
        textViewPlanetDialogNextRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                SharedData.gameLogic.newGame();
            }
        });

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Refreshes the shared navigation status on each creation, before the dialog is returned.
        SharedData.gameLogic.updateNavigationStatus();
        return applyFlags(dialog);
    }

    /**
     * Saves the displayed values so a recreated dialog reads them back instead of the current
     * shared state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_SCORE, score);
        outState.putLong(KEY_BONUS, bonus);
        outState.putLong(KEY_TOTAL, total);
        outState.putLong(KEY_TIME, time);
        outState.putLong(KEY_PLANET_SCORE_CURRENT, planetScoreCurrent);
        outState.putLong(KEY_PLANET_SCORE_GOAL, planetScoreGoal);
    }

    private AdListener adMobListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            mInterstitialAd.show();
        }

        @Override
        public void onAdFailedToLoad(int i) {

        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdClosed() {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    };
}
