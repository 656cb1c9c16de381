/*
 * Translates media-player callbacks into calls on a video player controller. State codes and
 * rewinds to zero are forwarded to controller callbacks. Errors cancel progress collection and,
 * unless filtered out, become an error record followed by the ERROR state. Batched events start or
 * stop the progress-collection coroutine kept in the controller's progressJob, and then report a
 * player state derived from the playback state code.
 */
package unnamed;

import android.os.Build;

public final class PlaybackListener implements PlayerListener {
    public final VideoPlayerController controller;

    public PlaybackListener(VideoPlayerController videoPlayerController) {
        this.controller = videoPlayerController;
    }

    @Override
    public final void onStateChanged(int i) {
        this.controller.onPositionChanged.invoke(Integer.valueOf(i));
    }

    @Override
    public final void onPositionDiscontinuity(int i, PositionInfo oldPosition, PositionInfo newPosition) {
        // Only reason 1 is handled, and the callback fires only when the new position is 0 and
        // earlier than the old one; e.g. a jump from 12000 ms to 0 fires, but a jump to 500 ms
        // does not.
        if (i == 1) {
            long j = newPosition.positionMs;
            if (j < oldPosition.positionMs && j == 0) {
                this.controller.onPlayStateChanged.invoke();
            }
        }
    }

    @Override
    public final void onPlayerError(PlayerError playerError) {
        playerError.getClass();
        String str = null;
        // Collection is cancelled before the error is classified, so it stops even when the error
        // is then dropped.
        this.controller.cancelCollection();
        PlayerError playerError2 = playerError instanceof PlayerError ? playerError : null;
        int i = playerError.errorCode;
        // z flags code 4003, or a type 1 error raised by the renderer named
        // MediaCodecVideoRenderer; on SDK 30 and below such errors are dropped after the cancel.
        boolean z = i == 4003 || (playerError2 != null && playerError2.type == 1 && Intrinsics.areEqual(playerError2.rendererName, "MediaCodecVideoRenderer"));
        // The message falls back from getMessage to getLocalizedMessage to the cause's message,
        // and stays null when all of them are missing.
        String message = playerError.getMessage();
        if (message == null) {
            message = playerError.getLocalizedMessage();
            if (message == null) {
                Throwable cause = playerError.getCause();
                if (cause != null) {
                    str = cause.getMessage();
                }
            } else {
                str = message;
            }
        } else {
            str = message;
        }
        if (Build.VERSION.SDK_INT <= 30 && z) {
            return;
        }
        this.controller.onSeekChanged.invoke(new ErrorInfo2(ErrorType.EXOPLAYER_ERROR, str));
        this.controller.onMuteChanged.invoke(PlayerState.ERROR);
    }

    @Override
    public final void onEvents(PlayerImpl player, PlayerEvents events) {
        player.getClass();
        // Nothing happens when flag 10 is set in the batch. Otherwise the body runs once, for the
        // first of flags 7 and 4 that is present; the return ends the loop, so a batch with both
        // flags still updates only once.
        if (!events.flags.bits.get(10)) {
            int[] iArr = {7, 4};
            for (int i = 0; i < 2; i++) {
                if (events.flags.bits.get(iArr[i])) {
                    PlayerState playerState = PlayerState.LOADING;
                    PlayerState playerState2 = PlayerState.PRESTART;
                    // State 4 pushes a final position update. State 3, set to play with no
                    // suppression, starts collection. Every other case cancels collection.
                    if (player.playbackState() == 4) {
                        this.controller.updatePosition(player);
                    } else if (player.playbackState() == 3 && player.playWhenReady()) {
                        player.verifyApplicationThread();
                        if (player.playbackInfo.suppressionReason == 0) {
                            VideoPlayerController videoPlayerController = this.controller;
                            Channel2 channel2 = videoPlayerController.progressJob;
                            // A job is launched only when there is none or the previous one is no
                            // longer active, so repeated events do not start a second collector.
                            if (channel2 == null || !channel2.isActive()) {
                                videoPlayerController.progressJob = BuildersKt.launch(videoPlayerController.scope, null, null, new ProgressCoroutine(videoPlayerController, player, null, (byte) 2), 3);
                            }
                        } else {
                            this.controller.cancelCollection();
                        }
                    } else {
                        this.controller.cancelCollection();
                    }
                    if (player.playbackState() == 4) {
                        this.controller.onVolumeChanged.invoke(PlaybackEvent.COMPLETED);
                    }
                    // The code maps as follows: 1 to PRESTART; 2 stays LOADING; 3 to PLAYING when
                    // set to play and unsuppressed, else PAUSED; 4 to FINISHED when duration is
                    // non-negative, else LOADING; any other code to PRESTART.
                    int state = player.playbackState();
                    if (state == 1) {
                        playerState = playerState2;
                    } else if (state != 2) {
                        if (state != 3) {
                            if (state != 4) {
                                playerState = playerState2;
                            } else if (player.duration() >= 0) {
                                playerState = PlayerState.FINISHED;
                            }
                        } else if (player.playbackState() == 3 && player.playWhenReady()) {
                            player.verifyApplicationThread();
                            playerState = player.playbackInfo.suppressionReason == 0 ? PlayerState.PLAYING : PlayerState.PAUSED;
                        } else {
                            playerState = PlayerState.PAUSED;
                        }
                    }
                    this.controller.onMuteChanged.invoke(playerState);
                    return;
                }
            }
        }
    }
}
