/*
 * Three recognition domain options (VoiceSearch, Dialogue, Carnavi) for recognizer configuration.
 */
package jp.co.weltalin.android.yjvoice2.recognizer.config

enum class RecognizeDomain {
    VoiceSearch,
    Dialogue,
    Carnavi
}
