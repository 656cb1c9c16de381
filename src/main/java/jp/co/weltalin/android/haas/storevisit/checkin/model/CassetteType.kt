/*
 * Names two cassette kinds, each paired with a lowercase string value.
 */
package jp.co.weltalin.android.haas.storevisit.checkin.model

internal enum class CassetteType(val value: String) {
    Experiment("experiment"),
    Super("super")
}
