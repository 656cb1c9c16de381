package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.app.ad.AdUnit
import jp.co.weltalin.android.weather.core.app.ad.AutoPlaySetting
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.ui.detail.timeline.AdViewData
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineCell

/**
 * The page's timeline: the area's news, each opening its link. A failure keeps the cells shown
 * and reports the error.
 */
internal suspend fun OneAreaFragmentViewModel.fetchNews() {
    newsRepository.getNews(areaId).fold(
        onSuccess = { news ->
            errorsFlow.value = null
            cellsFlow.value = news.map { TimelineCell.News(it.title, it.link, it.createTime * 1000) }
        },
        onFailure = { errorsFlow.value = it },
    )
}

/**
 * The timeline's in-feed ads: with video only where the page may show it, autoplay as the user's
 * setting allows. A failure (no ad served) publishes the empty list, so the timeline keeps only
 * its news.
 */
internal suspend fun OneAreaFragmentViewModel.fetchInfeedAds() {
    val unit = if (shouldShowVideoAd) AdUnit.INFEED else AdUnit.INFEED_WITHOUT_VIDEO
    val setting = UserSettings.instance.getAutoPlaySetting()
    val ads = adRepository.list(accountRepository.loadAccessToken().orEmpty(), unit, "", setting, shouldShowVideoAd && setting != AutoPlaySetting.NEVER)
    infeedFlow.value = ads.getOrNull().orEmpty().filterNotNull().map { AdViewData(it.nativeAdData, it.designCode, false, "") }
}
