/*
 * Defines 33 planets in play order, each with its place in its system, a ship angle, a display
 * name, a points value, a small icon and a preference key for its round count. Entries are grouped
 * by system: positionInSystem restarts at 0 at each group's first planet, while index runs from 0
 * to 32 in declaration order, so fromOrdinal(p.getIndex()) returns p.
 */
package com.ixbelor.SpaceSolitaire.ui.level.types;

import com.ixbelor.SpaceSolitaire.R;

public enum Planet {

    /* ---------- Round params ---------- */
    ADRANOPE(0, 0, 245, "ADRANOPE", 3000, R.drawable.planet_1),
    /**
     * Angle and icon follow positionInSystem: position 0 uses 245 and planet_1, positions 1 and 2
     * use 15, 3 uses 310, 4 and 5 use 200, and the icon is always planet_(position + 1).
     */
    XOMOIVIS(1, 1, 15, "XOMOIVIS", 5000, R.drawable.planet_2),
    HICCILLES(2, 2, 15, "HICCILLES", 8000, R.drawable.planet_3),
    MIZORIA(3, 3, 310, "MIZORIA", 13000, R.drawable.planet_4),
    /**
     * CAENOV opens the second group: positionInSystem resets to 0 while index continues at 4.
     */
    CAENOV(0, 4, 245, "CAENOV", 21000, R.drawable.planet_1),
    PIAVIS(1, 5, 15, "PIAVIS", 34000, R.drawable.planet_2),
    PHOKECURY(2, 6, 15, "PHOKECURY", 55000, R.drawable.planet_3),
    BREHANUS(3, 7, 310, "BREHANUS", 89000, R.drawable.planet_4),
    BROTH5Y2Y(4, 8, 200, "BROTH 5Y2Y", 144000, R.drawable.planet_5),
    THYRIAFJ7(5, 9, 200, "THYRIA FJ7", 233000, R.drawable.planet_6),
    BENAIRUS(0, 10, 245, "BENAIRUS", 21000, R.drawable.planet_1),
    MONGAWEI(1, 11, 15, "MONGAWEI", 34000, R.drawable.planet_2),
    UCILIA(2, 12, 15, "UCILIA", 55000, R.drawable.planet_3),
    XOBBERON(3, 13, 310, "XOBBERON", 89000, R.drawable.planet_4),
    COLIA(4, 14, 200, "COLIA", 144000, R.drawable.planet_5),
    THARILIA(0, 15, 245, "THARILIA", 21000, R.drawable.planet_1),
    STREMIVIS(1, 16, 15, "STREMIVIS", 34000, R.drawable.planet_2),
    ZOANOPE(2, 17, 15, "ZOANOPE", 55000, R.drawable.planet_3),
    VYRIA54B(3, 18, 310, "VYRIA 54B", 89000, R.drawable.planet_4),
    DION22(4, 19, 200, "DION 22", 144000, R.drawable.planet_5),
    AMEALIV(5, 20, 200, "AMEALIV", 233000, R.drawable.planet_6),
    BELMULIV(0, 21, 245, "BELMULIV", 21000, R.drawable.planet_1),
    HITHONOE(1, 22, 15, "HITHONOE", 34000, R.drawable.planet_2),
    ASTRION(2, 23, 15, "ASTRION", 55000, R.drawable.planet_3),
    HUETHEA(3, 24, 310, "HUETHEA", 89000, R.drawable.planet_4),
    RUTUNE(4, 25, 200, "RUTUNE", 144000, R.drawable.planet_5),
    THIONH0(5, 26, 200, "THION H0", 233000, R.drawable.planet_6),
    /**
     * The _T entries repeat the display names above them, so their round-count preference keys
     * take the constant's name.
     */
    BELMULIV_T(0, 27, 245, "BELMULIV", 21000, R.drawable.planet_1),
    HITHONOE_T(1, 28, 15, "HITHONOE", 34000, R.drawable.planet_2),
    ASTRION_T(2, 29, 15, "ASTRION", 55000, R.drawable.planet_3),
    HUETHEA_T(3, 30, 310, "HUETHEA", 89000, R.drawable.planet_4),
    RUTUNE_T(4, 31, 200, "RUTUNE", 144000, R.drawable.planet_5),
    THIONH0_T(5, 32, 200, "THION H0", 233000, R.drawable.planet_6);

    /* private fields */
    private int positionInSystem;

    private int smallIconResId;

    /**
     * Points value for this planet; the first group uses 3000 to 13000, and each later group
     * restarts at 21000 and rises to 144000 or 233000, depending on its length.
     */
    private int nextStepPoints;

    private String prefsKeyRoundCounts;

    private int index;

    private int spaceShipAngle;

    private String planetName;

    /**
     * Cached once since values() allocates a new array on each call; fromOrdinal indexes it
     * directly, so an n outside 0 to 32 throws.
     */
    private static Planet[] allValues = values();

    public static Planet fromOrdinal(int n) {
        return allValues[n];
    }

    Planet(int positionInSystem, int index, int spaceShipAngle, String roundName, int nextStepPoints, int smallIconResId) {
        this.positionInSystem = positionInSystem;
        this.index = index;
        this.spaceShipAngle = spaceShipAngle;
        this.planetName = roundName;
        this.nextStepPoints = nextStepPoints;
        this.smallIconResId = smallIconResId;
        // The key is derived from the display name. For example, "BROTH 5Y2Y" becomes
        // "KEY_ROUNDSBROTH 5Y2Y", and BELMULIV_T's is "KEY_ROUNDSBELMULIV_T". Renaming a planet
        // changes its key, and counts stored under the old name are no longer read.
        this.prefsKeyRoundCounts = "KEY_ROUNDS" + (name().endsWith("_T") ? name() : roundName);
    }

    public int getPositionInSystem() {
        return positionInSystem;
    }

    public int getSmallIconResId() {
        return smallIconResId;
    }

    public int getNextStepPoints() {
        return nextStepPoints;
    }

    /**
     * Keys are distinct across all 33 entries, because the only repeated display names belong to
     * _T constants, which use their constant names instead.
     */
    public String getPrefsKeyRoundCounts() {
        return prefsKeyRoundCounts;
    }

    public int getIndex() {
        return index;
    }

    public int getSpaceShipAngle() {
        return spaceShipAngle;
    }

    public String getPlanetName() {
        return planetName;
    }
}
