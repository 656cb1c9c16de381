/*
 * Rejects tracking data whose timestamp, written as a decimal string, is not exactly ten
 * characters long.
 */
package jp.co.weltalin.storevisit.encipher.entity

import jp.co.weltalin.storevisit.encipher.SVEncipherError

object Validator {
    // タイムスタンプは10桁であること
    fun validate(entity: TrackingDataEntity) {
        // The default ts of 0 fails ("0" is one character), while -123456789 passes because the
        // minus sign counts.
        if (entity.ts.toString().length != 10) {
            throw SVEncipherError(Throwable("Invalid Timestamp"))
        }
    }
}
