/*
 * Singleton whose one static operation calls a() on every VideoAdView returned by
 * VideoAdRegistry.getAll(), in iteration order.
 */
package unnamed;

import java.util.Iterator;

import jp.co.weltalin.android.ads.video.VideoAdView;

public final class VideoAdManager {
    public static final VideoAdManager INSTANCE = new VideoAdManager();
    public static final TopicSubscriptionManager lock = new TopicSubscriptionManager((byte) 10);

    public static void pauseAllAds() {
        Object locked = lock.state;
        Iterator allAds = VideoAdRegistry.getAll().iterator();
        while (allAds.hasNext()) {
            ((VideoAdView) allAds.next()).a();
        }
    }
}
