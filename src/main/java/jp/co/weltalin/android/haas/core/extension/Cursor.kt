/*
 * Looks up a Cursor column's index by name, then reads its value as a Long or a String.
 */
package jp.co.weltalin.android.haas.core.extension

import android.annotation.SuppressLint
import android.database.Cursor

@SuppressLint("Range")
internal fun Cursor.getLong(columnName: String): Long {
    return getLong(getColumnIndex(columnName))
}

@SuppressLint("Range")
internal fun Cursor.getString(columnName: String): String {
    return getString(getColumnIndex(columnName))
}
