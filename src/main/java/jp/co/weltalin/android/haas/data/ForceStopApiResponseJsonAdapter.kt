/*
 * Streams ForceStopApiResponse to and from JSON, reading each DisableItem through the list element
 * adapter that Moshi resolves. fromJson tracks the two properties in a bit mask. When either is
 * absent, it builds the object through the cached reflective defaults constructor so the Kotlin
 * defaults apply; otherwise it calls the constructor directly. toJson writes both fields
 * unconditionally.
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

internal class ForceStopApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ForceStopApiResponse>() {

    private val options: Options = Options.of("enableMinVersion", "disable")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "enableMinVersion")

    /**
     * Elements are parsed by whatever adapter Moshi resolves for DisableItem, so an exception from
     * one rule propagates out of the whole response.
     */
    private val disableListAdapter: JsonAdapter<List<DisableItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, DisableItem::class.java), emptySet(), "disable")

    // Cached synthetic constructor that fills in the defaults of absent properties
    @Volatile
    private var constructorRef: Constructor<ForceStopApiResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ForceStopApiResponse)"

    override fun fromJson(reader: JsonReader): ForceStopApiResponse {
        reader.beginObject()

        var enableMinVersion: String? = null
        var disable: List<DisableItem>? = null
        // One bit per property, cleared once the property has been read
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Bit 0 tracks enableMinVersion and bit 1 tracks disable; a JSON null for
                    // either one throws.
                    enableMinVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableMinVersion", "enableMinVersion", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    disable = disableListAdapter.fromJson(reader) as List<DisableItem>? ?: throw Util.unexpectedNull("disable", "disable", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are cleared, so both properties were present. With only "disable"
        // present the mask stays -2, and enableMinVersion takes its default empty string.
        if (mask == -4) {
            return ForceStopApiResponse(
                enableMinVersion = enableMinVersion as String,
                disable = disable as List<DisableItem>
            )
        }
        // The signature is (String, List, int mask, marker). It is resolved by reflection the
        // first time it is needed and cached for later calls.
        val localConstructor: Constructor<ForceStopApiResponse> = constructorRef ?: ForceStopApiResponse::class.java.getDeclaredConstructor(
            String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The null passed for a missing property is replaced by its default because that
        // property's mask bit is still set.
        return localConstructor.newInstance(enableMinVersion, disable, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ForceStopApiResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("enableMinVersion")
        stringAdapter.toJson(writer, value.enableMinVersion)

        writer.name("disable")
        disableListAdapter.toJson(writer, value.disable)

        writer.endObject()
    }
}
