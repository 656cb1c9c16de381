/*
 * Gives Gson's TypeToken the KizashiTagThemeResponse type for reflective parsing.
 */
package jp.co.weltalin.android.weather.domain.service

import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiTagThemeResponse
import com.google.gson.reflect.TypeToken

internal class KizashiTagThemeTypeToken : TypeToken<KizashiTagThemeResponse>()
