/*
 * One-argument callback bound to a VideoAdView: blueprint 0 handles a play or pause flag, 1 sets
 * the mute flag on the current ad, and any other value forwards an error to the view's onError
 * listener.
 */
package unnamed;

import android.content.Context;

import jp.co.weltalin.android.ads.video.VideoAdView;

public final class VideoAdViewCallback implements Function1 {
    public final byte blueprint;
    public final VideoAdView adView;

    public VideoAdViewCallback(VideoAdView videoAdView, byte b) {
        this.blueprint = b;
        this.adView = videoAdView;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.blueprint) {
            case 0: {
                // Unboxing makes a null argument fail with NullPointerException.
                boolean playing = (Boolean)object;
                VideoAdController videoAdController = this.adView.controller;
                // On true, the ad is started with the view's context before the resume tracking
                // event is sent and the volume state is set; on false, the view is stopped and the
                // pause counterparts follow.
                if (playing) {
                    Context context = this.adView.getContext();
                    context.getClass();
                    videoAdController.getClass();
                    StartAdCallback startAdCallback = new StartAdCallback(videoAdController, (byte) 1);
                    videoAdController.startVideoAd(context, startAdCallback);
                    videoAdController.sendIssue(TrackingIssue.TRACKING_RESUME);
                    videoAdController.setVolumeState(VolumeState.TRACKING_RESUME);
                } else {
                    this.adView.stop();
                    videoAdController.sendIssue(TrackingIssue.TRACKING_PAUSE);
                    videoAdController.setVolumeState(VolumeState.TRACKING_PAUSE);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean muted = (Boolean)object;
                PlaybackState playbackState = this.adView.controller.currentAd;
                // With no current ad, the mute flag is dropped.
                if (playbackState != null) {
                    playbackState.muted = muted;
                }
                return Unit.INSTANCE;
            }
        }
        // Blueprints other than 0 and 1 treat the argument as ErrorInfo2; if no listener is set,
        // the error is discarded.
        ErrorInfo2 error = (ErrorInfo2)object;
        error.getClass();
        Function1 onError = this.adView.getOnError();
        if (onError != null) {
            onError.invoke(error);
        }
        return Unit.INSTANCE;
    }
}
