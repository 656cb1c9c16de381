/*
 * Player controller whose current player lives in a mutable state flow that starts as null and is
 * exposed read-only through playerStateFlow. play, pause, mute and unmute each read that player
 * and do nothing when it is absent. They report what they changed by invoking onVolumeChanged with
 * a PlayerEvent. The callback fields start with default handlers and can be replaced.
 * cancelCollection calls h(null) on listener and then clears it.
 */
package unnamed;

public final class VideoPlayerController {
    public final pw1 playerProvider;
    public final SharedHolder playerState;
    public final MutableStateFlowImpl playerFlow;
    public final RadarTracker playerStateFlow;
    public final PlaybackListener eventListener;
    public LoggingExceptionHandler listener;

    public a44 isPlayable;
    public a44 isPauseAllowed;
    public c44 onMuteChanged;
    public a44 onPlayStateChanged;
    public c44 onPositionChanged;
    public q44 onTimeUpdate;
    public c44 onVolumeChanged;
    public c44 onSeekChanged;

    public VideoPlayerController(pw1 scope) {
        SharedHolder stateHolder = new SharedHolder((byte) 16);
        this.playerProvider = scope;
        this.playerState = stateHolder;
        this.playerFlow = MutableStateFlowKt.create(null);
        this.playerStateFlow = WeatherUtils.readOnly(this.playerFlow);
        this.isPlayable = Defaults.isPlayable;
        this.isPauseAllowed = Defaults.isPauseAllowed;
        this.onMuteChanged = new MultiCaseMapper((byte) 15);
        this.onPlayStateChanged = new CompositionLocalDefaultProvider((byte) 23);
        this.onPositionChanged = new MultiCaseMapper((byte) 16);
        this.onTimeUpdate = new NodeKey((byte) 10);
        this.onVolumeChanged = new MultiCaseMapper((byte) 17);
        this.onSeekChanged = new MultiCaseMapper((byte) 18);
        this.eventListener = new PlaybackListener(this);
    }

    public final MapView2 getPlayer() {
        return (MapView2) this.playerFlow.getValue();
    }

    public final void mute() {
        MapView2 player = getPlayer();
        if (player == null) {
            return;
        }
        player.setVolume(0.0f);
        this.onVolumeChanged.invoke(PlayerEvent.MUTED);
    }

    public final void updatePosition(MapView2 player) {
        // A duration of zero or below is passed as 0 (for example, -5 becomes 0), while the
        // position is passed as is.
        long rawDuration = player.getDuration() > 0L ? player.getDuration() : 0L;
        this.onTimeUpdate.invoke(player.getCurrentPosition(), rawDuration);
    }

    public final void pause() {
        MapView2 player = getPlayer();
        if (player != null) {
            // Unlike play, pause needs a non-null state from isPlayable and does nothing without
            // one.
            PlaybackState state = (PlaybackState) this.isPlayable.invoke();
            if (state != null && !state.pauseBlocked) {
                // autoPlay is cleared even when the player is already paused; PAUSED fires only
                // when playWhenReady actually changes from true.
                state.autoPlay = false;
                if (player.getPlayWhenReady()) {
                    player.checkThread();
                    player.updatePlayWhenReady(1, false);
                    this.onVolumeChanged.invoke(PlayerEvent.PAUSED);
                }
            }
        }
    }

    public final void play(boolean onlyPlayForDuration) {
        MapView2 player = getPlayer();
        if (player != null) {
            PlaybackState state = (PlaybackState) this.isPlayable.invoke();
            // A null state from isPlayable does not block playback; only a state with playBlocked
            // set does.
            if (state == null || !state.playBlocked) {
                // restart from the beginning when playback has ended
                if (onlyPlayForDuration && player.getPlaybackState() == 4) {
                    player.seekTo(0L);
                }
                // prepare runs on every call, even when the player is already set to play; PLAYED
                // is reported only when playWhenReady was false.
                player.prepare();
                if (!player.getPlayWhenReady()) {
                    player.checkThread();
                    player.updatePlayWhenReady(1, true);
                    this.onVolumeChanged.invoke(PlayerEvent.PLAYED);
                }
            }
        }
    }

    public final void cancelCollection() {
        ng5 job = this.listener;
        // A second call finds listener null and only clears it again.
        if (job != null) {
            job.h(null);
        }
        this.listener = null;
    }

    public final void unmute() {
        MapView2 player = getPlayer();
        if (player == null) {
            return;
        }
        // Restores full volume 1.0, the counterpart of mute's 0.0.
        player.setVolume(1.0f);
        this.onVolumeChanged.invoke(PlayerEvent.UNMUTED);
    }
}
