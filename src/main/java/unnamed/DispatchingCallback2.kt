/*
 * Routes many one-method callback interfaces through a single object that holds an untyped target
 * and a kind code. Each override casts target to the type that its kind expects and performs one
 * action on it. Methods with several branches switch on kind, and the others assume one target
 * type. Kind and target must be paired correctly when the object is built, because a mismatch only
 * shows up as a ClassCastException when the callback fires.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.Task
import com.mapbox.maps.RenderCallback
import com.mapbox.maps.renderer.MapboxRenderer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity

class DispatchingCallback2(val target: Any, val kind: Byte) : AdListener, ValueTransformer, DatabaseFlusher, DelayedPoster, StopDispatcher, RenderCallback, TaskCompleteListener, SecondaryTaskListener, SharedDataListener, com.adjust.sdk.sig.r0 {

   /**
    * Kind 17 passes target and input to d.a. Any other kind passes them to e2.a with the input
    * cast to Int, so a non-Int input throws there.
    */
   override fun a(input: Any?): Any? {
      return when (this.kind.toInt()) {
         17 -> com.adjust.sdk.sig.d.a(this.target as com.adjust.sdk.sig.d, input)
         else -> com.adjust.sdk.sig.e2.a(this.target as com.adjust.sdk.sig.l2, input as Int)
      }
   }

   override fun flushDatabase(): Any? {
      when (this.kind.toInt()) {
         // Kind 4 runs both statements in one transaction, so the dropped-event rows are cleared
         // and the upload time is stamped together, or neither change commits.
         4 -> {
            val eventStore = (this.target as NetworkManager).eventStore
            val database = eventStore.getDatabase()
            database.beginTransaction()
            try {
               database.compileStatement("DELETE FROM log_event_dropped").execute()
               // The clock's current time is concatenated into the SQL as the new
               // last_metrics_upload_ms value.
               database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime())
                  .execute()
               database.setTransactionSuccessful()
            } finally {
               // If setTransactionSuccessful was not reached, endTransaction in finally rolls the
               // transaction back.
               database.endTransaction()
            }
            return null
         }
         else -> {
            // Other kinds collect every transport context that still has at least one event and
            // then schedule each of them.
            val manager = this.target as BandwidthManager
            val database = manager.eventStore.getDatabase()
            database.beginTransaction()
            val contexts = try {
               // DISTINCT returns each context once, even when it has many events. The arguments
               // array is empty because the query has no placeholders.
               val cursor = database.rawQuery(
                  "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                  arrayOf<String>()
               )
               val list = try {
                  val result = ArrayList<BackendContext>()
                  while (cursor.moveToNext()) {
                     val builder = BackendContext.builder()
                     builder.setBackendName(cursor.getString(1))
                     builder.priority = PriorityMapper.toPriority(cursor.getInt(2))
                     val extras = cursor.getString(3)
                     // Extras are stored as Base64 text, and flag 0 is Base64.DEFAULT. A null
                     // column leaves extras null.
                     builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                     result.add(builder.build())
                  }
                  result
               } finally {
                  // The cursor is closed before the transaction ends, even when building a context
                  // throws.
                  cursor.close()
               }
               database.setTransactionSuccessful()
               list
            } finally {
               database.endTransaction()
            }
            // Scheduling starts only after the read transaction has ended.
            for (context in contexts) {
               manager.scheduler.schedule(context, 1, false)
            }
            return null
         }
      }
   }

   override fun handleString(string: String?) {
      // Every branch opens the string as a URL with the target's context. A null string is
      // ignored, and a null context throws at the !! check.
      when (this.kind.toInt()) {
         0 -> {
            val controller = this.target as InfoSheetController
            if (string != null) {
               ToastUtil.openUrl(controller.context!!, string)
            }
         }
         1 -> {
            val controller = this.target as InfoSheetController
            if (string != null) {
               ToastUtil.openUrl(controller.context!!, string)
            }
         }
         2 -> {
            val controller = this.target as NoticeSheetController
            if (string != null) {
               ToastUtil.openUrl(controller.context!!, string)
            }
         }
         else -> {
            val client = this.target as RetrofitClient
            if (string != null) {
               ToastUtil.openUrl(client.context!!, string)
            }
         }
      }
   }

   override fun dispatchStop() {
      (this.target as TaskScheduler).events.dispatch(StopEvent)
   }

   override fun postDelayed(delayTimeMs: Long, target: SeiBuffer) {
      SeiUtil.consume(delayTimeMs, target, (this.target as SeiOutputHolder).outputs)
   }

   @Suppress("UNCHECKED_CAST")
   override fun onFragmentResult(result: Bundle, requestKey: String) {
      // Kinds 3 and 5 run the stored lambda only when KEY_RESULT is true. A missing key counts as
      // false.
      when (this.kind.toInt()) {
         3 -> {
            val onConfirm = this.target as () -> Unit
            if (result.getBoolean("KEY_RESULT", false)) {
               onConfirm()
            }
         }
         5 -> {
            val onConfirm = this.target as () -> Unit
            if (result.getBoolean("KEY_RESULT", false)) {
               onConfirm()
            }
         }
         else -> {
            // Other kinds map KEY_REQUEST_FROM to a ResultOrigin by enum name. A missing key is
            // ignored. A name that matches no constant is also ignored, because runCatching
            // catches the exception from valueOf.
            val onRequest = this.target as (ResultOrigin) -> Unit
            val from = result.getString("KEY_REQUEST_FROM")
            if (from != null) {
               val origin = runCatching { ResultOrigin.valueOf(from) }.getOrNull()
               if (origin != null) {
                  onRequest(origin)
               }
            }
         }
      }
   }

   /**
    * Counts the latch down once per completed task, whether or not the task succeeded.
    */
   override fun onComplete2(task: Task<*>): Any? {
      (this.target as CountDownLatch).countDown()
      return null
   }

   override fun onComplete(task: Task<*>) {
      when (this.kind.toInt()) {
         9 -> IntentHelper.complete(this.target as Intent)
         // Kind 12 completes the completion source with null. Other kinds cancel the future
         // without interrupting it if it is already running.
         12 -> (this.target as WorkSpecKeyTypeConverters).completionSource.complete(null)
         else -> (this.target as ScheduledFuture<*>).cancel(false)
      }
   }

   override fun run() {
      (this.target as MapboxRenderer).render()
   }

   /**
    * Left, right and bottom insets become container padding and spacer sizes, and the top inset
    * becomes app bar padding. The insets are returned unchanged.
    */
   override fun onApplyWindowInsets(view: View, insets: WindowInsets2): WindowInsets2 {
      val activity = this.target as WidgetSetupActivity
      val systemInsets = insets.impl.getInsets(519)
      val bottom = systemInsets.bottom
      val right = systemInsets.right
      val left = systemInsets.left
      // Top padding is set to 0 because the top inset goes to the app bar instead.
      activity.binding.container.setPadding(left, 0, right, bottom)
      val bottomSpace = activity.binding.bottomSpace
      val bottomParams = bottomSpace.layoutParams as ViewGroup.LayoutParams
      bottomParams.height = bottom
      // The params are assigned back so that the view requests a layout with the new height.
      bottomSpace.layoutParams = bottomParams
      val leftSpace = activity.binding.leftSpace
      val leftParams = leftSpace.layoutParams as ViewGroup.LayoutParams
      leftParams.width = left
      leftSpace.layoutParams = leftParams
      val rightSpace = activity.binding.rightSpace
      val rightParams = rightSpace.layoutParams as ViewGroup.LayoutParams
      rightParams.width = right
      rightSpace.layoutParams = rightParams
      val appBar = activity.binding.appBar
      // Only the app bar's top padding changes. Its existing left, right and bottom padding is
      // kept.
      appBar.setPadding(appBar.paddingLeft, systemInsets.top, appBar.paddingRight, appBar.paddingBottom)
      return insets
   }
}
