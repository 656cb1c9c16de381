/*
 * Converts a Result between a JSON object and the model, handing each field to its own adapter,
 * including those Moshi supplies for the nested User, LatLon and Choice types. fromJson fills
 * eight local variables as keys arrive in any order and skips unknown keys. It checks the required
 * fields only when building the result. comment and latLon are the only fields that may stay null,
 * and toJson writes all eight keys in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeugcReportsResponse_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeugcReportsResponse.Result>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "user",
            "comment",
            "latLon",
            "positiveCount",
            "createTime",
            "tags",
            "choice"
        )

    /**
     * Shared by id and createTime, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val userAdapter: JsonAdapter<WeugcReportsResponse.User> =
        moshi.adapter(WeugcReportsResponse.User::class.java, emptySet(), "user")

    /**
     * Same String type as stringAdapter, but typed String? so that comment can hold null without a
     * check.
     */
    private val commentAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "comment")

    private val latLonAdapter: JsonAdapter<WeugcReportsResponse.LatLon?> =
        moshi.adapter(WeugcReportsResponse.LatLon::class.java, emptySet(), "latLon")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "positiveCount")

    /**
     * A parameterized List<String> type is built because List::class alone loses the element type
     * to erasure.
     */
    private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "tags"
    )

    private val choiceAdapter: JsonAdapter<WeugcReportsResponse.Choice> =
        moshi.adapter(WeugcReportsResponse.Choice::class.java, emptySet(), "choice")

    override fun fromJson(reader: JsonReader): WeugcReportsResponse.Result {
        // These locals are nullable only to mark a key not yet seen. For required fields, null
        // after the loop means the key was missing.
        var id: String? = null
        var user: WeugcReportsResponse.User? = null
        var comment: String? = null
        var latLon: WeugcReportsResponse.LatLon? = null
        var positiveCount: Int? = null
        var createTime: String? = null
        var tags: List<String>? = null
        var choice: WeugcReportsResponse.Choice? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each index is the position of its key in options, from 0 for "id" through 7 for
            // "choice". -1 means an unknown key.
            when (reader.selectName(options)) {
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> user =
                    userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user",
                        "user",
                        reader
                    )

                // comment and latLon accept whatever their adapters return, null included, so
                // neither raises an error; an absent key leaves them null.
                2 -> comment = commentAdapter.fromJson(reader)

                3 -> latLon = latLonAdapter.fromJson(reader)

                4 -> positiveCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("positiveCount", "positiveCount", reader)

                5 -> createTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createTime", "createTime", reader)

                6 -> tags = tagsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tags", "tags", reader)

                7 -> choice = choiceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("choice", "choice", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run in argument order. With both id and user missing, for example, the
        // error names id.
        return WeugcReportsResponse.Result(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            comment = comment,
            latLon = latLon,
            positiveCount = positiveCount
                ?: throw Util.missingProperty("positiveCount", "positiveCount", reader),
            createTime = createTime
                ?: throw Util.missingProperty("createTime", "createTime", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            choice = choice ?: throw Util.missingProperty("choice", "choice", reader),
        )
    }

    /**
     * Writes every key, including comment and latLon when they are null. How a null is emitted is
     * left to the writer and those two adapters.
     */
    override fun toJson(writer: JsonWriter, value: WeugcReportsResponse.Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("comment")
        commentAdapter.toJson(writer, value.comment)
        writer.name("latLon")
        latLonAdapter.toJson(writer, value.latLon)
        writer.name("positiveCount")
        intAdapter.toJson(writer, value.positiveCount)
        writer.name("createTime")
        stringAdapter.toJson(writer, value.createTime)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("choice")
        choiceAdapter.toJson(writer, value.choice)
        writer.endObject()
    }

    /**
     * Capacity 49 = 21 for "GeneratedJsonAdapter(" + 27 for "WeugcReportsResponse.Result" + 1 for
     * ")".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("WeugcReportsResponse.Result").append(')')
    }
}
