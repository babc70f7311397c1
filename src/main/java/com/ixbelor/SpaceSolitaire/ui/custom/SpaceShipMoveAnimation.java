package com.ixbelor.SpaceSolitaire.ui.custom;

import android.animation.Animator;

/**
 * Animator listener that forwards only the end event, like EndAnimationListener does for view
 * animations.
 */
public abstract class SpaceShipMoveAnimation implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public abstract void finish();
}
