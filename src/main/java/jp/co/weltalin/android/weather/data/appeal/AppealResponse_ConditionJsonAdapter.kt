/*
 * Maps AppealResponse.Condition to a JSON object holding one required string under the snake_case
 * key notification_off, while the Kotlin property is named notificationOff. Both reading and
 * writing use the JSON spelling. Error messages carry both names, so a failure can be traced to
 * either side.
 */
package jp.co.weltalin.android.weather.data.appeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import kotlin.collections.emptySet

class AppealResponse_ConditionJsonAdapter(moshi: Moshi) : JsonAdapter<AppealResponse.Condition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notification_off")
    /**
     * The last argument is the property name used in errors, not the JSON key.
     */
    private val notificationOffAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "notificationOff")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AppealResponse.Condition {
        var notificationOff: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null value is rejected here, and an absent key reaches missingProperty below,
                // so {} fails while {"notification_off":"x","other":0} yields notificationOff "x".
                0 -> notificationOff = this.notificationOffAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("notificationOff", "notification_off", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppealResponse.Condition(
            notificationOff = notificationOff ?: throw Util.missingProperty("notificationOff", "notification_off", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AppealResponse.Condition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // This must stay identical to the name in options, or written output would not read
            // back.
            writer.name("notification_off")
            this.notificationOffAdapter.toJson(writer, value.notificationOff)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppealResponse.Condition)"
    }
}
