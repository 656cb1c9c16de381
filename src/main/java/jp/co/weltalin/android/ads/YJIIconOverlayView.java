/*
 * Builds and rebuilds a small ad-marker badge pinned to one corner of this FrameLayout. The badge
 * is a rounded horizontal strip holding a label and an icon, plus a close icon for popup slots
 * that have a callback. bind copies the ad data and options into fields, empties any earlier
 * badge, then creates a padded wrapper FrameLayout around a LinearLayout strip, fills the strip
 * and sets a click listener chosen by slot type. The Space gaps come from four Codec fields made
 * once in the constructor. applyTouchDelegate needs container and containerWrapper already set by
 * bind and the wrapper laid out, so that taps on the wrapper's padding reach the strip.
 */
package jp.co.weltalin.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import unnamed.AdCallback;
import unnamed.AdListener;
import unnamed.AdSlot;
import unnamed.AnchorPosition;
import unnamed.Codec;
import unnamed.ErrorHandler;
import unnamed.Intrinsics;
import unnamed.NativeAdData;
import unnamed.OverlayClickListener;
import unnamed.SpaceFactory;
import unnamed.ViewAction;

public final class YJIIconOverlayView extends FrameLayout {
    public static final int DEFAULT_FLAGS = 0;
    public AdCallback adCallback;
    public AdSlot adSlot;
    public boolean darkMode;
    public String iIconText;
    public final Codec iIconToCloseSpace;
    public final OverlayClickListener iconClickHandler;
    public String label;
    /**
     * Translucent press overlay with alpha 0x40 out of 0xFF over colour 1987E5; bind resets it to
     * this same value on every call.
     */
    public int highlightColor = Color.parseColor("#401987E5");
    /**
     * bind always resets this to TOP_RIGHT, so the gravity, padding and corner rounding chosen in
     * bind follow that value.
     */
    public AnchorPosition position = AnchorPosition.TOP_RIGHT;
    public final Codec leftSpace;
    public AdListener listener;
    /**
     * Both stay null until the first bind; any method that finds either of them null throws
     * through Intrinsics.
     */
    public LinearLayout container;
    public FrameLayout containerWrapper;
    /**
     * Boxed, so it is null until the first bind stores isEnabled.
     */
    public Boolean enabled;
    public final Codec rightSpace;
    public final OverlayClickListener popupClickHandler;
    public final Codec textToIIconSpace;

    public YJIIconOverlayView(Context context) {
        this(context, null, 14);
    }

    public YJIIconOverlayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 12);
    }

    /**
     * The int is a bit mask, not a style attribute: the super call always gets 0 for both style
     * arguments. The one-argument constructor passes 14, where bit value 2 is set, so the
     * AttributeSet becomes null; the two-argument one passes 12, where that bit is clear, so its
     * AttributeSet is kept.
     */
    public YJIIconOverlayView(Context context, AttributeSet attributeSet, int i) {
        // bit 1 of the mask means the AttributeSet argument was left out
        super(context, (i & 2) != 0 ? null : attributeSet, 0, 0);
        // Each gap gets its own Codec over a SpaceFactory tagged 0 to 3; the getters below read
        // the values back.
        this.leftSpace = new Codec(new SpaceFactory(this, (byte) 0));
        this.textToIIconSpace = new Codec(new SpaceFactory(this, (byte) 1));
        this.iIconToCloseSpace = new Codec(new SpaceFactory(this, (byte) 2));
        this.rightSpace = new Codec(new SpaceFactory(this, (byte) 3));
        // Two listeners on this view, told apart by the tag byte; bind attaches one of them to the
        // strip.
        this.iconClickHandler = new OverlayClickListener(this, (byte) 0);
        this.popupClickHandler = new OverlayClickListener(this, (byte) 1);
        new OverlayClickListener(this, (byte) 2);
    }

    /**
     * Returns a colour resource id, resolved in bind with Context.getColor for the strip
     * background; darkMode picks one of two ids.
     */
    private final int getResBackgroundColor() {
        return this.darkMode ? 2131100969 : 2131100970;
    }

    /**
     * Drawable resource id for the close icon, picked by darkMode like the i-icon below.
     */
    private final int getResCloseIcon() {
        return this.darkMode ? 2131231965 : 2131231966;
    }

    private final int getResIIcon() {
        return this.darkMode ? 2131231963 : 2131231964;
    }

    /**
     * Returns a colour int, not a resource id: -1 is opaque white and -16777216 is opaque black,
     * so dark mode draws white text.
     */
    private final int getResTextColor() {
        return this.darkMode ? -1 : -16777216;
    }

    /**
     * Each getter casts the Codec's value to Space, so a value of any other type fails here with
     * ClassCastException.
     */
    private final Space getSpaceIIconToClose() {
        return (Space) this.iIconToCloseSpace.getValue();
    }

    private final Space getSpaceLeftToText() {
        return (Space) this.leftSpace.getValue();
    }

    private final Space getSpaceRight() {
        return (Space) this.rightSpace.getValue();
    }

    private final Space getSpaceTextToIIcon() {
        return (Space) this.textToIIconSpace.getValue();
    }

    /**
     * Delegates to the helper below; it throws unless bind has already set containerWrapper and
     * container.
     */
    public static void applyTouchDelegate(YJIIconOverlayView yJIIconOverlayView) {
        setupLayout$lambda$13(yJIIconOverlayView);
    }

    /**
     * Makes the whole wrapper, padding included, forward touches to the strip. getHitRect gives
     * the wrapper's bounds in its parent's coordinates, but a TouchDelegate's bounds are read in
     * the owning view's own coordinates, so offsetTo(0, 0) moves the rect to the wrapper's origin.
     * Example: a hit rect of (100, 0, 260, 58) becomes (0, 0, 160, 58), covering the wrapper edge
     * to edge.
     */
    private static final void setupLayout$lambda$13(YJIIconOverlayView yJIIconOverlayView) {
        Rect rect = new Rect();
        FrameLayout frameLayout = yJIIconOverlayView.containerWrapper;
        if (frameLayout != null) {
            // Before the wrapper is laid out its bounds are all zero, so the rect would be empty
            // and the delegate would catch no touches.
            frameLayout.getHitRect(rect);
            rect.offsetTo(0, 0);
            FrameLayout frameLayout2 = yJIIconOverlayView.containerWrapper;
            if (frameLayout2 != null) {
                LinearLayout linearLayout = yJIIconOverlayView.container;
                if (linearLayout != null) {
                    frameLayout2.setTouchDelegate(new TouchDelegate(rect, linearLayout));
                } else {
                    // Each missing view ends in this call followed by throw null, so execution
                    // never continues with a null view.
                    Intrinsics.throwUninitializedPropertyAccessException("container");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("containerWrapper");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("containerWrapper");
            throw null;
        }
    }

    /**
     * Rebuilds the badge from scratch on every call. isDarkMode is unboxed, so null throws
     * NullPointerException, by which point adSlot, label and enabled are already overwritten.
     */
    public static void bind(YJIIconOverlayView yJIIconOverlayView, NativeAdData nativeAdData, boolean isEnabled, Boolean isDarkMode, AdListener adListener, AdCallback adCallback) {
        int parseColor = Color.parseColor("#401987E5");
        yJIIconOverlayView.adSlot = nativeAdData.imarkCode;
        yJIIconOverlayView.label = nativeAdData.imarkOptoutUrl;
        yJIIconOverlayView.enabled = Boolean.valueOf(isEnabled);
        yJIIconOverlayView.darkMode = isDarkMode.booleanValue();
        yJIIconOverlayView.position = AnchorPosition.TOP_RIGHT;
        yJIIconOverlayView.listener = adListener;
        yJIIconOverlayView.adCallback = adCallback;
        yJIIconOverlayView.highlightColor = parseColor;
        // A missing imarkText becomes an empty string, so the TextView is still added, just with
        // no text.
        String str = nativeAdData.imarkText;
        if (str == null) {
            str = "";
        }
        yJIIconOverlayView.iIconText = str;
        // Emptying this view, the old strip and the old wrapper detaches every child from its
        // former parent; addView rejects a child that still has a parent, so re-adding any of
        // those views would otherwise fail.
        yJIIconOverlayView.setForeground(null);
        yJIIconOverlayView.removeAllViews();
        LinearLayout linearLayout = yJIIconOverlayView.container;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        FrameLayout frameLayout = yJIIconOverlayView.containerWrapper;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        yJIIconOverlayView.removeAllViews();
        FrameLayout frameLayout2 = new FrameLayout(yJIIconOverlayView.getContext());
        // An ordinal other than 0, 1 or 2 reports through ErrorHandler and returns, leaving this
        // view empty since it was already cleared.
        int i = yJIIconOverlayView.position.ordinal();
        // TOP|END, TOP|START or BOTTOM|END
        int gravity;
        if (i == 0) {
            gravity = 8388661;
        } else if (i == 1) {
            gravity = 8388659;
        } else if (i == 2) {
            gravity = 8388693;
        } else {
            ErrorHandler.unexpectedValue();
            return;
        }
        // Being clickable, the wrapper consumes taps on its padding instead of letting them pass
        // to views underneath.
        frameLayout2.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, gravity));
        frameLayout2.setClickable(true);
        frameLayout2.setFocusable(true);
        // The padding goes on the side away from the anchored edge: bottom for the two top
        // positions, top for the bottom one. It enlarges the wrapper, which applyTouchDelegate
        // maps onto the strip, so the tap target is taller than the strip itself.
        int dimension = (int) yJIIconOverlayView.getResources().getDimension(2131166672);
        int i2 = yJIIconOverlayView.position.ordinal();
        if (i2 == 0 || i2 == 1) {
            frameLayout2.setPadding(0, 0, 0, dimension);
        } else if (i2 != 2) {
            ErrorHandler.unexpectedValue();
            return;
        } else {
            frameLayout2.setPadding(0, dimension, 0, 0);
        }
        yJIIconOverlayView.containerWrapper = frameLayout2;
        LinearLayout linearLayout2 = new LinearLayout(yJIIconOverlayView.getContext());
        // Height comes from a dimension resource while width wraps the children; orientation 0 is
        // horizontal and gravity 16 centres children vertically.
        linearLayout2.setLayoutParams(new FrameLayout.LayoutParams(-2, (int) yJIIconOverlayView.getResources().getDimension(2131166666)));
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        // The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left,
        // and only the corner facing into the content is rounded: bottom-left for ordinal 0,
        // bottom-right for 1, top-left for 2. With a radius of 8 px, ordinal 0 gives {0,0, 0,0,
        // 0,0, 8,8}.
        float dimension2 = yJIIconOverlayView.getResources().getDimension(2131166665);
        GradientDrawable gradientDrawable = new GradientDrawable();
        int i3 = yJIIconOverlayView.position.ordinal();
        if (i3 == 0) {
            gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, dimension2, dimension2});
        } else if (i3 == 1) {
            gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, dimension2, dimension2, 0.0f, 0.0f});
        } else if (i3 == 2) {
            gradientDrawable.setCornerRadii(new float[]{dimension2, dimension2, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
        } else {
            ErrorHandler.unexpectedValue();
            return;
        }
        gradientDrawable.setColor(yJIIconOverlayView.getContext().getColor(yJIIconOverlayView.getResBackgroundColor()));
        linearLayout2.setBackground(gradientDrawable);
        // Only a pressed entry is added, so when no state matches nothing is drawn, and while the
        // strip is pressed highlightColor is laid over its content as a foreground.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(yJIIconOverlayView.highlightColor));
        linearLayout2.setForeground(stateListDrawable);
        // Stored before adding children because each later step reads the strip back from this
        // field, not from the local.
        yJIIconOverlayView.container = linearLayout2;
        // Children go left to right: left gap, label, gap, i-icon, then optionally a gap and the
        // close icon, and last the right gap.
        linearLayout2.addView(yJIIconOverlayView.getSpaceLeftToText());
        TextView textView = new TextView(yJIIconOverlayView.getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        String str2 = yJIIconOverlayView.iIconText;
        if (str2 != null) {
            textView.setText(str2);
            // Unit 0 means pixels; getDimension already returns pixels, so a scaled unit would
            // convert the size a second time.
            textView.setTextSize(0, yJIIconOverlayView.getResources().getDimension(2131166671));
            textView.setTextColor(yJIIconOverlayView.getResTextColor());
            // With fallback line spacing off, glyphs drawn from fallback fonts do not make the
            // line taller than the label's own font.
            textView.setFallbackLineSpacing(false);
            LinearLayout linearLayout3 = yJIIconOverlayView.container;
            if (linearLayout3 != null) {
                linearLayout3.addView(textView);
                LinearLayout linearLayout4 = yJIIconOverlayView.container;
                if (linearLayout4 != null) {
                    linearLayout4.addView(yJIIconOverlayView.getSpaceTextToIIcon());
                    ImageView imageView = new ImageView(yJIIconOverlayView.getContext());
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    imageView.setImageResource(yJIIconOverlayView.getResIIcon());
                    LinearLayout linearLayout5 = yJIIconOverlayView.container;
                    if (linearLayout5 != null) {
                        linearLayout5.addView(imageView);
                        // Only a popup with a callback gets the close icon and the popup click handler
                        OverlayClickListener overlayClickListener = yJIIconOverlayView.iconClickHandler;
                        AdSlot adSlot = yJIIconOverlayView.adSlot;
                        boolean showCloseIcon = true;
                        // Example: a popup slot with a non-null adCallback uses popupClickHandler
                        // and shows the close icon; a popup without a callback, an inbanner slot,
                        // any other type or a null adSlot keeps iconClickHandler and gets no close
                        // icon.
                        if (Intrinsics.areEqual(adSlot != null ? adSlot.type : null, "popup") && yJIIconOverlayView.adCallback != null) {
                            overlayClickListener = yJIIconOverlayView.popupClickHandler;
                        } else {
                            AdSlot adSlot2 = yJIIconOverlayView.adSlot;
                            Intrinsics.areEqual(adSlot2 != null ? adSlot2.type : null, "inbanner");
                            showCloseIcon = false;
                        }
                        // Both branches end the same way: right gap, strip into wrapper, wrapper
                        // into this view, click listener on the strip, then an action posted to
                        // the wrapper.
                        if (showCloseIcon) {
                            LinearLayout linearLayout6 = yJIIconOverlayView.container;
                            if (linearLayout6 != null) {
                                linearLayout6.addView(yJIIconOverlayView.getSpaceIIconToClose());
                                ImageView imageView2 = new ImageView(yJIIconOverlayView.getContext());
                                imageView2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                                imageView2.setImageResource(yJIIconOverlayView.getResCloseIcon());
                                LinearLayout linearLayout7 = yJIIconOverlayView.container;
                                if (linearLayout7 != null) {
                                    linearLayout7.addView(imageView2);
                                    LinearLayout linearLayout8 = yJIIconOverlayView.container;
                                    if (linearLayout8 != null) {
                                        linearLayout8.addView(yJIIconOverlayView.getSpaceRight());
                                        FrameLayout frameLayout3 = yJIIconOverlayView.containerWrapper;
                                        if (frameLayout3 != null) {
                                            LinearLayout linearLayout9 = yJIIconOverlayView.container;
                                            if (linearLayout9 != null) {
                                                frameLayout3.addView(linearLayout9);
                                                FrameLayout frameLayout4 = yJIIconOverlayView.containerWrapper;
                                                if (frameLayout4 != null) {
                                                    yJIIconOverlayView.addView(frameLayout4);
                                                    LinearLayout linearLayout10 = yJIIconOverlayView.container;
                                                    if (linearLayout10 != null) {
                                                        // The listener sits on the strip rather than the
                                                        // wrapper, so touches that the wrapper's
                                                        // TouchDelegate forwards to the strip trigger it
                                                        // too.
                                                        linearLayout10.setOnClickListener(overlayClickListener);
                                                        FrameLayout frameLayout5 = yJIIconOverlayView.containerWrapper;
                                                        if (frameLayout5 != null) {
                                                            // post queues the ViewAction on the UI thread, so it
                                                            // runs after bind has returned rather than during
                                                            // it.
                                                            frameLayout5.post(new ViewAction(yJIIconOverlayView, (byte) 24));
                                                            return;
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("containerWrapper");
                                                            throw null;
                                                        }
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("container");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("containerWrapper");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("container");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("containerWrapper");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("container");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("container");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("container");
                            throw null;
                        }
                        // Same tail as the popup branch, minus the gap and close icon.
                        LinearLayout linearLayout11 = yJIIconOverlayView.container;
                        if (linearLayout11 != null) {
                            linearLayout11.addView(yJIIconOverlayView.getSpaceRight());
                            FrameLayout frameLayout6 = yJIIconOverlayView.containerWrapper;
                            if (frameLayout6 != null) {
                                LinearLayout linearLayout12 = yJIIconOverlayView.container;
                                if (linearLayout12 != null) {
                                    frameLayout6.addView(linearLayout12);
                                    FrameLayout frameLayout7 = yJIIconOverlayView.containerWrapper;
                                    if (frameLayout7 != null) {
                                        yJIIconOverlayView.addView(frameLayout7);
                                        LinearLayout linearLayout13 = yJIIconOverlayView.container;
                                        if (linearLayout13 != null) {
                                            linearLayout13.setOnClickListener(overlayClickListener);
                                            FrameLayout frameLayout8 = yJIIconOverlayView.containerWrapper;
                                            if (frameLayout8 != null) {
                                                frameLayout8.post(new ViewAction(yJIIconOverlayView, (byte) 24));
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("containerWrapper");
                                                throw null;
                                            }
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("container");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("containerWrapper");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("container");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("containerWrapper");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("container");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("container");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        // Reached only if iIconText were null, which the empty-string fallback earlier in bind
        // rules out.
        Intrinsics.throwUninitializedPropertyAccessException("iIconText");
        throw null;
    }
}
