package jp.co.weltalin.android.yjvoice2.internal.apicaller.feedback

import jp.co.weltalin.android.yjvoice2.internal.apicaller.NetworkException
import feedbackapi.FeedbackApiError

/**
 * Feedback API のエラーを表す。
 * [FeedbackApiError] とエラーが起こった原因となった Exception を持つ。
 *
 * @param cause 原因(must not be null)
 */
internal class FeedbackApiException(FeedbackApiError: FeedbackApiError, cause: Throwable) : NetworkException(FeedbackApiError.status, cause)
