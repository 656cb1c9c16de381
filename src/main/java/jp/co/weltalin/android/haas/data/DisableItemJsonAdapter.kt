/*
 * Parses and writes DisableItem with Moshi's streaming API while keeping the data class's Kotlin
 * default values. fromJson records in a bit mask which of the three properties appeared. When all
 * three appeared it calls the normal constructor. Otherwise it calls the synthetic defaults
 * constructor, which is found once by reflection and cached, and passes the mask so absent
 * properties get their defaults. toJson always writes all three fields.
 */
package jp.co.weltalin.android.haas.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DisableItemJsonAdapter(moshi: Moshi) : JsonAdapter<DisableItem>() {

    private val options: Options = Options.of("targetVersion", "disableFeature", "disableApp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "targetVersion")

    /**
     * The same List<String> adapter serves both disableFeature and disableApp.
     */
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "disableFeature")

    // Cached synthetic constructor that fills in the defaults of absent properties
    @Volatile
    private var constructorRef: Constructor<DisableItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DisableItem)"

    override fun fromJson(reader: JsonReader): DisableItem {
        reader.beginObject()

        var targetVersion: String? = null
        var disableFeature: List<String>? = null
        var disableApp: List<String>? = null
        // One bit per property, cleared once the property has been read
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, because
                    // the property type is non-null.
                    targetVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetVersion", "targetVersion", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    disableFeature = listAdapter.fromJson(reader) as List<String>? ?: throw Util.unexpectedNull("disableFeature", "disableFeature", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    disableApp = listAdapter.fromJson(reader) as List<String>? ?: throw Util.unexpectedNull("disableApp", "disableApp", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, which means all three were read. If disableApp was
        // absent the mask is -4, and the defaults path runs instead.
        if (mask == -8) {
            return DisableItem(
                targetVersion = targetVersion as String,
                disableFeature = disableFeature as List<String>,
                disableApp = disableApp as List<String>
            )
        }
        // The synthetic constructor takes the three values plus the mask and a marker. The
        // @Volatile field makes the cached reference visible to other threads.
        val localConstructor: Constructor<DisableItem> = constructorRef ?: DisableItem::class.java.getDeclaredConstructor(
            String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Set mask bits make the constructor use defaults. With only targetVersion present the
        // mask is -2, so both lists become emptyList() and their null arguments are ignored.
        return localConstructor.newInstance(targetVersion, disableFeature, disableApp, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: DisableItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("targetVersion")
        stringAdapter.toJson(writer, value.targetVersion)

        writer.name("disableFeature")
        listAdapter.toJson(writer, value.disableFeature)

        writer.name("disableApp")
        listAdapter.toJson(writer, value.disableApp)

        writer.endObject()
    }
}
