/*
 * Moshi adapter for AppealResponse that reads and writes only the appeals key and delegates the
 * list itself to an adapter that Moshi supplies for List<Appeal>.
 */
package jp.co.weltalin.android.weather.data.appeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppealResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppealResponse>() {
    /**
     * The position in this list is the index that selectName returns, so "appeals" maps to 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appeals")

    private val listOfAppealAdapter: JsonAdapter<List<AppealResponse.Appeal>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AppealResponse.Appeal::class.java), emptySet(), "appeals")

    override fun fromJson(reader: JsonReader): AppealResponse? {
        var _reader = reader
        var appeals: List<AppealResponse.Appeal>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName gives 0 for "appeals" and -1 for any other key, which is then skipped
            // with its value.
            when (_reader.selectName(options)) {
                // If the key appears twice, the later value overwrites the earlier one.
                0 -> appeals = listOfAppealAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // If the key never appeared, appeals stays null.
        return AppealResponse(
            appeals = appeals
        )
    }

    override fun toJson(writer: JsonWriter, value: AppealResponse?) {
        if (value == null) {
            // A null response is rejected here, so nullSafe() is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appeals")
        listOfAppealAdapter.toJson(writer, value.appeals)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AppealResponse)")
    }
}
