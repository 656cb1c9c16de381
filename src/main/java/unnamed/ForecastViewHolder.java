/*
 * Binds one earthquake entry into a row: a click handler, an optional image, and formatted time
 * and intensity texts. The image load enqueued in bind is kept in imageRequest so onRecycled can
 * dispose of it when the row is reused.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ForecastViewHolder extends BaseViewHolder {
    public static final int ZERO = 0;
    public Deferred3 imageRequest;
    public final MessageRule binding;
    public final Context context;

    public ForecastViewHolder(MessageRule binding) {
        // The binding's root view becomes the item view and supplies the context used for string
        // lookup.
        ConstraintLayout root = (ConstraintLayout) binding.ruleA;
        root.getClass();
        super(root);
        this.binding = binding;
        Context context = root.getContext();
        context.getClass();
        this.context = context;
    }

    @Override // unnamed.BaseViewHolder
    public final void onRecycled() {
        // Disposing stops a load from an earlier bind before the view shows another item. Clearing
        // the field makes a repeat call do nothing.
        Deferred3 w = this.imageRequest;
        if (w != null) {
            w.dispose();
        }
        this.imageRequest = null;
    }

    public final void bind(EarthquakeItem item, WeatherDetailViewModel vm, WeatherIntentHandler navigator) {
        vm.getClass();
        navigator.getClass();
        Earthquake earthquake = item.earthquake;
        final MessageRule ruleVar = this.binding;
        TextView textView = (TextView) ruleVar.ruleE;
        TextView textView2 = (TextView) ruleVar.ruleF;
        ((ConstraintLayout) ruleVar.ruleA).setOnClickListener(new ClickHandler(navigator, earthquake, vm, (byte) 3));
        // A view analytics event is sent on every bind, so rebinding the same row sends another
        // event.
        vm.analytics.sendView(vm.screenTracker.screenName, WeatherDetailViewModel.eqInfoKey);
        String imageUrl = earthquake.imageUrl;
        String observationPoint = earthquake.observationPoint;
        EmptyStateHolder time = earthquake.earthquakeTime;
        // An empty URL hides the image (GONE). Otherwise the image is shown and a load into it is
        // enqueued.
        boolean z = imageUrl.length() > 0;
        ImageView imageView = (ImageView) ruleVar.ruleC;
        if (z) {
            imageView.setVisibility(0);
            ImageRequester imageLoader = ImageLoaders.get(imageView.getContext());
            RequestBuilder builder = new RequestBuilder(imageView.getContext());
            builder.data = imageUrl;
            ImageKeys.target(builder, imageView);
            this.imageRequest = imageLoader.enqueue(builder.build());
        } else {
            imageView.setVisibility(8);
        }
        textView2.setText(DateUtil.format(time, "M/d H:mm発生"));
        // The visible text and the accessibility description format the same time with different
        // patterns.
        textView2.setContentDescription(DateUtil.format(time, "M月d日 H時m分発生"));
        ((TextView) ruleVar.ruleB).setText(this.context.getString(2131886230, earthquake.epicenterName));
        ((TextView) ruleVar.ruleD).setText(this.context.getString(2131886231, earthquake.maxSeismicIntensity, earthquake.maxSeismicIntensityPointName));
        // With no observation point, the last line is hidden and binding stops; otherwise it shows
        // intensity and point.
        if (observationPoint.length() <= 0) {
            textView.setVisibility(8);
            return;
        }
        textView.setVisibility(0);
        textView.setText(this.context.getString(2131886232, earthquake.observationSeismicIntensity, observationPoint));
    }
}
