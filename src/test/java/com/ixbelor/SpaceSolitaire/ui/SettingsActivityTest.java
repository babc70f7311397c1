/*
 * A Robolectric test that the max-undos preference accepts only whole numbers of 1 or more. setUp
 * replaces the static SharedData.prefs before building SettingsActivity, so the screen and the
 * assertions use the same store. The enter() helper opens the preference dialog, checks that it is
 * prefilled with the saved value, types, takes a screenshot and presses OK. A valid entry is saved
 * with no toast; each invalid one leaves the saved 5 and shows exactly one toast.
 */
package com.ixbelor.SpaceSolitaire.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.widget.EditText;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.TestSupport;
import com.ixbelor.SpaceSolitaire.helper.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {

    private SettingsActivity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Must come before the activity is built, or the screen would read a different store.
        SharedData.prefs = new Preferences(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Opens the max number of undos from the preference screen, enters the text and presses OK.
     */
    private void enter(String text) {
        // Item 0 is expected to be the max-undos preference, whose dialog is then fetched by its
        // key.
        shadowOf(activity.getListView()).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ((DialogPreference) activity.findPreference("max_number_undos")).getDialog();
        EditText input = dialog.findViewById(R.id.settings_max_number_undos_input);
        // The input is prefilled with the saved value, so after "5" is saved each later call sees
        // "5".
        assertEquals(String.valueOf(SharedData.prefs.getSavedMaxNumberUndos()), input.getText().toString());
        input.setText(text);
        // The screenshot can throw IOException; wrapping it in AssertionError keeps enter() free
        // of a throws clause.
        try {
            TestSupport.screenshot(dialog.getWindow().getDecorView(), "max_number_undos");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(0);
    }

    @Test
    public void maxNumberOfUndosTakesOnlyANumberOfOneOrMore() {
        enter("5");
        assertEquals(5, SharedData.prefs.getSavedMaxNumberUndos());
        assertNull(ShadowToast.getTextOfLatestToast());

        for (String wrong : new String[]{"0", "-3", "many"}) {
            // Counting toasts proves each bad entry adds one, since the latest text alone would
            // still show the previous toast.
            int toasts = ShadowToast.shownToastCount();
            enter(wrong);
            assertEquals(5, SharedData.prefs.getSavedMaxNumberUndos());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Please enter a number of 1 or more", ShadowToast.getTextOfLatestToast());
        }
    }
}
