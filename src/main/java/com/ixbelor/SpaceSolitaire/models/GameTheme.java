package com.ixbelor.SpaceSolitaire.models;

/**
 * A card theme: its id in Preferences, its preview (also the image of face-down cards), its price
 * and whether it is opened.
 */
public class GameTheme {

    private int id;
    private int previewId;
    private int pointsToUnlock;
    private boolean opened;

    public GameTheme(int id, int previewId, int pointsToUnlock, boolean opened) {
        this.id = id;
        this.previewId = previewId;
        this.pointsToUnlock = pointsToUnlock;
        this.opened = opened;
    }

    public int getId() {
        return id;
    }

    public int getPreviewId() {
        return previewId;
    }

    public int getPointsToUnlock() {
        return pointsToUnlock;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
