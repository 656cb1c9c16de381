/*
 * Abstract base: subclasses compute an int from a Schema and dispatch themselves to a CodedWriter.
 */
package unnamed;

public abstract class AbstractTransformer {

    protected int memoizedHashCode;

    public abstract int apply(Schema yoga);
    public abstract void dispatch(CodedWriter writer);

}
