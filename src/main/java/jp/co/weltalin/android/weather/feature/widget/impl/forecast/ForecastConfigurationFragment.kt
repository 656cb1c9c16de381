/*
 * Builds the screen that configures a forecast widget. The arguments carry the widget id and a
 * reconfigure flag, and the fragment passes them to ForecastConfigurationViewModel before wiring
 * its controls. The color radio group, the alpha seek bar and the area list send edits to that
 * view model. Its uiState stream drives the preview, the percentage label and the selected area. A
 * second pass over uiState stores the isChanged result in the activity-scoped
 * WidgetSetupViewModel, and the apply button saves through the view model and then marks the setup
 * result OK.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInForegroundUseCase
import jp.co.weltalin.android.weather.feature.common.extension.autoCleared as viewBinding
import jp.co.weltalin.android.weather.feature.permission.location.BackgroundPermissionRequester
import jp.co.weltalin.android.weather.feature.log.WidgetSettingLogger
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.databinding.WrFragmentForecastConfigurationBinding
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaSelectPresenter
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetFragmentFactory
import jp.co.weltalin.android.weather.feature.widget.log.toLogMode
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupViewModel

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import viewutil.observe

@AndroidEntryPoint
internal class ForecastConfigurationFragment :
    BaseWidgetConfigurationFragment(R.layout.wr_fragment_forecast_configuration) {

    @Inject lateinit var requestAddressUseCase: RequestCurrentGeolocationAddressInForegroundUseCase

    /**
     * Assigned in onViewCreated and held through the autoCleared delegate, imported here as
     * viewBinding; the two presenters below use the same delegate.
     */
    private var binding: WrFragmentForecastConfigurationBinding by viewBinding()
    private val forecastViewModel by viewModels<ForecastConfigurationViewModel>()
    /**
     * Scoped to the host activity, so the result flag and setResultOk reach the activity rather
     * than this fragment.
     */
    private val widgetSetupViewModel by activityViewModels<WidgetSetupViewModel>()
    private val widgetSettingLogger by viewModels<WidgetSettingLogger>()

    private var previewPresenter: ForecastPreviewPresenter by viewBinding()
    private var areaSelectPresenter: AreaSelectPresenter by viewBinding()

    /**
     * Created as a field initializer, before any view exists. The URL callback opens the link with
     * ACTION_VIEW. The last callback selects the current area and reads areaSelectPresenter, which
     * is assigned in onViewCreated.
     */
    private val requestBackground = BackgroundPermissionRequester(
        this,
        "ForecastConfigurationFragment:REQUEST_BACKGROUND",
        true,
        { url -> startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))) },
        { areaSelectPresenter.selectCurrentArea() },
    )

    override fun applyConfiguration() {
        // The activity finishes once the setup's result is signalled, from the callback passed to
        // saveAndApply.
        forecastViewModel.saveAndApply { widgetSetupViewModel.setResultOk() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WrFragmentForecastConfigurationBinding.bind(view)

        val args = requireArguments()
        // Bundle.getInt yields 0 when the key is absent.
        forecastViewModel.setAppWidgetId(args.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID))
        // takeIf turns false into null, so the apply button's label changes only when
        // reconfiguring.
        args.getBoolean("KEY_RECONFIGURE")
            .takeIf { it }
            ?.let { binding.applyButton.setText(R.string.wr_widget_configuration_apply) }

        previewPresenter = ForecastPreviewPresenter(requireContext(), binding.preview)
        previewPresenter.init()
        areaSelectPresenter = AreaSelectPresenter(
            this,
            binding.areaList,
            requestAddressUseCase,
            requestBackground,
        ) { forecastViewModel.updateArea(it) }

        // Any checked id other than the white button maps to BLACK.
        binding.backgroundColorGroup.setOnCheckedChangeListener { _, checkedId ->
            forecastViewModel.updateColor(if (checkedId == R.id.background_color_white) WidgetColor.WHITE else WidgetColor.BLACK)
        }
        binding.backgroundAlphaSeekbar.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {
                // Skips programmatic changes, such as the initial progress set below, so they are
                // not sent back as edits; with max 100 and progress 40 the alpha becomes 0.4.
                if (fromUser) forecastViewModel.updateAlpha(progress.toFloat() / seekBar.max)
            }
            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) = Unit
        })
        binding.applyButton.setOnClickListener { applyConfiguration() }

        // Waits for the first non-empty area list and populates the presenter once; later
        // emissions are not collected.
        viewLifecycleOwner.lifecycleScope.launch {
            val areas = forecastViewModel.areaSource.areas.filterNot { it.isEmpty() }.first()
            areaSelectPresenter.populateAreas(areas)
        }
        // Kept hidden until the first state with a non-empty area arrives.
        binding.scrollContent.visibility = View.INVISIBLE

        forecastViewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.area.isEmpty) return@observe
            previewPresenter.bind(state)
            // Shows alpha as a whole percentage: 0.4 becomes "40", and 0.255 becomes "25" because
            // toInt truncates.
            binding.backgroundAlphaValue.text =
                String.format(Locale.JAPAN, "%d", (100 * state.alpha).toInt())
            areaSelectPresenter.updateSelectedArea(state.area.id)
            // The initial state is applied to the controls once, then the content is shown
            if (binding.scrollContent.visibility != View.VISIBLE) {
                binding.scrollContent.visibility = View.VISIBLE
                // Checking a different button fires the color listener above, which sends that
                // color to the view model again.
                binding.backgroundColorGroup.check(
                    when (state.color) {
                        WidgetColor.BLACK -> R.id.background_color_black
                        WidgetColor.WHITE -> R.id.background_color_white
                    }
                )
                // With max 100 and alpha 0.4 the progress is 40; fromUser is false here, so no
                // update is sent.
                binding.backgroundAlphaSeekbar.progress =
                    (binding.backgroundAlphaSeekbar.max * state.alpha).toInt()
            }
        }
        // distinctUntilChanged writes isResultSent only when the isChanged result flips, not on
        // every state.
        forecastViewModel.uiState
            .map { forecastViewModel.isChanged(it) }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { changed ->
                widgetSetupViewModel.isResultSent = changed
            }
        // Registers the permission-result listeners on every view creation.
        requestBackground.registerResultListeners()
        widgetSettingLogger.logMtestId()
        widgetSettingLogger.logSettingMode(WidgetType.FORECAST.toLogMode())
    }

    /**
     * Serves as the WidgetFragmentFactory. It stores the id and reconfigure flag under the same
     * keys that onViewCreated reads.
     */
    companion object : WidgetFragmentFactory {
        override fun createFragment(
            appWidgetId: Int,
            reconfigure: Boolean
        ): BaseWidgetConfigurationFragment {
            return ForecastConfigurationFragment().apply {
                arguments = bundleOf(
                    AppWidgetManager.EXTRA_APPWIDGET_ID to appWidgetId,
                    "KEY_RECONFIGURE" to reconfigure,
                )
            }
        }
    }
}
