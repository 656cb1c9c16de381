/*
 * Bundles five untyped values and a kind byte into one Supplier, and on invoke casts them back
 * according to the kind and runs one of three actions. Kinds 0 and 1 compute a value into a
 * MutableValue, stamp a Timer with the current uptime and then start a follow-up task. Any other
 * kind handles a tap on a video ad view. Every branch returns Unit.INSTANCE, so callers get no
 * result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import java.util.List;

import jp.co.weltalin.android.ads.video.VideoAdView;

public final class ActionTask3 implements Supplier {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the video-ad tap. The type each
     * element field must have depends on it, so a mismatched kind fails with ClassCastException
     * only when invoke runs.
     */
    public final byte $kind;
    public final Object element_0;
    public final Object element_1;
    public final Object element_2;
    public final Object element_3;
    public final Object element_4;

    public ActionTask3(Object el0, Object el1, Object el2, Object el3, Object el4, byte kind) {
        this.$kind = kind;
        this.element_0 = el0;
        this.element_1 = el1;
        this.element_2 = el2;
        this.element_3 = el3;
        this.element_4 = el4;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        byte kind = this.$kind;
        Unit unit = Unit.INSTANCE;
        Object el0 = this.element_0;
        Object el1 = this.element_1;
        Object el2 = this.element_2;
        Object el3 = this.element_3;
        Object el4 = this.element_4;
        switch (kind) {
            case 0:
                Activity activity = (Activity) el0;
                List activityList = (List) el1;
                RefreshTask refreshTask = (RefreshTask) el2;
                MutableValue mutableValue = (MutableValue) el3;
                Timer timer = (Timer) el4;
                // The value is set and the timer stamped before refreshTask.run(), so the task
                // runs after the new params are in place.
                mutableValue.setValue(RequestParams.buildParams(activity, activityList));
                // uptimeMillis is a monotonic clock that does not jump when the wall clock is
                // changed.
                timer.setLastUpdated(SystemClock.uptimeMillis());
                refreshTask.run();
                return unit;
            case 1:
                Activity el0_activity = (Activity) el0;
                String el1_str = (String) el1;
                PermissionLauncherBase permissionLauncherBase = (PermissionLauncherBase) el2;
                MutableValue mutableValue2 = (MutableValue) el3;
                Timer timer2 = (Timer) el4;
                // Same order as kind 0: store the resolved scope, stamp the timer, then launch.
                mutableValue2.setValue(ActivityLifecycleOwnerUtils.resolveScope(el0_activity, el1_str));
                timer2.setLastUpdated(SystemClock.uptimeMillis());
                permissionLauncherBase.launch();
                return unit;
            default:
                VideoInfo videoInfo = (VideoInfo) el0;
                PlayerState playerState = (PlayerState) el1;
                VideoAdView videoAdView = (VideoAdView) el2;
                VideoAdController videoAdController = videoAdView.a;
                Context context = (Context) el3;
                LauncherCallback launchFullscreenAction = (LauncherCallback) el4;
                // A DirectLp ad that has not started yet starts on tap. Once it has started, a tap
                // follows its link and reports TAPPED_DETAIL. Any other ad type goes to fullscreen
                // instead.
                if (videoInfo.type == VideoType.DirectLp) {
                    if (playerState == PlayerState.PRESTART) {
                        Context context2 = videoAdView.getContext();
                        // Starting playback uses the view's own context, not the captured Context
                        // in element_3.
                        videoAdController.startVideoAd(context2, new StartAdTask(videoAdController, (byte) 1));
                    } else {
                        String str2 = videoInfo.linkUrl;
                        // Without a link URL or a link listener, the link step is skipped, but
                        // TAPPED_DETAIL is still reported.
                        if (str2 != null) {
                            Function1 function1 = videoAdView.getOnLinkClick();
                            if (function1 != null) {
                                function1.invoke(str2);
                            }
                        }
                        Function1 function12 = videoAdView.getOnEvent();
                        if (function12 != null) {
                            function12.invoke(ViewEvent.TAPPED_DETAIL);
                        }
                    }
                } else {
                    // Event order is STARTING_FULL_SCREEN, then the fullscreen open, then
                    // TAPPED_PLAYER, then the tracking issue and the volume state.
                    Function1 function13 = videoAdView.getOnEvent();
                    if (function13 != null) {
                        function13.invoke(ViewEvent.STARTING_FULL_SCREEN);
                    }
                    // This path uses the captured context and launcher callback from element_3 and
                    // element_4.
                    videoAdController.openFullscreenAd(context, launchFullscreenAction);
                    Function1 function14 = videoAdView.getOnEvent();
                    if (function14 != null) {
                        function14.invoke(ViewEvent.TAPPED_PLAYER);
                    }
                    videoAdController.sendIssue(IssueType.TRACKING_FULL_SCREEN);
                    videoAdController.setVolumeState(VolumeState.TRACKING_FULL_SCREEN);
                }
                return unit;
        }
    }
}
