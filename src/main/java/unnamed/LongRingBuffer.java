/*
 * Removes long values from the head of a ring buffer whose index wraps by masking.
 */
package unnamed;

public final class LongRingBuffer {
   // Index mask: the backing array length minus one.
   public int capacity;
   public Object elements;
   public int head;
   public int tail;
   public int size;

   public final long removeFirst() {
      int size = this.size;
      if (size != 0) {
         long[] elements = (long[])this.elements;
         int head = this.head;
         long value = elements[head];
         // With an 8-slot array capacity is 7, so head 7 becomes (7 + 1) & 7 = 0; tail is left
         // untouched.
         this.head = this.capacity & head + 1;
         size--;
         this.size = size;
         return value;
      } else {
         MultiDelegate.throwNoSuchElement();
         return 0L;
      }
   }
}
