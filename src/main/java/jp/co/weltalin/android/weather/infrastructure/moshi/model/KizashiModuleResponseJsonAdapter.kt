/*
 * Reads and writes KizashiModuleResponse as a JSON object with four required keys, passing the
 * nested counts, the strings and the boolean to adapters looked up from Moshi once at
 * construction. fromJson collects each recognised value into a nullable local and skips unknown
 * keys. It builds the object only after endObject, so every key must have appeared with a non-null
 * value or the read fails. toJson writes the keys in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiModuleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KizashiModuleResponse>() {

    override fun fromJson(reader: JsonReader): KizashiModuleResponse {
        reader.beginObject()
        var reportsCount: KizashiModuleResponse.ReportsCount? = null
        var from: String? = null
        var to: String? = null
        var isWinter: Boolean? = null
        while (reader.hasNext()) {
            // Indices follow options: 0 reportsCount, 1 from, 2 to, 3 isWinter; -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 -> {
                    // The nested object is read by the adapter Moshi returns for ReportsCount,
                    // which applies its own required-field checks.
                    reportsCount = reportsCountAdapter.fromJson(reader)
                    if (reportsCount == null) {
                        throw Util.unexpectedNull("reportsCount", "reportsCount", reader)
                    }
                }
                1 -> {
                    from = fromAdapter.fromJson(reader)
                    if (from == null) {
                        throw Util.unexpectedNull("from", "from", reader)
                    }
                }
                2 -> {
                    // to is also read with fromAdapter, because both fields are plain strings and
                    // one String adapter serves both.
                    to = fromAdapter.fromJson(reader)
                    if (to == null) {
                        throw Util.unexpectedNull("to", "to", reader)
                    }
                }
                3 -> {
                    isWinter = isWinterAdapter.fromJson(reader)
                    if (isWinter == null) {
                        throw Util.unexpectedNull("isWinter", "isWinter", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped so that extra fields do not break parsing; a
                    // repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after the loop, so key order does not matter; for example, an object
        // without isWinter throws a missing-property error that names isWinter.
        return KizashiModuleResponse(
            reportsCount = reportsCount ?: throw Util.missingProperty("reportsCount", "reportsCount", reader),
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader),
            isWinter = isWinter ?: throw Util.missingProperty("isWinter", "isWinter", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KizashiModuleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reportsCount")
        reportsCountAdapter.toJson(writer, value.reportsCount)
        writer.name("from")
        fromAdapter.toJson(writer, value.from)
        writer.name("to")
        fromAdapter.toJson(writer, value.to)
        writer.name("isWinter")
        isWinterAdapter.toJson(writer, value.isWinter)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("KizashiModuleResponse").append(')')
    }

    /**
     * The order here fixes the indices used by the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("reportsCount", "from", "to", "isWinter")

    private val reportsCountAdapter = moshi.adapter<KizashiModuleResponse.ReportsCount>(
        KizashiModuleResponse.ReportsCount::class.java,
        emptySet(),
        "reportsCount"
    )

    private val fromAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "from"
    )

    private val isWinterAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "isWinter"
    )
}
