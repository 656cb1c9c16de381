/*
 * Wipes all stored location data through LocationRepositoryImpl. It takes no input and returns
 * nothing, and each instance builds its own repository from the given context.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.domain

import android.content.Context

import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepositoryImpl

/**
 * ペンディング中の位置情報、イベントをクリアする UseCase
 *
 * @param context コンテキスト
 * @suppress
 */
class ClearCacheUseCase(context: Context) : UseCase<Unit, Unit>() {

    // 位置情報のリポジトリ
    private val repository: LocationRepositoryImpl = LocationRepositoryImpl(context)

    override suspend fun execute(parameter: Unit) {
        repository.deleteAllData()
    }
}
