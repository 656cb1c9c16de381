/*
 * Models polygon prediction log entries as a sealed hierarchy whose subclasses each turn
 * themselves into JSON through their own adapter from OBJECT_MAPPER. Each subclass passes its type
 * constant to the base constructor, and fromJson relies on that type field being present in the
 * JSON. Reading takes two passes: the text is first parsed as the bare Type record to learn its
 * type, then parsed again in full by the adapter for that type.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.model

import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER

/**
 * type is a mutable, nullable property because Type passes no value here, so a Type instance holds
 * only whatever its adapter fills in while parsing.
 */
internal sealed class PolygonLog(
    var type: String? = null
) {
    abstract val time: Long

    abstract fun toJson(): String

    /**
     * Each subclass's toJson delegates to the companion adapter built for that exact class, so
     * subclass fields such as accuracy are included.
     */
    data class Moving(
        override val time: Long,
        val accuracy: Float
    ) : PolygonLog(TYPE_MOVING) {
        override fun toJson(): String {
            return MovingAdapter.toJson(this)
        }
    }

    data class Myspot(
        override val time: Long
    ) : PolygonLog(TYPE_MYSPOT) {
        override fun toJson(): String {
            return MyspotAdapter.toJson(this)
        }
    }

    data class FailedPredict(
        override val time: Long
    ) : PolygonLog(TYPE_FAILED_PREDICT) {
        override fun toJson(): String {
            return FailedPredictAdapter.toJson(this)
        }
    }

    data class Store(
        override val time: Long,
        val gid: String,
        val accuracy: Double
    ) : PolygonLog(TYPE_STORE) {
        override fun toJson(): String {
            return StoreAdapter.toJson(this)
        }
    }

    data class NotFoundPolygon(
        override val time: Long,
        val lat: String,
        val lon: String
    ) : PolygonLog(TYPE_NOT_FOUND_POLYGON) {
        override fun toJson(): String {
            return NotFoundPolygonAdapter.toJson(this)
        }
    }

    data class FailedPredictNoStore(override val time: Long) : PolygonLog(TYPE_FAILED_PREDICT_NO_STORE) {
        override fun toJson(): String {
            return FailedPredictNoStoreAdapter.toJson(this)
        }
    }

    // typeのみ
    data class Type(
        override val time: Long
    ) : PolygonLog() {
        /**
         * Writing a Type instance produces an entry with no type constant, which fromJson then
         * rejects through its else branch.
         */
        override fun toJson(): String {
            return TypeAdapter.toJson(this)
        }
    }

    companion object {
        fun fromJson(json: String): PolygonLog? {
            // Example: for text whose type is "Store", this pass yields a Type with type "Store",
            // and the when below picks StoreAdapter.
            val log = TypeAdapter.fromJson(json) ?: return null

            val adapter = when (log.type) {
                TYPE_MOVING -> MovingAdapter
                TYPE_MYSPOT -> MyspotAdapter
                TYPE_STORE -> StoreAdapter
                TYPE_FAILED_PREDICT -> FailedPredictAdapter
                TYPE_NOT_FOUND_POLYGON -> NotFoundPolygonAdapter
                TYPE_FAILED_PREDICT_NO_STORE -> FailedPredictNoStoreAdapter
                else -> return null
            }

            // Parses the whole string a second time, so gid and accuracy are read only here.
            return adapter.fromJson(json)
        }

        /**
         * Each adapter is created only on first use and is then reused for later calls.
         */
        private val TypeAdapter by lazy {
            OBJECT_MAPPER.adapter(Type::class.java)
        }
        private val StoreAdapter by lazy {
            OBJECT_MAPPER.adapter(Store::class.java)
        }
        private val FailedPredictAdapter by lazy {
            OBJECT_MAPPER.adapter(FailedPredict::class.java)
        }
        private val FailedPredictNoStoreAdapter by lazy {
            OBJECT_MAPPER.adapter(FailedPredictNoStore::class.java)
        }
        private val NotFoundPolygonAdapter by lazy {
            OBJECT_MAPPER.adapter(NotFoundPolygon::class.java)
        }
        private val MovingAdapter by lazy {
            OBJECT_MAPPER.adapter(Moving::class.java)
        }
        private val MyspotAdapter by lazy {
            OBJECT_MAPPER.adapter(Myspot::class.java)
        }
        /**
         * These strings are what fromJson matches on, so renaming one leaves JSON written with the
         * old value unreadable.
         */
        const val TYPE_MYSPOT = "Myspot"
        const val TYPE_MOVING = "Moving"
        const val TYPE_STORE = "Store"
        const val TYPE_FAILED_PREDICT = "FailedPredict"
        const val TYPE_FAILED_PREDICT_NO_STORE = "FailedPredictNoStore"
        const val TYPE_NOT_FOUND_POLYGON = "NotFoundPolygon"
    }
}
