package unnamed

import android.content.Context
import android.widget.ImageView

/** The area search's voice entry: its mic icon, and the voice panel's controller made on first use. */
class VoiceSearchHelper {
    lateinit var context: Context
    lateinit var micIcon: ImageView
    lateinit var resetFailureState: () -> Unit
    lateinit var voiceScreen: Lazy<VoiceScreen>
}
