/*
 * Binds inflated layouts to typed view references and fails fast when a required child view is
 * absent. Two layout shapes share the class: the three-view constructor fills rootView, labelView
 * and valueView, and the four-view one fills textView1 to textView3. Each constructor leaves the
 * other shape's fields null, except root, which both set. Each inflate method looks children up by
 * resource id one at a time and records the id being checked, so the error names the first absent
 * view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class LayoutBinding {

    public final ConstraintLayout rootView;

    public final TextView labelView;

    public final TextView valueView;

    public LayoutBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.labelView = textView;
        this.valueView = textView2;
        // Set here too, so getRoot works for bindings of this shape.
        this.root = constraintLayout;
        this.textView1 = null;
        this.textView2 = null;
        this.textView3 = null;
    }

    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the caller still decides when the root joins container.
        View inflate = inflater.inflate(2131493524, container, false);
        int i = 2131296388;
        TextView labelTv = (TextView) CoreUtils.findChildViewById(inflate, 2131296388);
        if (labelTv != null) {
            i = 2131297494;
            // The icon must be present but is not kept in the binding.
            ImageView iconIv = (ImageView) CoreUtils.findChildViewById(inflate, 2131297494);
            if (iconIv != null) {
                i = 2131297722;
                TextView valueTv = (TextView) CoreUtils.findChildViewById(inflate, 2131297722);
                if (valueTv != null) {
                    return new LayoutBinding((ConstraintLayout) inflate, labelTv, valueTv);
                }
            }
        }
        // Reached as soon as a lookup returns null. At that point i still holds that view's id,
        // and getResourceName turns it into a readable name for the message.
        String strConcat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        ThrowHelpers.throwNullPointer(strConcat);
        return null;
    }

    public final ConstraintLayout root;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;

    public LayoutBinding(ConstraintLayout root, TextView textView1, TextView textView2, TextView textView3) {
        this.rootView = null;
        this.labelView = null;
        this.valueView = null;
        this.root = root;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    public static LayoutBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root element's layout params from the layout file are not
        // applied.
        View rootView = inflater.inflate(2131494273, null, false);
        ConstraintLayout root = (ConstraintLayout) rootView;
        int missingId = 2131296792;
        TextView textView1 = (TextView) CoreUtils.findChildViewById(rootView, 2131296792);
        if (textView1 != null) {
            missingId = 2131297674;
            // This view, the scroll view and the last text view are checked for presence only and
            // are not stored.
            if ((TextView) CoreUtils.findChildViewById(rootView, 2131297674) != null) {
                missingId = 2131297781;
                TextView textView2 = (TextView) CoreUtils.findChildViewById(rootView, 2131297781);
                if (textView2 != null) {
                    missingId = 2131297782;
                    TextView textView3 = (TextView) CoreUtils.findChildViewById(rootView, 2131297782);
                    if (textView3 != null) {
                        missingId = 2131297906;
                        if ((NestedScrollView) CoreUtils.findChildViewById(rootView, 2131297906) != null) {
                            missingId = 2131298088;
                            if ((TextView) CoreUtils.findChildViewById(rootView, 2131298088) != null) {
                                return new LayoutBinding(root, textView1, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // missingId is the id of the first lookup that returned null. For example, if only the
        // scroll view is absent, the message names the id assigned just before that check.
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }
}
