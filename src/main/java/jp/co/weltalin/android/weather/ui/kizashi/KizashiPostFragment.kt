/*
 * Builds a post form where the user picks one weather choice and writes a comment, then sends both
 * through the shared view model and reacts to the result event. SingleSelectMediator keeps at most
 * one choice view highlighted and calls back so the post button and caution text are refreshed,
 * while the comment's text watcher refreshes the button, hashtag colours and counter. The draft
 * moves between the form and the activity-scoped state view model: navigation arguments seed it
 * only on first creation, its flows then fill the form, leaving without posting writes the current
 * choice and comment back, and a successful post clears it.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.color.MaterialColors
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentKizashiPostBinding
import jp.co.weltalin.android.weather.ui.extension.isNotCurrentDestination
import jp.co.weltalin.android.weather.ui.extension.setBackStackFlag
import jp.co.weltalin.android.weather.ui.kizashi.dialog.AbuseUserDialog
import jp.co.weltalin.android.weather.util.kizashi.TagPattern
import jp.co.weltalin.android.weather.util.extension.autoCleared
import kotlinx.coroutines.flow.distinctUntilChanged
import model.PostResult
import unnamed.AppContextHolder
import unnamed.BaseFragment
import viewutil.collectEvent
import viewutil.collectWithLifecycle
import java.util.EnumMap
import kotlin.math.min

/**
 * Limit for posting. The field itself accepts up to 140 characters, so text of 61 to 140
 * characters can be typed but is marked as over the limit and cannot be posted.
 */
private const val MaxCommentLength = 60

class KizashiPostFragment : BaseFragment(R.layout.fragment_kizashi_post) {

    /**
     * Becomes true one second after the first post result arrives; until then each tap on the post
     * button locks the button for a second.
     */
    private var hasInitialized = false

    /**
     * Activity-scoped, so these view models are shared with other screens of the same activity.
     */
    private val viewModel: KizashiViewModel by activityViewModels()
    private val stateViewModel: KizashiPostStateViewModel by activityViewModels()
    private val logger: LoggerViewModel by activityViewModels()
    private var binding: FragmentKizashiPostBinding by autoCleared()

    private var weatherSelector: SingleSelectMediator by autoCleared()
    private val args: KizashiPostFragmentArgs by navArgs()

    /**
     * Enabled from creation, so while the view exists the system back action goes through
     * navigateBack(false), which keeps the draft.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack(false)
        }
    }

    /**
     * Empty string when the field has no text, so callers never get null.
     */
    private val commentText: String
        get() = binding.editComment.text?.toString() ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentKizashiPostBinding.bind(view)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // A null or empty area id leaves nothing to post for, so the form closes at once and keeps
        // the draft.
        viewModel.areaId.collectWithLifecycle(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                navigateBack(false)
            }
        }

        val areaName = viewModel.areaInfo.name

        binding.areaName.text = getString(R.string.kizashi_post_area_name, areaName)
        binding.postLocation.text = areaName

        weatherSelector = SingleSelectMediator(binding) {
            updatePostButton()
            updateCautionButton()
        }

        viewModel.currentWeather.distinctUntilChanged().collectWithLifecycle(viewLifecycleOwner) {
            val enabled = it?.isWinter == true
            // Set before any select call so the mediator's snowy check uses the current season.
            weatherSelector.snowyEnabled = enabled
            // Outside winter, a snowy selection falls back to OTHER, which disables posting until
            // another choice is made.
            when (enabled) {
                false -> {
                    if (weatherSelector.selected == WeugcChoiceId.SNOWY) {
                        weatherSelector.select(WeugcChoiceId.OTHER)
                    }
                }
                true -> Unit
            }
            binding.snowy.isEnabled = enabled
            binding.snowy.setImageResource(if (enabled) R.drawable.ic_kizashi_53 else R.drawable.ic_kizashi_53_disabled)
        }

        // Colours hashtags already in the field before any typing.
        applyHashtagSpans()
        // Hard cap of 140; MaxCommentLength is checked separately so over-limit text is shown as
        // an error instead of being cut.
        binding.editComment.filters = arrayOf(InputFilter.LengthFilter(140))
        // Runs after every edit, including setText from the draft restore below, so the counter
        // and colours follow restored text too.
        binding.editComment.addTextChangedListener(
            afterTextChanged = {
                updatePostButton()
                applyHashtagSpans()
                updateCommentCounter()
            }
        )
        // Sets the counter for the initial text; with 0 characters it shows normal colours and no
        // caution.
        updateCommentCounter()
        binding.counterMax.text = "/$MaxCommentLength"

        // Keep the comment field in view while the keyboard is shown
        val scrollView = binding.scrollView
        val editComment = binding.editComment
        // Runs on every global layout pass and does nothing unless the comment field has focus.
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            with(editComment) {
                if (isFocused) {
                    scrollView.requestChildFocus(this, this)
                }
            }
        }
        // Tied to window attachment so the layout listener is added on each attach and removed
        // when the root detaches.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })

        binding.editComment.setInterestingAreaView(binding.editCommentArea)
        // While hasInitialized is false, the button is locked and re-evaluated a second later, so
        // further taps in that second cannot send more posts; this tap still posts.
        binding.postButton.setOnClickListener {
            if (!hasInitialized) {
                binding.postButton.isEnabled = false
                binding.postButton.isClickable = false
                // Only while the view lasts: the form may be left within the second.
                binding.postButton.postDelayed({
                    if (this.view != null) updatePostButton()
                }, 1000)
            }
            viewModel.post(weatherSelector.selected, commentText)
        }
        // The wider area forwards taps only while the button is enabled, so it obeys the same lock
        // and validity rules.
        binding.postButtonArea.setOnClickListener {
            if (binding.postButton.isEnabled) {
                binding.postButton.performClick()
            }
        }
        // Selected is still OTHER here, so the button starts disabled and the caution shows the
        // selection prompt.
        updatePostButton()
        updateCautionButton()

        // Null events are ignored. Cases are checked in order: success closes the form and clears
        // the draft, an abuse-user reason opens a dialog, a server message is toasted, and
        // otherwise a local message chosen by localError is shown.
        viewModel.postEvent.collectEvent(viewLifecycleOwner) { event ->
            event ?: return@collectEvent
            binding.postButton.postDelayed({
                hasInitialized = true
            }, 1000)
            val context = requireContext()

            when {
                event.result.isSuccess -> {
                    navigateBack(true)
                }
                event.result.reason == PostResult.ReportResult.AbuseUser -> {
                    // Skipped once state is saved, where showing a dialog is not allowed, and
                    // while a dialog with this tag exists, so repeated results do not stack
                    // dialogs.
                    childFragmentManager.takeUnless { it.isStateSaved || it.findFragmentByTag("AbuseUserDialog") != null }
                        ?.let {
                            AbuseUserDialog().show(it, "AbuseUserDialog")
                        }
                }
                event.result.message.isNotEmpty() -> {
                    Toast.makeText(context, event.result.message, Toast.LENGTH_LONG).show()
                }
                else -> {
                    Toast.makeText(
                        context,
                        if (event.localError == KizashiViewModel.PostLocalError.TOO_SHORT_INTERVAL) {
                            context.resources.getText(R.string.kizashi_post_result_too_short_interval)
                        } else {
                            context.resources.getText(R.string.kizashi_post_result_fail)
                        },
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Arguments seed the draft only on first creation. OTHER is never written, and the
        // argument comment only fills an empty stored comment: stored "rain soon" with argument
        // "hello" keeps "rain soon".
        if (savedInstanceState == null) {
            with(stateViewModel) {
                val choiceId = WeugcChoiceId.fromId(args.choiceId)
                val comment = args.comment
                state.run {
                    if (choiceId != WeugcChoiceId.OTHER) {
                        set("KEY_WEATHER", choiceId.id)
                    }
                    if (get<CharSequence>("KEY_COMMENT").isNullOrEmpty() && comment.isNotEmpty()) {
                        set("KEY_COMMENT", comment)
                    }
                }
            }
        }
        with(stateViewModel) {
            // OTHER is ignored, so an unset stored choice leaves the current selection as it is.
            choiceIdFlow.collectWithLifecycle(viewLifecycleOwner) {
                when (it) {
                    WeugcChoiceId.OTHER -> Unit
                    else -> weatherSelector.select(it)
                }
            }
            // Text is replaced only when it differs, so the cursor is not reset when the field
            // already holds the value.
            comment.observe(viewLifecycleOwner) {
                if (binding.editComment.text?.toString() != it) {
                    binding.editComment.setText(it)
                    // The length filter can make the field shorter than the value, e.g. a
                    // 150-character value becomes 140 characters, so the cursor is placed at
                    // min(150, 140) = 140.
                    binding.editComment.setSelection(min(it.length, binding.editComment.length()))
                }
            }
        }

        logger.setUserAttribute("sign-post", AppContextHolder.mtestId)
        with(logger) {
            val params = params()
            sender.send(params, LoggerViewModel.SIGN_POST)
            screenLogger.register(viewLifecycleOwner, "sign-post")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This can run while the view is gone, e.g. with the fragment on the back stack, so the
        // binding and selector are read only while the view lifecycle is alive.
        if (view != null && viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            stateViewModel.updateChoice(weatherSelector.selected, commentText)
        }
    }

    private fun updatePostButton() {
        // Posting needs a real choice and at most 60 characters; an empty comment is allowed,
        // while SUNNY with 61 characters stays disabled.
        val enable = weatherSelector.selected != WeugcChoiceId.OTHER && binding.editComment.length() <= MaxCommentLength
        binding.postButton.isEnabled = enable
        binding.postButton.isClickable = enable
    }

    private fun updateCautionButton() {
        // OTHER means nothing chosen: prompt text with no icon and no click. Otherwise the caution
        // text gets an info icon and a log event is sent on each call, that is, on each selection.
        if (weatherSelector.selected == WeugcChoiceId.OTHER) {
            binding.caution.setText(R.string.kizashi_post_select)
            binding.caution.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.caution.setOnClickListener(null)
            binding.caution.isClickable = false
        } else {
            binding.caution.setText(R.string.kizashi_post_caution)
            binding.caution.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0)
            logger.sender.send(logger.params(), LoggerViewModel.CAUTION)
        }
    }

    private fun updateCommentCounter() {
        val length = binding.editComment.length()
        binding.editCounter.text = length.toString()
        // At exactly 60 the normal style stays; from 61 the colours, typeface, background and
        // caution switch together.
        val isOver = length > MaxCommentLength
        val attr = if (isOver) CommonR.attr.colorFunctionAlert else CommonR.attr.colorTextPrimary
        @ColorInt val color = MaterialColors.getColor(binding.root, attr)
        binding.counterMax.setTextColor(color)
        binding.editCounter.setTextColor(color)
        binding.editCounter.setTypeface(if (isOver) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        binding.editComment.setBackgroundResource(if (isOver) R.drawable.bg_kizashi_edit_area_error else R.drawable.bg_kizashi_edit_area)
        binding.characterLimitCaution.isVisible = isOver
        updatePostButton()
    }

    private fun navigateBack(hideIme: Boolean) {
        val navController = findNavController()
        // Returns when this form is no longer the current destination, so a repeated call cannot
        // pop another screen.
        if (navController.isNotCurrentDestination(R.id.KizashiPostFragment)) {
            return
        }
        activity?.window?.let {
            WindowInsetsControllerCompat(it, binding.root).hide(WindowInsetsCompat.Type.ime())
        }
        // The keyboard is hidden in both cases; true means a finished post, which clears the
        // stored draft and sets the back-stack flag, while false keeps the draft.
        if (hideIme) {
            stateViewModel.state["KEY_WEATHER"] = ""
            stateViewModel.state["KEY_COMMENT"] = ""
            navController.setBackStackFlag("KizashiPostFragment")
        } else {
            // A comment equal to the argument comment is stored as empty, so only text the user
            // changed is kept as a draft.
            val comment = commentText.takeIf { it != args.comment }.orEmpty()
            stateViewModel.updateChoice(weatherSelector.selected, comment)
        }
        // Opened on the post form itself, there is no screen to go back to: the form closes.
        if (!navController.popBackStack()) requireActivity().finish()
    }

    /**
     * Removes every ForegroundColorSpan, then colours each match, so colours follow edits without
     * building up; other span types are left as they are.
     */
    private fun applyHashtagSpans() = binding.editComment.text?.let { editable ->
        val pattern = TagPattern.matcher2(editable)
        val colorUrl = MaterialColors.getColor(binding.root, CommonR.attr.colorTextLink)
        for (span in editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)) {
            editable.removeSpan(span)
        }
        while (pattern.find()) {
            editable.setSpan(ForegroundColorSpan(colorUrl), pattern.start(), pattern.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Owns the four choice views: a click selects that choice, unhighlights the previous view and
     * runs onChanged.
     */
    private class SingleSelectMediator(
        binding: FragmentKizashiPostBinding,
        private val onChanged: () -> Unit
    ) {

        private val views = EnumMap<WeugcChoiceId, View>(WeugcChoiceId::class.java)
        /**
         * OTHER means nothing is chosen; it has no view, so selecting it only clears the current
         * highlight.
         */
        var selected = WeugcChoiceId.OTHER
            private set
        var snowyEnabled = false

        init {
            register(WeugcChoiceId.SUNNY, binding.sunny)
            register(WeugcChoiceId.CLOUDY, binding.cloudy)
            register(WeugcChoiceId.RAINY, binding.rainy)
            register(WeugcChoiceId.SNOWY, binding.snowy)
        }

        private fun register(choiceId: WeugcChoiceId, view: View) {
            view.isSelected = false
            views[choiceId] = view
            view.setOnClickListener {
                select(choiceId)
            }
        }

        fun select(choiceId: WeugcChoiceId) {
            // Snowy is refused while disabled, with no callback; any other id, even the current
            // one, runs onChanged again.
            if (!snowyEnabled && choiceId == WeugcChoiceId.SNOWY) {
                return
            }
            views[selected]?.isSelected = false
            views[choiceId]?.isSelected = true
            selected = choiceId
            onChanged()
        }
    }
}
