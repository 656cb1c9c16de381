/*
 * Turns a stored push-notification parameter string into an OldPushParameter by reading it as JSON
 * with a Moshi adapter built on first use. When reading throws or yields null, it returns the
 * default parameter with the given checked flag instead.
 */
package jp.co.weltalin.android.weather.app.push.configuration

import com.squareup.moshi.Moshi
import container.AppContainer
import jp.co.weltalin.android.weather.domain.service.AreaService
import jp.co.weltalin.android.weather.domain.service.AreaServiceImpl
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.infrastructure.moshi.model.OldPushParameter

class PushConfigurationMigrator(private val preference: PreferenceService) {

    /**
     * Built once on first access, then reused for every later parse.
     */
    private val adapter = lazy {
        Moshi.Builder().build().adapter(
            OldPushParameter::class.java
        )
    }

    private val areaService = lazy<AreaService> { AreaServiceImpl(AppContainer.instance) }

    fun parseParameter(parameter: String?, checked: Boolean): OldPushParameter {
        // Fall back to the default parameter when the stored JSON cannot be read
        return parameter.fromJson() ?: OldPushParameter.DEFAULT.copy(
            checked = checked
        )
    }

    private fun String?.fromJson(): OldPushParameter? {
        // Any exception from parsing, such as malformed JSON, becomes null, which sends
        // parseParameter to the default.
        return kotlin.runCatching { adapter.value.fromJson(this) }.getOrNull()
    }
}
