/*
 * A second shared Boolean callback that ignores its argument and does nothing.
 */
package jp.co.weltalin.android.weather.feature.account

internal object LogoutDialogBooleanResultAlt : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean){}
}
