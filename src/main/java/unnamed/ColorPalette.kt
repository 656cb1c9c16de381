package unnamed

import android.content.Context
import jp.co.weltalin.android.voice.ui.R

/** The voice panel's colours: its text, the mic's states (listening, interim, complete, ...) and their weak shades. */
class ColorPalette(
    val white: Int,
    val unspoken: Int,
    val unspokenWeak: Int,
    val listening: Int,
    val listeningWeak: Int,
    val interim: Int,
    val complete: Int,
    val completeWeak: Int,
    val notification: Int,
    val notificationWeak: Int,
    val warning: Int,
    val warningWeak: Int,
    val inverse: Int,
    val background: Int,
) {
    companion object {
        /** The palette of the app's voice colours. */
        fun of(context: Context) = ColorPalette(
            context.getColor(android.R.color.white), context.getColor(R.color.voice_ui_unspoken),
            context.getColor(R.color.voice_ui_unspoken_weak), context.getColor(R.color.voice_ui_listening),
            context.getColor(R.color.voice_ui_listening_weak), context.getColor(R.color.voice_ui_interim),
            context.getColor(R.color.voice_ui_complete), context.getColor(R.color.voice_ui_complete_weak),
            context.getColor(R.color.voice_ui_notification), context.getColor(R.color.voice_ui_notification_weak),
            context.getColor(R.color.voice_ui_warning), context.getColor(R.color.voice_ui_warning_weak),
            context.getColor(R.color.voice_ui_inverse), context.getColor(R.color.voice_ui_background),
        )
    }
}
