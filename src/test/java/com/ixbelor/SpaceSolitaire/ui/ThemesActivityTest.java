/*
 * A Robolectric test of the theme shop: buying with points, cancelling, being refused, and
 * choosing a theme that then appears on face-down cards in a game. setUp saves 45 points, between
 * the star theme's 10 and the abstract theme's 50, so one purchase succeeds and one is refused.
 * Rows are found by their position in the sorted list, with dividers skipped; dialog buttons are
 * pressed on the latest alert dialog.
 */
package com.ixbelor.SpaceSolitaire.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.TestSupport;
import com.ixbelor.SpaceSolitaire.helper.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesActivityTest {

    // Rows after sorting: star (10), space (20), pirate (40), abstract (50), standard.
    private static final int STAR = 0;
    private static final int SPACE = 1;
    private static final int ABSTRACT = 3;
    private static final int STANDARD = 4;

    private Preferences prefs;

    @Before
    public void setUp() {
        TestSupport.reset();
        prefs = new Preferences(RuntimeEnvironment.getApplication());
        // Saved before the activity starts, so the counter shows 45.
        prefs.saveScorePlanet(45);
    }

    private static ThemesActivity start() {
        return Robolectric.buildActivity(ThemesActivity.class).setup().get();
    }

    /**
     * Row 4, the standard theme, is child 8 of the list.
     */
    private static View row(ThemesActivity activity, int row) {
        // Rows and dividers alternate in the list.
        return ((ViewGroup) activity.findViewById(R.id.themes_list_layout)).getChildAt(row * 2);
    }

    private static String points(ThemesActivity activity) {
        return ((TextView) activity.findViewById(R.id.points_count)).getText().toString();
    }

    /**
     * Presses a button on the newest alert dialog, then idles so the effects of the click run
     * before any check.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        TestSupport.idle(0);
    }

    @Test
    public void buyingThenSelectingAThemeShowsItOnFaceDownCards() throws Exception {
        ThemesActivity activity = start();
        assertEquals("45", points(activity));
        assertEquals(View.VISIBLE, row(activity, STANDARD).findViewById(R.id.theme_checkbox).getVisibility());
        TestSupport.screenshot(activity, "themes");

        // The first click on a theme not yet bought asks to buy it; confirming spends 10 of the 45
        // points and marks the theme installed.
        TestSupport.click(row(activity, STAR).findViewById(R.id.frame_theme));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("35", points(activity));
        assertTrue(prefs.isStarThemeOpened());
        assertEquals("Installed", ((TextView) row(activity, STAR).findViewById(R.id.theme_unlock)).getText().toString());

        // A second click on the installed theme selects it, moving the checkbox from the standard
        // row to this one.
        TestSupport.click(row(activity, STAR).findViewById(R.id.frame_theme));
        assertEquals(1, prefs.getCurrentTheme());
        assertEquals(View.VISIBLE, row(activity, STAR).findViewById(R.id.theme_checkbox).getVisibility());
        assertEquals(View.GONE, row(activity, STANDARD).findViewById(R.id.theme_checkbox).getVisibility());
        // A newly started shop still shows 35, so the purchase was saved rather than held only on
        // screen.
        assertEquals("35", points(start()));

        // Built with no intent; the face-down card under this tag must now use the star drawable.
        GameManager game = Robolectric.buildActivity(GameManager.class).setup().get();
        View faceDown = game.findViewById(R.id.game_tableau).findViewWithTag("12:0");
        assertEquals(R.drawable.star, shadowOf(faceDown.getBackground()).getCreatedFromResId());
    }

    @Test
    public void cancelKeepsThePointsAndTooFewPointsAreRefused() {
        ThemesActivity activity = start();
        // The unlock label opens the same buy dialog; cancelling leaves the points and the theme
        // unchanged.
        TestSupport.click(row(activity, SPACE).findViewById(R.id.theme_unlock));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("45", points(activity));
        assertFalse(prefs.isSpaceThemeOpened());

        // The abstract theme costs 50, more than 45, so only the refusal dialog appears and the
        // saved score stays at 45.
        TestSupport.click(row(activity, ABSTRACT).findViewById(R.id.frame_theme));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You do not have enough points", shadowOf(dialog).getTitle().toString());
        assertEquals(45, prefs.getSavedScore());
    }
}
