/*
 * Reacts to a boolean flag: true reloads the view model, false emits null on its refresh flow.
 */
package jp.co.weltalin.android.weather.ui.kizashi

internal class KizashiFlagHandler(private val viewModel: KizashiViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(flag: Boolean) {
        if (flag) {
            viewModel.reload()
        } else {
            viewModel.refreshFlow.tryEmit(null)
        }
    }
}
