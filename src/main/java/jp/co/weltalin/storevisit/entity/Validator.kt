/*
 * Rejects a tracking record whose timestamp does not print as exactly ten characters.
 */
package jp.co.weltalin.storevisit.entity

import jp.co.weltalin.storevisit.SVEncipherError

internal object Validator {

    fun validate(entity: TrackingDataEntity) {

        // For example, 1700000000 passes, while 1700000000000 has 13 digits and throws.
        if (entity.ts.toString().length != 10) {
            throw SVEncipherError(Throwable("Invalid Timestamp"))
        }
    }
}
