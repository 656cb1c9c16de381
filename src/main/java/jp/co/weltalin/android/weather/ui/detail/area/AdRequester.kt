/*
 * Lets callers set the request key, auto-play setting and refresh flag once, then reuse them for
 * every ad request to AdRepository.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import ads.AdItem
import ads.AdRepository
import jp.co.weltalin.android.weather.core.app.ad.AdUnit
import jp.co.weltalin.android.weather.core.app.ad.AutoPlaySetting

/**
 * 共通のリクエスト設定で広告リポジトリに広告を要求する。
 */
class AdRequester(private val adRepository: AdRepository) {
    var requestKey = ""
    var autoPlaySetting = AutoPlaySetting.WIFI
    var refresh = false

    suspend fun list(areaId: String, adUnit: AdUnit): Result<List<AdItem>> {
        return adRepository.fetchAds(areaId, adUnit, requestKey, autoPlaySetting, refresh)
    }

    /**
     * The refresh parameter shadows the property, so the stored refresh flag and autoPlaySetting
     * are not used here.
     */
    suspend fun single(areaId: String, adUnit: AdUnit, refresh: Boolean): Result<AdItem> {
        return adRepository.fetchAd(areaId, adUnit, requestKey, refresh)
    }
}
