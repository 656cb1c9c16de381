/*
 * Wraps ItemCollection.iterator() as a one-argument function. The shared iteratorFunction instance
 * casts its input to ItemCollection, so any other input fails with ClassCastException.
 */
package unnamed;

public final class IteratorReference extends MethodReferenceFunction implements UnaryFunction {
    public static final IteratorReference iteratorFunction = new IteratorReference(1, ItemCollection.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

    public IteratorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        ItemCollection itemCollection = (ItemCollection) obj;
        return itemCollection.iterator();
    }
}
