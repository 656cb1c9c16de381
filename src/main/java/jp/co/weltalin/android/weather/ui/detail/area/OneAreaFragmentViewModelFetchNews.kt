package jp.co.weltalin.android.weather.ui.detail.area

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
