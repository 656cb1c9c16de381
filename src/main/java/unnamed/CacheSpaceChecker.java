/*
 * Runs as a two-argument suspend lambda. invoke casts its arguments to a CoroutineScope2 and a
 * continuation, and create builds a fresh instance bound to that continuation with the same
 * context and mode. invokeSuspend on that instance then returns the answer as a boxed Boolean. It
 * first hands the resumed result to AdUtils.throwOnFailure, then compares the cache directory's
 * free space. Both mode branches do the same work.
 */
package unnamed;

import android.content.Context;

/** Coroutine that checks whether the cache directory has more than 20 MiB of free space. */
public final class CacheSpaceChecker extends SuspendLambdaBase implements Action2 {
  public final byte mode;
  public final Context context;
  
  public CacheSpaceChecker(Context context, SuspendContinuation c, byte mode) {
    super(2, c);
    this.mode = mode;
    this.context = context;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    switch (mode) {
      case 0:
        AdUtils.throwOnFailure(result);
        // The test is strictly greater, so exactly 20971520 free bytes gives false.
        return this.context.getCacheDir().getFreeSpace() > 20971520L;
      default:
        AdUtils.throwOnFailure(result);
        return this.context.getCacheDir().getFreeSpace() > 20971520L;
    }
  }
  
  @Override
  public final SuspendContinuation create(Object value, SuspendContinuation c) {
    switch (this.mode) {
      case 0:
        return new CacheSpaceChecker(this.context, c,(byte) 0);
      default:
        return new CacheSpaceChecker(this.context, c,(byte) 1);
    }
  }
  
  @Override
  public final Object invoke(Object param1, Object param2) {
    byte mode = this.mode;
    UnitValue unit = UnitValue.INSTANCE;
    CoroutineScope2 channel = (CoroutineScope2) param1;
    SuspendContinuation continuation = (SuspendContinuation) param2;
    switch (mode) {
      case 0:
        return ((CacheSpaceChecker) create(channel, continuation)).invokeSuspend(unit);
      default:
        return ((CacheSpaceChecker) create(channel, continuation)).invokeSuspend(unit);
    }
  }
}
