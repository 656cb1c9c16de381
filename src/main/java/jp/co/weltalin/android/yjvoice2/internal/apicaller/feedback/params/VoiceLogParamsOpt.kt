/*
 * Lists option strings for voice log parameters; OnDevice maps to "ondevice".
 */
package jp.co.weltalin.android.yjvoice2.internal.apicaller.feedback.params

internal enum class VoiceLogParamsOpt(val value: String) {
    /**
     * オンデバイス音声認識結果のログであることを示す値。
     */
    OnDevice("ondevice")
}
