/*
 * Wraps a native audio encoder. The constructor checks the codec name and sample rate, then
 * creates a native instance and keeps its pointer in handle. encode turns the bytes of srcData
 * into encoded bytes in dstData, and release frees the native instance. The native library is
 * loaded when the class is initialized, and a link failure is caught there. As a result, a missing
 * library only shows up when a native method is first called. encode and release both lock on the
 * encoder instance.
 */
package jp.co.weltalin.android.yjvoice.audiocodec

import java.nio.ByteBuffer

class AudioEncoder(codecName: String, sampleRate: Int) {
    companion object {
        init {
            try {
                System.loadLibrary("yjvoice-audiocodec-1.2.3")
            } catch (linkError: UnsatisfiedLinkError) {
                linkError.toString()
            }
        }
    }

    var handle = 0L

    init {
        // Only "flac" and "speex" are accepted, each at 8000 or 16000 Hz; for example, ("speex",
        // 44100) throws before any native call.
        when (codecName) {
            "flac" -> {
                if (sampleRate != 8000 && sampleRate != 16000) {
                    throw IllegalArgumentException("sampleRate: $sampleRate")
                }
            }
            "speex" -> {
                if (sampleRate != 8000 && sampleRate != 16000) {
                    throw IllegalArgumentException("sampleRate: $sampleRate")
                }
            }
            else -> {
                throw IllegalArgumentException("codecName: $codecName")
            }
        }
        // Creates a mono encoder with 16-bit samples.
        handle = AudioEncoder_create(codecName, sampleRate, 1, 16, -1, -1)
        // A zero handle means the native create failed.
        if (handle == 0L) {
            throw RuntimeException("AudioEncoder_create()")
        }
    }

    @Synchronized
    fun release() {
        AudioEncoder_destroy(handle)
        handle = 0
    }

    /**
     * Reads srcData from its position to its limit and writes into dstData starting at dstData's
     * position; neither position is moved here.
     */
    fun encode(dstData: ByteBuffer, srcData: ByteBuffer) {
        synchronized(this) {
            val result = AudioEncoder_encode(
                handle,
                dstData, dstData.position(), dstData.limit(),
                srcData, srcData.position(), srcData.limit())
            // result is the count of encoded bytes; with dstData at position 0 and a result of
            // 320, the limit becomes 320, so the output is bytes 0 to 319. A zero or negative
            // result throws.
            if (result > 0) {
                dstData.limit(dstData.position() + result)
            } else {
                throw RuntimeException("AudioEncoder_encode(): return: $result")
            }
        }
    }

    /**
     * Runs release when the object is garbage collected; after an explicit release, this passes
     * handle 0 to destroy.
     */
    fun finalize() {
        release()
    }

    private external fun AudioEncoder_create(
        codecName: String,
        sampleRate: Int,
        channels: Int,
        sampleBit: Int,
        param1: Int,
        param2: Int
    ): Long

    private external fun AudioEncoder_destroy(handle: Long): Int

    private external fun AudioEncoder_encode(
        handle: Long,
        dstData: ByteBuffer?,
        dstPosition: Int,
        dstLimit: Int,
        srcData: ByteBuffer?,
        srcPosition: Int,
        srcLimit: Int
    ): Int
}
