/*
 * List adapter for a single native ad slot. It creates UnifiedAdView holders and binds the current
 * adItem by choosing an ad helper for its id and format. It also tells the cached NativeAdData
 * when the view attaches or detaches. itemCount starts at 1 and adItem starts null, so binding
 * does nothing until adItem is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.weltalin.android.weather.ui.view.ad.UnifiedAdView;

public final class UnifiedAdAdapter extends ds9 {
    public final SheetSizeListener adListener;
    public final Context context;
    public final LayoutInflater inflater;
    public int itemCount;
    public UnifiedAdViewHolder boundHolder;
    public boolean isLoading;
    public final TaggedHolder adCache = new TaggedHolder((byte) 2, false);
    public Sink adItem;

    public UnifiedAdAdapter(Context context, SheetSizeListener disableAdListener) {
        this.context = context;
        this.adListener = disableAdListener;
        this.inflater = LayoutInflater.from(context);
        this.itemCount = 1;
    }

    @Override
    public final ct9 m(ViewGroup parent, int viewType) {
        // The inflated root is cast to UnifiedAdView, and a null root is raised through
        // NullGuards.
        View rootView = this.inflater.inflate(2131493549, parent, false);
        if (rootView != null) {
            UnifiedAdView adView = (UnifiedAdView) rootView;
            AdCallback callback = new AdCallback(adView, adView);
            adView.setDisableAdCallback(this.adListener);
            return new UnifiedAdViewHolder(callback);
        }
        NullGuards.throwNullPointer("rootView");
        return null;
    }

    @Override
    public final void k(ct9 holder, int position) {
        UnifiedAdViewHolder adHolder = (UnifiedAdViewHolder) holder;
        Sink ad = this.adItem;
        // With no adItem, the holder is left as it was, including its visibility.
        if (ad != null) {
            AdCallback binding = adHolder.binding;
            UnifiedAdView adView = (UnifiedAdView) binding.adView;
            adView.setOnClickListener((View.OnClickListener) null);
            // The current helper is offered the ad first; only if load returns false is that
            // helper destroyed and replaced.
            boolean adHelperChanged = adView.adHelper.load(ad);
            AdHelper emptyHelper = EmptyAdHelper.INSTANCE;
            if (!adHelperChanged) {
                adView.adHelper.destroy();
                AdFormat adType = ad.format;
                String id = ad.id;
                AdHelper newAdHelper = null;
                // A non-empty id gives MultiRoleWrapper. An empty id with a format in
                // LAYOUT_FORMATS gives a RetrofitClient whose template is inflated into the view,
                // and an empty id with any other format gives ComponentHolder. For example, id ""
                // with a layout format takes the template path.
                if (id.length() > 0) {
                    newAdHelper = new MultiRoleWrapper(adView);
                }
                if (newAdHelper == null) {
                    q44 adRule = adView.adRule;
                    if (id.length() == 0 && AdFormat.LAYOUT_FORMATS.contains(adType)) {
                        Object companion = RetrofitClient.Companion;
                        RetrofitClient client = new RetrofitClient(0);
                        client.adView = adView;
                        client.adRule = adRule;
                        Context viewContext = adView.getContext();
                        client.context = viewContext;
                        client.binding = AdTemplateBinding.inflate(LayoutInflater.from(viewContext), adView);
                        newAdHelper = client;
                    }
                    if (newAdHelper == null) {
                        q44 adRule2 = adView.adRule;
                        Object client2 = null;
                        if (id.length() == 0 && !AdFormat.LAYOUT_FORMATS.contains(adType)) {
                            client2 = new ComponentHolder(adView, adRule2);
                        }
                        newAdHelper = client2 != null ? (AdHelper) client2 : emptyHelper;
                    }
                }
                adView.adHelper = newAdHelper;
                newAdHelper.load(ad);
            }
            // The view is shown unless the active helper equals EmptyAdHelper.INSTANCE, in which
            // case it becomes GONE.
            adView.setVisibility((!fb5.d(adView.adHelper, emptyHelper)) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void p(ct9 holder) {
        // Attach stores the holder and hands its view to measurement for the cached ad, if there
        // is one; detach below clears the holder and detaches using the adapter's context.
        this.boundHolder = (UnifiedAdViewHolder) holder;
        NativeAdData cachedAd = (NativeAdData) this.adCache.payload;
        if (cachedAd != null) {
            ViewMeasurementUtils.attachView(cachedAd, holder.a);
        }
    }

    @Override
    public final void q(ct9 holder) {
        this.boundHolder = null;
        NativeAdData cachedAd = (NativeAdData) this.adCache.payload;
        if (cachedAd != null) {
            ViewMeasurementUtils.detachView(cachedAd, this.context);
        }
    }

    @Override
    public final void r(ct9 holder) {
        UnifiedAdViewHolder adHolder = (UnifiedAdViewHolder) holder;
        UnifiedAdView adView = (UnifiedAdView) adHolder.binding.adView;
        // On recycle, the view's current helper is released, while the view keeps its reference to
        // that helper.
        adView.adHelper.recycle();
    }

    @Override
    public final int c() {
        return this.itemCount;
    }
}
