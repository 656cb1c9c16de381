package jp.co.weltalin.android.haas.core.util

/**
 * The clock the SDK reads, in one place.
 */
object SystemWrapper {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
