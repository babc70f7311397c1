/*
 * Drives one Klondike round: taps and items change the Board, moves and draws are snapshotted for
 * undo, and each change ends in gameManager.render(). Points go through SharedData.scores and the
 * time left comes from SharedData.timer. A winning move fixes the bonus, picks the end-of-round
 * dialog and sets a pending flag that updateNavigationStatus later spends to advance rounds,
 * planets and systems, while rewarded ads refill items or add time through the listener methods.
 */
package com.ixbelor.SpaceSolitaire.helper;

import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.dialogs.DialogItemIsOver;
import com.ixbelor.SpaceSolitaire.dialogs.DialogWonPlanet;
import com.ixbelor.SpaceSolitaire.dialogs.DialogWonRound;
import com.ixbelor.SpaceSolitaire.dialogs.DialogYouDoneSolarSystem;
import com.ixbelor.SpaceSolitaire.models.Board;
import com.ixbelor.SpaceSolitaire.ui.GameManager;
import com.ixbelor.SpaceSolitaire.ui.RewardActivity;
import com.ixbelor.SpaceSolitaire.ui.level.types.Planet;
import com.ixbelor.SpaceSolitaire.ui.level.types.SolarSystem;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Random;

/**
 * One Klondike round on the game screen: taps, moves, items, rewards, the win and the progress it
 * makes through planets and solar systems.
 */
public class GameLogic implements RewardedVideoAdListener {

    public static final int TYPE_TIME = 1;
    public static final int TYPE_UNDO = 2;
    public static final int TYPE_HINT = 3;
    public static final int TYPE_SHUFFLE = 4;

    private static final String REWARDED_VIDEO_AD_UNIT_ID = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";

    private final GameManager gameManager;
    private final Random random = new Random();
    private final RewardedVideoAd rewardedVideoAd;
    /**
     * Undo snapshots with the newest at the head; boardHistory and scoreHistory are always pushed,
     * popped, trimmed and cleared together, so their entries stay paired.
     */
    private final Deque<Board> boardHistory = new ArrayDeque<>();
    private final Deque<Long> scoreHistory = new ArrayDeque<>();
    private Board board = new Board();
    private int selectedPile = -1;
    private int selectedIndex = -1;
    /**
     * Holds {from, index, to} from Board.findHint, or null when no hint is shown; a move, draw,
     * undo or shuffle clears it.
     */
    private int[] hint;
    private int rewardType;
    private boolean timeOverShown;
    /**
     * Set by onWin and cleared by updateNavigationStatus, so the progress step runs once per won
     * round.
     */
    private boolean navigationPending;

    public GameLogic(GameManager gameManager) {
        this.gameManager = gameManager;
        // The first ad is loaded at once so one may be ready; another is loaded after each close.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(gameManager);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        rewardedVideoAd.loadAd(REWARDED_VIDEO_AD_UNIT_ID, new AdRequest.Builder().build());
    }

    public Board getBoard() {
        return board;
    }

    public boolean isSelected(int pile, int index) {
        // True for the selected card and every card above it, since a selection moves them
        // together.
        return pile == selectedPile && index >= selectedIndex;
    }

    public boolean isHinted(int pile, int index) {
        return hint != null && hint[0] == pile && hint[1] == index;
    }

    /**
     * Deals a new round and starts its clock.
     */
    public void newGame() {
        board.deal(random);
        boardHistory.clear();
        scoreHistory.clear();
        selectedPile = -1;
        hint = null;
        timeOverShown = false;
        navigationPending = false;
        SharedData.scores.reset();
        SharedData.timer.reset();
        gameManager.showPlanetGoal();
        gameManager.render();
    }

    public boolean hasWon() {
        return board.hasWon();
    }

    private boolean canPlay() {
        // Time left is available minus current seconds; at 300 and 300 it is 0 and play actions
        // are ignored.
        return !board.hasWon() && SharedData.timer.getAvailableTime() - SharedData.timer.getCurrentTime() > 0;
    }

    public void onStockTapped() {
        if (!canPlay()) {
            return;
        }
        // The snapshot is taken before draw; when stock and waste are both empty draw returns
        // false and the unused snapshot is popped off again.
        saveHistory();
        if (!board.draw()) {
            boardHistory.pop();
            scoreHistory.pop();
        }
        selectedPile = -1;
        hint = null;
        gameManager.render();
    }

    /**
     * The first tap selects a face-up card with the cards on it, the next tap on another pile
     * moves them there if the rules allow. Index -1 is a tap on an empty pile.
     */
    public void onCardTapped(int pile, int index) {
        if (!canPlay()) {
            return;
        }
        // A move needs an earlier selection on another pile; tapping the selected pile again falls
        // through and clears the selection.
        if (selectedPile != -1 && pile != selectedPile && board.canMove(selectedPile, selectedIndex, pile)) {
            saveHistory();
            SharedData.scores.addPoints(board.move(selectedPile, selectedIndex, pile));
            selectedPile = -1;
            hint = null;
            gameManager.render();
            if (board.hasWon()) {
                onWin();
            }
            return;
        }
        // Only a face-up card on a different pile is selected; a tap on an empty pile (-1), on a
        // face-down card or on the same pile again clears the selection. Example: select pile 8
        // index 1, then tap pile 10, and canMove(8, 1, 10) decides the move.
        boolean select = pile != selectedPile && index >= 0 && board.pile(pile).get(index).isFaceUp();
        selectedPile = select ? pile : -1;
        selectedIndex = index;
        gameManager.render();
    }

    private void saveHistory() {
        boardHistory.push(board.copy());
        scoreHistory.push(SharedData.scores.getPreBonus());
        // push adds at the head, so removeLast drops the oldest snapshots; with the default limit
        // of 20 the 21st push evicts the first.
        while (boardHistory.size() > SharedData.prefs.getSavedMaxNumberUndos()) {
            boardHistory.removeLast();
            scoreHistory.removeLast();
        }
    }

    public void undo() {
        // With no undos left the out-of-item dialog opens even when there is nothing to undo; a
        // count is spent only when a snapshot is restored.
        if (SharedData.prefs.getUndoCount() <= 0) {
            gameManager.showItemIsOver(DialogItemIsOver.getUndoInstance());
        } else if (canPlay() && !boardHistory.isEmpty()) {
            board = boardHistory.pop();
            SharedData.scores.setPreBonus(scoreHistory.pop());
            SharedData.prefs.saveUndoCount(SharedData.prefs.getUndoCount() - 1);
            selectedPile = -1;
            hint = null;
            gameManager.render();
        }
    }

    public void hint() {
        if (SharedData.prefs.getHintCount() <= 0) {
            gameManager.showItemIsOver(DialogItemIsOver.getHintInstance());
        } else if (canPlay()) {
            // The hint is replaced even when none is found, so a failed search clears the old
            // highlight, and the count drops only on success.
            hint = board.findHint();
            if (hint != null) {
                SharedData.prefs.saveHintCount(SharedData.prefs.getHintCount() - 1);
            }
            gameManager.render();
        }
    }

    public void shuffle() {
        if (SharedData.prefs.getShuffleCount() <= 0) {
            gameManager.showItemIsOver(DialogItemIsOver.getShuffleInstance());
        } else if (canPlay()) {
            // A shuffle takes no snapshot, so the next undo restores the board from before the
            // last move or draw, shuffle included.
            board.shuffleStock(random);
            SharedData.prefs.saveShuffleCount(SharedData.prefs.getShuffleCount() - 1);
            selectedPile = -1;
            hint = null;
            gameManager.render();
        }
    }

    /**
     * Called by the clock at zero: the time-over dialog opens once each time the time runs out.
     */
    public void onTimeOver() {
        // timeOverShown is cleared by newGame and by a time reward, so the dialog can open again
        // after either.
        if (!timeOverShown) {
            timeOverShown = true;
            gameManager.showItemIsOver(DialogItemIsOver.getTimeInstance());
        }
    }

    private void onWin() {
        Timer timer = SharedData.timer;
        // The winning time is fixed before the bonus: addWin gets available minus winning time,
        // e.g. 300 - 180 = 120 seconds left.
        timer.setWinningTime();
        Scores scores = SharedData.scores;
        scores.addWin(timer.getAvailableTime() - timer.getWinningTime());
        navigationPending = true;
        Planet planet = SharedData.prefs.getCurrentPlanet();
        // addWin has already added this round to the planet score, so the check sees the new
        // total: goal 1000, 700 before and 250 won gives 950, which leads to the round dialog.
        if (scores.getScorePlanetGeneral() < scores.getScorePlanetGoal()) {
            gameManager.showEndOfRound(new DialogWonRound());
        } else if (planet.getPositionInSystem() == SharedData.prefs.getCurrentSolarSystem().getPlanetsCount() - 1) {
            gameManager.showEndOfRound(new DialogYouDoneSolarSystem());
        } else {
            gameManager.showEndOfRound(new DialogWonPlanet());
        }
    }

    /**
     * Moves the player on after a won round, once however often the end-of-round dialog is built:
     * to the next round, or with the goal met to the next planet and after a system's last planet
     * to the next system. After the last system the player stays where it is.
     */
    public void updateNavigationStatus() {
        if (!navigationPending) {
            return;
        }
        navigationPending = false;
        Preferences prefs = SharedData.prefs;
        if (SharedData.scores.getScorePlanetGeneral() < SharedData.scores.getScorePlanetGoal()) {
            // Goal not met: the same planet goes on to its next round.
            prefs.saveCurrentPlanetRound(prefs.getCurrentPlanetRound() + 1);
            return;
        }
        Planet planet = prefs.getCurrentPlanet();
        SolarSystem system = prefs.getCurrentSolarSystem();
        // Goal met: the rounds taken are stored under the planet's own key, and the planet score
        // and round counter restart.
        prefs.savePlanetRoundsCount(planet.getPrefsKeyRoundCounts(), prefs.getCurrentPlanetRound());
        prefs.saveScoreCurrentPlanet(0);
        prefs.saveCurrentPlanetRound(1);
        boolean lastOfSystem = planet.getPositionInSystem() == system.getPlanetsCount() - 1;
        // After the last planet of the last system nothing moves on, though the planet's score and
        // rounds were already reset.
        if (lastOfSystem && system.ordinal() == SolarSystem.values().length - 1) {
            return;
        }
        // The next planet is taken as ordinal + 1 whether or not the system changes, and the
        // system advances only when the finished planet was its last: position 2 of a 3-planet
        // system 0 moves to system 1.
        prefs.saveCurrentPlanet(Planet.fromOrdinal(planet.ordinal() + 1));
        if (lastOfSystem) {
            prefs.saveCurrentSolarSystem(SolarSystem.fromOrdinal(system.ordinal() + 1));
        }
    }

    public boolean isRewardedVideoLoaded() {
        return rewardedVideoAd.isLoaded();
    }

    /**
     * rewardType must be set before show, since onRewarded reads it to decide what to grant; a
     * reward with no earlier call matches no case.
     */
    public void showRewardedAd(int type) {
        rewardType = type;
        rewardedVideoAd.show();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Preferences prefs = SharedData.prefs;
        switch (rewardType) {
            case TYPE_TIME:
                // The game is paused, so the clock takes the time from the saved value on resume.
                prefs.saveAvailableTime(prefs.getSavedAvailableTime() + 60);
                SharedData.timer.setAvailableTime(SharedData.timer.getAvailableTime() + 60);
                timeOverShown = false;
                break;
            case TYPE_UNDO:
                prefs.saveUndoCount(prefs.getUndoCount() + 2);
                break;
            case TYPE_HINT:
                prefs.saveHintCount(prefs.getHintCount() + 2);
                break;
            case TYPE_SHUFFLE:
                prefs.saveShuffleCount(prefs.getShuffleCount() + 2);
                break;
        }
        gameManager.render();
        Intent intent = new Intent(gameManager, RewardActivity.class);
        intent.putExtra("extra_key_type", rewardType);
        gameManager.startActivity(intent);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the ad, rewarded or not, resumes the game and loads the next ad, since a shown
        // rewarded ad must be loaded again before another show.
        gameManager.resumeGame();
        rewardedVideoAd.loadAd(REWARDED_VIDEO_AD_UNIT_ID, new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
