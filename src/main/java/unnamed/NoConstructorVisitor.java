/*
 * Rejects constructor nodes: in both modes visitConstructor throws an IllegalStateException that
 * names the descriptor. The argument is cast to Unit first, so a non-Unit argument raises
 * ClassCastException instead.
 */
package unnamed;

public final class NoConstructorVisitor extends MultiHolder {

    public final byte mode;

    public NoConstructorVisitor(DescriptorOwner owner, byte b) {
        super(owner);
        this.mode = b;

    }

    @Override
    public final Object visitConstructor(ConstructorNode descriptor, Object obj) {

        switch (mode) {
            case 0: {
                Unit it = (Unit) obj;
                throw new IllegalStateException("No constructors should appear here: " + descriptor);
            }
            default: {
                Unit it2 = (Unit) obj;
                throw new IllegalStateException("No constructors should appear here: " + descriptor);
            }
        }
    }
}
