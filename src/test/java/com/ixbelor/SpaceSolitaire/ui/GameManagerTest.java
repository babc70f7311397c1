/*
 * Robolectric tests that drive the game screen by tapping card views found by their "pile:index"
 * tags and by clicking its buttons. They check the board, the clock text, the score text and the
 * dialogs. TestSupport.reset clears SharedData's statics before each test, so no game state
 * carries over. idle moves the main looper's clock forward, which drives the round's countdown;
 * pause and resume come from the activity controller.
 */
package com.ixbelor.SpaceSolitaire.ui;

import static com.ixbelor.SpaceSolitaire.TestSupport.emptyBoard;
import static com.ixbelor.SpaceSolitaire.TestSupport.idle;
import static com.ixbelor.SpaceSolitaire.TestSupport.tap;
import static com.ixbelor.SpaceSolitaire.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.TestSupport;
import com.ixbelor.SpaceSolitaire.models.Board;
import com.ixbelor.SpaceSolitaire.models.Card;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes screenshot draw real pixels into the saved PNG files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameManagerTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static String time(GameManager game) {
        return text(game, R.id.game_time_text);
    }

    @Test
    public void aRoundDealsDrawsFromTheStockAndItsClockSkipsThePause() throws Exception {
        ActivityController<GameManager> controller = Robolectric.buildActivity(GameManager.class,
                GameManager.newInstance(RuntimeEnvironment.getApplication())).setup();
        GameManager game = controller.get();
        Board board = SharedData.gameLogic.getBoard();
        // A round starts with five minutes, and the last pile, PILES - 1, holds 7 cards after the
        // deal.
        assertEquals("05:00", time(game));
        assertEquals(7, board.pile(Board.PILES - 1).size());

        // The full stock's top card has index 23, so that is the tag the tap must use.
        tap(game, Board.STOCK, 23);
        assertEquals(23, board.pile(Board.STOCK).size());
        Card turned = board.pile(Board.WASTE).get(0);
        // After the draw, render must show the turned card's label on the top row's view tagged
        // "1:0".
        assertEquals(turned.getLabel(), ((TextView) game.findViewById(R.id.game_top_row).findViewWithTag("1:0")).getText().toString());

        // Ten seconds bring the clock to 04:50. The 30 seconds spent paused must not count,
        // idle(0) runs the work posted on resume, and five more seconds give 04:45.
        idle(10);
        assertEquals("04:50", time(game));
        controller.pause();
        idle(30);
        controller.resume();
        idle(0);
        assertEquals("04:50", time(game));
        idle(5);
        assertEquals("04:45", time(game));
        TestSupport.screenshot(game, "game_round");
    }

    @Test
    public void cardsMoveByTapAndTapOnlyWhereTheRulesAllow() throws Exception {
        GameManager game = TestSupport.startGame();
        // Clears the dealt cards and lays a fixed position; render must run again so that the tags
        // point at the new cards.
        Board board = emptyBoard();
        board.pile(Board.TABLEAU).add(new Card(0, 4, false));
        board.pile(Board.TABLEAU).add(new Card(0, 12, true));      // queen of spades
        board.pile(Board.TABLEAU + 1).add(new Card(3, 13, true));  // king of clubs
        board.pile(Board.TABLEAU + 2).add(new Card(1, 13, true));  // king of hearts
        board.pile(Board.FOUNDATION).add(new Card(1, 11, true));   // jack of hearts
        game.render();

        // The first tap selects the Queen of spades and the second targets the King of clubs. Both
        // are black, so both pile sizes stay the same.
        tap(game, Board.TABLEAU, 1);
        tap(game, Board.TABLEAU + 1, 0);
        assertEquals(2, board.pile(Board.TABLEAU).size());
        assertEquals(1, board.pile(Board.TABLEAU + 1).size());

        // The Queen goes onto the red King. The face-down 4 of spades is then turned up, which
        // scores 5 although tableau-to-tableau moves score 0.
        tap(game, Board.TABLEAU, 1);
        TestSupport.screenshot(game, "game_selected");
        tap(game, Board.TABLEAU + 2, 0);
        assertEquals(2, board.pile(Board.TABLEAU + 2).size());
        assertTrue(board.pile(Board.TABLEAU).get(0).isFaceUp());
        assertEquals("Score 5", text(game, R.id.game_score_text));

        // Moving the Jack of hearts off the foundation costs 15, which would make 5 - 15 = -10.
        tap(game, Board.FOUNDATION, 0);
        tap(game, Board.TABLEAU + 2, 1);
        assertEquals(3, board.pile(Board.TABLEAU + 2).size());
        assertEquals("the score stays at 0, not 5 - 15", "Score 0", text(game, R.id.game_score_text));
    }

    @Test
    public void atZeroTheClockStopsMovesAreRefusedAndTimeOverOpensOnce() {
        GameManager game = TestSupport.startGame();
        // 301 seconds run past five minutes, so the clock must stop at 00:00 and open the dialog
        // tagged "item_is_over".
        idle(301);
        assertEquals("00:00", time(game));
        DialogFragment timeOver = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("item_is_over");
        assertEquals("Time is over", ((TextView) timeOver.getDialog().findViewById(R.id.item_is_over_text)).getText().toString());

        // Once time is over, a tap on the stock is ignored and the waste stays empty.
        tap(game, Board.STOCK, 23);
        assertTrue(SharedData.gameLogic.getBoard().pile(Board.WASTE).isEmpty());

        // After the dialog is dismissed, ten more seconds must not open it again.
        timeOver.dismiss();
        idle(10);
        assertNull(game.getSupportFragmentManager().findFragmentByTag("item_is_over"));
    }

    @Test
    public void newGameAsksFirstAndOnlyItsOkDealsAnew() {
        GameManager game = TestSupport.startGame();
        Board board = SharedData.gameLogic.getBoard();
        // One draw leaves a card on the waste; that card shows whether the dialog's buttons dealt
        // again or not.
        tap(game, Board.STOCK, 23);

        TestSupport.click(game.findViewById(R.id.game_new));
        DialogFragment dialog = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("new_game");
        // The go_to_menu_warning_button click leaves the board as it was. The
        // resume_warning_button click deals anew, without closing the screen.
        TestSupport.click(dialog.getDialog().findViewById(R.id.go_to_menu_warning_button));
        assertEquals(1, board.pile(Board.WASTE).size());

        TestSupport.click(game.findViewById(R.id.game_new));
        dialog = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("new_game");
        TestSupport.click(dialog.getDialog().findViewById(R.id.resume_warning_button));
        assertTrue(board.pile(Board.WASTE).isEmpty());
        assertEquals(24, board.pile(Board.STOCK).size());
        assertFalse(game.isFinishing());
    }

    @Test
    public void backGoesHome() {
        GameManager game = TestSupport.startGame();
        TestSupport.click(game.findViewById(R.id.game_back));
        // Back must start HomeActivity and finish this screen.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(game.isFinishing());
    }
}
