package jp.co.weltalin.android.weather.core.common.area

import androidx.lifecycle.SavedStateHandle

/** Area state kept in the screen's saved state. */
class AreaStateStore(private val handle: SavedStateHandle) {
    fun put(value: Any, key: String) {
        handle[key] = value
    }

    fun <T> get(key: String): T? = handle[key]
}
