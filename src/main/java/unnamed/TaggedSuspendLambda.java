/*
 * Packs twenty coroutine bodies into one class, chosen by tag: 0 to 18 each have a case, and any
 * other value takes the default body. invoke calls create to get a fresh instance with the same
 * tag and payload, bound to the given completion, and then runs invokeSuspend with Unit.
 * invokeSuspend first passes $result to Preconditions.throwOnFailure, then casts payload to the
 * type that the tag's case expects and runs one short step. Each case returns Unit, a Result or an
 * Integer without looping.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.UUID;
import java.util.concurrent.CancellationException;

import jp.co.weltalin.android.haas.usecase.SetScheduleUseCase;
import jp.co.weltalin.android.haas.worker.SetScheduleWorker;
import jp.co.weltalin.android.weather.app.ReleaseApplication;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class TaggedSuspendLambda extends SuspendLambdaBase implements SuspendFunction2 {
   /**
    * tag selects the body and payload is the object it casts and acts on; both are copied
    * unchanged into every instance that create makes.
    */
   public final byte tag;
   public final Object payload;

   public TaggedSuspendLambda(byte tag, Continuation completion, Object payload) {
      // The base class is given arity 2, matching invoke's two parameters.
      super(2, completion);
      this.tag = tag;
      this.payload = payload;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // value is never read, so each body works only from payload. Tags above 18 fall to the
      // default, so the copy gets tag 19, which runs the same default body.
      switch (this.tag) {
         case 0:
            return new TaggedSuspendLambda((byte)0, completion, payload);
         case 1:
            return new TaggedSuspendLambda((byte)1, completion, payload);
         case 2:
            return new TaggedSuspendLambda((byte)2, completion, payload);
         case 3:
            return new TaggedSuspendLambda((byte)3, completion, payload);
         case 4:
            return new TaggedSuspendLambda((byte)4, completion, payload);
         case 5:
            return new TaggedSuspendLambda((byte)5, completion, payload);
         case 6:
            return new TaggedSuspendLambda((byte)6, completion, payload);
         case 7:
            return new TaggedSuspendLambda((byte)7, completion, payload);
         case 8:
            return new TaggedSuspendLambda((byte)8, completion, payload);
         case 9:
            return new TaggedSuspendLambda((byte)9, completion, payload);
         case 10:
            return new TaggedSuspendLambda((byte)10, completion, payload);
         case 11:
            return new TaggedSuspendLambda((byte)11, completion, payload);
         case 12:
            return new TaggedSuspendLambda((byte)12, completion, payload);
         case 13:
            return new TaggedSuspendLambda((byte)13, completion, payload);
         case 14:
            return new TaggedSuspendLambda((byte)14, completion, payload);
         case 15:
            return new TaggedSuspendLambda((byte)15, completion, payload);
         case 16:
            return new TaggedSuspendLambda((byte)16, completion, payload);
         case 17:
            return new TaggedSuspendLambda((byte)17, completion, payload);
         case 18:
            return new TaggedSuspendLambda((byte)18, completion, payload);
         default:
            return new TaggedSuspendLambda((byte)19, completion, payload);
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Tags 3, 5, 6, 9, 10, 11 and 15 pass p1 uncast; the others cast it to CoroutineScope, which
      // throws ClassCastException for a non-null p1 of another type.
      switch (this.tag) {
         case 0:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 1:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 2:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 3:
            return ((TaggedSuspendLambda)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 4:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 5:
            return ((TaggedSuspendLambda)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 6:
            return ((TaggedSuspendLambda)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 7:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 8:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 9:
            return ((TaggedSuspendLambda)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 10:
            return ((TaggedSuspendLambda)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 11:
            return ((TaggedSuspendLambda)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 12:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 13:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 14:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 15:
            return ((TaggedSuspendLambda)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 16:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 17:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         case 18:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((TaggedSuspendLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      switch (this.tag) {
         case 0: {
            Preconditions.throwOnFailure($result);
            ForegroundStateObserver observer = (ForegroundStateObserver)payload;
            // Registers the observer with its own scope.
            observer.scope.register(observer);
            return Unit.INSTANCE;
         }
         case 1: {
            Preconditions.throwOnFailure($result);
            // Wraps the cookie loader's result in a Result; tag 17 does exactly the same.
            return new Result(((CookieProvider)payload).cookieLoader.load());
         }
         case 2: {
            Preconditions.throwOnFailure($result);
            AdCallback adCallback = (AdCallback)payload;

            // A RemoteException from release is swallowed, and both paths return Unit.
            try {
               ((ServiceHandle)((ServiceRef)adCallback.handle)).release();
            } catch (RemoteException ignored) {
               return Unit.INSTANCE;
            }

            return Unit.INSTANCE;
         }
         case 3: {
            Preconditions.throwOnFailure($result);
            AreaViewModel this$0 = (AreaViewModel)payload;
            // Sends false on refreshEvents before observeAreas starts observing again.
            this$0.refreshEvents.send(false);
            this$0.observeAreas();
            return Unit.INSTANCE;
         }
         case 4: {
            Preconditions.throwOnFailure($result);
            StorageCleaner this$0 = (StorageCleaner)payload;
            HaasPreferences preferences = this$0.storage;
            KProperty[] properties = HaasPreferences.$$delegatedProperties;
            // properties[17] is the delegated property for the installation id; a new random UUID
            // is stored only when none is set, so an existing id is kept.
            if (preferences.installationId.getValue(preferences, properties[17]) == null) {
               preferences = this$0.storage;
               String newId = UUID.randomUUID().toString();
               preferences.installationId.setValue(preferences, properties[17], newId);
            }

            return Unit.INSTANCE;
         }
         case 5: {
            Preconditions.throwOnFailure($result);
            ToggleHolder this$0 = (ToggleHolder)payload;
            boolean enabled = true;
            // Always enables; no other value reaches setEnabled here.
            this$0.setEnabled(enabled);
            return Unit.INSTANCE;
         }
         case 6: {
            Preconditions.throwOnFailure($result);
            CounterHolder this$0 = (CounterHolder)payload;
            // Adds one to the counter each time this body runs.
            this$0.counter.incrementAndGet();
            return Unit.INSTANCE;
         }
         case 7: {
            Preconditions.throwOnFailure($result);
            ViewModelHolder2 $this$execute = (ViewModelHolder2)payload;
            // onAppPause runs before the holder leaves the FrameScheduler dispatcher.
            $this$execute.onAppPause();
            FrameScheduler.INSTANCE.dispatcher.unregister($this$execute);
            return Unit.INSTANCE;
         }
         case 8: {
            Preconditions.throwOnFailure($result);
            CounterSource this$0 = (CounterSource)payload;
            // Resolving counterLazy gives the callback whose native handle is passed to the native
            // bridge; the value read is returned boxed as an Integer.
            NativeCallback value = (NativeCallback)this$0.counterLazy.getValue();
            int counterValue = value.nativeBridge.nativeGetCounterValue(value.nativeHandle);
            return new Integer(counterValue);
         }
         case 9: {
            Preconditions.throwOnFailure($result);
            RadarController this$0 = (RadarController)payload;
            // Runs the controller's arguments function.
            this$0.arguments.invoke();
            return Unit.INSTANCE;
         }
         case 10: {
            Preconditions.throwOnFailure($result);
            WeatherSupport this$0 = (WeatherSupport)payload;
            StateHolder flagState = ((RadarViewModel)this$0.primary).flagState;
            Boolean value = Boolean.TRUE;
            // Sets flagState to TRUE on the radar view model.
            flagState.update(null, value);
            return Unit.INSTANCE;
         }
         case 11: {
            Preconditions.throwOnFailure($result);
            // Shows a toast from a resource id, using the application object as the context.
            ToastUtils.showToast((ReleaseApplication)payload, 2131886793);
            return Unit.INSTANCE;
         }
         case 12: {
            Preconditions.throwOnFailure($result);
            Context $this$installProviders = (Context)payload;

            try {
               // If the check throws ErrorCodeException, an error notification is shown for its
               // code. CancellationException is rethrown in both places so cancellation still
               // propagates, and any other failure is dropped.
               GooglePlayServices.checkAvailability($this$installProviders);
            } catch (ErrorCodeException e) {
               try {
                  GoogleApiAvailability.getInstance().showErrorNotification($this$installProviders, e.code);
               } catch (CancellationException cancellation) {
                  throw cancellation;
               } catch (Throwable ignored) {
                  // a failure to show the notification is ignored
               }
            } catch (CancellationException cancellation) {
               throw cancellation;
            } catch (Throwable ignored) {
               // any other failure of the check is ignored
            }

            return Unit.INSTANCE;
         }
         case 13: {
            Preconditions.throwOnFailure($result);
            SetScheduleUseCase this$0 = (SetScheduleUseCase)payload;
            WorkManagerProxy workManager = this$0.workManager;
            String uniqueName = "haas-onetime-work-set-schedule";
            WorkRequest request = Preconditions.buildRequest(SetScheduleUseCase.types, SetScheduleUseCase.workerType);
            // Enqueues the unique work under a fixed name with the REPLACE policy, chains a
            // one-time SetScheduleWorker request after it, and then enqueue submits the whole
            // chain.
            workManager.enqueueUnique(uniqueName, ExistingWorkPolicy.REPLACE, request).then((WorkRequest)new OneTimeRequestBuilder(SetScheduleWorker.class, 0).build()).enqueue();
            return Unit.INSTANCE;
         }
         case 14: {
            Preconditions.throwOnFailure($result);
            RetrofitClient this$0 = (RetrofitClient)payload;
            RadarViewModel viewModel = (RadarViewModel)this$0.viewModel;
            // isReady is read once here, so the collector gets the value from the moment of
            // collection.
            boolean ready = viewModel.isReady;
            StateCollector collector = new StateCollector(this$0, ready, null);
            // Collects the view model's error events against the activity with a task of tag 9.
            CollectionUtils.collect(viewModel.errorEvents, (RadarActivity)this$0.activity, new CoroutineTask2(this$0, collector, null, (byte)9));
            return Unit.INSTANCE;
         }
         case 15: {
            Preconditions.throwOnFailure($result);
            TimelineController this$0 = (TimelineController)payload;
            // Nothing runs unless the controller is resumed.
            if (this$0.isResumed) {
               this$0.scheduleLoadIfAtEnd();
               this$0.getTimelineViewModel().refresh();
            }

            return Unit.INSTANCE;
         }
         case 16: {
            Preconditions.throwOnFailure($result);
            ViewAttachmentListener this$0 = (ViewAttachmentListener)payload;
            ImageViewRequestJob job = this$0.attachment;
            if (job != null) {
               ObserverHost owner = job.owner;
               // Clears the drawable, then detaches the image target and the job from the owner
               // only when an owner exists.
               job.drawableTarget.setDrawable(null);
               AttachedTarget target = job.imageTarget;
               if (target != null && owner != null) {
                  owner.removeObserver(target);
               }

               if (owner != null) {
                  owner.removeObserver(job);
               }
            }

            // The attachment is cleared whether or not a job was present.
            this$0.attachment = null;
            return Unit.INSTANCE;
         }
         case 17: {
            Preconditions.throwOnFailure($result);
            return new Result(((CookieProvider)payload).cookieLoader.load());
         }
         case 18: {
            Preconditions.throwOnFailure($result);
            AccessTokenProvider provider = (AccessTokenProvider)payload;
            ReflectiveMethodInvoker loginMethod = provider.loginMethod;
            // The app context is the only argument of the reflective login call, and its return
            // value is wrapped in a Result.
            Object[] args = new Object[]{provider.appContext};
            return new Result(loginMethod.invokeMethod(args));
         }
         default: {
            Preconditions.throwOnFailure($result);
            // Tags 19 and above launch the payload as a coroutine block.
            MessageUtils.launchCoroutine((LaunchBlock)payload);
            return Unit.INSTANCE;
         }
      }
   }
}
