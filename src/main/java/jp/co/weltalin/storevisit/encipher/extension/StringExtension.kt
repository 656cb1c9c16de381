/*
 * Helpers that join strings and convert bytes to and from Base64 text through okio.
 */
package jp.co.weltalin.storevisit.encipher.extension

import jp.co.weltalin.storevisit.SVEncipherError

import okio.ByteString
import okio.ByteString.Companion.decodeBase64

internal fun concat(list: List<String>) = list.joinTo(StringBuilder(), separator = "").toString()

internal fun encodeToBase64(bytes: ByteArray) = ByteString.of(*bytes).base64()

/**
 * okio returns null for malformed Base64, which becomes SVEncipherError here.
 */
internal fun decodeBase64(str: String) = str.decodeBase64()?.toByteArray() ?: throw SVEncipherError()
