/*
 * Shows the theme picker: it builds a list of five themes from stored unlock flags, draws one row
 * per theme, and lets the player select an unlocked theme or spend saved points to unlock one.
 * Unlock flags, the chosen theme id and the point balance are read from Preferences in onCreate
 * and held in fields. They are written back on every selection or purchase. Every change ends by
 * calling setUI, which redraws all rows from themesList, so the list and fields must be updated
 * before that call.
 */
package com.ixbelor.SpaceSolitaire.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.classes.CustomAppCompatActivity;
import com.ixbelor.SpaceSolitaire.helper.Preferences;
import com.ixbelor.SpaceSolitaire.models.GameTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ThemesActivity extends CustomAppCompatActivity implements View.OnClickListener
{
    /**
     * Point costs of the paid themes. createGameList passes them into each GameTheme, and
     * purchases subtract them from mAvailableScores.
     */
    private final int STAR_POINTS = 10;
    private final int SPACE_POINTS = 20;
    private final int ABSTRACT_POINTS = 50;
    private final int PIRATE_POINTS = 40;
    private TextView mTextViewBack;
    private LinearLayout mLinearLayoutThemesList;
    private ArrayList<GameTheme> themesList;
    private TextView mTextViewAvailableScores;
    /**
     * Point balance shown at the top. Each purchase lowers it in memory, then it is persisted with
     * saveScorePlanet.
     */
    private long mAvailableScores;
    private Preferences prefs;
    /**
     * Id of the selected theme. setUI compares it with GameTheme.getId() to choose which row shows
     * the checkbox; the standard theme uses id 0.
     */
    private int mCurrentTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        mLinearLayoutThemesList = findViewById(R.id.themes_list_layout);
        mTextViewAvailableScores = findViewById(R.id.points_count);
        mTextViewBack = findViewById(R.id.back_to_main_menu);
        mTextViewBack.setOnClickListener(this);

        // Preferences must exist before createGameList, which reads each theme's unlock flag, and
        // the list must be built before setUI walks it.
        prefs = new Preferences(getApplicationContext());
        mCurrentTheme = prefs.getCurrentTheme();
        mAvailableScores = prefs.getSavedScore();
        createGameList();

        setUI();
    }

    private void createGameList()
    {
        // Ids 1 to 4 must match the cases in showConfirmationDialog, which uses them to persist
        // the unlock flag for the right theme.
        GameTheme starTheme = new GameTheme(1, R.drawable.star, STAR_POINTS, prefs.isStarThemeOpened());
        GameTheme spaceTheme = new GameTheme(2, R.drawable.space, SPACE_POINTS, prefs.isSpaceThemeOpened());
        GameTheme abstractTheme = new GameTheme(3, R.drawable.abstract_theme, ABSTRACT_POINTS, prefs.isAbstractThemeOpened());
        GameTheme pirateTheme = new GameTheme(4, R.drawable.pirate, PIRATE_POINTS, prefs.isPirateThemeOpened());
        GameTheme standartTheme = new GameTheme(0, R.drawable.standart, 0, true);
        themesList = new ArrayList<>();
        themesList.add(starTheme);
        // Opened themes are inserted at index size-1 and locked ones at index 0; with one element
        // both give 0. Example with only pirate locked: [star], then space at 0 gives [space,
        // star], abstract at 1 gives [space, abstract, star], and pirate at 0 gives [pirate,
        // space, abstract, star].
        themesList.add(spaceTheme.isOpened() ? themesList.size() - 1 : 0, spaceTheme);
        themesList.add(abstractTheme.isOpened() ? themesList.size() - 1 : 0, abstractTheme);
        themesList.add(pirateTheme.isOpened() ? themesList.size() - 1 : 0, pirateTheme);

        Collections.sort(themesList, new Comparator<GameTheme>()
        {
            public int compare(GameTheme first, GameTheme second)
            {
                // Only a pair of two locked themes is ordered, by ascending unlock cost; equal
                // costs still return 1. Any pair that includes an opened theme compares as equal.
                if(first.isOpened() || second.isOpened())
                {
                    // if either of the themes is opened - do nothing
                    return 0;
                } else if(first.getPointsToUnlock() < second.getPointsToUnlock())
                    return -1;
                else
                    return 1;
            }

        });
        // The free standard theme is appended after sorting, so it always sits last.
        themesList.add(standartTheme);
    }

    /**
     * Shown when a locked theme costs more than the current balance; its button only dismisses it.
     */
    private void cantUnlockGameDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.you_dont_have_scores));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    private void setUI()
    {
        mTextViewAvailableScores.setText(String.valueOf(mAvailableScores));
        // setUI runs again after every selection and purchase, so old rows must be cleared or they
        // would be duplicated.
        mLinearLayoutThemesList.removeAllViews();

        // Counts rows so that a divider goes between rows but not after the last one; with five
        // themes that gives four dividers.
        int i = 0;
        for(final GameTheme gameTheme : themesList)
        {
            i++;
            final View themeView = getLayoutInflater().inflate(R.layout.view_theme_preview, null, false);
            final View dividerView = getLayoutInflater().inflate(R.layout.divider_themes, null, false);
            final ImageView previewImage = themeView.findViewById(R.id.theme_preview);
            final TextView textViewUnlock = themeView.findViewById(R.id.theme_unlock);
            final ImageView checkbox = themeView.findViewById(R.id.theme_checkbox);
            FrameLayout frameTheme = themeView.findViewById(R.id.frame_theme);

            // Only the row whose id equals mCurrentTheme shows the checkbox. GONE keeps the others
            // from taking up space.
            checkbox.setVisibility(mCurrentTheme == gameTheme.getId() ? View.VISIBLE : View.GONE);
            // Locked rows read unlock_for, the cost and points_count joined by spaces. That same
            // text plus "?" later becomes the confirmation title.
            textViewUnlock.setText(gameTheme.isOpened() ? getString(R.string.already_installed_theme)
                  : getString(R.string.unlock_for) + " " + gameTheme.getPointsToUnlock() + " " + getString(R.string.points_count));
            textViewUnlock.setBackgroundResource(gameTheme.isOpened() ? R.drawable.btn_small : R.drawable.btn_orange);
            previewImage.setImageResource(gameTheme.getPreviewId());

            frameTheme.setOnClickListener(new View.OnClickListener()
                  {
                      @Override
                      public void onClick(View v)
                      {
                          // Tapping the preview of an opened theme selects it, saves it and
                          // redraws the checkboxes. For a locked theme it asks for confirmation if
                          // the balance covers the cost, and otherwise explains that it does not;
                          // a balance of 45 covers a cost of 40, and 39 does not.
                          if(gameTheme.isOpened())
                          {
                              mCurrentTheme = gameTheme.getId();
                              prefs.saveCurrentTheme(mCurrentTheme);
                              setUI();
                          } else if(mAvailableScores >= gameTheme.getPointsToUnlock())
                              showConfirmationDialog(textViewUnlock.getText() + "?", gameTheme);
                          else
                              cantUnlockGameDialog();
                      }
                  }

            );

            textViewUnlock.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The unlock label ignores opened themes, so selection happens only through
                    // the preview frame.
                    if(gameTheme.isOpened())
                        return;
                    if(mAvailableScores >= gameTheme.getPointsToUnlock())
                        showConfirmationDialog(textViewUnlock.getText() + "?", gameTheme);
                    else
                        cantUnlockGameDialog();
                }
            });
            mLinearLayoutThemesList.addView(themeView);
            if(i != themesList.size())
                mLinearLayoutThemesList.addView(dividerView);
        }
    }

    private void showConfirmationDialog(String title, final GameTheme gameTheme)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Confirming deducts the cost and marks the in-memory theme as open, so setUI
                // shows it as installed. It also persists the flag but does not select the theme.
                mAvailableScores -= gameTheme.getPointsToUnlock();
                gameTheme.setOpened(true);
                // Id 0, the standard theme, matches no case. It is created opened and setOpened
                // only ever sets true, so it never reaches this dialog.
                switch(gameTheme.getId())
                {
                    case 1:
                        prefs.setStarThemeOpened();
                        break;
                    case 2:
                        prefs.setSpaceThemeOpened();
                        break;
                    case 3:
                        prefs.setAbstractThemeOpened();
                        break;
                    case 4:
                        prefs.setPirateThemeOpened();
                        break;
                }
                // Example: a balance of 45 after unlocking the 40-point pirate theme stores 5.
                prefs.saveScorePlanet(mAvailableScores);
                setUI();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        // Closing with back or an outside tap leaves the theme locked and the balance unchanged.
        builder.setCancelable(true);
        builder.show();
    }


    @Override
    public void onClick(View view)
    {
        int id = view.getId();

        // Only the back label is registered with this listener.
        if(id == R.id.back_to_main_menu)
            onBackPressed();

    }

}
