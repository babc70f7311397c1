/*
 * Robolectric tests for moving between the level screens: from home through the systems list and a
 * system's intro into inner space and then into the game. Robolectric only records started
 * activities, so the start() helper pops the next intent, checks its target class and builds that
 * activity from it. Timed steps on the intro and inner-space screens are moved on with
 * TestSupport.idle before the next intent is popped. The tests also check that systems beyond the
 * saved one are locked and that leaving inner space goes to the systems list.
 */
package com.ixbelor.SpaceSolitaire.ui.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.TestSupport;
import com.ixbelor.SpaceSolitaire.helper.Preferences;
import com.ixbelor.SpaceSolitaire.ui.GameManager;
import com.ixbelor.SpaceSolitaire.ui.HomeActivity;
import com.ixbelor.SpaceSolitaire.ui.level.types.Planet;
import com.ixbelor.SpaceSolitaire.ui.level.types.SolarSystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelScreensTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Fails if the next started activity is not of the given type; each call consumes one intent
     * from the queue.
     */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void playFliesFromHomeThroughTheFirstSystemIntoTheGame() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.click(home.findViewById(R.id.button_play_home));
        SolarSystemActivity systems = start(home, SolarSystemActivity.class);
        TestSupport.screenshot(systems, "solar_systems");

        TestSupport.click(systems.findViewById(R.id.ll_elericon));
        NewSolarSystemActivity intro = start(systems, NewSolarSystemActivity.class);
        // Choosing the first system clears the first-start flag.
        assertFalse(SharedData.prefs.isFirstStart());
        TestSupport.screenshot(intro, "new_solar_system");
        // After five seconds the intro has started InnerSpaceActivity on its own.
        TestSupport.idle(5);

        InnerSpaceActivity inner = start(intro, InnerSpaceActivity.class);
        assertEquals("ARIEN SYSTEM", ((TextView) inner.findViewById(R.id.tv_header_top)).getText().toString());
        assertEquals("ADRANOPE", ((TextView) inner.findViewById(R.id.tv_planet_1)).getText().toString());
        // The first system shows four planets, so the fifth slot is hidden, and the ship is shown
        // because this is the current system.
        assertEquals(View.GONE, inner.findViewById(R.id.ll_planet_5).getVisibility());
        assertEquals(View.VISIBLE, inner.findViewById(R.id.iv_spaceship).getVisibility());
        TestSupport.screenshot(inner, "inner_space");
        // After ten seconds inner space starts the game and finishes itself.
        TestSupport.idle(10);

        GameManager game = start(inner, GameManager.class);
        assertTrue(inner.isFinishing());
        TestSupport.screenshot(game, "game");
    }

    @Test
    public void systemsAboveTheCurrentOneAreLocked() {
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        // Saving ANCERA as current and clearing the first start enables systems up to the one
        // after it; clearing the flag also makes picking a system skip the intro.
        prefs.saveCurrentSolarSystem(SolarSystem.ANCERA);
        prefs.putFirstStart(false);
        SolarSystemActivity systems = Robolectric.buildActivity(SolarSystemActivity.class).setup().get();

        assertTrue(systems.findViewById(R.id.ll_gyaception).isEnabled());
        assertFalse(systems.findViewById(R.id.ll_cezino).isEnabled());
        // A locked system's first child shows planet_locked.
        ImageView locked = (ImageView) ((ViewGroup) systems.findViewById(R.id.ll_cezino)).getChildAt(0);
        assertEquals(R.drawable.planet_locked, shadowOf(locked.getDrawable()).getCreatedFromResId());

        // Picking an earlier system opens its inner space directly, with the ship hidden because
        // it is not the current system.
        TestSupport.click(systems.findViewById(R.id.ll_elericon));
        InnerSpaceActivity other = start(systems, InnerSpaceActivity.class);
        assertEquals(View.GONE, other.findViewById(R.id.iv_spaceship).getVisibility());
    }

    @Test
    public void innerSpaceBackButtonOrBackKeyOpensTheSystemsAndNotTheGame() {
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        prefs.saveCurrentPlanet(Planet.XOMOIVIS);
        prefs.saveCurrentPlaneNumber(2);
        // Runs the same check for the on-screen button and for the back key.
        for (boolean button : new boolean[]{true, false}) {
            InnerSpaceActivity inner = Robolectric.buildActivity(InnerSpaceActivity.class,
                    InnerSpaceActivity.newInstance(RuntimeEnvironment.getApplication(), 0)).setup().get();
            if (button) {
                TestSupport.click(inner.findViewById(R.id.btn_to_solar));
            } else {
                inner.onBackPressed();
            }
            TestSupport.idle(10);

            start(inner, SolarSystemActivity.class);
            // After the systems list is popped nothing else was started, so neither way out goes
            // on to the game.
            assertNull(shadowOf(inner).getNextStartedActivity());
        }
    }
}
