/*
 * Works as a (Throwable) -> Unit callback that reports Moshi data and encoding exceptions as
 * PARSE_ERROR issues, tagged with the kind and message given at construction.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import jp.co.weltalin.android.weather.tool.log.analysis.Issue
import reporting.ErrorReporter

internal class ParseErrorHandler(private val kind: String, private val message: String) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Any other throwable matches no branch and is ignored.
        when (e) {
            is JsonDataException, is JsonEncodingException -> {
                // Only Moshi parse failures are reported
                ErrorReporter.reportIssue(Issue.PARSE_ERROR, kind, e, message)
            }
        }
    }
}
