package jp.co.weltalin.android.weather.ui.menu.settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.condition.HeatstrokeCondition
import jp.co.weltalin.android.weather.app.push.condition.KafunCondition
import jp.co.weltalin.android.weather.app.push.condition.PushCondition
import jp.co.weltalin.android.weather.app.push.condition.TemperatureCondition
import jp.co.weltalin.android.weather.app.push.condition.TimeCondition
import jp.co.weltalin.android.weather.app.push.condition.TyphoonCondition
import jp.co.weltalin.android.weather.app.push.condition.WarningCondition
import jp.co.weltalin.android.weather.app.push.condition.WeatherCondition
import jp.co.weltalin.android.weather.app.push.configuration.ForecastConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.HeatstrokeConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.KafunConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.ReservedConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.TemperatureConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.TimeAndFlagConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.TimeConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.TyphoonConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.WarningConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.WeatherConfiguration
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.settings.push.PushViewModel

/** The result the push kinds' dialogs give PushConfigurationFragment. */
object StartPushFragmentConstants {
    const val KEY_RESULT = "StartPushFragmentConstants:KEY_RESULT"
    const val KEY_EXIT = "StartPushFragmentConstants:KEY_EXIT"
}

/**
 * The dialog of one push kind, opened from its row on the push conditions page. With the kind's
 * channel on, it lists the kind's conditions: the one tapped is kept and the dialog closes; a kind
 * with conditions that are each on or off ([flags]: warnings' announcement and lifting, typhoons'
 * stages, rain clouds near the current location) lists them after its hours, each tap kept at once,
 * until the dialog is closed. Once it closes after a change, the subscription to the push topics is
 * brought up to date and the page is shown again with it (its exit result). With the channel (or
 * all notifications) off, it says so and opens the OS settings where it is turned on.
 */
abstract class PushConditionDialogFragment<T : PushConfiguration> : DialogFragment() {

    /** The conditions to choose from, as the configuration each one gives. */
    abstract fun choices(config: T): List<Pair<PushCondition, T>>

    /** The conditions that are each on or off, after [choices]: each one's title and whether it is on. */
    open fun flags(config: T): List<Pair<Int, Boolean>> = emptyList()

    /** The configuration that turning the [index]th of [flags] over gives. */
    open fun toggle(config: T, index: Int): T = config

    private var changed = false

    @Suppress("UNCHECKED_CAST")
    private fun kept(): T = PushViewModel(requireContext()).configurations().first { it.key.name == requireArguments().getString(KEY_KIND) } as T

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val config = kept()
        val builder = AlertDialog.Builder(context).setTitle(config.title).setNegativeButton(R.string.push_dialog_close, null)
        val choices = choices(config)
        when {
            !requireArguments().getBoolean(KEY_NOTIFICATIONS_ENABLED) || !config.isEnabled -> builder
                .setMessage(getString(config.description) + "\n" + getString(R.string.push_dialog_off))
                .setPositiveButton(R.string.push_dialog_open_settings) { _, _ ->
                    startActivity(
                        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            .putExtra(Settings.EXTRA_CHANNEL_ID, config.key.id)
                    )
                }
            choices.isEmpty() -> builder.setMessage(config.description)
            flags(config).isNotEmpty() -> {
                fun checks(c: T) = choices(c).map { it.second == c } + flags(c).map { it.second }
                val checked = checks(config).toBooleanArray()
                builder.setMultiChoiceItems(
                    (choices.map { getString(it.first.title) } + flags(config).map { getString(it.first) }).toTypedArray(),
                    checked,
                ) { dialog, which, _ ->
                    val current = kept()
                    (if (which < choices.size) choices(current)[which].second else toggle(current, which - choices.size)).save()
                    changed = true
                    // the marks follow what is kept now, as the kind reads it back
                    checks(kept()).forEachIndexed { i, on ->
                        checked[i] = on
                        (dialog as AlertDialog).listView.setItemChecked(i, on)
                    }
                }
            }
            else -> builder.setSingleChoiceItems(
                choices.map { getString(it.first.title) }.toTypedArray(),
                choices.indexOfFirst { it.second == config },
            ) { _, which ->
                choices[which].second.save()
                changed = true
                dismiss()
            }
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (changed) {
            PushSubscription.setDirty()
            PushSubscription.updateSubscriptionIfNeed()
            parentFragmentManager.setFragmentResult(StartPushFragmentConstants.KEY_RESULT, bundleOf(StartPushFragmentConstants.KEY_EXIT to true))
        }
    }
}

private const val KEY_KIND = "KEY_KIND"
private const val KEY_NOTIFICATIONS_ENABLED = "KEY_NOTIFICATIONS_ENABLED"

/** [config]'s kind is kept in the arguments; the dialog shows its kept configuration ([current]). */
private fun <F : PushConditionDialogFragment<*>> F.with(config: PushConfiguration, notificationsEnabled: Boolean, current: PushConfiguration?): F =
    apply { arguments = bundleOf(KEY_KIND to (current ?: config).key.name, KEY_NOTIFICATIONS_ENABLED to notificationsEnabled) }

class FlagPushFragment : PushConditionDialogFragment<WeatherConfiguration>() {
    override fun choices(config: WeatherConfiguration) = WeatherCondition.entries.map { it to config.copy(condition = it) }

    companion object {
        fun newInstance(config: WeatherConfiguration, notificationsEnabled: Boolean, current: WeatherConfiguration?) =
            FlagPushFragment().with(config, notificationsEnabled, current)
    }
}

class CurrentAreaPushFragment : PushConditionDialogFragment<TimeAndFlagConfiguration>() {
    override fun choices(config: TimeAndFlagConfiguration) = TimeCondition.entries.map { it to config.copy(condition = it) }

    /** 現在地も通知: it reads back off while logged out or without location permission. */
    override fun flags(config: TimeAndFlagConfiguration) = listOf(R.string.push_condition_current_area to config.notify)
    override fun toggle(config: TimeAndFlagConfiguration, index: Int) = config.copy(notify = !config.notify)

    companion object {
        fun newInstance(config: TimeAndFlagConfiguration, notificationsEnabled: Boolean, current: TimeAndFlagConfiguration?) =
            CurrentAreaPushFragment().with(config, notificationsEnabled, current)
    }
}

class TempDiffPushFragment : PushConditionDialogFragment<TemperatureConfiguration>() {
    override fun choices(config: TemperatureConfiguration) = TemperatureCondition.entries.map { it to config.copy(condition = it) }

    companion object {
        fun newInstance(config: TemperatureConfiguration, notificationsEnabled: Boolean, current: TemperatureConfiguration?) =
            TempDiffPushFragment().with(config, notificationsEnabled, current)
    }
}

class WarningPushFragment : PushConditionDialogFragment<WarningConfiguration>() {
    override fun choices(config: WarningConfiguration) = TimeCondition.entries.map { it to config.copy(condition = it) }
    override fun flags(config: WarningConfiguration) = WarningCondition.entries.map { it.title to (it in config.warningConditions) }

    /** The last one on stays on: a kind with none reads back as all. */
    override fun toggle(config: WarningConfiguration, index: Int) =
        (config.warningConditions xor WarningCondition.entries[index]).takeIf { it.isNotEmpty() }?.let { config.copy(warningConditions = it) } ?: config

    companion object {
        fun newInstance(config: WarningConfiguration, notificationsEnabled: Boolean, current: WarningConfiguration?) =
            WarningPushFragment().with(config, notificationsEnabled, current)
    }
}

class TyphoonPushFragment : PushConditionDialogFragment<TyphoonConfiguration>() {
    override fun choices(config: TyphoonConfiguration) = TimeCondition.entries.map { it to config.copy(condition = it) }
    override fun flags(config: TyphoonConfiguration) = TyphoonCondition.entries.map { it.title to (it in config.typhoonConditions) }

    /** The last one on stays on: a kind with none reads back as the default ones. */
    override fun toggle(config: TyphoonConfiguration, index: Int) =
        (config.typhoonConditions xor TyphoonCondition.entries[index]).takeIf { it.isNotEmpty() }?.let { config.copy(typhoonConditions = it) } ?: config

    companion object {
        fun newInstance(config: TyphoonConfiguration, notificationsEnabled: Boolean, current: TyphoonConfiguration?) =
            TyphoonPushFragment().with(config, notificationsEnabled, current)
    }
}

class RainfallPushFragment : PushConditionDialogFragment<TimeConfiguration>() {
    override fun choices(config: TimeConfiguration) = TimeCondition.entries.map { it to config.copy(condition = it) }

    companion object {
        fun newInstance(config: TimeConfiguration, notificationsEnabled: Boolean, current: TimeConfiguration?) =
            RainfallPushFragment().with(config, notificationsEnabled, current)
    }
}

class KafunPushFragment : PushConditionDialogFragment<KafunConfiguration>() {
    override fun choices(config: KafunConfiguration) = KafunCondition.entries.map { it to config.copy(condition = it) }

    companion object {
        fun newInstance(config: KafunConfiguration, notificationsEnabled: Boolean, current: KafunConfiguration?) =
            KafunPushFragment().with(config, notificationsEnabled, current)
    }
}

class HeatstrokePushFragment : PushConditionDialogFragment<HeatstrokeConfiguration>() {
    override fun choices(config: HeatstrokeConfiguration) = HeatstrokeCondition.entries.map { it to config.copy(condition = it) }

    companion object {
        fun newInstance(config: HeatstrokeConfiguration, notificationsEnabled: Boolean, current: HeatstrokeConfiguration?) =
            HeatstrokePushFragment().with(config, notificationsEnabled, current)
    }
}

class ForecastPushFragment : PushConditionDialogFragment<ForecastConfiguration>() {
    override fun choices(config: ForecastConfiguration) = emptyList<Pair<PushCondition, ForecastConfiguration>>()

    companion object {
        fun newInstance(config: ForecastConfiguration, notificationsEnabled: Boolean, current: ForecastConfiguration?) =
            ForecastPushFragment().with(config, notificationsEnabled, current)
    }
}

class ReservedPushFragment : PushConditionDialogFragment<ReservedConfiguration>() {
    override fun choices(config: ReservedConfiguration) = emptyList<Pair<PushCondition, ReservedConfiguration>>()

    companion object {
        fun newInstance(config: ReservedConfiguration, notificationsEnabled: Boolean, current: ReservedConfiguration?) =
            ReservedPushFragment().with(config, notificationsEnabled, current)
    }
}

/** A set with [item] added when it is missing, taken out when it is there. */
private infix fun <E> Set<E>.xor(item: E): Set<E> = if (item in this) this - item else this + item
