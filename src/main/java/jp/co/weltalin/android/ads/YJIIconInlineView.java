/*
 * A FrameLayout that shows an ad's inline information mark. The mark is a horizontal row of text,
 * an icon image and, only for popup placements with a callback, a close image. The static bind
 * copies settings from NativeAdData into fields, tears down and rebuilds the child views, picks
 * the click listener, and installs a foreground that appears only while pressed. applyColors then
 * sets the text color and icon drawables from color and darkTheme, and setColor reruns it.
 * attachTo stores a parent, installs a TouchDelegate on it that extends the touch area vertically,
 * and registers an IconLayoutChangeListener.
 */
package jp.co.weltalin.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import unnamed.AdCallback;
import unnamed.AdListener;
import unnamed.AdSlot;
import unnamed.IconInlineClickListener;
import unnamed.IconLayoutChangeListener;
import unnamed.Intrinsics;
import unnamed.Lazy;
import unnamed.NativeAdData;
import unnamed.SpacerFactory;

/**
 * 広告内で表示されるiアイコンのViewです
 */
public final class YJIIconInlineView extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    public AdSlot placement;
    public String text;
    public String label;
    /**
     * A null value makes applyColors use the theme defaults; a non-null value tints the text and
     * icons.
     */
    public Integer color;
    public Boolean closeEnabled;
    public boolean darkTheme;
    /**
     * Used as the pressed-state foreground color. It is an ARGB value with partial alpha, and bind
     * resets it to the same value.
     */
    public int highlightColor = Color.parseColor("#401987E5");

    public LinearLayout container;
    public TextView iIconTextView;
    public ImageView iIconImageView;
    public ImageView iIconCloseImageView;
    public ViewGroup parentView;
    public AdListener eventListener;
    public AdCallback adInfo;

    /**
     * The spacers are created once and reused by every bind. That is why bind must detach them
     * from the old container before adding them to a new one.
     */
    public final Lazy spaceTextToIIcon = new Lazy(new SpacerFactory(this, (byte) 0));
    public final Lazy spaceIIconToClose = new Lazy(new SpacerFactory(this, (byte) 1));
    public final Lazy spaceRight = new Lazy(new SpacerFactory(this, (byte) 2));

    public final IconInlineClickListener defaultClickListener = new IconInlineClickListener(this, (byte) 0);
    public final IconInlineClickListener popupClickListener = new IconInlineClickListener(this, (byte) 1);

    /**
     * Constructor
     */
    public YJIIconInlineView(Context context) {
        // Mask 14 has the 2 bit set (14 & 2 = 2), so attrs is dropped anyway.
        this(context, null, 14);
    }

    /**
     * Constructor
     */
    public YJIIconInlineView(Context context, AttributeSet attrs) {
        // Mask 12 has the 2 bit clear (12 & 2 = 0), so the given attrs are passed to FrameLayout.
        this(context, attrs, 12);
    }

    /**
     * Constructor
     * defaultsMask の 2 のビットが立っている場合は attrs を使わない
     */
    public YJIIconInlineView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0, 0);
    }

    /**
     * NativeAdData から設定を読み取り Viewを組み立てる
     */
    public static void bind(YJIIconInlineView view, NativeAdData nativeAdData, boolean closeEnabled,
                            Boolean darkTheme, AdListener adListener, AdCallback adCallback) {
        int colorIIconBackground = Color.parseColor("#401987E5");
        view.placement = nativeAdData.imarkCode;

        String iconText = nativeAdData.imarkText;
        // A null mark text is shown as an empty TextView rather than being skipped.
        if (iconText == null) {
            iconText = "";
        }
        view.text = iconText;
        view.label = nativeAdData.imarkOptoutUrl;
        view.closeEnabled = closeEnabled;
        view.darkTheme = darkTheme;
        view.eventListener = adListener;
        view.adInfo = adCallback;
        view.highlightColor = colorIIconBackground;
        // Clears any custom color set earlier. Child views from a previous bind are recolored
        // here; on the first bind they are null and skipped.
        view.setColor(null);

        view.setForeground(null);
        // Detaching the old container and then its children frees the reused spacer views. Adding
        // a view that still has a parent would throw.
        view.removeAllViews();
        ViewGroup oldContainer = view.container;
        if (oldContainer != null) {
            oldContainer.removeAllViews();
        }

        view.removeAllViews();
        LinearLayout llContainer = new LinearLayout(view.getContext());
        // Width is WRAP_CONTENT (-2); height comes from a dimension resource in pixels.
        llContainer.setLayoutParams(new LayoutParams(-2, (int) view.getResources().getDimension(2131166664)));
        llContainer.setOrientation(LinearLayout.HORIZONTAL);
        // 16 is Gravity.CENTER_VERTICAL, which centers the text and icons in the row's fixed
        // height.
        llContainer.setGravity(16);
        view.container = llContainer;

        TextView tvIIconText = new TextView(view.getContext());
        tvIIconText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        tvIIconText.setText(view.text);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is used
        // without being scaled again.
        tvIIconText.setTextSize(0, view.getResources().getDimension(2131166662));
        tvIIconText.setFallbackLineSpacing(false);
        view.iIconTextView = tvIIconText;

        view.container.addView(tvIIconText);
        view.container.addView(view.getSpaceTextToIIcon());

        ImageView ivIIcon = new ImageView(view.getContext());
        ivIIcon.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        view.iIconImageView = ivIIcon;
        view.container.addView(ivIIcon);
        boolean hasCloseButton = false;

        IconInlineClickListener clickListener = view.defaultClickListener;

        AdSlot adSlot = view.placement;
        // Both conditions are required: a "popup" placement without an AdCallback gets the default
        // listener and no close image.
        if (Intrinsics.areEqual(adSlot != null ? adSlot.type : null, "popup") && view.adInfo != null) {
            clickListener = view.popupClickListener;
            hasCloseButton = true;
        } else {
            AdSlot adSlot2 = view.placement;
            Intrinsics.areEqual(adSlot2 != null ? adSlot2.type : null, "inbanner");
        }

        if (hasCloseButton) {
            view.container.addView(view.getSpaceIIconToClose());

            ImageView ivIIconCross = new ImageView(view.getContext());
            ivIIconCross.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            view.iIconCloseImageView = ivIIconCross;
            view.container.addView(ivIIconCross);
        }

        view.container.addView(view.getSpaceRight());

        view.addView(view.container);
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(clickListener);
        view.setClickable(true);
        view.setFocusable(true);

        // Only the pressed state has a drawable, so the highlight shows only during a press.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed},
                          new ColorDrawable(view.highlightColor));
        view.setForeground(drawable);
        view.applyColors();
    }

    private final Space getSpaceTextToIIcon() {
        return (Space) this.spaceTextToIIcon.getValue();
    }

    private final Space getSpaceIIconToClose() {
        return (Space) this.spaceIIconToClose.getValue();
    }

    private final Space getSpaceRight() {
        return (Space) this.spaceRight.getValue();
    }

    private final int getResTextColor() {
        // -1 is opaque white and -16777216 (0xFF000000) is opaque black.
        return this.darkTheme ? -1 : -16777216;
    }

    private final int getResIIcon() {
        return this.darkTheme ? 2131231963 : 2131231964;
    }

    private final int getResCloseIcon() {
        return this.darkTheme ? 2131231965 : 2131231966;
    }

    /**
     * Does nothing until attachTo has set parentView. A parent holds a single TouchDelegate, so
     * each call replaces the previous one.
     */
    public final void updateTouchDelegate() {
        ViewGroup viewGroup = this.parentView;
        if (viewGroup != null) {
            float dimension = getResources().getDimension(2131166663);
            Rect rect = new Rect();
            getDrawingRect(rect);
            // For a 40-pixel-tall view and a dimension of 8, the rect becomes top -8, bottom 48,
            // giving a 56-pixel touch band.
            rect.top -= (int) dimension;
            rect.bottom += (int) dimension;
            try {
                // Throws IllegalArgumentException when this view is not a descendant of
                // parentView; the exception is swallowed, so no delegate is installed in that
                // case.
                viewGroup.offsetDescendantRectToMyCoords(this, rect);
                viewGroup.setTouchDelegate(new TouchDelegate(rect, this));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * The drawables are set again on every call so that a darkTheme change takes effect. SRC_IN
     * keeps each icon's shape and replaces its pixels with the chosen color.
     */
    public final void applyColors() {
        if (this.color != null) {
            TextView textView = this.iIconTextView;
            if (textView != null) {
                textView.setTextColor(this.color.intValue());
            }

            ImageView imageView = this.iIconImageView;
            if (imageView != null) {
                imageView.setImageResource(getResIIcon());
                this.iIconImageView.setColorFilter(this.color.intValue(), PorterDuff.Mode.SRC_IN);
            }

            ImageView closeImageView = this.iIconCloseImageView;
            if (closeImageView != null) {
                closeImageView.setImageResource(getResCloseIcon());
                this.iIconCloseImageView.setColorFilter(this.color.intValue(), PorterDuff.Mode.SRC_IN);
            }
        } else {
            TextView textView = this.iIconTextView;
            if (textView != null) {
                textView.setTextColor(getResTextColor());
            }

            ImageView imageView = this.iIconImageView;
            if (imageView != null) {
                imageView.setImageResource(getResIIcon());
                this.iIconImageView.clearColorFilter();
            }

            ImageView closeImageView = this.iIconCloseImageView;
            if (closeImageView != null) {
                closeImageView.setImageResource(getResCloseIcon());
                this.iIconCloseImageView.clearColorFilter();
            }
        }
    }

    /**
     * 親Viewにタッチ領域を広げる TouchDelegate を設定し、レイアウト変更時に更新する
     */
    public final void attachTo(ViewGroup parentViewGroup) {
        // parentView must be set before updateTouchDelegate, which reads it. Each call registers
        // one more layout-change listener.
        this.parentView = parentViewGroup;
        updateTouchDelegate();
        addOnLayoutChangeListener(new IconLayoutChangeListener(this));
    }

    /**
     * iアイコンのテキスト・画像の色。null の場合はテーマに応じた色を使う
     */
    public final Integer getColor() {
        return this.color;
    }

    /**
     * Passing null restores the theme colors.
     */
    public final void setColor(Integer num) {
        this.color = num;
        applyColors();
    }
}
