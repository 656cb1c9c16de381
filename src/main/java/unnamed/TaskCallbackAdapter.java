/*
 * Routes task callbacks onto an executor and a completion handle. onComplete wraps the finished
 * Task in a TaskRunnable and runs it on the executor, with the variant (17 for kind 0, 18
 * otherwise) chosen by the kind byte. Success, error and refresh are passed straight to
 * completionSource. cancel throws UnsupportedOperationException for every kind.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskCallbackAdapter implements StopListener, SuccessListener, ErrorCallback, Refreshable {
   /**
    * Any value other than 0 selects the second TaskRunnable variant.
    */
   public final byte kind;

   public final Executor executor;
   public final TaskListener listener;
   public final TaskHandle completionSource;

   public TaskCallbackAdapter(Executor executor, TaskListener listener, TaskHandle completionSource, byte kind) {
      this.kind = kind;
      this.executor = executor;
      this.listener = listener;
      this.completionSource = completionSource;
   }

   @Override
   public final void onComplete(Task task) {
      Runnable runnable;
      switch (this.kind) {
         case 0:
            runnable = new TaskRunnable(this, task, (byte)17);
            this.executor.execute(runnable);
            break;
         default:
            runnable = new TaskRunnable(this, task, (byte)18);
            this.executor.execute(runnable);
      }
   }

   @Override
   public final void cancel() {
      switch (this.kind) {
         case 0:
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public void refresh() {
      this.completionSource.finish();
   }

   @Override
   public void onSuccess(Object result) {
      this.completionSource.setResult(result);
   }

   @Override
   public void onError(Exception e) {
      this.completionSource.setException(e);
   }
}
