/*
 * Builds and runs a full-screen voice input overlay: it inflates one layout, attaches it to the
 * window manager in show(), styles it from VoiceConfig and switches its buttons between idle,
 * listening, suggestion and text-editor states. Button clicks, suggestion taps and the back key
 * are turned into calls on the three listener fields, which start as no-op objects. The editor
 * field is shared state across these methods: it is non-null only while a CheckableEditor is
 * attached, and removeEditor is the single place that detaches it. Suggestion rows are inflated
 * once in init, sized from the config counts, and populateSuggestions later fills and shows as
 * many of them as there are texts.
 */
package jp.co.weltalin.android.voice.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat.startActivity
import androidx.core.graphics.drawable.DrawableCompat
import java.util.ArrayList
import java.util.Random
import jp.co.weltalin.android.voice.ui.internal.view.BeatingView
import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout
import reveal.RevealController
import widget.CheckableEditor
import widget.SlideAnimator

class VoiceViewHolder constructor(
    val mActivity: Activity,
    val mConfig: VoiceConfig
) {
    /**
     * Filled from outside; populateSuggestions copies both lists before drawing from them, so
     * these lists are never shrunk by it.
     */
    val searchSuggestions = ArrayList<String>()
    val buzzSuggestions = ArrayList<String>()
    val random = Random()

    var eventListener: EventListener = NO_OP_EVENT_LISTENER
    var visibilityListener: VisibilityListener = NO_OP_VISIBILITY_LISTENER
    var closeListener: CloseListener = NO_OP_CLOSE_LISTENER

    /**
     * The decor view is passed only so the root's layout params are resolved; with attachToRoot
     * false the view stays detached until show() adds it to the window manager.
     */
    val rootView: ViewGroup = mActivity.layoutInflater.inflate(R.layout.voice_ui_view_screen, mActivity.window.decorView as ViewGroup, false) as ViewGroup
    val revealLayout: RevealAnimationLayout = rootView.requireViewById(R.id.voice_ui_root)
    val resultText: TextView = rootView.requireViewById(R.id.voice_ui_result_text)
    val beatingView: BeatingView = rootView.requireViewById(R.id.voice_ui_beating_view)

    /**
     * Nullable, and every use goes through a safe call, so a layout without these scroll views
     * still works.
     */
    val suggestionScroll: HorizontalScrollView? = rootView.findViewById(R.id.voice_ui_suggestion_scroll)
    val karaokeScroll: ScrollView? = rootView.findViewById(R.id.voice_ui_karaoke_scroll)
    val suggestionContainer: LinearLayout = rootView.requireViewById(R.id.voice_ui_suggestion_container)
    val karaokeContainer: LinearLayout = rootView.requireViewById(R.id.voice_ui_karaoke_container)
    /**
     * One holder per configured search plus buzz slot; populateSuggestions indexes into this list
     * and relies on it being at least that long.
     */
    val suggestionItems = ArrayList<SuggestionHolder>()
    val karaokeItems = ArrayList<KaraokeHolder>()

    val startButton: View = rootView.requireViewById(R.id.voice_ui_start_button)
    val startIcon: ImageView = rootView.requireViewById(R.id.voice_ui_start_button_icon)
    val keyboardButton: ImageView = rootView.requireViewById(R.id.voice_ui_keyboard_button)
    val helpButton: ImageView = rootView.requireViewById(R.id.voice_ui_help_button)
    val settingsButton: ImageView = rootView.requireViewById(R.id.voice_ui_settings_button)

    val messageText: TextView = rootView.requireViewById(R.id.voice_ui_message)
    val closeButton: ImageView = rootView.requireViewById(R.id.voice_ui_close_button)
    /**
     * Non-null exactly while an editor view is attached to rootView.
     */
    var editor: CheckableEditor? = null

    val animationDistance: Float = mActivity.resources.getDimension(R.dimen.voice_ui_animation_distance)
    val windowManager = mActivity.windowManager
    val slideAnimator = SlideAnimator(mActivity)

    // Back handling: closes the editor if it is open, otherwise reports and detaches the key listener
    val revealController = RevealController(rootView, {
        if (editor != null) {
            removeEditor()
        } else {
            eventListener.onClear()
            rootView.setOnKeyListener(null)
        }
    })

    /**
     * Holds the activity's orientation from before show() overrode it.
     */
    var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    init {
        closeButton.setOnClickListener { closeListener.onClose() }
        // Tapping the beating view clears only when there is result text to clear.
        beatingView.setOnClickListener { if (TextUtils.isEmpty(resultText.text).not()) eventListener.onClear() }
        // Enters the listening state: the beating view replaces the start button and the other
        // action buttons are hidden before the listener is told.
        startButton.setOnClickListener {
            beatingView.visibility = View.VISIBLE
            startButton.visibility = View.INVISIBLE
            keyboardButton.visibility = View.INVISIBLE
            helpButton.visibility = View.INVISIBLE
            settingsButton.visibility = View.INVISIBLE
            messageText.visibility = View.VISIBLE
            eventListener.onListeningStart()
        }
        keyboardButton.setOnClickListener {
            keyboardButton.visibility = View.INVISIBLE
            helpButton.visibility = View.INVISIBLE
            settingsButton.visibility = View.INVISIBLE
            startButton.visibility = View.INVISIBLE
            postBeatingStart()
            // Any editor already attached is removed first, so at most one is ever attached.
            removeEditor()
            val checkableEditor = CheckableEditor(mActivity, mActivity.getString(R.string.voice_ui_edit_hint), mActivity.getString(R.string.voice_ui_message_edit_check_box))
            checkableEditor.applyConfig(mConfig)
            editor = checkableEditor
            // Restores the checkbox state that removeEditor saved into the shared options on the
            // last close.
            checkableEditor.checkBox.isChecked = mConfig.options.checkedState
            // An empty listener makes the editor clickable, so taps on it are consumed instead of
            // reaching the views behind it.
            checkableEditor.setOnClickListener({ })
            checkableEditor.okButton.setOnClickListener({
                val text = checkableEditor.getText()
                // The typed text is shown and reported before removeEditor runs, because
                // removeEditor also fires closeListener.onClose.
                setResultText(text)
                eventListener.onPartialResult(text)
                removeEditor()
            })
            checkableEditor.cancelButton.setOnClickListener({ removeEditor() })
            checkableEditor.root.setOnClickListener({ removeEditor() })
            // Both -1 values are MATCH_PARENT, so the editor covers the whole overlay.
            rootView.addView(checkableEditor, ViewGroup.LayoutParams(-1, -1))
            checkableEditor.animateEnter()
            eventListener.onRetry()
        }
        helpButton.setOnClickListener {
            startActivity(mActivity, mConfig.helpIntent, null)
            startButton.visibility = View.INVISIBLE
            settingsButton.visibility = View.INVISIBLE
            messageText.visibility = View.INVISIBLE
        }
        settingsButton.setOnClickListener {
            startActivity(mActivity, mConfig.settingIntent, null)
        }

        run {
            val count = mConfig.searchSuggestionCount + mConfig.buzzSuggestionCount
            // Views are inflated here but not added; populateSuggestions adds them to the
            // container each time it runs.
            for (i in 0 until count) {
                val view = mActivity.layoutInflater.inflate(R.layout.voice_ui_item_suggestion, suggestionContainer, false)
                val holder = SuggestionHolder(view)
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val text = holder.text.text.toString()
                        eventListener.onSuggestionShown()
                        // reset empties resultText, so setResultText must come after it or the
                        // tapped text would be wiped.
                        reset()
                        setResultText(text)
                        eventListener.onPartialResult(text)
                    }
                })
                suggestionItems.add(holder)
            }
        }
        run {
            val count = mConfig.karaokeCount
            for (i in 0 until count) {
                // Karaoke rows are inflated and kept, and reset and showSuggestions keep them
                // invisible.
                val view = mActivity.layoutInflater.inflate(R.layout.voice_ui_item_karaoke, karaokeContainer, false)
                val holder = KaraokeHolder(view)
                karaokeItems.add(holder)
            }
        }
        // The root must be focusable and focused in touch mode, or the key listener below never
        // receives the back key.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        rootView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Acting only on ACTION_UP and returning true for both back events means each
                // press is handled once and never passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (editor != null) {
                        removeEditor()
                    } else {
                        eventListener.onClear()
                        rootView.setOnKeyListener(null)
                    }
                    return true
                }
                return false
            }
        })
    }

    fun show() {
        // Adding is guarded by the parent check, so calling show() again while attached does
        // nothing, including the styling and onShow below.
        if (rootView.parent == null) {
            val lp = WindowManager.LayoutParams()
            // Copying into fresh params keeps mConfig.windowParams itself from being changed by
            // the window manager.
            lp.copyFrom(mConfig.windowParams)
            windowManager.addView(rootView, lp)
            revealController.animator.start()
            savedOrientation = mActivity.requestedOrientation
            // The previous orientation is saved just before being overridden.
            mActivity.requestedOrientation = 14
            beatingView.setConfig(mConfig)
            rootView.setBackgroundColor(mConfig.backgroundColor)
            // mutate() gives each icon its own drawable state, so tinting does not change other
            // users of the same drawable.
            DrawableCompat.setTint(startIcon.drawable.mutate(),
                    mConfig.startIconColor)
            DrawableCompat.setTint(closeButton.drawable.mutate(),
                    mConfig.iconColor)
            DrawableCompat.setTint(helpButton.drawable.mutate(),
                    mConfig.iconColor)
            DrawableCompat.setTint(settingsButton.drawable.mutate(),
                    mConfig.iconColor)
            DrawableCompat.setTint(keyboardButton.drawable.mutate(),
                    mConfig.iconColor)
            resultText.setHintTextColor(mConfig.hintColor)
            resultText.setTextColor(mConfig.textColor)
            resultText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mConfig.textSize.toFloat())
            resultText.gravity = mConfig.gravity
            messageText.setTextColor(mConfig.messageColor)
            (startButton.background as GradientDrawable).setColor(mConfig.startButtonColor)
            for (holder in suggestionItems) {
                (holder.root.background as GradientDrawable).setColor(
                        mConfig.suggestionBackgroundColor)
                holder.text.setTextColor(mConfig.suggestionTextColor)
                holder.icon.setColorFilter(mConfig.suggestionIconColor)
            }
            visibilityListener.onShow()
        }
    }

    /**
     * Hides only the help button and the suggestion rows; the other buttons keep their visibility.
     */
    fun hideContent() {
        helpButton.visibility = View.INVISIBLE
        for (holder in suggestionItems) {
            holder.root.visibility = View.INVISIBLE
        }
    }

    fun removeEditor() {
        val editor = editor
        if (editor != null) {
            // Saves the checkbox state so the next editor opened from the keyboard button starts
            // with it.
            mConfig.options.checkedState = editor.checkBox.isChecked
            rootView.removeView(editor)
            this.editor = null
            closeListener.onClose()
        }
    }

    fun hasInput(): Boolean {
        // hintMessage takes priority; the resource string is used only when it is null.
        val hintText = mConfig.hintMessage
                ?: mActivity.getString(mConfig.hintMessageRes)
        // True when either the hint differs from the configured hint text or resultText holds
        // text.
        return !TextUtils.equals(resultText.hint, hintText)
                || !TextUtils.isEmpty(resultText.text)
    }

    fun reset() {
        // The hint source here is the empty-text pair, while populateSuggestions applies the
        // hint-message pair, so hasInput tells the two apart.
        VoiceConfig.applyText(resultText, mConfig.emptyTextRes, mConfig.emptyText)
        resultText.text = ""
        val beatingView = beatingView
        val animatorSet = beatingView.animatorSet
        // The running set is cancelled before its field is cleared, since once it is nulled it
        // could no longer be stopped from here.
        if (animatorSet != null && animatorSet.isRunning) {
            animatorSet.cancel()
        }
        beatingView.animatorSet = null
        beatingView.circleAnimator = null
        beatingView.arcAnimator = null
        beatingView.fillAnimator = null
        beatingView.stopAnimations()
        beatingView.firstImage.visibility = View.GONE
        beatingView.secondImage.visibility = View.VISIBLE
        beatingView.visibility = View.VISIBLE
        startButton.visibility = View.INVISIBLE
        keyboardButton.visibility = View.INVISIBLE
        // The help button only becomes visible when configured, but it is never hidden here.
        if (mConfig.showHelpButton) {
            helpButton.visibility = View.VISIBLE
        }
        settingsButton.visibility = View.INVISIBLE
        messageText.visibility = View.INVISIBLE
        for (holder in suggestionItems) {
            holder.root.visibility = View.INVISIBLE
        }
        for (holder in karaokeItems) {
            holder.root.visibility = View.INVISIBLE
        }
    }

    fun setResultText(text: String) {
        // When an animation is attached it is cleared and translation and alpha go back to resting
        // values, so the new text shows fully and in place.
        if (resultText.animation != null) {
            resultText.clearAnimation()
            resultText.translationY = 0f
            resultText.alpha = 1f
        }
        resultText.text = text
    }

    fun showSuggestions() {
        hideContent()
        for (holder in karaokeItems) {
            holder.root.visibility = View.INVISIBLE
        }
        resultText.text = ""
        fadeIn(resultText, 0)
        showStartButton()
        if (mConfig.useSlideAnimation) {
            // The icon is snapped back to 0 before sliding, so repeated calls always slide the
            // same distance over 200 ms.
            startIcon.animate().cancel()
            startIcon.translationX = 0f
            startIcon.animate().translationX(slideAnimator.distance).setDuration(200).setInterpolator(SlideAnimator.SlideInterpolator()).start()
        }
    }

    fun populateSuggestions() {
        suggestionScroll?.scrollTo(0, 0)
        suggestionScroll?.visibility = View.GONE
        karaokeScroll?.scrollTo(0, 0)
        karaokeScroll?.visibility = View.GONE
        // The hint is restored and the text cleared only when hasInput reports something to undo.
        if (hasInput()) {
            VoiceConfig.applyText(resultText, mConfig.hintMessageRes, mConfig.hintMessage)
            resultText.text = ""
            fadeIn(resultText, 0)
        }
        suggestionContainer.removeAllViews()
        suggestionContainer.visibility = View.GONE
        karaokeContainer.removeAllViews()
        karaokeContainer.visibility = View.GONE
        suggestionScroll?.visibility = View.VISIBLE
        suggestionContainer.visibility = View.VISIBLE
        for (holder in suggestionItems) {
            suggestionContainer.addView(holder.root)
        }
        // The last row gets a bottom margin the size of the animation distance, applied only when
        // its params support margins.
        val lastSuggestion = if (suggestionItems.isEmpty()) null else suggestionItems[suggestionItems.size - 1]
        if (lastSuggestion != null) {
            val margin = mActivity.resources.getDimensionPixelSize(R.dimen.voice_ui_animation_distance)
            val lastView = lastSuggestion.root
            val lp = lastView.layoutParams
            val mlp = if (lp is ViewGroup.MarginLayoutParams) lp else null
            if (mlp != null) {
                mlp.bottomMargin = margin
                lastView.layoutParams = mlp
            }
        }
        // Each count is the smaller of the configured slots and the texts available; with 2 search
        // slots, 2 buzz slots, 1 search text and 5 buzz texts, search is 1, buzz is 2, and rows 0,
        // 1 and 2 get search, buzz, buzz.
        val search = if (mConfig.searchSuggestionCount > searchSuggestions.size)
            searchSuggestions.size
        else
            mConfig.searchSuggestionCount
        val buzz = if (mConfig.buzzSuggestionCount > buzzSuggestions.size)
            buzzSuggestions.size
        else
            mConfig.buzzSuggestionCount
        val suggestions = search + buzz
        val searchCache = ArrayList(searchSuggestions)
        val buzzCache = ArrayList(buzzSuggestions)
        for (i in 0 until suggestions) {
            val holder = suggestionItems[i]
            if (i < search) {
                holder.icon.setImageResource(R.drawable.voice_ui_ic_search)
                // Texts are drawn at random without repeats; when one is left it is read without
                // removal. With 3 texts and 3 slots, two random removals leave one, which fills
                // the third slot.
                val text = if (searchCache.size == 1) searchCache[0] else searchCache.removeAt(random.nextInt(searchCache.size))
                holder.text.text = text
            } else {
                holder.icon.setImageResource(R.drawable.voice_ui_ic_buzz)
                val text = if (buzzCache.size == 1) buzzCache[0] else buzzCache.removeAt(random.nextInt(buzzCache.size))
                holder.text.text = text
            }
        }
        var delay = 0L
        // Rows from index suggestions upward are added but keep their earlier visibility.
        for (i in 0 until suggestions) {
            val holder = suggestionItems[i]
            holder.root.visibility = View.VISIBLE
            // Each row starts 100 ms after the previous one, so three rows start at 100, 200 and
            // 300 ms.
            delay += 100
            fadeIn(holder.root, delay)
        }
    }

    fun showStartButton() {
        beatingView.visibility = View.INVISIBLE
        startButton.visibility = View.VISIBLE
        if (mConfig.showKeyboardButton) {
            keyboardButton.visibility = View.VISIBLE
        }
        // helpReplacedBySettings overrides showHelpButton: the settings button takes the help
        // button's place.
        if (mConfig.helpReplacedBySettings) {
            helpButton.visibility = View.INVISIBLE
            settingsButton.visibility = View.VISIBLE
        } else {
            if (mConfig.showHelpButton) {
                helpButton.visibility = View.VISIBLE
            }
        }
        messageText.visibility = View.VISIBLE
        messageText.alpha = 0f
        messageText.animate().alpha(1f).setDuration(300).start()
    }

    fun fadeIn(view: View, delay: Long) {
        // The view starts animationDistance lower and transparent, then rises to its place and
        // full opacity over 300 ms once the delay has passed.
        view.translationY = animationDistance
        view.alpha = 0f
        view.animate().alpha(1f).translationY(0f).setDuration(300).setStartDelay(delay).start()
    }

    fun postBeatingStart() {
        if (mConfig.useSlideAnimation) {
            // Posting defers the start to the view's message queue, after the current click
            // handling has finished.
            beatingView.post {
                mConfig.beatingAnimator.start(slideAnimator, animationDistance, 500, 0, 0,
                        true, beatingView.firstImage, beatingView.secondImage)
            }
        }
    }

    /**
     * Receives user actions from the overlay; the default is a no-op object, so every callback may
     * be left unimplemented.
     */
    interface EventListener {
        fun onListeningStart()
        fun onPartialResult(text: String)
        fun onListeningEnd()
        fun onCancel()
        fun onClear()
        fun onRetry()
        fun onSuggestionShown()
        fun onSuggestionHidden()
    }

    interface VisibilityListener {
        fun onShow()
        fun onHide()
    }

    interface CloseListener {
        fun onClose()
    }

    /**
     * The item layout must contain both ids, or requireViewById throws when the row is inflated in
     * init.
     */
    class SuggestionHolder(val root: View) {
        val icon: ImageView = root.requireViewById(R.id.voice_ui_icon)
        val text: TextView = root.requireViewById(R.id.voice_ui_text)
    }

    /** A line of the spoken text as it comes in. */
    class KaraokeHolder(val root: View)

    companion object {
        /**
         * Shared no-op defaults keep the listener fields non-null, so call sites need no null
         * checks.
         */
        val NO_OP_EVENT_LISTENER = object : EventListener {
            override fun onListeningStart() {}
            override fun onPartialResult(text: String) {}
            override fun onListeningEnd() {}
            override fun onCancel() {}
            override fun onClear() {}
            override fun onRetry() {}
            override fun onSuggestionShown() {}
            override fun onSuggestionHidden() {}
        }

        val NO_OP_VISIBILITY_LISTENER = object : VisibilityListener {
            override fun onShow() {}
            override fun onHide() {}
        }

        val NO_OP_CLOSE_LISTENER = object : CloseListener {
            override fun onClose() {}
        }
    }
}
