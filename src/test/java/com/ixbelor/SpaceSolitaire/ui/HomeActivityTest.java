package com.ixbelor.SpaceSolitaire.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void startsWithItsButtonsAndMusic() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals("Play", ((Button) activity.findViewById(R.id.button_play_home)).getText().toString());
        assertEquals("Game rules", ((Button) activity.findViewById(R.id.button_game_rules_home)).getText().toString());
        assertTrue(SharedData.backgroundSound.isPlaying());
        assertTrue(TestSupport.screenshot(activity, "home").length() > 0);
    }
}
