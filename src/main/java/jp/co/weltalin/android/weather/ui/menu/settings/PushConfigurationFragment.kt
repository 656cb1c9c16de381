package jp.co.weltalin.android.weather.ui.menu.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import decoration.WidgetDividerDecoration
import jp.co.weltalin.android.weather.app.push.condition.TyphoonCondition
import jp.co.weltalin.android.weather.app.push.condition.WarningCondition
import jp.co.weltalin.android.weather.app.push.configuration.CurrentAreaPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.FlagPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.ForecastPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.HeatstrokePushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.KafunPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.app.push.configuration.RainfallPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.ReservedPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.TempDiffPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.TyphoonPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.WarningPushConfiguration
import jp.co.weltalin.android.weather.feature.experiment.ExperimentIdSubscriber
import jp.co.weltalin.android.weather.feature.log.LogViewModel3
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemPushConfigurationBinding
import jp.co.weltalin.android.weather.ui.menu.settings.push.PushViewModel
import viewutil.viewBinding

class PushConfigurationFragment : Fragment(R.layout.fragment_push_configuration) {
    data class Push(
        val config: PushConfiguration,
        val description: String,
    )

    /**
     * Items are diffed with PushDiffCallback, so submitting a rebuilt list only rebinds rows that
     * changed.
     */
    class PushAdapter(activity: FragmentActivity, private val onItemClick: (PushConfiguration) -> Unit) : ListAdapter<Push, PushViewHolder>(PushDiffCallback()) {
        private val inflater = LayoutInflater.from(activity)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushViewHolder {
            val binding = ItemPushConfigurationBinding.inflate(inflater, parent, false)
            return PushViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PushViewHolder, position: Int) {
            val item = getItem(position)
            holder.binding.root.title.setText(item.config.condition.title)
            val view = holder.binding.root
            view.description.text = item.description
            // The condition indicator is shown only while the push is turned off
            view.condition.isVisible = !item.config.isEnabled
            view.setOnClickListener {
                // The config captured here is the one bound at this position, not a fresh read at
                // click time.
                onItemClick(item.config)
            }
        }
    }

    class PushViewHolder(val binding: ItemPushConfigurationBinding) : RecyclerView.ViewHolder(binding.root)

    private var binding: FragmentPushConfigurationBinding by viewBinding()
    private val viewModel: LogViewModel3 by viewModels()
    /**
     * Created on first use, which needs an attached context.
     */
    private val pushViewModel: PushViewModel by lazy { PushViewModel(requireContext()) }
    private var adapter: PushAdapter by viewBinding()
    private var notificationsEnabled = false

    override fun onResume() {
        super.onResume()
        // Read on every resume because the user can change the system notification setting while
        // away from this screen; the dialogs opened from here receive this value.
        notificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

        // Rebuilt on every resume so descriptions pick up changes saved in the dialogs. The list
        // order is the display order.
        adapter.submitList(
                listOf(
                        PushConfigurations.weatherConfiguration,
                        PushConfigurations.timeAndFlagConfiguration,
                        PushConfigurations.temperatureConfiguration,
                        PushConfigurations.warningConfiguration,
                        PushConfigurations.typhoonConfiguration,
                        PushConfigurations.timeConfiguration,
                        PushConfigurations.kafunConfiguration,
                        PushConfigurations.heatstrokeConfiguration,
                        PushConfigurations.reservedConfiguration,
                        PushConfigurations.forecastConfiguration,
                ).map(::createPushItem)
        )
    }

    private fun createPushItem(it: PushConfiguration): Push {
        return Push(
                config = it,
                description = pushViewModel.run {
                    // A disabled push shows its condition's general description; an enabled one
                    // shows a summary of its settings. "・" joins items inside one part and "、"
                    // joins the parts.
                    if (!it.isEnabled) it.condition.description.formatted()
                    else when (it) {
                        is FlagPushConfiguration -> listOf(listOfNotNull(it.firstArea.formattedArea(), it.secondArea.formattedArea()).joinToString("・"), it.condition.title.formatted()).joinToString("、")
                        is CurrentAreaPushConfiguration -> {
                            val subDescription = mutableListOf<String>()
                            subDescription.add(it.condition.title.formatted())
                            // The current-area label is appended only when the current-area option
                            // is on.
                            if (it.currentArea) subDescription.add(R.string.push_condition_current_area.formatted())
                            subDescription.joinToString("、")
                        }
                        is TempDiffPushConfiguration -> listOfNotNull(it.area.formattedArea(), it.condition.title.formatted()).joinToString("、")
                        is WarningPushConfiguration -> {
                            // Filtering the enum entries instead of walking the set keeps the
                            // titles in declaration order whatever the set's order. With an empty
                            // set the text ends with "、" after the condition title.
                            listOf(it.condition.title.formatted(), WarningCondition.entries.filter(it.warningConditions::contains).joinToString("・") { it.title.formatted() }).joinToString("、")
                        }
                        is TyphoonPushConfiguration -> {
                            // Same ordering rule as warnings: typhoon conditions follow enum
                            // declaration order.
                            listOf(it.condition.title.formatted(), TyphoonCondition.entries.filter(it.typhoonConditions::contains).joinToString("・") { it.title.formatted() }).joinToString("、")
                        }
                        is RainfallPushConfiguration -> it.condition.title.formatted()
                        is KafunPushConfiguration -> listOf(listOfNotNull(it.firstArea.formattedArea(), it.secondArea.formattedArea()).joinToString("・"), it.condition.title.formatted()).joinToString("、")
                        is HeatstrokePushConfiguration -> listOfNotNull(it.area.formattedArea(), it.condition.title.formatted()).joinToString("、")
                        is ReservedPushConfiguration -> it.condition.description.formatted()
                        is ForecastPushConfiguration -> it.condition.description.formatted()
                    }
                },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireActivity()
        // The binding is set before the adapter and decoration that use it.
        binding = FragmentPushConfigurationBinding.bind(view)
        binding.run {
            menu.addItemDecoration(WidgetDividerDecoration(context, R.drawable.divider_setting_condition, 0, 12, 0))
            adapter = PushAdapter(context) {
                // The stored config can be of another type than the clicked one; the "as?" casts
                // below then pass null instead of throwing.
                val currentConfig = pushViewModel.getCurrentPushConfig(it)
                // Registered again on each click; a new listener for the same key replaces the old
                // one, and it is tied to the view lifecycle so it stops when the view is
                // destroyed.
                parentFragmentManager.setFragmentResultListener(
                        StartPushFragmentConstants.KEY_RESULT,
                        viewLifecycleOwner,
                ) { requestKey, bundle ->
                    if (requestKey == StartPushFragmentConstants.KEY_RESULT && bundle.getBoolean(StartPushFragmentConstants.KEY_EXIT)) {
                        // When a dialog reports an exit, navigation returns to this screen, found
                        // by its class name.
                        pushViewModel.goBackTo(this@PushConfigurationFragment::class.java.name)
                    }
                }
                // Each configuration type opens its own dialog, tagged with the dialog's class
                // name, with the clicked config, the notification state and the stored config.
                when (it) {
                    is FlagPushConfiguration -> {
                        FlagPushFragment.newInstance(it, notificationsEnabled, currentConfig as? FlagPushConfiguration).show(parentFragmentManager, FlagPushFragment::class.java.name)
                    }
                    is CurrentAreaPushConfiguration -> {
                        CurrentAreaPushFragment.newInstance(it, notificationsEnabled, currentConfig as? CurrentAreaPushConfiguration).show(parentFragmentManager, CurrentAreaPushFragment::class.java.name)
                    }
                    is TempDiffPushConfiguration -> {
                        TempDiffPushFragment.newInstance(it, notificationsEnabled, currentConfig as? TempDiffPushConfiguration).show(parentFragmentManager, TempDiffPushFragment::class.java.name)
                    }
                    is WarningPushConfiguration -> {
                        WarningPushFragment.newInstance(it, notificationsEnabled, currentConfig as? WarningPushConfiguration).show(parentFragmentManager, WarningPushFragment::class.java.name)
                    }
                    is TyphoonPushConfiguration -> {
                        TyphoonPushFragment.newInstance(it, notificationsEnabled, currentConfig as? TyphoonPushConfiguration).show(parentFragmentManager, TyphoonPushFragment::class.java.name)
                    }
                    is RainfallPushConfiguration -> {
                        RainfallPushFragment.newInstance(it, notificationsEnabled, currentConfig as? RainfallPushConfiguration).show(parentFragmentManager, RainfallPushFragment::class.java.name)
                    }
                    is KafunPushConfiguration -> {
                        KafunPushFragment.newInstance(it, notificationsEnabled, currentConfig as? KafunPushConfiguration).show(parentFragmentManager, KafunPushFragment::class.java.name)
                    }
                    is HeatstrokePushConfiguration -> {
                        HeatstrokePushFragment.newInstance(it, notificationsEnabled, currentConfig as? HeatstrokePushConfiguration).show(parentFragmentManager, HeatstrokePushFragment::class.java.name)
                    }
                    is ForecastPushConfiguration -> {
                        ForecastPushFragment.newInstance(it, notificationsEnabled, currentConfig as? ForecastPushConfiguration).show(parentFragmentManager, ForecastPushFragment::class.java.name)
                    }
                    is ReservedPushConfiguration -> {
                        ReservedPushFragment.newInstance(it, notificationsEnabled, currentConfig as? ReservedPushConfiguration).show(parentFragmentManager, ReservedPushFragment::class.java.name)
                    }
                    else -> Unit
                }
            }
            menu.adapter = adapter
        }
        // Screen name reported for logging on this settings page.
        viewModel.startReportingForScreens("setting-notice-detail", ExperimentIdSubscriber)
    }
}
