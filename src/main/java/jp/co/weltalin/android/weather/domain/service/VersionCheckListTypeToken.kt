/*
 * Keeps the full List<VersionCheckResponse> generic type, element type included, for Gson parsing.
 */
package jp.co.weltalin.android.weather.domain.service

import jp.co.weltalin.android.weather.infrastructure.moshi.model.VersionCheckResponse
import com.google.gson.reflect.TypeToken

class VersionCheckListTypeToken : TypeToken<List<VersionCheckResponse>>()
