/*
 * Holds a piece of text together with a key version string.
 */
package jp.co.weltalin.android.haas.core.model

data class EncodedText(
    val text: String,
    val keyVersion: String
)
