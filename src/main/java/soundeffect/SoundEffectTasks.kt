package soundeffect

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import jp.co.weltalin.android.voice.ui.internal.Effect

/** Marks a sound of [effect] loaded (status 0) or failed, and wakes who waits for it. */
internal class SoundPoolLoadListener(private val effect: Effect) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        val future = effect.loadFutures[sampleId] ?: return
        synchronized(future) {
            future.result = status == 0
            future.done = true
            (future as java.lang.Object).notifyAll()
        }
    }
}

/** Waits for [soundId] to be loaded, then plays it at the music stream's volume. */
internal class SoundPlayTask(private val future: Effect.LoadFuture, private val effect: Effect, private val soundId: Int) : Runnable {
    override fun run() {
        try {
            if (!future.get()) return
            val audioManager = effect.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            effect.ensureSoundPool().play(soundId, volume, volume, 0, 0, 1.0f)
        } catch (e: InterruptedException) {
            // cancelled by a newer sound
        }
    }
}
