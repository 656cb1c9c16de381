/*
 * Converts KizashiPostRequest to and from JSON. fromJson reads each known key into a local and
 * then picks a constructor. If every parameter with a default was supplied, it calls the primary
 * constructor. Otherwise it calls the Kotlin defaults constructor, which it finds once by
 * reflection and caches, and passes a bitmask telling it which defaults to apply.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KizashiPostRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KizashiPostRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "value",
        "comment",
        "lat",
        "lon",
        "jis",
        "tags",
        "device",
        "csrf"
    )

    /**
     * One Int adapter serves type, value and device; lat and lon are the only keys that accept
     * null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "comment"
    )

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "lat"
    )

    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tags"
    )

    @Volatile
    private var constructorRef: Constructor<KizashiPostRequest>? = null

    override fun fromJson(reader: JsonReader): KizashiPostRequest {
        // Bit n stands for constructor parameter n (type 0, lat 3, lon 4, device 7); a bit still
        // set asks the defaults constructor to use that parameter's default.
        var mask: Int = -1
        // These zeros reach the defaults constructor only while the bit is still set, so the
        // default replaces them.
        var type: Int? = 0
        var value: Int? = null
        var comment: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var jis: String? = null
        var tags: List<String>? = null
        var device: Int? = 0
        var csrf: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    // The bit is cleared only after a non-null value was stored, which is why
                    // type!! below cannot fail.
                    mask = mask and 0x1.inv()
                }
                1 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                2 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
                        "comment", reader)
                3 -> {
                    // The key clears its bit even when its value is null, because null is accepted
                    // for lat.
                    lat = doubleAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    lon = doubleAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> jis = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jis", "jis",
                        reader)
                6 -> tags = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
                        reader)
                7 -> {
                    device = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
                            "device", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    csrf = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("csrf",
                            "csrf", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff66 has bits 0, 3, 4 and 7 clear and every other bit set, which happens only when
        // type, lat, lon and device were all read. For example, input missing only device leaves
        // 0x80 set and gives 0xffffffe6. That takes the defaults path with device 4.
        return if (mask == 0xffffff66.toInt()) {
            KizashiPostRequest(
                type = type!!,
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
                lat = lat,
                lon = lon,
                jis = jis ?: throw Util.missingProperty("jis", "jis", reader),
                tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
                device = device!!,
                csrf = csrf ?: throw Util.missingProperty("csrf", "csrf", reader)
            )
        } else {
            // The lookup lists the nine property types in order, then the Int mask and the marker
            // type Kotlin adds to defaults constructors, so it must change whenever a property is
            // added or retyped.
            val localConstructor: Constructor<KizashiPostRequest> =
                this.constructorRef ?: KizashiPostRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                        Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                        List::class.java, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Required keys are still checked here, so a missing value, comment, jis, tags or csrf
            // fails on both paths.
            localConstructor.newInstance(
                type,
                value ?: throw Util.missingProperty("value__", "value", reader),
                comment ?: throw Util.missingProperty("comment", "comment", reader),
                lat,
                lon,
                jis ?: throw Util.missingProperty("jis", "jis", reader),
                tags ?: throw Util.missingProperty("tags", "tags", reader),
                device,
                csrf ?: throw Util.missingProperty("csrf", "csrf", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: KizashiPostRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, lat and lon included when null; whether those nulls reach the
        // output depends on the writer's serializeNulls setting.
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value_.lon)
        writer.name("jis")
        stringAdapter.toJson(writer, value_.jis)
        writer.name("tags")
        listAdapter.toJson(writer, value_.tags)
        writer.name("device")
        intAdapter.toJson(writer, value_.device)
        writer.name("csrf")
        stringAdapter.toJson(writer, value_.csrf)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("KizashiPostRequest").append(')')
    }
}
