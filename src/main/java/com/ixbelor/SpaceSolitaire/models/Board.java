package com.ixbelor.SpaceSolitaire.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * A Klondike board, draw one: the stock, the waste, four foundations and seven tableau piles,
 * numbered as the constants below.
 */
public class Board {

    public static final int STOCK = 0;
    public static final int WASTE = 1;
    public static final int FOUNDATION = 2;
    public static final int TABLEAU = 6;
    public static final int PILES = 13;

    private final List<List<Card>> piles = new ArrayList<>();

    public Board() {
        for (int i = 0; i < PILES; i++) {
            piles.add(new ArrayList<>());
        }
    }

    public List<Card> pile(int index) {
        return piles.get(index);
    }

    public static boolean isFoundation(int pile) {
        return pile >= FOUNDATION && pile < TABLEAU;
    }

    /**
     * Deals a shuffled deck: tableau pile i gets i + 1 cards with the top one face up, the other
     * 24 go face down to the stock.
     */
    public void deal(Random random) {
        List<Card> deck = new ArrayList<>();
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 1; rank <= 13; rank++) {
                deck.add(new Card(suit, rank, false));
            }
        }
        Collections.shuffle(deck, random);
        for (List<Card> pile : piles) {
            pile.clear();
        }
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j <= i; j++) {
                Card card = deck.remove(deck.size() - 1);
                card.setFaceUp(j == i);
                pile(TABLEAU + i).add(card);
            }
        }
        pile(STOCK).addAll(deck);
    }

    /**
     * Turns the stock's top card onto the waste, or the whole waste back into the stock when the
     * stock is empty. Returns false when both are empty.
     */
    public boolean draw() {
        List<Card> stock = pile(STOCK);
        List<Card> waste = pile(WASTE);
        if (!stock.isEmpty()) {
            Card card = stock.remove(stock.size() - 1);
            card.setFaceUp(true);
            waste.add(card);
            return true;
        }
        if (waste.isEmpty()) {
            return false;
        }
        for (int i = waste.size() - 1; i >= 0; i--) {
            Card card = waste.get(i);
            card.setFaceUp(false);
            stock.add(card);
        }
        waste.clear();
        return true;
    }

    /**
     * Whether the card at index of pile from, with the cards on it, may be put on pile to.
     */
    public boolean canMove(int from, int index, int to) {
        if (from == to || from == STOCK || to < FOUNDATION || to >= PILES) {
            return false;
        }
        List<Card> source = pile(from);
        if (index < 0 || index >= source.size() || !source.get(index).isFaceUp()) {
            return false;
        }
        boolean topCard = index == source.size() - 1;
        if (from < TABLEAU && !topCard) {
            return false;
        }
        Card card = source.get(index);
        List<Card> target = pile(to);
        Card onto = target.isEmpty() ? null : target.get(target.size() - 1);
        if (isFoundation(to)) {
            return topCard && (onto == null ? card.getRank() == 1
                    : onto.getSuit() == card.getSuit() && card.getRank() == onto.getRank() + 1);
        }
        if (onto == null) {
            return card.getRank() == 13;
        }
        return onto.isFaceUp() && onto.isRed() != card.isRed() && onto.getRank() == card.getRank() + 1;
    }

    /**
     * Makes a move that canMove allows, turns up a face-down tableau card left on top, and returns
     * the points earned: +10 to a foundation, +5 from the waste to the tableau, +5 for a card
     * turned up, -15 from a foundation back to the tableau.
     */
    public int move(int from, int index, int to) {
        List<Card> source = pile(from);
        List<Card> moving = new ArrayList<>(source.subList(index, source.size()));
        source.subList(index, source.size()).clear();
        pile(to).addAll(moving);
        int points = 0;
        if (isFoundation(to)) {
            points += 10;
        } else if (from == WASTE) {
            points += 5;
        } else if (isFoundation(from)) {
            points -= 15;
        }
        if (from >= TABLEAU && !source.isEmpty() && !source.get(source.size() - 1).isFaceUp()) {
            source.get(source.size() - 1).setFaceUp(true);
            points += 5;
        }
        return points;
    }

    public boolean hasWon() {
        int cards = 0;
        for (int i = FOUNDATION; i < TABLEAU; i++) {
            cards += pile(i).size();
        }
        return cards == 52;
    }

    /**
     * A useful legal move as {from, index, to}: a card to a foundation first, then a card (with
     * the cards on it) to the tableau. Null when there is none.
     */
    public int[] findHint() {
        for (int from = WASTE; from < PILES; from++) {
            if (isFoundation(from) || pile(from).isEmpty()) continue;
            for (int to = FOUNDATION; to < TABLEAU; to++) {
                if (canMove(from, pile(from).size() - 1, to)) return new int[]{from, pile(from).size() - 1, to};
            }
        }
        for (int from = WASTE; from < PILES; from++) {
            if (isFoundation(from)) continue;
            for (int index = 0; index < pile(from).size(); index++) {
                // Moving a whole pile to another empty pile changes nothing.
                boolean wholePile = from >= TABLEAU && index == 0;
                for (int to = TABLEAU; to < PILES; to++) {
                    if (canMove(from, index, to) && !(wholePile && pile(to).isEmpty())) {
                        return new int[]{from, index, to};
                    }
                }
            }
        }
        return null;
    }

    /**
     * Puts the waste back into the stock face down and shuffles the stock.
     */
    public void shuffleStock(Random random) {
        List<Card> stock = pile(STOCK);
        stock.addAll(pile(WASTE));
        pile(WASTE).clear();
        for (Card card : stock) {
            card.setFaceUp(false);
        }
        Collections.shuffle(stock, random);
    }

    public Board copy() {
        Board copy = new Board();
        for (int i = 0; i < PILES; i++) {
            for (Card card : pile(i)) {
                copy.pile(i).add(new Card(card.getSuit(), card.getRank(), card.isFaceUp()));
            }
        }
        return copy;
    }
}
