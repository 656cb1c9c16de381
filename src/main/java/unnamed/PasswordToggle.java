/*
 * Icon delegate that toggles password visibility for a bound EditText. Binding an EditText or
 * calling update refreshes the state. The click listener is built from this delegate with kind 15.
 * Visibility is judged by whether the field's transformation method is a
 * PasswordTransformationMethod.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class PasswordToggle extends IconDelegate {
    public EditText editText;
    public final ClickListener toggleListener = new ClickListener(this, (byte) 15);
    public int iconRes;

    public PasswordToggle(DelegateHost delegateHost, int iconRes) {
        super(delegateHost);
        // This default resource id is used unless the caller passes a non-zero iconRes, so an
        // argument of 0 keeps the default.
        this.iconRes = 2131230893;
        if (iconRes != 0) {
            this.iconRes = iconRes;
        }
    }

    @Override
    public final void update() {
        refreshState();
    }

    @Override
    public final int getTitleRes() {
        return 2131886627;
    }

    @Override
    public final int getIconRes() {
        return this.iconRes;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this.toggleListener;
    }

    @Override
    public final boolean isToggleable() {
        return true;
    }

    @Override
    public final boolean isPasswordVisible() {
        TextView textView = this.editText;
        // Reports visible when no EditText is bound or when its text is not masked by a
        // PasswordTransformationMethod.
        return !(textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public final void bindEditText(EditText editText) {
        this.editText = editText;
        refreshState();
    }

    @Override
    public final void maskPasswordInput() {
        TextView textView = this.editText;
        if (textView != null) {
            int currentInputType = textView.getInputType();
            // Masks only when the input type exactly equals one of these four values; a type with
            // any other bits set does not match and keeps its current transformation.
            if (currentInputType == 16 || currentInputType == 128 || currentInputType == 144 || currentInputType == 224) {
                this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    @Override
    public final void forcePasswordMask() {
        TextView textView = this.editText;
        if (textView != null) {
            // Unlike maskPasswordInput, this masks whatever the input type is.
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
