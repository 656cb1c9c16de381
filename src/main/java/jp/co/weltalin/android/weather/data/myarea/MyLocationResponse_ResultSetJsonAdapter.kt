/*
 * Reads and writes the MyLocationResponse.ResultSet wrapper, a JSON object whose single "Result"
 * key holds an array. Each element of that array is delegated to the list adapter that Moshi
 * builds for Result elements. Other keys are skipped.
 */
package jp.co.weltalin.android.weather.data.myarea

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyLocationResponse_ResultSetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyLocationResponse.ResultSet>() {
    /**
     * "Result" is index 0, which is the branch in fromJson that decodes the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Result")

    private val resultAdapter: JsonAdapter<List<MyLocationResponse.Result>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                MyLocationResponse.Result::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): MyLocationResponse.ResultSet {
        var result: List<MyLocationResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array is rejected. An empty array is accepted and yields an
                // empty list.
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "Result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object must contain "Result", otherwise this throws once the object has been fully
        // read.
        return MyLocationResponse.ResultSet(result = result ?: throw
                Util.missingProperty("result", "Result", reader))
    }

    /**
     * Null input throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, set: MyLocationResponse.ResultSet?) {
        if (set == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        resultAdapter.toJson(writer, set.result)
        writer.endObject()
    }

    /**
     * 50 is the length of "GeneratedJsonAdapter(MyLocationResponse.ResultSet)": 21 + 28 + 1.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("MyLocationResponse.ResultSet").append(')')
        }
}
