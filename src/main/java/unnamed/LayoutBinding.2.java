package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Binding that keeps the root and three TextViews from the inflated layout.
 */
public final class LayoutBinding {
    public final ConstraintLayout root;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;

    public LayoutBinding(ConstraintLayout root, TextView textView1, TextView textView2, TextView textView3) {
        this.root = root;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    /**
     * Inflates without a parent. All six child IDs must be found, even though only three views are
     * kept. Lookups run in a fixed order, and the first ID that is missing is the one reported.
     */
    public static LayoutBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(2131494273, null, false);
        ConstraintLayout root = (ConstraintLayout) rootView;
        // missingId is moved forward before each lookup, so on failure it names the view that was
        // just looked up.
        int missingId = 2131296792;
        TextView textView1 = (TextView) CoreUtils.findChildViewById(rootView, 2131296792);
        if (textView1 != null) {
            missingId = 2131297674;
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
        // The message gives the resource name of the first missing ID, not its number.
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }
}
