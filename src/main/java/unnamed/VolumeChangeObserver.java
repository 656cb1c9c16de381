/*
 * ContentObserver that hands each change notification to a single background thread. Notifications
 * are merged by changePending: onChange queues a RunnableTask for this observer only when no
 * change is already pending. currentVolume starts at -1.0 and is held in an atomic reference. That
 * lets the worker thread and other threads share it.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class VolumeChangeObserver extends ContentObserver {
   public final Handler handler;
   public final Context context;
   public final AudioManager audioManager;
   public final VolumeChangeListener listener;

   public final AtomicReference currentVolume = new AtomicReference<>(Float.valueOf(-1.0F));
   public final AtomicBoolean changePending = new AtomicBoolean(false);
   /**
    * With a single worker thread, queued tasks run one after another.
    */
   public final ExecutorService executor = Executors.newSingleThreadExecutor();

   public VolumeChangeObserver(Handler handler, Context context, VolumeController volumeController, VolumeChangeListener listener) {
      super(handler);
      this.handler = handler;
      this.context = context;
      // The AudioManager is fetched from the context once, at construction.
      this.audioManager = (AudioManager)context.getSystemService("audio");
      this.listener = listener;
   }

   @Override
   public final void onChange(boolean selfChange) {
      // only one pending change is queued at a time
      if (!this.changePending.getAndSet(true)) {
         // Here changePending has just gone from false to true; until it is cleared, further
         // onChange calls submit nothing.
         RunnableTask task = new RunnableTask(this, (byte)21);
         this.executor.submit(task);
      }
   }
}
