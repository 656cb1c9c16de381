/*
 * The continuation for the image interceptor. On resume it stores the result, sets the sign bit of
 * label while keeping the lower bits, and calls intercept again with itself.
 */
package unnamed;

public final class ContinuationWrapper6 extends Continuation2 {
   public Object result;
   public InterceptorState state;
   public int label;
   public final ImageInterceptor interceptor;

   public ContinuationWrapper6(ImageInterceptor interceptor, Continuation2 continuation) {
      super(continuation);
      this.interceptor = interceptor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.interceptor.intercept(null, this);
   }
}
