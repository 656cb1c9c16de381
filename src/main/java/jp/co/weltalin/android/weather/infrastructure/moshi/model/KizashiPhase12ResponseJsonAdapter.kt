/*
 * Reads and writes KizashiPhase12Response, whose only known key is "items", passing the array to a
 * List adapter for KizashiPhase12Response.Item. Unlike the holiday adapters, nothing here is
 * required. An absent key or a JSON null leaves items null, other keys are skipped, and a repeated
 * key keeps the last value.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

class KizashiPhase12ResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<KizashiPhase12Response>() {
    private val options = com.squareup.moshi.JsonReader.Options.of("items")
    private val listAdapter =
        moshi.adapter<List<KizashiPhase12Response.Item>>(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            KizashiPhase12Response.Item::class.java), emptySet(), "items")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): KizashiPhase12Response {
        var items: List<KizashiPhase12Response.Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check follows, so whatever the list adapter returns, null included,
                    // is stored as is.
                    items = listAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KizashiPhase12Response(
            items = items
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: KizashiPhase12Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * 44 = 21 for the prefix + 22 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("KizashiPhase12Response").append(')')
    }
}
