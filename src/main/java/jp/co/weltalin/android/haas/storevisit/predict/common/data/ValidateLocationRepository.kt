/*
 * Sorts an incoming Location into three cases: usable, rejected for accuracy, or a repeat of the
 * last recorded fix. Accuracy is checked first, so an inaccurate repeat reports InvalidAccuracy.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.data

import android.location.Location

import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData

/**
 * 位置精度をチェックする。<br/>
 */
class ValidateLocationRepository {

    /**
     * 位置精度をチェックする。<br/>
     *
     * @param location チェック対象となるLocation情報
     * @param lastLocation このアプリで記録した最新のLocation情報に関する情報
     */
    fun validate(location: Location, lastLocation: GpsData?): ValidateResult {
        // The range includes both ends, so an accuracy of 100.0 passes and 100.1 fails. NaN also
        // fails because it falls in no range.
        if (location.accuracy !in MIN_ACCURACY..MAX_ACCURACY) {
            return ValidateResult.InvalidAccuracy
        }
        if (lastLocation != null && location.time == lastLocation.time) {
            return ValidateResult.Duplicate
        }
        return ValidateResult.Available
    }

    // バリデーション結果
    enum class ValidateResult {
        Available,// 有効
        InvalidAccuracy,// 無効な精度
        Duplicate,// 重複
    }

    companion object {
        private const val MIN_ACCURACY = 0.0
        private const val MAX_ACCURACY = 100.0
    }
}
