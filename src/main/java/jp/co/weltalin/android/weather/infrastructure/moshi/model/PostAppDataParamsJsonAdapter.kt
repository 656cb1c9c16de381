/*
 * Reads and writes PostAppDataParams as a JSON object with the keys login, gender and hide_amedas,
 * using Moshi. One delegate adapter per property is fetched once, at construction, and both
 * fromJson and toJson reuse it. The position of each key in nameOptions selects the branch in
 * fromJson, so the list and the branches must stay in the same order. login and hide_amedas are
 * required and non-null, while gender may be absent or null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostAppDataParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostAppDataParams>() {
    
    /**
     * Index 0 is login, 1 is gender and 2 is hide_amedas; selectName returns that index for a
     * known key and -1 for any other key.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("login", "gender",
        "hide_amedas")
    
    private val loginAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "login")
    
    private val genderAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "gender")
    
    private val hideAmedasAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "hideAmedas")
    
    /**
     * The capacity of 39 is the exact length of the label: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PostAppDataParams").append(')')
    }
    
    /**
     * Each value starts as null so a key never seen can be told apart from one that was read; if a
     * key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PostAppDataParams {
        var login: Int? = null
        var gender: String? = null
        var hideAmedas: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    login = loginAdapter.fromJson(reader)
                    if (login == null) {
                        throw Util.unexpectedNull("login", "login", reader)
                    }
                }
                1 -> gender = genderAdapter.fromJson(reader)
                2 -> {
                    hideAmedas = hideAmedasAdapter.fromJson(reader)
                    if (hideAmedas == null) {
                        throw Util.unexpectedNull("hideAmedas", "hide_amedas", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A JSON null for login or hide_amedas has already failed inside the loop, so a null
        // reaching this point means the key was absent, and it is reported as a missing property.
        return PostAppDataParams(
            login = login ?: throw Util.missingProperty("login", "login", reader),
            gender = gender,
            hideAmedas = hideAmedas ?: throw Util.missingProperty("hideAmedas", "hide_amedas",
                    reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: PostAppDataParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("login")
        loginAdapter.toJson(writer, value_.login)
        writer.name("gender")
        // A null gender is passed as is to genderAdapter rather than being skipped here.
        genderAdapter.toJson(writer, value_.gender)
        writer.name("hide_amedas")
        hideAmedasAdapter.toJson(writer, value_.hideAmedas)
        writer.endObject()
    }
}
