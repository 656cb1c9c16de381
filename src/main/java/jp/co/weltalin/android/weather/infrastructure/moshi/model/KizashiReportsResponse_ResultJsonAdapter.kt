/*
 * Converts one report JSON object to and from KizashiReportsResponse.Result, handing nested values
 * to adapters obtained from the Moshi instance. Those adapters cover User, Value, LatLon, a string
 * list, strings and ints. fromJson gathers the eight keys into nullable locals in any order, skips
 * unknown keys and constructs the Result after endObject. comment is the only field that may be
 * null or absent. toJson writes the eight keys in one fixed order under the same names fromJson
 * reads.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KizashiReportsResponse_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KizashiReportsResponse.Result>() {

    /**
     * Indexes 0 to 7 follow this order and must match the when branches in fromJson. The key value
     * is held in the local value_ while reading.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user",
        "value",
        "comment",
        "latLon",
        "positiveCount",
        "created",
        "tags",
    )

    /**
     * Shared by id and created, which are both required non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val userAdapter: JsonAdapter<KizashiReportsResponse.User> =
        moshi.adapter(KizashiReportsResponse.User::class.java, emptySet(), "user")

    private val valueAdapter: JsonAdapter<KizashiReportsResponse.Value> =
        moshi.adapter(KizashiReportsResponse.Value::class.java, emptySet(), "value")

    /**
     * Typed as String? because fromJson keeps whatever this adapter returns, including null,
     * without a check. An absent comment key also leaves comment null.
     */
    private val commentAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "comment")

    private val latLonAdapter: JsonAdapter<KizashiReportsResponse.LatLon> =
        moshi.adapter(KizashiReportsResponse.LatLon::class.java, emptySet(), "latLon")

    private val positiveCountAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "positiveCount")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for List<String>
     * rather than a raw List. An empty array is accepted, but a null one is rejected by the check
     * in fromJson.
     */
    private val tagsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): KizashiReportsResponse.Result {
        reader.beginObject()
        var id: String? = null
        var user: KizashiReportsResponse.User? = null
        var value_: KizashiReportsResponse.Value? = null
        var comment: String? = null
        var latLon: KizashiReportsResponse.LatLon? = null
        var positiveCount: Int? = null
        var created: String? = null
        var tags: List<String>? = null

        // Example: an object with id, user, value, latLon, positiveCount, created and tags but no
        // comment key gives a Result whose comment is null. A repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                2 -> value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                3 -> comment = commentAdapter.fromJson(reader)
                4 -> latLon = latLonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latLon", "latLon", reader)
                5 -> positiveCount = positiveCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positiveCount", "positiveCount", reader)
                6 -> created = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                7 -> tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so their order must follow the Result constructor.
        // Each required field is checked only here, after the object has been read to its end.
        return KizashiReportsResponse.Result(
            id ?: throw Util.missingProperty("id", "id", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            value_ ?: throw Util.missingProperty("value__", "value", reader),
            comment,
            latLon ?: throw Util.missingProperty("latLon", "latLon", reader),
            positiveCount ?: throw Util.missingProperty("positiveCount", "positiveCount", reader),
            created ?: throw Util.missingProperty("created", "created", reader),
            tags ?: throw Util.missingProperty("tags", "tags", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KizashiReportsResponse.Result?) {
        // A null Result is refused here; callers that write nullable values need the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The property id is written under the key "id", the same key fromJson reads, so a
        // written Result reads back the same way.
        stringAdapter.toJson(writer, value_.id)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.name("latLon")
        latLonAdapter.toJson(writer, value_.latLon)
        writer.name("positiveCount")
        positiveCountAdapter.toJson(writer, value_.positiveCount)
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KizashiReportsResponse.Result)"
}
