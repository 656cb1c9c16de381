package jp.co.weltalin.android.weather.feature.widget.impl.weugc

import android.content.Context
import android.content.res.Configuration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import jp.co.weltalin.android.weather.feature.widget.impl.common.PreferencesKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.booleanKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.intKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.longKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.stringKey
import org.json.JSONArray
import org.json.JSONObject

internal val weugcAreaIdKey = stringKey(PreferencesKey.Weugc.AREA_ID_STRING)
internal val weugcAreaNameKey = stringKey(PreferencesKey.Weugc.AREA_NAME_STRING)
internal val weugcThemeKey = intKey(PreferencesKey.Weugc.THEME_INT)
internal val weugcSizeEntitiesKey = stringKey(PreferencesKey.Weugc.SIZE_ENTITIES_STRING)
internal val weugcIsDarkKey = booleanKey(PreferencesKey.Weugc.IS_DARK_BOOLEAN)
internal val weugcReportsKey = stringKey(PreferencesKey.Weugc.REPORTS_STRING)
internal val weugcFetchedTimeKey = longKey(PreferencesKey.Weugc.FETCHED_TIME_LONG)
internal val weugcLoadingKey = booleanKey(PreferencesKey.Weugc.LOADING_BOOLEAN)
internal val weugcImageCreatedTimeKey = longKey(PreferencesKey.Weugc.IMAGE_CREATED_TIME_LONG)

/** The widget's colours, in the content's order: dark, light, or the device's day and night. */
enum class WeugcTheme {
    DARK, LIGHT, SYSTEM;

    fun isDark(context: Context): Boolean = this == DARK || (this == SYSTEM &&
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)

    companion object {
        fun of(value: Int?): WeugcTheme = entries.getOrNull(value ?: -1) ?: SYSTEM
    }
}

/** One users' weather report as the widget shows it: its weather ([value]: 1 sunny, 2 cloudy, 3 rainy, 4 snowy), comment and time. */
data class WeugcReport(val value: Int, val comment: String?, val created: String)

/** A WeUGC widget's saved state: its area and colours, and the reports the last update found. */
class WeugcSavedState(val preferences: Preferences) {
    fun areaId(): String = preferences[weugcAreaIdKey].orEmpty()
    fun areaName(): String = preferences[weugcAreaNameKey].orEmpty()
    fun theme(): WeugcTheme = WeugcTheme.of(preferences[weugcThemeKey])
    val reports: List<WeugcReport>
        get() = JSONArray(preferences[weugcReportsKey] ?: "[]").let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }
                .map { WeugcReport(it.getInt("value"), it.optString("comment").takeUnless { _ -> it.isNull("comment") }, it.getString("created")) }
        }
    val fetchedTime: Long get() = preferences[weugcFetchedTimeKey] ?: 0L
    val loading: Boolean get() = preferences[weugcLoadingKey] ?: false
    val imageCreatedTime: Long get() = preferences[weugcImageCreatedTimeKey] ?: 0L
}

internal fun encodeReports(reports: List<WeugcReport>): String =
    JSONArray(reports.map { JSONObject().put("value", it.value).put("comment", it.comment ?: JSONObject.NULL).put("created", it.created) }).toString()

internal suspend fun Context.loadWeugcState(glanceId: GlanceId) =
    WeugcSavedState(getAppWidgetState(this, PreferencesGlanceStateDefinition, glanceId))

/** Edits the widget's saved state; the block's edits are saved together. */
internal suspend fun Context.updateWeugcState(glanceId: GlanceId, block: MutablePreferences.() -> Unit) {
    updateAppWidgetState(this, PreferencesGlanceStateDefinition, glanceId) { prefs ->
        prefs.toMutablePreferences().apply(block)
    }
}
