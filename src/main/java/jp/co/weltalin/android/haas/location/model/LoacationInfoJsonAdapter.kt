/*
 * Converts LoacationInfo to and from a JSON object with keys acc, g and ts, matching the property
 * names. Reading gathers each key into a nullable local, accepts any key order, and skips unknown
 * keys. The object is built only once all three keys are present and non-null. Writing always
 * emits acc, g and ts in that order.
 */
package jp.co.weltalin.android.haas.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LoacationInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoacationInfo>() {
    /**
     * Indices 0, 1 and 2 from selectName stand for acc, g and ts. The when branches below depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acc", "g", "ts")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "acc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "g")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "ts")

    override fun toString(): String = "GeneratedJsonAdapter(LoacationInfo)"

    override fun fromJson(reader: JsonReader): LoacationInfo {
        // These locals hold the values of keys acc, g and ts, in that order.
        var accuracy: Float? = null
        var provider: String? = null
        var timestamp: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accuracy = floatAdapter.fromJson(reader)
                    if (accuracy == null) throw Util.unexpectedNull("acc", "acc", reader)
                }
                1 -> {
                    provider = stringAdapter.fromJson(reader)
                    if (provider == null) throw Util.unexpectedNull("g", "g", reader)
                }
                2 -> {
                    // Read with the Long adapter, so whole numbers beyond the Int range, such as
                    // 5000000000, keep their full value.
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) throw Util.unexpectedNull("ts", "ts", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoacationInfo(
            acc = accuracy ?: throw Util.missingProperty("acc", "acc", reader),
            g = provider ?: throw Util.missingProperty("g", "g", reader),
            ts = timestamp ?: throw Util.missingProperty("ts", "ts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoacationInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("acc")
        floatAdapter.toJson(writer, value_.acc)
        writer.name("g")
        stringAdapter.toJson(writer, value_.g)
        writer.name("ts")
        longAdapter.toJson(writer, value_.ts)
        writer.endObject()
    }
}
