/*
 * Keeps the game clock and the remaining-time budget for one round, and moves them to and from
 * SharedData.prefs so a round survives leaving the game. reset starts a fresh round, save stores
 * the state when play stops, and load restores it, shifting the start by the time spent away; both
 * reset and load then send message 0 to handlerTimer. Once setWinningTime freezes the clock,
 * getCurrentTime reports that frozen value instead of the running one.
 */
package com.ixbelor.SpaceSolitaire.helper;

import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.handler.HandlerTimer;
import com.ixbelor.SpaceSolitaire.ui.GameManager;

public class Timer {

    private long currentTime;

    private long startTime;

    private long winningTime;

    /**
     * Set to 300 on the planet with ordinal 0 in round 1, and to 180 on every other round; see
     * reset.
     */
    private long availableTime;

    public HandlerTimer handlerTimer;

    private boolean running;

    public Timer(GameManager gameManager) {
        handlerTimer = new HandlerTimer(gameManager);
    }

    public long getCurrentTime() {
        // winningTime equals DEFAULT_WINNING_TIME until setWinningTime copies currentTime into it,
        // so a won round keeps reporting its final time.
        return winningTime != Preferences.DEFAULT_WINNING_TIME ? winningTime : currentTime;
    }

    public void setCurrentTime(long time) {
        currentTime = time;
    }

    public long getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(long availableTime) {
        this.availableTime = availableTime;
    }

    public void save() {
        // While UI updates are stopped nothing is stored, and running keeps its value.
        if (SharedData.stopUiUpdates) {
            return;
        }

        running = false;

        // An unfinished round stores when it stopped so load can subtract the pause; a won round
        // needs only its frozen time.
        if(!SharedData.gameLogic.hasWon()) {
            SharedData.prefs.saveEndTime(System.currentTimeMillis());
            SharedData.prefs.saveAvailableTime(availableTime);
            SharedData.prefs.saveStartTime(startTime);
        } else {
            SharedData.prefs.saveWinningTime(winningTime);
        }
    }

    public void load() {
        running = true;
        // Moves the start forward by the pause so elapsed time carries on: saved start 1000, saved
        // end 5000 and now 9000 give 5000, and 9000 - 5000 = 4000 matches the 5000 - 1000 played
        // before.
        this.startTime = SharedData.prefs.getSavedStartTime() + System.currentTimeMillis() - SharedData.prefs.getSavedEndTime();
        this.availableTime = SharedData.prefs.getSavedAvailableTime();
        this.winningTime = SharedData.prefs.getSavedWinningTime();
        handlerTimer.sendEmptyMessage(0);
    }

    public void reset() {
        running = true;
        SharedData.prefs.saveStartTime(System.currentTimeMillis());
        SharedData.prefs.saveEndTime(System.currentTimeMillis());
        // The same budget rule is worked out again for the field below, so both must be changed
        // together.
        SharedData.prefs.saveAvailableTime(SharedData.prefs.getCurrentPlanet().ordinal() == 0 && SharedData.prefs.getCurrentPlanetRound() == 1 ? 300 : 180);
        SharedData.prefs.saveWinningTime(Preferences.DEFAULT_WINNING_TIME);
        winningTime = Preferences.DEFAULT_WINNING_TIME;
        this.startTime = System.currentTimeMillis();
        this.currentTime = 0;
        this.availableTime = SharedData.prefs.getCurrentPlanet().ordinal() == 0 && SharedData.prefs.getCurrentPlanetRound() == 1 ? 300 : 180;
        handlerTimer.sendEmptyMessage(0);
    }

    public boolean isRunning() {
        return running;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setWinningTime() {
        this.winningTime = currentTime;
    }

    public long getWinningTime() {
        return winningTime;
    }

    public void setStartTime(long start) {
        this.startTime = start;
    }

}
