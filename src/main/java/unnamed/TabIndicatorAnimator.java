/*
 * Animates a Material TabLayout indicator in one of two styles chosen by kind. Kind 0 stretches
 * the indicator by moving its left and right edges at different rates. Any other kind fades it out
 * over the old tab and in over the new one. v changes only the drawable's horizontal bounds and,
 * for the fade, its alpha.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends n4b {
    public final byte kind;

    public TabIndicatorAnimator(byte kind) {
        super((byte) 6, false);
        this.kind = kind;
    }

    @Override
    public final void v(TabLayout layout, View view, View view2, float fraction, Drawable drawable) {
        switch (this.kind) {
            case 0:
                RectF tabIndicatorRect = n4b.a(layout, view);
                RectF tabIndicatorRect2 = n4b.a(layout, view2);
                float cos;
                float sin;
                // When moving right, the right edge uses sin, which starts fast, and the left edge
                // uses 1-cos, which starts slow, so the leading edge runs ahead; moving left swaps
                // them. At fraction 0.5, sin is about 0.707 and 1-cos about 0.293.
                if (tabIndicatorRect.left < tabIndicatorRect2.left) {
                    cos = (float) (1.0d - Math.cos(fraction * 3.141592653589793d * 0.5d));
                    sin = (float) Math.sin(fraction * 3.141592653589793d * 0.5d);
                } else {
                    cos = (float) Math.sin(fraction * 3.141592653589793d * 0.5d);
                    sin = (float) (1.0d - Math.cos(fraction * 3.141592653589793d * 0.5d));
                }
                // as.c receives each rect's start edge, the eased fraction and the end edge; top
                // and bottom keep the drawable's current values.
                int left = as.c((int) tabIndicatorRect.left, cos, (int) tabIndicatorRect2.left);
                int right = as.c((int) tabIndicatorRect.right, sin, (int) tabIndicatorRect2.right);
                drawable.setBounds(left, drawable.getBounds().top, right, drawable.getBounds().bottom);
                break;
            default:
                // Below 0.5 the indicator sits on the old tab with b from
                // as.b(1,0,0,0.5,fraction). From 0.5 on it sits on the new tab with
                // as.b(0,1,0.5,1,fraction).
                RectF tabIndicatorRect3 = n4b.a(layout, fraction < 0.5f ? view : view2);
                float b = fraction < 0.5f ? as.b(1.0f, 0.0f, 0.0f, 0.5f, fraction) : as.b(0.0f, 1.0f, 0.5f, 1.0f, fraction);
                drawable.setBounds((int) tabIndicatorRect3.left, drawable.getBounds().top, (int) tabIndicatorRect3.right, drawable.getBounds().bottom);
                // b is scaled to the 0..255 alpha range, so b=0.5 gives 127 after truncation.
                drawable.setAlpha((int) (b * 255.0f));
                break;
        }
    }
}
