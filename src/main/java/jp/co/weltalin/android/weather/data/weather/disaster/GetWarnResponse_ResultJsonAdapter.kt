/*
 * Converts a single warn result between a JSON object and GetWarnResponse.Result, using one String
 * adapter and one Warning adapter for all seven properties. fromJson matches each key against
 * OPTIONS, keeps the matched values in local variables and builds the Result only after the object
 * is closed. toJson writes the same seven keys back in OPTIONS order.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonReader.Options] instance for the JSON properties.
 * It specifies the key strings that map to JSON key names.
 */
private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
    "Name",
    "PrefCode",
    "RefTime",
    "Headline",
    "EmergencyWarning",
    "Warning",
    "Advisory")

/**
 * A [JsonAdapter] implementation for the [GetWarnResponse.Result] class.
 *
 * This adapter deserializes objects from the JSON string.
 *
 * @param moshi An instance of the [Moshi] class definitions.
 */
class GetWarnResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetWarnResponse.Result>() {

    /** An adapter for the String properties. */
    private val nameAdapter: JsonAdapter<String> = moshi
            .adapter(String::class.java, emptySet(), "name")

    /** An adapter for the Warning properties. */
    private val warningAdapter: JsonAdapter<GetWarnResponse.Warning> = moshi
            .adapter(GetWarnResponse.Warning::class.java, emptySet(), "emergencyWarning")

    // Every one of the seven properties is required. A key present with a JSON null fails right
    // away with unexpectedNull, while an absent key fails only after the whole object has been
    // read.
    override fun fromJson(reader: JsonReader): GetWarnResponse.Result? {
        var name: String? = null
        var prefCode: String? = null
        var refTime: String? = null
        var headline: String? = null
        var emergencyWarning: GetWarnResponse.Warning? = null
        var warning: GetWarnResponse.Warning? = null
        var advisory: GetWarnResponse.Warning? = null

        reader.beginObject()

        // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
        // one, because each branch simply reassigns its variable.
        while (reader.hasNext()) {
            // selectName returns the key's position in OPTIONS or -1 when the key is not listed
            // there. For example, "Headline" gives 3 and "Extra" gives -1.
            when (reader.selectName(OPTIONS)) {
                0 -> name = (nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "Name", reader))
                // The same String adapter reads Name, PrefCode, RefTime and Headline, since all
                // four are plain strings.
                1 -> prefCode = (nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prefCode", "PrefCode", reader))
                2 -> refTime = (nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refTime", "RefTime", reader))
                3 -> headline = (nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("headline", "Headline", reader))
                // One Warning adapter is shared by EmergencyWarning, Warning and Advisory, so all
                // three use the same nested structure.
                4 -> emergencyWarning = (warningAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emergencyWarning", "EmergencyWarning", reader))
                5 -> warning = (warningAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("warning", "Warning", reader))
                6 -> advisory = (warningAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("advisory", "Advisory", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the reader is left at the next key.
                    reader.skipValue()
                }
                else -> Unit
            }
        }

        // The object has to be closed before validation, so any missing-property error is raised
        // after the entire object has been consumed.
        reader.endObject()

        // Missing properties are checked in argument order, so only the first gap is reported. For
        // example, parsing {} throws for "name" before any other property is checked.
        return GetWarnResponse.Result(
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                prefCode = prefCode ?: throw Util.missingProperty("prefCode", "PrefCode", reader),
                refTime = refTime ?: throw Util.missingProperty("refTime", "RefTime", reader),
                headline = headline ?: throw Util.missingProperty("headline", "Headline", reader),
                emergencyWarning = emergencyWarning ?: throw Util.missingProperty("emergencyWarning", "EmergencyWarning", reader),
                warning = warning ?: throw Util.missingProperty("warning", "Warning", reader),
                advisory = advisory ?: throw Util.missingProperty("advisory", "Advisory", reader)
        )
    }

    override fun toJson(writer: JsonWriter, result: GetWarnResponse.Result?) {
        if (result == null) {
            // A null Result cannot be written. Callers need the nullSafe wrapper, which is named
            // in the exception message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven keys are always written, in the same order as OPTIONS, no matter which key
        // order the parsed JSON used.
        writer.beginObject()
        writer.name("Name")
        nameAdapter.toJson(writer, result.name)
        writer.name("PrefCode")
        nameAdapter.toJson(writer, result.prefCode)
        writer.name("RefTime")
        nameAdapter.toJson(writer, result.refTime)
        writer.name("Headline")
        nameAdapter.toJson(writer, result.headline)
        writer.name("EmergencyWarning")
        warningAdapter.toJson(writer, result.emergencyWarning)
        writer.name("Warning")
        warningAdapter.toJson(writer, result.warning)
        writer.name("Advisory")
        warningAdapter.toJson(writer, result.advisory)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetWarnResponse.Result)"
    }
}
