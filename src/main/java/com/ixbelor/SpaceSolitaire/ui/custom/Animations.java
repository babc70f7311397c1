/*
 * Builds view animations for other screens. fromAtoB returns a move between two points that pulls
 * back before starting and overshoots its target. scaleView returns a grow or shrink anchored at
 * the view's bottom-left corner that holds its final state. Both only configure and return the
 * animation, so the caller must attach it to a view and start it.
 */
package com.ixbelor.SpaceSolitaire.ui.custom;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Class contains basic Animation methods
 */
public class Animations {

    public static Animation fromAtoB(float fromX, float fromY, float toX, float toY,
                                     Animation.AnimationListener listener, int duration) {
        // ABSOLUTE values are pixel offsets from the view's laid-out position, not screen
        // coordinates. The constructor takes them in the order fromX, toX, fromY, toY.
        Animation fromAtoB = new TranslateAnimation(TranslateAnimation.ABSOLUTE, fromX,
                TranslateAnimation.ABSOLUTE, toX,
                TranslateAnimation.ABSOLUTE, fromY,
                TranslateAnimation.ABSOLUTE, toY);
        fromAtoB.setDuration(duration);
        // A tension of 1 gives a small pull back before the move and a small overshoot past the
        // target before settling.
        fromAtoB.setInterpolator(new AnticipateOvershootInterpolator(1f));

        if (listener != null) {
            fromAtoB.setAnimationListener(listener);
        }

        return fromAtoB;
    }

    public static Animation scaleView(View view, float fromScale, float toScale, long duration){
        // Scale around the bottom-left corner of the view and keep the final scale
        Animation scale = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        scale.setFillAfter(true);
        scale.setDuration(duration);
        return scale;
    }
}
