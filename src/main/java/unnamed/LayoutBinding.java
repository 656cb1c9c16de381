package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutBinding {

    public final ConstraintLayout rootView;

    public final TextView labelView;

    public final TextView valueView;

    public LayoutBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.labelView = textView;
        this.valueView = textView2;
    }

    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the caller adds the returned root itself.
        View inflate = inflater.inflate(2131493524, container, false);
        // i always holds the ID being looked up, so the error message names the first missing
        // view.
        int i = 2131296388;
        TextView labelTv = (TextView) CoreUtils.findChildViewById(inflate, 2131296388);
        if (labelTv != null) {
            i = 2131297494;
            // The icon must exist, but the binding does not keep it.
            ImageView iconIv = (ImageView) CoreUtils.findChildViewById(inflate, 2131297494);
            if (iconIv != null) {
                i = 2131297722;
                TextView valueTv = (TextView) CoreUtils.findChildViewById(inflate, 2131297722);
                if (valueTv != null) {
                    return new LayoutBinding((ConstraintLayout) inflate, labelTv, valueTv);
                }
            }
        }
        String strConcat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        ThrowHelpers.throwNullPointer(strConcat);
        return null;
    }

}
