/*
 * Builds the dialog that reports a finished planet, with the round number, score, bonus and time,
 * and a bar of the planet's points against its goal. On first creation the numbers come from
 * SharedData. On recreation they come from the bundle written in onSaveInstanceState, so a rebuilt
 * dialog shows what was first displayed. Its one button opens InnerSpaceActivity for the current
 * solar system and finishes the host activity. Building the dialog also sets the
 * should-show-planet-goal preference and refreshes the shared navigation status.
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
import com.ixbelor.SpaceSolitaire.ui.level.InnerSpaceActivity;

public class DialogWonPlanet extends CustomDialogFragment {

    /**
     * Displayed values. onSaveInstanceState writes all of them except round to the bundle, and
     * onCreateDialog reads them back on recreation.
     */
    private long score;
    private long bonus;
    private long total;
    private long time;
    private int round;
    private long planetScoreCurrent;
    private long planetScoreGoal;

    private InterstitialAd mInterstitialAd;

    /**
     * Bundle keys under which onSaveInstanceState stores the displayed values.
     */
    private static String KEY_SCORE = "PREF_KEY_SCORE";
    private static String KEY_BONUS = "BONUS";
    private static String KEY_TOTAL = "TOTAL";
    private static String KEY_TIME = "TIME";
    private static String KEY_ROUND = "ROUND";
    private static String KEY_PLANET_SCORE_CURRENT = "KEY_PLANET_SCORE_CURRENT";
    private static String KEY_PLANET_SCORE_GOAL = "KEY_PLANET_SCORE_GOAL";

    @SuppressLint("SetTextI18n")
    @NonNull @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final GameManager activity = ((GameManager) getActivity());

        // Runs on every creation, including recreation after a configuration change, so the flag
        // is set again each time the dialog is built.
        SharedData.prefs.saveShouldShowPlanetGoal(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_win, null, false);

        TextView textViewWinRoundNumber = view.findViewById(R.id.round_count_dialog_text);
        TextView textViewWinScore = view.findViewById(R.id.score_win_dialog);
        TextView textViewWinTime = view.findViewById(R.id.time_win_dialog);
        TextView textViewWinBonus = view.findViewById(R.id.bonus_win_dialog);
        TextView textViewWinText = view.findViewById(R.id.win_dialog_text);
        TextView textViewPlanetGoal = view.findViewById(R.id.points_goal_planet);
        TextView textViewPlanetCurrent = view.findViewById(R.id.points_current_round);
        TextView textViewBestScore = view.findViewById(R.id.score_best_win_dialog);
        TextView textViewBestTime = view.findViewById(R.id.time_best_win_dialog);
        TextView textViewBestBonus = view.findViewById(R.id.bonus_best_win_dialog);
        TextView buttonNewGame = view.findViewById(R.id.new_game_win_dialog_text);

        LinearLayout linearLayoutScores = view.findViewById(R.id.scores_value);
        LinearLayout linearLayoutEmpty = view.findViewById(R.id.empty_value);

        // getPositionInSystem is zero-based, so one is added before the suffix is picked: position
        // 0 gives "1st", position 2 gives "3rd" and position 4 gives "5th".
        String ordinalSuffix = "";

        if ((SharedData.prefs.getCurrentPlanet().getPositionInSystem() + 1) == 3)
            ordinalSuffix = "rd";
        else if ((SharedData.prefs.getCurrentPlanet().getPositionInSystem() + 1) == 1)
            ordinalSuffix = "st";
        else if ((SharedData.prefs.getCurrentPlanet().getPositionInSystem() + 1) == 2)
            ordinalSuffix = "nd";
        else
            ordinalSuffix = "th";

        // The heading joins the finish string, the one-based planet number with its suffix and the
        // planet string, for example finish + " 3rd " + planet.
        textViewWinText.setText(getString(R.string.finish) + " " +
                (SharedData.prefs.getCurrentPlanet().getPositionInSystem() + 1) + ordinalSuffix + " "
                + getString(R.string.planet));

        buttonNewGame.setText(getString(R.string.next_planet));

        // When the dialog is recreated with a bundle, each value is read from it; otherwise it is
        // read from the shared score and timer state. A rotation therefore shows the same numbers
        // even if that state has since changed.
        score = savedInstanceState != null && savedInstanceState.containsKey(KEY_SCORE) ?
                savedInstanceState.getLong(KEY_SCORE) : SharedData.scores.getPreBonus();

        bonus = savedInstanceState != null && savedInstanceState.containsKey(KEY_BONUS) ?
                savedInstanceState.getLong(KEY_BONUS) : SharedData.scores.getBonus();

        time = savedInstanceState != null && savedInstanceState.containsKey(KEY_TIME) ?
                savedInstanceState.getLong(KEY_TIME) : SharedData.timer.getWinningTime();

        // The round is not restored from the bundle; it is read from the preferences on every
        // creation.
        round = SharedData.prefs.getCurrentPlanetRound();

        planetScoreGoal = savedInstanceState != null && savedInstanceState.containsKey(KEY_PLANET_SCORE_GOAL) ?
                savedInstanceState.getLong(KEY_PLANET_SCORE_GOAL) : SharedData.scores.getScorePlanetGoal();

        planetScoreCurrent = savedInstanceState != null && savedInstanceState.containsKey(KEY_PLANET_SCORE_CURRENT) ?
                savedInstanceState.getLong(KEY_PLANET_SCORE_CURRENT) : SharedData.scores.getScorePlanetGeneral();

        textViewPlanetGoal.setText(String.valueOf(planetScoreGoal));
        textViewWinScore.setText(String.valueOf(score));
        textViewWinBonus.setText(String.valueOf(bonus));
        textViewWinRoundNumber.setText(getString(R.string.round) + " " + round);
        // time is in seconds, shown as "mm:ss" whatever the time zone. It wraps past an hour:
        // 3725 s shows as "02:05".
        textViewWinTime.setText(String.format("%02d:%02d", time / 60 % 60, time % 60));

        // The bar is two children of width 0 weighted by planetScoreCurrent and pointsMissing, so
        // they split the row in proportion. With a goal of 1000 and 600 points, the weights are
        // 600 and 400 and the bar is 60% filled.
        LinearLayout.LayoutParams scoresParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, planetScoreCurrent);


        // Points past the goal clamp to zero: a goal of 1000 with 1200 points gives -200, which is
        // stored as 0.
        int pointsMissing = (int) (planetScoreGoal - planetScoreCurrent);
        if (pointsMissing < 0) pointsMissing = 0;

        LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, pointsMissing);

        // With no points, the filled part is hidden and the empty part gets the full-round shape.
        // Once the goal is reached, both parts are hidden. Otherwise both show with the weights
        // above, and the empty part gets the part-round shape. The weighted params are applied
        // only in this last case.
        if (planetScoreCurrent == 0) {
            linearLayoutScores.setVisibility(View.GONE);
            linearLayoutEmpty.setBackgroundResource(R.drawable.shape_progress_empty_full_round);
        } else if (pointsMissing == 0){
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

        // Closes the dialog, starts InnerSpaceActivity for the current solar system's index, then
        // finishes the host activity.
        buttonNewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                getActivity().startActivity(InnerSpaceActivity.newInstance(getActivity(), SharedData.prefs.getCurrentSolarSystem().getIndex()));
                getActivity().finish();
            }
        });

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Refreshes the shared navigation status each time the dialog is created, before it is
        // returned for display.
        SharedData.gameLogic.updateNavigationStatus();
        return applyFlags(dialog);
    }

    /**
     * Stores the displayed values so onCreateDialog can restore them on recreation. Round is not
     * stored because it is reread from the preferences.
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
