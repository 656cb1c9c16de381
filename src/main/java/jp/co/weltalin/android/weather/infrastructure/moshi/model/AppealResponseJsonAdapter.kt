/*
 * Converts the top-level appeal response between JSON and AppealResponse. It handles only the
 * appeals key and hands the list to an Appeal list adapter that Moshi supplies once, at
 * construction. fromJson walks the object, keeps the last appeals value it sees and skips every
 * other key, while toJson always writes the single appeals key.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppealResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppealResponse>() {
    /**
     * Index 0 here is the branch number in the when of fromJson, so a new key must be appended and
     * given its own branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("appeals")

    private val appealsAdapter: JsonAdapter<List<AppealResponse.Appeal>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AppealResponse.Appeal::class.java),
            emptySet(),
            "appeals"
        )

    override fun fromJson(reader: JsonReader): AppealResponse {
        // Stays null when the key is absent, so a response without appeals yields appeals == null
        // rather than an empty list.
        var appeals: List<AppealResponse.Appeal>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appeals = appealsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AppealResponse(
            appeals = appeals
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppealResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appeals")
        appealsAdapter.toJson(writer, value_.appeals)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppealResponse)"
}
