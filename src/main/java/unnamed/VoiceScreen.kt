package unnamed

import android.graphics.Point
import android.graphics.PointF
import android.view.View
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.voice.ui.R
import jp.co.weltalin.android.voice.ui.VoiceConfig
import jp.co.weltalin.android.voice.ui.VoiceViewHolder
import jp.co.weltalin.android.voice.ui.internal.Effect
import jp.co.weltalin.android.yjvoice2.recognizer.Recognizer
import jp.co.weltalin.android.yjvoice2.recognizer.RecognizerException
import jp.co.weltalin.android.yjvoice2.recognizer.config.RecognizeDomain

/**
 * The voice panel's controller: opens the panel ([activeSession]) from a point of the screen,
 * listens through the recognizer and hands what was said (or chosen, or typed) to [listener]; when
 * nothing was heard it offers [examples] to say and the mic to try again.
 */
class VoiceScreen(val activity: FragmentActivity) {

    /** What a voice search ends with. */
    interface ResultListener {
        fun onResult(text: String)
        fun onNoResult()
    }

    /** What to say, offered when nothing was heard. */
    val examples = ArrayList<String>()
    var activeSession: VoiceViewHolder? = null
    var listener: ResultListener? = null
    val config = VoiceConfig(activity, ColorPalette.of(activity))
    val recognizer = Recognizer(RecognizeDomain.VoiceSearch)
    private val effect = Effect(activity)

    private val events = object : VoiceViewHolder.EventListener {
        override fun onListeningStart() = listen()
        override fun onPartialResult(text: String) {
            listener?.onResult(text)
            destroy()
        }
        override fun onListeningEnd() = stopListening()
        override fun onCancel() = stopListening()
        override fun onClear() = destroy()
        override fun onRetry() = stopListening()
        override fun onSuggestionShown() = Unit
        override fun onSuggestionHidden() = Unit
    }

    /** Opens the panel, growing from [point], and listens. */
    fun start(point: PointF) {
        val holder = activeSession ?: VoiceViewHolder(activity, config).also { created ->
            created.searchSuggestions.addAll(examples)
            created.eventListener = events
            created.closeListener = object : VoiceViewHolder.CloseListener {
                override fun onClose() = destroy()
            }
            activeSession = created
        }
        holder.show()
        holder.revealLayout.runWhenLaidOut { holder.revealLayout.startReveal(true, point.x, point.y, null) }
        listen()
    }

    private fun listen() {
        val holder = activeSession ?: return
        holder.reset()
        holder.messageText.setText(R.string.voice_ui_message_listening)
        holder.messageText.visibility = View.VISIBLE
        holder.beatingView.startPulseAnimation()
        effect.vibrate(Effect.Type.START)
        recognizer.start(object : Recognizer.Listener {
            override fun onStart() = Unit
            override fun onResult(results: List<String>) {
                val text = results.firstOrNull()
                if (text == null) {
                    noResult()
                } else {
                    effect.vibrate(Effect.Type.SUCCESS)
                    holder.setResultText(text)
                    listener?.onResult(text)
                    destroy()
                }
            }
            override fun onError(error: RecognizerException) = noResult()
        })
    }

    /** Nothing was heard: the examples to say, and the mic to try again. */
    private fun noResult() {
        val holder = activeSession ?: return
        effect.vibrate(Effect.Type.FAILURE)
        holder.beatingView.stopAnimations()
        holder.showSuggestions()
        holder.populateSuggestions()
        holder.messageText.setText(R.string.voice_ui_message_no_result)
        listener?.onNoResult()
    }

    fun stopListening() {
        if (recognizer.isRunning()) recognizer.stop()
    }

    /** Closes the panel: the recognizer stops, the panel leaves the window, the orientation comes back. */
    fun destroy() {
        stopListening()
        val holder = activeSession ?: return
        activeSession = null
        if (holder.rootView.parent != null) {
            holder.windowManager.removeViewImmediate(holder.rootView)
            activity.requestedOrientation = holder.savedOrientation
        }
    }

    companion object {
        /** The centre of [view] on the screen; null while it has no size. */
        fun centerOf(view: View): Point? {
            if (view.width == 0 || view.height == 0) return null
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return Point(location[0] + view.width / 2, location[1] + view.height / 2)
        }
    }
}
