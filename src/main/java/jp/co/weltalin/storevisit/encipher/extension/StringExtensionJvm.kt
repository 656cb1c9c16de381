/*
 * Gzip helpers that turn a string into compressed bytes and back, both using UTF-8, so
 * gzipUncompress reverses gzipCompress.
 */
package jp.co.weltalin.storevisit.encipher.extension

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

internal fun gzipCompress(str: String): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // Closing the writer through use flushes it and finishes the gzip trailer before the buffer is
    // read.
    GZIPOutputStream(byteArrayOutputStream).bufferedWriter(Charsets.UTF_8).use { it.write(str) }
    return byteArrayOutputStream.toByteArray()
}

internal fun gzipUncompress(bytes: ByteArray): String {
    val byteArrayInputStream = ByteArrayInputStream(bytes)
    return GZIPInputStream(byteArrayInputStream).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
