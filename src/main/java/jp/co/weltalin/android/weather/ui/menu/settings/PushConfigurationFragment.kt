/*
 * Lists the app's push notification settings as one row per configuration kind and opens a
 * per-kind dialog when a row is tapped. onViewCreated binds the layout and creates the adapter,
 * whose click handler picks the dialog. Each onResume then reads the system-level notification
 * state, refreshes the enabled channels and rebuilds the rows from PushConfigurations, turning
 * each into a Push through createPushItem. Dialogs report back through a fragment result; an exit
 * flag in that result sends PushViewModel back to this fragment's class name.
 */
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
import jp.co.weltalin.android.weather.app.push.configuration.ForecastConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.HeatstrokeConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.KafunConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.app.push.configuration.ReservedConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.TemperatureConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.TimeAndFlagConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.TimeConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.TyphoonConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.WarningConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.WeatherConfiguration
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemPushConfigurationBinding
import jp.co.weltalin.android.weather.ui.menu.settings.push.PushViewModel
import viewutil.viewBinding

class PushConfigurationFragment : Fragment(R.layout.fragment_push_configuration) {
    /**
     * Row model holding the summary text computed once in createPushItem, so binding a row does no
     * formatting.
     */
    data class Push(
        val config: PushConfiguration,
        val description: String,
    )

    /**
     * The inflater is taken from the activity once; onItemClick receives the configuration of the
     * tapped row.
     */
    class PushAdapter(activity: FragmentActivity, private val onItemClick: (PushConfiguration) -> Unit) : ListAdapter<Push, PushViewHolder>(PushDiffCallback()) {
        private val inflater = LayoutInflater.from(activity)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushViewHolder {
            val binding = ItemPushConfigurationBinding.inflate(inflater, parent, false)
            return PushViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PushViewHolder, position: Int) {
            val item = getItem(position)
            holder.binding.root.title.setText(item.config.title)
            val view = holder.binding.root
            view.description.text = item.description
            // The condition indicator is shown only while the push is turned off
            view.condition.isVisible = !item.config.isEnabled
            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows, not one bound earlier.
            view.setOnClickListener {
                onItemClick(item.config)
            }
        }
    }

    class PushViewHolder(val binding: ItemPushConfigurationBinding) : RecyclerView.ViewHolder(binding.root)

    private var binding: FragmentPushConfigurationBinding by viewBinding()
    private val viewModel: LogViewModel by viewModels()
    /**
     * Built on first use because it needs a context; requireContext throws if it is reached before
     * the fragment is attached.
     */
    private val pushViewModel: PushViewModel by lazy { PushViewModel(requireContext()) }
    /**
     * Assigned in onViewCreated and read in onResume, which runs after it.
     */
    private var adapter: PushAdapter by viewBinding()
    /**
     * Stays false until the first onResume; every dialog gets the value read at the last resume.
     */
    private var notificationsEnabled = false

    override fun onResume() {
        super.onResume()
        // Read on every resume, so a change made in the system settings is picked up on return.
        notificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // Runs before the configurations are read below, so the rows are built after the refresh.
        PushConfigurations.refreshEnabledChannels()

        // The order of this list is the on-screen order of the ten rows.
        adapter.submitList(
                listOf(
                        PushConfigurations.getWeatherConfiguration(),
                        PushConfigurations.getTimeAndFlagConfiguration(),
                        PushConfigurations.getTemperatureConfiguration(),
                        PushConfigurations.getWarningConfiguration(),
                        PushConfigurations.getTyphoonConfiguration(),
                        PushConfigurations.getTimeConfiguration(),
                        PushConfigurations.getKafunConfiguration(),
                        PushConfigurations.getHeatstrokeConfiguration(),
                        PushConfigurations.getReservedConfiguration(),
                        PushConfigurations.getForecastConfiguration(),
                ).map(::createPushItem)
        )
    }

    /**
     * A disabled configuration shows its description; an enabled one shows a summary chosen by its
     * type. For example, a WeatherConfiguration with areas "A" and "B" and condition title "C"
     * gives "A・B、C".
     */
    private fun createPushItem(it: PushConfiguration): Push {
        return Push(
                config = it,
                description = pushViewModel.run {
                    // Inside run, formatted and formattedArea are resolved against pushViewModel.
                    if (!it.isEnabled) it.description.formatted()
                    else when (it) {
                        is WeatherConfiguration -> listOf(listOfNotNull(it.start.formattedArea(), it.end.formattedArea()).joinToString("・"), it.condition.title.formatted()).joinToString("、")
                        is TimeAndFlagConfiguration -> {
                            val subDescription = mutableListOf<String>()
                            subDescription.add(it.condition.title.formatted())
                            // With notify set, the current-area text is appended, giving "C、"
                            // followed by that text; otherwise only the condition title remains.
                            if (it.notify) subDescription.add(R.string.push_condition_current_area.formatted())
                            subDescription.joinToString("、")
                        }
                        is TemperatureConfiguration -> listOfNotNull(it.end.formattedArea(), it.condition.title.formatted()).joinToString("、")
                        is WarningConfiguration -> {
                            // Selected warnings appear in the enum's declaration order, not the
                            // stored order, and only once each. With none selected, the text ends
                            // in "、" after the condition title.
                            listOf(it.condition.title.formatted(), WarningCondition.entries.filter(it.warningConditions::contains).joinToString("・") { it.title.formatted() }).joinToString("、")
                        }
                        is TyphoonConfiguration -> {
                            // Same scheme as warnings: typhoon conditions in enum order, and an
                            // empty selection leaves a trailing "、".
                            listOf(it.condition.title.formatted(), TyphoonCondition.entries.filter(it.typhoonConditions::contains).joinToString("・") { it.title.formatted() }).joinToString("、")
                        }
                        is TimeConfiguration -> it.condition.title.formatted()
                        is KafunConfiguration -> listOf(listOfNotNull(it.start.formattedArea(), it.end.formattedArea()).joinToString("・"), it.condition.title.formatted()).joinToString("、")
                        is HeatstrokeConfiguration -> listOfNotNull(it.start.formattedArea(), it.condition.title.formatted()).joinToString("、")
                        is ReservedConfiguration -> it.description.formatted()
                        is ForecastConfiguration -> it.description.formatted()
                    }
                },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireActivity()
        binding = FragmentPushConfigurationBinding.bind(view)
        binding.run {
            menu.addItemDecoration(WidgetDividerDecoration(context, R.drawable.divider_setting_condition))
            adapter = PushAdapter(context) {
                // The stored config is fetched on each tap. The as? casts below pass null when it
                // is not of the tapped row's type.
                val currentConfig = pushViewModel.getCurrentPushConfig(it)
                // Registered again on each tap under the same key, which replaces the earlier
                // listener. It is bound to viewLifecycleOwner, so it is dropped when the view is
                // destroyed.
                parentFragmentManager.setFragmentResultListener(
                        StartPushFragmentConstants.KEY_RESULT,
                        viewLifecycleOwner,
                ) { requestKey, bundle ->
                    if (requestKey == StartPushFragmentConstants.KEY_RESULT && bundle.getBoolean(StartPushFragmentConstants.KEY_EXIT)) {
                        pushViewModel.goBackTo(this@PushConfigurationFragment::class.java.name)
                    }
                }
                // Each configuration type opens its own dialog, tagged with that dialog's class
                // name; TimeConfiguration rows open RainfallPushFragment, and any other type does
                // nothing.
                when (it) {
                    is WeatherConfiguration -> {
                        FlagPushFragment.newInstance(it, notificationsEnabled, currentConfig as? WeatherConfiguration).show(parentFragmentManager, FlagPushFragment::class.java.name)
                    }
                    is TimeAndFlagConfiguration -> {
                        CurrentAreaPushFragment.newInstance(it, notificationsEnabled, currentConfig as? TimeAndFlagConfiguration).show(parentFragmentManager, CurrentAreaPushFragment::class.java.name)
                    }
                    is TemperatureConfiguration -> {
                        TempDiffPushFragment.newInstance(it, notificationsEnabled, currentConfig as? TemperatureConfiguration).show(parentFragmentManager, TempDiffPushFragment::class.java.name)
                    }
                    is WarningConfiguration -> {
                        WarningPushFragment.newInstance(it, notificationsEnabled, currentConfig as? WarningConfiguration).show(parentFragmentManager, WarningPushFragment::class.java.name)
                    }
                    is TyphoonConfiguration -> {
                        TyphoonPushFragment.newInstance(it, notificationsEnabled, currentConfig as? TyphoonConfiguration).show(parentFragmentManager, TyphoonPushFragment::class.java.name)
                    }
                    is TimeConfiguration -> {
                        RainfallPushFragment.newInstance(it, notificationsEnabled, currentConfig as? TimeConfiguration).show(parentFragmentManager, RainfallPushFragment::class.java.name)
                    }
                    is KafunConfiguration -> {
                        KafunPushFragment.newInstance(it, notificationsEnabled, currentConfig as? KafunConfiguration).show(parentFragmentManager, KafunPushFragment::class.java.name)
                    }
                    is HeatstrokeConfiguration -> {
                        HeatstrokePushFragment.newInstance(it, notificationsEnabled, currentConfig as? HeatstrokeConfiguration).show(parentFragmentManager, HeatstrokePushFragment::class.java.name)
                    }
                    is ForecastConfiguration -> {
                        ForecastPushFragment.newInstance(it, notificationsEnabled, currentConfig as? ForecastConfiguration).show(parentFragmentManager, ForecastPushFragment::class.java.name)
                    }
                    is ReservedConfiguration -> {
                        ReservedPushFragment.newInstance(it, notificationsEnabled, currentConfig as? ReservedConfiguration).show(parentFragmentManager, ReservedPushFragment::class.java.name)
                    }
                    else -> Unit
                }
            }
            // Attached only after the adapter is created, so taps always reach the handler above.
            menu.adapter = adapter
        }
        // The experiment is subscribed before the view log is sent.
        viewModel.subscribeExperiment("setting-notice-detail")
        viewModel.sendViewLog()
    }
}
