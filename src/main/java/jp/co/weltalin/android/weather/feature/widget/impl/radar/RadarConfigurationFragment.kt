/*
 * Drives the configuration screen for a radar widget. The fragment reads the widget id and a
 * reconfigure flag from its arguments and hands the id to its view model. It wires the area list
 * and the map range and map style radio groups so that each change is sent to the view model,
 * while the view model's state flow feeds back into the preview and the selected area. The
 * controls stay hidden until the first state with a non-empty area arrives, and are then
 * pre-checked from that state once. Apply asks the view model to save, then marks the setup
 * activity's result OK or shows a failure toast.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInForegroundUseCase
import jp.co.weltalin.android.weather.feature.common.extension.autoCleared as viewBinding
import jp.co.weltalin.android.weather.feature.permission.location.BackgroundPermissionRequester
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
import kotlinx.coroutines.launch
import viewutil.observe as observeWithFlowObserver

@AndroidEntryPoint
class RadarConfigurationFragment : BaseWidgetConfigurationFragment(R.layout.wr_fragment_radar_configuration) {

    /**
     * Puts the widget id and reconfigure flag into the arguments bundle; onViewCreated reads both
     * back under these same keys, so the keys must stay in step.
     */
    companion object RadarFragmentFactory : WidgetFragmentFactory {
        override fun createFragment(appWidgetId: Int, reconfigure: Boolean): BaseWidgetConfigurationFragment {
            return RadarConfigurationFragment().apply {
                arguments = bundleOf(
                    AppWidgetManager.EXTRA_APPWIDGET_ID to appWidgetId,
                    "KEY_RECONFIGURE" to reconfigure
                )
            }
        }
    }

    /**
     * The binding and both presenters are assigned in onViewCreated, so no listener or coroutine
     * that reads them may run before that.
     */
    private var binding: WrFragmentRadarConfigurationBinding by viewBinding()

    private var previewPresenter: RadarPreviewPresenter by viewBinding()

    private var areaSelectPresenter: AreaSelectPresenter by viewBinding()

    private val viewModel: RadarConfigurationViewModel by viewModels()

    /**
     * Scoped to the hosting activity, so setResultOk and isResultSent reach the shared setup
     * screen rather than a fragment-local instance.
     */
    private val widgetSetupViewModel by activityViewModels<WidgetSetupViewModel>()
    private val settingLogger by viewModels<WidgetSettingLogger>()

    @Inject
    lateinit var requestAddressUseCase: RequestCurrentGeolocationAddressInForegroundUseCase

    @Inject
    lateinit var mapInfoRepository: MapInfoRepository

    /**
     * Built as a field with this fragment as owner; its last lambda reads areaSelectPresenter,
     * which only exists after onViewCreated, and its listeners are registered at the end of that
     * method.
     */
    private val backgroundPermissionRequest = BackgroundPermissionRequester(
        this,
        "RadarConfigurationFragment:REQUEST_BACKGROUND",
        true,
        { url -> startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))) },
        { areaSelectPresenter.selectCurrentArea() }
    )

    override fun applyConfiguration() {
        // The callback's boolean reports whether saving worked; false leaves the result unset and
        // shows a short toast through the application context.
        viewModel.saveAndApply { onSuccess ->
            if (onSuccess) {
                widgetSetupViewModel.setResultOk()
            } else {
                Toast.makeText(viewModel.getApplication(), R.string.wr_widget_configuration_toast_failure, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WrFragmentRadarConfigurationBinding.bind(view)

        // requireArguments throws if the fragment was created without arguments; getInt yields 0
        // when the id key is absent.
        val arguments = requireArguments()
        val appWidgetId = arguments.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)

        viewModel.setAppWidgetId(appWidgetId)

        // When reconfiguring an existing widget the button gets the apply label; otherwise the
        // layout's own text stays.
        if (arguments.getBoolean("KEY_RECONFIGURE")) {
            binding.applyButton.setText(R.string.wr_widget_configuration_apply)
        }

        previewPresenter = RadarPreviewPresenter(requireContext(), binding.preview, mapInfoRepository)
        previewPresenter.initPresenter()

        binding.areaList.also {
            areaSelectPresenter = AreaSelectPresenter(
                this,
                it,
                requestAddressUseCase,
                backgroundPermissionRequest,
            ) { viewModel.updateArea(it) }
        }

        // Any checked id other than wide or narrow, including -1 when the group is cleared, maps
        // to MIDDLE; checking mapRangeNarrow sends MapRange.NARROW.
        binding.mapRangeGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.updateMapRange(when (checkedId) {
                binding.mapRangeWide.id -> MapRange.WIDE
                binding.mapRangeNarrow.id -> MapRange.NARROW
                else -> MapRange.MIDDLE
            })
        }
        // Only the dark button gives DARK; every other id falls back to LIGHT.
        binding.mapStyleGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.updateMapStyle(if (checkedId == binding.mapStyleDark.id) MapStyle.DARK else MapStyle.LIGHT)
        }
        binding.applyButton.setOnClickListener { applyConfiguration() }

        // Populate current area list
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits for the first non-empty list, populates the presenter once and stops
            // collecting, so later list changes are not applied here.
            val areaList = viewModel.activeAreaList.filterNot { it.isEmpty() }.first()
            areaSelectPresenter.populateAreas(areaList)
        }

        // Hidden but still laid out, so the user never sees default selections before the saved
        // state arrives.
        binding.scrollContent.isInvisible = true
        // States whose area is empty are skipped entirely, leaving the content hidden.
        viewModel.state.observeWithFlowObserver(viewLifecycleOwner) { uiState ->
            if (uiState.area.isEmpty) return@observeWithFlowObserver

            previewPresenter.applyUiState(viewLifecycleOwner, uiState)
            areaSelectPresenter.updateSelectedArea(uiState.area.id)
            // Runs only for the first shown state; checking the groups fires their change
            // listeners, which send the same range and style back to the view model.
            if (binding.scrollContent.isVisible.not()) {
                binding.scrollContent.isVisible = true
                binding.mapRangeGroup.check(when (uiState.mapRange) {
                    MapRange.WIDE -> binding.mapRangeWide.id
                    MapRange.NARROW -> binding.mapRangeNarrow.id
                    else -> binding.mapRangeMiddle.id
                })
                binding.mapStyleGroup.check(when (uiState.mapStyle) {
                    MapStyle.DARK -> binding.mapStyleDark.id
                    else -> binding.mapStyleLight.id
                })
            }
        }

        // distinctUntilChanged keeps repeated equal values from rewriting the shared isResultSent
        // flag.
        viewModel.needToSave
            .distinctUntilChanged()
            .observeWithFlowObserver(viewLifecycleOwner) { widgetSetupViewModel.isResultSent = it }

        backgroundPermissionRequest.registerResultListeners()
        settingLogger.logMtestId()
        settingLogger.logSettingMode(WidgetType.RADAR.toLogMode())
    }
}
