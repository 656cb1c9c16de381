/*
 * Horizontal strip at the start of a TextInputLayout, holding a checkable start icon followed by a
 * prefix text view. The constructor reads the icon's tint, tint mode, drawable, description,
 * checkability, size and scale type, plus the prefix's styling and text, from the given styled
 * attributes, then adds both children. Icon visibility changes pass through setStartIconVisible
 * into updatePrefixPadding and updateVisibility. The prefix spacing and the strip's own visibility
 * thus follow the icon and the prefix text.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class StartIconView extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final PrefixTextView prefixTextView;
    public final CheckableImageButton startIconView;
    public boolean suppressed;
    public View.OnLongClickListener startIconLongClickListener;
    public CharSequence prefixText;
    public ColorStateList iconTint;
    public PorterDuff.Mode iconTintMode;
    public int iconSize;
    public ImageView.ScaleType iconScaleType;

    public StartIconView(TextInputLayout textInputLayout, TopicSubscriptionManager attributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts GONE and horizontal, wrapping its width, matching the parent's height and aligned
        // to the start edge.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        this.startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        PrefixTextView prefixTextView = new PrefixTextView(getContext());
        this.prefixTextView = prefixTextView;

        if (ResourceHelper.isLargeFontScale(getContext())) {
            ((ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams()).setMarginEnd(0);
        }
        this.startIconView.setOnClickListener(null);
        AppUtil.setupIconClickable(this.startIconView, this.startIconLongClickListener);
        this.startIconLongClickListener = null;
        this.startIconView.setOnLongClickListener(null);
        AppUtil.setupIconClickable(this.startIconView, null);

        TypedArray a = (TypedArray) attributes.state;
        if (a.hasValue(70)) {
            this.iconTint = ResourceHelper.getColorStateList(getContext(), attributes, 70);
        }
        if (a.hasValue(71)) {
            this.iconTintMode = SharedUtils.parseTintMode(a.getInt(71, -1), null);
        }

        if (a.hasValue(67)) {
            setStartIconDrawable(attributes.getDrawable(67));
            if (a.hasValue(66)) {
                setStartIconContentDescription(a.getText(66));
            }
            // Checkability defaults to true and is set only when a drawable attribute exists.
            this.startIconView.setCheckable(a.getBoolean(65, true));
        }

        // The size defaults to the minimum touch target dimension, and a negative value raises an
        // illegal-argument error. The minimums change only when the size differs from the stored
        // one, which starts at 0, so a size of 0 leaves them unchanged.
        int i = a.getDimensionPixelSize(68, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (i < 0) {
            ThrowHelper.throwIllegalArgument("startIconSize cannot be less than 0");
            throw null;
        }
        if (i != this.iconSize) {
            this.iconSize = i;
            this.startIconView.setMinimumWidth(i);
            this.startIconView.setMinimumHeight(i);
        }
        if (a.hasValue(69)) {
            ImageView.ScaleType b = AppUtil.toScaleType(a.getInt(69, -1));
            this.iconScaleType = b;
            this.startIconView.setScaleType(b);
        }

        this.prefixTextView.setVisibility(8);
        this.prefixTextView.setId(R.id.textinput_prefix_text);
        this.prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.prefixTextView.setAccessibilityLiveRegion(1);
        this.prefixTextView.setTextAppearance(a.getResourceId(61, 0));
        if (a.hasValue(62)) {
            this.prefixTextView.setTextColor(attributes.getColorStateList(62));
        }
        CharSequence text = a.getText(60);
        // Empty text is stored as null, which keeps the prefix view hidden in updateVisibility.
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        this.prefixTextView.setText(text);
        updateVisibility();
        // Children are added after configuration, icon first so that it sits before the prefix.
        addView(this.startIconView);
        addView(this.prefixTextView);
        this.startIconView.setOnFocusableChangedListener(new CallbackAdapter(this, (byte) 24));
    }

    /**
     * Width the strip takes at the start: its start padding, plus the icon's measured width and
     * end margin when the icon is visible, plus the prefix's start padding. Padding 4, icon 48,
     * margin 8 and prefix padding 0 give 60.
     */
    public final int measureWidth() {
        int startIconWidth = 0;
        if (this.startIconView.getVisibility() == 0) {
            startIconWidth = this.startIconView.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams()).getMarginEnd();
        }
        return getPaddingStart() + startIconWidth + this.prefixTextView.getPaddingStart();
    }

    public final void setStartIconContentDescription(CharSequence contentDescription) {
        // Compares by reference, so an equal but distinct text is still applied and sets the
        // tooltip again.
        if (this.startIconView.getContentDescription() != contentDescription) {
            this.startIconView.setContentDescription(contentDescription);
            AppUtil.setTooltipIfFocusable(this.startIconView, contentDescription);
        }
    }

    /**
     * A non-null drawable gets the current tint and mode and shows the icon; null hides the icon
     * and clears its click and long-click listeners and its content description.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        this.startIconView.setImageDrawable(drawable);
        if (drawable != null) {
            ColorStateList colorStateList = this.iconTint;
            PorterDuff.Mode mode = this.iconTintMode;
            TextInputLayout textInputLayout = this.textInputLayout;
            AppUtil.applyIconTintMode(textInputLayout, this.startIconView, colorStateList, mode);
            setStartIconVisible(true);
            AppUtil.tintEndIcon(textInputLayout, this.startIconView, this.iconTint);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        this.startIconView.setOnClickListener(null);
        AppUtil.setupIconClickable(this.startIconView, onLongClickListener);
        this.startIconLongClickListener = null;
        this.startIconView.setOnLongClickListener(null);
        AppUtil.setupIconClickable(this.startIconView, null);
        setStartIconContentDescription(null);
    }

    public final void setStartIconVisible(boolean visible) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // Acts only when the requested visibility differs from the current one.
        if ((checkableImageButton.getVisibility() == 0) != visible) {
            // Focus moves to the edit text before a focused icon is hidden, so it does not stay on
            // a gone view.
            if (!visible && checkableImageButton.hasFocus()) {
                EditText editText = this.textInputLayout.getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }
            checkableImageButton.setVisibility(visible ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * Aligns the prefix with the edit text. Beside a visible icon it gets no start padding;
     * otherwise it takes the edit text's start padding, and it always matches the compound top and
     * bottom padding. Nothing happens while the layout has no edit text.
     */
    public final void updatePrefixPadding() {
        EditText editText = this.textInputLayout.editText;
        if (editText == null) {
            return;
        }
        int startPadding = this.startIconView.getVisibility() == 0 ? 0 : editText.getPaddingStart();
        this.prefixTextView.setPaddingRelative(
                startPadding,
                editText.getCompoundPaddingTop(),
                getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding),
                editText.getCompoundPaddingBottom()
        );
    }

    public final void updateVisibility() {
        int i = 0;
        int visibility = (this.prefixText == null || this.suppressed) ? 8 : 0;
        // The strip is GONE only when neither the icon nor the prefix is visible; a suppressed or
        // null prefix hides just the prefix view.
        if (this.startIconView.getVisibility() != 0 && visibility != 0) {
            i = 8;
        }
        setVisibility(i);
        this.prefixTextView.setVisibility(visibility);
        this.textInputLayout.s();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is refreshed after every measure so that it follows the edit text's current
        // padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixPadding();
    }
}
