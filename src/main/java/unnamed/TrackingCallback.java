/*
 * Dispatches one of several ad-player callbacks chosen by label. Labels 0 and 2 apply a mute
 * state, 4 resumes or pauses, 5 swaps a player snapshot into the controller's state, 6 forwards an
 * ad event, and any other label forwards an error. Each branch casts the argument to the type it
 * needs, so a wrong argument type throws ClassCastException. Every branch returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class TrackingCallback implements ArgFunction {


    public final byte label;

    public final VideoAdController owner;

    public TrackingCallback(final VideoAdController owner, byte label) {
        this.label = label;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        AdEvent audioButton = AdEvent.TAPPED_AUDIO_BUTTON;

        switch(label) {
            case 0:
            case 2: {
                // Stores the new mute state in the static CardUtil.muteState, so it is shared
                // beyond this controller. The listener, the issue report and the volume state then
                // follow the flag.
                boolean muted = (Boolean) object;
                CardUtil.muteState = new MuteState(muted);
                if (muted) {
                    owner.animationListener.onMute();
                    owner.sendIssue(TrackingIssue.TRACKING_MUTE);
                    owner.setVolumeState(VolumeState.TRACKING_MUTE);
                } else {
                    owner.animationListener.onUnmute();
                    owner.sendIssue(TrackingIssue.TRACKING_UNMUTE);
                    owner.setVolumeState(VolumeState.TRACKING_UNMUTE);
                }

                // Whether muting or unmuting, the end callback receives TAPPED_AUDIO_BUTTON, and
                // it is skipped when null.
                ArgFunction onAdEnd = owner.onAdEnd;
                if (onAdEnd != null) {
                    onAdEnd.invoke(audioButton);
                }
                return UnitValue.INSTANCE;
            }
            case 4:
                // True resumes without reporting anything, while false pauses and also records a
                // pause issue and volume state.
                if ((Boolean) object) {
                    owner.animationListener.resume(false);
                } else {
                    owner.animationListener.pause();
                    owner.sendIssue(TrackingIssue.TRACKING_PAUSE);
                    owner.setVolumeState(VolumeState.TRACKING_PAUSE);
                }

                return UnitValue.INSTANCE;
            case 5: {
                PlayerSnapshot snapshot = (PlayerSnapshot) object;
                StateHolder stateFlow = owner.stateFlow;
                // A null current state stays null; otherwise it is replaced by a new state built
                // from the snapshot.
                Object value;
                // retry until the state is swapped without a concurrent change
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(), (VideoAdState) value != null ? new VideoAdState(snapshot) : null)) {}

                return UnitValue.INSTANCE;
            }
            case 6: {
                AdEvent event = (AdEvent) object;
                ArgFunction onAdEnd = owner.onAdEnd;
                if (onAdEnd != null) {
                    onAdEnd.invoke(event);
                }

                return UnitValue.INSTANCE;
            }
            case 1:
            case 3:
            default: {
                // Labels 1, 3 and any unlisted value all land here and forward the error to
                // onAdError when that callback is set.
                ErrorInfo2 info = (ErrorInfo2) object;
                ArgFunction onAdError = owner.onAdError;
                if (onAdError != null) {
                    onAdError.invoke(info);
                }

                return UnitValue.INSTANCE;
            }
        }
    }
}
