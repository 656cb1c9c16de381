/*
 * Sets up the radar widget configuration screen. It reads the widget id from the arguments and
 * loads that widget's stored settings into the view model. It builds a map preview fed with
 * generated sample forecast and rainfall data, then wires the radio groups, area selector and save
 * button to the view model. View-model UI state flows back to enable the save button and, mapped
 * to a preview setting, to update the preview. Saving runs in the view model's scope and finishes
 * the activity once done.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.mapbox.common.MapboxOptions
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RadarConfigurationFragment :
    BaseFragment(R.layout.wr_widget_configuration_radar) {

    @Inject
    lateinit var widgetDependencies: WidgetDependencies

    @Inject
    lateinit var areaSelectPresenterFactory: AreaSelectPresenterFactory

    @Inject
    lateinit var applicationConfig: MapConfig

    @Inject
    lateinit var mapInfoRepository: WeatherSupport

    var binding: WrWidgetConfigurationRadarBinding by autoCleared()
        private set

    private var previewPresenter: RadarPreviewPresenter by autoCleared()

    private var areaSelectPresenter: AreaSelectPresenter by autoCleared()

    val viewModel: RadarConfigurationViewModel by viewModels()

    private val sharedViewModel: WidgetConfigurationSharedViewModel by activityViewModels()

    /**
     * Both callbacks read areaSelectPresenter, which is only assigned in onViewCreated before this
     * request is registered.
     */
    private val backgroundRequest = FragmentRequest(
        this,
        "RadarConfigurationFragment:REQUEST_BACKGROUND",
        { granted -> areaSelectPresenter.onRequestResult(granted) },
        { areaSelectPresenter.onRequestCanceled() }
    )

    override fun saveConfiguration() {
        // The local copy lets the coroutine capture the view model rather than the fragment.
        val viewModel = viewModel
        // The activity is held weakly because the save coroutine runs in the view-model scope and
        // can outlive the fragment; if the activity is gone, onSaved does nothing.
        val activityRef = WeakReference(requireActivity())
        val onSaved = { activityRef.get()?.finish() }
        viewModel.viewModelScope.launch { viewModel.save(onSaved) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = WrWidgetConfigurationRadarBinding.bind(view)
        val arguments = requireArguments()
        // getInt yields 0 when the extra is absent.
        val appWidgetId = arguments.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
        viewModel.appWidgetId = appWidgetId
        // The id and stored setting are both assigned before loadArea is launched.
        viewModel.widgetSetting = WidgetPreferences(viewModel.application).get(appWidgetId)
        viewModel.viewModelScope.launch { viewModel.loadArea() }

        if (arguments.getBoolean("KEY_RECONFIGURE")) {
            binding.configureWidgetSaveButton.setText(R.string.widget_config_ok_btn_reconfigure)
        }

        val context = requireContext()
        previewPresenter = RadarPreviewPresenter(
            context.applicationContext,
            viewLifecycleOwner,
            binding.configurationMapView,
            applicationConfig,
            mapInfoRepository
        )

        val presenter = previewPresenter
        // The token is set here, before doOnStart can trigger showPreview.
        MapboxOptions.accessToken = presenter.applicationConfig.mapboxAccessToken

        // Sample forecast and rainfall data shown in the preview
        val now = Timestamp.now()
        val hourStart = now.truncatedToHour()
        // Four entries three hours apart from the start of the current hour; at 14:37 they fall at
        // 14:00, 17:00, 20:00 and 23:00. weatherCodes and labels are indexed 0 to 3.
        val forecasts = (0 until 4).map { index ->
            val time = hourStart.plus(index * 3.hours).toEpochMilliseconds()
            ForecastPreview(
                RadarPreviewSamples.weatherCodes[index],
                4,
                time,
                RadarPreviewSamples.labels[index]
            )
        }
        // Truncation to five minutes turns 14:37 into 14:35, which is also the first rainfall
        // time.
        val baseTime = now.truncatedTo(5.minutes).toEpochMilliseconds()
        val rainStart = now.truncatedTo(5.minutes)
        // Fifteen points five minutes apart; from 14:35 the last is at 15:45. rainfalls is indexed
        // 0 to 14.
        val rainfalls = (0 until 15).map { index ->
            val time = rainStart.plus(index * 5.minutes).toEpochMilliseconds()
            RainfallPreview(RadarPreviewSamples.rainfalls[index], time)
        }
        presenter.previewData = RadarPreviewData(
            forecasts = forecasts,
            baseTime = baseTime,
            rainfalls = rainfalls
        )
        // A snapshot of the current layer state, not a subscription.
        presenter.layerSetting = LayerSetting(presenter.layerState.value)
        doOnStart({ presenter.showPreview() }, presenter.lifecycleOwner)

        areaSelectPresenter = areaSelectPresenterFactory.create(
            this,
            binding.areaNameText,
            backgroundRequest
        ) { area -> viewModel.selectArea(area) }

        binding.styleRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectStyle(checkedId)
        }
        binding.optionRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectOption(checkedId)
        }
        binding.configureWidgetSaveButton.setOnClickListener { saveConfiguration() }

        // This collection ends when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.areaFlow.collect { areaSelectPresenter.showArea(it) }
        }

        binding.ustGhostView.visibility = View.INVISIBLE

        viewModel.uiState.collectWithLifecycle(viewLifecycleOwner) { state ->
            binding.configureWidgetSaveButton.isEnabled = state.isSavable
        }
        val stateViewModel = viewModel
        // distinctUntilChanged skips applySetting when a state change, such as isSavable alone,
        // leaves the preview setting equal.
        stateViewModel.uiState.map { stateViewModel.toPreviewSetting(it) }.distinctUntilChanged()
            .collectWithLifecycle(viewLifecycleOwner) { setting ->
                previewPresenter.applySetting(setting)
            }

        // Registered last, once areaSelectPresenter exists for its callbacks.
        backgroundRequest.register()

        val logger = viewModel.logger
        // prepare runs before logView records the radar view.
        WidgetLogger.prepare()
        logger.logView(listOf(WidgetType.RADAR))
    }
}
