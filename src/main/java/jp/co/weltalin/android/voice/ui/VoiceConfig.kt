package jp.co.weltalin.android.voice.ui

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import unnamed.ColorPalette

/**
 * How the voice panel looks and acts: its texts, colours, buttons and suggestion counts, and the
 * mic's colours and stage times ([primaryColor] .. [fillTime]). The palette gives the defaults.
 */
class VoiceConfig(context: Context, palette: ColorPalette) {

    /** What the user chose on the keyboard editor, kept for the next one. */
    class Options {
        var checkedState = false
    }

    val options = Options()
    val recognizerParams = RecognizerParams()

    var helpIntent = Intent(Settings.ACTION_VOICE_INPUT_SETTINGS)
    var settingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    var searchSuggestionCount = 3
    var buzzSuggestionCount = 0
    var karaokeCount = 0

    /** The panel's window: over the activity, full screen, see-through where it draws nothing. */
    val windowParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT,
    )

    var backgroundColor = palette.inverse
    var startIconColor = palette.white
    var iconColor = palette.unspoken
    var hintColor = palette.unspokenWeak
    var textColor = palette.unspoken
    var textSize = 24
    var gravity = Gravity.CENTER
    var messageColor = palette.unspoken
    var startButtonColor = palette.listening
    var suggestionBackgroundColor = palette.listeningWeak
    var suggestionTextColor = palette.unspoken
    var suggestionIconColor = palette.listening

    var hintMessage: String? = null
    var hintMessageRes = R.string.voice_ui_hint_message
    var emptyText: String? = null
    var emptyTextRes = R.string.voice_ui_empty_text

    var showHelpButton = false
    var useSlideAnimation = false
    var showKeyboardButton = false
    var helpReplacedBySettings = false

    val beatingAnimator = BeatingAnimator()

    @JvmField var primaryColor = palette.listening
    @JvmField var secondaryColor = palette.complete
    @JvmField var tintColor = palette.white
    @JvmField var ringTime = 300L
    @JvmField var arcTime = 300L
    @JvmField var fillTime = 300L

    companion object {
        /** Shows [text] as [view]'s hint, or the string [res] when there is no text. */
        fun applyText(view: TextView, res: Int, text: String?) {
            view.hint = text ?: view.context.getString(res)
        }
    }
}
