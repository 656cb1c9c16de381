package unnamed

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.mapbox.common.MapboxOptions

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WeugcConfigurationFragment :
    WidgetConfigurationBaseFragment(R.layout.wr_widget_configuration_weugc) {

    @Inject
    lateinit var viewModelFactory: HiltHelper

    @Inject
    lateinit var areaSelectPresenterFactory: AreaSelectPresenterFactory

    @Inject
    lateinit var applicationConfig: ObserverSetHolder

    @Inject
    lateinit var weugcRepository: WeugcRepository

    @Inject
    lateinit var areaToGeoCoordinateUseCase: SettingsRetriever

    private var binding: WrWidgetConfigurationWeugcBinding by autoCleared()

    private var previewPresenter: WeugcPreviewPresenter by autoCleared()

    private var areaSelectPresenter: AreaSelectPresenter by autoCleared()

    private val viewModel: StateHostProxy by viewModels()

    private val sharedViewModel: SharedStateViewModel by activityViewModels()

    // REQUEST_BACKGROUND の結果を受け取るランチャー
    private val backgroundRequestLauncher = ResultRequestLauncher(
        this,
        "WeugcConfigurationFragment:REQUEST_BACKGROUND",
        ConfigurationCallback(this, 0.toByte()),
        ConfigurationAction(this, 0.toByte())
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = WrWidgetConfigurationWeugcBinding.bind(view)

        // ウィジェット ID と保存済みの設定を ViewModel に渡す
        val arguments = requireArguments()
        // getInt returns 0 when appWidgetId is absent from the arguments.
        val appWidgetId = arguments.getInt("appWidgetId")
        viewModel.appWidgetId = appWidgetId
        // Assigned before loadSettings is launched, so the saved settings are in place when the
        // coroutine runs.
        viewModel.savedSettings = WidgetSettingsStore(viewModel.application).load(appWidgetId)
        viewModel.viewModelScope.launch {
            viewModel.loadSettings()
        }

        // A missing KEY_RECONFIGURE reads as false, keeping the default button label.
        if (arguments.getBoolean("KEY_RECONFIGURE")) {
            binding.completeButton.setText(R.string.WR_WIDGET_WEUGC_CONFIGURATION_RESET_TITLE)
        }

        // プレビュー地図の準備
        val context = requireContext()
        val lifecycleOwner = viewLifecycleOwner
        val container = binding.previewContainer
        previewPresenter = WeugcPreviewPresenter(
            context.applicationContext,
            lifecycleOwner,
            container,
            applicationConfig,
            weugcRepository,
            areaToGeoCoordinateUseCase
        )
        val presenter = previewPresenter
        // The access token is set before the preview loads its map in the coroutine launched
        // below.
        MapboxOptions.setAccessToken(presenter.applicationConfig.mapbox.accessToken)
        presenter.markerRegistry = MarkerRegistry()
        presenter.bitmapCache = BitmapCache(presenter.cacheSize.value.toInt())
        // The lifecycle action is tied to the view lifecycle owner passed to the presenter, not to
        // the fragment itself.
        addLifecycleCallback(PreviewLifecycleAction(presenter, 0.toByte()), presenter.lifecycleOwner)

        areaSelectPresenter = areaSelectPresenterFactory.create(
            this,
            binding.areaText,
            backgroundRequestLauncher,
            ConfigurationCallback(this, 1.toByte())
        )

        binding.optionGroup.setOnCheckedChangeListener(OptionCheckedListener(this, 0.toByte()))
        binding.extraOptionGroup.setOnCheckedChangeListener(OptionCheckedListener(this, 1.toByte()))
        binding.completeButton.setOnClickListener(FragmentClickListener(this, 25.toByte()))

        // Launched in the view's lifecycle scope, so the load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            previewPresenter.load()
        }

        // INVISIBLE keeps the message layout's space, unlike GONE.
        binding.messageLayout.visibility = View.INVISIBLE

        collectWithLifecycle(viewModel.uiState, viewLifecycleOwner) { state ->
            previewPresenter.update(state)
        }
        // distinctUntilChanged updates the area presenter only when the mapped value changes, not
        // on every uiState emission.
        collectWithLifecycle(
            StateMappingFlow(viewModel.uiState, viewModel, 10.toByte()).distinctUntilChanged(),
            viewLifecycleOwner
        ) { area ->
            areaSelectPresenter.update(area)
        }

        backgroundRequestLauncher.register()

        // 表示ログを送る
        val logger = viewModel.logger
        WidgetLogger.prepare()
        logger.send(listOf(WidgetType.WEUGC))
    }

    override fun onSaveConfiguration() {
        val onSaved = ConfigurationAction(this, 1.toByte())
        // Saving runs in viewModelScope, so it is not cancelled when the fragment's view is
        // destroyed.
        viewModel.viewModelScope.launch {
            viewModel.save(onSaved)
        }
    }
}
