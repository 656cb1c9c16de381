/*
 * Clears cached SDK data by deleting the local database through DBExecutor and then clearing the
 * stored myspot JSON string. A failure to delete is logged instead of being thrown.
 */
package jp.co.weltalin.android.haas.storevisit.logging.domain

import android.content.Context
import java.io.IOException
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.logging.data.SdkPreferences
import jp.co.weltalin.android.haas.storevisit.logging.data.database.DBExecutor

class ClearCacheUseCase(
    val context: Context
) : UseCase<Unit, Unit>() {

    private val preference = SdkPreferences(context)

    override suspend fun execute(parameter: Unit) {
        try {
            // The preference reset below still runs when this throws IOException; any other
            // exception propagates and skips it.
            DBExecutor.clear(context)
        } catch (e: IOException) {
            // ファイルの削除に失敗した場合
            SdkLog.warn(TAG, "deleted database failed.", e)
        }

        // マイスポットの取得状態のリセット
        preference.setMyspotJsonString(null)
    }

    companion object {
        private const val TAG = "ClearCacheUseCase"
    }
}
