/*
 * Single-argument suspend lambda whose body refreshes the captured flow and returns Unit. invoke
 * builds a fresh copy bound to the given completion through create and runs its body directly, so
 * each call refreshes once.
 */
package unnamed;

public final class DelayFlowLambda extends SuspendLambdaBase implements Function1 {
   public final DelayFlow flow;

   public DelayFlowLambda(DelayFlow flow, Continuation3 completion) {
      super(1, completion);
      this.flow = flow;
   }

   @Override
   public final Continuation3 create(Continuation3 completion) {
      return new DelayFlowLambda(this.flow, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      DelayFlowLambda lambda = (DelayFlowLambda) this.create((Continuation3) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown here, before any refresh happens.
      AdUtils.throwOnFailure(result);
      this.flow.refresh();
      return Unit.INSTANCE;
   }
}
