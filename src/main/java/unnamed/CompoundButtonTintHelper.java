/*
 * Loads button drawable and tint attributes for a CompoundButton, and re-applies a stored tint to
 * its button drawable. loadAttributes resolves the styled attributes and sets a drawable from
 * index 1, or else from index 0. It then forwards the tint list at index 2 and the tint mode at
 * index 3, and recycles the attributes in a finally block. applyButtonTint reads this helper's
 * tint fields and does nothing unless a drawable exists and at least one has-flag is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import java.util.WeakHashMap;

public final class CompoundButtonTintHelper {
    public final CompoundButton compoundButton;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * The has-flags, not null checks, decide what applyButtonTint applies; a flag that is set with
     * a null tint list or mode still passes that null to the drawable.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean isInitialized;

    public CompoundButtonTintHelper(CompoundButton compoundButton) {
        this.compoundButton = compoundButton;
    }

    public final void applyButtonTint() {
        CompoundButton compoundButton = this.compoundButton;
        Drawable buttonDrawable = WeatherUiUtilKt.getButtonDrawable(compoundButton);
        if (buttonDrawable != null) {
            if (this.hasButtonTint || this.hasButtonTintMode) {
                // mutate() gives the drawable its own state, so tinting it does not alter other
                // drawables loaded from the same resource; the mutated result is tinted and then
                // set back on the button.
                Drawable wrappedDrawable = buttonDrawable.mutate();
                if (this.hasButtonTint) {
                    wrappedDrawable.setTintList(this.buttonTintList);
                }
                if (this.hasButtonTintMode) {
                    wrappedDrawable.setTintMode(this.buttonTintMode);
                }
                // Copying the button's current drawable state lets a state-based tint list show
                // the right color at once, rather than only after the next state change.
                if (wrappedDrawable.isStateful()) {
                    wrappedDrawable.setState(compoundButton.getDrawableState());
                }
                compoundButton.setButtonDrawable(wrappedDrawable);
            }
        }
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        CompoundButton compoundButton = this.compoundButton;
        Context context = compoundButton.getContext();
        int[] styleableAttrs = AttrIds.COMPOUND_BUTTON;
        // Its state field is the TypedArray that every lookup below reads, and it must be released
        // through recycleAttributes once reading ends.
        TopicSubscriptionManager a = TopicSubscriptionManager.fromAttributes(context, attrs, styleableAttrs, defStyleAttr);
        TypedArray typedArray = (TypedArray) a.state;
        Context buttonContext = compoundButton.getContext();
        TypedArray recordedArray = (TypedArray) a.state;
        WeakHashMap tags = ViewCompatHelper.tags;
        AttributeRecorder.record(compoundButton, buttonContext, styleableAttrs, attrs, recordedArray, defStyleAttr, 0);
        try {
            boolean buttonDrawableSet = false;
            if (typedArray.hasValue(1)) {
                int buttonResource = typedArray.getResourceId(1, 0);
                if (buttonResource != 0) {
                    // A NotFoundException here is swallowed, which leaves buttonDrawableSet false
                    // so the index 0 attribute is tried next.
                    try {
                        compoundButton.setButtonDrawable(OmSdkHelper.getDrawableCompat(compoundButton.getContext(), buttonResource));
                        buttonDrawableSet = true;
                    } catch (Resources.NotFoundException unused) {
                    }
                }
            }
            // Falls back to the plain button attribute when the first one is absent or fails to load.
            if (!buttonDrawableSet && typedArray.hasValue(0)) {
                int buttonResource2 = typedArray.getResourceId(0, 0);
                if (buttonResource2 != 0) {
                    compoundButton.setButtonDrawable(OmSdkHelper.getDrawableCompat(compoundButton.getContext(), buttonResource2));
                }
            }
            if (typedArray.hasValue(2)) {
                WeatherUiUtilKt.setButtonTint(compoundButton, a.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                WeatherUiUtilKt.setButtonTintMode(compoundButton, PorterDuffCompat.toTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            a.recycleAttributes();
        }
    }
}
