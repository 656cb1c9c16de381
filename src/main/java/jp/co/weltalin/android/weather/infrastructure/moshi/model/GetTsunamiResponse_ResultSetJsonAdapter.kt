/*
 * Converts GetTsunamiResponse.ResultSet, which holds a list of GetTsunamiResponse.Result, to and
 * from a JSON object whose one required key is Result. The list adapter built for List<Result>
 * delegates each array element to the Result adapter, so an error in any element aborts the whole
 * ResultSet. An empty array is accepted and gives an empty list, while a null or absent Result
 * throws.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetTsunamiResponse_ResultSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTsunamiResponse.ResultSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Result")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose,
     * so Moshi can pick the Result adapter for each element.
     */
    private val resultAdapter: JsonAdapter<List<GetTsunamiResponse.Result>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GetTsunamiResponse.Result::class.java),
        emptySet(),
        "result"
    )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GetTsunamiResponse.ResultSet {
        var result: List<GetTsunamiResponse.Result>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = resultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "Result", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace so that a parent reader resumes right after this
        // object.
        reader.endObject()
        return GetTsunamiResponse.ResultSet(
            result = result ?: throw Util.missingProperty("result", "Result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTsunamiResponse.ResultSet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(
        50
    ) {
        append("GeneratedJsonAdapter(").append("GetTsunamiResponse.ResultSet").append(')')
    }
}
