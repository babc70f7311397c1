package com.ixbelor.SpaceSolitaire;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.models.Board;
import com.ixbelor.SpaceSolitaire.ui.GameManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Shared test set-up: a fresh SharedData for each test, media the player can open, screenshots.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() {
        SharedData.prefs = null;
        SharedData.gameLogic = null;
        SharedData.scores = null;
        SharedData.timer = null;
        SharedData.backgroundSound = null;
        SharedData.stopUiUpdates = false;
        // A long piece: the shadow player's looping would otherwise flood a looper idled for minutes.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(36_000_000, 0));
    }

    /**
     * Clicks the view and runs what the click posted, as ButterKnife's click debouncing needs.
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static GameManager startGame() {
        return Robolectric.buildActivity(GameManager.class,
                GameManager.newInstance(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Clears the game's board, for a test to lay its own cards; render() shows them.
     */
    public static Board emptyBoard() {
        Board board = SharedData.gameLogic.getBoard();
        for (int i = 0; i < Board.PILES; i++) {
            board.pile(i).clear();
        }
        return board;
    }

    /**
     * Taps the card at index of pile on the game screen (index -1: the empty pile).
     */
    public static void tap(GameManager game, int pile, int index) {
        click(game.getWindow().getDecorView().findViewWithTag(pile + ":" + index));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper with the clock moved on by the given seconds.
     */
    public static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Draws the view into target/screenshots/NAME.png (or under -Dscreenshot.dir) and returns the file.
     */
    public static File screenshot(View view, String name) throws IOException {
        ShadowLooper.idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static File screenshot(Activity activity, String name) throws IOException {
        return screenshot(activity.getWindow().getDecorView(), name);
    }
}
