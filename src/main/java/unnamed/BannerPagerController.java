/*
 * Wires a ViewPager2 banner carousel. The constructor stores the pager, its container, the
 * previous and next buttons, the adapter, the view model and the callbacks, reads two pixel
 * dimensions, and builds a page transformer and a page-change callback that both point back to
 * this controller. bind() must be called after construction to attach the adapter, transformer and
 * callback to the pager and to give the two buttons their click listeners. items starts as the
 * shared p53.a value and is not final, so other code can replace it.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class BannerPagerController {
    public final RadarUgcAdapter adapter;
    public final BannerCallbacks callbacks;
    public final PageSelectionListener pageChangeCallback;
    public final ViewPager2 pager;
    public final int peekPx;
    public final int pageSpacingPx;
    public final View prevButton;
    public final WeugcViewModel viewModel;
    public List items;
    public final View nextButton;
    public final CallbackAdapter pageTransformer;
    public final View container;

    public BannerPagerController(ViewPager2 viewPager2, View view, View view2, View view3, RadarUgcAdapter radarUgcAdapter, WeugcViewModel weugcViewModel, BannerCallbacks bannerCallbacks) {
        this.pager = viewPager2;
        this.container = view;
        this.prevButton = view2;
        this.nextButton = view3;
        this.adapter = radarUgcAdapter;
        this.viewModel = weugcViewModel;
        this.callbacks = bannerCallbacks;
        Resources resources = viewPager2.getResources();
        // Both sizes are resolved to pixels once, here, and do not follow later resource changes
        // for this instance.
        this.peekPx = resources.getDimensionPixelSize(2131166583);
        this.pageSpacingPx = resources.getDimensionPixelSize(2131166584);
        this.items = p53.a;
        // The transformer and callback get this controller before the constructor has finished;
        // the pager only starts using them in bind().
        this.pageTransformer = new CallbackAdapter(this, (byte) 17);
        this.pageChangeCallback = new PageSelectionListener(this);
    }

    public final void bind() {
        ViewPager2 viewPager2 = this.pager;
        // Stops the pager from saving and restoring its own state, such as the current page.
        viewPager2.setSaveEnabled(false);
        viewPager2.setAdapter(this.adapter);
        viewPager2.setPageTransformer(this.pageTransformer);
        // Keeps one page on each side of the current one attached, so neighbouring pages exist for
        // the transformer to lay out.
        viewPager2.setOffscreenPageLimit(1);
        viewPager2.b(this.pageChangeCallback);
        // One listener class serves both buttons, told apart by its byte tag: 0 for previous, 1
        // for next.
        this.prevButton.setOnClickListener(new PageNavClickListener(this, (byte) 0));
        this.nextButton.setOnClickListener(new PageNavClickListener(this, (byte) 1));
    }
}
