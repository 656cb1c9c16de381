/*
 * A shared callback that accepts any value and does nothing, for when clearing needs no cleanup.
 */
package jp.co.weltalin.android.weather.feature.common.extension

internal object AutoClearedNoOpCallback : Function1<Any, Unit> {
    override fun invoke(p1: Any){}
}
