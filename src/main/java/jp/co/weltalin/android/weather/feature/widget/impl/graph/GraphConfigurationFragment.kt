package jp.co.weltalin.android.weather.feature.widget.impl.graph

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import binding.ViewBindingHolder
import click.ApplyClickListener
import completion.ApplyCompletionCallback
import fragmentutil.autoCleared
import fragmentutil.collectWithLifecycle
import java.util.Locale
import javax.inject.Inject
import jp.co.weltalin.android.weather.feature.log.WidgetSettingLogger
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.databinding.WrFragmentGraphConfigurationBinding
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaSelectPresenter
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetFragmentFactory
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.BackgroundColorCheckListener
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.BaseWidgetConfigurationFragment
import jp.co.weltalin.android.weather.feature.widget.log.toLogString
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupViewModel
import jp.co.weltalin.android.weather.domain.common.RequestAddressUseCase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import permission.BackgroundPermissionRequester
import request.BackgroundRequestCallback
import result.BackgroundRequestListener

class GraphConfigurationFragment : BaseWidgetConfigurationFragment(
    R.layout.wr_fragment_graph_configuration, 1
) {

    companion object Factory : WidgetFragmentFactory {

        override fun create(appWidgetId: Int, isReconfigure: Boolean) = GraphConfigurationFragment().apply {
            // These keys must match the ones read in onViewCreated.
            arguments = bundleOf(
                AppWidgetManager.EXTRA_APPWIDGET_ID to appWidgetId,
                "KEY_RECONFIGURE" to isReconfigure
            )
        }
    }

    private var binding: WrFragmentGraphConfigurationBinding by autoCleared()

    private var previewPresenter: GraphPreviewPresenter by autoCleared()

    private val viewModel by viewModels<GraphConfigurationViewModel>()
    private val setupViewModel by activityViewModels<WidgetSetupViewModel>()
    private val settingLogger by viewModels<WidgetSettingLogger>()

    private var areaSelectPresenter: AreaSelectPresenter by autoCleared()

    private val backgroundRequest = BackgroundPermissionRequester(
        this,
        "GraphConfigurationFragment:REQUEST_BACKGROUND",
        true,
        BackgroundRequestCallback(this, 1),
        BackgroundRequestListener(this, 5),
    )

    @Inject
    lateinit var widgetSettings: ViewBindingHolder

    @Inject
    lateinit var requestAddressUseCase: RequestAddressUseCase

    override fun applyConfiguration() {
        viewModel.saveAndApply(ApplyCompletionCallback(this, 10))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = WrFragmentGraphConfigurationBinding.bind(view)

        val argument = requireArguments()
        viewModel.setAppWidgetId(argument.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID))

        // A reconfigured widget gets a different label on the apply button.
        if (argument.getBoolean("KEY_RECONFIGURE")) {
            binding.applyButton.setText(R.string.wr_widget_configuration_apply)
        }

        previewPresenter = GraphPreviewPresenter(requireContext(), binding.preview)
        previewPresenter.setUp()

        areaSelectPresenter = AreaSelectPresenter(
            this,
            binding.areaList,
            requestAddressUseCase,
            backgroundRequest,
            GraphAreaSelectListener(this),
        )

        binding.backgroundColorGroup.setOnCheckedChangeListener(BackgroundColorCheckListener(this, 1))

        binding.backgroundAlphaSeekbar.setOnSeekBarChangeListener(TransparentRatioSeekBarListener(this))

        binding.applyButton.setOnClickListener(ApplyClickListener(this, 5))

        viewLifecycleOwner.lifecycleScope.launch {
            // Waits for the first non-empty area list and populates once; if the list stays empty,
            // this suspends until the view is destroyed.
            val originData = viewModel.areaList.areas
                .filterNot(List<*>::isEmpty)
                .first()
            areaSelectPresenter.populateAreas(originData)
        }

        // Kept hidden until the first state with a selected area has been applied to the controls
        binding.scrollContent.visibility = View.INVISIBLE

        viewModel.uiState.collectWithLifecycle(viewLifecycleOwner) {
            // States without a selected area are skipped, so the content stays invisible and the
            // area list gets no selection until one arrives.
            if (it.area.isUnset) return@collectWithLifecycle

            previewPresenter.show(
                area = it.area,
                color = it.color,
                alpha = it.alpha,
            )

            // Alpha is a fraction shown as a truncated percent, e.g. 0.35 -> "35" and 0.999 ->
            // "99"; the fixed locale keeps the digits unchanged.
            binding.backgroundAlphaValue.text = String.format(Locale.JAPAN, "%d", (it.alpha * 100).toInt())

            areaSelectPresenter.selectCurrentArea(it.area.id)

            // Visibility doubles as a first-time flag: the color group and seekbar are set from
            // state only once, so later emissions never reset them.
            if (binding.scrollContent.visibility != View.VISIBLE) {
                binding.scrollContent.visibility = View.VISIBLE
                // The when must cover every WidgetColor, so a new color will not compile until it
                // has a radio button id.
                binding.backgroundColorGroup.check(
                    when (it.color) {
                        WidgetColor.BLACK -> R.id.background_color_black
                        WidgetColor.WHITE -> R.id.background_color_white
                    }
                )

                // Maps the fraction onto the bar's range, e.g. max 100 and alpha 0.4 -> progress
                // 40.
                binding.backgroundAlphaSeekbar.let { bar ->
                    bar.progress = (bar.max * it.alpha).toInt()
                }
            }
        }

        // Only actual changes of the flag are written to the activity-scoped setup model.
        viewModel.hasChanges.distinctUntilChanged().collectWithLifecycle(viewLifecycleOwner) {
            setupViewModel.hasChanges = it
        }

        backgroundRequest.register()

        settingLogger.logScreenView()
        settingLogger.logWidgetType(WidgetType.GRAPH.toLogString())
    }
}
