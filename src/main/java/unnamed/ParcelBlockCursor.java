/*
 * Reads and writes a Parcel as a run of tagged blocks, each starting with a length int and a tag
 * int. Writing goes through beginBlock, which fills in the previous block's length once the next
 * block starts. Reading goes through skipToTag, which hops from header to header. createChild
 * opens a nested cursor over the same Parcel and shared maps.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelBlockCursor extends CursorBase {
    public final int endPosition;
    public final Parcel parcel;
    public final String prefix;
    public final int startPosition;
    public int position;
    /**
     * Start offset of each block header by tag, used to write its length back in later.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public int currentTag = -1;
    public int currentId = -1;

    public ParcelBlockCursor(Parcel parcel, int startPosition, int endPosition, String prefix, ReferenceMap blocks, ReferenceMap attributes, ReferenceMap contexts) {
        super(blocks, attributes, contexts);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        position = startPosition;
        this.prefix = prefix;
    }

    public ParcelBlockCursor(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ReferenceMap(0), new ReferenceMap(0), new ReferenceMap(0));
    }

    @Override
    public final ParcelBlockCursor createChild() {
        int position = parcel.dataPosition();
        int position2 = this.position;
        // A cursor that has not read yet ends its child at its own end position.
        if (position2 == startPosition) {
            position2 = endPosition;
        }
        StringBuilder sb = new StringBuilder();
        // The child starts at the Parcel's current position, indents the prefix by two spaces and
        // shares the three maps.
        return new ParcelBlockCursor(parcel, position, position2, TextHelpers.concat(prefix, "  ", sb), first, second, third);
    }

    @Override
    public final boolean skipToTag(int tag) {
        // Each block starts with its total length and its tag; walk forward block by block
        while (position < endPosition && currentId != tag) {
            int currentSize = currentId;
            // Stops with false once the current id's decimal text sorts after the tag's; the
            // initial -1 starts with '-', which sorts before any digit, so the first pass
            // continues.
            if (String.valueOf(currentSize).compareTo(String.valueOf(tag)) > 0) {
                return false;
            }
            parcel.setDataPosition(position);
            int length = parcel.readInt();
            currentId = parcel.readInt();
            // The stored length counts from the block's start, including the 8-byte header, so
            // position lands on the next header.
            position = length + this.position;
        }
        return currentId == tag;
    }

    @Override
    public final void beginBlock(int tag) {
        if (currentTag >= 0) {
            // Example: if the previous block began at 100 and the parcel is now at 140, 40 is
            // written at 100 and the position is restored to 140.
            int positionPrevious = offsets.get(currentTag);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(positionPrevious);
            parcel.writeInt(dataPosition - positionPrevious);
            parcel.setDataPosition(dataPosition);
        }
        currentTag = tag;
        offsets.put(tag, parcel.dataPosition());
        // Placeholder length; the latest block keeps 0 until another beginBlock patches it.
        parcel.writeInt(0);
        parcel.writeInt(tag);
    }
}
