package com.ixbelor.SpaceSolitaire.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.helper.Timer;
import com.ixbelor.SpaceSolitaire.ui.GameManager;

/**
 * The game's clock tick. Message 0 updates the current time and the time left on the screen, and
 * ticks again a second later while the clock runs and time is left.
 */
public class HandlerTimer extends Handler {

    private final GameManager gameManager;

    public HandlerTimer(GameManager gameManager) {
        super(Looper.getMainLooper());
        this.gameManager = gameManager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) {
            return;
        }
        // One tick chain at a time, however often the clock is started.
        removeMessages(0);
        Timer timer = SharedData.timer;
        if (!timer.isRunning() || SharedData.gameLogic.hasWon() || gameManager.isFinishing()) {
            return;
        }
        long seconds = (System.currentTimeMillis() - timer.getStartTime()) / 1000;
        timer.setCurrentTime(Math.min(seconds, timer.getAvailableTime()));
        long timeLeft = timer.getAvailableTime() - timer.getCurrentTime();
        gameManager.updateTime(timeLeft);
        if (timeLeft > 0) {
            sendEmptyMessageDelayed(0, 1000);
        } else {
            SharedData.gameLogic.onTimeOver();
        }
    }
}
