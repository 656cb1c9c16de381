/*
 * A text view built on PrefixTextView whose constructors both turn off fallback line spacing, so
 * fallback fonts do not enlarge the line height.
 */
package jp.co.weltalin.android.ads.util;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PrefixTextView;

public final class AdTextView extends PrefixTextView {
    public AdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFallbackLineSpacing(false);
    }

    public AdTextView(Context context) {
        super(context);
        setFallbackLineSpacing(false);
    }
}
