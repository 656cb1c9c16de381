package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that listens for item selection.
 */

public abstract class HorizontalSpinnerView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {

    /**
     * Passes the subclass's Context up; this is the only constructor subclasses can call.
     */
    protected HorizontalSpinnerView(Context context) {
        super(context);
    }
}
