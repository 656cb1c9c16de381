package unnamed;

import java.util.RandomAccess;

/**
 * A random-access list of primitive {@code long} values.
 **/
public abstract class AbstractLongList extends BaseLongList implements RandomAccess, LongCollection
{

    /**
     * Values go in and come out as primitive longs, so none are boxed here.
     */
    public abstract void addLong(long value);

    public abstract long getLong(int index);

    /**
     * Sole constructor. (For invocation by subclass constructors, typically
     * implicit.)
     */
    protected AbstractLongList() {
        super(false);
    }

}
