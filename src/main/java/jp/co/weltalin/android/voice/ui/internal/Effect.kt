/*
 * Plays a short sound and a vibration for each of four event types, creating the SoundPool and
 * Vibrator on first use. The pool loads every type that has a resource id in soundResIds, stores
 * the returned sound id in soundIds, and stores a LoadFuture in loadFutures under that sound id.
 * playSound plays at once when that future is done; otherwise it hands the wait to a single-thread
 * executor. When the given activity is destroyed, the pool and executor are released and the id
 * maps cleared, and the next call rebuilds them. soundResIds must be filled before the pool is
 * built, because entries added later are not loaded into an existing pool.
 */
package jp.co.weltalin.android.voice.ui.internal

import soundeffect.SoundPlayTask
import soundeffect.SoundPoolLoadListener
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.SparseArray
import android.util.SparseIntArray
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

internal class Effect(activity: Activity) {

    /**
     * Patterns are in milliseconds. A single entry is one pulse. Longer patterns alternate off and
     * on times, starting with off, so FAILURE waits 0, buzzes 30, pauses 60, then buzzes 30.
     */
    enum class Type(val vibratePattern: LongArray) {
        START(longArrayOf(VIBRATION_MILLIS)),
        CANCEL(longArrayOf(VIBRATION_MILLIS)),
        FAILURE(longArrayOf(0L, VIBRATION_MILLIS, DELAY_MILLIS, VIBRATION_MILLIS)),
        SUCCESS(longArrayOf(VIBRATION_MILLIS))
    }

    val context: Context = activity.applicationContext

    var vibrator: Vibrator? = null

    var soundPool: SoundPool? = null

    /**
     * Keyed by Type.ordinal, and a missing key reads as 0.
     */
    val soundIds: SparseIntArray = SparseIntArray(Type.values().size)

    val soundResIds: SparseIntArray = SparseIntArray(Type.values().size)

    /**
     * Keyed by SoundPool sound id, not by ordinal.
     */
    val loadFutures = SparseArray<LoadFuture>()

    val lock = Any()

    var executorService: ExecutorService? = null

    var pendingFuture: Future<*>? = null

    init {
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(destroyedActivity: Activity) {
                // Callbacks arrive for every activity of the application, so only the activity
                // this instance was built with triggers cleanup.
                if (destroyedActivity !== activity) return
                destroyedActivity.application.unregisterActivityLifecycleCallbacks(this)
                executorService?.shutdownNow()
                executorService = null
                pendingFuture = null
                soundPool?.release()
                soundPool = null
                // soundResIds and vibrator are kept, so a later ensureSoundPool reloads the same
                // resources.
                soundIds.clear()
                loadFutures.clear()
            }

            override fun onActivityCreated(createdActivity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(startedActivity: Activity) {}

            override fun onActivityResumed(resumedActivity: Activity) {}

            override fun onActivityPaused(pausedActivity: Activity) {}

            override fun onActivityStopped(stoppedActivity: Activity) {}

            override fun onActivitySaveInstanceState(savingActivity: Activity, outState: Bundle) {}
        })
    }

    fun ensureSoundPool(): SoundPool {
        soundPool?.let { return it }
        val newPool = SoundPool.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .build()
            )
            .setMaxStreams(1)
            .build()
            .also {
                it.setOnLoadCompleteListener(SoundPoolLoadListener(this))

                Type.values().forEach { type ->
                    if (soundResIds.get(type.ordinal) != 0) {
                        val soundId = it.load(context, soundResIds.get(type.ordinal), 1)

                        soundIds.put(type.ordinal, soundId)
                        loadFutures.put(soundId, LoadFuture())
                    }
                }
            }
        soundPool = newPool
        return newPool
    }

    fun ensureVibrator(): Vibrator {
        vibrator?.let { return it }
        val newVibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        vibrator = newVibrator
        return newVibrator
    }

    fun playSound(type: Type) {
        // Called first so that soundIds and loadFutures are filled before the lookup below.
        ensureSoundPool()
        // Cancels an earlier play that is still waiting, so at most one delayed playback is
        // pending.
        pendingFuture?.let {
            if (!it.isDone) it.cancel(true)
        }
        val soundId = soundIds.get(type.ordinal)
        // A type with no loaded sound reads soundId 0, finds no future and returns without
        // playing.
        val future = loadFutures[soundId]
                ?: return // loadFutures が作られていない場合は再生しない
        if (future.isDone) {
            try {
                // done is already true here, so the loop exits at once; holding the monitor reads
                // done and result together.
                val success = synchronized(future) {
                    while (!future.done) (future as java.lang.Object).wait()
                    future.result
                }
                if (success) {
                    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // The volume follows the music stream: level 5 of a maximum of 15 gives about
                    // 0.33 for both channels.
                    val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    ensureSoundPool().play(soundId, volume, volume, 0, 0, 1.0f)
                }
            } catch (e: InterruptedException) {
                // pass through
            }
        } else {
            // Created on demand, and created again after activity destruction sets it to null.
            val executor =
                executorService ?: Executors.newSingleThreadExecutor().also { executorService = it }
            pendingFuture = executor.submit(SoundPlayTask(future, this, soundId))
        }
    }

    @SuppressLint("MissingPermission")
    fun vibrate(type: Type) {
        val pattern = type.vibratePattern
        if (pattern.isEmpty()) return
        // A lone 0 ms pulse would produce nothing, so it is skipped.
        if (pattern.size == 1 && pattern[0] == 0L) return
        if (pattern.size == 1) {
            ensureVibrator().apply {
                // Stops any running vibration so the new effect replaces it instead of overlapping
                // it.
                cancel()
                vibrate(VibrationEffect.createOneShot(pattern[0], VibrationEffect.DEFAULT_AMPLITUDE))
            }
            return
        }
        ensureVibrator().apply {
            cancel()
            // -1: no repeat
            vibrate(VibrationEffect.createWaveform(pattern, -1))
        }
    }

    /**
     * Completed from outside by setting done and result. get blocks on this object's monitor until
     * done is true, so whoever sets done must notify that monitor.
     */
    class LoadFuture : Future<Boolean> {
        var done: Boolean = false
        var result: Boolean = false

        @Synchronized
        @Throws(InterruptedException::class)
        override fun get(timeout: Long, unit: TimeUnit): Boolean {
            // Waits at most once for the timeout and then returns result even if loading is not
            // done, in which case result is still false.
            if (!done) (this as java.lang.Object).wait(unit.toMillis(timeout))
            return result
        }

        /**
         * Cancellation is not supported: cancel and isCancelled both always return false.
         */
        override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false

        @Throws(InterruptedException::class)
        override fun get(): Boolean {
            return synchronized(this) {
                while (!done) (this as java.lang.Object).wait()
                result
            }
        }

        override fun isCancelled(): Boolean = false

        @Synchronized
        override fun isDone(): Boolean = done
    }

    companion object {

        private const val DELAY_MILLIS = 60L

        private const val VIBRATION_MILLIS = 30L

    }

}
