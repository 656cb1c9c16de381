/*
 * Watches activity lifecycle events and, for pause, resume, start and stop, launches a coroutine
 * through eb5.m on a scope built from the dispatcher. Each coroutine receives this observer and
 * the activity. A byte selector tells the events apart: RefreshAllCoroutine gets 0 for pause, 1
 * for start and 2 for stop, and ActionCoroutine gets 3 for resume. Create, destroy and save-state
 * events do nothing. All state is fixed in the constructor: four empty callback lists, shared
 * defaults for the scope, tagged holder and dispatcher, a fresh counter, and an ActionTask.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
  /**
   * Each of the four lists starts empty. No code shown here adds entries to them.
   */
  public final List createdCallbacks;
  public final List resumedCallbacks;
  public final List startedCallbacks;
  public final List stoppedCallbacks;
  public final ActionTask task;
  public final ScopeHolder scope;
  public final TaggedHolder2 tagged;
  /**
   * This counter's count decides whether a stop event launches anything.
   */
  public final ActivityCounter config;
  public final oy1 dispatcher;

  public ActivityLifecycleObserver() {
    ArrayList createdArrayList = new ArrayList<Object>();
    ArrayList resumedArrayList = new ArrayList<Object>();
    ArrayList startedArrayList = new ArrayList<Object>();
    ArrayList stoppedArrayList = new ArrayList<Object>();
    ScopeHolder scope = ScopeHolders.DEFAULT;
    TaggedHolder2 tagged = DurationUnits.unit;
    ActivityCounter config = new ActivityCounter();
    WorkerDispatcher dispatcher = Defaults5.DEFAULT_OPTIONS;

    this.createdCallbacks = createdArrayList;
    this.resumedCallbacks = resumedArrayList;
    this.startedCallbacks = startedArrayList;
    this.stoppedCallbacks = stoppedArrayList;
    this.scope = scope;
    this.tagged = tagged;
    this.config = config;
    this.dispatcher = dispatcher;

    CompletionFlag completionFlag = new CompletionFlag();
    // The task is built only after every field is assigned, because it is handed this observer. It
    // also gets a new completion flag and selector 16.
    this.task = new ActionTask(completionFlag, this, (byte) 16);
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    // The scope is rebuilt from the dispatcher on every event, not cached.
    var scope = MessageUtils.scopeOf(this.dispatcher);
    eb5.m(scope, null, null, new RefreshAllCoroutine(this, activity, null, (byte) 0), 3);
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    var scope = MessageUtils.scopeOf(this.dispatcher);
    eb5.m(scope, null, null, new ActionCoroutine(this, activity, null, (byte) 3), 3);
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    var scope = MessageUtils.scopeOf(this.dispatcher);
    eb5.m(scope, null, null, new RefreshAllCoroutine(this, activity, null, (byte) 1), 3);
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    // When the counter's count is zero, a stop launches no coroutine. Any nonzero count lets the
    // selector-2 refresh run.
    if (this.config.count == 0) {
      return;
    }
    var scope = MessageUtils.scopeOf(this.dispatcher);
    eb5.m(scope, null, null, new RefreshAllCoroutine(this, activity, null, (byte) 2), 3);
  }
}
