/*
 * Drop-down list popup anchored to a SpinnerView. show recomputes width and offset through
 * updateLayout and opens the popup. It then selects, scrolls to and checks the spinner's current
 * item. On the first opening it also registers a global layout listener on the spinner and hands
 * that same listener to a dismiss listener. The offset stored by setFocusScrollState and the
 * adapter from setAdapter both feed updateLayout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 *
 * <p>A popup window that anchors itself to a spinner view and presents a list of choices.</p>
 *
 */
public final class SpinnerPopupWindow extends PopupOwner implements SpinnerPopup {
    public final Rect tempRect = new Rect();
    public CharSequence hint;
    public int horizontalOffset;
    public final SpinnerView anchor;
    public DropDownAdapter adapter;

    public SpinnerPopupWindow(SpinnerView spinner, Context context, AttributeSet set) {
        super(context, set, 2130969983, 0);
        this.anchor = spinner;
        super.anchorView = this.anchor;
        ensureField = true;
        PopupWindow popupWindow = super.throwUnsupported;
        // Focusable lets the popup window take focus while shown.
        popupWindow.setFocusable(true);
        itemClickListener = new ItemClickDispatcher(this, (byte) 0);
    }

    @Override
    public final CharSequence getHint() {
        return hint;
    }

    @Override
    public final void setHint(CharSequence charSequence) {
        hint = charSequence;
    }

    @Override
    public final void setFocusScrollState(int layoutDirection) {
        // Stored as horizontalOffset, which updateLayout adds to or subtracts from the drop-down
        // offset depending on layout direction.
        horizontalOffset = layoutDirection;
    }

    @Override
    public final void show(int layoutDirection, int textAlignment) {
        PopupWindow popupWindow = super.throwUnsupported;
        // Captured before opening, so the listeners below are added only when this call actually
        // opens the popup, not on repeat calls while it is open.
        boolean isShowing = popupWindow.isShowing();
        // Width and offset are recomputed on every show, so changes to the spinner's size or
        // padding are picked up.
        updateLayout();
        applyInputMethodMode();
        showPopup();
        PopupListView listView = super.listView;
        // Single-choice mode (1) is what lets setItemChecked below mark the selected row.
        listView.setChoiceMode(1);
        listView.setTextDirection(layoutDirection);
        listView.setTextAlignment(textAlignment);
        SpinnerView spinner = anchor;
        int selectedItemPosition = spinner.getSelectedItemPosition();
        PopupListView listView2 = super.listView;
        // Runs only if the popup is now open and the list exists: the selector is shown and the
        // spinner's current item is scrolled to and checked.
        if (popupWindow.isShowing() && listView2 != null) {
            listView2.setListSelectionHidden(false);
            listView2.setSelection(selectedItemPosition);
            if (listView2.getChoiceMode() != 0) {
                listView2.setItemChecked(selectedItemPosition, true);
            }
        }
        if (!isShowing) {
            ViewTreeObserver viewTreeObserver2 = spinner.getViewTreeObserver();
            if (viewTreeObserver2 != null) {
                // The dismiss listener receives the same layout listener instance that is
                // registered on the spinner.
                PopupLayoutListener onGlobalLayoutListener = new PopupLayoutListener(this, (byte) 1);
                viewTreeObserver2.addOnGlobalLayoutListener(onGlobalLayoutListener);
                popupWindow.setOnDismissListener(new PopupDismissListener(this, onGlobalLayoutListener));
            }
        }
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        // Assumes a DropDownAdapter; any other adapter throws ClassCastException after the base
        // class has already taken it.
        adapter = (DropDownAdapter) listAdapter;
    }

    public final void updateLayout() {
        Rect rect;
        int paddingOffset;
        int contentWidth;
        PopupWindow popupWindow = super.throwUnsupported;
        Drawable background = popupWindow.getBackground();
        SpinnerView spinner = anchor;
        int i = 0;
        if (background != null) {
            rect = spinner.popupPadding;
            // The background's padding is written into spinner.popupPadding, an object shared with
            // the spinner that later caps the width.
            background.getPadding(rect);
            // Direction 1 (RTL) shifts by the right padding, otherwise by minus the left padding;
            // for example, left padding 8 in LTR gives -8.
            paddingOffset = spinner.getLayoutDirection() == 1 ? rect.right : -rect.left;
        } else {
            rect = spinner.popupPadding;
            paddingOffset = 0;
            // Without a background the padding is cleared, so the width cap below uses the full
            // screen width.
            rect.right = 0;
            rect.left = 0;
        }
        int paddingLeft = spinner.getPaddingLeft();
        int paddingRight = spinner.getPaddingRight();
        int width = spinner.getWidth();
        int dropDownWidth = spinner.dropDownWidth;
        // For -2 the content is measured, capped at screen width minus popup padding, and never
        // narrower than the spinner's inner width. Screen 1080 with padding 8+8 and measured 1200
        // caps to 1064; spinner 300 with padding 16+16 gives an inner width of 268, so the result
        // is 1064.
        if (dropDownWidth == -2) {
            int measuredWidth = spinner.measureContentWidth(adapter, popupWindow.getBackground());
            int screenWidth = spinner.getContext().getResources().getDisplayMetrics().widthPixels;
            rect = spinner.popupPadding;
            int maxWidth = (screenWidth - rect.left) - rect.right;
            if (measuredWidth > maxWidth) {
                measuredWidth = maxWidth;
            }
            contentWidth = Math.max(measuredWidth, (width - paddingLeft) - paddingRight);
        } else if (dropDownWidth == -1) {
            // For -1 the popup matches the spinner width less its horizontal padding; any other
            // value is taken as the width itself.
            contentWidth = (width - paddingLeft) - paddingRight;
        } else {
            contentWidth = spinner.dropDownWidth;
        }
        setContentWidth(contentWidth);
        // RTL aligns the popup's right edge to the spinner's inner right edge minus
        // horizontalOffset. LTR starts at the left padding plus horizontalOffset: with padding 16,
        // offset 4 and paddingOffset -8, dropDownOffset is 12.
        if (spinner.getLayoutDirection() == 1) {
            i = width - paddingRight - popupWidth - horizontalOffset;
        } else {
            i = paddingLeft + horizontalOffset;
        }
        dropDownOffset = i + paddingOffset;
    }
}
