/*
 * Runs one of many small deferred jobs. The kind byte set at construction picks the switch branch
 * that run() executes, and payload is the object that branch casts and works on. Jobs include
 * semantics and content-capture passes, a spring animation frame step, a countdown gate, browser
 * page loading, a JSON POST request and several run-once flags. The payload's runtime type must
 * match its kind, or the cast fails. Every throwable raised in run(), checked ones included, is
 * rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import jp.co.weltalin.android.weather.ui.browser.BrowserActivity;

public final class TaskDispatcher implements Runnable {
   /**
    * Selects the branch run() executes. Values 0 to 28 have their own cases, and any other value
    * falls to the default branch, which treats payload as an SslErrorState.
    */
   public final byte kind;
   /**
    * The object the chosen branch casts and acts on. Its runtime type must fit kind, or run()
    * throws a ClassCastException.
    */
   public final Object payload;

   /**
    * Only message is stored. Kind 26 makes run() deliver it and then wake its waiters.
    */
   public TaskDispatcher(PlayerHandler handler, MessageSender message) {
      this.kind = 26;
      this.payload = message;
   }

   /**
    * Only holder is stored, under kind 16, which makes run() query the holder's wrapped supplier.
    */
   public TaskDispatcher(ComponentHolder holder, String tag, ComponentOptions options) {
      this.kind = 16;
      this.payload = holder;
   }

   /**
    * Pairs any payload with any kind, so the caller must keep the two consistent.
    */
   public TaskDispatcher(Object payload, byte kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void run() {
      try {
         byte kind = this.kind;
         Object payload = this.payload;
         switch (kind) {
            case 0:
               ((StartableTask) payload).start();
               break;
            case 1: {
               DetailViewHolder viewHolder = (DetailViewHolder) payload;
               CardListAdapter adapter = viewHolder.adapter;
               // Raises the visible item limit by 10 before refreshing; a limit of 20 becomes 30.
               // loading is cleared only after the refresh returns.
               adapter.visibleLimit = adapter.visibleLimit + 10;
               adapter.refreshVisibleItems();
               viewHolder.loading = false;
               break;
            }
            case 2: {
               SemanticsUpdater updater = (SemanticsUpdater) payload;
               // The tree is remeasured before the semantics check runs. Each step has its own
               // trace section, closed in finally, so the sections stay balanced if a step throws.
               Trace.beginSection("Compose:semantics:measureAndLayout");

               try {
                  updater.owner.remeasure(true);
               } finally {
                  Trace.endSection();
               }

               Trace.beginSection("Compose:semantics:checkForSemanticsChanges");

               try {
                  updater.checkForSemanticsChanges();
               } finally {
                  Trace.endSection();
               }

               // checkPending is reset only after both steps finish. If either step throws, it
               // stays set.
               updater.checkPending = false;
               break;
            }
            case 3: {
               ContentCaptureTracker tracker = (ContentCaptureTracker) payload;
               // An inactive tracker does nothing, and its scheduled flag is left as it was.
               if (tracker.isActive()) {
                  Trace.beginSection("ContentCapture:changeChecker");

                  try {
                     tracker.owner.remeasure(true);
                     IntKeySet set = tracker.set;
                     int[] keys = set.keys;
                     long[] metadata = set.metadata;
                     // lastGroup is the second-to-last metadata index, so the final word is never
                     // scanned as a group. With fewer than two words, the scan is skipped.
                     int lastGroup = metadata.length - 2;
                     if (lastGroup >= 0) {
                        int group = 0;

                        while (true) {
                           long slots = metadata[group];
                           // Only groups holding at least one occupied slot are scanned.
                           if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                              // Gives 8 slots for each group before lastGroup and 7 for lastGroup
                              // itself. For group 2 with lastGroup 5, ~(-3) is 2 and 2 >>> 31 is
                              // 0, so the count is 8. At group 5 the difference is 0, ~0 is -1 and
                              // -1 >>> 31 is 1, so the count is 7.
                              int slotCount = 8 - (~(group - lastGroup) >>> 31);

                              for (int slot = 0; slot < slotCount; slot++) {
                                 // A slot counts when the low byte of its metadata is below 128.
                                 // Its key sits at index group * 8 + slot.
                                 if ((0xffL & slots) < 128L) {
                                    int id = keys[(group << 3) + slot];
                                    // Any key missing from the current filter is reported as a
                                    // disappear event for this session. A marker is offered to the
                                    // event queue for each such event.
                                    if (!tracker.filter().contains(id)) {
                                       tracker.pendingEvents
                                          .add(new CaptureEvent(id, tracker.sessionId, EventType.VIEW_DISAPPEAR, null));
                                       tracker.eventQueue.offer(UnitMarker.INSTANCE);
                                    }
                                 }

                                 slots >>= 8;
                              }

                              // A count below 8 means lastGroup was just scanned, so the loop
                              // ends.
                              if (slotCount != 8) {
                                 break;
                              }
                           }

                           if (group == lastGroup) {
                              break;
                           }

                           group++;
                        }
                     }

                     // sendAppearEvents reads tracker.snapshot before replaceSnapshot sets the
                     // snapshot from the current filter. The tracker is cleared and scheduled
                     // reset only after the whole pass.
                     Trace.beginSection("ContentCapture:sendAppearEvents");

                     try {
                        tracker.sendAppearEvents(tracker.owner.getSemanticsOwner().rootNode(), tracker.snapshot);
                     } finally {
                        Trace.endSection();
                     }

                     tracker.replaceSnapshot(tracker.filter());
                     tracker.clear();
                     tracker.scheduled = false;
                  } finally {
                     Trace.endSection();
                  }
               }
               break;
            }
            case 4: {
               // The callback list and start times come from the scheduler reached through the
               // payload's frame wrapper. The duration scale, and the removal of finished
               // animators, go through AnimationScheduler.getInstance().
               AnimationScheduler scheduler = (AnimationScheduler) ((AnimationScheduler) payload).frameWrapper.scheduler;
               long frameTime = SystemClock.uptimeMillis();
               ArrayList callbacks = scheduler.callbacks;
               long now = SystemClock.uptimeMillis();

               for (int i = 0; i < callbacks.size(); i++) {
                  SpringAnimator animator = (SpringAnimator) callbacks.get(i);
                  if (animator != null) {
                     TimeMap startTimes = scheduler.startTimes;
                     Long startTime = (Long) startTimes.get(animator);
                     // An animator whose delayed start time is still at or after now is skipped
                     // this frame. Once that time has passed, its entry is removed so later frames
                     // skip the check.
                     if (startTime != null) {
                        if (startTime >= now) {
                           continue;
                        }

                        startTimes.remove(animator);
                     }

                     long lastFrameTime = animator.lastFrameTime;
                     // A zero lastFrameTime marks the first frame. The animator only records the
                     // time and reports its current value, without stepping the spring.
                     if (lastFrameTime == 0L) {
                        animator.lastFrameTime = frameTime;
                        animator.setValue(animator.value);
                     } else {
                        animator.lastFrameTime = frameTime;
                        float durationScale = AnimationScheduler.getInstance().durationScale;
                        // Elapsed time is divided by the duration scale: 16 ms at scale 0.5 gives
                        // 32 ms of animation time. A scale of 0 turns the step into
                        // Integer.MAX_VALUE ms.
                        long deltaTime = durationScale == 0.0F ? Integer.MAX_VALUE : (long) ((frameTime - lastFrameTime) / durationScale);
                        boolean pendingReset = animator.pendingReset;
                        float pendingFinalPosition = animator.pendingFinalPosition;
                        boolean finished;
                        // A pending reset jumps straight to the final position, applying a waiting
                        // new one first. It then zeroes velocity and counts the animation as
                        // finished.
                        if (pendingReset) {
                           // Float.MAX_VALUE in pendingFinalPosition means no new final position
                           // is waiting.
                           if (pendingFinalPosition != Float.MAX_VALUE) {
                              animator.spring.finalPosition = pendingFinalPosition;
                              animator.pendingFinalPosition = Float.MAX_VALUE;
                           }

                           animator.value = (float) animator.spring.finalPosition;
                           animator.velocity = 0.0F;
                           animator.pendingReset = false;
                           finished = true;
                        } else {
                           SpringPhysics spring = animator.spring;
                           float value = animator.value;
                           float velocity = animator.velocity;
                           float position;
                           if (pendingFinalPosition != Float.MAX_VALUE) {
                              // A new final position is applied halfway through this frame.
                              long halfDelta = deltaTime / 2L;
                              // The first half steps toward the old final position, and the second
                              // half steps from that state toward the new one. With deltaTime 17,
                              // each half is 8 ms, so integer division drops one millisecond.
                              VelocityVector firstHalf = spring.computeState(value, velocity, halfDelta);
                              SpringPhysics updatedSpring = animator.spring;
                              updatedSpring.finalPosition = animator.pendingFinalPosition;
                              animator.pendingFinalPosition = Float.MAX_VALUE;
                              VelocityVector secondHalf = updatedSpring.computeState(firstHalf.position, firstHalf.velocity, halfDelta);
                              position = secondHalf.position;
                              animator.value = position;
                              animator.velocity = secondHalf.velocity;
                           } else {
                              VelocityVector state = spring.computeState(value, velocity, deltaTime);
                              position = state.position;
                              animator.value = position;
                              animator.velocity = state.velocity;
                           }

                           // The stepped value is clamped into the range minValue to maxValue
                           // before the end test.
                           float clamped = animator.value = Math.min(animator.value = Math.max(position, animator.minValue), animator.maxValue);
                           float currentVelocity = animator.velocity;
                           SpringPhysics currentSpring = animator.spring;
                           // The animation ends only when both the speed and the distance to the
                           // final position are below their thresholds. It then snaps to the final
                           // position with zero velocity.
                           if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold)
                              || !(Math.abs(clamped - (float) currentSpring.finalPosition) < currentSpring.displacementThreshold)) {
                              finished = false;
                           } else {
                              animator.value = (float) animator.spring.finalPosition;
                              animator.velocity = 0.0F;
                              finished = true;
                           }
                        }

                        // The value is clamped again before it is reported, so a snapped final
                        // position outside the range is also brought within it.
                        animator.setValue(animator.value = Math.max(animator.value = Math.min(animator.value, animator.maxValue), animator.minValue));
                        if (finished) {
                           ArrayList endListeners = animator.endListeners;
                           animator.started = false;
                           AnimationScheduler instance = AnimationScheduler.getInstance();
                           instance.startTimes.remove(animator);
                           ArrayList instanceCallbacks = instance.callbacks;
                           // A finished animator's callback slot is set to null rather than
                           // removed, so the indices used by the running loop stay valid.
                           // needsCleanup asks for compaction afterwards.
                           int index = instanceCallbacks.indexOf(animator);
                           if (index >= 0) {
                              instanceCallbacks.set(index, null);
                              instance.needsCleanup = true;
                           }

                           animator.lastFrameTime = 0L;
                           animator.active = false;

                           for (int j = 0; j < endListeners.size(); j++) {
                              if (endListeners.get(j) != null) {
                                 AnimationEndListener listener = (AnimationEndListener) endListeners.get(j);
                                 float endValue = animator.value;
                                 if (endValue < 1.0F) {
                                    throw null;
                                 }

                                 throw null;
                              }
                           }

                           // Null end-listener entries are removed from the back, so each removal
                           // leaves unchecked indices unchanged.
                           for (int j = endListeners.size() - 1; j >= 0; j--) {
                              if (endListeners.get(j) == null) {
                                 endListeners.remove(j);
                              }
                           }
                        }
                     }
                  }
               }

               // Nulled callback slots are compacted only after the whole frame has run, again
               // scanning from the end.
               if (scheduler.needsCleanup) {
                  for (int i = callbacks.size() - 1; i >= 0; i--) {
                     if (callbacks.get(i) == null) {
                        callbacks.remove(i);
                     }
                  }

                  // When no callbacks remain on API 33 or newer, the duration scale listener is
                  // unregistered from ValueAnimator and its holder is cleared.
                  if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                     BaseSeekBar scaleHolder = scheduler.scaleHolder;
                     ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) scaleHolder.value);
                     scaleHolder.value = null;
                  }

                  scheduler.needsCleanup = false;
               }

               // A new frame callback is posted on the Choreographer only while callbacks remain,
               // so the frame loop stops once the list empties.
               if (callbacks.size() > 0) {
                  BaseSeekBar frameHolder = scheduler.frameHolder;
                  TaskDispatcher frameCallback = scheduler.frameCallback;
                  ((Choreographer) frameHolder.value).postFrameCallback(new FrameDispatch(frameCallback));
               }
               break;
            }
            case 5: {
               CountdownGate gate = (CountdownGate) payload;
               Object lock = gate.lock;
               // The count changes only under the gate's lock, and a cancelled gate ignores ticks.
               synchronized (lock) {
                  if (!gate.cancelled) {
                     long remaining = gate.remaining - 1L;
                     gate.remaining = remaining;
                     // Reaching exactly zero completes the gate. Going below zero records an
                     // IllegalStateException as the gate's failure instead; for example, a second
                     // tick after 1 has already become 0.
                     if (remaining <= 0L) {
                        if (remaining < 0L) {
                           IllegalStateException failure = new IllegalStateException();
                           synchronized (gate.lock) {
                              gate.failure = failure;
                           }
                        } else {
                           gate.complete();
                        }
                     }
                  }
               }
               break;
            }
            case 6: {
               AudioSpatializerHolder spatializerHolder = (AudioSpatializerHolder) payload;
               ((Context) spatializerHolder.owner).unregisterReceiver((AudioNoisyReceiver) spatializerHolder.state);
               break;
            }
            case 7: {
               AudioNoisyReceiver receiver = (AudioNoisyReceiver) payload;
               // The noisy handler's enabled flag decides whether the audio owner's focus is
               // updated at all.
               if (receiver.noisyHandler.enabled) {
                  receiver.audioState.owner.updateFocus(3, false);
               }
               break;
            }
            case 8: {
               OneShotCallback callback = (OneShotCallback) payload;
               // done is set before invoking, so repeated runs do not fire the callback again. The
               // callback receives a null argument.
               if (!callback.done) {
                  callback.done = true;
                  callback.invoke(null);
               }
               break;
            }
            case 9:
               ((WebViewHolder) payload).webView.resumeTimers();
               break;
            case 10: {
               BrowserActivity activity = (BrowserActivity) payload;
               Map headers = BrowserActivity.extraHeaders;
               // A finishing or destroyed activity is left alone. Otherwise the timestamp is reset
               // and a new WebView is created before loading.
               if (!activity.isFinishing() && !activity.isDestroyed()) {
                  activity.lastTimestamp = 0L;
                  activity.createWebView();
                  ContextUtils helper = activity.getHelper();
                  if (helper != null) {
                     helper.refresh();
                  }

                  Uri data = activity.getIntent().getData();
                  String url;
                  // A fixed default page is used when the intent carries no data.
                  if (data == null || (url = data.toString()) == null) {
                     url = "https://weather.example/view/android/zenkoku/";
                  }

                  // The WebView loads the URL with the shared extra headers only when
                  // handleWeatherUrl returns false and a WebView exists.
                  if (!activity.handleWeatherUrl(url)) {
                     WebView webView = activity.webView;
                     if (webView != null) {
                        webView.loadUrl(url, headers);
                     }
                  }
               }
               break;
            }
            case 11:
               ((CarouselLayoutManager) payload).t0();
               break;
            case 12:
               ((AnimationController) payload).setRunning(true);
               break;
            case 13: {
               RequestData request = (RequestData) payload;
               // Sends request.body as a JSON POST to request.url. An empty URL skips the whole
               // request.
               HashMap headers = new HashMap();
               headers.put("Content-Type", "application/json");
               String url = request.url;
               String body = request.body;
               if (!StringChecks.isEmpty(url)) {
                  URL target;
                  // A malformed URL, or a failure opening the connection, ends the job without
                  // sending anything.
                  try {
                     target = new URL(url);
                  } catch (MalformedURLException e) {
                     headers.toString();
                     e.toString();
                     return;
                  }

                  HttpURLConnection connection;
                  try {
                     // HTTPS and plain HTTP connections are both wrapped by
                     // FirebasePerfUrlConnection.instrument; only the cast differs.
                     if (URLUtil.isHttpsUrl(url)) {
                        connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(target.openConnection());
                     } else {
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(target.openConnection());
                     }
                  } catch (IOException e) {
                     e.toString();
                     return;
                  }

                  "Request URL : ".concat(url);
                  for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                     connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                     Object key = entry.getKey();
                     Object value = entry.getValue();
                     Objects.toString(key);
                     Objects.toString(value);
                  }

                  connection.setRequestMethod("POST");
                  connection.setDoOutput(true);
                  // The connect and read timeouts are 20000 ms each, that is 20 seconds.
                  connection.setConnectTimeout(20000);
                  connection.setReadTimeout(20000);

                  // A failure while writing the body is logged, and the request still goes on to
                  // connect.
                  try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream())) {
                     writer.write(body);
                     writer.flush();
                     writer.close();
                  } catch (IOException e) {
                     DebugLog.log("Failed to set request body");
                  }

                  // Each later step catches its own IOException, so a failed connect still
                  // attempts the response reads, and disconnect is reached after I/O failures.
                  try {
                     connection.connect();
                  } catch (IOException e) {
                     e.toString();
                  }

                  try {
                     // Reading the response code and message makes the request complete. Their
                     // values are discarded.
                     connection.getResponseCode();
                  } catch (IOException e) {
                     e.toString();
                  }

                  try {
                     connection.getResponseMessage();
                  } catch (IOException e) {
                     e.toString();
                  }

                  connection.disconnect();
               }
               break;
            }
            case 14: {
               PendingRunnable pending = (PendingRunnable) payload;
               Runnable task = pending.task;
               // The task runs once, and clearing it afterwards makes later runs do nothing. If
               // the task throws, it stays set.
               if (task != null) {
                  task.run();
                  pending.task = null;
               }
               break;
            }
            case 15:
               ListUpdater.flush((ListUpdater) payload);
               break;
            case 16:
               if (((Supplier2) ((ComponentHolder) payload).wrapper.supplier).get() != null) {
                  ThrowHelpers.throwClassCast();
               }
               break;
            case 17:
               CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$5hlDM94MjJzc7w2nd16ozsS7vqI((CredentialProviderCreatePublicKeyCredentialController) payload);
               break;
            case 18: {
               HourlyForecastViewHolder forecastHolder = (HourlyForecastViewHolder) payload;

               try {
                  // Any throwable from toggling the expander is ignored.
                  forecastHolder.expander.toggleExpanded();
               } catch (Throwable ignored) {
               }
               break;
            }
            case 19:
               ((LottieAnimationView) payload).f();
               break;
            case 20: {
               SyncController syncController = (SyncController) payload;
               syncController.dispatch(syncController.getState(), 1028, new ChartColor((byte) 11));
               syncController.notifier.flush();
               break;
            }
            case 21: {
               RefreshTimer timer = (RefreshTimer) payload;
               // After at least 300000 ms, which is five minutes, the owning page is marked for
               // refresh and the counter restarts from zero.
               if (timer.elapsedMillis >= 300000L) {
                  ((PageState) timer.ownerHolder.owner).pendingRefresh = true;
                  timer.elapsedMillis = 0L;
               }
               break;
            }
            case 22: {
               ReloadController reloadController = (ReloadController) payload;
               reloadController.notifier.flush();
               break;
            }
            case 23: {
               SharedDataConnector connector = (SharedDataConnector) payload;
               // The connecting flag limits release to the first of repeated runs.
               if (!connector.connecting) {
                  connector.connecting = true;
                  connector.release();
               }
               break;
            }
            case 24: {
               PopupHolder popupHolder = (PopupHolder) payload;
               // lastShowing still holds the previous visibility while updateState runs, and is
               // overwritten only afterwards.
               boolean showing = popupHolder.popup.isPopupShowing();
               popupHolder.updateState(showing);
               popupHolder.lastShowing = showing;
               break;
            }
            case 25: {
               MapView2 view = (MapView2) payload;
               AudioSessionHolder audioHolder = view.holder;
               Context context = view.context;
               String tag = TimeUtil.TAG;
               // A fresh audio session id is generated, stored in the holder, and handed to the
               // deferred call.
               Integer sessionId = (Integer) (audioHolder.sessionId = SystemServices.getAudioManager(context).generateAudioSessionId());
               DeferredCall call = new DeferredCall(audioHolder, sessionId, (byte) 0);
               MessageQueueHolder queue = (MessageQueueHolder) audioHolder.queue;
               // The call is posted only while the thread of the queue handler's looper is alive.
               if (queue.handler.getLooper().getThread().isAlive()) {
                  queue.post(call);
               }
               break;
            }
            case 26: {
               MessageSender message = (MessageSender) payload;

               try {
                  synchronized (message) {
                  }

                  try {
                     // Waiters are notified in finally, so they are released even when delivery
                     // throws.
                     message.target.deliver(message.type, message.payload);
                  } finally {
                     message.notifyWaiters(true);
                  }
               } catch (Throwable error) {
                  // A RemoteFailure is logged as a warning and handed to
                  // ComponentDispatcher.rethrowRuntime. Any other throwable propagates.
                  if (error instanceof RemoteFailure) {
                     RemoteFailure failure = (RemoteFailure) error;
                     AppUtils.logWarningWithCause("Unexpected error delivering message on external thread.", failure);
                     ComponentDispatcher.rethrowRuntime(failure);
                     break;
                  }

                  throw error;
               }
               break;
            }
            case 27:
               ((GestureHandler) payload).reset();
               break;
            case 28: {
               SharedTokenFetcher fetcher = (SharedTokenFetcher) payload;
               // The finished flag makes complete(null) run only on the first of repeated runs.
               if (!fetcher.finished) {
                  fetcher.finished = true;
                  fetcher.complete(null);
               }
               break;
            }
            // Every kind without its own case lands here, and its payload must be an
            // SslErrorState.
            default:
               ((SslErrorState) payload).update(false);
         }
      } catch (Throwable thrown) {
         // Checked exceptions thrown by a branch leave run() unchanged, even though Runnable.run
         // declares none.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
