// Stand-in for the Mapbox bindgen value types (com.mapbox.bindgen, part of the Mapbox Maps SDK, not served):
// DataRef (a direct buffer), Expected (a value or an error), Value (a JSON-like tree), None.
package com.mapbox.bindgen

import java.nio.ByteBuffer

class DataRef(val buffer: ByteBuffer)

class None private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): None = INSTANCE
        private val INSTANCE = None()
    }
}

class Expected<E, V> private constructor(val error: E?, val value: V?) {
    val isError: Boolean get() = error != null
    val isValue: Boolean get() = error == null

    fun onError(action: (E) -> Unit): Expected<E, V> = apply { error?.let(action) }
    fun onValue(action: (V) -> Unit): Expected<E, V> = apply { if (error == null) value?.let(action) }

    companion object {
        @JvmStatic
        fun <E, V> success(value: V): Expected<E, V> = Expected(null, value)
        @JvmStatic
        fun <E, V> failure(error: E): Expected<E, V> = Expected(error, null)
    }
}

open class Value(val contents: Any?) {
    override fun equals(other: Any?) = other is Value && other.contents == contents
    override fun hashCode() = contents.hashCode()
    override fun toString() = contents.toString()

    companion object {
        @JvmStatic fun valueOf(value: String) = Value(value)
        @JvmStatic fun valueOf(value: Long) = Value(value)
        @JvmStatic fun valueOf(value: Double) = Value(value)
        @JvmStatic fun valueOf(value: Boolean) = Value(value)
        @JvmStatic fun valueOf(value: List<Value>) = Value(value)
        @JvmStatic fun valueOf(value: HashMap<String, Value>) = Value(value)
        @JvmStatic fun nullValue() = Value(null)
    }
}
