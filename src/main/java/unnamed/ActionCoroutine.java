/*
 * Coroutine body whose variant byte picks one of four jobs. Variant 0 starts three
 * forecast-related child coroutines on a detail screen. Variant 1 submits a new list to an adapter
 * while keeping the scroll position. Variant 2 picks the forecast entry that matches an area code.
 * Variant 3 resets an observer's session id and launches each registered callback. create copies
 * firstArg, secondArg and the variant into a fresh instance and stores the scope argument in its
 * mutable scope field; invoke then runs invokeSuspend on that copy with Unit. Only variant 2 gives
 * back a computed value, a ForecastResult; the others return Unit.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class ActionCoroutine extends SuspendLambdaBase implements BuilderFactory {
   /**
    * Assigned only by create, never by the constructor. Holds invoke's first argument: a coroutine
    * scope in variants 0 and 3, the new item list in variant 1, and the ForecastResponse in
    * variant 2.
    */
   public Object scope;
   /**
    * Every switch sends values other than 0, 1 and 2 to its default branch, so any such value
    * behaves as variant 3; create then stores it as 3.
    */
   public final byte variant;
   public final Object firstArg;
   public final Object secondArg;

   public ActionCoroutine(Object firstArg, Object secondArg, Continuation continuation, byte variant) {
      super(2, continuation);
      this.variant = variant;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      byte variant = this.variant;
      Object secondArg = this.secondArg;
      Object firstArg = this.firstArg;
      ActionCoroutine coroutine;
      switch (variant) {
         case 0:
            coroutine = new ActionCoroutine((ActivityDetailBinding)firstArg, (ChannelHolder)secondArg, continuation, (byte)0);
            coroutine.scope = scope;
            break;
         case 1:
            coroutine = new ActionCoroutine((OneAreaFragment)firstArg, (ListProvider)secondArg, continuation, (byte)1);
            coroutine.scope = scope;
            break;
         case 2:
            coroutine = new ActionCoroutine((TopicSubscriptionManager)firstArg, (String)secondArg, continuation, (byte)2);
            coroutine.scope = scope;
            break;
         default:
            coroutine = new ActionCoroutine((ActivityLifecycleObserver)firstArg, (Activity)secondArg, continuation, (byte)3);
            coroutine.scope = scope;
            break;
      }

      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      switch (variant) {
         case 0:
            CoroutineScope2 coroutineScope = (CoroutineScope2)scope;
            Continuation detailContinuation = (Continuation)continuation;
            ((ActionCoroutine)this.create(coroutineScope, detailContinuation)).invokeSuspend(unit);
            return unit;
         case 1:
            List items = (List)scope;
            Continuation listContinuation = (Continuation)continuation;
            ((ActionCoroutine)this.create(items, listContinuation)).invokeSuspend(unit);
            return unit;
         case 2:
            ForecastResponse response = (ForecastResponse)scope;
            Continuation forecastContinuation = (Continuation)continuation;
            return ((ActionCoroutine)this.create(response, forecastContinuation)).invokeSuspend(unit);
         default:
            CoroutineScope2 activityScope = (CoroutineScope2)scope;
            Continuation activityContinuation = (Continuation)continuation;
            ((ActionCoroutine)this.create(activityScope, activityContinuation)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte variant = this.variant;
      LinearLayoutManager linearManager = null;
      Object found = null;
      Unit unit = Unit.INSTANCE;
      switch (variant) {
         case 0:
            AdUtils.throwOnFailure(result);
            CoroutineScope2 coroutineScope = (CoroutineScope2)this.scope;
            ActivityDetailBinding binding = (ActivityDetailBinding)this.firstArg;
            SuspendStep step = (SuspendStep)binding.detailStep;
            ChannelHolder channelHolder = (ChannelHolder)this.secondArg;
            // All three children share the same step and channelHolder and run on the same scope.
            // The null arguments and mask 3 leave launch's context and start mode at their
            // defaults.
            BuildersKt.launch$default(coroutineScope, null, null, new ForecastFlowRunner(step, channelHolder, binding, null), 3);
            BuildersKt.launch$default(coroutineScope, null, null, new ForecastFlowRunner(binding, step, channelHolder, null), 3);
            BuildersKt.launch$default(coroutineScope, null, null, new StepChannelCoroutine(step, channelHolder, null, (byte)5), 3);
            break;
         case 1:
            ListProvider adapter = (ListProvider)this.secondArg;
            List items = (List)this.scope;
            AdUtils.throwOnFailure(result);
            OneAreaFragment fragment = (OneAreaFragment)this.firstArg;
            ServiceLocatorProvider companion = OneAreaFragment.Companion;
            // Only a LinearLayoutManager supplies a first position (through S0). Any other
            // manager, or none, leaves found null, so firstPosition becomes 0.
            RecyclerLayoutManager layoutManager = fragment.getBinding6().recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
               linearManager = (LinearLayoutManager)layoutManager;
               found = linearManager;
            }

            int firstPosition;
            if (found != null) {
               firstPosition = linearManager.S0();
            } else {
               firstPosition = 0;
            }

            int itemCount = adapter.getItemCount();
            // The keeper captures the first position and item count from before the new list is
            // applied and is passed to submitList together with the list.
            ScrollPositionKeeper keeper = new ScrollPositionKeeper(firstPosition, itemCount, fragment);
            adapter.submitList(items, keeper);
            break;
         case 2:
            ForecastResponse response = (ForecastResponse)this.scope;
            AdUtils.throwOnFailure(result);
            String code = (String)this.secondArg;
            // These getClass calls act as null checks: a null response or a null code throws
            // NullPointerException before any filtering starts.
            response.getClass();
            code.getClass();
            Iterable entries = response.entries;
            ForecastResult forecastResult;
            // A null entries list gives ForecastResult.EMPTY without looking at the code.
            if (entries == null) {
               forecastResult = ForecastResult.EMPTY;
            } else {
               // keep entries whose range (values divided by 100) covers 113800
               List matching = new ArrayList();

               entryLoop:
               for (Object entry : entries) {
                  ForecastRange range = ((ForecastEntry)entry).range;
                  // An entry with no range is always kept. The bounds are inclusive after integer
                  // division by 100: minValue 11380050 gives 113800 and is kept, while 11380100
                  // gives 113801 and is skipped. maxValue 11379999 gives 113799, which is below
                  // 113800, so that entry is skipped. A non-empty values list keeps the entry only
                  // when some value divided by 100 equals 113800; a null or empty list adds no
                  // condition.
                  if (range != null) {
                     List values = range.values;
                     Integer minValue = range.minValue;
                     if (minValue != null && 113800 < minValue.intValue() / 100) {
                        continue;
                     }

                     Integer maxValue = range.maxValue;
                     if (maxValue != null && 113800 > maxValue.intValue() / 100) {
                        continue;
                     }

                     if (values != null && !values.isEmpty()) {
                        if (values.isEmpty()) {
                           continue;
                        }

                        Iterator valueIterator = values.iterator();
                        do {
                           if (!valueIterator.hasNext()) {
                              continue entryLoop;
                           }
                        } while (((Number)valueIterator.next()).intValue() / 100 != 113800);
                     }
                  }

                  // Entries stay in the response's order, so each later search takes the first
                  // qualifying entry in that order.
                  matching.add(entry);
               }

               ForecastEntry selected;
               // An invalid code can match only the "*" wildcard entry. If there is none, found is
               // still null from its initial value, so selected is null and the result is EMPTY.
               if (!CoreUtils.isValidPrefectureCode(code)) {
                  for (Object entry : matching) {
                     if (((ForecastEntry)entry).areaCodes.contains("*")) {
                        found = entry;
                        break;
                     }
                  }

                  selected = (ForecastEntry)found;
               } else {
                  // full code first, then its last two characters, then the "*" wildcard
                  String shortCode = StringUtils.takeLast(2, code);
                  Iterator fullIterator = matching.iterator();
                  Object fullMatch;
                  do {
                     if (!fullIterator.hasNext()) {
                        fullMatch = null;
                        break;
                     }

                     fullMatch = fullIterator.next();
                  } while (!((ForecastEntry)fullMatch).areaCodes.contains(code));

                  selected = (ForecastEntry)fullMatch;
                  if (selected == null) {
                     Iterator shortIterator = matching.iterator();
                     Object shortMatch;
                     do {
                        if (!shortIterator.hasNext()) {
                           shortMatch = null;
                           break;
                        }

                        shortMatch = shortIterator.next();
                     } while (!((ForecastEntry)shortMatch).areaCodes.contains(shortCode));

                     selected = (ForecastEntry)shortMatch;
                     if (selected == null) {
                        for (Object entry : matching) {
                           if (((ForecastEntry)entry).areaCodes.contains("*")) {
                              found = entry;
                              break;
                           }
                        }

                        selected = (ForecastEntry)found;
                     }
                  }
               }

               // If no search matched, the result is EMPTY. Otherwise, a null title, description
               // or linkUrl becomes an empty string, so those three ForecastResult fields are
               // never null; id is passed on as it is.
               if (selected == null) {
                  forecastResult = ForecastResult.EMPTY;
               } else {
                  String title = selected.title;
                  if (title == null) {
                     title = "";
                  }

                  String description = selected.description;
                  if (description == null) {
                     description = "";
                  }

                  String linkUrl = selected.linkUrl;
                  if (linkUrl == null) {
                     linkUrl = "";
                  }

                  forecastResult = new ForecastResult(selected.id, title, description, linkUrl);
               }
            }

            return forecastResult;
         default:
            AdUtils.throwOnFailure(result);
            CoroutineScope2 activityScope = (CoroutineScope2)this.scope;
            ActivityLifecycleObserver observer = (ActivityLifecycleObserver)this.firstArg;
            ((MutableValueHolder)observer.session.currentId).setValue(UUID.randomUUID());
            Iterable callbacks = observer.callbacks;
            Activity activity = (Activity)this.secondArg;

            // Starts one child coroutine per callback, in the callbacks' iteration order. Each
            // child gets the same observer and activity and runs on activityScope.
            for (Function3 callback : (Iterable<Function3>)callbacks) {
               BuildersKt.launch$default(activityScope, null, null, new ActivityCallbackCoroutine(callback, observer, activity, null, (byte)1), 3);
            }

            return unit;
      }

      return unit;
   }
}
