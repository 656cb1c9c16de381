/*
 * Coroutine body that deletes one widget's cached files under the app cache directory. Variant 0
 * removes widget/radar/<widgetId>, and any other variant removes widget/weugc/<widgetId>. create
 * copies the context and widgetId into a new instance and maps any variant other than 0 to 1;
 * invoke then runs invokeSuspend on that copy. The result is a Failure2 wrapping Unit on success,
 * or a ResultFailure holding the exception.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.CancellationException;

public final class WidgetCacheCleaner extends SuspendLambdaBase implements BuilderFactory {
   /**
    * 0 selects the radar cache; every other value selects the weugc cache.
    */
   public final byte variant;
   public final Context context;
   public final int widgetId;

   public WidgetCacheCleaner(Context context, int widgetId, Continuation continuation, byte variant) {
      super(2, continuation);
      this.variant = variant;
      this.context = context;
      this.widgetId = widgetId;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      switch (this.variant) {
         case 0:
            return new WidgetCacheCleaner(this.context, this.widgetId, continuation, (byte)0);
         default:
            return new WidgetCacheCleaner(this.context, this.widgetId, continuation, (byte)1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      CoroutineScope2 coroutineScope = (CoroutineScope2)scope;
      Continuation typedContinuation = (Continuation)continuation;
      switch (variant) {
         case 0:
            return ((WidgetCacheCleaner)this.create(coroutineScope, typedContinuation)).invokeSuspend(unit);
         default:
            return ((WidgetCacheCleaner)this.create(coroutineScope, typedContinuation)).invokeSuspend(unit);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte variant = this.variant;
      Object outcome = Unit.INSTANCE;
      int widgetId = this.widgetId;
      Context context = this.context;
      switch (variant) {
         case 0:
            AdUtils.throwOnFailure(result);

            try {
               // For example, widgetId 42 gives <cacheDir>/widget/radar/42. If the path is missing
               // or is not a directory, nothing is deleted and the outcome stays Unit.
               File directory = new File(context.getCacheDir(), "widget/radar/" + widgetId);
               if (directory.isDirectory()) {
                  FileHelper.deleteRecursively(directory);
               }
            } catch (CancellationException e) {
               throw e;
            } catch (Exception e) {
               outcome = new ResultFailure(e);
            }

            // outcome is Unit.INSTANCE unless an exception was caught.
            return new Failure2(outcome);
         default:
            AdUtils.throwOnFailure(result);

            try {
               // Same handling as variant 0, but for the weugc cache directory.
               File directory = new File(context.getCacheDir(), "widget/weugc/" + widgetId);
               if (directory.isDirectory()) {
                  FileHelper.deleteRecursively(directory);
               }
            } catch (CancellationException e) {
               throw e;
            } catch (Exception e) {
               outcome = new ResultFailure(e);
            }

            return new Failure2(outcome);
      }
   }
}
