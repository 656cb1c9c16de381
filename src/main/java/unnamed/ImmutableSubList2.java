/*
 * A window over a parent ImmutableList covering [offset, offset + length). It shares the parent's
 * backing array rather than copying it. Every index is checked against length, then shifted by
 * offset into parent coordinates.
 */
package unnamed;

public final class ImmutableSubList2 extends ImmutableList {
    public final transient int length;
    public final ImmutableList parent;
    public final transient int offset;

    public ImmutableSubList2(ImmutableList immutableList, int i, int i2) {
        this.parent = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int internalArrayEnd() {
        // Example: parent start 0, offset 2 and length 3 give start 2 and end 5 in the shared
        // array.
        return this.parent.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final int internalArrayStart() {
        return this.parent.internalArrayStart() + this.offset;
    }

    @Override
    public final Object get(int i) {
        CommonUtils3.checkElementIndex(i, this.length);
        // With offset 2, get(1) reads parent index 3. An index at or beyond length fails the check
        // first.
        return this.parent.get(i + this.offset);
    }

    @Override
    public final Object[] internalArray() {
        // The parent's array is returned directly, so the start and end methods are needed to
        // locate this window inside it.
        return this.parent.internalArray();
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        CommonUtils3.checkPositionIndexes(i, i2, this.length);
        ImmutableList immutableList = this.parent;
        int i3 = this.offset;
        // Sublists are taken from the parent, so views never nest. Example: offset 2 with
        // subList(1, 3) asks the parent for (3, 5).
        return immutableList.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
