/*
 * Configuration screen for a WEUGC widget. The companion creates it with a widget id and a
 * reconfigure flag. onViewCreated passes the id to the view model, loads the saved settings, and
 * links the theme radio group and the area selector in both directions with the view model's
 * uiState. needToSave is copied into the activity-wide WidgetSetupViewModel, and the complete
 * button saves and reports success there. The binding has to be set before the presenter,
 * listeners and collectors, because all of them read it.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.mapbox.common.MapboxOptions

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInForegroundUseCase
import jp.co.weltalin.android.weather.feature.permission.location.BackgroundPermissionRequester
import jp.co.weltalin.android.weather.feature.log.WidgetSettingLogger
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.databinding.WrWidgetConfigurationWeugcBinding
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaSelectPresenter
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetFragmentFactory
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.BaseWidgetConfigurationFragment
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcConfigurationViewModel
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcTheme
import jp.co.weltalin.android.weather.feature.widget.log.toLogMode
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import viewutil.collectWithLifecycle
import viewutil.viewBinding as autoCleared

@AndroidEntryPoint
class WeugcConfigurationFragment :
    BaseWidgetConfigurationFragment(R.layout.wr_widget_configuration_weugc) {

    companion object : WidgetFragmentFactory {
        override fun createFragment(appWidgetId: Int, reconfigure: Boolean): BaseWidgetConfigurationFragment {
            return WeugcConfigurationFragment().apply {
                // These keys must match the ones read in onViewCreated.
                arguments = bundleOf("appWidgetId" to appWidgetId, "KEY_RECONFIGURE" to reconfigure)
            }
        }
    }

    @Inject
    lateinit var requestAddressUseCase: RequestCurrentGeolocationAddressInForegroundUseCase

    private var binding: WrWidgetConfigurationWeugcBinding by autoCleared()

    private var areaSelectPresenter: AreaSelectPresenter by autoCleared()

    private val viewModel: WeugcConfigurationViewModel by viewModels()

    private val sharedViewModel: WidgetSetupViewModel by activityViewModels()

    private val settingLogger: WidgetSettingLogger by viewModels()

    // REQUEST_BACKGROUND の結果を受け取るランチャー
    private val backgroundRequestLauncher = BackgroundPermissionRequester(
        this,
        "WeugcConfigurationFragment:REQUEST_BACKGROUND",
        true,
        { url -> startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))) },
        { areaSelectPresenter.selectCurrentArea() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WrWidgetConfigurationWeugcBinding.bind(view)

        // ウィジェット ID と保存済みの設定を ViewModel に渡す
        val arguments = requireArguments()
        // A missing key yields 0.
        val appWidgetId = arguments.getInt("appWidgetId")
        viewModel.appWidgetId = appWidgetId
        // Runs in the view model's scope, so loading is not cancelled with the view; the results
        // reach the screen through uiState.
        viewModel.viewModelScope.launch {
            viewModel.loadSettings()
        }

        if (arguments.getBoolean("KEY_RECONFIGURE")) {
            binding.completeButton.setText(R.string.WR_WIDGET_WEUGC_CONFIGURATION_RESET_TITLE)
        }

        // The access token is set before the widget's map is drawn.
        MapboxOptions.accessToken = getString(R.string.wr_mapbox_access_token)

        areaSelectPresenter = AreaSelectPresenter(
            this,
            binding.areaText,
            requestAddressUseCase,
            backgroundRequestLauncher,
        ) { viewModel.updateArea(it) }

        // Unknown ids, including -1 when the group is cleared, map to SYSTEM. RadioGroup.check
        // fires this listener only when the checked id changes, so the uiState collector below
        // sends a theme back only when it differs from the one shown.
        binding.optionGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.updateTheme(when (checkedId) {
                binding.optionDark.id -> WeugcTheme.DARK
                binding.optionLight.id -> WeugcTheme.LIGHT
                else -> WeugcTheme.SYSTEM
            })
        }
        binding.completeButton.setOnClickListener { applyConfiguration() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Empty emissions are skipped and only the first non-empty list is used; if none
            // arrives, this waits until the view's scope is cancelled.
            areaSelectPresenter.populateAreas(viewModel.areaRepository.areas.filterNot { it.isEmpty() }.first())
        }

        // INVISIBLE keeps the layout's space, unlike GONE.
        binding.messageLayout.visibility = View.INVISIBLE

        viewModel.uiState.collectWithLifecycle(viewLifecycleOwner) { state ->
            binding.optionGroup.check(when (state.theme) {
                WeugcTheme.DARK -> binding.optionDark.id
                WeugcTheme.LIGHT -> binding.optionLight.id
                WeugcTheme.SYSTEM -> binding.optionSystem.id
            })
        }
        // Only changes of the area id reach the presenter; for example, a DARK to LIGHT theme
        // change with the same area emits nothing here.
        viewModel.uiState.map { it.area.id }.distinctUntilChanged().collectWithLifecycle(viewLifecycleOwner) { area ->
            areaSelectPresenter.updateSelectedArea(area)
        }
        viewModel.needToSave.distinctUntilChanged().collectWithLifecycle(viewLifecycleOwner) { sharedViewModel.isResultSent = it }

        // Called after the presenter exists, because a result can call selectCurrentArea.
        backgroundRequestLauncher.registerResultListeners()

        // 表示ログを送る
        val logger = settingLogger
        logger.logMtestId()
        logger.logSettingMode(WidgetType.WEUGC.toLogMode())
    }

    override fun applyConfiguration() {
        // The save runs in the view model's scope, so leaving the view does not cancel it;
        // setResultOk is passed to save as its callback.
        viewModel.viewModelScope.launch {
            viewModel.save { sharedViewModel.setResultOk() }
        }
    }
}
