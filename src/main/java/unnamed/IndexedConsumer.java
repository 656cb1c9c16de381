/*
 * One-method callback that receives an int target and an object.
 */
package unnamed;

public interface IndexedConsumer {
   void accept(int target, Object obj);
}
