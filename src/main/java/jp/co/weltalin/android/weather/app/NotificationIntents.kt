package jp.co.weltalin.android.weather.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import unnamed.Area
import unnamed.LaunchTarget
import unnamed.NotificationCategory

/**
 * 通知用 Intent を生成するクラス.
 */
open class NotificationIntents {

    /**
     * 通知押下時に遷移する Intent を生成する.
     * @param context コンテキスト
     * @param categories プッシュ分類タイプ
     * @param area 遷移先のエリア
     * @param detailTab 遷移先
     * @param extras 追加のパラメータを設定する処理
     */
    fun buildIntent(
        context: Context,
        categories: NotificationCategory,
        area: Area?,
        detailTab: LaunchTarget,
        extras: (Intent) -> Unit,
    ): Intent {
        // Intent.filterEquals ignores extras, so the data URI made from them keeps intents that
        // differ only in area or target from comparing equal. It is set last so the extras added
        // by the extras callback are part of it too.
        return Intent(
            context,
            NotificationIntentDispatcher::class.java,
        ).apply {

            putExtra("EXTRA_DESTINATION", detailTab.name)
            // A null area stores null under both EXTRA_AREA and EXTRA_AREA_ID rather than leaving
            // the keys out.
            putExtra("EXTRA_AREA", area?.toBundle())
            putExtra("EXTRA_AREA_ID", area?.id)
            putExtra(
                "EXTRA_KEY_ULT_REFERER",
                "push"
            )

            // プッシュ配信ULT
            putExtra("EXTRA_KEY_ULT_PUSH_TYPE", categories.key)

            // 追加のパラメータを設定
            extras(this)

            // Intent の内容から作った URI をデータに設定する.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
    }

    /**
     * Same as buildIntent, but adds no caller-specific extras.
     */
    fun buildIntentWithDefaults(
        context: Context,
        categories: NotificationCategory,
        area: Area?,
        detailTab: LaunchTarget
    ): Intent {
        return buildIntent(context, categories, area, detailTab) {
        }
    }

    /**
     * 通知押下時に詳細画面へ遷移する Intent を生成する.
     * @param context コンテキスト
     * @param areaId エリアID. 現在地の場合は "current" を指定する.
     * @return [Intent]
     */
    suspend fun getNotificationIntent(
        context: Context,
        areaId: String,
    ): Intent {

        // Unlike the other getters, a null area does not stop this method: the intent is still
        // built with null area extras. It also sets no push type and uses the referer
        // "notification" instead of "push".
        val area = findCurrentArea(context, areaId)

        return Intent(
            context,
            NotificationIntentDispatcher::class.java,
        ).apply {
            putExtra("EXTRA_DESTINATION", "DETAIL")
            putExtra("EXTRA_AREA", area?.toBundle())
            putExtra("EXTRA_AREA_ID", area?.id)
            putExtra("EXTRA_KEY_ULT_REFERER", "notification")
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
    }

    /**
     * 詳細画面へ遷移するインテントを生成する
     */
    suspend fun getDetailIntent(
        context: Context,
        categories: NotificationCategory,
        areaId: String
    ): Intent? {

        // Null only when a non-"current" id is not found, because findCurrentArea always returns
        // an area for "current". Callers must handle the null and show no notification target.
        val area = findCurrentArea(context, areaId) ?: return null

        return buildIntentWithDefaults(
            context,
            categories,
            area,
            LaunchTarget.DETAIL,
        )
    }

    /**
     * 詳細の警報レイアウトへ遷移するインテントを生成する
     */
    suspend fun getDetailWarningIntent(
        context: Context,
        categories: NotificationCategory,
        areaId: String
    ): Intent? {

        val area = findCurrentArea(context, areaId) ?: return null

        return buildIntentWithDefaults(
            context,
            categories,
            area,
            LaunchTarget.DETAIL_EXPANDED,
        )
    }

    /**
     * 津波レーダーへ遷移するインテントを生成する
     */
    suspend fun getTsunamiRadarIntent(
        context: Context,
        categories: NotificationCategory,
        areaId: String
    ): Intent? {

        val area = findCurrentArea(context, areaId) ?: return null

        return buildIntentWithDefaults(
            context,
            categories,
            area,
            LaunchTarget.RADAR_TSUNAMI,
        )
    }

    /**
     * 雨雲レーダーへ遷移するインテントを生成する
     */
    suspend fun getRainRadarIntent(
        context: Context,
        categories: NotificationCategory,
        areaId: String
    ): Intent? {

        val area = findCurrentArea(context, areaId) ?: return null

        return buildIntentWithDefaults(
            context,
            categories,
            area,
            LaunchTarget.RADAR_RAIN,
        )
    }

    /**
     * 地震レーダーへ遷移するインテントを生成する
     */
    suspend fun getEarthquakeRadarIntent(
        context: Context,
        categories: NotificationCategory,
        areaId: String,
        eventCode: String?,
    ): Intent? {
        val area = findCurrentArea(context, areaId) ?: return null

        return buildIntent(
            context,
            categories,
            area,
            LaunchTarget.RADAR_QUAKE,
        ) {
            // Put inside the callback so the event code is added before the data URI is built,
            // making it part of that URI.
            it.putExtra("EXTRA_EVENT_CODE", eventCode)
        }
    }


    /**
     * 通知タップ時にブラウザで開くIntentを生成する。
     * @param context コンテキスト
     * @param categories プッシュ分類タイプ
     * @param areaId エリアID. 現在地の場合は "current" を指定する.
     * @param targetUrl ブラウザで開く際の遷移先URL
     */
    suspend fun getBrowserIntent(
        context: Context,
        categories: NotificationCategory,
        areaId: String,
        targetUrl: String?
    ): Intent? {
        val area = findCurrentArea(context, areaId) ?: return null

        return buildIntent(
            context,
            categories,
            area,
            detailTab = LaunchTarget.WEB,
        ) {
            it.putExtra("EXTRA_WEB_URL", targetUrl)
        }
    }

    /**
     * For "current" this never returns null: an empty location result becomes the empty area
     * carrying the id "current" (Area.CURRENT_LOCATION). Any other id is looked up among the
     * registered areas (MyAreaRepository) and may give null.
     */
    suspend fun findCurrentArea(context: Context, areaId: String): Area? {
        return if (areaId == "current") {
            val currentAreaRepository =
                EntryPointAccessors.fromApplication(
                    context,
                    NotificationIntentDispatcher.Contract::class.java
                ).currentAreaCacheRepository()
            val area =
                currentAreaRepository.addressFlow.first()
            // The fallback keeps the id "current", so the intent still points at the current
            // location even when no address is stored.
            if (area.isNotEmpty()) {
                area
            } else {
                // 現在地データが存在しないときは空エリアで表示する
                Area.CURRENT_LOCATION
            }
        } else {
            val viewModel =
                EntryPointAccessors.fromApplication(
                    context,
                    NotificationIntentDispatcher.Contract::class.java
                ).myAreaRepository()
            viewModel.get(areaId)
        }
    }
}
