/*
 * Returns, by kind, one of three values read from source.W(): kind 0 gives h(), kind 1 gives f(),
 * and any other kind gives e(), which must be non-null.
 */
package unnamed;

public final class ValueInvoker implements a44 {
    public final byte kind;
    public final ConfirmDialogFragment3 source;

    public ValueInvoker(ConfirmDialogFragment3 source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        d04 fragment = this.source;
        switch (kind) {
            case 0: {
                return fragment.W().h();
            }
            case 1: {
                return fragment.W().f();
            }
            default: {
                ooc holder = fragment.W().e();
                holder.getClass();
                return holder;
            }
        }
    }
}
