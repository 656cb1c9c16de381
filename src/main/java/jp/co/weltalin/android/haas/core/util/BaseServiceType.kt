package jp.co.weltalin.android.haas.core.util

/**
 * A kind of SDK job, as reported to the state listeners.
 */
interface BaseServiceType {
    val value: String
}
