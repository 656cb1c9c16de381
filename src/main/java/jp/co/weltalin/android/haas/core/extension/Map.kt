package jp.co.weltalin.android.haas.core.extension

/**
 * The entries whose value is not null, in their order.
 */
internal fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> =
    mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
