/*
 * Supplies a value chosen by kind, read from the owner's component on each invoke call: kinds 0, 3
 * and 6 give getTracker, 1, 4 and 7 give getFactory, 2, 5 and 8 give getContextHolder, and any
 * other kind returns the owner itself.
 */
package unnamed;

public final class StateProvider implements Supplier {
   public final byte kind;
   public final PostSheetFragment owner;

   public StateProvider(PostSheetFragment owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      // The owner is read through its ContextHolder2 type, which PostSheetFragment must extend or
      // implement.
      ContextHolder2 holder = this.owner;
      Object value;
      switch(kind) {
      case 0:
         value = holder.getComponent().getTracker();
         return value;
      case 1:
         value = holder.getComponent().getFactory();
         return value;
      case 2:
         value = holder.getComponent().getContextHolder();
         // getClass throws NullPointerException on a null context holder, so these kinds never
         // return null.
         value.getClass();
         return value;
      case 3:
         value = ((ContextHolder2)holder).getComponent().getTracker();
         return value;
      case 4:
         value = ((ContextHolder2)holder).getComponent().getFactory();
         return value;
      case 5:
         value = ((ContextHolder2)holder).getComponent().getContextHolder();
         value.getClass();
         return value;
      case 6:
         value = ((ContextHolder2)holder).getComponent().getTracker();
         return value;
      case 7:
         value = ((ContextHolder2)holder).getComponent().getFactory();
         return value;
      case 8:
         value = ((ContextHolder2)holder).getComponent().getContextHolder();
         value.getClass();
         return value;
      default:
         return holder;
      }
   }
}
