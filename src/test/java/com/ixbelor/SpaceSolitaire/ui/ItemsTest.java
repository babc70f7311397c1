/*
 * Robolectric tests for the in-game items (undo, hint, shuffle and the time limit) and for the
 * dialog and reward flow shown when one runs out. Most tests start a game, replace the deal with
 * emptyBoard() filled by hand, call render() so the views show that board, then act with tap(pile,
 * index) and clicks and read labels back with text(). Item counts are checked in Preferences,
 * which the game writes as items are spent or rewarded. SharedData.gameLogic and SharedData.timer
 * are static state that the activity drives, so each test reads the board from gameLogic again
 * after acting.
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

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.TestSupport;
import com.ixbelor.SpaceSolitaire.helper.Preferences;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemsTest {

    private Preferences prefs;

    @Before
    public void setUp() {
        TestSupport.reset();
        prefs = new Preferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Every item that runs out uses the same "item_is_over" tag, so this finds the hint dialog and
     * the time-over dialog alike; it returns null when none is added.
     */
    private static DialogFragment itemIsOver(GameManager game) {
        return (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("item_is_over");
    }

    @Test
    public void undoTakesBackOneMoveWithItsScoreWithinTheHistoryLimit() {
        // A history limit of one move lets the second undo show what happens once the history is
        // empty.
        prefs.saveMaxNumberUndos(1);
        GameManager game = TestSupport.startGame();
        Board board = emptyBoard();
        // Card takes suit, rank and face-up flag: a face-down 7 in the stock, and in the first
        // tableau pile a face-down 4 under a face-up ace.
        board.pile(Board.STOCK).add(new Card(0, 7, false));
        board.pile(Board.TABLEAU).add(new Card(0, 4, false));
        board.pile(Board.TABLEAU).add(new Card(1, 1, true));
        game.render();

        // Draws the stock card, then moves the ace at tableau index 1 onto the empty foundation,
        // which has no card and is tapped with -1.
        tap(game, Board.STOCK, 0);
        tap(game, Board.TABLEAU, 1);
        tap(game, Board.FOUNDATION, -1);
        assertEquals("Score 15", text(game, R.id.game_score_text));

        // One undo reverts the ace's move together with the 4 being turned face up, and the score
        // drops from 15 back to 0.
        TestSupport.click(game.findViewById(R.id.game_undo));
        board = SharedData.gameLogic.getBoard();
        assertEquals(2, board.pile(Board.TABLEAU).size());
        assertFalse(board.pile(Board.TABLEAU).get(0).isFaceUp());
        assertEquals("Score 0", text(game, R.id.game_score_text));
        assertEquals("Undo 2", text(game, R.id.game_undo));

        // The stock's draw fell out of a history of one move.
        TestSupport.click(game.findViewById(R.id.game_undo));
        // The waste still holds the drawn card and the undo count stays at 2, so a press with no
        // history left spends nothing.
        assertEquals(1, SharedData.gameLogic.getBoard().pile(Board.WASTE).size());
        assertEquals(2, prefs.getUndoCount());
    }

    @Test
    public void hintMarksACardThatHasALegalMove() {
        GameManager game = TestSupport.startGame();
        Board board = emptyBoard();
        // A single face-up card is the only one that can move, so it is the one the hint must
        // mark.
        board.pile(Board.TABLEAU + 3).add(new Card(2, 1, true));
        game.render();

        TestSupport.click(game.findViewById(R.id.game_hint));
        View hinted = game.findViewById(R.id.game_tableau).findViewWithTag("9:0");
        assertEquals(R.drawable.shape_card_hint, shadowOf(hinted.getBackground()).getCreatedFromResId());
        assertEquals(2, prefs.getHintCount());
    }

    @Test
    public void shufflePutsTheWasteBackIntoTheStock() {
        GameManager game = TestSupport.startGame();
        // A fresh deal leaves 24 cards in the stock, indices 0 to 23, so these taps draw the top
        // card twice.
        tap(game, Board.STOCK, 23);
        tap(game, Board.STOCK, 22);

        TestSupport.click(game.findViewById(R.id.game_shuffle));
        Board board = SharedData.gameLogic.getBoard();
        assertTrue(board.pile(Board.WASTE).isEmpty());
        assertEquals(24, board.pile(Board.STOCK).size());
        assertEquals("Shuffle 2", text(game, R.id.game_shuffle));
    }

    @Test
    public void anItemRunOutOpensItsDialogAndTheVideoGivesTwoMore() throws Exception {
        // With no hints saved, the first press opens the dialog; a controller is kept so the
        // activity can be recreated afterwards.
        prefs.saveHintCount(0);
        ActivityController<GameManager> controller = Robolectric.buildActivity(GameManager.class,
                GameManager.newInstance(RuntimeEnvironment.getApplication())).setup();
        TestSupport.click(controller.get().findViewById(R.id.game_hint));
        // The clock pauses while the dialog is open and runs again once the reward is given.
        assertFalse(SharedData.timer.isRunning());
        // A turned screen rebuilds the dialog of the same item.
        GameManager game = controller.recreate().get();
        // Fetched from the recreated activity, since the fragment manager belongs to the new
        // instance.
        DialogFragment dialog = itemIsOver(game);
        assertEquals("Hint is over", ((TextView) dialog.getDialog().findViewById(R.id.item_is_over_text)).getText().toString());
        TestSupport.screenshot(dialog.getDialog().getWindow().getDecorView(), "hint_is_over");

        // Watching the video adds 2 hints, updates the label and starts RewardActivity, whose
        // extra_key_type is 3 here and 1 for time.
        TestSupport.click(dialog.getDialog().findViewById(R.id.whatch_ad_text));
        assertEquals(2, prefs.getHintCount());
        assertEquals("Hint 2", text(game, R.id.game_hint));
        assertTrue(SharedData.timer.isRunning());
        Intent reward = shadowOf(game).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals(3, reward.getIntExtra("extra_key_type", 0));

        // Built from the popped intent; pressing take_it finishes it.
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class, reward).setup().get();
        assertEquals("+2", text(activity, R.id.reward_value_text));
        TestSupport.screenshot(activity, "reward");
        TestSupport.click(activity.findViewById(R.id.take_it_button));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timeOverOffersTheVideoForAnotherMinute() {
        GameManager game = TestSupport.startGame();
        // Running the clock for 301 seconds brings up the time-over dialog under the same tag.
        idle(301);
        TestSupport.click(itemIsOver(game).getDialog().findViewById(R.id.whatch_ad_text));
        idle(0);

        // The video restarts the clock at one minute, and moves on the board still work.
        assertEquals("01:00", text(game, R.id.game_time_text));
        assertEquals(1, shadowOf(game).getNextStartedActivity().getIntExtra("extra_key_type", 0));
        tap(game, Board.STOCK, 23);
        assertEquals(1, SharedData.gameLogic.getBoard().pile(Board.WASTE).size());
        // Another 60 seconds uses up that minute and shows the dialog again.
        idle(60);
        assertEquals("00:00", text(game, R.id.game_time_text));
        assertTrue(itemIsOver(game).isAdded());
    }
}
