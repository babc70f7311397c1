/*
 * Holds one card's fixed suit and rank and its changeable face-up flag, and builds a short label
 * by looking up rank and suit in two tables.
 */
package com.ixbelor.SpaceSolitaire.models;

/**
 * A playing card. Suits 0 spades, 1 hearts, 2 diamonds, 3 clubs; ranks 1 (Ace) to 13 (King).
 */
public class Card {

    /**
     * Entry 0 is empty so that a rank indexes the table directly: rank 12 gives "Q". A rank above
     * 13 or below 0 throws when getLabel runs.
     */
    private static final String[] RANKS = {"", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    private static final String[] SUITS = {"\u2660", "\u2665", "\u2666", "\u2663"};

    private final int suit;
    private final int rank;
    private boolean faceUp;

    public Card(int suit, int rank, boolean faceUp) {
        this.suit = suit;
        this.rank = rank;
        this.faceUp = faceUp;
    }

    public int getSuit() {
        return suit;
    }

    public int getRank() {
        return rank;
    }

    public boolean isFaceUp() {
        return faceUp;
    }

    public void setFaceUp(boolean faceUp) {
        this.faceUp = faceUp;
    }

    public boolean isRed() {
        // Hearts and diamonds count as red; GameManager uses this to choose the text colour of a
        // face-up card.
        return suit == 1 || suit == 2;
    }

    public String getLabel() {
        // Suit 1 with rank 10 gives "10" followed by the heart sign.
        return RANKS[rank] + SUITS[suit];
    }
}
