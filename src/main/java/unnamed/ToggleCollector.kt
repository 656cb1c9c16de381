/*
 * Handles each emitted value for the fragment: mode 0 stores the Boolean into D0's value, while
 * other modes ignore the argument and pass items built from the e0() flow to B0.
 */
package unnamed

class ToggleCollector(val fragment: ForecastConfigurationFragment, val mode: Byte) : suspend (Any?) -> Unit {

    override suspend fun invoke(argument: Any?) {
        when (mode.toInt()) {
            0 -> {
                val enabled = argument as Boolean
                fragment.D0.value.f = enabled
            }
            else -> {
                val flow = fragment.e0().f.d as lp9
                val items = h4c.p(y40(flow, 1))
                fragment.B0.r(fragment, ForecastConfigurationFragment.K0[2]).d(items)
            }
        }
    }
}
