/*
 * Runs the screen where the user sets up a live weather widget's area, main item, background
 * colour and background alpha, with a live preview. Every control sends an AreaSelectAction to
 * LiveConfigurationViewModel. The view model's uiState then comes back to refresh the preview, the
 * alpha label and the highlighted area. Controls take their starting values from state only once,
 * on the first state that has an area, when the hidden content is revealed. Pressing apply saves
 * through the view model and only then reports an OK result to the activity-scoped
 * WidgetSetupViewModel. Instances come from the companion factory, which stores the widget id and
 * reconfigure flag that onViewCreated reads.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.live

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInForegroundUseCase
import jp.co.weltalin.android.weather.feature.permission.location.BackgroundPermissionRequester
import jp.co.weltalin.android.weather.feature.log.WidgetSettingLogger
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.databinding.WrFragmentLiveConfigurationBinding
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaSelectPresenter
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetFragmentFactory
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.BaseWidgetConfigurationFragment
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastConfigurationViewModel
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastPreviewPresenter
import jp.co.weltalin.android.weather.feature.widget.log.toLogMode
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Locale
import viewutil.observe
import viewutil.viewBinding

@AndroidEntryPoint
internal class LiveConfigurationFragment : BaseWidgetConfigurationFragment(R.layout.wr_fragment_live_configuration) {
    /**
     * Assigned in onViewCreated, so these must not be read before the view exists.
     */
    private var binding by viewBinding<WrFragmentLiveConfigurationBinding>()
    private var previewPresenter by viewBinding<ForecastPreviewPresenter>()
    private var areaSelectPresenter by viewBinding<AreaSelectPresenter>()
    private val liveViewModel: LiveConfigurationViewModel by viewModels()
    private val widgetSetupViewModel: WidgetSetupViewModel by activityViewModels()
    private val settingLogger: WidgetSettingLogger by viewModels()

    /**
     * Lists the six main-item buttons in one place. It is used both to keep them mutually
     * exclusive and to restore the saved choice.
     */
    fun getRadioButtons() = with(binding) {
        listOf(
            mainItemTemperature,
            mainItemHumidity,
            mainItemWind,
            mainItemPrecipitation,
            mainItemPressure,
            mainItemSunshine,
        )
    }

    @Inject
    lateinit var requestAddressUseCase: RequestCurrentGeolocationAddressInForegroundUseCase

    /**
     * The second callback reads areaSelectPresenter only when it runs, so it depends on
     * onViewCreated having created the presenter first. The first callback opens the given URL in
     * a viewing activity.
     */
    private val backgroundPermissionRequest = BackgroundPermissionRequester(
        this,
        "LiveConfigurationFragment:REQUEST_BACKGROUND",
        true,
        { url -> startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))) },
        { areaSelectPresenter.selectCurrentArea() },
    )

    /**
     * setResultOk runs only inside the completion lambda, so the result is reported only after the
     * save finishes.
     */
    override fun applyConfiguration() {
        liveViewModel.saveAndApply {
            widgetSetupViewModel.setResultOk()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WrFragmentLiveConfigurationBinding.bind(view)
        val arg = requireArguments()
        // getInt returns 0 when the factory argument is absent.
        liveViewModel.setAppWidgetId(arg.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID))
        // When reconfiguring an existing widget, the button gets the apply label instead of its
        // layout text.
        if (arg.getBoolean("KEY_RECONFIGURE")) {
            binding.applyButton.setText(R.string.wr_widget_configuration_apply)
        }
        previewPresenter = ForecastPreviewPresenter(requireContext(), binding.preview)
        previewPresenter.init()
        areaSelectPresenter = AreaSelectPresenter(this, binding.areaList, requestAddressUseCase, backgroundPermissionRequest) { area ->
            liveViewModel.dispatchAction(AreaSelectAction.SelectArea(area))
        }

        binding.backgroundColorGroup.setOnCheckedChangeListener { group, _ ->
            liveViewModel.dispatchAction(AreaSelectAction.SetBackgroundColor(group.checkedRadioButtonId.toWidgetColor()))
        }

        binding.backgroundAlphaSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // fromUser filters out the programmatic progress set during first-state setup,
                    // so restoring the seekbar does not echo back as an edit. Progress 50 becomes
                    // alpha 0.5.
                    liveViewModel.dispatchAction(AreaSelectAction.SetBackgroundAlpha((progress * 0.01f)))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        val radioButtons = getRadioButtons()
        // The buttons are kept exclusive by hand: checking one unchecks all others. Those others
        // fire with isChecked false, which is ignored. When first-state setup checks the saved
        // item, this listener also dispatches SelectMainItem for that same item.
        radioButtons.forEach { button ->
            button.setOnCheckedChangeListener { view, isChecked ->
                if (isChecked) {
                    liveViewModel.dispatchAction(AreaSelectAction.SelectMainItem(view.id.toLiveItem()))
                    radioButtons.forEach { radio ->
                        if (view != radio) {
                            radio.isChecked = false
                        }
                    }
                }
            }
        }
        binding.applyButton.setOnClickListener {
            applyConfiguration()
        }

        // Waits for the first non-empty area list and populates the list once. Later emissions are
        // not collected here.
        viewLifecycleOwner.lifecycleScope.launch {
            val area = liveViewModel.areaState.areas.filter { it.isNotEmpty() }.first()
            areaSelectPresenter.populateAreas(area)
        }

        // Invisible rather than gone, so the layout keeps its size while no area is loaded yet.
        binding.scrollContent.isInvisible = true
        liveViewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            // Nothing to show until an area has been loaded
            if (uiState.area.isEmpty()) return@observe
            previewPresenter.bind(ForecastConfigurationViewModel.ForecastUiState(uiState.area, uiState.backgroundColor, uiState.backgroundAlpha))
            // Alpha 0.35 shows as "35", because toInt truncates. The fixed locale keeps the number
            // format independent of the device.
            binding.backgroundAlphaValue.text = String.format(Locale.JAPAN, "%d", (100 * uiState.backgroundAlpha).toInt())
            areaSelectPresenter.updateSelectedArea(uiState.area.id)
            // Runs only on the first state with an area, because content is hidden until this
            // point. Later states therefore never overwrite what the user is changing.
            if (!binding.scrollContent.isVisible) {
                binding.scrollContent.isInvisible = false
                val mainItemId = when (uiState.mainItem) {
                    LiveItem.TEMPERATURE -> R.id.main_item_temperature
                    LiveItem.HUMIDITY -> R.id.main_item_humidity
                    LiveItem.WIND -> R.id.main_item_wind
                    LiveItem.PRECIPITATION -> R.id.main_item_precipitation
                    LiveItem.PRESSURE -> R.id.main_item_pressure
                    LiveItem.SUNSHINE -> R.id.main_item_sunshine
                }
                getRadioButtons().forEach { it.isChecked = it.id == mainItemId }
                binding.backgroundColorGroup.check(
                    when (uiState.backgroundColor) {
                        WidgetColor.BLACK -> R.id.background_color_black
                        WidgetColor.WHITE -> R.id.background_color_white
                    }
                )
                // The reverse of the seekbar listener: alpha 0.5 with a max of 100 gives progress
                // 50.
                binding.backgroundAlphaSeekbar.progress = (uiState.backgroundAlpha * binding.backgroundAlphaSeekbar.max).toInt()
            }
        }
        // Mirrors whether the configuration was edited into the activity's isResultSent flag.
        // Repeated equal values are skipped.
        liveViewModel.isEdited
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                widgetSetupViewModel.isResultSent = it
            }
        // Called on every view creation, after the presenter that the result callback uses has
        // been created.
        backgroundPermissionRequest.registerResultListeners()
        settingLogger.run {
            logMtestId()
            logSettingMode(WidgetType.LIVE.toLogMode())
        }
    }

    companion object : WidgetFragmentFactory {
        /**
         * The only code shown that builds this fragment. It passes the widget id and reconfigure
         * flag as arguments so they survive fragment recreation.
         */
        override fun createFragment(appWidgetId: Int, reconfigure: Boolean): BaseWidgetConfigurationFragment {
            return LiveConfigurationFragment().apply {
                arguments = bundleOf(
                    AppWidgetManager.EXTRA_APPWIDGET_ID to appWidgetId,
                    "KEY_RECONFIGURE" to reconfigure,
                )
            }
        }
    }
}
