/*
 * Maps each emitted string to whether posting is ready: the string must be non-null and non-empty
 * and the account logged in.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import kotlinx.coroutines.flow.FlowCollector

class ReadyToPostCollector<T>(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: KizashiViewModel
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val ready = !value.isNullOrEmpty() && viewModel.accountRepository.isLogin()
        downstream.emit(ready)
    }
}
