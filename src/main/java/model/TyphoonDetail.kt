package model

import android.os.Parcel
import android.os.Parcelable
import domain.Detail

/** The radar's typhoon sheet: the message for all typhoons ([title]) and one page ([items]) per typhoon. */
data class TyphoonDetail(val title: String, val items: List<TyphoonDetailItem>) {

    /** One typhoon's page: its values at [time] and its positions, oldest first. */
    data class TyphoonDetailItem(
        val number: String,
        val name: String,
        val scale: String,
        val intensity: String,
        val centerPressure: String,
        val speed: String,
        val windSpeed: String,
        val instWindSpeed: String,
        val gaikyo: String,
        val imageUrl: String,
        val time: Long,
        val forecasts: List<ForecastItem>,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            listOf(number, name, scale, intensity, centerPressure, speed, windSpeed, instWindSpeed, gaikyo, imageUrl).forEach(dest::writeString)
            dest.writeLong(time)
            dest.writeTypedList(forecasts)
        }

        companion object CREATOR : Parcelable.Creator<TyphoonDetailItem> {
            override fun createFromParcel(source: Parcel): TyphoonDetailItem {
                val texts = List(10) { source.readString().orEmpty() }
                return TyphoonDetailItem(
                    texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], texts[7], texts[8], texts[9],
                    source.readLong(), source.createTypedArrayList(ForecastItem).orEmpty(),
                )
            }

            override fun newArray(size: Int): Array<TyphoonDetailItem?> = arrayOfNulls(size)
        }
    }

    /** A past ([estimated]) or forecast position of the typhoon at [time]. */
    data class ForecastItem(
        val time: Long,
        val estimated: Boolean,
        val location: String,
        val intensity: String,
        val centerPressure: String,
        val windSpeed: String,
        val instWindSpeed: String,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(time)
            dest.writeInt(if (estimated) 1 else 0)
            listOf(location, intensity, centerPressure, windSpeed, instWindSpeed).forEach(dest::writeString)
        }

        companion object CREATOR : Parcelable.Creator<ForecastItem> {
            override fun createFromParcel(source: Parcel): ForecastItem {
                val time = source.readLong()
                val estimated = source.readInt() == 1
                val texts = List(5) { source.readString().orEmpty() }
                return ForecastItem(time, estimated, texts[0], texts[1], texts[2], texts[3], texts[4])
            }

            override fun newArray(size: Int): Array<ForecastItem?> = arrayOfNulls(size)
        }
    }

    companion object {
        /** The sheet's pages from the typhoon [detail]. */
        fun of(detail: Detail) = TyphoonDetail(
            detail.word,
            detail.typhoons.map { typhoon ->
                TyphoonDetailItem(
                    typhoon.number, typhoon.name, typhoon.scale, typhoon.intensity, typhoon.centerPressure,
                    typhoon.movingSpeed, typhoon.maxWindSpeed, typhoon.instWindSpeed, typhoon.gaikyo, typhoon.imageUrl,
                    typhoon.startTime,
                    typhoon.positions.sortedBy { it.startTime }.map {
                        ForecastItem(it.startTime, it.past, it.location, it.intensity, it.centerPressure, it.maxWindSpeed, it.instWindSpeed)
                    },
                )
            },
        )
    }
}
