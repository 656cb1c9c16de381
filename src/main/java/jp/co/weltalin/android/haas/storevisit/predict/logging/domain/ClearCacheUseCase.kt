/*
 * Wipes locally cached SDK data: execute deletes the database through DBExecutor, then resets the
 * stored myspot JSON in SdkPreferences.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.domain

import android.content.Context
import java.io.IOException
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.SdkPreferences
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.DBExecutor

internal class ClearCacheUseCase(
    val context: Context
) : UseCase<Unit, Unit>() {

    private val preference = SdkPreferences(context)

    override suspend fun execute(parameter: Unit) {
        try {
            DBExecutor.clear(context)
        } catch (e: IOException) {
            SdkLog.warn(TAG, "deleted database failed.", e)
        }

        // This runs even when the database delete threw IOException. Any other exception type
        // skips this reset.
        preference.myspotJsonString = null
    }

    companion object {
        private val TAG = "ClearCacheUseCase"
    }
}
