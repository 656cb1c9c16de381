/*
 * Reads and writes one Appeal object, matching each JSON key to a slot in options and decoding its
 * value through an adapter that Moshi supplies at construction. fromJson collects values into
 * local nullable variables and builds the Appeal only at the end, so key order does not matter and
 * a repeated key overwrites the earlier value. Required fields fail in two ways: a key holding
 * null throws unexpectedNull as it is read, and an absent key throws missingProperty when the
 * object is built. toJson writes all eleven keys in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppealResponse_AppealJsonAdapter(moshi: Moshi) : JsonAdapter<AppealResponse.Appeal>() {
    /**
     * Each name's position is the number selectName returns and the when in fromJson matches, so
     * id is 0 and condition is 10. Inserting or reordering a name shifts every later index, and
     * the branches must be renumbered with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "versionsIncluded",
            "versionsExcluded",
            "minOsVersion",
            "image",
            "message",
            "subMessage",
            "buttons",
            "updateUser",
            "newUser",
            "condition"
        )

    /**
     * id uses the primitive int type, while minOsVersion below uses the boxed Integer, in line
     * with id being required and minOsVersion nullable.
     */
    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val versionsIncludedAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "versionsIncluded"
        )

    private val versionsExcludedAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "versionsExcluded"
        )

    private val minOsVersionAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minOsVersion")

    /**
     * Shared by image and message, both required Strings; fromJson does the null check after each
     * read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    /**
     * Same String type, but subMessage keeps a null result instead of rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subMessage")

    private val buttonsAdapter: JsonAdapter<List<AppealResponse.Button>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AppealResponse.Button::class.java),
            emptySet(),
            "buttons"
        )

    /**
     * Serves both updateUser and newUser.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "updateUser")

    private val conditionAdapter: JsonAdapter<AppealResponse.Condition> =
        moshi.adapter(AppealResponse.Condition::class.java, emptySet(), "condition")

    override fun fromJson(reader: JsonReader): AppealResponse.Appeal {
        // Every slot starts null, so the build step can tell a key that never appeared from one
        // that was read.
        var id: Int? = null
        var versionsIncluded: List<Int>? = null
        var versionsExcluded: List<Int>? = null
        var minOsVersion: Int? = null
        var image: String? = null
        var message: String? = null
        var subMessage: String? = null
        var buttons: List<AppealResponse.Button>? = null
        var updateUser: Boolean? = null
        var newUser: Boolean? = null
        var condition: AppealResponse.Condition? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> versionsIncluded = versionsIncludedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("versionsIncluded", "versionsIncluded", reader)
                // versionsExcluded, minOsVersion, subMessage and condition accept a null result,
                // so both JSON null and an absent key leave them null.
                2 -> versionsExcluded = versionsExcludedAdapter.fromJson(reader)
                3 -> minOsVersion = minOsVersionAdapter.fromJson(reader)
                4 -> image = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                5 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                6 -> subMessage = nullableStringAdapter.fromJson(reader)
                7 -> buttons = buttonsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buttons", "buttons", reader)
                8 -> updateUser = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updateUser", "updateUser", reader)
                9 -> newUser = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newUser", "newUser", reader)
                10 -> condition = conditionAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName and then
                    // skipValue drop the whole entry, and unknown keys from the server are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this Appeal for the enclosing list.
        reader.endObject()

        // Named arguments make this order independent of the constructor's; for example, an object
        // without "buttons" throws missingProperty for buttons here even though every other field
        // was read.
        return AppealResponse.Appeal(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            versionsIncluded = versionsIncluded ?: throw Util.missingProperty(
                "versionsIncluded", "versionsIncluded", reader
            ),
            minOsVersion = minOsVersion, // nullable
            image = image ?: throw Util.missingProperty("image", "image", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            subMessage = subMessage, // nullable
            buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader),
            updateUser = updateUser ?: throw Util.missingProperty(
                "updateUser", "updateUser", reader
            ),
            newUser = newUser ?: throw Util.missingProperty("newUser", "newUser", reader),
            condition = condition, // nullable
            versionsExcluded = versionsExcluded, // nullable
        )
    }

    /**
     * A null Appeal throws, as the message says, rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AppealResponse.Appeal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("versionsIncluded")
        versionsIncludedAdapter.toJson(writer, value_.versionsIncluded)
        writer.name("versionsExcluded")
        versionsExcludedAdapter.toJson(writer, value_.versionsExcluded)
        writer.name("minOsVersion")
        minOsVersionAdapter.toJson(writer, value_.minOsVersion)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("subMessage")
        nullableStringAdapter.toJson(writer, value_.subMessage)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)
        writer.name("updateUser")
        booleanAdapter.toJson(writer, value_.updateUser)
        writer.name("newUser")
        booleanAdapter.toJson(writer, value_.newUser)
        writer.name("condition")
        conditionAdapter.toJson(writer, value_.condition)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppealResponse.Appeal)"
}
