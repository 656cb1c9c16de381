/*
 * Resumption point for ConfigStore.loadVersionInfo. It stores the result, sets the sign bit of
 * label to mark the resume, and re-enters loadVersionInfo with itself.
 */
package unnamed;

public final class DelegatingContinuation5 extends Continuation2 {
   public Object result;
   public int label;
   public final ConfigStore store;

   public DelegatingContinuation5(ConfigStore store, Continuation2 completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.loadVersionInfo(this);
   }
}
