package jp.co.weltalin.android.weather.data.holiday

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The holidays API's answer: Japan's national holidays, each a day ("2026-01-01") and its name. */
@JsonClass(generateAdapter = true)
data class HolidaysResponse(@Json(name = "ResultSet") val resultSet: ResultSet) {

    @JsonClass(generateAdapter = true)
    data class ResultSet(@Json(name = "Result") val result: List<Result>)

    @JsonClass(generateAdapter = true)
    data class Result(@Json(name = "Date") val date: String, @Json(name = "Name") val name: String)
}
