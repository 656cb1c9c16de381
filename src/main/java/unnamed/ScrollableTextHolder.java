/*
 * Plain holder of a scroll view and its title and subtitle text views, set once in the constructor
 * and never reassigned.
 */
package unnamed;

import android.widget.ScrollView;
import android.widget.TextView;

public final class ScrollableTextHolder {
    public final ScrollView scrollView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ScrollableTextHolder(ScrollView sv, TextView title, TextView subtitle) {
        this.scrollView = sv;
        this.titleView = title;
        this.subtitleView = subtitle;
    }
}
