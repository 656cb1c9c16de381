/*
 * Parses and writes ReportsCountResponse as a JSON object with four required members, using the
 * adapters that the given Moshi instance supplies for City and for the list of Count. fromJson
 * collects each member into a nullable local as names arrive in any order. It then checks that all
 * four were seen before it constructs the result. toJson emits them in the fixed order city,
 * counts, from, to. A null value at any member, or a missing member, throws rather than yielding a
 * partial object.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReportsCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportsCountResponse?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("city", "counts", "from", "to")

    private val cityAdapter: JsonAdapter<ReportsCountResponse.City> = moshi.adapter(
        ReportsCountResponse.City::class.java,
        emptySet(), "city"
    )

    /**
     * Builds the runtime type List<ReportsCountResponse.Count>, so Moshi returns a list adapter
     * whose elements go through the Count adapter. An empty JSON array yields an empty list and
     * passes the null check below.
     */
    private val countsAdapter: JsonAdapter<List<ReportsCountResponse.Count>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ReportsCountResponse.Count::class.java),
        emptySet(), "counts"
    )

    /**
     * One adapter is reused for both "from" and "to", since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "from"
    )

    override fun fromJson(reader: JsonReader): ReportsCountResponse {
        var city: ReportsCountResponse.City? = null
        var counts: List<ReportsCountResponse.Count>? = null
        var from: String? = null
        var to: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order: 0 is city, 1 counts, 2 from and 3 to. For example,
            // {"to":"b","from":"a",...} sets to before from, so member order in the input does not
            // matter.
            when (reader.selectName(options)) {
                0 -> city = cityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "city", "city", reader
                )
                1 -> counts = countsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "counts", "counts", reader
                )
                2 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "from", "from", reader
                )
                3 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "to", "to", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each missing key is checked in turn, so when several are absent the exception names the
        // first one in this order, starting with city.
        return ReportsCountResponse(
            city = city ?: throw Util.missingProperty(
                "city", "city", reader
            ),
            counts = counts ?: throw Util.missingProperty(
                "counts", "counts", reader
            ),
            from = from ?: throw Util.missingProperty(
                "from", "from", reader
            ),
            to = to ?: throw Util.missingProperty(
                "to", "to", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportsCountResponse?) {
        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("city")
        cityAdapter.toJson(writer, value.city)
        writer.name("counts")
        countsAdapter.toJson(writer, value.counts)
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ReportsCountResponse").append(')')
    }
}
