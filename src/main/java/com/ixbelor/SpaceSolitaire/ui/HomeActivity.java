/*
 * Drives the start screen: its buttons share one click handler that opens the rules, themes, about
 * and level screens or the settings and achievements dialogs, logging a Firebase Analytics event
 * for some of them. It also owns an interstitial and a rewarded-video ad, and each listener shows
 * its ad as soon as it has loaded. Loading is gated by a first-entrance flag in SharedData.prefs,
 * by the shouldLoadAd flag set in onCreate and by location permission. The interstitial request
 * carries the last known location from the fused location client.
 */
package com.ixbelor.SpaceSolitaire.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomAppCompatActivity;
import com.ixbelor.SpaceSolitaire.dialogs.DialogAchievements;
import com.ixbelor.SpaceSolitaire.dialogs.DialogNewRocket;
import com.ixbelor.SpaceSolitaire.dialogs.DialogSettings;
import com.ixbelor.SpaceSolitaire.ui.about.AboutActivity;
import com.ixbelor.SpaceSolitaire.ui.level.SolarSystemActivity;
import com.ixbelor.SpaceSolitaire.ui.manual.Manual;

public class HomeActivity extends CustomAppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an existing HomeActivity
     * in the task instead of stacking a second copy.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, HomeActivity.class);
        return intent;
    }

    private final String LOG_TAG = HomeActivity.class.getSimpleName();
    /**
     * Request code that onRequestPermissionsResult answers to; results with any other code only
     * reach super.
     */
    private static final int REQUEST_PERMISSION = 1111;

    private Button mButtonGameRules;
    private Button mButtonStatistics;
    private Button mButtonThemes;
    private Button mButtonPlay;
    private Button mButtonAboutGame;
    private ImageView mButtonSettings;
    private ImageView mAchievements;
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;

    private RewardedVideoAd mRewardedVideoAd;

    private FusedLocationProviderClient fusedLocationClient;

    /**
     * True only when the activity is created fresh rather than recreated from saved state, so a
     * recreation such as a rotation does not start another ad load.
     */
    private boolean shouldLoadAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Both ads get their listeners here, before any load is started, so every later load
        // reports back to this activity.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(adMobListener);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        if (savedInstanceState == null) {
            shouldLoadAd = true;
        } else {
            shouldLoadAd = false;
        }
        mButtonGameRules = findViewById(R.id.button_game_rules_home);
        mButtonStatistics = findViewById(R.id.button_statistics_home);
        mButtonThemes = findViewById(R.id.button_themes_home);
        mButtonPlay = findViewById(R.id.button_play_home);
        mButtonAboutGame = findViewById(R.id.button_about_home);
        mAchievements = findViewById(R.id.btn_achievements);
        mButtonSettings = findViewById(R.id.btn_settings);

        mButtonSettings.setOnClickListener(this);
        mAchievements.setOnClickListener(this);
        mButtonAboutGame.setOnClickListener(this);
        mButtonThemes.setOnClickListener(this);
        mButtonGameRules.setOnClickListener(this);
        mButtonPlay.setOnClickListener(this);
        mButtonStatistics.setOnClickListener(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "start_screen");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Start Screen is opened");
        // Logged once per onCreate, so recreations of the screen are counted too.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // DialogNewRocket decides this; when it says yes the dialog opens over the start screen
        // right away.
        if (DialogNewRocket.isDialogShouldBeShown()) {
            showNewRocketDialog();
        }
    }

    /**
     * Shows the interstitial the moment a load finishes; the failure, open, leave and close
     * callbacks do nothing.
     */
    private AdListener adMobListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            mInterstitialAd.show();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdClosed() {

        }
    };

    private void startGameScreen() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both outcomes go on to startGameScreen, but only a granted permission lets
        // checkFirstStartForAds run.
        if (requestCode == REQUEST_PERMISSION) {
            if (checkPermission()) {
                checkFirstStartForAds();
                startGameScreen();
            } else {
                startGameScreen();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkFirstStartForAds() {
        // Without prefs the whole ad check is skipped.
        if (SharedData.prefs != null) {
            // The first entrance only clears the flag, so no ad path runs on it. Later entrances
            // load the ads only when shouldLoadAd is set and location may be read, the
            // interstitial once the last known location is there.
            if (SharedData.prefs.isFirstEntrance()) {
                SharedData.prefs.saveFirstEntrance(false);
            } else {
                if (shouldLoadAd && checkPermission()) {
                    loadRewardedVideoAd();
                    // getLastLocation is asynchronous; loadAd runs later on success, bound to this
                    // activity's lifecycle, and the location it receives may be null when none is
                    // known.
                    fusedLocationClient.getLastLocation().addOnSuccessListener(this, this::loadAd);
                }
            }
        }
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * A ready interstitial is shown at once; otherwise a new load starts and
     * adMobListener.onAdLoaded shows it when it arrives.
     */
    private void loadAd(Location location) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mInterstitialAd.loadAd(new AdRequest.Builder().setLocation(location).build());
        }
    }

    private boolean checkPermission() {
        // Runtime permissions exist only from Android M on, so older versions count as granted.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // Both coarse and fine location must be not denied; if either one is denied the check
            // fails.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED &&
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void onClick(View view) {
        Bundle bundle;
        // Each id maps to one action and unlisted ids fall to default, doing nothing. Only the
        // rules, themes and play cases log an analytics event before acting.
        switch (view.getId()) {
            case R.id.button_game_rules_home:
                bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "start_screen_game_rules");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Game Rules is selected on Start Screen");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                Intent intent = new Intent(getApplicationContext(), Manual.class);
                // Passes the value "Klondike" under the SharedData.GAME key to the Manual screen.
                intent.putExtra(SharedData.GAME, "Klondike");
                startActivity(intent);
                break;
            case R.id.button_themes_home:
                bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "start_screen_themes");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Themes is selected on Start Screen");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                startActivity(new Intent(getApplicationContext(), ThemesActivity.class));
                break;
            case R.id.btn_achievements:
                showAchievementsDialog();
                break;
            // Flips the view's selected state, stores the new state as the saved sound setting,
            // then calls backgroundSound.doInBackground with this activity.
            case R.id.sound_on_off:
                view.setSelected(!view.isSelected());
                SharedData.prefs.setSavedSoundEnabled(view.isSelected());
                SharedData.backgroundSound.doInBackground(this);
                break;
                case R.id.button_play_home:
                    bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "start_screen_play");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Play Game is selected on Start Screen");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    startGame();
                break;
            case R.id.btn_settings :
                showSettingsDialog();
                break;
            case R.id.button_about_home:
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                break;
            default:
                break;
        }
    }

    public void showAchievementsDialog() {
        // show can throw, for example once the activity has saved its state; the exception is
        // logged and the dialog is simply not shown, instead of crashing the screen.
        try {
            DialogFragment achievementsDialog = new DialogAchievements();
            achievementsDialog.show(getSupportFragmentManager(), SharedData.ACHIEVEMENTS_DIALOG);
        } catch (Exception e) {
            Log.e("showRestartDialog: ", e.toString());
        }
    }

    public void showNewRocketDialog() {
        try {
            DialogFragment dialogNewRocket = new DialogNewRocket();
            // Uses the same fragment tag as the achievements dialog.
            dialogNewRocket.show(getSupportFragmentManager(), SharedData.ACHIEVEMENTS_DIALOG);
        } catch (Exception e) {
            Log.e("showRestartDialog: ", e.toString());
        }
    }

    public void showSettingsDialog() {
        try {
            DialogFragment settingsDialog = new DialogSettings();
            settingsDialog.show(getSupportFragmentManager(), SharedData.SETTINGS_DIALOG);
        } catch (Exception e) {
            Log.e("showRestartDialog: ", e.toString());
        }
    }

    private void startGame() {
        // finish removes the start screen so it does not stay beneath the level screen in the back
        // stack; newInstance can bring it back later.
        startActivity(SolarSystemActivity.newInstance(this));
        finish();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Every rewarded-video callback except onRewardedVideoAdLoaded only shows a short toast
        // naming itself; this one adds the reward's type and amount.
        Toast.makeText(this, "onRewarded! currency: " + reward.getType() + "  amount: " +
                reward.getAmount(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "onRewardedVideoAdLeftApplication",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Toast.makeText(this, "onRewardedVideoAdClosed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Toast.makeText(this, "onRewardedVideoAdFailedToLoad", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The rewarded video is shown as soon as it loads, the same pattern the interstitial
        // listener follows.
        mRewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Toast.makeText(this, "onRewardedVideoAdOpened", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "onRewardedVideoStarted", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {
        Toast.makeText(this, "onRewardedVideoCompleted", Toast.LENGTH_SHORT).show();
    }
}
