/*
 * Adapts a two-argument invoke callback into one ComposeHelpers.ShowToggleRow call. The call
 * passes the row scope, config, three flags and two intent requests captured at construction, plus
 * the first argument cast to c64. The trailing int constructor argument is not stored.
 */
package unnamed;

public final class DispatchInvoker implements q44 {

    public final WidgetRefreshState scope;
    public final l6d config;
    public final boolean enabled;
    public final boolean visible;
    public final boolean active;
    public final IntentRequest onStart;
    public final IntentRequest onEnd;

    public DispatchInvoker(WidgetRefreshState scope, l6d l6d, boolean z, boolean z2, boolean z3, IntentRequest intentRequest, IntentRequest intentRequest2, int i) {
        this.scope = scope;
        this.config = l6d;
        this.enabled = z;
        this.visible = z2;
        this.active = z3;
        this.onStart = intentRequest;
        this.onEnd = intentRequest2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c64 rn = (c64) obj;
        ((Integer) obj2).getClass();
        // The second argument is only checked by the cast above, which throws for a non-Integer or
        // null value; the int actually passed on is pv6.M(1).
        int iM = pv6.M(1);
        ComposeHelpers.ShowToggleRow(this.scope, this.config, this.enabled, this.visible, this.active, this.onStart, this.onEnd, rn, iM);
        // Returns n9c.a whatever ShowToggleRow did.
        return n9c.a;
    }
}
