/*
 * Reports a post for a violation using the stored access token, and does nothing when no token is
 * loaded. The result is sent on the view model's report channel, with ERROR sent on failure. A
 * successful result is also applied to the view model.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import weugc.ReportResult

internal class ViolationReporter(
    private val viewModel: KizashiViewModel,
    private val reportId: String,
    private val userId: String,
    private val reason: Int,
    private val detail: String?

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token = viewModel.accountRepository.loadAccessToken() ?: return
        val result = viewModel.weugcRepository.reportViolation(
            token,
            reportId,
            userId,
            reason,
            detail
        )

        if (result.isSuccess) {
            val report = result.getOrThrow()
            viewModel.reportChannel.trySend(report)
            KizashiViewModel.applyViolationResult(viewModel, report)
        } else {
            viewModel.reportChannel.trySend(ReportResult.ERROR)
            result.exceptionOrNull()?.let(ErrorLogger::log)
        }
    }
}
