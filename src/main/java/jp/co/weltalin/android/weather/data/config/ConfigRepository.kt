package jp.co.weltalin.android.weather.data.config

import jp.co.weltalin.android.weather.core.app.config.OmotenashiIcon

/** The app's remote configuration. */
interface ConfigRepository {
    suspend fun omotenashiIcons(): Result<List<OmotenashiIcon>>
}
