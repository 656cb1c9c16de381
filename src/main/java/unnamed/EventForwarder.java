/*
 * A Function1 adapter that casts its argument to TipInfo, passes it to the fragment's showNotices
 * and returns Unit.
 */
package unnamed;

public final class EventForwarder implements Function1 {
    public final byte $kind;
    public final OneAreaFragment owner;

    public EventForwarder(final OneAreaFragment owner, final byte $kind) {
        this.$kind = $kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o) {
        // Both branches do the same work, so every kind value gives the same result.
        switch ($kind) {
            default: {
                final TipInfo tipInfo = (TipInfo)o;
                owner.showNotices(tipInfo);
                return Unit.INSTANCE;
            }
            case 0: {
                final TipInfo tipInfo2 = (TipInfo)o;
                owner.showNotices(tipInfo2);
                return Unit.INSTANCE;
            }
        }
    }
}
