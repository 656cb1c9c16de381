/*
 * Passes an appeal that has no maxVersion; otherwise it passes only when maxVersion is at or below
 * AppVersion.referenceCode.
 */
package jp.co.weltalin.android.weather.domain.converter

import jp.co.weltalin.android.weather.infrastructure.moshi.model.AppealResponse

object AppealMaxVersionFilter : (AppealResponse.Appeal) -> Boolean {
    override fun invoke(appeal: AppealResponse.Appeal): Boolean {
        return appeal.maxVersion?.let { max ->
            max <= AppVersion.referenceCode
        } ?: true
    }
}
