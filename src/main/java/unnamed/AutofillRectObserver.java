/*
 * Reports autofill focus changes for composed nodes to the platform autofill manager. On each
 * focus change, the node losing focus is reported as exited and the node gaining focus as entered,
 * with its bounds read from the rect manager's packed slot array. Only nodes whose inspector info
 * is inspectable are reported.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

public final class AutofillRectObserver extends AutofillManagerBase implements FocusListener {

    public final AutofillHost autofillManager;
    public final RectManager rectManager;
    public final NotificationQueue pendingNotifications;
    public final String tag;
    public final AutofillView view;
    public final AutofillId autofillId;
    public final ApiClient2 owner;
    public boolean attached;

    public AutofillRectObserver(ApiClient2 owner, AutofillHost autofillManager, AutofillView view, RectManager rectManager, String tag) {
        this.owner = owner;
        this.autofillManager = autofillManager;
        this.view = view;
        this.rectManager = rectManager;
        this.tag = tag;
        new Rect();
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES; the view's autofill id must then be non-null or
        // construction throws.
        view.setImportantForAutofill(1);
        AutofillId id = view.getAutofillId();
        if (id == null) {
            throw Bits.requiredValueError("Required value was null.");
        }
        this.autofillId = id;
        this.pendingNotifications = new NotificationQueue();
    }

    @Override
    public final void onFocusChanged(FocusInfo from, FocusInfo to) {
        if (from != null) {
            ComposeRuntime n = Alignment.findRuntime(from);
            if (n != null) {
                InspectorInfo inspector = n.getInspectorInfo();
                if (inspector != null && InspectorUtils.isInspectable(inspector)) {
                    int consumed = n.nodeId;
                    // The exit is reported with the node id only, without bounds.
                    this.owner.getAutofillManager().notifyViewExited(this.view, consumed);
                }
            }
        }
        if (to == null) return;
        ComposeRuntime n = Alignment.findRuntime(to);
        if (n == null) return;
        InspectorInfo inspector = n.getInspectorInfo();
        if (inspector == null) return;
        if (InspectorUtils.isInspectable(inspector)) {
            int consumed = n.nodeId;
            ComposeRuntime record = (ComposeRuntime) this.rectManager.nodesById.get(consumed);
            // No entered event for a node the manager does not know or whose state is -4, the same
            // -4 check that gates slot access in AutofillNodeObserver.
            if (record == null || record.state == -4) {
                return;
            }
            PrefStore prefStore = this.rectManager.prefStore;
            int idx = this.rectManager.indexOfNode(record);
            long v1 = ((long[]) prefStore.slots)[idx];
            long v2 = ((long[]) prefStore.slots)[idx + 1];
            // Each slot packs two ints: high word and low word
            Rect r2 = new Rect((int) (v1 >> 32), (int) v1, (int) (v2 >> 32), (int) v2);
            this.owner.getAutofillManager().notifyViewEntered(this.view, consumed, r2);
        }
    }
}
