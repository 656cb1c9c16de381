/*
 * Binds one hourly forecast cell: a formatted time, a weather icon loaded from a URL, and a
 * temperature label whose color depends on highlighting. bind shows a local placeholder first and
 * starts an image request only when the URL is non-empty, keeping the returned handle. recycle
 * disposes that handle so a reused holder drops its pending load.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class HourlyForecastViewHolder2 extends ForecastItemViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public Deferred3 imageRequest;
    public final Context context;
    public final TextView timeView;
    public final ImageView iconView;
    public final TextView temperatureView;

    /**
     * Looks up the three child views by resource id; getClass throws if one is missing, so a
     * layout without them fails here.
     */
    public HourlyForecastViewHolder2(View view) {
        super(view);
        Context context = view.getContext();
        context.getClass();
        this.context = context;
        View findViewById = view.findViewById(2131298084);
        findViewById.getClass();
        this.timeView = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131297494);
        findViewById2.getClass();
        this.iconView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(2131298026);
        findViewById3.getClass();
        this.temperatureView = (TextView) findViewById3;
    }

    @Override
    public final void bind(PairKey pair) {
        String iconUrl = pair.iconUrl;
        String timeText = DateUtil.format(pair.time, "H:mm");
        TextView tvTime = this.timeView;
        tvTime.setText(timeText);
        ImageView imageView = this.iconView;
        // The color filter is cleared so that none left from an earlier binding carries over.
        imageView.setColorFilter((ColorFilter) null);
        boolean highlighted = pair.highlighted;
        TextView tvTemp = this.temperatureView;
        Context context = this.context;
        // A highlighted cell tints the icon with a fixed color and uses one themed text color;
        // otherwise the tint is cleared and a different themed color is used.
        if (highlighted) {
            imageView.setImageTintList(ColorStateList.valueOf(context.getColor(2131100846)));
            tvTemp.setTextColor(ActivityFinder.lookupTypedEntry(context, 2130968958));
        } else {
            imageView.setImageTintList((ColorStateList) null);
            tvTemp.setTextColor(ActivityFinder.lookupTypedEntry(context, 2130968952));
        }
        // The placeholder shows at once and stays if the URL is empty.
        imageView.setImageResource(2131231256);
        if (iconUrl.length() > 0) {
            ImageRequester requester = ImageLoaders.get(imageView.getContext());
            ImageRequestBuilder request = new ImageRequestBuilder(imageView.getContext());
            request.data = iconUrl;
            ImageLoader.setTarget(request, imageView);
            RequestTransforms.apply(request, CalendarAdapter.sharedHelper);
            // The same drawable resource is set as the fallback image.
            request.fallbackImage = new ResourceDrawable(2131231256, (byte)4);
            // The listener receives the highlighted flag and this holder.
            request.listener = new ImageLoadListener(highlighted, this, (byte)4);
            this.imageRequest = requester.enqueue(request.build());
        }
    }

    /**
     * Disposes any pending request and clears the handle; with no request, it only sets the field
     * to null.
     */
    @Override
    public final void recycle() {
        Deferred3 deferred3 = this.imageRequest;
        if (deferred3 != null) {
            deferred3.dispose();
        }
        this.imageRequest = null;
    }
}
