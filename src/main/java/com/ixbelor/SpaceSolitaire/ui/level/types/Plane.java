/*
 * Lists five spaceships in order of rising openPoints, from 8000 to 166000, each with an angled
 * drawable and a large drawable.
 */
package com.ixbelor.SpaceSolitaire.ui.level.types;

import com.ixbelor.SpaceSolitaire.R;

public enum Plane {

    /* ---------- Plane params ---------- */
    PLANE_1(R.drawable.spaceship_1_angle, R.drawable.spaceship_1_big, 8000),
    PLANE_2(R.drawable.spaceship_2_angle, R.drawable.spacehship_2_big, 30000),
    PLANE_3(R.drawable.spaceship_3_angle, R.drawable.spaceship_3_big, 55000),
    PLANE_4(R.drawable.spaceship_4_angle, R.drawable.spaceship_4_big, 111000),
    PLANE_5(R.drawable.spaceship_5_angle, R.drawable.spaceship_5_big, 166000);

    private final int drawableResId;

    private int bigResId;

    private int openPoints;

    /**
     * Cached once because values() returns a fresh array on each call; fromOrdinal and
     * getAllValues share it, so callers must not write into it.
     */
    private static Plane[] allValues = values();

    /**
     * n is the declaration position; a value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public static Plane fromOrdinal(int n) {
        return allValues[n];
    }

    Plane(int resId, int bigResId, int openPoints) {
        this.drawableResId = resId;
        this.bigResId = bigResId;
        this.openPoints = openPoints;
    }

    public int getOpenPoints() {
        return openPoints;
    }

    public int getBigResId() {
        return bigResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public static Plane[] getAllValues() {
        return allValues;
    }
}
