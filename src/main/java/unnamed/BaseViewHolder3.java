/*
 * View holder whose onBind does nothing unless a subclass overrides it.
 */
package unnamed;

import android.view.View;

public abstract class BaseViewHolder3 extends BaseViewHolder {
    public void onBind(ListItem listItem) {
    }

    public BaseViewHolder3(View view) {
        super(view);
    }
}
