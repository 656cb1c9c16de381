/*
 * Models area-estimation log records as a sealed family of three concrete shapes (one success, two
 * failures) that share time, position and accuracy, each stamped with a type string. Each concrete
 * class serializes itself through its own adapter from OBJECT_MAPPER. Reading takes two passes:
 * the JSON is first parsed as Type to get the type string, then parsed again with the adapter for
 * the matching class.
 */
package jp.co.weltalin.android.haas.storevisit.predict.area.model

import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER

/**
 * エリア推定ログデータクラス
 *
 * @property type ログのタイプ
 */
sealed class AreaLog(var type: String?) {

    /**
     * 成功ログ
     *
     * @param time ログを取得した日時
     * @param lat 緯度
     * @param lng 経度
     * @param accuracy 精度
     * @param geoHash ジオハッシュ
     * @param japanMesh 日本メッシュ コード
     */
    data class Success constructor(
        override val time: Long,
        override val lat: Double,
        override val lng: Double,
        override val accuracy: Float,
        val geoHash: String,
        val japanMesh: String?) : AreaLog(type = TYPE_SUCCESS) {
        /**
         * Uses the Success-specific adapter so geoHash and japanMesh are written along with the
         * shared fields.
         */
        override fun toJson(): String {
            return successAdapter.toJson(this)
        }
    }

    /**
     * エリア推定失敗ログ
     *
     * @param time ログを取得した日時
     * @param lat 緯度
     * @param lng 経度
     * @param accuracy 精度
     */
    data class FailedPredict constructor(
        override val time: Long,
        override val lat: Double,
        override val lng: Double,
        override val accuracy: Float
    ) : AreaLog(type = TYPE_FAILED_PREDICT) {
        /**
         * Has only the shared fields, so the output carries no geoHash or japanMesh.
         */
        override fun toJson(): String {
            return failedAdapter.toJson(this)
        }
    }

    /**
     * 精度が許容範囲外の場合
     *
     * @param time ログを取得した日時
     * @param lat 緯度
     * @param lng 経度
     * @param accuracy 精度
     */
    data class InvalidAccuracy constructor(
        override val time: Long,
        override val lat: Double,
        override val lng: Double,
        override val accuracy: Float
    ) : AreaLog(type = TYPE_INVALID_ACCURACY) {
        override fun toJson(): String {
            return invalidAccuracyAdapter.toJson(this)
        }
    }

    /**
     * 位置情報の緯度
     */
    abstract val lat: Double

    /**
     * 位置情報の経度
     */
    abstract val lng: Double

    /**
     * 位置情報の精度
     */
    abstract val accuracy: Float

    /**
     * ログを取得した日時
     */
    abstract val time: Long

    /**
     * ログデータをjsonに変換する
     */
    abstract fun toJson(): String

    /**
     * json からログのタイプだけを読み取るためのクラス
     */
    data class Type constructor(
        override val time: Long,
        override val lat: Double,
        override val lng: Double,
        override val accuracy: Float) : AreaLog(null) {
        /**
         * Type passes null as its own type and is used only to peek at the type of stored JSON
         * before the real parse.
         */
        override fun toJson(): String {
            return typeAdapter.toJson(this)
        }
    }

    companion object {

        /**
         * fromJson matches on these strings, so changing one makes records already written with
         * the old value read back as null.
         */
        const val TYPE_SUCCESS = "SUCCESS"
        const val TYPE_FAILED_PREDICT = "FAILED_PREDICT"
        const val TYPE_INVALID_ACCURACY = "INVALID_ACCURACY"

        /**
         * Each adapter is built on first use and then reused for every later call.
         */
        private val typeAdapter by lazy {
            OBJECT_MAPPER.adapter(Type::class.java)
        }

        private val successAdapter by lazy {
            OBJECT_MAPPER.adapter(Success::class.java)
        }

        private val failedAdapter by lazy {
            OBJECT_MAPPER.adapter(FailedPredict::class.java)
        }

        private val invalidAccuracyAdapter by lazy {
            OBJECT_MAPPER.adapter(InvalidAccuracy::class.java)
        }

        /**
         * json文字列をSuccess,FailedPredict,InvalidAccuracyクラスのインスタンスに変換する
         */
        fun fromJson(json: String): AreaLog? {
            // A null first parse, or a type that matches none of the three constants (including a
            // missing one), makes the whole result null. Example: JSON whose type is "SUCCESS" is
            // parsed once as Type, matches TYPE_SUCCESS and is then parsed again as Success.
            return typeAdapter.fromJson(json)
                ?.let { type ->
                    when (type.type) {
                        TYPE_SUCCESS -> successAdapter.fromJson(json)
                        TYPE_FAILED_PREDICT -> failedAdapter.fromJson(json)
                        TYPE_INVALID_ACCURACY -> invalidAccuracyAdapter.fromJson(json)
                        else -> null
                    }
                }
        }
    }
}
