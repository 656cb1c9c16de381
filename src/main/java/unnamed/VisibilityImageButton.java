/*
 * ImageButton that keeps the visibility callers last asked for apart from the visibility actually
 * applied.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class VisibilityImageButton extends ImageButton {

    public int userVisibility;

    /**
     * With propagate false, the view changes but userVisibility keeps the caller's last choice, so
     * getUserSetVisibility still returns it.
     */
    public final void setVisibilityInternal(int visibility, boolean propagate) {
        super.setVisibility(visibility);
        if (propagate) {
            this.userVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userVisibility;
    }

    /**
     * Every public call records the value as the user's choice.
     */
    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
