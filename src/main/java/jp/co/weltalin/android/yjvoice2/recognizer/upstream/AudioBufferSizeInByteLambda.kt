/*
 * Computes the buffer size needed to create an AudioRecord from AudioConfig.
 */
package jp.co.weltalin.android.yjvoice2.recognizer.upstream

import android.media.AudioRecord
import jp.co.weltalin.android.yjvoice2.internal.recorder.AudioRecordException

/**
 * [AudioRecord] を生成するために必要なバッファサイズを計算する。
 *
 * @property audioConfig [AudioConfig]
 */
internal class AudioBufferSizeInByteLambda(private val audioConfig: AudioConfig) : () -> Int {
    override fun invoke(): Int {
        val bufferSizeInFrames = audioConfig.bufferSize

        val bufferSize = AudioRecord.getMinBufferSize(
                audioConfig.sampleRate.value,
                audioConfig.channelConfig,
                audioConfig.audioFormat
        )
        // getMinBufferSize returns a negative error code for unsupported parameters or a failed
        // query.
        if (bufferSize < 0) {
            throw AudioRecordException(bufferSize)
        }
        // Doubles the larger of the two values, e.g. bufferSize 1024 and minimum 1280 give 2560.
        val bufferSizeInBytes = Math.max(bufferSizeInFrames, bufferSize) * 2
        return bufferSizeInBytes
    }
}
