/*
 * Models the JIS info response as nested immutable classes: the root holds a ResultSet, which
 * holds a list of Result entries. The @Json names map the capitalised JSON keys onto camel-case
 * properties.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetJisInfoResponse(
  @Json(name = "ResultSet") val resultSet: ResultSet
) {
  @JsonClass(generateAdapter = true)
  data class ResultSet(
    @Json(name = "Result") val result: List<Result>
  )

  /**
   * All six properties are non-null, so every entry must carry every key.
   */
  @JsonClass(generateAdapter = true)
  data class Result(
    @Json(name = "Code") val code: Int,
    @Json(name = "Name") val name: String,
    @Json(name = "NameKana") val nameKana: String,
    @Json(name = "Lat") val lat: Double,
    @Json(name = "Lon") val lon: Double,
    @Json(name = "KanaIndex") val kanaIndex: String
  )
}
