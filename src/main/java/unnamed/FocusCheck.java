/*
 * Function run against a layout scope during a focus search. It answers true at once when the
 * active focus no longer matches the one saved at construction. Otherwise it searches from the
 * host toward the anchor and reports the outcome.
 */
package unnamed;

public final class FocusCheck
implements OneArgFunction {
    public final FocusNode savedFocus;
    public final FocusNode host;
    public final FocusNode anchor;
    /**
     * Stored as a byte, so only the low eight bits of the int given to the constructor are kept.
     */
    public final byte flags;
    public final DispatchLambda5 callback;

    public FocusCheck(FocusNode savedFocus, FocusNode host, FocusNode anchor, int flags, DispatchLambda5 callback) {
        this.savedFocus = savedFocus;
        this.host = host;
        this.anchor = anchor;
        this.flags = (byte)flags;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object) {
        BoundsLayoutScope scope = (BoundsLayoutScope)object;
        FocusNode host = this.host;
        FocusNode activeFocus = ((FocusController)((OwnerView)NodeUtils.requireOwner(host)).getFocusOwner()).getActiveFocus();
        // Focus has changed since the search started.
        if (this.savedFocus != activeFocus) {
            return Boolean.TRUE;
        }
        boolean found = SharedUiUtils.searchFocusInActiveParent(host, this.anchor, this.flags, this.callback);
        Boolean result = found;
        // A failed search yields null while the scope still reports more content, and false only
        // when none remains.
        if (!found && scope.hasMoreContent()) {
            return null;
        }
        return result;
    }
}
