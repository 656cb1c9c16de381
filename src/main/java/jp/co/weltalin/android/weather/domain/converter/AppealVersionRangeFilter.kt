/*
 * Passes an appeal when AppVersion.code falls in one of its versionRanges and is not listed in
 * excludedVersions.
 */
package jp.co.weltalin.android.weather.domain.converter

import jp.co.weltalin.android.weather.infrastructure.moshi.model.AppealResponse

object AppealVersionRangeFilter : (AppealResponse.Appeal) -> Boolean {
    override fun invoke(appeal: AppealResponse.Appeal): Boolean {
        // '<'による排他的制御
        // maxは含まれないことに注意
        // example: 1つ前のバージョンまで出したいときはcurrent + 1
        val isDesignatedRangeVersion = appeal.versionRanges.chunked(2).any {
            // versionRanges is read as flat [min, max) pairs. For example, [10, 20, 30] means
            // 10..19, or 30 and up, because a trailing lone min has no upper bound. An empty list
            // matches nothing.
            val min = it[0]
            if (it.size == 2) {
                val max = it[1]
                min <= AppVersion.code && AppVersion.code < max
            } else {
                min <= AppVersion.code
            }
        }
        // A null excludedVersions excludes nothing.
        val isExcludedVersion = appeal.excludedVersions?.contains(AppVersion.code) == true
        return isDesignatedRangeVersion && !isExcludedVersion
    }
}
