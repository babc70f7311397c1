/*
 * Adapts Animation.AnimationListener so that a subclass only writes finish(), which runs when the
 * animation ends; the start and repeat callbacks do nothing.
 */
package com.ixbelor.SpaceSolitaire.ui.custom;

import android.view.animation.Animation;

/**
 * Custom Animation Listener
 */
public abstract class EndAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public abstract void finish();
}
