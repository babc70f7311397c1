/*
 * Shows the reward screen for one booster type passed in the starting intent: it runs a frame
 * animation, picks a box image, value text and value image for that type, and closes when its
 * button is tapped. Three types are handled, each with its own box image; time grants +1, while
 * hint and undo grant +2.
 */
package com.ixbelor.SpaceSolitaire.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.classes.CustomAppCompatActivity;
import com.ixbelor.SpaceSolitaire.helper.GameLogic;

public class RewardActivity extends CustomAppCompatActivity {

    private int mType;

    private ImageView mImageViewBox;

    private ImageView mImageViewRewardValue;

    private TextView mButtonTakeIt;

    private TextView mTextViewValue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        mTextViewValue = findViewById(R.id.reward_value_text);
        mImageViewBox = findViewById(R.id.reward_image);
        mButtonTakeIt = findViewById(R.id.take_it_button);
        mImageViewRewardValue = findViewById(R.id.reward_value_image);
        ImageView rewardAnimation = findViewById(R.id.iv_animation);
        rewardAnimation.setBackgroundResource(R.drawable.booster_animation);

        // Starting the AnimationDrawable is deferred with post because in onCreate the view is not
        // yet attached to a window, where the animation may not run.
        rewardAnimation.post(() -> {
            AnimationDrawable frameAnimation =
                    (AnimationDrawable) rewardAnimation.getBackground();
            frameAnimation.start();
        });

        // getExtras must be non-null here, so the intent that opens this screen has to carry
        // extras; a missing "extra_key_type" key reads as 0.
        Bundle bundle = getIntent().getExtras();
        mType = bundle.getInt("extra_key_type");

        // 1: time booster, 3: hint booster, 2: undo booster
        if (mType == GameLogic.TYPE_TIME) {
            mImageViewBox.setImageDrawable(getResources().getDrawable(R.drawable.box_time));
            mTextViewValue.setText("+1");
            mImageViewRewardValue.setImageResource(R.drawable.plus_1);
        } else if (mType == GameLogic.TYPE_HINT) {
            mImageViewBox.setImageDrawable(getResources().getDrawable(R.drawable.box_hint));
            mTextViewValue.setText("+2");
            mImageViewRewardValue.setImageResource(R.drawable.plus_2);
        } else if (mType == GameLogic.TYPE_UNDO) {
            mImageViewBox.setImageDrawable(getResources().getDrawable(R.drawable.box_undo));
            mTextViewValue.setText("+2");
            mImageViewRewardValue.setImageResource(R.drawable.plus_2);
        }

        mButtonTakeIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap goes through onBackPressed, the same path as the back key, so leaving by
                // button or by back behaves alike.
                onBackPressed();
            }
        });
    }
}
