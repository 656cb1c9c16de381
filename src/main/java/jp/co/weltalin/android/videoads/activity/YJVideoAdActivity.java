/*
 * Hosts a fullscreen video ad, picking one of three controller types from the launching intent's
 * "TYPE" extra and forwarding lifecycle, configuration, window-focus and player callbacks to it.
 * onCreate builds the controller, and every later callback returns early while it is null. The
 * controller field holds it as Object, and each forwarding call casts it to VideoAdController. An
 * orientation change sets a flag that lets the next focus loss be swallowed on API 33 and later,
 * and schedules a delayed task on a short-lived worker thread.
 */
package jp.co.weltalin.android.videoads.activity;

import adcontroller.SessionAdController;
import adcontroller.VideoAdController;
import adcontroller.LegacyAdController;
import adcontroller.ExtendedAdController;
import adplayer.PlaybackListener;
import adtask.OrientationChangeTask;
import adutil.WindowUtil;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.PlaybackException;

public class YJVideoAdActivity extends FragmentActivity implements PlaybackListener {
    public static final int DEFAULT_TYPE;

    /**
     * Set only in onCreate and left null for unrecognized types; every forwarding callback checks
     * it before casting.
     */
    public Object controller;
    /**
     * Holds -1 until onCreate records the current orientation, so a configuration change seen
     * while it is -1 never counts as a rotation.
     */
    public int lastOrientation;
    /**
     * Set on a real orientation change and cleared by the next focus loss on API 33+, so that loss
     * is not forwarded to the controller.
     */
    public boolean ignoreFocusLoss;

    static {
        DEFAULT_TYPE = 0;
    }

    public YJVideoAdActivity() {
        controller = null;
        lastOrientation = -1;
        ignoreFocusLoss = false;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        if (this.controller == null) {
            return;
        }
        ((VideoAdController) this.controller).onPlayerError(error);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Empty
    }

    @Override
    public final void onPlayerStateChanged(int playWhenReady) {
        if (this.controller == null) {
            return;
        }
        ((VideoAdController) this.controller).onPlayerStateChanged(playWhenReady);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.controller == null) {
            return;
        }

        // Fires only when a previous orientation is known and differs. For example, 1 recorded and
        // 2 incoming sets the flag and schedules the task; an unchanged orientation or an
        // unrecorded one (-1) does neither.
        if (this.lastOrientation != -1 && this.lastOrientation != newConfig.orientation) {
            this.ignoreFocusLoss = true;
            // Run the task on a fresh worker thread after 3 seconds
            OrientationChangeTask task = new OrientationChangeTask(this, 2);
            // Each rotation gets its own HandlerThread, which quits after running its task once,
            // so no looper thread outlives the delayed work.
            HandlerThread thread = new HandlerThread("adsdk_ThreadUtil_delayedExecOnWorker");
            thread.start();
            new Handler(thread.getLooper()).postDelayed(() -> {
                task.run();
                thread.quit();
            }, 3000);
        }

        // Recorded before forwarding, so the next change is compared against this orientation.
        this.lastOrientation = newConfig.orientation;
        ((VideoAdController) this.controller).onConfigurationChanged(newConfig);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        Object videoAdController;
        super.onCreate(savedInstanceState);

        // A non-null saved state outside multi-window mode means the activity is being restored
        // rather than freshly launched, and it closes instead of rebuilding a controller.
        if (!isInMultiWindowMode() && savedInstanceState != null) {
            finish();
            return;
        }

        Window window = getWindow();
        if (window != null) {
            synchronized (WindowUtil.class) {}
        }

        // A missing extra yields -1, which matches no branch below and so ends with a null
        // controller and finish().
        int intExtra = getIntent().getIntExtra("TYPE", -1);

        if (intExtra == 1) {
            videoAdController = new LegacyAdController(this);
        } else if (intExtra == 4) {
            // TYPE 4 resets every view, player and tracking field to null, empty or zero, sets
            // startTimeMillis to -1, binds its three inner listeners to this instance, and
            // attaches this activity and the application context.
            ExtendedAdController extendedAdController = new ExtendedAdController();
            extendedAdController.adUnitId = "";
            extendedAdController.adId = "";
            extendedAdController.clickUrl = "";
            extendedAdController.adData = null;
            extendedAdController.videoInfo = null;
            extendedAdController.player = null;
            extendedAdController.playerView = null;
            extendedAdController.rootView = null;
            extendedAdController.adContainer = null;
            extendedAdController.thumbnailView = null;
            extendedAdController.closeButton = null;
            extendedAdController.muteButton = null;
            extendedAdController.replayButton = null;
            extendedAdController.skipButton = null;
            extendedAdController.ctaButton = null;
            extendedAdController.progressBar = null;
            extendedAdController.timeView = null;
            extendedAdController.titleView = null;
            extendedAdController.advertiserView = null;
            extendedAdController.endCardView = null;
            extendedAdController.errorView = null;
            extendedAdController.loadingView = null;
            extendedAdController.audioFocusRequest = null;
            extendedAdController.eventTracker = null;
            extendedAdController.logger = null;
            extendedAdController.landingPageUrl = "";
            extendedAdController.videoUrl = "";
            extendedAdController.playbackListener = null;
            extendedAdController.countdownTimer = null;
            extendedAdController.playbackPosition = 0L;
            extendedAdController.startTimeMillis = -1L;
            extendedAdController.isPrepared = false;
            extendedAdController.isCompleted = false;
            extendedAdController.isMuted = false;
            // Each inner helper receives the controller it serves, so the listeners and the
            // progress runnable act on this same instance.
            extendedAdController.playerEventListener =
                    new ExtendedAdController.PlayerEventListener(extendedAdController);
            extendedAdController.viewClickListener =
                    new ExtendedAdController.ViewClickListener(extendedAdController);
            extendedAdController.progressRunnable =
                    new ExtendedAdController.ProgressRunnable(extendedAdController);
            extendedAdController.activity = this;
            extendedAdController.applicationContext = getApplicationContext();
            videoAdController = extendedAdController;
        } else if (intExtra != 7) {
            // Any TYPE other than 1, 4 or 7 leaves no controller, and the activity finishes right
            // after.
            videoAdController = null;
        } else {
            // TYPE 7 sets up the same fields as TYPE 4, plus retryCount at 0 and null
            // companionView, webView and sessionData.
            SessionAdController sessionAdController = new SessionAdController();
            sessionAdController.adUnitId = "";
            sessionAdController.adId = "";
            sessionAdController.clickUrl = "";
            sessionAdController.adData = null;
            sessionAdController.videoInfo = null;
            sessionAdController.player = null;
            sessionAdController.playerView = null;
            sessionAdController.rootView = null;
            sessionAdController.adContainer = null;
            sessionAdController.thumbnailView = null;
            sessionAdController.closeButton = null;
            sessionAdController.muteButton = null;
            sessionAdController.replayButton = null;
            sessionAdController.skipButton = null;
            sessionAdController.ctaButton = null;
            sessionAdController.progressBar = null;
            sessionAdController.retryCount = 0;
            sessionAdController.timeView = null;
            sessionAdController.titleView = null;
            sessionAdController.advertiserView = null;
            sessionAdController.endCardView = null;
            sessionAdController.errorView = null;
            sessionAdController.loadingView = null;
            sessionAdController.audioFocusRequest = null;
            sessionAdController.eventTracker = null;
            sessionAdController.logger = null;
            sessionAdController.companionView = null;
            sessionAdController.webView = null;
            sessionAdController.sessionData = null;
            sessionAdController.landingPageUrl = "";
            sessionAdController.videoUrl = "";
            sessionAdController.playbackListener = null;
            sessionAdController.countdownTimer = null;
            sessionAdController.playbackPosition = 0L;
            sessionAdController.startTimeMillis = -1L;
            sessionAdController.isPrepared = false;
            sessionAdController.isCompleted = false;
            sessionAdController.isMuted = false;
            sessionAdController.playerEventListener =
                    new SessionAdController.PlayerEventListener(sessionAdController);
            sessionAdController.viewClickListener =
                    new SessionAdController.ViewClickListener(sessionAdController);
            sessionAdController.progressRunnable =
                    new SessionAdController.ProgressRunnable(sessionAdController);
            sessionAdController.activity = this;
            sessionAdController.applicationContext = getApplicationContext();
            videoAdController = sessionAdController;
        }

        this.controller = videoAdController;

        // The activity stays open only with a controller built and a TYPE that was really
        // supplied.
        if (videoAdController == null || intExtra == -1) {
            finish();
        } else {
            // The starting orientation is recorded before the controller's onCreate, so the first
            // rotation afterwards is detected.
            this.lastOrientation = getResources().getConfiguration().orientation;
            ((VideoAdController) this.controller).onCreate();
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        // The controller is torn down before super.onDestroy, while the activity is still in a
        // usable state.
        VideoAdController videoAdController = (VideoAdController) this.controller;
        if (videoAdController != null) {
            videoAdController.onDestroy();
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        if (this.controller == null) {
            return;
        }
        ((VideoAdController) this.controller).onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        if (this.controller == null) {
            return;
        }
        ((VideoAdController) this.controller).onPause();
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        if (this.controller == null) {
            return;
        }
        ((VideoAdController) this.controller).onResume();
    }

    @Override // android.app.Activity
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.controller == null) {
            return;
        }

        // On API 33+ one focus loss after a rotation is consumed and the flag cleared; below 33
        // the flag is not consulted, and every focus change is forwarded.
        if (Build.VERSION.SDK_INT >= 33 && this.ignoreFocusLoss && !hasFocus) {
            this.ignoreFocusLoss = false;
        } else {
            ((VideoAdController) this.controller).onWindowFocusChanged(hasFocus);
        }
    }
}
