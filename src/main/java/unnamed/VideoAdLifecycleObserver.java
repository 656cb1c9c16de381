/*
 * Ties the video ads on one screen to its owner's lifecycle. onDestroy disposes the container's
 * bound ad, the cached ad and every ad in the timeline items, then releases the video views
 * registered under the timeline tag and drops that tag's entry from the view model. onPause only
 * clears the session's resumed flag. onResume notifies the container and web view adapter, sets
 * the flag, resumes visible ads, may fetch the next page, and starts a refresh job for the tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.weltalin.android.ads.video.VideoAdView;

public final class VideoAdLifecycleObserver implements ue2 {
    public final DetailModuleAdapter adContainer;
    public final WebViewAdapter lifecycle;
    public final TimelineController adSession;
    public final UnifiedAdAdapter owner2;

    public VideoAdLifecycleObserver(DetailModuleAdapter adContainer, WebViewAdapter lifecycle, TimelineController adSession, UnifiedAdAdapter owner2) {
        this.adContainer = adContainer;
        this.lifecycle = lifecycle;
        this.adSession = adSession;
        this.owner2 = owner2;
    }

    @Override
    public final void onDestroy(i36 owner) {
        // Both holders are set to null after disposal even when they were empty, so a second
        // onDestroy finds nothing left to dispose.
        AdHolder bindingLink = this.adContainer.bindingLink;
        NativeAdData boundAd = (NativeAdData) bindingLink.ad;
        if (boundAd != null) {
            VideoAdManager.disposeAd(boundAd);
        }
        bindingLink.ad = null;
        AdHolder adCache = this.owner2.adCache;
        NativeAdData cachedAd = (NativeAdData) adCache.ad;
        if (cachedAd != null) {
            VideoAdManager.disposeAd(cachedAd);
        }
        adCache.ad = null;
        TimelineController adSession = this.adSession;
        ArrayList items = adSession.adapter.items;
        // Ads are gathered into a separate list and disposed after iteration over items ends.
        // Items whose model has no adSlot, or whose slot has no ad, are skipped.
        ArrayList ads = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            AdSlot slot = ((ListItem2) iterator.next()).model.adSlot;
            NativeAdData ad = slot != null ? slot.ad : null;
            if (ad != null) {
                ads.add(ad);
            }
        }
        Iterator iterator2 = ads.iterator();
        while (iterator2.hasNext()) {
            VideoAdManager.disposeAd((NativeAdData) iterator2.next());
        }
        AdOverlayViewModel viewModel = adSession.getTimelineViewModel();
        String tag = adSession.tag;
        LinkedHashMap entries = viewModel.entries;
        AdEntry entry = (AdEntry) entries.get(tag);
        // Only a tag that has an entry is cleaned. An entry with no ads is still removed but
        // leaves the views and the id cache untouched.
        if (entry != null) {
            if (!entry.ads.isEmpty()) {
                VideoAdRegistry registry = VideoAdRegistryHolder.registry;
                List managementIds = (List) ManagementIdCache.idsByTag.get(tag);
                if (managementIds != null) {
                    // release every video view whose management id belongs to this tag
                    Iterator viewIterator = VideoAdViews.all().iterator();
                    while (viewIterator.hasNext()) {
                        VideoAdView view = (VideoAdView) viewIterator.next();
                        String managementId = view.getManagementId$adsdk_video_release();
                        // Views with no management id, or with one not listed for this tag, are
                        // left alone.
                        if (managementId == null || !managementIds.contains(managementId)) {
                            continue;
                        }
                        // Each matching view gets c(), and its id is removed from the registry's
                        // concurrent id set.
                        view.c();
                        ((ConcurrentHashMap.KeySetView) ((IdSetHolder) registry.idSetHolder).ids).remove(managementId);
                    }
                    // The tag's id list is dropped only after every view has been checked.
                    ManagementIdCache.idsByTag.remove(tag);
                }
            }
            entries.remove(tag);
            // refreshEmptyState runs after the removal, so it sees the entry gone.
            viewModel.refreshEmptyState();
        }
    }

    @Override
    public final void onPause(i36 owner) {
        // Pausing keeps all ads; they are disposed only in onDestroy.
        this.adSession.isResumed = false;
    }

    @Override
    public final void onResume(i36 owner) {
        this.adContainer.onLifecycleEvent(na2.ON_RESUME);
        this.lifecycle.onHostResumed();
        TimelineController adSession = this.adSession;
        adSession.isResumed = true;
        adSession.resumeVisibleAds();
        adSession.maybeFetchNextPage();
        AdOverlayViewModel viewModel = adSession.getTimelineViewModel();
        String tag = adSession.tag;
        // The tag is stored in pendingKey before launchRefreshJob runs.
        viewModel.pendingKey = tag;
        viewModel.launchRefreshJob();
    }
}
