/*
 * Holds the suspended state of loader.loadItems: invokeSuspend saves the value it is resumed with,
 * sets the top bit of label and re-enters loadItems with this frame.
 */
package unnamed;

public final class TileLoadContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final TileLoader2 loader;

   public TileLoadContinuation(TileLoader2 loader, Continuation2 completion) {
      super(completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.loader.loadItems(this);
   }
}
