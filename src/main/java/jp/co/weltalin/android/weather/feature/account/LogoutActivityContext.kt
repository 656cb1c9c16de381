/*
 * Returns the wrapped activity itself as a Context on each call, with no lookup or lifecycle
 * check.
 */
package jp.co.weltalin.android.weather.feature.account

import android.content.Context
import androidx.activity.ComponentActivity

internal class LogoutActivityContext(
    private val activity: ComponentActivity
) : Function0<Context> {
    public override fun invoke(): Context = activity
}
