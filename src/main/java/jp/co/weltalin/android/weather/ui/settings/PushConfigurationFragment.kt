/*
 * Shows the push notification settings screen as a list of ten rows, one for each config returned
 * by PushConfigs, each with a title and a summary text. onViewCreated binds the layout, builds the
 * adapter with its click handler and attaches it; onResume runs after that and, on every return to
 * the screen, re-reads whether the app may post notifications and submits a freshly built list.
 * buildDescription turns each config into a Push row, with text built from its settings when
 * enabled and its channel description when not. Clicking a disabled row opens a system
 * notification setting dialog, while an enabled row navigates to a screen chosen by its channel.
 */
package jp.co.weltalin.android.weather.ui.settings

import analytics.PageViewLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.ViewBindingHolder
import decoration.ListDividerDecoration
import dialog.SystemNotificationSettingDialog
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationBinding
import jp.co.weltalin.android.weather.ui.settings.view.PushConfigurationView
import jp.co.weltalin.android.weather.util.extension.autoCleared
import navguard.NavigationGuard
import pushcondition.ConditionLabels
import pushconfig.CategoriesConfig
import pushconfig.FixedConfig
import pushconfig.NotificationChannelId
import pushconfig.OptionsConfig
import pushconfig.PairConfig
import pushconfig.PairLevelConfig
import pushconfig.PushConfig
import pushconfig.PushConfigs
import pushconfig.SimpleKindConfig
import pushconfig.StaticConfig
import pushconfig.ToggleKindConfig
import pushconfig.ValueConfig
import pushconfig.ValueLevelConfig
import pushformat.CategoryLabelTransform
import pushformat.OptionLabelTransform
import pushformat.PushDescriptionFormatter
import pushoption.SelectableCategory
import pushoption.SelectableOption
import viewmodel.SettingViewModel

class PushConfigurationFragment : Fragment(R.layout.fragment_push_configuration) {
    /**
     * The root is cast to PushConfigurationView, so the holder can only wrap a binding whose root
     * is that view type.
     */
    class PushViewHolder(
        val binding: ViewBindingHolder,
    ) : RecyclerView.ViewHolder(binding.root as PushConfigurationView)

    /**
     * One list row: the config to act on when clicked plus its summary text, built before binding
     * so onBindViewHolder does no formatting.
     */
    data class Push(
        val config: PushConfig,
        val description: String,
    )

    class PushAdapter(
        activity: FragmentActivity,
        val onItemClick: (Push) -> Unit,
    ) : ListAdapter<Push, PushViewHolder>(PushItemCallback()) {
        /**
         * Created once per adapter and reused for every row inflated in onCreateViewHolder.
         */
        private val inflater = LayoutInflater.from(activity)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself; the null check
            // throws before the cast below can run.
            val view = inflater.inflate(2131427504, parent, false)
                ?: throw NullPointerException("rootView")
            return PushViewHolder(ViewBindingHolder(view as PushConfigurationView, 12))
        }

        override fun onBindViewHolder(holder: PushViewHolder, position: Int) {
            val item = getItem(position)
            with(holder.binding) {
                val view = root as PushConfigurationView
                view.title.setText(item.config.channel.title)
                view.description.text = item.description
                // The condition view shows only for disabled configs, so an enabled row hides it
                // and a disabled row shows it.
                view.condition.isVisible = item.config.isEnabled.not()
                // The listener is set again on every bind so a recycled view reports the item
                // bound now, not the one it showed before.
                view.setOnClickListener { onItemClick(item) }
            }
        }
    }

    private var binding by autoCleared<FragmentPushConfigurationBinding>()
    private val viewModel by viewModels<SettingViewModel>()
    private var adapter by autoCleared<PushAdapter>()
    /**
     * Cached in onResume and passed to the dialog on click; it stays false until the first
     * onResume.
     */
    private var notificationsEnabled = false

    /**
     * Lazy because it needs a context, which is only available once the fragment is attached;
     * first use is in onResume.
     */
    private val formatter by lazy { PushDescriptionFormatter(requireContext()) }

    override fun onResume() {
        super.onResume()
        // Read again on each resume because the user can change the permission in system settings
        // while this screen is hidden.
        notificationsEnabled =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // The order of this list fixes the order of rows; a new list is built on every resume so
        // settings changed on a detail screen show up on return.
        adapter.submitList(listOf(
            PushConfigs.precipitation().buildDescription(),
            PushConfigs.longTermPrecipitation().buildDescription(),
            PushConfigs.livingIndex().buildDescription(),
            PushConfigs.livingIndexSummary().buildDescription(),
            PushConfigs.wateringNotice().buildDescription(),
            PushConfigs.disaster().buildDescription(),
            PushConfigs.sic().buildDescription(),
            PushConfigs.zimmerForecast().buildDescription(),
            PushConfigs.zimmerForecastSummary().buildDescription(),
            PushConfigs.rainyScreen().buildDescription(),
        ))
    }

    /**
     * Picks the summary by config type, joining parts with "、" and items within a part with "・".
     */
    private fun PushConfig.buildDescription(): Push {
        val description = if (isEnabled) {
            when (this) {
                is PairConfig -> {
                    // Null formats are dropped, so with first giving "A" and second giving null
                    // the first part is "A", and the result is "A、" followed by the condition
                    // label.
                    listOf(
                        listOfNotNull(formatter.format(first), formatter.format(second)).joinToString(separator = "・"),
                        formatter.text(ConditionLabels.resId(condition)),
                    ).joinToString(separator = "、")
                }
                is ToggleKindConfig -> {
                    val descriptions = mutableListOf<String>()
                    descriptions.add(formatter.text(com.mapbox.maps.plugin.annotation.generated.a_2.a(kind)))
                    // The same-day label is appended only when sameDay is set, giving one or two
                    // parts.
                    if (sameDay) {
                        descriptions.add(formatter.text(R.string.setting_push_sameDay_toggle))
                    }
                    descriptions.joinToString(separator = "、")
                }
                is ValueConfig -> {
                    // If the value formats to null only the second part remains, and no separator
                    // is added.
                    listOfNotNull(
                        formatter.format(value),
                        formatter.text(androidx.appcompat.widget.m_2.b(condition)),
                    ).joinToString(separator = "、")
                }
                is OptionsConfig -> {
                    // Filtering the enum's values() keeps declaration order whatever order options
                    // holds, so options holding C then A still reads "A・C".
                    listOf(
                        formatter.text(com.mapbox.maps.plugin.annotation.generated.a_2.a(kind)),
                        SelectableOption.values().filter { it in options }
                            .joinToString(separator = "・", transform = OptionLabelTransform(formatter)),
                    ).joinToString(separator = "、")
                }
                is CategoriesConfig -> {
                    // As with options, categories appear in SelectableCategory declaration order,
                    // not in the set's order.
                    listOf(
                        formatter.text(com.mapbox.maps.plugin.annotation.generated.a_2.a(kind)),
                        SelectableCategory.values().filter { it in categories }
                            .joinToString(separator = "・", transform = CategoryLabelTransform(formatter)),
                    ).joinToString(separator = "、")
                }
                is SimpleKindConfig -> {
                    formatter.text(com.mapbox.maps.plugin.annotation.generated.a_2.a(kind))
                }
                is PairLevelConfig -> {
                    listOf(
                        listOfNotNull(formatter.format(first), formatter.format(second)).joinToString(separator = "・"),
                        formatter.text(androidx.compose.material3.m_2.f(level)),
                    ).joinToString(separator = "、")
                }
                is ValueLevelConfig -> {
                    listOfNotNull(
                        formatter.format(value),
                        formatter.text(androidx.appcompat.widget.r1_2.d(level)),
                    ).joinToString(separator = "、")
                }
                is FixedConfig -> {
                    // FixedConfig and StaticConfig both show only their status description, with
                    // no settings text.
                    formatter.text(status.description)
                }
                is StaticConfig -> {
                    formatter.text(status.description)
                }
            }
        } else {
            // A disabled config ignores its settings and shows the channel's own description.
            formatter.text(channel.description)
        }
        return PushItem(this, description)
    }

    private fun PushItem(config: PushConfig, description: String): Push = Push(config, description)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        val binding = FragmentPushConfigurationBinding.bind(view)
        this.binding = binding
        // The divider is added once per view creation, since the RecyclerView belongs to this
        // view.
        val decoration = ListDividerDecoration(activity, R.drawable.divider_vertical_list, 0, 12, 0)
        binding.recyclerView.addItemDecoration(decoration)
        // Runs for every row click with that row's Push; the navigation controller is looked up at
        // click time.
        adapter = PushAdapter(activity) {
            val navController = findNavController()
            // Skips the click while navigation from this screen is not allowed
            if (!NavigationGuard.blocks(navController, 2131230742)) {
                val config = it.config
                // Disabled rows cannot be edited here, so the click offers the system notification
                // setting dialog for that channel instead.
                if (config.isEnabled.not()) {
                    val channelId = config.channel.id
                    // Uses the value cached at the last onResume, not a fresh query.
                    val enabled = notificationsEnabled
                    val fragmentManager = childFragmentManager
                    val message = getString(2131820835)
                    // Showing after state is saved would throw, and the tag lookup keeps repeated
                    // taps from stacking a second dialog.
                    if (!fragmentManager.isStateSaved &&
                        fragmentManager.findFragmentByTag("SystemNotificationSettingDialog") == null
                    ) {
                        val dialog = SystemNotificationSettingDialog()
                        dialog.arguments = bundleOf(
                            "KEY_REQUEST" to "",
                            "KEY_CHANNEL_ID" to channelId,
                            "KEY_NOTIFICATIONS_ENABLED" to enabled,
                            "KEY_MESSAGE" to message,
                        )
                        dialog.show(fragmentManager, "SystemNotificationSettingDialog")
                    }
                } else {
                    // Each enabled channel navigates to its own destination with no arguments or
                    // options.
                    when (config.channel) {
                        NotificationChannelId.PRECIPITATION -> {
                            navController.navigate(2131230817, null, null)
                        }
                        NotificationChannelId.LONG_TERM_PRECIPITATION -> {
                            navController.navigate(2131230822, null, null)
                        }
                        NotificationChannelId.LIVINGINDICE -> {
                            navController.navigate(2131230823, null, null)
                        }
                        NotificationChannelId.LIVINGINDICE_SUMMARY -> {
                            navController.navigate(2131230826, null, null)
                        }
                        NotificationChannelId.LIVINGINDICE_WATERING_NOTICE -> {
                            navController.navigate(2131230824, null, null)
                        }
                        NotificationChannelId.DISASTER -> {
                            navController.navigate(2131230819, null, null)
                        }
                        NotificationChannelId.SIC -> {
                            navController.navigate(2131230820, null, null)
                        }
                        NotificationChannelId.ZIMMERFORECAST -> {
                            navController.navigate(2131230818, null, null)
                        }
                        NotificationChannelId.ZIMMERFORECAST_SUMMARY -> {
                            navController.navigate(2131230825, null, null)
                        }
                        NotificationChannelId.RAINYSCREEN -> {
                            navController.navigate(2131230821, null, null)
                        }
                    }
                }
            }
        }
        // Attached after the adapter is built so the list is ready before onResume submits rows.
        binding.recyclerView.adapter = adapter

        // Creates the view model before the page view is sent
        viewModel
        // Sent once per view creation, not on every resume.
        PageViewLogger.send("setting-notice-detail")
    }
}
