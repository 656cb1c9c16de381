/*
 * Builds the accessibility node for the field of a text input layout by merging its text, hint,
 * helper text, placeholder, counter limit and error into the node. d first lets the wrapped
 * delegate fill the node, then overwrites text, hint, labelling, traversal order, maximum length
 * and error, and finally passes the node to the object returned by c.a(). e does the same for
 * events after the base handling.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends y4 {

    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override // unnamed.y4
    public final void d(View host, q5 accessibilityNodeInfoCompat) {
        // The default fill runs first so that every field set below overrides it rather than being
        // overwritten.
        this.a.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfoCompat.q());
        AccessibilityNodeInfo info = accessibilityNodeInfoCompat.a;
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence helperText = textInputLayout.getHelperText();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean hasText = !TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hint);
        boolean hintExpanded = textInputLayout.M0;
        boolean hasError = !TextUtils.isEmpty(error);
        boolean showsError;
        // An error is reported when either the error text or the counter overflow description is
        // non-empty; the error text takes precedence further down.
        if (hasError || !TextUtils.isEmpty(counterOverflowDescription)) {
            showsError = true;
        } else {
            showsError = false;
        }
        String hintText = hasHint ? hint.toString() : "";
        if (!TextUtils.isEmpty(helperText)) {
            t35 indicator = textInputLayout.k;
            // Helper text is only read out while the indicator shows it
            if (indicator.o == 2 && indicator.y != null && !TextUtils.isEmpty(indicator.w)) {
                if (TextUtils.isEmpty(hintText)) {
                    hintText = helperText.toString();
                } else {
                    // For example, hint "Email" and helper "Required" give "Email, Required".
                    hintText = hintText + ", " + helperText;
                }
            }
        }
        f6b startLayout = textInputLayout.b;
        View startView = startLayout.b;
        // Visibility 0 is View.VISIBLE; a visible start view labels the field and is read before
        // it, otherwise traversal follows startLayout.d.
        if (startView.getVisibility() == 0) {
            info.setLabelFor(startView);
            info.setTraversalAfter(startView);
        } else {
            info.setTraversalAfter(startLayout.d);
        }
        // Typed text wins; without it the hint text is used, extended by the placeholder when M0
        // is false, and the bare placeholder is the last choice.
        if (hasText) {
            info.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            info.setText(hintText);
            if (!hintExpanded && placeholderText != null) {
                info.setText(hintText + ", " + ((Object) placeholderText));
            }
        } else if (placeholderText != null) {
            info.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            info.setHintText(hintText);
            // The hint counts as showing only while the field is empty.
            info.setShowingHintText(!hasText);
        }
        // The limit is reported only when the text is exactly at it: with a maximum of 10, a
        // 10-character text reports 10, while a 9-character or empty text reports -1.
        if (text == null || text.length() != counterMaxLength) {
            counterMaxLength = -1;
        }
        info.setMaxTextLength(counterMaxLength);
        if (showsError) {
            if (!hasError) {
                error = counterOverflowDescription;
            }
            info.setError(error);
        }
        // Runs after all fields are set, so c.a() sees the finished node.
        textInputLayout.c.a().m(accessibilityNodeInfoCompat);
    }

    @Override // unnamed.y4
    public final void e(View view, AccessibilityEvent accessibilityEvent) {
        super.e(view, accessibilityEvent);
        this.textInputLayout.c.a().n(accessibilityEvent);
    }
}
