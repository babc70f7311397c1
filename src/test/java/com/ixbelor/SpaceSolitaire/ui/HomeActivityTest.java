/*
 * Robolectric tests that drive the home screen through its buttons and dialogs and check what each
 * one shows, saves or starts. Each test calls TestSupport.reset(), makes its own Preferences over
 * the application, and may seed values before startHome() builds the activity; later reads check
 * what the screen stored. Robolectric records started activities rather than launching them, so a
 * test pops the intent from the shadow and builds the next activity from that same intent.
 * Screenshots are taken along the way; only the first test asserts that the output is non-empty.
 */
package com.ixbelor.SpaceSolitaire.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.TestSupport;
import com.ixbelor.SpaceSolitaire.helper.Preferences;
import com.ixbelor.SpaceSolitaire.ui.about.AboutActivity;
import com.ixbelor.SpaceSolitaire.ui.custom.SpaceShipButton;
import com.ixbelor.SpaceSolitaire.ui.level.InnerSpaceActivity;
import com.ixbelor.SpaceSolitaire.ui.manual.Manual;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    /**
     * Shares the application's preferences with the activity: writes before startHome() shape what
     * it builds, and reads afterwards see what it saved.
     */
    private Preferences prefs;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Made after the reset, so this test's writes land on top of the reset rather than being
        // undone by it.
        prefs = new Preferences(RuntimeEnvironment.getApplication());
    }

    private HomeActivity startHome() {
        // setup() runs the whole lifecycle through resume, so views are laid out and work started
        // on resume, such as the music, exists before any assertion.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startsWithItsButtonsAndMusic() throws Exception {
        HomeActivity activity = startHome();

        assertEquals("Play", ((Button) activity.findViewById(R.id.button_play_home)).getText().toString());
        assertEquals("Game rules", ((Button) activity.findViewById(R.id.button_game_rules_home)).getText().toString());
        // Nothing about sound was saved beforehand, so music should already be playing just from
        // starting the screen.
        assertTrue(SharedData.backgroundSound.isPlaying());
        assertTrue(TestSupport.screenshot(activity, "home").length() > 0);
    }

    @Test
    public void gameRulesShowKlondike() throws Exception {
        HomeActivity home = startHome();
        TestSupport.click(home.findViewById(R.id.button_game_rules_home));
        // Pops the intent that the click recorded; Manual is then built by hand from it to see the
        // rules text that the GAME extra selects.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("Klondike", intent.getStringExtra(SharedData.GAME));

        Manual manual = Robolectric.buildActivity(Manual.class, intent).setup().get();
        String rules = ((TextView) manual.findViewById(R.id.manual_text)).getText().toString();
        assertTrue(rules.contains("foundations"));
        TestSupport.screenshot(manual, "rules");
    }

    @Test
    public void achievementsTakeAnUnlockedRocket() throws Exception {
        // Set before the activity exists because the dialog is built from these values; with plane
        // 0 current, the rows come out NOW, TAKE, LOCK.
        prefs.putPlaneOne(false);
        prefs.putPlaneTwo(false);
        prefs.saveCurrentPlaneNumber(0);
        HomeActivity home = startHome();
        TestSupport.click(home.findViewById(R.id.btn_achievements));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup list = dialog.findViewById(R.id.achievements_list);
        assertEquals(5, list.getChildCount());
        assertEquals(SpaceShipButton.SpaceShipButtonType.NOW, button(list, 0).getType());
        assertEquals(SpaceShipButton.SpaceShipButtonType.TAKE, button(list, 1).getType());
        assertEquals(SpaceShipButton.SpaceShipButtonType.LOCK, button(list, 2).getType());
        TestSupport.screenshot(dialog.getWindow().getDecorView(), "achievements");

        // Taking row 1 saves plane 1 and updates the open list in place: row 0 turns TAKE and row
        // 1 turns NOW.
        TestSupport.click(button(list, 1));
        assertEquals(1, prefs.getCurrentPlaneNumber());
        assertEquals(SpaceShipButton.SpaceShipButtonType.TAKE, button(list, 0).getType());
        assertEquals(SpaceShipButton.SpaceShipButtonType.NOW, button(list, 1).getType());

        // Built straight from newInstance so the test can see which ship the saved plane number
        // selects: number 1 shows the drawable named spaceship_2_angle.
        InnerSpaceActivity inner = Robolectric.buildActivity(InnerSpaceActivity.class,
                InnerSpaceActivity.newInstance(home, 0)).setup().get();
        ImageView ship = inner.findViewById(R.id.iv_spaceship);
        assertEquals(R.drawable.spaceship_2_angle, shadowOf(ship.getDrawable()).getCreatedFromResId());
    }

    /**
     * Looks inside the child at the given index, so each direct child of the list must be one
     * whole row that holds its own achievement_button.
     */
    private static SpaceShipButton button(ViewGroup list, int row) {
        return list.getChildAt(row).findViewById(R.id.achievement_button);
    }

    @Test
    public void reachedRocketIsAnnouncedAndUnlocked() throws Exception {
        // The score is saved before start so the activity reacts to it at launch; the check
        // expects plane one to unlock while plane two stays locked.
        prefs.saveScoreTotalSpace(9000);
        HomeActivity home = startHome();
        // The fragment is looked up only after this idle, so the test does not require it to exist
        // the moment setup() returns.
        TestSupport.idle(0);

        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(SharedData.ACHIEVEMENTS_DIALOG));
        assertFalse(prefs.isPlaneOneLocked());
        assertTrue(prefs.isPlaneTwoLocked());
        TestSupport.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "new_rocket");
    }

    @Test
    public void settingsSwitchTheSoundAndLeadToTheUndoSetting() throws Exception {
        HomeActivity home = startHome();
        TestSupport.click(home.findViewById(R.id.btn_settings));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sound = dialog.findViewById(R.id.sound_on_off);
        // Each click flips the view's selected state, the saved flag and the music together; the
        // second click brings all three back.
        assertTrue(sound.isSelected());
        TestSupport.screenshot(dialog.getWindow().getDecorView(), "settings");

        TestSupport.click(sound);
        assertFalse(sound.isSelected());
        assertFalse(prefs.getSavedSoundEnabled());
        assertFalse(SharedData.backgroundSound.isPlaying());
        TestSupport.click(sound);
        assertTrue(prefs.getSavedSoundEnabled());
        assertTrue(SharedData.backgroundSound.isPlaying());

        // The undo row only starts SettingsActivity, so the test compares the started component's
        // class name.
        TestSupport.click(dialog.findViewById(R.id.settings_undos));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterStartWithLocationAllowedPlaysTheVideoAd() {
        // Clearing the first-entrance flag before start steers the activity onto its path for
        // later starts.
        prefs.saveFirstEntrance(false);
        HomeActivity home = startHome();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Permissions are granted on the shadow first and the result arrays passed in are empty,
        // so the ad only plays if the activity checks the granted state rather than the arrays.
        home.onRequestPermissionsResult(1111, new String[0], new int[0]);
        TestSupport.idle(0);

        // The toast text is the only sign the test has that the rewarded video ran and closed.
        assertEquals("onRewardedVideoAdClosed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsInformationAndLicenseTabs() throws Exception {
        HomeActivity home = startHome();
        TestSupport.click(home.findViewById(R.id.button_about_home));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager pager = about.findViewById(R.id.pager);

        // The adapter holds exactly two pages, and the version label must read 1.0.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Information", pager.getAdapter().getPageTitle(0));
        assertEquals("License", pager.getAdapter().getPageTitle(1));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.aboutTextViewVersion)).getText().toString());
        TestSupport.screenshot(about, "about");
    }
}
