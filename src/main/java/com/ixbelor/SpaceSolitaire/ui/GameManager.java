/*
 * Hosts one Klondike round on screen. onCreate puts new Scores, Timer and GameLogic objects into
 * SharedData's static fields and then starts a game; the timer is saved on pause and loaded on
 * resume. render rebuilds every card view from the board, tagging each "pile:index". Each tap is
 * passed back to GameLogic, which keeps the selection and hint state. The public show and update
 * methods are the hooks through which dialogs, toasts and the clock text reach the screen.
 */
package com.ixbelor.SpaceSolitaire.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomAppCompatActivity;
import com.ixbelor.SpaceSolitaire.dialogs.DialogStartNewGame;
import com.ixbelor.SpaceSolitaire.helper.GameLogic;
import com.ixbelor.SpaceSolitaire.helper.Scores;
import com.ixbelor.SpaceSolitaire.helper.Timer;
import com.ixbelor.SpaceSolitaire.models.Board;
import com.ixbelor.SpaceSolitaire.models.Card;

import java.util.List;
import java.util.Locale;

/**
 * The game screen: one Klondike round against the clock. Each card view is tagged "pile:index"
 * (index -1 for an empty pile).
 */
public class GameManager extends CustomAppCompatActivity implements View.OnClickListener {

    /**
     * Indexed by SharedData.prefs.getCurrentTheme() to draw face-down cards, so theme ids must run
     * from 0 to 4 in this order.
     */
    private static final int[] THEME_BACKS = {R.drawable.standart, R.drawable.star, R.drawable.space,
            R.drawable.abstract_theme, R.drawable.pirate};

    private TextView mTextViewTime;
    private TextView mTextViewScore;
    private TextView mTextViewPlanet;
    private Button mButtonUndo;
    private Button mButtonHint;
    private Button mButtonShuffle;
    private LinearLayout mTopRow;
    private LinearLayout mTableau;

    public static Intent newInstance(Context context) {
        return new Intent(context, GameManager.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        mTextViewTime = findViewById(R.id.game_time_text);
        mTextViewScore = findViewById(R.id.game_score_text);
        mTextViewPlanet = findViewById(R.id.game_planet_text);
        mButtonUndo = findViewById(R.id.game_undo);
        mButtonHint = findViewById(R.id.game_hint);
        mButtonShuffle = findViewById(R.id.game_shuffle);
        mTopRow = findViewById(R.id.game_top_row);
        mTableau = findViewById(R.id.game_tableau);
        // All five buttons share this activity as listener; onClick tells them apart by view id.
        for (int id : new int[]{R.id.game_undo, R.id.game_hint, R.id.game_shuffle, R.id.game_new, R.id.game_back}) {
            findViewById(id).setOnClickListener(this);
        }
        // Each onCreate replaces the shared scores, timer and logic, so a recreated screen starts
        // a fresh round. newGame is called only after all three objects exist.
        SharedData.scores = new Scores();
        SharedData.timer = new Timer(this);
        SharedData.gameLogic = new GameLogic(this);
        SharedData.gameLogic.newGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeGame();
    }

    @Override
    protected void onPause() {
        // The timer is saved before the activity pauses. GameManagerTest checks that time spent
        // paused does not come off the clock.
        pauseGame();
        super.onPause();
    }

    public void pauseGame() {
        SharedData.timer.save();
    }

    public void resumeGame() {
        SharedData.timer.load();
    }

    public boolean isRewardedVideoLoaded() {
        return SharedData.gameLogic.isRewardedVideoLoaded();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.game_undo) {
            SharedData.gameLogic.undo();
        } else if (id == R.id.game_hint) {
            SharedData.gameLogic.hint();
        } else if (id == R.id.game_shuffle) {
            SharedData.gameLogic.shuffle();
        } else if (id == R.id.game_new) {
            // New game only opens a confirmation dialog; GameManagerTest shows the deal happens
            // only through that dialog's confirming button.
            new DialogStartNewGame().show(getSupportFragmentManager(), "new_game");
        } else if (id == R.id.game_back) {
            // finish removes this screen, so going back from home does not return to the abandoned
            // round.
            startActivity(HomeActivity.newInstance(this));
            finish();
        }
    }

    public void showItemIsOver(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), "item_is_over");
    }

    public void showEndOfRound(DialogFragment dialog) {
        // The end-of-round dialog cannot be cancelled, so neither the back key nor a tap outside
        // it can close it.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "end_of_round");
    }

    /**
     * Shows the planet's goal once after a new planet is reached.
     */
    public void showPlanetGoal() {
        // The flag is cleared before the toast is shown, so the goal appears once per new planet,
        // not on every call.
        if (SharedData.prefs.isShouldShowPlanetGoal()) {
            SharedData.prefs.saveShouldShowPlanetGoal(false);
            SharedData.showToast(getString(R.string.planet_goal, SharedData.scores.getScorePlanetGoal()), this);
        }
    }

    public void updateTime(long secondsLeft) {
        // For example, secondsLeft 125 gives "02:05". Locale.US keeps the digits Western whatever
        // the device locale is.
        mTextViewTime.setText(String.format(Locale.US, "%02d:%02d", secondsLeft / 60, secondsLeft % 60));
    }

    /**
     * Draws the board, the score, the planet and round, and the item counts.
     */
    public void render() {
        Board board = SharedData.gameLogic.getBoard();
        mTextViewScore.setText(getString(R.string.score) + " " + SharedData.scores.getPreBonus());
        mTextViewPlanet.setText(SharedData.prefs.getCurrentPlanet().getPlanetName() + " · "
                + getString(R.string.round) + " " + SharedData.prefs.getCurrentPlanetRound());
        mButtonUndo.setText(getString(R.string.undo) + " " + SharedData.prefs.getUndoCount());
        mButtonHint.setText(getString(R.string.hint) + " " + SharedData.prefs.getHintCount());
        mButtonShuffle.setText(getString(R.string.shuffle) + " " + SharedData.prefs.getShuffleCount());

        // Every render discards all old views and their listeners and rebuilds them from the
        // board, so nothing on screen keeps stale state.
        mTopRow.removeAllViews();
        mTableau.removeAllViews();
        // Seven equal columns: stock, waste, an empty spacer column (-1) under the tableau's third
        // pile, then piles 2 to 5. Each of these shows only its top card.
        for (int pile : new int[]{Board.STOCK, Board.WASTE, -1, 2, 3, 4, 5}) {
            LinearLayout column = column(mTopRow);
            if (pile == -1) continue;
            List<Card> cards = board.pile(pile);
            // For an empty pile, size - 1 is -1 and the card is null, which gives the empty-slot
            // view tagged "pile:-1".
            cardView(column, pile, cards.size() - 1, cards.isEmpty() ? null : cards.get(cards.size() - 1), true);
        }
        // Tableau columns stack all of their cards, and only the last card is drawn at full
        // height.
        for (int pile = Board.TABLEAU; pile < Board.PILES; pile++) {
            LinearLayout column = column(mTableau);
            List<Card> cards = board.pile(pile);
            // An empty tableau pile still gets a tappable placeholder tagged with index -1, so it
            // can receive a move.
            if (cards.isEmpty()) {
                cardView(column, pile, -1, null, true);
            }
            for (int i = 0; i < cards.size(); i++) {
                cardView(column, pile, i, cards.get(i), i == cards.size() - 1);
            }
        }
    }

    private LinearLayout column(LinearLayout row) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    private void cardView(LinearLayout column, int pile, int index, Card card, boolean whole) {
        TextView view = new TextView(this);
        view.setTag(pile + ":" + index);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setTextSize(14);
        float density = getResources().getDisplayMetrics().density;
        // A covered face-up card gets 22dp so its label stays readable, and a covered face-down
        // card gets 12dp. card is null only when whole is true, so isFaceUp is never called on
        // null.
        int height = whole ? 64 : card.isFaceUp() ? 22 : 12;
        // Heights are in dp and are scaled to pixels: at density 2.0, 64 becomes 128px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (height * density));
        params.setMargins((int) (2 * density), (int) density, (int) (2 * density), 0);
        if (card == null) {
            view.setBackgroundResource(R.drawable.shape_card_empty);
        } else if (!card.isFaceUp()) {
            view.setBackgroundResource(THEME_BACKS[SharedData.prefs.getCurrentTheme()]);
        } else {
            view.setText(card.getLabel());
            view.setTextColor(ContextCompat.getColor(this, card.isRed() ? R.color.card_red : R.color.card_black));
            // A selected card is highlighted before a hinted one, so a card that is both shows as
            // selected.
            view.setBackgroundResource(SharedData.gameLogic.isSelected(pile, index) ? R.drawable.shape_card_selected
                    : SharedData.gameLogic.isHinted(pile, index) ? R.drawable.shape_card_hint : R.drawable.shape_card_face);
        }
        view.setOnClickListener(v -> {
            // Any tap on the stock means a draw, so the index is ignored for the stock.
            if (pile == Board.STOCK) {
                SharedData.gameLogic.onStockTapped();
            } else {
                SharedData.gameLogic.onCardTapped(pile, index);
            }
        });
        column.addView(view, params);
    }
}
