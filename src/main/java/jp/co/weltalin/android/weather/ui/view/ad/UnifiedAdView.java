/*
 * A frame layout that inflates its ad layout into itself and keeps a helper bound to it. It also
 * holds a replaceable suspend callback for disabling ads.
 */
package jp.co.weltalin.android.weather.ui.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import unnamed.AdHelper;
import unnamed.EqualityFunction;
import unnamed.SuspendFunction2;
import unnamed.UnifiedAdHelper;

public final class UnifiedAdView extends FrameLayout {

    public static final int $stable = 0;

    public SuspendFunction2 disableAdCallback = new EqualityFunction((byte) 21);
    public AdHelper adHelper;

    // defaultsMask bit 2 means the attributes were not supplied
    public UnifiedAdView(Context context, AttributeSet attrs, int defaultsMask) {
        // Example: the two-argument constructor passes 4, so bit 2 is clear and attrs are kept.
        // The one-argument constructor passes 6, so attrs become null.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);

        UnifiedAdHelper helper = new UnifiedAdHelper();
        helper.view = this;
        // The helper already points at this view before the layout is inflated into it.
        LayoutInflater.from(getContext()).inflate(2131494210, this);

        this.adHelper = helper;
    }

    public final void setDisableAdCallback(SuspendFunction2 disableAdCallback) {
        this.disableAdCallback = disableAdCallback;
    }

    public UnifiedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public UnifiedAdView(Context context) {
        this(context, null, 6);
    }
}
