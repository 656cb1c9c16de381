/*
 * Converts one appeal JSON object to AppealResponse.Appeal and back, using Moshi's streaming
 * reader and writer. Each field gets a delegate adapter, fetched once from the Moshi instance when
 * the adapter is constructed. fromJson matches keys by their index in a fixed Options table and
 * collects the values into local nullable variables. It builds the Appeal only after the whole
 * object has been read. Seven properties are required and four may be null or absent, while toJson
 * always writes all eleven keys in table order.
 */
package jp.co.weltalin.android.weather.data.appeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import jp.co.weltalin.android.weather.data.appeal.AppealResponse.Button
import jp.co.weltalin.android.weather.data.appeal.AppealResponse.Condition
import kotlin.collections.emptySet

class AppealResponse_AppealJsonAdapter(moshi: Moshi) : JsonAdapter<AppealResponse.Appeal>() {
    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order; inserting or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "versionsIncluded", "versionsExcluded", "minOsVersion", "image", "message", "subMessage", "buttons", "updateUser", "newUser", "condition")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val versionsIncludedAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "versionsIncluded")
    private val versionsExcludedAdapter: JsonAdapter<List<Int>?> = moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "versionsExcluded")
    private val minOsVersionAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "minOsVersion")
    /**
     * Serves both image and message, since both are non-null strings; likewise booleanAdapter
     * below serves both updateUser and newUser.
     */
    private val imageAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "image")
    private val subMessageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "subMessage")
    private val buttonsAdapter: JsonAdapter<List<Button>> = moshi.adapter<List<Button>>(Types.newParameterizedType(List::class.java, Button::class.java), emptySet(), "buttons")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "updateUser")
    /**
     * Null-accepting delegate, so a JSON null and an absent condition key both leave the property
     * null.
     */
    private val conditionAdapter: JsonAdapter<Condition?> = moshi.adapter<Condition?>(Condition::class.java, emptySet(), "condition")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AppealResponse.Appeal {
        // Each slot starts null, so after the loop a null means the key never appeared or held a
        // permitted null; a repeated key simply overwrites the earlier value.
        var id: Int? = null
        var versionsIncluded: List<Int>? = null
        var versionsExcluded: List<Int>? = null
        var minOsVersion: Int? = null
        var image: String? = null
        var message: String? = null
        var subMessage: String? = null
        var buttons: List<Button>? = null
        var updateUser: Boolean? = null
        var newUser: Boolean? = null
        var condition: Condition? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // For a required field, a null coming back from the delegate is rejected at once
                // with unexpectedNull, which names both the Kotlin property and the JSON key.
                0 -> id = this.idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> versionsIncluded = this.versionsIncludedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("versionsIncluded", "versionsIncluded", reader)
                // Optional fields keep a null without complaint and are passed through to the
                // constructor as is.
                2 -> versionsExcluded = this.versionsExcludedAdapter.fromJson(reader)
                3 -> minOsVersion = this.minOsVersionAdapter.fromJson(reader)
                4 -> image = this.imageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                5 -> message = this.imageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                6 -> subMessage = this.subMessageAdapter.fromJson(reader)
                7 -> buttons = this.buttonsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buttons", "buttons", reader)
                8 -> updateUser = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updateUser", "updateUser", reader)
                9 -> newUser = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("newUser", "newUser", reader)
                10 -> condition = this.conditionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence of required fields is checked only here, after endObject: for input
        // {"id":3,"foo":1}, foo is skipped, id becomes 3, and construction then throws
        // missingProperty for versionsIncluded, the first absent required field in argument order.
        return AppealResponse.Appeal(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            versionsIncluded = versionsIncluded ?: throw Util.missingProperty("versionsIncluded", "versionsIncluded", reader),
            versionsExcluded = versionsExcluded,
            minOsVersion = minOsVersion,
            image = image ?: throw Util.missingProperty("image", "image", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            subMessage = subMessage,
            buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader),
            updateUser = updateUser ?: throw Util.missingProperty("updateUser", "updateUser", reader),
            newUser = newUser ?: throw Util.missingProperty("newUser", "newUser", reader),
            condition = condition
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AppealResponse.Appeal?) {
        // A null Appeal is refused with NullPointerException; callers that may hold null need the
        // nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.idAdapter.toJson(writer, value.id)
            writer.name("versionsIncluded")
            this.versionsIncludedAdapter.toJson(writer, value.versionsIncluded)
            // Optional values are handed to their delegates even when null; whether a null
            // name/value pair actually appears in the output depends on the writer's
            // null-serialization setting.
            writer.name("versionsExcluded")
            this.versionsExcludedAdapter.toJson(writer, value.versionsExcluded)
            writer.name("minOsVersion")
            this.minOsVersionAdapter.toJson(writer, value.minOsVersion)
            writer.name("image")
            this.imageAdapter.toJson(writer, value.image)
            writer.name("message")
            this.imageAdapter.toJson(writer, value.message)
            writer.name("subMessage")
            this.subMessageAdapter.toJson(writer, value.subMessage)
            writer.name("buttons")
            this.buttonsAdapter.toJson(writer, value.buttons)
            writer.name("updateUser")
            this.booleanAdapter.toJson(writer, value.updateUser)
            writer.name("newUser")
            this.booleanAdapter.toJson(writer, value.newUser)
            writer.name("condition")
            this.conditionAdapter.toJson(writer, value.condition)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppealResponse.Appeal)"
    }
}
