/*
 * Unit tests for Board's Klondike rules: the deal, drawing and recycling the stock, which moves
 * are legal, how moves score, winning, hints and reshuffling the stock. Each test lays cards with
 * put and then checks canMove, move, draw, findHint or hasWon. T0, T1 and F0 are short names for
 * the first two tableau piles and the first foundation.
 */
package com.ixbelor.SpaceSolitaire.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The Klondike rules of the board. Suits: 0 spades, 1 hearts, 2 diamonds, 3 clubs.
 */
public class BoardTest {

    private static final int T0 = Board.TABLEAU;
    private static final int T1 = Board.TABLEAU + 1;
    private static final int F0 = Board.FOUNDATION;

    /**
     * JUnit builds a new test object for each test method, so every test starts from an empty
     * board.
     */
    private final Board board = new Board();

    /**
     * Appends the card, so the last card put on a pile is its top card.
     */
    private void put(int pile, int suit, int rank, boolean faceUp) {
        board.pile(pile).add(new Card(suit, rank, faceUp));
    }

    @Test
    public void dealGivesPileIOnePlusICardsWithOnlyTheTopUpAndTheRestToTheStock() {
        // A fixed seed makes the deal repeatable. Collecting labels in a set proves all 52 cards
        // are distinct.
        board.deal(new Random(7));
        Set<String> cards = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            List<Card> pile = board.pile(T0 + i);
            assertEquals(i + 1, pile.size());
            for (int j = 0; j < pile.size(); j++) {
                assertEquals(j == i, pile.get(j).isFaceUp());
                cards.add(pile.get(j).getLabel());
            }
        }
        // 1 + 2 + ... + 7 = 28 cards go to the tableau, which leaves 52 - 28 = 24 in the stock.
        assertEquals(24, board.pile(Board.STOCK).size());
        for (Card card : board.pile(Board.STOCK)) {
            assertFalse(card.isFaceUp());
            cards.add(card.getLabel());
        }
        assertEquals(52, cards.size());
        assertTrue(board.pile(Board.WASTE).isEmpty());
    }

    @Test
    public void stockTurnsOneCardAndAnEmptyStockTakesTheWasteBack() {
        // With both stock and waste empty there is nothing to turn, so draw reports false.
        assertFalse(board.draw());
        put(Board.STOCK, 0, 5, false);
        put(Board.STOCK, 1, 9, false);

        // The stock's top is the list's end, so the first draw turns the 9 of hearts and the
        // second the 5 of spades, which lands at waste index 1.
        assertTrue(board.draw());
        assertTrue(board.draw());
        assertEquals("5\u2660", board.pile(Board.WASTE).get(1).getLabel());
        assertTrue(board.pile(Board.WASTE).get(1).isFaceUp());

        // The third draw finds the stock empty; it still succeeds, moving the waste back face
        // down, in the order that makes the 9 of hearts come up first again.
        assertTrue(board.draw());
        assertTrue(board.pile(Board.WASTE).isEmpty());
        assertFalse(board.pile(Board.STOCK).get(0).isFaceUp());
        // The first card turned is the first to come again.
        board.draw();
        assertEquals("9\u2665", board.pile(Board.WASTE).get(0).getLabel());
    }

    @Test
    public void tableauBuildsDownInAlternatingColoursAndAnEmptyPileTakesAKing() {
        put(T0, 0, 10, true);          // 10 of spades
        put(Board.WASTE, 1, 9, true);   // 9 of hearts
        assertTrue(board.canMove(Board.WASTE, 0, T0));
        board.pile(Board.WASTE).set(0, new Card(3, 9, true)); // 9 of clubs: same colour
        assertFalse(board.canMove(Board.WASTE, 0, T0));
        board.pile(Board.WASTE).set(0, new Card(2, 8, true)); // 8 of diamonds: not one lower
        assertFalse(board.canMove(Board.WASTE, 0, T0));

        // T1 is empty, so it refuses the 9 but takes a King.
        assertFalse(board.canMove(Board.WASTE, 0, T1));
        board.pile(Board.WASTE).set(0, new Card(2, 13, true));
        assertTrue(board.canMove(Board.WASTE, 0, T1));
        assertFalse("nothing goes back to the waste", board.canMove(T0, 0, Board.WASTE));
    }

    @Test
    public void onlyFaceUpCardsMoveAndOnlyTableauCardsTakeTheCardsOnThem() {
        // T0 holds a face-down King of spades, a Queen of hearts and a Jack of spades. The
        // face-down King cannot move, and the Queen cannot go to an empty pile. Once T1 has the
        // King of clubs, the Queen moves there together with the Jack.
        put(T0, 0, 13, false);
        put(T0, 1, 12, true);
        put(T0, 0, 11, true);
        assertFalse(board.canMove(T0, 0, T1));
        assertFalse(board.canMove(T0, 1, T1 + 1));
        put(T1, 3, 13, true);
        assertTrue(board.canMove(T0, 1, T1));

        board.move(T0, 1, T1);
        assertEquals(3, board.pile(T1).size());
        assertEquals(1, board.pile(T0).size());

        put(Board.WASTE, 1, 12, true);
        put(Board.WASTE, 0, 1, true);
        assertFalse("only the waste's top card moves", board.canMove(Board.WASTE, 0, T0));
        assertFalse("the stock's cards are only turned", board.canMove(Board.STOCK, 0, T0));
    }

    @Test
    public void foundationsBuildUpBySuitFromTheAce() {
        // An empty foundation refuses a 2 but takes the Ace of hearts, after which the 2 of hearts
        // fits and the 2 of diamonds does not.
        put(T0, 1, 2, true);
        assertFalse(board.canMove(T0, 0, F0));
        put(T1, 1, 1, true);
        assertTrue(board.canMove(T1, 0, F0));
        board.move(T1, 0, F0);
        assertTrue(board.canMove(T0, 0, F0));
        board.pile(T0).set(0, new Card(2, 2, true)); // 2 of diamonds on the ace of hearts
        assertFalse(board.canMove(T0, 0, F0));

        put(T0, 0, 1, true); // an ace under which nothing may stay
        assertFalse("only a top card goes to a foundation", board.canMove(T0, 0, F0 + 1));
    }

    @Test
    public void movesScoreAndTurnUpTheCardLeftOnTop() {
        // Tableau to foundation scores 10, plus 5 for turning up the 4 of spades left on top, for
        // 15 in all.
        put(T0, 0, 4, false);
        put(T0, 1, 1, true);
        assertEquals(10 + 5, board.move(T0, 1, F0));
        assertTrue(board.pile(T0).get(0).isFaceUp());

        put(T1, 3, 13, true);
        put(Board.WASTE, 1, 12, true);
        // Waste to tableau scores 5, taking a card from a foundation costs 15, and moving the
        // King's stack to an empty tableau pile scores 0.
        assertEquals(5, board.move(Board.WASTE, 0, T1));

        put(F0 + 1, 0, 11, true);
        assertEquals(-15, board.move(F0 + 1, 0, T1));
        assertEquals(0, board.move(T1, 0, T0 + 2));
    }

    @Test
    public void theRoundIsWonWithAll52CardsOnTheFoundations() {
        // Fills each foundation Ace to King, then takes the King of spades back out to the
        // tableau. Returning it scores a flat 10, because no card is left to turn up, and wins the
        // round again.
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 1; rank <= 13; rank++) {
                put(F0 + suit, suit, rank, true);
            }
        }
        assertTrue(board.hasWon());
        board.pile(F0).remove(12);
        put(T0, 0, 13, true);
        assertFalse(board.hasWon());
        assertEquals(10, board.move(T0, 0, F0));
        assertTrue(board.hasWon());
    }

    @Test
    public void hintPrefersAFoundationMoveAndFindsNoneOnADeadBoard() {
        // Kings alone on their piles give no hint. With the Queen of hearts on the waste, the hint
        // is to put it on the black King in T0. An Ace of diamonds on T1 then wins over that move,
        // because foundation moves come first.
        put(T0, 3, 13, true);
        put(T1, 0, 13, true);
        assertNull("Kings alone on their piles have nowhere useful to go", board.findHint());

        put(Board.WASTE, 1, 12, true);
        assertArrayEquals(new int[]{Board.WASTE, 0, T0}, board.findHint());
        put(T1, 2, 1, true);
        assertArrayEquals(new int[]{T1, 1, F0}, board.findHint());
    }

    @Test
    public void shuffleTurnsTheWasteBackIntoTheStockFaceDown() {
        // Deal, then two draws, leave 22 in the stock and 2 in the waste; the shuffle must bring
        // all 24 back face down.
        board.deal(new Random(3));
        board.draw();
        board.draw();
        board.shuffleStock(new Random(5));
        assertTrue(board.pile(Board.WASTE).isEmpty());
        assertEquals(24, board.pile(Board.STOCK).size());
        for (Card card : board.pile(Board.STOCK)) {
            assertFalse(card.isFaceUp());
        }
    }
}
