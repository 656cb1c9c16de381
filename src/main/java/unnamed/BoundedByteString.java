/*
 * Exposes part of a byte array as a byte string. The constructor checks that offset through
 * offset+length lies inside the buffer, and each read adds offset to the caller's index. byteAt
 * range-checks first, while unsafeByteAt reads directly, so its callers must already know the
 * index is below size().
 */
package unnamed;

public final class BoundedByteString extends LiteralByteString {
   public final int length;
   public final int offset;

   public BoundedByteString(byte[] buffer, int offset, int length) {
      super(buffer);
      LiteralByteString.checkRange(offset, offset + length, buffer.length);
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final byte byteAt(int index) {
      int thisSize = this.length;
      // A single sign test covers both bounds: index | (size - index - 1) goes negative when index
      // < 0 or index >= size, e.g. size 4 and index 4 give 4 | -1 = -1.
      if (((index | thisSize - (index + 1)) < 0)) {
         if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(StringFormat.formatWithPrefix(index, "Index < 0: "));
         } else {
            throw new ArrayIndexOutOfBoundsException(StringFormat.formatRange(index, thisSize, "Index > length: ", ", "));
         }
      } else {
         return this.bytes[this.offset + index];
      }
   }

   @Override
   public final void copyTo(byte[] target, int numberToCopy) {
      // Copies from the start of the window into position 0 of target; System.arraycopy throws if
      // numberToCopy runs past either array.
      System.arraycopy(bytes, offset, target, 0, numberToCopy);
   }

   @Override
   public final int getOffset() {
      return offset;
   }

   @Override
   public final byte unsafeByteAt(int index) {
      return this.bytes[this.offset + index];
   }

   @Override
   public final int size() {
      return length;
   }
}
