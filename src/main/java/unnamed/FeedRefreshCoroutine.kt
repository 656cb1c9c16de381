/*
 * Takes the next ad from the session's iterator, sends one background impression request per
 * non-blank URL in its exImpsUrls (adding the session cookie when set), then emits the ad
 * downstream. With no iterator, or no ads left, nothing is emitted.
 */
package unnamed

class FeedRefreshCoroutine(val session: StreamSession) {
    suspend fun invoke(nextCollector: FlowCollectorScope) {
        if (session.adIterator != null && session.adIterator!!.hasNext()) {
            var ad: NativeAdData? = null
            if (session.adIterator != null) {
                ad = session.adIterator!!.next()
                val urls = ad.exImpsUrls
                if (urls?.isNotEmpty() == true) {
                    urls.forEach { url ->
                        if (!StringUtils.isBlank(url)) {
                            val ctx = AdRequestContext(url)
                            if (session.cookieValue != null) {
                                ctx.cookieValue = session.cookieValue!!
                            }
                            val headers = ctx.buildHeaders()
                            CoreUtils.executeInBackground(
                                ImpressionRequest(url, headers)
                            )
                        }
                    }
                }
            }
            // The ad is emitted once every impression request has been handed to
            // executeInBackground, not once those requests finish.
            nextCollector.emit(ad)
        }
    }
}
