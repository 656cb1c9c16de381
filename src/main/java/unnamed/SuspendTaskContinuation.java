/*
 * Resume frame for SuspendTask.run: it records the resumed value, marks the label and calls run
 * again with this frame; it also has a savedTask field.
 */
package unnamed;

public final class SuspendTaskContinuation extends Continuation2 {
   public SuspendTask savedTask;
   public Object result;
   public int label;
   public final SuspendTask owner;

   public SuspendTaskContinuation(SuspendTask owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(this);
   }
}
