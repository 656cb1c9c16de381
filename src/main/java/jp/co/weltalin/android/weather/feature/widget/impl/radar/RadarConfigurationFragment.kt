package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.domain.common.RequestAddressUseCase
import jp.co.weltalin.android.weather.feature.log.WidgetSettingLogger
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.databinding.WrFragmentRadarConfigurationBinding
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaSelectPresenter
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetFragmentFactory
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.BaseWidgetConfigurationFragment
import jp.co.weltalin.android.weather.feature.widget.log.toLogMode
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import config.ApplicationConfig
import permission.BackgroundPermissionRequester
import settings.SettingsRepository
import viewutil.observeWithFlowObserver
import viewutil.viewBinding

class RadarConfigurationFragment : BaseWidgetConfigurationFragment(R.layout.wr_fragment_radar_configuration, 3) {

    companion object RadarFragmentFactory : WidgetFragmentFactory {
        override fun createFragment(appWidgetId: Int, reconfigure: Boolean): BaseWidgetConfigurationFragment {
            return RadarConfigurationFragment().apply {
                // These keys must match the ones read in onViewCreated.
                arguments = bundleOf(
                    "appWidgetId" to appWidgetId,
                    "KEY_RECONFIGURE" to reconfigure
                )
            }
        }
    }

    private var binding: WrFragmentRadarConfigurationBinding by viewBinding { }

    private var previewPresenter: RadarPreviewPresenter by viewBinding { }

    private var areaSelectPresenter: AreaSelectPresenter by viewBinding { }

    private val viewModel: RadarConfigurationViewModel by viewModels()

    private val widgetSetupViewModel by activityViewModels<WidgetSetupViewModel>()

    private val settingLogger by viewModels<WidgetSettingLogger>()

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var requestAddressUseCase: RequestAddressUseCase

    @Inject
    lateinit var applicationConfig: ApplicationConfig

    @Inject
    lateinit var mapInfoRepository: MapInfoRepository

    private val backgroundPermissionRequest = BackgroundPermissionRequester(
        this,
        "RadarConfigurationFragment:REQUEST_BACKGROUND",
        true,
        { },
        { _, _ -> }
    )

    override fun saveAndApply() {
        // On failure the activity stays open and only a toast is shown.
        viewModel.saveAndApply { onSuccess ->
            if (onSuccess) {
                activity?.finish()
            } else {
                Toast.makeText(context, R.string.wr_widget_configuration_toast_failure, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WrFragmentRadarConfigurationBinding.bind(view)

        val arguments = requireArguments()
        // If the argument is absent, getInt returns 0.
        val appWidgetId = arguments.getInt("appWidgetId")

        // The widget id is set before any of the flows below are collected.
        viewModel.setAppWidgetId(appWidgetId)

        // When reconfiguring, the apply button gets a different label.
        if (arguments.getBoolean("KEY_RECONFIGURE")) {
            binding.applyButton.setText(R.string.wr_widget_configuration_apply)
        }

        previewPresenter = RadarPreviewPresenter(requireContext(), binding.preview, applicationConfig, mapInfoRepository)
        previewPresenter.initPresenter()

        binding.areaList.also {
            areaSelectPresenter = AreaSelectPresenter(
                this,
                it,
                requestAddressUseCase,
                backgroundPermissionRequest,
                RadarAreaSelectListener(this)
            )
        }

        binding.mapRangeGroup.setOnCheckedChangeListener(MapRangeCheckedListener(this))
        binding.mapStyleGroup.setOnCheckedChangeListener(MapStyleCheckedListener(this))
        binding.applyButton.setOnClickListener(ApplyClickListener(this))

        // Populate current area list
        viewLifecycleOwner.lifecycleScope.launch {
            // Empty lists are skipped, and first() takes one list and ends, so the areas are
            // populated once.
            val areaList = viewModel.activeAreaList.filterNot { it.isEmpty() }.first()
            areaSelectPresenter.populateAreas(areaList)
        }

        // The content stays hidden until the first non-error UI state arrives, so the form never
        // shows with default radio selections.
        binding.scrollContent.isInvisible = true
        viewModel.radarConfigurationUiState.observeWithFlowObserver(viewLifecycleOwner) { uiState ->
            if (uiState.areaEntry.isError()) return@observeWithFlowObserver

            previewPresenter.applyUiState(viewLifecycleOwner, uiState)
            areaSelectPresenter.updateSelectedArea(uiState.areaEntry.areaId)
            // This branch runs only on the first shown state. Later states leave the radio groups
            // alone, so they do not overwrite what the user picked.
            if (binding.scrollContent.isVisible.not()) {
                binding.scrollContent.isVisible = true
                // The checked-change listeners are attached above, so these initial checks also
                // reach them. Any range other than WIDE or NARROW falls back to the middle option.
                binding.mapRangeGroup.check(when (uiState.mapRange) {
                    MapRange.WIDE -> binding.mapRangeWide.id
                    MapRange.NARROW -> binding.mapRangeNarrow.id
                    else -> binding.mapRangeMiddle.id
                })
                // Any style other than DARK falls back to light.
                binding.mapStyleGroup.check(when (uiState.mapStyle) {
                    MapStyle.DARK -> binding.mapStyleDark.id
                    else -> binding.mapStyleLight.id
                })
            }
        }

        // With distinctUntilChanged, isResultSent is written only when configurationUpdated flips,
        // not on every state emission.
        viewModel.radarConfigurationUiState
            .map { it.configurationUpdated }
            .distinctUntilChanged()
            .observeWithFlowObserver(viewLifecycleOwner) { widgetSetupViewModel.isResultSent = it }

        backgroundPermissionRequest.requestPermission()

        settingLogger.logMtestId()
        settingLogger.logSettingMode(WidgetType.RADAR.toLogMode())
    }
}
