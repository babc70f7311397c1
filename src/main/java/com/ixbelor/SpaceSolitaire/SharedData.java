package com.ixbelor.SpaceSolitaire;

import android.content.Context;
import android.widget.Toast;

import com.ixbelor.SpaceSolitaire.helper.BackgroundSound;
import com.ixbelor.SpaceSolitaire.helper.GameLogic;
import com.ixbelor.SpaceSolitaire.helper.Preferences;
import com.ixbelor.SpaceSolitaire.helper.Scores;
import com.ixbelor.SpaceSolitaire.helper.Timer;

import java.util.Locale;

/**
 * State shared by the screens of the app. CustomAppCompatActivity sets prefs and the sound up,
 * GameManager sets the game's logic, scores and timer.
 */
public class SharedData {

    public static final String GAME = "game";
    public static final String ACHIEVEMENTS_DIALOG = "achievements_dialog";
    public static final String SETTINGS_DIALOG = "settings_dialog";

    public static Preferences prefs;
    public static GameLogic gameLogic;
    public static Scores scores;
    public static Timer timer;
    public static BackgroundSound backgroundSound;

    /**
     * While set, Timer.save() keeps nothing.
     */
    public static boolean stopUiUpdates;

    public static String stringFormat(String text) {
        return String.format(Locale.getDefault(), "%s", text);
    }

    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
