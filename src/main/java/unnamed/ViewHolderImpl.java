/*
 * An item holder that passes its view to BaseItemHolder and adds only the constant DEFAULT_ID,
 * whose value is 0.
 */
package unnamed;

import android.view.View;

public final class ViewHolderImpl extends BaseItemHolder {
    public static final int DEFAULT_ID = 0;

    public ViewHolderImpl(View itemView) {
        super(itemView);
    }
}
