/*
 * Creates an empty typed array as long as the held elements array: kind 0 gives a Payload array,
 * any other kind a Chunk array.
 */
package unnamed;

public final class ArrayFactory implements Supplier {
   public final byte kind;
   public final SuspendStep[] elements;

   public ArrayFactory(SuspendStep[] elements, byte kind) {
      this.kind = kind;
      this.elements = elements;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Object array;
      switch(kind) {
      case 0:
         array = new Payload[this.elements.length];
         break;
      default:
         // Only the length of elements is read; its contents are not put in the new array.
         array = new Chunk[this.elements.length];
      }

      return array;
   }
}
