/*
 * Continuation state for SettingsStore.setPostButton: on resume it stores the result, sets the
 * sign bit of label to mark a resumed call, and re-enters setPostButton with itself.
 */
package unnamed;

public final class ContinuationWrapper5 extends Continuation2 {
    public final SettingsStore owner;
    public Object result;
    public int label;

    public ContinuationWrapper5(SettingsStore settingsStore, Continuation2 continuationWrapper) {
        super(continuationWrapper);
        this.owner = settingsStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setPostButton(this);
    }
}
