/*
 * Mirrors playback state onto the listener's active flag; when playing with sound enabled, it
 * switches the flag on, waits three seconds, then switches it off.
 */
package unnamed

class PlaybackMonitor(
    private val listener: PlayerCallback,
    private val playbackState: MutableState<PlayerState>,
    private val soundEnabled: MutableState<Boolean>
) {
    suspend fun syncSound() {
        when (playbackState.value) {
            PlayerState.INITIALIZING -> listener.setActive(false)
            PlayerState.PLAYING -> {
                listener.setActive(true)
                // switch off again after three seconds
                if (soundEnabled.value) {
                    DelayHelper.delay(3000L)
                    // Checked again because sound may have been disabled during the delay.
                    if (soundEnabled.value) {
                        listener.setActive(false)
                    }
                }
            }
            PlayerState.PAUSED -> listener.setActive(true)
            PlayerState.BUFFERING -> listener.setActive(false)
            PlayerState.ENDED, PlayerState.END_OF_VIDEO -> Unit // do nothing
        }
    }

    suspend fun playSoundWhenPlaying() {
        if (playbackState.value != PlayerState.PLAYING || !soundEnabled.value) {
            return
        }

        // The flag is cleared after the wait without a second check, even if sound was disabled
        // meanwhile.
        DelayHelper.delay(3000L)
        listener.setActive(false)
    }
}
