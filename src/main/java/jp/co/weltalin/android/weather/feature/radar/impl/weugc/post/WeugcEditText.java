/*
 * A text input that turns paste into plain-text paste. When an interesting-area view is set, it
 * scrolls that whole view on screen instead of the rectangle the system asks for.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.weugc.post;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.InputRequest;

public final class WeugcEditText extends InputRequest {
    public View interestingAreaView;

    public WeugcEditText(Context context, AttributeSet attributeSet, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attributeSet);
    }

    public WeugcEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public WeugcEditText(Context context) {
        this(context, null, 6);
    }

    @Override
    public final boolean onTextContextMenuItem(int itemId) {
        // Only the paste item is replaced, so styled clipboard content arrives without formatting;
        // every other menu item id passes through unchanged.
        return super.onTextContextMenuItem(itemId == android.R.id.paste ? android.R.id.pasteAsPlainText : itemId);
    }

    @Override
    public final boolean requestRectangleOnScreen(Rect rect, boolean immediate) {
        View view = this.interestingAreaView;
        if (view == null) {
            return super.requestRectangleOnScreen(rect, immediate);
        }
        // The requested rect is ignored and the area view's own drawing rect is used instead;
        // false lets the scroll be animated or delayed.
        Rect rect2 = new Rect();
        view.getDrawingRect(rect2);
        return view.requestRectangleOnScreen(rect2, false);
    }

    public final void setInterestingAreaView(View view) {
        this.interestingAreaView = view;
    }
}
