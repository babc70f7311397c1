/*
 * Robolectric tests for what a won round does to progress: the scores added, which end dialog
 * appears (round, planet or whole system), and the planet, round, system and round counts saved in
 * Preferences. Each test seeds progress, starts a game, and calls win(), which lays out a board
 * one move from done and plays that move. The dialog is then read from the fragment tagged
 * "end_of_round". The default time zone is static JVM state, so setUp replaces it and tearDown
 * puts back the one captured when the test instance was built.
 */
package com.ixbelor.SpaceSolitaire.ui;

import static com.ixbelor.SpaceSolitaire.TestSupport.emptyBoard;
import static com.ixbelor.SpaceSolitaire.TestSupport.idle;
import static com.ixbelor.SpaceSolitaire.TestSupport.tap;
import static com.ixbelor.SpaceSolitaire.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.TestSupport;
import com.ixbelor.SpaceSolitaire.dialogs.DialogWonPlanet;
import com.ixbelor.SpaceSolitaire.dialogs.DialogWonRound;
import com.ixbelor.SpaceSolitaire.dialogs.DialogYouDoneSolarSystem;
import com.ixbelor.SpaceSolitaire.helper.Preferences;
import com.ixbelor.SpaceSolitaire.models.Board;
import com.ixbelor.SpaceSolitaire.models.Card;
import com.ixbelor.SpaceSolitaire.ui.level.InnerSpaceActivity;
import com.ixbelor.SpaceSolitaire.ui.level.NewSolarSystemActivity;
import com.ixbelor.SpaceSolitaire.ui.level.SolarSystemActivity;
import com.ixbelor.SpaceSolitaire.ui.level.types.Planet;
import com.ixbelor.SpaceSolitaire.ui.level.types.SolarSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressTest {

    private Preferences prefs;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TestSupport.reset();
        prefs = new Preferences(RuntimeEnvironment.getApplication());
        // A zone half an hour off UTC: the times a round took show the same there.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Lays all cards on the foundations but the king of clubs, then plays it there.
     */
    private static Dialog win(GameManager game) {
        Board board = emptyBoard();
        // Suits 0 to 2 get ranks 1 to 13 and suit 3 gets 1 to 12: 39 + 12 = 51 cards on the
        // foundations.
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 1; rank <= (suit == 3 ? 12 : 13); rank++) {
                board.pile(Board.FOUNDATION + suit).add(new Card(suit, rank, true));
            }
        }
        board.pile(Board.TABLEAU).add(new Card(3, 13, true));
        game.render();
        // The king's foundation holds 12 cards, so index 11 is its top card, the queen.
        tap(game, Board.TABLEAU, 0);
        tap(game, Board.FOUNDATION + 3, 11);
        assertTrue(SharedData.gameLogic.hasWon());
        // Expects the end dialog to be showing as soon as the winning move returns.
        return endOfRound(game).getDialog();
    }

    private static DialogFragment endOfRound(GameManager game) {
        return (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("end_of_round");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aRoundWonBelowTheGoalAddsItsScoresAndItsButtonDealsTheNextRound() throws Exception {
        GameManager game = TestSupport.startGame();
        // Letting 10 seconds pass makes the dialog show 00:10 and fixes the round score at 10.
        idle(10);
        Dialog dialog = win(game);

        assertTrue(endOfRound(game) instanceof DialogWonRound);
        assertEquals("10", text(dialog, R.id.score_round_dialog));
        assertEquals("2900", text(dialog, R.id.bonus_round_dialog));
        assertEquals("00:10", text(dialog, R.id.time_round_dialog));
        assertEquals("3000", text(dialog, R.id.points_goal_planet));
        TestSupport.screenshot(dialog.getWindow().getDecorView(), "won_round");
        // 10 + 2900 = 2910, added to the planet score, the total space score and the saved score
        // alike.
        assertEquals(2910, prefs.getScoreCurrentPlanet());
        assertEquals(2910, prefs.getScoreTotalSpace());
        assertEquals(2910, prefs.getSavedScore());
        assertEquals(2, prefs.getCurrentPlanetRound());
        SharedData.gameLogic.updateNavigationStatus();
        assertEquals("a rebuilt dialog moves on no further", 2, prefs.getCurrentPlanetRound());

        // The next round deals a new game: 24 cards in the stock and the clock back at 03:00.
        TestSupport.click(dialog.findViewById(R.id.next_round_dialog_text));
        assertEquals(24, SharedData.gameLogic.getBoard().pile(Board.STOCK).size());
        assertEquals("03:00", TestSupport.text(game, R.id.game_time_text));
    }

    @Test
    public void theGoalMetFliesToTheNextPlanetWhoseGoalShowsOnce() throws Exception {
        // 2990 is just under the 3000 goal shown in the test above, so this win meets it.
        prefs.saveScoreCurrentPlanet(2990);
        GameManager game = TestSupport.startGame();
        Dialog dialog = win(game);

        assertTrue(endOfRound(game) instanceof DialogWonPlanet);
        assertEquals("You finished the 1st planet", text(dialog, R.id.win_dialog_text));
        assertEquals("00:00", text(dialog, R.id.time_win_dialog));
        TestSupport.screenshot(dialog.getWindow().getDecorView(), "won_planet");
        // Flying on resets the round to 1 and the planet score to 0, and records that the first
        // planet took 1 round.
        assertEquals(Planet.XOMOIVIS, prefs.getCurrentPlanet());
        assertEquals(1, prefs.getCurrentPlanetRound());
        assertEquals(0, prefs.getScoreCurrentPlanet());
        assertEquals(1, prefs.getPlanetRoundsCount(Planet.ADRANOPE.getPrefsKeyRoundCounts()));

        // Starts InnerSpaceActivity and finishes the game.
        TestSupport.click(dialog.findViewById(R.id.new_game_win_dialog_text));
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(InnerSpaceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(game.isFinishing());

        // The next game start shows the new goal once and clears the flag that asked for it.
        TestSupport.startGame();
        assertEquals("Planet goal: 5000 points", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isShouldShowPlanetGoal());
    }

    @Test
    public void theLastPlanetOfASystemSumsItUpAndOpensTheNextSystem() throws Exception {
        // Last planet of its system, on round 3, just under its goal, with the first planet's
        // count seeded as 2.
        prefs.saveCurrentPlanet(Planet.MIZORIA);
        prefs.saveCurrentPlanetRound(3);
        prefs.saveScoreCurrentPlanet(12990);
        prefs.savePlanetRoundsCount(Planet.ADRANOPE.getPrefsKeyRoundCounts(), 2);
        GameManager game = TestSupport.startGame();
        Dialog dialog = win(game);

        assertTrue(endOfRound(game) instanceof DialogYouDoneSolarSystem);
        assertEquals("ARIEN SYSTEM", text(dialog, R.id.solar_system_name));
        RecyclerView planets = dialog.findViewById(R.id.planets_list_dialog_done);
        assertEquals(4, planets.getAdapter().getItemCount());
        TestSupport.screenshot(dialog.getWindow().getDecorView(), "system_done");
        // Row 0 shows the seeded 2, and row 3 shows 3, the round on which the last planet was won.
        assertEquals("2", ((TextView) planets.getChildAt(0).findViewById(R.id.value_r)).getText().toString());
        assertEquals("3", ((TextView) planets.getChildAt(3).findViewById(R.id.value_r)).getText().toString());
        assertEquals(SolarSystem.ANCERA, prefs.getCurrentSolarSystem());
        assertEquals(Planet.CAENOV, prefs.getCurrentPlanet());

        // Each button only starts an intent: a view for rating, a chooser wrapping ACTION_SEND for
        // sharing, and the next system's intro.
        TestSupport.click(dialog.findViewById(R.id.rating_dialog_done_text));
        Intent rate = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=com.ixbelor.SpaceSolitaire"));
        TestSupport.click(dialog.findViewById(R.id.share_dialog_done_text));
        Intent share = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        TestSupport.click(dialog.findViewById(R.id.next_system_dialog_done_text));
        assertEquals(NewSolarSystemActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // A fresh systems screen reads the saved system, so the next one is now enabled while the
        // one after stays locked.
        SolarSystemActivity systems = Robolectric.buildActivity(SolarSystemActivity.class).setup().get();
        assertTrue(systems.findViewById(R.id.ll_gyaception).isEnabled());
        assertFalse(systems.findViewById(R.id.ll_cezino).isEnabled());
    }

    @Test
    public void afterTheLastSystemThePlayerStaysWhereItIsWithRoundsKeptApartFromItsNamesake() {
        // Puts the player on the last planet of THUBAN with its goal met, and gives the planet of
        // the similar name a count of 4.
        prefs.saveCurrentSolarSystem(SolarSystem.THUBAN);
        prefs.saveCurrentPlanet(Planet.HUETHEA_T);
        prefs.saveScoreCurrentPlanet(Planet.HUETHEA_T.getNextStepPoints());
        prefs.savePlanetRoundsCount(Planet.HUETHEA.getPrefsKeyRoundCounts(), 4);
        win(TestSupport.startGame());

        // The two planets keep their counts under different keys: 4 stays as it was and 1 is the
        // new win.
        assertEquals(4, prefs.getPlanetRoundsCount(Planet.HUETHEA.getPrefsKeyRoundCounts()));
        assertEquals(1, prefs.getPlanetRoundsCount(Planet.HUETHEA_T.getPrefsKeyRoundCounts()));
        assertEquals(SolarSystem.THUBAN, prefs.getCurrentSolarSystem());
        assertEquals(Planet.HUETHEA_T, prefs.getCurrentPlanet());
        assertEquals(1, prefs.getCurrentPlanetRound());
        assertEquals(0, prefs.getScoreCurrentPlanet());
    }
}
