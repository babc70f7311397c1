/*
 * Lists the six solar systems, each with an index equal to its declaration position, a planet
 * count, a drawable and a display name; SolarSystemActivity locks systems by comparing these
 * indexes.
 */
package com.ixbelor.SpaceSolitaire.ui.level.types;

import com.ixbelor.SpaceSolitaire.R;

public enum SolarSystem {

    ARIEN(0, 4, R.drawable.elericon, "ARIEN SYSTEM"),
    ANCERA(1, 6, R.drawable.gyaception, "ANCERA SYSTEM"),
    LACOTA(2, 5, R.drawable.cezino, "LACOTA SYSTEM"),
    BETA_PERSEI(3, 6, R.drawable.krytereo, "BETA PERSEI SYSTEM"),
    NOVUS(4, 6, R.drawable.adante_mu, "NOVUS SYSTEM"),
    THUBAN(5, 4, R.drawable.cinars, "THUBAN SYSTEM");

    private final int drawableResId;

    private int index;

    private int planetsCount;

    /**
     * Display name with the SYSTEM suffix, separate from the enum's name(); BETA_PERSEI.getName()
     * gives "BETA PERSEI SYSTEM" while name() gives "BETA_PERSEI".
     */
    private final String name;

    /**
     * Cached result of values(), shared by fromOrdinal and getAllValues; an n outside 0 to 5
     * throws ArrayIndexOutOfBoundsException.
     */
    private static SolarSystem[] allValues = values();

    public static SolarSystem fromOrdinal(int n) {
        return allValues[n];
    }

    SolarSystem(int index, int planetsCount, int drawableResId, String name) {
        this.index = index;
        this.planetsCount = planetsCount;
        this.drawableResId = drawableResId;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public int getPlanetsCount() {
        return planetsCount;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public String getName() {
        return name;
    }

    public static SolarSystem[] getAllValues() {
        return allValues;
    }
}
