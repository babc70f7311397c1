/*
 * Shows the game name from the launching intent's SharedData.GAME extra as the title, and fills in
 * the rules text only when that name is Klondike.
 */
package com.ixbelor.SpaceSolitaire.ui.manual;

import android.os.Bundle;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomAppCompatActivity;

/**
 * Shows the rules of the game named by the SharedData.GAME extra.
 */
public class Manual extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        String game = getIntent().getStringExtra(SharedData.GAME);
        ((TextView) findViewById(R.id.manual_title)).setText(game);
        // Calling equals on the literal copes with a missing extra. For any other name the text
        // stays as the layout defines it.
        if ("Klondike".equals(game)) {
            ((TextView) findViewById(R.id.manual_text)).setText(R.string.manual_klondike_rules);
        }
    }
}
