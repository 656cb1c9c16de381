/*
 * Models a lookup reply as a ResultSet that wraps a list of Result entries. Each entry carries a
 * numeric code, a name, a kana reading, coordinates and a kana index. The @Json names bind the
 * JSON keys, and every class is Java-serializable.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GetJisInfoResponse(@Json(name = "ResultSet") val resultSet: ResultSet) :
    Serializable {

    @JsonClass(generateAdapter = true)
    data class ResultSet(@Json(name = "Result") val result: List<Result>) : Serializable {
        companion object {
            /**
             * Fixing the UID keeps Java serialization from deriving one from the class shape.
             */
            private const val serialVersionUID: Long = 1
        }
    }

    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "Code") val code: Int,
        @Json(name = "Name") val name: String,
        @Json(name = "NameKana") val nameKana: String,
        @Json(name = "Lat") val lat: Double,
        @Json(name = "Lon") val lon: Double,
        @Json(name = "KanaIndex") val kanaIndex: String,
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 1
        }
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
