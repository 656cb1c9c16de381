/*
 * Lazy provider that returns a new Space sized for the given icon view; variant 0, variant 1 and
 * every other value each read their own dimension resource.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import jp.co.weltalin.android.ads.YJIIconInlineView;

public final class SpacerFactory implements LazyProvider {

    /**
     * 0 and 1 select their own cases; every other value takes the default.
     */
    public final byte variant;
    public final YJIIconInlineView view;

    public SpacerFactory(YJIIconInlineView view, byte variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // each variant builds a spacer whose width comes from a different dimension resource
        switch (variant) {
            case 0:
                int DEFAULT_DIMENSION = YJIIconInlineView.K;
                Space spaceTop = new Space(view.getContext());
                // getDimension returns pixels as a float and the cast truncates it, so 12.75
                // becomes 12. The height is 0, so the spacer only adds width.
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                        (int) view.getResources().getDimension(2131166661),
                        0
                );
                spaceTop.setLayoutParams(params);
                return spaceTop;
            case 1:
                int MEDIUM_MARGIN = YJIIconInlineView.K;
                Space spaceMedium = new Space(view.getContext());
                // Each call creates a fresh Space with the view's context; nothing is cached.
                spaceMedium.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) view.getResources().getDimension(2131166659),
                        0
                ));
                return spaceMedium;
            default:
                int LARGE_MARGIN = YJIIconInlineView.K;
                View spaceLarge = new Space(view.getContext());
                spaceLarge.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) view.getResources().getDimension(2131166660),
                        0
                ));
                return spaceLarge;
        }
    }
}
