/*
 * Clears the launcher reference on a PermissionStateHolder when clearField runs. Kind 0 and every
 * other kind take the same step, so the kind code does not change the outcome.
 */
package unnamed;

public final class ResetFieldTask implements ResetCallback {
    public final byte kind_code;
    public final PermissionStateHolder holder;

    public ResetFieldTask(PermissionStateHolder holder, byte kind) {
        this.kind_code = kind;
        this.holder = holder;
    }

    @Override
    public final void clearField() {
        switch (this.kind_code) {
            case 0: {
                this.holder.launcher = null;
                break;
            }
            default: {
                this.holder.launcher = null;
                break;
            }
        }
    }
}
