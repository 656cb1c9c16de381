/*
 * Converts OldPushParameter to and from a JSON object, one key at a time. fromJson loops over the
 * object's names, storing each value in a nullable local. It builds the instance only after the
 * object ends, so key order does not matter and unknown keys are skipped. A required field fails
 * as soon as it is read as an explicit JSON null, but a required field that is absent fails only
 * after the whole object is consumed. toJson emits the eight properties in the same order as
 * options.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OldPushParameterJsonAdapter(moshi: Moshi) : JsonAdapter<OldPushParameter>() {
    /**
     * selectName returns a name's index in this list, so the when branches in fromJson depend on
     * this exact order; inserting a key would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "checked",
        "registerId",
        "time",
        "today",
        "tomorrow",
        "when",
        "condition",
        "conditions"
    )
    /**
     * The trailing name only labels the adapter lookup; booleanAdapter is used for checked alone.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(
    ), "checked")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "registerId")
    /**
     * This adapter is shared by time, today, tomorrow and conditions; fromJson keeps its null
     * results instead of rejecting them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "time")
    /**
     * intAdapter is shared by whenX and condition; its label uses the Kotlin name, while the JSON
     * key is "when".
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "whenX")

    override fun fromJson(reader: JsonReader): OldPushParameter {
        // Every local starts as null, so a null after the loop means the key never appeared; that
        // is how an absent required key is detected.
        var checked: Boolean? = null
        var registerId: String? = null
        var time: String? = null
        var today: String? = null
        var tomorrow: String? = null
        var whenX: Int? = null
        var condition: Int? = null
        var conditions: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key throws here, before the rest of the object
                // is read; for example, {"checked":null} fails in this branch.
                0 -> checked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "checked", "checked", reader)
                1 -> registerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "registerId", "registerId", reader)
                // A JSON null leaves the local null, which looks the same as an absent key.
                2 -> time = nullableStringAdapter.fromJson(reader)
                3 -> today = nullableStringAdapter.fromJson(reader)
                4 -> tomorrow = nullableStringAdapter.fromJson(reader)
                // The error names both the property whenX and the JSON key "when".
                5 -> whenX = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whenX",
                        "when", reader)
                6 -> condition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("condition",
                        "condition", reader)
                7 -> conditions = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // If a key repeats, each read overwrites its local, so the last occurrence is kept.
        reader.endObject()
        // For {"checked":true,"when":1,"condition":2}, registerId is still null here, so
        // missingProperty throws for it.
        return OldPushParameter(
                checked = checked
                        ?: throw Util.missingProperty("checked", "checked", reader),
                registerId = registerId
                        ?: throw Util.missingProperty("registerId", "registerId", reader),
                time = time,
                today = today,
                tomorrow = tomorrow,
                whenX = whenX ?: throw Util.missingProperty("whenX", "when", reader),
                condition = condition ?: throw Util.missingProperty("condition", "condition",
                        reader),
                conditions = conditions
                        )
    }

    override fun toJson(writer: JsonWriter, value: OldPushParameter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // whenX is written under "when" so that fromJson can read this output back.
        writer.name("checked")
        booleanAdapter.toJson(writer, value.checked)
        writer.name("registerId")
        stringAdapter.toJson(writer, value.registerId)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value.time)
        writer.name("today")
        nullableStringAdapter.toJson(writer, value.today)
        writer.name("tomorrow")
        nullableStringAdapter.toJson(writer, value.tomorrow)
        writer.name("when")
        intAdapter.toJson(writer, value.whenX)
        writer.name("condition")
        intAdapter.toJson(writer, value.condition)
        writer.name("conditions")
        nullableStringAdapter.toJson(writer, value.conditions)
        writer.endObject()
    }

    /**
     * The capacity 38 equals 21 + 16 + 1, the lengths of the three appended pieces.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OldPushParameter").append(')')
    }
}
