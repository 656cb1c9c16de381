/*
 * Turns a TrackingDataEntity into a list of short strings and back. encipher validates the entity,
 * serializes it to JSON with Moshi, gzips it, Base64-encodes it and splits the result into pieces.
 * decrypt undoes those steps in reverse order and validates what it gets. Both methods take an
 * optional adapter and fall back to the shared one. Both wrap every failure in SVEncipherError.
 */
package jp.co.weltalin.storevisit

import com.squareup.moshi.JsonAdapter
import jp.co.weltalin.storevisit.entity.TrackingDataEntity
import jp.co.weltalin.storevisit.entity.TrackingDataJsonAdapter
import jp.co.weltalin.storevisit.entity.Validator
import jp.co.weltalin.storevisit.encipher.extension.concat
import jp.co.weltalin.storevisit.encipher.extension.decodeBase64
import jp.co.weltalin.storevisit.encipher.extension.encodeToBase64
import jp.co.weltalin.storevisit.encipher.extension.gzipCompress
import jp.co.weltalin.storevisit.encipher.extension.gzipUncompress

object SVHaasEncipher {

    /**
     * 暗号化された情報を復号化します。
     *
     * @throws ʻSVEncipherError`
     */

    fun decrypt(input: List<String>, trackingDataAdapter: JsonAdapter<TrackingDataEntity>? = null): TrackingDataEntity {
        try {
            val data = gzipUncompress(decodeBase64(concat(input)))
            // A null parse result throws here, and the catch below wraps that error too, so
            // callers only ever see SVEncipherError.
            val decoded = (trackingDataAdapter ?: TrackingDataJsonAdapter.trackingDataAdapter).fromJson(data)
                ?: throw SVEncipherError()
            Validator.validate(decoded)
            return decoded
        } catch (e: Throwable) {
            throw SVEncipherError(e)
        }
    }

    /**
     * 端末の位置情報を圧縮、暗号化して受信側に送信する形式にします。
     *
     * @throws ʻSVEncipherError`
     */
    fun encipher(input: TrackingDataEntity, trackingDataAdapter: JsonAdapter<TrackingDataEntity>? = null): List<String> {
        try {
            Validator.validate(input)
            val data = (trackingDataAdapter ?: TrackingDataJsonAdapter.trackingDataAdapter).toJson(input)
            val encoded = encodeToBase64(gzipCompress(data))
            // 300文字ごとに分割します
            val length = 300
            val result = ArrayList<String>()
            // Runs length/300 + 1 times; for 650 characters, counts 0 to 2 give the pieces
            // [0,300), [300,600) and [600,650).
            for (count in 0..(encoded.length / length)) {
                var endIndex = (count + 1) * length
                // Clamps the last piece so that substring stays inside the string.
                if (endIndex >= encoded.length) {
                    endIndex = encoded.length
                }
                val chunk = encoded.substring(count * length, endIndex)
                result.add(chunk)
            }
            return result
        } catch (e: Throwable) {
            throw SVEncipherError(e)
        }
    }
}
