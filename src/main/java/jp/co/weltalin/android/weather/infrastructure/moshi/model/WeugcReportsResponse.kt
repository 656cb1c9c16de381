/*
 * Describes a paged reports response: a results list plus paging fields, with nested records for
 * user, location and choice. Each class is marked so Moshi uses a dedicated JsonAdapter for it.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
   {
       "results": [
           [Result]
       ],
       "last": Boolean,
       "numberOfElements": Int,
       "from": String,
       "to": String
   }
*/
@JsonClass(generateAdapter = true)
public data class WeugcReportsResponse(
    @Json(name = "results") val results: List<Result>,
    @Json(name = "last") val last: Boolean,
    @Json(name = "numberOfElements") val numberOfElements: Int,
    @Json(name = "from") val from: String,
    @Json(name = "to") val to: String
) {
  /**
   * Of a result's fields, only comment and latLon are declared nullable; all the others are
   * non-null types.
   */
  @JsonClass(generateAdapter = true)
  public data class Result(
      @Json(name = "id") val id: String,
      @Json(name = "user") val user: User,
      @Json(name = "comment") val comment: String?,
      @Json(name = "latLon") val latLon: LatLon?,
      @Json(name = "positiveCount") val positiveCount: Int,
      @Json(name = "createTime") val createTime: String,
      @Json(name = "tags") val tags: List<String>,
      @Json(name = "choice") val choice: Choice
  )

  @JsonClass(generateAdapter = true)
  public data class User(
      @Json(name = "id") val id: String
  )

  /**
   * Both coordinates are Doubles, so an integer JSON number such as 35 reads as 35.0.
   */
  @JsonClass(generateAdapter = true)
  public data class LatLon(
      @Json(name = "lat") val lat: Double,
      @Json(name = "lon") val lon: Double
  )

  @JsonClass(generateAdapter = true)
  public data class Choice(
      @Json(name = "id") val id: String
  )
}
