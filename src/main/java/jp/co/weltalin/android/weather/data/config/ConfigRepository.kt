package jp.co.weltalin.android.weather.data.config

import jp.co.weltalin.android.weather.core.app.config.OmotenashiIcon
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MenuLinksResponse

/** The app's remote configuration. */
interface ConfigRepository {
    suspend fun omotenashiIcons(): Result<List<OmotenashiIcon>>

    /** The menu's service links, in their order. */
    suspend fun menuLinks(): Result<List<MenuLinksResponse.LinkItem>>
}
