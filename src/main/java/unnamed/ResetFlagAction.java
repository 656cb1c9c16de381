/*
 * Clears the owner's isRunning flag when invoked and returns Unit; type 0 and every other type
 * value take the same action.
 */
package unnamed;

public final class ResetFlagAction implements Supplier
{
    public final byte type;
    public final AnimationState2 owner;

    public ResetFlagAction(final AnimationState2 owner, final byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            default:
                this.owner.isRunning = false;
                return Unit.INSTANCE;
            case 0:
                this.owner.isRunning = false;
                return Unit.INSTANCE;
        }
    }

}
