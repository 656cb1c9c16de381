/*
 * Reads and writes KizashiEvaluationRequest as a JSON object with one required csrf string,
 * handing the string itself to an adapter fetched from Moshi when this adapter is built.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiEvaluationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<KizashiEvaluationRequest>() {

    override fun fromJson(reader: JsonReader): KizashiEvaluationRequest {
        reader.beginObject()
        var csrf: String? = null
        while (reader.hasNext()) {
            // selectName matches the next name against options: 0 means csrf, -1 means any name
            // not in that list.
            when (reader.selectName(options)) {
                0 -> {
                    csrf = csrfAdapter.fromJson(reader)
                    // A csrf key holding JSON null fails here instead of counting as missing.
                    if (csrf == null) {
                        throw Util.unexpectedNull("csrf", "csrf", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are consumed, both name and value, so the loop can go on; if
                    // csrf appears twice, the last value wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KizashiEvaluationRequest(
            csrf = csrf ?: throw Util.missingProperty("csrf", "csrf", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KizashiEvaluationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("csrf")
        csrfAdapter.toJson(writer, value.csrf)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("KizashiEvaluationRequest").append(')')
    }

    private val options = JsonReader.Options.of("csrf")

    private val csrfAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "csrf"
    )
}
