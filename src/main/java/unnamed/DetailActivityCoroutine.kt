/*
 * Runs six different suspend blocks for a detail screen activity from one SuspendLambda class,
 * with the block chosen by kind. create copies the activity and kind into a fresh instance, and
 * for kinds 2 and 4 it also stores the Boolean argument in ready. invoke calls create and then
 * invokeSuspend. Kinds 0, 1, 3 and 5 use ready as a resume marker: the first pass sets it, makes
 * one suspending call and may return COROUTINE_SUSPENDED, and the resumed pass handles result.
 * Kinds 2 and 4 never suspend; they apply the Boolean to the tab view or the banner.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.async

/**
 * The arity of 2 matches invoke's two arguments: a scope or a Boolean, followed by the
 * continuation.
 */
internal class DetailActivityCoroutine(val activity: DetailActivity, completion: Continuation<*>?, val kind: Byte) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  /**
   * Kinds 2 and 4 cast value to Boolean, so passing any other type throws ClassCastException. Any
   * kind outside 0 to 4 builds a kind 5 instance.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    when (this.kind.toInt()) {
      0 -> return DetailActivityCoroutine(this.activity, completion, 0)
      1 -> return DetailActivityCoroutine(this.activity, completion, 1)
      2 -> {
        val coroutine = DetailActivityCoroutine(this.activity, completion, 2)
        coroutine.ready = value as Boolean
        return coroutine
      }
      3 -> return DetailActivityCoroutine(this.activity, completion, 3)
      4 -> {
        val coroutine = DetailActivityCoroutine(this.activity, completion, 4)
        coroutine.ready = value as Boolean
        return coroutine
      }
      else -> return DetailActivityCoroutine(this.activity, completion, 5)
    }
  }

  /**
   * Kinds 2 and 4 drop invokeSuspend's result and return Unit. Their bodies make no suspending
   * call.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (this.kind.toInt()) {
      0 -> return (create(p1 as CoroutineScope2, p2 as Continuation<*>) as DetailActivityCoroutine).invokeSuspend(Unit)
      1 -> return (create(p1 as CoroutineScope2, p2 as Continuation<*>) as DetailActivityCoroutine).invokeSuspend(Unit)
      2 -> {
        val flag = p1 as Boolean
        (create(flag, p2 as Continuation<*>) as DetailActivityCoroutine).invokeSuspend(Unit)
        return Unit
      }
      3 -> return (create(p1 as CoroutineScope2, p2 as Continuation<*>) as DetailActivityCoroutine).invokeSuspend(Unit)
      4 -> {
        val flag = p1 as Boolean
        (create(flag, p2 as Continuation<*>) as DetailActivityCoroutine).invokeSuspend(Unit)
        return Unit
      }
      else -> return (create(p1 as CoroutineScope2, p2 as Continuation<*>) as DetailActivityCoroutine).invokeSuspend(Unit)
    }
  }

  override fun invokeSuspend(result: Any?): Any? {
    var outcome = result
    val suspended: Any? = COROUTINE_SUSPENDED
    when (this.kind.toInt()) {
      0 -> {
        if (this.ready) {
          if (!this.ready) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
          val intent = this.activity.getIntent()
          // runCatching turns a missing or unreadable extra into null, so the code falls back to
          // the start-up view model.
          val area = runCatching {
            ParcelUtils.readParcelable(intent, "EXTRA_REQUEST_AREA", Area::class.java)
          }.getOrNull()
          if (area != null) {
            this.activity.getDetailViewModel().selectArea(area)
            // When the intent already carries an area, the block ends here and never asks the
            // start-up view model.
            return Unit
          }
          val loader = this.activity.getStartUpViewModel()
          // ready is set before the call, so on resume the first branch runs and the area is read
          // from result.
          this.ready = true
          outcome = loader.handleIntentData(this)
          if (outcome === suspended) return suspended
        }
        val event = outcome as Area?
        if (event != null) {
          this.activity.getDetailViewModel().selectArea(event)
        }
        return Unit
      }

      1 -> {
        if (this.ready) {
          if (!this.ready) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
          val composer = this.activity.reviewRequester
          this.ready = true
          if (composer.showNotification(this) === suspended) return suspended
        }
        return Unit
      }

      2 -> {
        val tabView = this.activity.binding.tabView
        tabView.hasLinkArea = this.ready
        // Only the first item flagged current is rebound. Its view holder is the one whose item
        // view has that item as its tag.
        val areaOrNull = tabView.items.firstOrNull { it.current }
        if (areaOrNull != null) {
          val viewHolder = tabView.tabViewHolders.firstOrNull { it.itemView.getTag() == areaOrNull }
          if (viewHolder != null) tabView.bindTab(viewHolder, areaOrNull)
        }
        return Unit
      }

      3 -> {
        if (this.ready) {
          if (!this.ready) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
          val viewModel = this.activity.getDetailViewModel()
          // The deferred runs in the view model's scope, not as a child of this coroutine. await
          // suspends here until it completes.
          val deferred = viewModel.viewModelScope.async { viewModel.isButtonEnabled() }
          this.ready = true
          outcome = deferred.await(this)
          if (outcome === suspended) return suspended
        }
        val enabled = outcome as Boolean
        // 0 is View.VISIBLE and 8 is View.GONE. The back-press listener is attached only while the
        // button is shown.
        this.activity.binding.button.setVisibility(if (enabled) 0 else 8)
        if (enabled) this.activity.binding.button.setOnClickListener { activity.onBackPressed() }
        return Unit
      }

      4 -> {
        val inflatedView = this.activity.binding.banner
        // The Boolean argument alone decides whether the banner view is shown.
        inflatedView.view.setVisibility(if (this.ready) 0 else 8)
        return Unit
      }

      else -> {
        if (this.ready) {
          if (!this.ready) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
          this.ready = true
          // performCreate gets this instance as its continuation, so it resumes here with ready
          // already true.
          if (this.activity.performCreate(this) === suspended) return suspended
        }
        return Unit
      }
    }
  }

  // Resume marker for kinds 0, 1, 3 and 5; the Boolean argument for kinds 2 and 4
  var ready: Boolean = false
}
