package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabHorizontalScrollView;
import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabIndicatorView;

/**
 * The views of AreaTabView's layout (layout/area_tab_view) that it binds.
 */
public final class AreaTabBinding {
    public final ImageView searchButton;
    public final LinearLayout tabs;
    public final AreaTabIndicatorView indicator;
    public final AreaTabHorizontalScrollView scrollView;

    public AreaTabBinding(ImageView searchButton, LinearLayout tabs, AreaTabIndicatorView indicator,
            AreaTabHorizontalScrollView scrollView) {
        this.searchButton = searchButton;
        this.tabs = tabs;
        this.indicator = indicator;
        this.scrollView = scrollView;
    }
}
