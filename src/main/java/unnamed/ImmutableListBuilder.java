/*
 * Builds an immutable list from the elements collected by the inherited array builder, rejecting
 * null elements as they are added.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableListBuilder extends ArrayBuilder
{

    public ImmutableListBuilder(int capacity)
    {
        super(capacity);
    }

    public final ImmutableList build()
    {
        // Size 0 returns the shared empty list and size 1 a singleton; larger sizes are built from
        // the contents array, which is then marked shared, and size is reset from the built list.
        switch(size)
        {
        case 0: {
            int flags = ImmutableList.FLAGS;
            return RegularImmutableList.EMPTY;
        }

        case 1: {
            Object singleElement = contents[0];
            Objects.requireNonNull(singleElement);
            int flags = ImmutableList.FLAGS;
            return new SingletonImmutableList(singleElement);
        }
        }
        ImmutableList result = ImmutableList.createFromArray(size, contents);
        size = result.size();
        sharedContents = true;
        return result;
    }

    @Override
    public final ArrayBuilder addAndChain(Object element)
    {
        // getClass throws NullPointerException for a null element before anything is stored.
        element.getClass();
        addElement(element);
        return this;
    }
}
