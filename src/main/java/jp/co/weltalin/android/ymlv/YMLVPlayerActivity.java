/*
 * Shows an already-created player view fullscreen, looking up its controller in PlayerRegistry by
 * the type, id and keyname carried in the launch intent. onCreate moves the controller's view out
 * of its current parent into this activity's layout and registers the activity as its scale,
 * update and click listener. Orientation decides system bar visibility and whether the back
 * buttons show: bars and buttons appear in portrait and are hidden otherwise. An orientation
 * sensor listener, enabled only while auto-rotate is on, clears a sensor-locked requested
 * orientation once the device points a matching way. Pausing or losing focus pauses active
 * playback, and finishing releases the view, the controller and the listeners.
 */
package jp.co.weltalin.android.ymlv;

import playertask.WindEntryReleaser;
import playertask.HideMapTimeTask;
import playertask.FocusGainTask;

import playercore.PlayerController;

import playerview.PlayerViewController;
import playerview.PlayerView;

import playerparam.PlayerKey;
import playerparam.PlayerParams;

import playerregistry.PlayerRegistry;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * The {@link Activity} that shows the player in fullscreen.
 */
public class YMLVPlayerActivity extends Activity
        implements View.OnClickListener, PlayerView.OnScaleListener, PlayerView.OnUpdateListener {
    public static final int DEFAULT_TYPE;

    /**
     * Set only when the registry entry is a PlayerViewController; otherwise onCreate finishes
     * before assigning it.
     */
    public PlayerViewController playerHolder;
    public RelativeLayout playerLayout = null;
    public PlayerView playerView;
    public View backButton = null;
    public boolean sensorEnabled = true;
    /**
     * Runs the delayed and deferred tasks on the main thread, where views may be touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public OrientationEventListener orientationListener = null;

    /**
     * The last known configuration orientation
     */
    public int lastOrientation = -1;
    /**
     * Set by a real orientation change so that, on API 33+, the next focus loss does not pause
     * playback.
     */
    public boolean ignoreFocusLoss = false;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Starts {@link YMLVPlayerActivity}.
     *
     * @param activity The {@link Activity} instance.
     * @param param    The parameters for playback.
     */
    public static void start(Activity activity, PlayerParams param) {
        // The extras written here are the ones onCreate reads to rebuild the PlayerKey; "secure"
        // is always false from this path, so FLAG_SECURE is never requested through start().
        Intent intent = new Intent(activity, YMLVPlayerActivity.class);
        intent.putExtra("type", param.type);
        intent.putExtra("id", (String) param.id);
        intent.putExtra("keyname", (String) param.keyName);
        intent.putExtra("secure", false);
        intent.setFlags(536870912);
        activity.startActivity(intent);
        Map<String, PlayerController> map = PlayerRegistry.controllers;
    }

    /**
     * Determines if the given configuration change should be treated as portrait mode.
     *
     * @param newConfig The new configuration
     * @return {@code true} if the screen orientation is portrait; {@code false} otherwise.
     */
    public static boolean isPortrait(Configuration newConfig) {
        // A null configuration counts as not portrait, so callers hide the system bars and the
        // back buttons for it.
        return newConfig != null && newConfig.orientation == 1;
    }

    public final void releasePlayer() {
        ViewGroup viewGroup = playerLayout;
        // An empty or missing layout means release already ran, so the release in onPause while
        // finishing and the later one in onDestroy tear down only once.
        if (viewGroup == null || viewGroup.getChildCount() <= 0) {
            return;
        }
        playerLayout.removeAllViews();

        PlayerView currentPlayerView = playerView;
        if (currentPlayerView != null) {
            // Listeners are cleared before release so the released view does not call back into
            // this activity.
            currentPlayerView.setOnScaleListener(null);
            playerView.setOnUpdateListener(null);
            playerView.release();
        }

        PlayerViewController holder = playerHolder;
        if (holder != null) {
            holder.release();
        }

        View view = backButton;
        if (view != null) {
            view.setOnClickListener(null);
        }
    }

    /**
     * Reads the three back buttons from the current player view, routes their clicks here and
     * shows each only in portrait; it runs again after every configuration change because the view
     * may have changed them.
     */
    public final void bindBackButtons() {
        int visibility;
        this.backButton = this.playerView.getBackButton();
        View errorBackButton = this.playerView.getErrorBackButton();
        View thumbnailBackButton = this.playerView.getThumbnailBackButton();
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
            boolean zIsPortrait = isPortrait(getResources().getConfiguration());
            View view = this.backButton;
            if (zIsPortrait) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            view.setVisibility(visibility);
        }

        if (errorBackButton != null) {
            errorBackButton.setOnClickListener(this);
            boolean zIsPortrait2 = isPortrait(getResources().getConfiguration());
            int i = View.VISIBLE;
            if (!zIsPortrait2) {
                i = View.GONE;
            }
            errorBackButton.setVisibility(i);
        }

        if (thumbnailBackButton != null) {
            thumbnailBackButton.setOnClickListener(this);
            int i2 = View.VISIBLE;
            boolean zIsPortrait3 = isPortrait(getResources().getConfiguration());
            if (!zIsPortrait3) {
                i2 = View.GONE;
            }
            thumbnailBackButton.setVisibility(i2);
        }
    }

    /**
     * Apply fullscreen (or not) according to the orientation.
     * Will do nothing when Window is not found.
     *
     * @param configuration The configuration to check.
     */
    public final void applyFullscreen(Configuration configuration) {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // From API 30 the window insets controller shows or hides the system bars; older levels
        // toggle FLAG_FULLSCREEN instead, and a missing insets controller leaves the window
        // unchanged.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController == null) {
                return;
            }
            if (isPortrait(configuration)) {
                insetsController.show(WindowInsets.Type.systemBars());
            } else {
                insetsController.hide(WindowInsets.Type.systemBars());
            }
        } else {
            if (isPortrait(configuration)) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // All three back buttons report clicks here, but only a view with this id finishes the
        // activity.
        if (view.getId() != R.id.ymlv_fullscreen_back_button) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        finish();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        applyFullscreen(configuration);

        if (playerView == null) {
            return;
        }

        // As in onCreate's bookkeeping, -1 means no orientation recorded yet; only a true change
        // sets the flag and schedules the task 3000 ms later on the main handler.
        if (lastOrientation != -1 && lastOrientation != configuration.orientation) {
            ignoreFocusLoss = true;
            Handler handler = mainHandler;
            handler.postDelayed(new HideMapTimeTask(this, 3), 3000);
        }

        // Stored before the view is updated, so the next change compares against this value.
        lastOrientation = configuration.orientation;

        playerView.updateOrientation(isPortrait(configuration));
        bindBackButtons();

        Handler handler2 = this.mainHandler;
        // Removes and re-adds the player view in a later main-loop pass, after this configuration
        // change has been handled, unless the activity is finishing or the view or layout is gone.
        Runnable r2 = new Runnable() {
            @Override
            public final void run() {
                YMLVPlayerActivity activity = YMLVPlayerActivity.this;
                if (activity.isFinishing()) {
                    return;
                }

                PlayerView playerview = activity.playerView;
                if (playerview == null || activity.playerLayout == null) {
                    return;
                }

                activity.playerLayout.removeView(playerview);
                activity.playerLayout.addView(activity.playerView);
            }
        };
        handler2.post(r2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Map<String, PlayerController> map = PlayerRegistry.controllers;

        Intent intent = getIntent();

        Window window = getWindow();
        // The window flag is set before any content is laid out.
        if (window != null && intent.getBooleanExtra("secure", false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Missing extras produce a key of type -1 with null strings; a missing or non-view
        // controller ends the activity.
        PlayerController playerHolder = PlayerRegistry.getController(new PlayerKey(intent.getIntExtra("type", -1), intent.getStringExtra("id"), intent.getStringExtra("keyname")));
        // Both a null result and a controller that is not a PlayerViewController fail this check.
        if (!(playerHolder instanceof PlayerViewController)) {
            finish();
            return;
        }

        this.playerHolder = ((PlayerViewController) playerHolder);

        requestWindowFeature(1);
        setContentView(R.layout.ymlv_player_activity);
        applyFullscreen(getResources().getConfiguration());

        playerLayout = findViewById(R.id.ymlv_fullscreen_activity_player_layout);

        PlayerView view = this.playerHolder.getPlayerView();
        playerView = view;
        if (view == null) {
            finish();
            return;
        }

        view.setOnScaleListener(this);
        playerView.setOnUpdateListener(this);

        // A view can have only one parent, so it is detached from wherever it was shown before it
        // is added here.
        ViewParent parent = playerView.getParent();

        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(playerView);
        }

        playerLayout.removeAllViews();
        playerLayout.addView(playerView);

        // Entering fullscreen happens before orientation and back buttons are set, so those
        // settings apply to the fullscreen state.
        playerView.onEnterFullscreen();

        playerView.updateOrientation(isPortrait(getResources().getConfiguration()));
        bindBackButtons();

        // The scale button is hidden while in fullscreen.
        View scaleButton = playerView.getScaleButton();

        if (scaleButton != null) {
            scaleButton.setVisibility(View.GONE);
        }

        // Reacts to the physical angle in degrees. Once the device is near the way a sensor-locked
        // request points, the request is reset to -1; any other requested value besides -1 is
        // reset on the first reading.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public final void onOrientationChanged(int orientation) {
                int type = YMLVPlayerActivity.DEFAULT_TYPE;

                Activity activity = YMLVPlayerActivity.this;
                int requestedOrientation = activity.getRequestedOrientation();

                // Nothing is locked, so there is nothing to reset.
                if (-1 == requestedOrientation) {
                    return;
                }

                boolean isValid = true;
                // In sensor landscape a reading of 70 or less, or 290 or more, is near upright and
                // keeps the lock; 90 or 270 passes and resets it.
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE && (orientation <= 70 || orientation >= 290)) {
                    isValid = false;
                } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    // In sensor portrait only readings under 20, over 340, or between 160 and 200
                    // pass; for example 10 and 180 pass, while 90 and 270 fail both ranges and
                    // keep the lock.
                    isValid = (orientation < 200 || orientation > 340) && (orientation < 20 || orientation > 160);
                }

                if (isValid) {
                    activity.setRequestedOrientation(-1);
                }

            }
        };

        // Recorded last, so a configuration change during setup is not taken as a rotation.
        lastOrientation = getResources().getConfiguration().orientation;
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Usually a no-op, because onPause while finishing has already released the player and
        // emptied the layout.
        releasePlayer();
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();

        // Always disabled here, and re-enabled in onResume only when auto-rotate is on.
        OrientationEventListener orientationEventListener = orientationListener;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }

        // When finishing, resources go now rather than waiting for onDestroy; otherwise playback
        // or loading is only paused.
        if (isFinishing()) {
            releasePlayer();
        } else {

            PlayerView currentPlayerView = playerView;
            if (currentPlayerView != null && (currentPlayerView.isPlaying() || playerView.isLoading())) {
                playerView.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // If the setting is missing the value stays 0, which leaves the orientation listener
        // disabled.
        int rotation = 0;
        try {
            rotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException ignored) {
            ignored.printStackTrace();
        }

        OrientationEventListener orientationEventListener = this.orientationListener;
        // 1 means auto-rotate is on; the sensor only unlocks the requested orientation while the
        // user permits rotation.
        if (orientationEventListener != null && rotation == 1) {
            orientationEventListener.enable();
        }

        // Posted rather than run inline, so it executes after onResume returns.
        this.mainHandler.post(new WindEntryReleaser(this, 1));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (isFinishing()) {
            return;
        }

        // Returns early while finishing. On API 33+ the first focus loss after a rotation is
        // consumed without pausing; focus gain posts a task to the main handler, and any other
        // loss pauses playback.
        if (Build.VERSION.SDK_INT >= 33 && this.ignoreFocusLoss && !hasFocus) {
            ignoreFocusLoss = false;
        } else if (hasFocus) {
            this.mainHandler.post(new FocusGainTask(this, 4));
        } else {
            PlayerView currentPlayerView = this.playerView;
            // Pauses a view that is still loading as well as one that is playing, so playback does
            // not start while focus is gone.
            if (currentPlayerView != null && (currentPlayerView.isPlaying() || this.playerView.isLoading())) {
                this.playerView.pause();
            }
        }
    }
}
