package jp.co.weltalin.android.weather.core.common.geocoder

import android.os.Parcel
import android.os.Parcelable

/** Where a coordinate lies: its municipality (JIS code and name) and the coordinate, as the APIs write it. */
data class GeocodeResult(
    val jisCode: String,
    val cityName: String,
    val latitude: String,
    val longitude: String,
) : Parcelable {
    /** The main screen's names for [jisCode] and [cityName]. */
    val code: String get() = jisCode
    val name: String get() = cityName

    companion object {
        /** No address: the sheets show none (the radar's sheets name it NONE or EMPTY). */
        val NONE = GeocodeResult("", "", "", "")
        val EMPTY = NONE

        /** The radar's go-detail dialog takes the address as an argument. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeocodeResult> {
            override fun createFromParcel(source: Parcel) =
                GeocodeResult(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<GeocodeResult>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jisCode)
        dest.writeString(cityName)
        dest.writeString(latitude)
        dest.writeString(longitude)
    }
}
