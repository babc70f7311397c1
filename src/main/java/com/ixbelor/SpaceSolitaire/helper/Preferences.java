/*
 * Wraps one private SharedPreferences file in typed getters and setters for navigation, clock,
 * scores, items, settings, themes and planes. Each getter supplies the value a fresh install sees,
 * and each setter writes its key through its own editor. GameLogic, Scores and the dialogs reach
 * it through SharedData.prefs.
 */
package com.ixbelor.SpaceSolitaire.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixbelor.SpaceSolitaire.ui.level.types.Planet;
import com.ixbelor.SpaceSolitaire.ui.level.types.SolarSystem;

/**
 * Everything the app keeps between starts, on SharedPreferences.
 */
public class Preferences {

    /**
     * The "not won" marker of the winning time.
     */
    public static final long DEFAULT_WINNING_TIME = 0;

    private static final String PREFS_NAME = "space_solitaire";
    /**
     * Starting count of undos, hints and shuffles before any count is saved.
     */
    private static final int DEFAULT_ITEM_COUNT = 3;

    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void putInt(String key, int value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after a save already sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    private void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /* ---------- Navigation ---------- */

    public Planet getCurrentPlanet() {
        // Stored as an ordinal and mapped back through Planet.fromOrdinal; a fresh install starts
        // on ADRANOPE.
        return Planet.fromOrdinal(prefs.getInt("current_planet", Planet.ADRANOPE.ordinal()));
    }

    public void saveCurrentPlanet(Planet planet) {
        putInt("current_planet", planet.ordinal());
    }

    public int getCurrentPlanetRound() {
        // Rounds are counted from 1; GameLogic sets it back to 1 when a planet's goal is met.
        return prefs.getInt("current_planet_round", 1);
    }

    public void saveCurrentPlanetRound(int round) {
        putInt("current_planet_round", round);
    }

    public SolarSystem getCurrentSolarSystem() {
        // Stored as an ordinal like the planet; a fresh install starts in ARIEN.
        return SolarSystem.fromOrdinal(prefs.getInt("current_solar_system", SolarSystem.ARIEN.ordinal()));
    }

    public void saveCurrentSolarSystem(SolarSystem solarSystem) {
        putInt("current_solar_system", solarSystem.ordinal());
    }

    public int getPlanetRoundsCount(String key) {
        // The key comes from Planet.getPrefsKeyRoundCounts; the value stays 0 until GameLogic
        // stores the rounds taken when the planet's goal is met.
        return prefs.getInt(key, 0);
    }

    public void savePlanetRoundsCount(String key, int rounds) {
        putInt(key, rounds);
    }

    public void saveCurrentGame(int game) {
        putInt("current_game", game);
    }

    public boolean isShouldShowPlanetGoal() {
        // Defaults to false, so the planet goal is not flagged for showing until true is saved.
        return prefs.getBoolean("should_show_planet_goal", false);
    }

    public void saveShouldShowPlanetGoal(boolean show) {
        putBoolean("should_show_planet_goal", show);
    }

    public boolean isFirstStart() {
        // Both first-start flags default to true until saved otherwise.
        return prefs.getBoolean("first_start", true);
    }

    public void putFirstStart(boolean firstStart) {
        putBoolean("first_start", firstStart);
    }

    public boolean isFirstEntrance() {
        return prefs.getBoolean("first_entrance", true);
    }

    public void saveFirstEntrance(boolean firstEntrance) {
        putBoolean("first_entrance", firstEntrance);
    }

    /* ---------- Clock ---------- */

    public long getSavedStartTime() {
        // Clock values default to 0 when never saved.
        return prefs.getLong("start_time", 0);
    }

    public void saveStartTime(long time) {
        putLong("start_time", time);
    }

    public long getSavedEndTime() {
        return prefs.getLong("end_time", 0);
    }

    public void saveEndTime(long time) {
        putLong("end_time", time);
    }

    public long getSavedAvailableTime() {
        // Seconds the round may last; onRewarded adds 60 to it for a time reward.
        return prefs.getLong("available_time", 0);
    }

    public void saveAvailableTime(long time) {
        putLong("available_time", time);
    }

    public long getSavedWinningTime() {
        // Returns DEFAULT_WINNING_TIME, the not-won marker, until a winning time is saved.
        return prefs.getLong("winning_time", DEFAULT_WINNING_TIME);
    }

    public void saveWinningTime(long time) {
        putLong("winning_time", time);
    }

    /* ---------- Scores ---------- */

    /**
     * The spendable score: wins add to it, themes are bought with it.
     */
    public long getSavedScore() {
        return prefs.getLong("saved_score", 0);
    }

    public void saveScorePlanet(long score) {
        // Writes the same key getSavedScore reads, the spendable score; Scores.addWin adds each
        // won round to it.
        putLong("saved_score", score);
    }

    /**
     * Points won on the current planet so far.
     */
    public long getScoreCurrentPlanet() {
        return prefs.getLong("score_current_planet", 0);
    }

    public void saveScoreCurrentPlanet(long score) {
        // GameLogic resets it to 0 once the planet's goal is met.
        putLong("score_current_planet", score);
    }

    public long getScoreTotalSpace() {
        // Running total of every won round, added to by Scores.addWin.
        return prefs.getLong("score_total_space", 0);
    }

    public void saveScoreTotalSpace(long score) {
        putLong("score_total_space", score);
    }

    /* ---------- Items and settings ---------- */

    public int getUndoCount() {
        // Item counts start at DEFAULT_ITEM_COUNT; GameLogic spends one per use and adds 2 per
        // rewarded ad.
        return prefs.getInt("undo_count", DEFAULT_ITEM_COUNT);
    }

    public void saveUndoCount(int count) {
        putInt("undo_count", count);
    }

    public int getHintCount() {
        return prefs.getInt("hint_count", DEFAULT_ITEM_COUNT);
    }

    public void saveHintCount(int count) {
        putInt("hint_count", count);
    }

    public int getShuffleCount() {
        return prefs.getInt("shuffle_count", DEFAULT_ITEM_COUNT);
    }

    public void saveShuffleCount(int count) {
        putInt("shuffle_count", count);
    }

    public int getSavedMaxNumberUndos() {
        // Caps the undo history GameLogic keeps: 20 when never saved, and 0 leaves no snapshot.
        return prefs.getInt("max_number_undos", 20);
    }

    public void saveMaxNumberUndos(int number) {
        putInt("max_number_undos", number);
    }

    public boolean getSavedSoundEnabled() {
        // Sound is on by default; BackgroundSound starts or stops the music from this value.
        return prefs.getBoolean("sound_enabled", true);
    }

    public void setSavedSoundEnabled(boolean enabled) {
        putBoolean("sound_enabled", enabled);
    }

    /* ---------- Themes ---------- */

    public int getCurrentTheme() {
        // Theme 0 is used until another is saved.
        return prefs.getInt("current_theme", 0);
    }

    public void saveCurrentTheme(int theme) {
        putInt("current_theme", theme);
    }

    public boolean isStarThemeOpened() {
        // Themes start closed, and these setters can only open them.
        return prefs.getBoolean("star_theme_opened", false);
    }

    public void setStarThemeOpened() {
        putBoolean("star_theme_opened", true);
    }

    public boolean isSpaceThemeOpened() {
        return prefs.getBoolean("space_theme_opened", false);
    }

    public void setSpaceThemeOpened() {
        putBoolean("space_theme_opened", true);
    }

    public boolean isAbstractThemeOpened() {
        return prefs.getBoolean("abstract_theme_opened", false);
    }

    public void setAbstractThemeOpened() {
        putBoolean("abstract_theme_opened", true);
    }

    public boolean isPirateThemeOpened() {
        return prefs.getBoolean("pirate_theme_opened", false);
    }

    public void setPirateThemeOpened() {
        putBoolean("pirate_theme_opened", true);
    }

    /* ---------- Rockets ---------- */

    public int getCurrentPlaneNumber() {
        // -1 means no plane is in use, so DialogAchievements marks no row NOW until one is taken.
        return prefs.getInt("current_plane", -1);
    }

    public void saveCurrentPlaneNumber(int plane) {
        putInt("current_plane", plane);
    }

    public boolean isPlaneOneLocked() {
        // Each plane starts locked; the put methods take the locked flag itself, so passing false
        // unlocks.
        return prefs.getBoolean("plane_1_locked", true);
    }

    public void putPlaneOne(boolean locked) {
        putBoolean("plane_1_locked", locked);
    }

    public boolean isPlaneTwoLocked() {
        return prefs.getBoolean("plane_2_locked", true);
    }

    public void putPlaneTwo(boolean locked) {
        putBoolean("plane_2_locked", locked);
    }

    public boolean isPlaneThreeLocked() {
        return prefs.getBoolean("plane_3_locked", true);
    }

    public void putPlaneThree(boolean locked) {
        putBoolean("plane_3_locked", locked);
    }

    public boolean isPlaneFourLocked() {
        return prefs.getBoolean("plane_4_locked", true);
    }

    public void putPlaneFour(boolean locked) {
        putBoolean("plane_4_locked", locked);
    }

    public boolean isPlaneFiveLocked() {
        return prefs.getBoolean("plane_5_locked", true);
    }

    public void putPlaneFive(boolean locked) {
        putBoolean("plane_5_locked", locked);
    }
}
