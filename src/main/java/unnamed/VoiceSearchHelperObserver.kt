package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Closes the voice panel of [helper] with the view it was opened from. */
class VoiceSearchHelperObserver(private val helper: VoiceSearchHelper) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        if (helper.voiceScreen.isInitialized()) helper.voiceScreen.value.destroy()
    }
}
