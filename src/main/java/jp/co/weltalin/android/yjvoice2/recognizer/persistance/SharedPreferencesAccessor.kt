/*
 * Opens a private SharedPreferences file when constructed and exposes it, with a Key enum naming
 * the TERM_ID entry.
 */
package jp.co.weltalin.android.yjvoice2.recognizer.persistance

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesAccessor(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("vui_tm_i", Context.MODE_PRIVATE)

    enum class Key {
        TERM_ID
    }
}
