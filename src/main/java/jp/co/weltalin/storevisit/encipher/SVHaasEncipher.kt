/*
 * Converts TrackingDataEntity to and from a list of string chunks: encipher validates the entity,
 * serializes it to JSON, gzip-compresses and Base64-encodes it through the helper extensions, and
 * splits the result into 300-character pieces, while decrypt applies the same helpers in reverse
 * and validates the result. Each public method rethrows any Throwable wrapped in SVEncipherError.
 */
package jp.co.weltalin.storevisit.encipher

import jp.co.weltalin.storevisit.encipher.entity.TrackingDataEntity
import jp.co.weltalin.storevisit.encipher.entity.Validator
import jp.co.weltalin.storevisit.encipher.extension.concat
import jp.co.weltalin.storevisit.encipher.extension.decodeBase64
import jp.co.weltalin.storevisit.encipher.extension.encodeToBase64
import jp.co.weltalin.storevisit.encipher.extension.gzipCompress
import jp.co.weltalin.storevisit.encipher.extension.gzipUncompress

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 店舗来訪測定に仕様する暗号化機能を提供します。
 */
public object SVHaasEncipher {

    /**
     * 暗号化したトラッキングデータを復号化するメソッド.
     *
     * @param input 暗号化されたトラッキングデータ
     *
     * @return 復号化したトラッキングデータ
     * @throws SVEncipherError 復号に失敗した場合
     */
    public fun decrypt(input: List<String>): TrackingDataEntity {
        // A validation failure after successful parsing is also reported as SVEncipherError.
        return try {
            gzipUncompress(decodeBase64(concat(input))).let {
                Json.decodeFromString<TrackingDataEntity>(it)
            }.also(Validator::validate)
        } catch (error: Throwable) {
            throw SVEncipherError(error)
        }
    }

    /**
     * トラッキングデータを暗号化するメソッド.
     *
     * @param input 暗号化したいトラッキングデータ
     *
     * @return トラッキングデータの暗号化結果
     * @throws SVEncipherError 暗号化に失敗した場合
     */
    public fun encipher(input: TrackingDataEntity): List<String> {
        return try {
            // getJsonString already wraps its own failures, so a JSON or validation error arrives
            // here as an SVEncipherError and is wrapped a second time.
            split(encodeToBase64(gzipCompress(getJsonString(input))))
        } catch (error: Throwable) {
            throw SVEncipherError(error)
        }
    }

    /**
     * トラッキングデータを JSON 文字列に変換するメソッド.
     *
     * @param input 変換したいトラッキングデータ
     *
     * @return トラッキングデータの JSON 文字列
     * @throws SVEncipherError 変換に失敗した場合
     */
    public fun getJsonString(input: TrackingDataEntity): String {
        return try {
            // Validates before serializing, so an invalid entity never reaches compression.
            Validator.validate(input)
            Json.encodeToString(input)
        } catch (error: Throwable) {
            throw SVEncipherError(error)
        }
    }

    /**
     * 文字列を 300 文字ごとに分割するメソッド.
     *
     * @param encodedJson 分割したい文字列
     *
     * @return 分割した文字列のリスト
     * @throws SVEncipherError 分割に失敗した場合
     */
    public fun split(encodedJson: String): List<String> {
        return try {
            // Takes length / 300 + 1 chunks: 650 characters give 0–300, 300–600 and 600–650, and a
            // length that is an exact multiple of 300, including 0, ends the list with an empty
            // string.
            mutableListOf<String>().also { list ->
                repeat(encodedJson.length / 300 + 1) { index ->
                    encodedJson.substring(index * 300, minOf((index + 1) * 300, encodedJson.length)).let {
                        list.add(it)
                    }
                }
            }
        } catch (error: Throwable) {
            throw SVEncipherError(error)
        }
    }
}
