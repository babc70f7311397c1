/*
 * Shows the six solar systems and locks each one whose index is past the current system stored in
 * Preferences. A tap on a system opens its InnerSpaceActivity, except the first ARIEN tap, which
 * opens NewSolarSystemActivity. onCreate maps indexes to layouts, then disables locked layouts and
 * changes their images, and ButterKnife sends clicks to onClick. Every navigation, Back included,
 * starts the next screen and finishes this one.
 */
package com.ixbelor.SpaceSolitaire.ui.level;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomAppCompatActivity;
import com.ixbelor.SpaceSolitaire.helper.Preferences;
import com.ixbelor.SpaceSolitaire.ui.HomeActivity;
import com.ixbelor.SpaceSolitaire.ui.level.types.SolarSystem;

import java.util.HashMap;
import java.util.Map;

public class SolarSystemActivity extends CustomAppCompatActivity {
    /**
     * Only builds the explicit intent; the caller must start it.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, SolarSystemActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar_system);
        // Must follow setContentView, because binding looks up the click targets in the inflated
        // layout and fails if any is absent.
        ButterKnife.bind(this);

        // Keys are SolarSystem indexes and values are layout ids; all six systems are mapped, so
        // the lookup in the loop below never yields null.
        Map<Integer, Integer> map = new HashMap<>(6);
        map.put(SolarSystem.ARIEN.getIndex(), R.id.ll_elericon);
        map.put(SolarSystem.ANCERA.getIndex(), R.id.ll_gyaception);
        map.put(SolarSystem.LACOTA.getIndex(), R.id.ll_cezino);
        map.put(SolarSystem.BETA_PERSEI.getIndex(), R.id.ll_krytereo);
        map.put(SolarSystem.NOVUS.getIndex(), R.id.ll_admante_mu);
        map.put(SolarSystem.THUBAN.getIndex(), R.id.ll_cinars);

        Preferences preferences = new Preferences(this);
        for (SolarSystem solarSystem : SolarSystem.values()) {
            // Systems with an index above the current one are locked; for example, with LACOTA (2)
            // current, BETA_PERSEI, NOVUS and THUBAN (3 to 5) are locked.
            if (solarSystem.getIndex() > preferences.getCurrentSolarSystem().getIndex()) {
                LinearLayout linearLayout = findViewById(map.get(solarSystem.getIndex()));
                linearLayout.setEnabled(false);
                // Assumes the layout's first child is an ImageView; that child gets the locked
                // planet image.
                ImageView imageView = (ImageView) linearLayout.getChildAt(0);
                imageView.setImageResource(R.drawable.planet_locked);
            }
        }
    }

    @OnClick({R.id.ll_admante_mu, R.id.ll_cezino, R.id.ll_cinars, R.id.ll_elericon, R.id.ll_gyaception,
            R.id.ll_krytereo, R.id.btn_to_main_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_elericon:

                // The flag is cleared before launching, so only the first ARIEN tap opens
                // NewSolarSystemActivity; later taps go straight to InnerSpaceActivity.
                if (SharedData.prefs.isFirstStart()) {
                    SharedData.prefs.putFirstStart(false);
                    startActivity(NewSolarSystemActivity.newInstance(this));
                    finish();
                } else {
                    startActivity(InnerSpaceActivity.newInstance(this, SolarSystem.ARIEN.getIndex()));
                    finish();
                }
                break;

            case R.id.ll_gyaception:
                startActivity(InnerSpaceActivity.newInstance(this, SolarSystem.ANCERA.getIndex()));
                finish();
                break;

            case R.id.ll_cezino:
                startActivity(InnerSpaceActivity.newInstance(this, SolarSystem.LACOTA.getIndex()));
                finish();
                break;

            case R.id.ll_krytereo:
                startActivity(InnerSpaceActivity.newInstance(this, SolarSystem.BETA_PERSEI.getIndex()));
                finish();
                break;

            case R.id.ll_admante_mu:
                startActivity(InnerSpaceActivity.newInstance(this, SolarSystem.NOVUS.getIndex()));
                finish();
                break;

            case R.id.ll_cinars:
                startActivity(InnerSpaceActivity.newInstance(this, SolarSystem.THUBAN.getIndex()));
                finish();
                break;

            case R.id.btn_to_main_menu:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: super is not called, and the home screen is started
        // explicitly before this activity finishes.
        startActivity(new Intent(SolarSystemActivity.this, HomeActivity.class));
        finish();
    }
}
