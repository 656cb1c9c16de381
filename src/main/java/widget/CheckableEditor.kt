package widget

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import jp.co.weltalin.android.voice.ui.VoiceConfig

/**
 * The voice panel's keyboard entry, over the panel: a field with [hint], a check box with
 * [checkText], OK and cancel; a tap beside the card ([root]) leaves it.
 */
class CheckableEditor(activity: Activity, hint: String, checkText: String) : FrameLayout(activity) {
    val root: FrameLayout = this
    private val field = EditText(activity).apply { this.hint = hint }
    val checkBox = CheckBox(activity).apply { text = checkText }
    val okButton = Button(activity).apply { setText(android.R.string.ok) }
    val cancelButton = Button(activity).apply { setText(android.R.string.cancel) }
    private val card = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(field)
        addView(checkBox)
        addView(LinearLayout(activity).apply { gravity = Gravity.END; addView(cancelButton); addView(okButton) })
        // A tap on the card stays on it.
        setOnClickListener { }
    }

    init {
        setBackgroundColor(Color.argb(128, 0, 0, 0))
        addView(card, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun getText(): String = field.text.toString()

    /** Takes the panel's text and background colours. */
    fun applyConfig(config: VoiceConfig) {
        card.setBackgroundColor(config.backgroundColor)
        field.setTextColor(config.textColor)
        field.setHintTextColor(config.hintColor)
        checkBox.setTextColor(config.textColor)
    }

    fun animateEnter() {
        card.alpha = 0f
        card.animate().alpha(1f).setDuration(200).start()
    }
}
