/*
 * Frame that keeps items, iterator, collection and label for CollectionProcessor.process between
 * suspensions. On resume, invokeSuspend stores the result, sets the top bit of label and calls
 * process again with this same frame.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class SuspendingIterationState extends ww1 {
   public Collection items;
   public Iterator iterator;
   public Collection collection;
   public Object result;
   public int label;
   public final CollectionProcessor owner;

   public SuspendingIterationState(CollectionProcessor owner, ww1 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(this);
   }
}
