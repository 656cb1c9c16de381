package unnamed

import android.widget.ImageView

/** The area search's voice entry in the search bar (layout voice_entrance): its mic icon. */
class VoiceEntranceBinding(val micIcon: ImageView)
