/*
 * Converts PostRequest to and from JSON, including its three parameters with defaults: themeId,
 * subChoiceId and device. fromJson reads keys into nullable locals and clears one bit of mask0 for
 * each defaulted key it finds. After the object ends, it calls the ordinary constructor if all
 * three were present. Otherwise it calls Kotlin's synthetic default-arguments constructor with the
 * mask, so the missing parameters take their declared defaults. That constructor is found by
 * reflection and cached in constructorRef, and toJson writes all nine keys in declaration order.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostRequest>() {

    /**
     * Indices match constructor parameter positions, so for defaulted fields the branch index is
     * also the mask bit cleared: 1, 3 and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "themeId",
        "choiceId", "subChoiceId", "comment", "tags", "latLon", "jisCityCode", "device")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "subChoiceId")

    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "tags")

    private val latLonAdapter: JsonAdapter<PostRequest.LatLon?> = moshi.adapter(PostRequest.LatLon::class.java,
        emptySet(), "latLon")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "device")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; two racing threads
     * may both look it up, and each stores the result.
     */
    @Volatile
    private var constructorRef: Constructor<PostRequest>? = null

    override fun fromJson(reader: JsonReader): PostRequest {
        var userId: String? = null
        var themeId: String? = null
        var choiceId: String? = null
        var subChoiceId: String? = null
        var comment: String? = null
        var tags: List<String>? = null
        var latLon: PostRequest.LatLon? = null
        var jisCityCode: String? = null
        // The initial 0 is never used as a value: if the key is missing, bit 8 stays set and the
        // synthetic constructor substitutes 4.
        var device = 0
        // -1 has every bit set, so every defaulted parameter starts out marked as "use the
        // default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                1 -> {
                    themeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "themeId", reader)
                    // 0xfffffffd clears bit 1, the position of type in the constructor.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->
                    choiceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceId",
                        "choiceId", reader)
                3 -> {
                    // An explicit JSON null is accepted and still clears bit 3; the result is null
                    // either way.
                    subChoiceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 ->
                    comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
                        "comment", reader)
                5 ->
                    tags = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
                        reader)
                // latLon has no default, so a missing key and a JSON null both leave it null
                // without an error.
                6 -> latLon = latLonAdapter.fromJson(reader)
                7 ->
                    jisCityCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jisCityCode",
                        "jisCityCode", reader)
                8 -> {
                    device = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
                        "device", reader)
                    // 0xfffffeff clears bit 8, the position of device.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffef5 is -1 with bits 1, 3 and 8 cleared, reached only when themeId, subChoiceId
        // and device were all read; themeId is then non-null, since bit 1 is cleared only after a
        // non-null read. For example, if only device is missing, mask0 is 0xfffffff5 and the else
        // branch runs.
        if (mask0 == 0xfffffef5.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PostRequest(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                type = themeId!!,
                choiceId = choiceId ?: throw Util.missingProperty("choiceId", "choiceId", reader),
                subChoiceId = subChoiceId,
                comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
                tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
                latLon = latLon,
                jisCityCode = jisCityCode ?: throw Util.missingProperty("jisCityCode",
                        "jisCityCode", reader),
                device = device
            )
        } else {
            // Reflectively invoke the synthetic constructor, it uses a marker parameter to differentiate itself from other constructors.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PostRequest> = this.constructorRef ?: PostRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, PostRequest.LatLon::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are the nine values, then mask0, whose set bits select the parameters that
            // get defaults, then null for the marker. Placeholders such as a null themeId or
            // device 0 are ignored wherever their bit is set.
            return localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                themeId,
                choiceId ?: throw Util.missingProperty("choiceId", "choiceId", reader),
                subChoiceId,
                comment ?: throw Util.missingProperty("comment", "comment", reader),
                tags ?: throw Util.missingProperty("tags", "tags", reader),
                latLon,
                jisCityCode ?: throw Util.missingProperty("jisCityCode", "jisCityCode", reader),
                device,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostRequest?) {
        // Every key is written even when its value equals the default, so the output always
        // carries themeId and device.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("themeId")
        stringAdapter.toJson(writer, value_.type)
        writer.name("choiceId")
        stringAdapter.toJson(writer, value_.choiceId)
        writer.name("subChoiceId")
        // A null subChoiceId is handed to the writer as a JSON null, and the writer's
        // serializeNulls setting decides whether the pair is kept.
        nullableStringAdapter.toJson(writer, value_.subChoiceId)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("tags")
        listAdapter.toJson(writer, value_.tags)
        writer.name("latLon")
        latLonAdapter.toJson(writer, value_.latLon)
        writer.name("jisCityCode")
        stringAdapter.toJson(writer, value_.jisCityCode)
        writer.name("device")
        intAdapter.toJson(writer, value_.device)
        writer.endObject()
    }

    /**
     * The capacity 33 equals the length of GeneratedJsonAdapter(PostRequest): 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PostRequest")
        append(')')
    }
}
