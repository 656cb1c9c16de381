/*
 * Turns a TyphoonCondition into display text by running its title through
 * PushConfigurationFormatter.formatTitle, as a plain function type.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import jp.co.weltalin.android.weather.app.push.condition.TyphoonCondition

internal class TyphoonConditionTitleTransform(
    private val formatter: PushConfigurationFormatter
) : (TyphoonCondition) -> CharSequence {

    override fun invoke(it: TyphoonCondition): CharSequence {
        return formatter.formatTitle(it.title)
    }
}
