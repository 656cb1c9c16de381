/*
 * Configures a graph widget: the user picks an area, a black or white background and its opacity
 * while a preview updates, and the choice is saved on apply. Control listeners push each change
 * into GraphConfigurationViewModel, whose uiState flows back to the preview, the opacity label and
 * the area list. The first state with a non-empty area also sets the controls and reveals the
 * content. needToSaveStream is mirrored into the activity-scoped WidgetSetupViewModel, and the
 * arguments must come from Factory so the widget id and reconfigure flag can be read back.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.graph

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import fragmentutil.collectWithLifecycle
import java.util.Locale
import javax.inject.Inject
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInForegroundUseCase
import jp.co.weltalin.android.weather.feature.common.extension.autoCleared
import jp.co.weltalin.android.weather.feature.permission.location.BackgroundPermissionRequester
import jp.co.weltalin.android.weather.feature.log.WidgetSettingLogger
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.databinding.WrFragmentGraphConfigurationBinding
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaSelectPresenter
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetFragmentFactory
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.BaseWidgetConfigurationFragment
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastConfigurationViewModel
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastPreviewPresenter
import jp.co.weltalin.android.weather.feature.widget.log.toLogMode
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GraphConfigurationFragment : BaseWidgetConfigurationFragment(
    R.layout.wr_fragment_graph_configuration
) {

    companion object Factory : WidgetFragmentFactory {

        /**
         * The bundle keys here must match the ones read in onViewCreated; a missing widget id
         * would be read back as 0 by getInt.
         */
        override fun createFragment(appWidgetId: Int, reconfigure: Boolean) = GraphConfigurationFragment().apply {
            arguments = bundleOf(
                AppWidgetManager.EXTRA_APPWIDGET_ID to appWidgetId,
                "KEY_RECONFIGURE" to reconfigure
            )
        }
    }

    private var binding: WrFragmentGraphConfigurationBinding by autoCleared()

    private var previewPresenter: ForecastPreviewPresenter by autoCleared()

    private val viewModel by viewModels<GraphConfigurationViewModel>()
    private val setupViewModel by activityViewModels<WidgetSetupViewModel>()
    private val settingLogger by viewModels<WidgetSettingLogger>()

    private var areaSelectPresenter: AreaSelectPresenter by autoCleared()

    /**
     * Built when the fragment is constructed, before any view exists, yet its second callback
     * touches areaSelectPresenter, which is only assigned in onViewCreated. The first callback
     * opens the given URL through an ACTION_VIEW intent.
     */
    private val backgroundRequest = BackgroundPermissionRequester(
        this,
        "GraphConfigurationFragment:REQUEST_BACKGROUND",
        true,
        { url -> startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))) },
        { areaSelectPresenter.selectCurrentArea() },
    )

    @Inject
    lateinit var requestAddressUseCase: RequestCurrentGeolocationAddressInForegroundUseCase

    override fun applyConfiguration() {
        // The setup activity's result is marked OK only from inside saveAndApply's callback.
        viewModel.saveAndApply { setupViewModel.setResultOk() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = WrFragmentGraphConfigurationBinding.bind(view)

        val argument = requireArguments()
        viewModel.setAppWidgetId(argument.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID))

        // The reconfigure flag only changes the apply button's label.
        if (argument.getBoolean("KEY_RECONFIGURE")) {
            binding.applyButton.setText(R.string.wr_widget_configuration_apply)
        }

        previewPresenter = ForecastPreviewPresenter(requireContext(), binding.preview)
        previewPresenter.init()

        areaSelectPresenter = AreaSelectPresenter(
            this,
            binding.areaList,
            requestAddressUseCase,
            backgroundRequest,
        ) { viewModel.updateArea(it) }

        // Any id other than the white button maps to BLACK, including -1 when the group is
        // cleared.
        binding.backgroundColorGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.updateBackgroundColor(if (checkedId == R.id.background_color_white) WidgetColor.WHITE else WidgetColor.BLACK)
        }

        binding.backgroundAlphaSeekbar.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser guard stops the progress set from state below from echoing back;
                // with max 100, progress 40 gives alpha 0.4.
                if (fromUser) viewModel.updateBackgroundAlpha(progress.toFloat() / seekBar.max)
            }
            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) = Unit
        })

        binding.applyButton.setOnClickListener { applyConfiguration() }

        // first() ends collection after one non-empty list, so later area changes do not
        // repopulate the presenter.
        viewLifecycleOwner.lifecycleScope.launch {
            val originData = viewModel.areaRepository.areas
                .filterNot(List<*>::isEmpty)
                .first()
            areaSelectPresenter.populateAreas(originData)
        }

        // Kept hidden until the first state with a selected area has been applied to the controls
        binding.scrollContent.visibility = View.INVISIBLE

        viewModel.uiState.collectWithLifecycle(viewLifecycleOwner) {
            // Null or area-less states are skipped, so the content stays invisible until a real
            // area arrives.
            if (it == null || it.area.isEmpty) return@collectWithLifecycle

            previewPresenter.bind(
                ForecastConfigurationViewModel.ForecastUiState(it.area, it.backgroundColor, it.backgroundAlpha)
            )

            // Truncates rather than rounds: alpha 0.4 shows "40", and 0.999 shows "99".
            binding.backgroundAlphaValue.text = String.format(Locale.JAPAN, "%d", (it.backgroundAlpha * 100).toInt())

            areaSelectPresenter.updateSelectedArea(it.area.id)

            // Runs once per view, because visibility is set to INVISIBLE in each onViewCreated, so
            // later states never overwrite what the user is editing on the color group or seekbar.
            if (binding.scrollContent.visibility != View.VISIBLE) {
                binding.scrollContent.visibility = View.VISIBLE
                binding.backgroundColorGroup.check(
                    when (it.backgroundColor) {
                        WidgetColor.BLACK -> R.id.background_color_black
                        WidgetColor.WHITE -> R.id.background_color_white
                    }
                )

                // Inverse of the listener: max 100 and alpha 0.4 give progress 40.
                binding.backgroundAlphaSeekbar.let { bar ->
                    bar.progress = (bar.max * it.backgroundAlpha).toInt()
                }
            }
        }

        // distinctUntilChanged avoids re-assigning isResultSent for repeated equal values.
        viewModel.needToSaveStream.distinctUntilChanged().collectWithLifecycle(viewLifecycleOwner) {
            setupViewModel.isResultSent = it
        }

        // Called last, after areaSelectPresenter has been assigned, since a permission result may
        // call it.
        backgroundRequest.registerResultListeners()

        settingLogger.logMtestId()
        settingLogger.logSettingMode(WidgetType.GRAPH.toLogMode())
    }
}
