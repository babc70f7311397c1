/*
 * Plays a short intro for a newly reached solar system, then opens InnerSpaceActivity for the
 * stored current system and closes itself. The planet grows from 0.2 to full size over 3000 ms,
 * and the sun and moon do the same over 2000 ms. When the planet's scale ends, the comet slides in
 * over 1000 ms, and the end of that slide triggers the switch. isAnimationStarted keeps the switch
 * to a single run.
 */
package com.ixbelor.SpaceSolitaire.ui.level;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.ui.custom.Animations;
import com.ixbelor.SpaceSolitaire.ui.custom.EndAnimationListener;
import com.ixbelor.SpaceSolitaire.ui.custom.SpaceShipMoveAnimation;

/**
 * Intermediate activity for animation transition between Solar Systems
 */
public class NewSolarSystemActivity extends AppCompatActivity {

    @BindView(R.id.iv_planet)
    ImageView mPlanet;
    @BindView(R.id.iv_commet)
    ImageView mCommet;
    @BindView(R.id.iv_sun)
    ImageView mSun;
    @BindView(R.id.iv_moon)
    ImageView mMoon;

    boolean isAnimationStarted;

    public static Intent newInstance(Context context) {
        return new Intent(context, NewSolarSystemActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_solar_system);
        ButterKnife.bind(this);

        // setAnimation below only attaches each animation. With no start time set, each one begins
        // on the view's next drawn frame, which on a new screen is its first.
        Animation animation = Animations.scaleView(mPlanet, 0.2f, 1f, 3000);
        animation.setAnimationListener(new EndAnimationListener() {
            @Override
            public void finish() {

                // translationX goes from 200 to 0, so the comet slides in from 200 px right of its
                // layout position.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mCommet, "translationX", 200f, 0f);
                mCommet.setVisibility(View.VISIBLE);
                animator.setDuration(1000);
                animator.addListener(new SpaceShipMoveAnimation() {
                    @Override
                    public void finish() {
                        // Makes the screen switch run only once, even if this end callback fires
                        // again.
                        if (isAnimationStarted) return;

                        isAnimationStarted = true;
                        // The target system is read from the stored current system, not passed in
                        // the intent that opened this screen.
                        startActivity(InnerSpaceActivity.newInstance(NewSolarSystemActivity.this, SharedData.prefs.getCurrentSolarSystem().getIndex()));
                        NewSolarSystemActivity.this.finish();
                    }
                });
                animator.start();
            }
        });
        mPlanet.setAnimation(animation);
        mSun.setAnimation(Animations.scaleView(mPlanet, 0.2f, 1f, 2000));
        mMoon.setAnimation(Animations.scaleView(mPlanet, 0.2f, 1f, 2000));
    }
}
