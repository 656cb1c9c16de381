/*
 * Turns a WarningCondition into display text by running its title through
 * PushConfigurationFormatter.formatTitle, as a plain function type.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import jp.co.weltalin.android.weather.app.push.condition.WarningCondition

internal class WarningConditionTitleTransform(
    private val formatter: PushConfigurationFormatter
) : (WarningCondition) -> CharSequence {

    override fun invoke(it: WarningCondition): CharSequence {
        return formatter.formatTitle(it.title)
    }
}
