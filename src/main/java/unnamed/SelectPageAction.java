/*
 * Positions the banner pager after its items are set. It may reset the search query to the first
 * item's title, jumps the pager, and fades it in on large displays. It always posts a FlushTask to
 * run after the messages already queued.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class SelectPageAction implements Function0 {
    public final boolean animate;
    public final DisplaySize size;
    public final SearchQueryHolder textState;
    public final List items;
    public final BannerPagerController holder;

    public SelectPageAction(boolean z, DisplaySize displaySize, SearchQueryHolder searchQueryHolder, List list, BannerPagerController bannerPagerController) {
        this.animate = z;
        this.size = displaySize;
        this.textState = searchQueryHolder;
        this.items = list;
        this.holder = bannerPagerController;
    }

    @Override
    public final Object invoke() {
        DisplaySize displaySize = DisplaySize.LARGE;
        SearchQueryHolder searchQueryHolder = this.textState;
        List list = this.items;
        // Only a non-animated large display resets the query. A missing first item or a null title
        // gives "". The new query is also passed to the holder's callbacks. Example: animate
        // false, LARGE, first title "Tokyo" makes the query "Tokyo", and both the jump and the
        // fade below run.
        if (!this.animate && this.size == displaySize) {
            MarkerItem markerItem = (MarkerItem) CollectionUtils2.firstOrNull(list);
            String str = "";
            if (markerItem != null && (str = markerItem.title) == null) {
                str = "";
            }
            searchQueryHolder.query = str;
            this.holder.callbacks.invoke(str);
        }
        // Jumps without smooth scrolling to the index ParcelUtils.lastIndex gives for the list,
        // when the query is empty or animation is off. With animate true and a non-empty query,
        // the pager stays where it is.
        if (((CharSequence) searchQueryHolder.query).length() == 0 || !this.animate) {
            BannerPagerController bannerPagerController = this.holder;
            ViewPager2 viewPager2 = bannerPagerController.pager;
            viewPager2.setCurrentItem(ParcelUtils.lastIndex(list), false);
            if (this.size == displaySize) {
                // Starts fully transparent and fades to opaque over 300 ms.
                bannerPagerController.pager.setAlpha(0.0f);
                bannerPagerController.pager.animate().alpha(1.0f).setDuration(300L).start();
            }
        }
        // Posted rather than run directly, so it runs on the pager's thread after work already
        // queued there.
        this.holder.pager.post(new FlushTask(this.holder, (byte) 1));
        return Unit.INSTANCE;
    }
}
