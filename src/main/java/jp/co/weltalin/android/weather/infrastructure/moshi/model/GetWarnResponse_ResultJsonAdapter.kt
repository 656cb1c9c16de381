/*
 * Converts a GetWarnResponse.Result to and from a JSON object with seven keys. Four of them
 * ("Name", "PrefCode", "RefTime" and "Headline") are strings, and three ("EmergencyWarning",
 * "Warning" and "Advisory") are nested Warning objects. Only two sub-adapters are resolved from
 * Moshi: one String adapter shared by the four string keys and one Warning adapter shared by the
 * three nested ones. fromJson stores each value in a local, discards unknown keys and then
 * requires all seven keys to be present and non-null. toJson writes the seven keys in the order of
 * the options list.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class GetWarnResponse_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetWarnResponse.Result>() {
    /**
     * The index of each key is the value of the matching branch in fromJson; for example,
     * "Headline" is 3 and "Advisory" is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Name",
        "PrefCode",
        "RefTime",
        "Headline",
        "EmergencyWarning",
        "Warning",
        "Advisory",
    )

    /**
     * This one adapter reads and writes all four string properties, so any change to it affects
     * Name, PrefCode, RefTime and Headline together.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * All three nested keys share this one adapter, so they must follow the same JSON format.
     */
    private val warningAdapter: JsonAdapter<GetWarnResponse.Warning> =
        moshi.adapter(GetWarnResponse.Warning::class.java, emptySet(), "emergencyWarning")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetWarnResponse.Result {
        // Every local starts as null so that the checks after the loop can tell a missing key
        // apart. If a key is repeated, the later value overwrites the earlier one.
        var name: String? = null
        var prefCode: String? = null
        var refTime: String? = null
        var headline: String? = null
        var emergencyWarning: GetWarnResponse.Warning? = null
        var warning: GetWarnResponse.Warning? = null
        var advisory: GetWarnResponse.Warning? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"Name": null, ...} throws here, naming "name" and "Name", before
                // any later key is read.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "Name",
                    reader
                )
                1 -> prefCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prefCode",
                    "PrefCode",
                    reader
                )
                2 -> refTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "refTime",
                    "RefTime",
                    reader
                )
                3 -> headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "headline",
                    "Headline",
                    reader
                )
                // A null EmergencyWarning, Warning or Advisory object is rejected, even though a
                // Warning may itself have a null Kind list inside it.
                4 -> emergencyWarning = warningAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "emergencyWarning",
                    "EmergencyWarning",
                    reader
                )
                5 -> warning = warningAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "warning",
                    "Warning",
                    reader
                )
                6 -> advisory = warningAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "advisory",
                    "Advisory",
                    reader
                )
                -1 -> {
                    // selectName returns -1 for keys outside the seven, without consuming the
                    // name, so both the name and its value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are evaluated in order, so only the first missing key is reported. If both
        // "Name" and "Advisory" are absent, the exception names name.
        return GetWarnResponse.Result(
            name = name ?: throw Util.missingProperty("name", "Name", reader),
            prefCode = prefCode ?: throw Util.missingProperty("prefCode", "PrefCode", reader),
            refTime = refTime ?: throw Util.missingProperty("refTime", "RefTime", reader),
            headline = headline ?: throw Util.missingProperty("headline", "Headline", reader),
            emergencyWarning = emergencyWarning ?: throw Util.missingProperty("emergencyWarning", "EmergencyWarning", reader),
            warning = warning ?: throw Util.missingProperty("warning", "Warning", reader),
            advisory = advisory ?: throw Util.missingProperty("advisory", "Advisory", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GetWarnResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always holds all seven keys in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("PrefCode")
        stringAdapter.toJson(writer, value_.prefCode)
        writer.name("RefTime")
        stringAdapter.toJson(writer, value_.refTime)
        writer.name("Headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("EmergencyWarning")
        warningAdapter.toJson(writer, value_.emergencyWarning)
        writer.name("Warning")
        warningAdapter.toJson(writer, value_.warning)
        writer.name("Advisory")
        warningAdapter.toJson(writer, value_.advisory)
        writer.endObject()
    }

    /**
     * The capacity 44 is 21 for "GeneratedJsonAdapter(", plus 22 for "GetWarnResponse.Result",
     * plus 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetWarnResponse.Result").append(')')
    }
}
