/*
 * Formats epoch-millisecond timestamps, one or a list, as "yyyy/MM/dd HH:mm" strings in the
 * device's default time zone.
 */
package jp.co.weltalin.android.haas.core.util

import android.text.format.DateFormat

internal fun toDateString(timestamp: Long): String =
    DateFormat.format("yyyy/MM/dd HH:mm", timestamp).toString()

internal fun toDateString(timestamp: List<Long>): List<String> =
    timestamp.map { toDateString(it) }
