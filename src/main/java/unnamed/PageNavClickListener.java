/*
 * Click listener for the previous and next buttons of a banner pager: kind 0 moves one page back
 * and any other kind one page forward. A move happens only while the pager is idle and the target
 * index holds an item with a non-null id. The pager then moves to that index and onPageSelected
 * receives the id.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class PageNavClickListener implements View.OnClickListener {
    public final byte kind;
    public final BannerPagerController holder;

    public PageNavClickListener(BannerPagerController bannerPagerController, byte kind) {
        this.kind = kind;
        holder = bannerPagerController;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                BannerPagerController controller = holder;
                ViewPager2 viewPager2 = controller.pager;
                int targetIndex = viewPager2.getCurrentItem() + 1;
                // Scroll state 0 is ViewPager2's idle state, so clicks during a drag or settle are
                // ignored.
                if (viewPager2.getScrollState() == 0) {
                    List items = controller.adapter.differ.currentList;
                    items.getClass();
                    // When getOrNull returns null, or the item has a null id, the click leaves the
                    // pager unchanged.
                    RadarUgcItem item = (RadarUgcItem) ListUtils.getOrNull(items, targetIndex);
                    String id = item == null ? null : item.id;
                    if (id != null) {
                        viewPager2.setCurrentItem(targetIndex);
                        controller.onPageSelected.invoke(id);
                    }
                }
                return;
            }
            case 0: {
                BannerPagerController controller = holder;
                ViewPager2 viewPager2 = controller.pager;
                // Same steps as the forward case with the index one lower.
                int targetIndex = viewPager2.getCurrentItem() - 1;
                if (viewPager2.getScrollState() == 0) {
                    List items = controller.adapter.differ.currentList;
                    items.getClass();
                    RadarUgcItem item = (RadarUgcItem) ListUtils.getOrNull(items, targetIndex);
                    String id = item == null ? null : item.id;
                    if (id != null) {
                        viewPager2.setCurrentItem(targetIndex);
                        controller.onPageSelected.invoke(id);
                    }
                }
            }
        }
    }
}
