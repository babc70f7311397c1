/*
 * Shows one solar system's planet slots and, when it is the player's current system, flies the
 * ship from the previous planet to the current one and then opens the game. onCreate reads the
 * system index from the intent, names and hides the slots, and then does one of two things: it
 * schedules the flight after 500 ms, or it hides the ship and turns the screen gray. The flight
 * chains view property animations, and its last step launches the game unless Back or the to-solar
 * button has set buttonPressed first; isGameStarted keeps that launch to a single run.
 */
package com.ixbelor.SpaceSolitaire.ui.level;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomAppCompatActivity;
import com.ixbelor.SpaceSolitaire.ui.GameManager;
import com.ixbelor.SpaceSolitaire.ui.custom.SpaceShipMoveAnimation;
import com.ixbelor.SpaceSolitaire.ui.level.types.Plane;
import com.ixbelor.SpaceSolitaire.ui.level.types.Planet;
import com.ixbelor.SpaceSolitaire.ui.level.types.SolarSystem;

import java.util.List;

/**
 * This activity shows the planets of a Solar System and moves the SpaceShip to the current planet
 */
public class InnerSpaceActivity extends CustomAppCompatActivity {

    @BindView(R.id.iv_spaceship)
    ImageView mSpaceShip;
    @BindView(R.id.main)
    View mMain;
    @BindView(R.id.tv_header_top)
    TextView tvHeader;

    /**
     * Index i in each of the three lists refers to the same slot, and setupSolarSystem hides the
     * slots at or beyond the system's planet count.
     */
    @BindViews({R.id.ll_planet_1, R.id.ll_planet_2, R.id.ll_planet_3, R.id.ll_planet_4,
            R.id.ll_planet_5, R.id.ll_planet_6, R.id.ll_planet_7,})
    List<LinearLayout> planetLayoutList;

    @BindViews({R.id.iv_planet_1, R.id.iv_planet_2, R.id.iv_planet_3, R.id.iv_planet_4,
            R.id.iv_planet_5, R.id.iv_planet_6, R.id.iv_planet_7})
    List<ImageView> planetImageList;

    @BindViews({R.id.tv_planet_1, R.id.tv_planet_2, R.id.tv_planet_3, R.id.tv_planet_4,
            R.id.tv_planet_5, R.id.tv_planet_6, R.id.tv_planet_7})
    List<TextView> planetNameList;

    private static final String SOLAR_SYSTEM_KEY = "solar_system";

    /**
     * Milliseconds for both the flight to the planet and the closing spin.
     */
    private int ANIMATION_DURATION = 3000;

    /**
     * isGameStarted makes the game launch happen at most once. buttonPressed is set by both exit
     * paths and makes the end of the flight do nothing.
     */
    boolean isGameStarted;
    boolean buttonPressed;

    /**
     * The system index stored here is read back in onCreate, which uses 0 when the extra is
     * missing.
     */
    public static Intent newInstance(Context context, int SolarSystemID) {
        Intent intent = new Intent();
        intent.setClass(context, InnerSpaceActivity.class);
        intent.putExtra(SOLAR_SYSTEM_KEY, SolarSystemID);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planet_system);
        ButterKnife.bind(this);
        // fromOrdinal turns the stored index into the system that drives the header, the slots,
        // the names and the current-system check below.
        SolarSystem solarSystemType = SolarSystem.fromOrdinal(getIntent().getIntExtra(SOLAR_SYSTEM_KEY, 0));

        setupSolarSystem(solarSystemType);

        Handler handler = new Handler();
        // The current-game value is saved on every opening, before the branch, so it is stored
        // whether or not the ship flies.
        SharedData.prefs.saveCurrentGame(8);

        // If this is the current SolarSystem, we should show animation of SpaceShip movement
        if (SharedData.prefs.getCurrentSolarSystem() == solarSystemType) {
            // The delay lets layout run first. Before the views are measured,
            // setupSpaceShipLocation would read widths, heights and screen positions of 0.
            handler.postDelayed(() -> setupSpaceShipLocation(SharedData.prefs.getCurrentPlanet()), 500);
        } else {
            // Otherwise we hide SpaceShip and apply GrayFilter to InnerSpace
            mSpaceShip.setVisibility(View.GONE);
            // Saturation 0 turns every color gray. The main view is drawn through a hardware layer
            // with this paint, so the filter applies to all of its children at once.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            mMain.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        // -1 means no plane is stored, and the ship keeps its existing image.
        int planeNumber = SharedData.prefs.getCurrentPlaneNumber();

        if (planeNumber != -1) {
            mSpaceShip.setImageResource(Plane.fromOrdinal(planeNumber).getDrawableResId());
        }
    }

    /**
     * This method shows transition of SpaceShip from the previous Planet to the current one
     *
     * @param currentPlanet which was opened
     */
    private void setupSpaceShipLocation(Planet currentPlanet) {
        // The planet's position selects its image slot, so it must be between 0 and 6, or get
        // throws.
        int currentPlanetIndex = currentPlanet.getPositionInSystem();
        ImageView currentPlanetImage = planetImageList.get(currentPlanetIndex);

        //Offset of the SpaceShip inside the planet image
        int locationCenterX = currentPlanetImage.getWidth() / 3;
        // Example: a 90 by 60 px planet image gives an offset of 30, 20 from its top-left corner.
        int locationCenterY = currentPlanetImage.getHeight() / 3;

        // The first planet has no previous slot, so the ship starts from where it already is. For
        // any other planet, the ship is first placed on the previous planet at the same offset.
        if (currentPlanetIndex > 0) {
            int[] locationToCurrentPlanet = new int[2];
            planetImageList.get(currentPlanetIndex - 1).getLocationOnScreen(locationToCurrentPlanet);
            mSpaceShip.setX(locationToCurrentPlanet[0] + locationCenterX);
            mSpaceShip.setY(locationToCurrentPlanet[1] + locationCenterY);
        }

        // The heading comes from the planet and is set before the move begins.
        mSpaceShip.setRotation(currentPlanet.getSpaceShipAngle());

        int[] planetLocationOnScreen = new int[2];
        currentPlanetImage.getLocationOnScreen(planetLocationOnScreen);
        float endLocationX = planetLocationOnScreen[0] + locationCenterX;
        float endLocationY = planetLocationOnScreen[1] + locationCenterY;

        // Animate SpaceShip to Planet
        mSpaceShip.animate().scaleX(2).scaleY(2);
        // The scale to 2 and this move are both queued on the ship's ViewPropertyAnimator. When
        // the move ends, its listener starts the exit sequence.
        mSpaceShip.animate().x(endLocationX).y(endLocationY).setDuration(ANIMATION_DURATION).setListener(new SpaceShipMoveAnimation() {
            @Override
            public void finish() {
                // The spin to 180 degrees, the shrink to 0.2 and the fade to 0 share the same
                // animator. setListener replaces the flight listener, so the inner finish runs
                // when this exit ends.
                mSpaceShip.animate().rotation(180).setDuration(ANIMATION_DURATION).start();
                mSpaceShip.animate().scaleX(0.2f).scaleY(0.2f);
                mSpaceShip.animate().alpha(0).setListener(new SpaceShipMoveAnimation() {
                    @Override
                    public void finish() {

                        // An exit path has already finished this screen and opened the solar
                        // system screen, so the game must not open on top of it.
                        if (buttonPressed) {
                            return;
                        }

                        // Guards against the end callback running more than once. The screen is
                        // finished before the game screen is requested.
                        if (!isGameStarted) {
                            isGameStarted = true;
                            InnerSpaceActivity.this.finish();
                            startActivityForResult(GameManager.newInstance(InnerSpaceActivity.this), 0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the header, shows only as many slots as the system has planets, and writes a fixed list
     * of planet names into the slots in order.
     */
    private void setupSolarSystem(SolarSystem system) {
        tvHeader.setText(system.getName());

        // Example: with a planet count of 5, indices 0 to 4 become VISIBLE and indices 5 and 6
        // become GONE.
        ButterKnife.apply(planetLayoutList, (value, index) -> {
            value.setVisibility(index < system.getPlanetsCount() ? View.VISIBLE : View.GONE);
        });

        // Names are written by slot index, and a system without a case here leaves the name views
        // unchanged.
        switch (system) {
            case ANCERA: {
                planetNameList.get(0).setText(Planet.CAENOV.getPlanetName());
                planetNameList.get(1).setText(Planet.PIAVIS.getPlanetName());
                planetNameList.get(2).setText(Planet.PHOKECURY.getPlanetName());
                planetNameList.get(3).setText(Planet.BREHANUS.getPlanetName());
                planetNameList.get(4).setText(Planet.BROTH5Y2Y.getPlanetName());
                planetNameList.get(5).setText(Planet.THYRIAFJ7.getPlanetName());
                break;
            }
            case LACOTA: {
                planetNameList.get(0).setText(Planet.BENAIRUS.getPlanetName());
                planetNameList.get(1).setText(Planet.MONGAWEI.getPlanetName());
                planetNameList.get(2).setText(Planet.UCILIA.getPlanetName());
                planetNameList.get(3).setText(Planet.XOBBERON.getPlanetName());
                planetNameList.get(4).setText(Planet.COLIA.getPlanetName());
                break;
            }
            case BETA_PERSEI: {
                planetNameList.get(0).setText(Planet.THARILIA.getPlanetName());
                planetNameList.get(1).setText(Planet.STREMIVIS.getPlanetName());
                planetNameList.get(2).setText(Planet.ZOANOPE.getPlanetName());
                planetNameList.get(3).setText(Planet.VYRIA54B.getPlanetName());
                planetNameList.get(4).setText(Planet.DION22.getPlanetName());
                planetNameList.get(5).setText(Planet.AMEALIV.getPlanetName());
                break;
            }
            case ARIEN: {
                planetNameList.get(0).setText(Planet.ADRANOPE.getPlanetName());
                planetNameList.get(1).setText(Planet.XOMOIVIS.getPlanetName());
                planetNameList.get(2).setText(Planet.HICCILLES.getPlanetName());
                planetNameList.get(3).setText(Planet.MIZORIA.getPlanetName());
                break;
            }
            case NOVUS: {
                planetNameList.get(0).setText(Planet.BELMULIV.getPlanetName());
                planetNameList.get(1).setText(Planet.HITHONOE.getPlanetName());
                planetNameList.get(2).setText(Planet.ASTRION.getPlanetName());
                planetNameList.get(3).setText(Planet.HUETHEA.getPlanetName());
                planetNameList.get(4).setText(Planet.RUTUNE.getPlanetName());
                planetNameList.get(5).setText(Planet.THIONH0.getPlanetName());
                break;
            }
            case THUBAN: {
                planetNameList.get(0).setText(Planet.BELMULIV_T.getPlanetName());
                planetNameList.get(1).setText(Planet.HITHONOE_T.getPlanetName());
                planetNameList.get(2).setText(Planet.ASTRION_T.getPlanetName());
                planetNameList.get(3).setText(Planet.HUETHEA_T.getPlanetName());
                planetNameList.get(4).setText(Planet.RUTUNE_T.getPlanetName());
                planetNameList.get(5).setText(Planet.THIONH0_T.getPlanetName());
                break;
            }
        }
    }

    /**
     * Back to Solar System screen builder
     *
     * @param view Button pressed
     */
    @OnClick(R.id.btn_to_solar)
    public void onClick(View view) {
        // Set first, so that a ship animation still running sees it when it ends and skips the
        // game launch.
        buttonPressed = true;
        switch (view.getId()) {
            case R.id.btn_to_solar: {
                // Finishing before starting takes this screen off the back stack, so the solar
                // system screen replaces it.
                finish();
                startActivity(SolarSystemActivity.newInstance(InnerSpaceActivity.this));
            }
        }
    }

    /**
     * Back to Solar System screen builder
     */
    @Override
    public void onBackPressed() {
        // Back closes this screen and opens the Solar System screen, instead of returning to
        // whatever lies below. Like the button, it keeps the pending ship animation from
        // launching the game.
        buttonPressed = true;
        finish();
        startActivity(SolarSystemActivity.newInstance(InnerSpaceActivity.this));
    }
}
