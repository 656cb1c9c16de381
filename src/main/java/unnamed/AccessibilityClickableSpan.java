/*
 * A clickable text span that, when clicked, fires a fixed accessibility action on the wrapped host
 * node instead of acting on the clicked view, which it ignores.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final NodeInfoWrapper accessibilityHost;
    public final int actionId;
    public final int spanId;

    public AccessibilityClickableSpan(int spanId, NodeInfoWrapper accessibilityHost, int actionId) {
        this.spanId = spanId;
        this.accessibilityHost = accessibilityHost;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        Bundle args = new Bundle();
        // The span's own id goes into the arguments bundle under a fixed key, so one action id can
        // serve several spans.
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.accessibilityHost.node.performAction(this.actionId, args);
    }
}
