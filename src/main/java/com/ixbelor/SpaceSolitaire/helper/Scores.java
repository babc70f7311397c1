package com.ixbelor.SpaceSolitaire.helper;

import com.ixbelor.SpaceSolitaire.SharedData;

/**
 * The scores of the round being played and of the planet it belongs to.
 */
public class Scores {

    private static final int BONUS_PER_SECOND = 10;

    private long preBonus;
    private long bonus;

    /**
     * The round's score from its moves, never below 0.
     */
    public long getPreBonus() {
        return preBonus;
    }

    public void setPreBonus(long preBonus) {
        this.preBonus = Math.max(0, preBonus);
    }

    public void addPoints(int points) {
        setPreBonus(preBonus + points);
    }

    /**
     * The time bonus, fixed when the round is won.
     */
    public long getBonus() {
        return bonus;
    }

    public long getScorePlanetGoal() {
        return SharedData.prefs.getCurrentPlanet().getNextStepPoints();
    }

    public long getScorePlanetGeneral() {
        return SharedData.prefs.getScoreCurrentPlanet();
    }

    public void reset() {
        preBonus = 0;
        bonus = 0;
    }

    /**
     * Fixes the bonus for the seconds left and adds the round's points to the planet score, the
     * total space score and the spendable score.
     */
    public void addWin(long secondsLeft) {
        bonus = Math.max(0, secondsLeft) * BONUS_PER_SECOND;
        long won = preBonus + bonus;
        Preferences prefs = SharedData.prefs;
        prefs.saveScoreCurrentPlanet(prefs.getScoreCurrentPlanet() + won);
        prefs.saveScoreTotalSpace(prefs.getScoreTotalSpace() + won);
        prefs.saveScorePlanet(prefs.getSavedScore() + won);
    }
}
