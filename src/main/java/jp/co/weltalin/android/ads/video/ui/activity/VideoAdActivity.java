/*
 * A full-screen activity that drives a video ad through the static activeController, and each hook
 * does nothing while that controller is null. Creation fires an ENTERED_FULL_SCREEN event, and
 * orientation toggles window flag 1024. onStart and onStop register and unregister a receiver for
 * the noisy-audio broadcast. onPause and onResume pass the ad's verification resources to
 * OmSdkHelper.resumeAdSession. Window focus drives audio: on gain the activity probes audio focus
 * and resumes playback that was paused for focus; on loss it pauses, except after an orientation
 * change on API 33 and up.
 */
package jp.co.weltalin.android.ads.video.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.Arrays;

import unnamed.ActivityContent;
import unnamed.AudioSpatializerHolder;
import unnamed.BaseComposeActivity;
import unnamed.ComposableLambda5;
import unnamed.ComposeViewSetup;
import unnamed.ErrorInfo2;
import unnamed.ErrorType;
import unnamed.FailureResult;
import unnamed.Function1;
import unnamed.FullscreenEvent;
import unnamed.Lazy;
import unnamed.NativeAdData;
import unnamed.NoisyReceiver;
import unnamed.OmSdkHelper;
import unnamed.PlaybackState;
import unnamed.TopicSubscriptionManager;
import unnamed.VerificationResource;
import unnamed.VideoAdController;

public final class VideoAdActivity extends BaseComposeActivity {
    /**
     * Shared by all instances, and read by every lifecycle hook.
     */
    public static VideoAdController activeController;
    /**
     * Set by a configuration change and cleared when focus returns, so a focus loss during
     * rotation can skip the pause.
     */
    public boolean orientationChanged;

    public final void applyOrientation(int i) {
        Window window2;
        // In multi-window mode on API 29 or lower the flag is always cleared, whatever the
        // orientation.
        if (isInMultiWindowMode() && Build.VERSION.SDK_INT <= 29) {
            Window window3 = getWindow();
            if (window3 != null) {
                window3.clearFlags(1024);
                return;
            }
            return;
        }
        // Orientation 2 adds flag 1024 and orientation 1 clears it. Any other value leaves the
        // window unchanged.
        if (i != 1) {
            if (i == 2 && (window2 = getWindow()) != null) {
                window2.addFlags(1024);
                return;
            }
            return;
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.clearFlags(1024);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.orientationChanged = true;
        applyOrientation(newConfig.orientation);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Function1 function1;
        super.onCreate(bundle);
        // A null bundle means a fresh creation, not a restore, so the full-screen event fires once
        // per launch and not after recreation.
        if (bundle == null) {
            VideoAdController videoAdController = activeController;
            if (videoAdController != null && (function1 = videoAdController.onAdEnd) != null) {
                function1.invoke(FullscreenEvent.ENTERED_FULL_SCREEN);
            }
        }
        // The current orientation is applied at creation, because onConfigurationChanged reports
        // only later changes.
        applyOrientation(getResources().getConfiguration().orientation);
        ComposeViewSetup.setComposeContent(this, new ComposableLambda5(-443346659, true, new ActivityContent(this, (byte) 4)));
    }

    @Override
    public final void onPause() {
        NativeAdData nativeAdData;
        super.onPause();
        VideoAdController videoAdController = activeController;
        if (videoAdController != null && (nativeAdData = videoAdController.adRequest) != null) {
            TopicSubscriptionManager topicSubscriptionManager = nativeAdData.adProvider;
            // onPause passes the ad's own view, while onResume passes the activity's content view.
            View view = nativeAdData.adView;
            // The set is turned into an array and copied to the same length, then passed as the
            // varargs resources.
            VerificationResource[] verificationResourceArr = (VerificationResource[]) nativeAdData.itemSet.toArray(new VerificationResource[0]);
            OmSdkHelper.resumeAdSession(topicSubscriptionManager, view, (VerificationResource[]) Arrays.copyOf(verificationResourceArr, verificationResourceArr.length));
        }
    }

    @Override
    public final void onResume() {
        NativeAdData nativeAdData;
        super.onResume();
        VideoAdController videoAdController = activeController;
        if (videoAdController != null && (nativeAdData = videoAdController.adRequest) != null) {
            TopicSubscriptionManager topicSubscriptionManager = nativeAdData.adProvider;
            View view = findViewById(android.R.id.content);
            VerificationResource[] verificationResourceArr = (VerificationResource[]) nativeAdData.itemSet.toArray(new VerificationResource[0]);
            OmSdkHelper.resumeAdSession(topicSubscriptionManager, view, (VerificationResource[]) Arrays.copyOf(verificationResourceArr, verificationResourceArr.length));
        }
    }

    @Override
    public final void onStart() {
        Object m;
        super.onStart();
        VideoAdController videoAdController = activeController;
        if (videoAdController != null) {
            AudioSpatializerHolder audioSpatializerHolder = videoAdController.spatializer;
            NoisyReceiver noisyReceiver = (NoisyReceiver) audioSpatializerHolder.store;
            // The closed flag is true while the receiver is registered, so it is registered once
            // per start.
            if (!audioSpatializerHolder.closed) {
                try {
                    Context context = (Context) audioSpatializerHolder.owner;
                    if (Build.VERSION.SDK_INT >= 33) {
                        // On API 33 and up, flag 2 is passed to registerReceiver.
                        m = context.registerReceiver(noisyReceiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"), 2);
                    } else {
                        m = context.registerReceiver(noisyReceiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
                    }
                } catch (Throwable th) {
                    // A failed registration is wrapped and leaves closed false, so the next
                    // onStart tries again.
                    m = new FailureResult(th);
                }
                if (!(m instanceof FailureResult)) {
                    audioSpatializerHolder.closed = true;
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        VideoAdController videoAdController = activeController;
        if (videoAdController != null) {
            AudioSpatializerHolder audioSpatializerHolder = videoAdController.spatializer;
            // Unregistering runs only when the receiver is registered. Errors are ignored, and the
            // flag is reset anyway so onStart can register again.
            if (audioSpatializerHolder.closed) {
                try {
                    ((Context) audioSpatializerHolder.owner).unregisterReceiver((NoisyReceiver) audioSpatializerHolder.store);
                } catch (Throwable ignored) {
                }
                audioSpatializerHolder.closed = false;
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            VideoAdController videoAdController = activeController;
            if (videoAdController != null) {
                Lazy lazy = (Lazy) videoAdController.spatializer.state;
                // The probe runs only while music is active and stream 3 has a volume above zero.
                if (((AudioManager) lazy.getValue()).isMusicActive() && ((AudioManager) lazy.getValue()).getStreamVolume(3) != 0) {
                    AudioAttributes.Builder builder = new AudioAttributes.Builder();
                    builder.setUsage(1);
                    builder.setContentType(2);
                    AudioAttributes build = builder.build();
                    AudioFocusRequest.Builder builder2 = new AudioFocusRequest.Builder(1);
                    builder2.setAudioAttributes(build);
                    AudioFocusRequest build2 = builder2.build();
                    // A result of 1 abandons the request at once, so focus is only tested. Any
                    // other result reports AUDIO_FOCUS_REQUEST_FAILED through onAdError.
                    if (((AudioManager) lazy.getValue()).requestAudioFocus(build2) == 1) {
                        ((AudioManager) lazy.getValue()).abandonAudioFocusRequest(build2);
                    } else {
                        VideoAdController videoAdController2 = activeController;
                        if (videoAdController2 != null) {
                            Function1 function1 = videoAdController2.onAdError;
                            if (function1 != null) {
                                function1.invoke(new ErrorInfo2(ErrorType.AUDIO_FOCUS_REQUEST_FAILED, "Failed to request Audio Focus"));
                            }
                        }
                    }
                }
            }
            VideoAdController videoAdController3 = activeController;
            if (videoAdController3 != null) {
                PlaybackState playbackState = videoAdController3.currentAd;
                // Only playback that was paused because of focus resumes, and both flags are
                // cleared first so that play(true) starts from a clean state.
                if (playbackState != null && playbackState.pausedByFocus) {
                    playbackState.pausedByFocus = false;
                    playbackState.resumeOnFocus = false;
                    videoAdController3.player.play(true);
                }
            }
            this.orientationChanged = false;
            return;
        }
        // On a focus loss the player is paused unless the API level is 33 or higher and the
        // orientation changed since the last focus gain. For example, on API 34 a rotation skips
        // the pause, while on API 30 every focus loss pauses.
        if (Build.VERSION.SDK_INT < 33 || !this.orientationChanged) {
            VideoAdController videoAdController4 = activeController;
            if (videoAdController4 != null) {
                videoAdController4.player.pause();
            }
        }
    }
}
