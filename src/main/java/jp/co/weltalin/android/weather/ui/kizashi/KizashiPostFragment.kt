package jp.co.weltalin.android.weather.ui.kizashi

import android.app.Application
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.protobuf.w0_2
import extensions.collectEvent
import extensions.collectWithLifecycle
import extensions.fragmentViewBinding
import hashtag.HashtagPattern
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.feature.experiment.ExperimentIdSubscriber
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentKizashiPostBinding
import jp.co.weltalin.android.weather.ui.kizashi.dialog.AbuseUserDialog
import keyboard.observeKeyboardVisibility
import kotlinx.coroutines.flow.distinctUntilChanged
import model.PostResult
import navigation.isCurrentDestination
import navigation.popTo
import java.util.EnumMap
import kotlin.math.min

/**
 * Longest comment that can be posted. One more character (61) turns the counter red and disables
 * posting.
 */
private const val MaxCommentLength = 60

class KizashiPostFragment : BaseLayoutFragment(R.layout.fragment_kizashi_post) {

    private var hasInitialized = false

    private val viewModel: KizashiViewModel by activityViewModels()
    private val stateViewModel: KizashiPostStateViewModel by activityViewModels()
    private val logger: LoggerViewModel by activityViewModels()
    private var binding: FragmentKizashiPostBinding by fragmentViewBinding()

    private var weatherSelector: SingleSelectMediator by fragmentViewBinding()
    private val args: KizashiPostFragmentArgs by navArgs()

    /**
     * Back press keeps the current input as a draft.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack(false)
        }
    }

    private val commentText: String
        get() = binding.editComment.text?.toString() ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentKizashiPostBinding.bind(view)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // The post screen has no meaning without an area, so a null or empty id leaves it.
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
            val enabled = it?.snowAvailable == true
            weatherSelector.snowyEnabled = enabled
            when (enabled) {
                false -> {
                    // A snowy choice made before snow became unavailable falls back to no
                    // selection.
                    if (weatherSelector.selected == WeugcChoiceId.SNOWY) {
                        weatherSelector.select(WeugcChoiceId.OTHER)
                    }
                }
            }
            binding.snowy.isEnabled = enabled
            binding.snowy.setImageResource(if (enabled) R.drawable.ic_kizashi_53 else R.drawable.ic_kizashi_53_disabled)
        }

        applyHashtagSpans()
        // The field accepts up to 140 characters, more than MaxCommentLength, so an over-long
        // comment stays visible and can be marked as an error instead of being cut off silently.
        binding.editComment.filters = arrayOf(InputFilter.LengthFilter(140))
        binding.editComment.addTextChangedListener(
            afterTextChanged = {
                updatePostButton()
                applyHashtagSpans()
                updateCommentCounter()
            }
        )
        updateCommentCounter()
        binding.counterMax.text = "/$MaxCommentLength"

        // Keep the comment field in view while the keyboard is shown
        observeKeyboardVisibility(viewLifecycleOwner, binding.root) {
            with(binding.editComment) {
                if (isFocused) {
                    // Scrolls the focused comment field back into view when the keyboard changes.
                    binding.scrollView.requestChildFocus(this, this)
                }
            }
        }

        binding.editComment.interestingAreaView = binding.editCommentArea
        binding.postButton.setOnClickListener {
            val weugc = viewModel.weugc
            // Until the first post event plus one second, each tap disables the button for 1000 ms
            // to block double taps. After that, taps are not throttled.
            if (!hasInitialized) {
                binding.postButton.isEnabled = false
                binding.postButton.isClickable = false
                binding.postButton.postDelayed({
                    binding.postButton.isEnabled = true
                    binding.postButton.isClickable = true
                }, 1000)
            }
            findNavController().navigateWithSafeArgs(
                directions = KizashiPostFragmentDirections.showKizashiPostConfirmationDialog(arrayOf(weugc))
            )
        }
        // The surrounding area forwards taps only while the button is enabled, so it follows the
        // same rules.
        binding.postButtonArea.setOnClickListener {
            if (binding.postButton.isEnabled) {
                binding.postButton.performClick()
            }
        }
        updatePostButton()
        updateCautionButton()

        viewModel.postEvent.collectEvent(viewLifecycleOwner) { event ->
            event ?: return@collectEvent
            binding.postButton.postDelayed({
                // Ends the first-tap throttle one second after the first post result.
                hasInitialized = true
            }, 1000)
            val context = requireContext()

            when {
                event.result.isSuccess -> {
                    val geocode = stateViewModel.geocodeResult.value
                    val geolocationSwitch = binding.mapSwitch
                    // A post counts as plotted only if a geocode result exists, permission was not
                    // refused, and the switch is enabled, checked and visible.
                    val isPlotMap = geocode != null && geocode != GeocodeResult.NOT_PERMITTED &&
                        geolocationSwitch.isEnabled && geolocationSwitch.isChecked && geolocationSwitch.isVisible
                    logger.tracker.sendEvent(
                        mapOf(
                            "permit" to if (Locations.isPermitted(requireContext())) "1" else "0",
                            "optin" to if (stateViewModel.isServiceAvailable()) "1" else "0",
                            "plot" to if (isPlotMap) "1" else "0",
                            "mtestid" to ExperimentIdSubscriber.experimentId,
                            "referrer" to logger.referrer
                        ),
                        "location"
                    )
                    navigateBack(true)
                }
                event.result.reason == PostResult.ReportResult.AbuseUser -> {
                    // Skip showing the dialog once state is saved, because showing it then would
                    // throw. Also skip it if one with the same tag is already showing, so repeated
                    // events do not stack dialogs.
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

        // Only on a fresh start. After recreation, the restored switch state and location result
        // are kept.
        if (savedInstanceState == null) {
            binding.mapSwitch.isChecked =
                stateViewModel.lazyService.value.isLocationSharingEnabled() && stateViewModel.isServiceAvailable()
            with(stateViewModel) {
                // The ViewModel is scoped to the activity, so a result from an earlier visit would
                // otherwise still be there. Clearing it first lets the null check in the observer
                // skip that old result.
                geocodeResult.value = null
                if (!Locations.isPermitted(getApplication<Application>())) {
                    geocodeResult.postValue(GeocodeResult.NOT_PERMITTED)
                } else {
                    updateGeolocation()
                }
            }
        }
        binding.mapSwitch.setOnClickListener {
            // The policy is shown only when the switch is turned on while the service is capable
            // and available but not valid. Single-top stops repeated taps from stacking copies of
            // it.
            if (!binding.mapSwitch.isChecked) return@setOnClickListener
            val status = stateViewModel.lazyService.value
            if (status.isLocationServiceCapable() && status.isAvailable && !status.isValid) {
                findNavController().navigateWithSafeArgs(
                    directions = KizashiPostFragmentDirections.showLocationPolicy(),
                    navOptions = NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .build()
                )
            }
        }
        with(binding.mapSwitch) {
            setOnCheckedChangeListener { _, isChecked ->
                stateViewModel.updatePlot(isChecked)
                updateMapSwitchState()
            }
        }
        with(binding.mapTitle) {
            setOnClickListener {
                with(binding.mapSwitch) {
                    if (isEnabled) {
                        // Setting isChecked fires the checked-change listener but not the click
                        // listener, so toggling through the title never opens the location policy.
                        isChecked = !isChecked
                    }
                }
            }
        }

        childFragmentManager.setFragmentResultListener("REQUEST_USE_LOCATION", viewLifecycleOwner) { _, bundle ->
            when (bundle.getInt(RESULT, DialogInterface.BUTTON_NEGATIVE)) {
                DialogInterface.BUTTON_POSITIVE -> showLocationEnabled()
                DialogInterface.BUTTON_NEGATIVE -> showLocationDenied(binding.mapSwitch.isVisible)
                else -> showLocationDenied(binding.mapSwitch.isVisible)
            }
        }
        stateViewModel.geocodeResult.observe(viewLifecycleOwner) {
            it ?: return@observe
            when (it) {
                GeocodeResult.GEOCODE_FAILED, GeocodeResult.GEOCODE_ERROR -> {
                    binding.locationModule.isVisible = false
                    binding.mapSwitch.isVisible = false
                    binding.mapSettingsNotice.isVisible = false
                }
                GeocodeResult.NO_RESULT -> {
                    binding.postLocation.isVisible = false
                    binding.loadLocationNotice.isVisible = true
                }
                GeocodeResult.NOT_PERMITTED -> showLocationDenied(it.value != null)
                else -> showLocationEnabled()
            }
            // The map notice and icon are refreshed after every non-null result, because
            // visibility may have changed.
            updateMapSwitchState()
        }

        if (savedInstanceState == null) {
            with(stateViewModel) {
                val choiceId = WeugcChoiceId.fromId(args.choiceId)
                val comment = args.comment
                state.run {
                    // OTHER means no weather is chosen, so it never overwrites a weather that was
                    // already saved.
                    if (choiceId != WeugcChoiceId.OTHER) {
                        set("KEY_WEATHER", choiceId.id)
                    }
                    // A saved draft wins over the comment passed in the arguments. The argument
                    // only fills an empty field.
                    if (get<CharSequence>("KEY_COMMENT").isNullOrEmpty() && comment.isNotEmpty()) {
                        set("KEY_COMMENT", comment)
                    }
                }
            }
        }
        with(stateViewModel) {
            choiceIdFlow.collectWithLifecycle(viewLifecycleOwner) {
                when (it) {
                    // OTHER is ignored, so an empty stored choice never clears a selection already
                    // on screen.
                    WeugcChoiceId.OTHER -> Unit
                    else -> weatherSelector.select(it)
                }
            }
            comment.observe(viewLifecycleOwner) {
                // Only push the stored comment when it differs, so text the user typed is not
                // reset and the cursor does not jump. The selection is clamped to the field length
                // because the length filter may shorten the text, e.g. 150 stored characters
                // become 140 and the cursor goes to 140.
                if (binding.editComment.text?.toString() != it) {
                    binding.editComment.setText(it)
                    binding.editComment.setSelection(min(it.length, binding.editComment.length()))
                }
            }
        }

        logger.sendScreen("sign-post")
        with(logger) {
            // A leading "#" is dropped, e.g. "#snow" becomes "snow".
            screenName = viewModel.tagName().run {
                if (startsWith("#")) {
                    substring(1)
                } else {
                    this
                }
            }
            val params = buildParams()
            tracker.send(params, LoggerViewModel.SIGN_POST)
            impression.bind(viewLifecycleOwner, "sign-post")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This can be called after the view is gone. The binding and selector are read only while
        // the view lifecycle is not destroyed.
        if (view != null && viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            stateViewModel.updateChoice(weatherSelector.selected, commentText, binding.mapSwitch.isChecked)
        }
    }

    private fun showLocationEnabled() {
        binding.locationModule.isVisible = true
        binding.mapSwitch.isVisible = false
        binding.mapSettingsNotice.isVisible = true
        binding.locationError.isVisible = false
    }

    private fun showLocationDenied(enable: Boolean) {
        binding.mapSettingsNotice.setText(R.string.kizashi_post_location_policy_denied_notice)
        binding.locationModule.run {
            isVisible = true
        }
        binding.mapSwitch.isVisible = enable
        binding.mapSettingsNotice.isVisible = true
        binding.locationError.isVisible = false
        updateMapSwitchState()
        binding.loadMapModuleGroup.isVisible = false
    }

    private fun updatePostButton() {
        // Posting needs a chosen weather and at most 60 characters.
        val enable = weatherSelector.selected != WeugcChoiceId.OTHER && binding.editComment.length() <= MaxCommentLength
        binding.postButton.isEnabled = enable
        binding.postButton.isClickable = enable
    }

    private fun updateCautionButton() {
        if (weatherSelector.selected == WeugcChoiceId.OTHER) {
            binding.caution.setText(R.string.kizashi_post_select)
            binding.caution.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.caution.setOnClickListener(null)
            binding.caution.isClickable = false
        } else {
            binding.caution.setText(R.string.kizashi_post_caution)
            binding.caution.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0)
            binding.caution.setOnClickListener {
                findNavController().navigateWithSafeArgs(
                    directions = KizashiPostFragmentDirections.showKizashiDescription()
                )
            }
            // Runs on every selection change to a real weather, so CAUTION is logged each time,
            // not once.
            logger.tracker.send(logger.buildParams(), LoggerViewModel.CAUTION)
        }
    }

    private fun updateCommentCounter() {
        val length = binding.editComment.length()
        binding.editCounter.text = length.toString()
        val isOver = length > MaxCommentLength
        val attr = if (isOver) CommonR.attr.colorFunctionAlert else CommonR.attr.colorTextPrimary
        @ColorInt val color = w0_2.q(requireContext(), attr)
        binding.counterMax.setTextColor(color)
        binding.editCounter.setTextColor(color)
        binding.editCounter.setTypeface(if (isOver) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        binding.editComment.setBackgroundResource(if (isOver) R.drawable.bg_kizashi_edit_area_error else R.drawable.bg_kizashi_edit_area)
        binding.characterLimitCaution.isVisible = isOver
        updatePostButton()
    }

    private fun updateMapSwitchState() {
        if (binding.mapSwitch.isVisible && binding.mapSwitch.isChecked && stateViewModel.isServiceAvailable()) {
            binding.locationNotice.setText(R.string.kizashi_post_location_use_map_enabled)
            binding.mapIcon.isEnabled = true
            binding.mapSettingsNotice.isVisible = false
        } else {
            binding.locationNotice.setText(R.string.kizashi_post_location_use_map_disabled)
            binding.mapIcon.isEnabled = false
        }
    }

    private fun navigateBack(hideIme: Boolean) {
        val navController = findNavController()
        if (navController.isCurrentDestination(R.id.KizashiPostFragment)) {
            return
        }
        activity?.window?.let {
            // The keyboard is hidden before leaving so it does not stay over the previous screen.
            WindowInsetsControllerCompat(it, binding.root).hide(WindowInsetsCompat.Type.ime())
        }
        // When true, the saved weather and comment are cleared and the back stack is popped to the
        // KizashiPostFragment entry. When false, the current input is kept as a draft.
        if (hideIme) {
            stateViewModel.state["KEY_WEATHER"] = ""
            stateViewModel.state["KEY_COMMENT"] = ""
            navController.popTo("KizashiPostFragment")
        } else {
            // A comment that still equals the prefilled argument is saved as "", so an untouched
            // prefill is not kept as a draft.
            val comment = commentText.takeIf { it != args.comment }.orEmpty()
            stateViewModel.updateChoice(weatherSelector.selected, comment, binding.mapSwitch.isChecked)
        }
        navController.popBackStack()
    }

    private fun applyHashtagSpans() = binding.editComment.text?.let { editable ->
        val pattern = HashtagPattern.matcher(editable)
        val colorUrl = w0_2.q(requireContext(), CommonR.attr.colorTextLink)
        // Every ForegroundColorSpan is removed before recoloring, so edited or deleted hashtags
        // lose their color. This runs on every text change.
        for (span in editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)) {
            editable.removeSpan(span)
        }
        while (pattern.find()) {
            // Exclusive bounds stop typing at a tag's edge from extending its color. The next
            // change recolors the text anyway.
            editable.setSpan(ForegroundColorSpan(colorUrl), pattern.start(), pattern.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Keeps at most one of the four weather views selected. OTHER means nothing is selected and
     * has no view, so views[OTHER] is null.
     */
    private class SingleSelectMediator(
        binding: FragmentKizashiPostBinding,
        private val onChanged: () -> Unit
    ) {

        private val views = EnumMap<WeugcChoiceId, View>(WeugcChoiceId::class.java)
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
            // Snow cannot be chosen while disabled, whether by a tap or by code such as restoring
            // the saved choice.
            if (!snowyEnabled && choiceId == WeugcChoiceId.SNOWY) {
                return
            }
            // The previous view is cleared before the new one is marked. Choosing the same item
            // again still calls onChanged.
            views[selected]?.isSelected = false
            views[choiceId]?.isSelected = true
            selected = choiceId
            onChanged()
        }
    }
}
