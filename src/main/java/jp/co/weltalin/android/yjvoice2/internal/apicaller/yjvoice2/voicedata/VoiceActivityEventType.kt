/*
 * Two voice activity events: start point detection and end point detection.
 */
package jp.co.weltalin.android.yjvoice2.internal.apicaller.yjvoice2.voicedata

enum class VoiceActivityEventType {
   START_POINT_DETECTION,
   END_POINT_DETECTION
}
