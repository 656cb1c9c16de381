/*
 * Reads and writes the ResultSet wrapper, whose single "Result" key holds an array decoded by a
 * list adapter built for List<Result>. The element adapter is resolved from Moshi when this
 * adapter is constructed, and each array item goes through it. Unknown keys are skipped, and
 * "Result" must be present and non-null.
 */
package jp.co.weltalin.android.weather.data.area.search

import util.GeneratedAdapterNames

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetJisInfoResponse_ResultSetJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetJisInfoResponse.ResultSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Result",
    )
    /**
     * The parameterized List type lets Moshi pick its collection adapter, so an empty JSON array
     * gives an empty list rather than an error.
     */
    private val resultListAdapter: JsonAdapter<List<GetJisInfoResponse.Result>> =
        moshi.adapter<List<GetJisInfoResponse.Result>>(
            Types.newParameterizedType(
                MutableList::class.java,
                GetJisInfoResponse.Result::class.java,
            ),
            emptySet(),
            "result",
        )

    override fun toString(): String = GeneratedAdapterNames.buildName(
        50,
        "GeneratedJsonAdapter(GetJisInfoResponse.ResultSet)",
        "toString(...)",
    )

    override fun fromJson(reader: JsonReader): GetJisInfoResponse.ResultSet {
        var result: List<GetJisInfoResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for "Result" throws here, whereas an absent key is caught only after
                // the object ends.
                0 -> result = this.resultListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "Result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetJisInfoResponse.ResultSet(
            result = result ?: throw Util.missingProperty("result", "Result", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetJisInfoResponse.ResultSet?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("Result")
        this.resultListAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
