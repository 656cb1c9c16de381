/*
 * Fetches native ads through one AdFetcher built from the application, ad space id and view type,
 * and returns them as RxJava Singles. Each call wraps the fetcher in an on-subscribe object and
 * maps the raw results into NativeAd entities.
 */
package jp.co.weltalin.android.weather.domain.service

import android.app.Application
import io.reactivex.Single
import jp.co.weltalin.android.weather.domain.entity.NativeAd
import jp.co.weltalin.android.weather.domain.entity.VideoAutoPlaySetting
import jp.co.weltalin.android.weather.infrastructure.ad.yj.AdFetcher

class YdnAdServiceImpl (
    application: Application,
    adSpaceId: String,
    viewType: String
): YdnAdService {

    private val adFetcher = AdFetcher(application, adSpaceId, viewType)

    override fun fetchList(pageId: String?, videoAutoPlaySetting: VideoAutoPlaySetting, forced: Boolean):
            Single<List<NativeAd>> {

        // Nothing is fetched until subscription; each list item is wrapped one by one, so an empty
        // result stays an empty list.
        return Single.create(AdFetchListOnSubscribe(adFetcher, pageId, videoAutoPlaySetting, forced))
            .map { it.map { nativeAd -> NativeAd(nativeAd) } }
    }

    override fun fetch(pageId: String?, forced: Boolean): Single<NativeAd> {
        return Single.create(AdFetchOnSubscribe(adFetcher, pageId, forced))
            .map { NativeAd(it) }
    }

}
