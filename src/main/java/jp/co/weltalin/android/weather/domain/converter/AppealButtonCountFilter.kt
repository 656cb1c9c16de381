/*
 * Keeps an appeal only when it has one or two buttons; zero or more than two reject it.
 */
package jp.co.weltalin.android.weather.domain.converter

import jp.co.weltalin.android.weather.infrastructure.moshi.model.AppealResponse

object AppealButtonCountFilter : (AppealResponse.Appeal) -> Boolean {
    override fun invoke(appeal: AppealResponse.Appeal): Boolean {
        return appeal.buttons.size in 1..2
    }
}
