/*
 * A single no-argument function type whose behaviour is chosen by a byte tag given at
 * construction. invoke switches on the tag, casts the stored target to the type that case expects,
 * and runs that case's action. Tags 0 through 28 each have a case; any other value falls to the
 * default, which fetches or creates a per-key entry in a scope store. A tag paired with a target
 * of the wrong type fails with ClassCastException at the first cast. Some cases return Unit after
 * side effects, while others return a new object, the target itself, a Boolean or null.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.mapbox.maps.Snapshotter;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

import jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryDatabase_Impl;
import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

public final class SwitchingLambda implements Function0 {
    public final byte switching_field;
    public final Object target;

    public SwitchingLambda(Object obj, byte b) {
        this.switching_field = b;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // Acts only when the activity's lifecycle is at least STARTED. With location
                // services on and permission granted, it emits a location request. With services
                // on but permission missing, it launches the permission request. With services
                // off, it shows the location source dialog.
                RadarController radarController = (RadarController) this.target;
                Unit unit = Unit.INSTANCE;
                BaseActivity activity = radarController.activity;
                if (activity.lifecycle().state.compareTo(LifecycleState.STARTED) >= 0) {
                    if (PermissionChecker.isLocationEnabled(activity)) {
                        // Both hasLocationPermission and a grant of ACCESS_FINE_LOCATION are
                        // needed to emit, so any other combination launches the permission
                        // request.
                        if (PermissionChecker.hasLocationPermission(activity) && PermissionChecker.isGranted(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                            radarController.viewModel().locationRequests.tryEmit(unit);
                        } else {
                            radarController.permissionRequest.launch();
                        }
                    } else {
                        FragmentManager fragmentManager = activity.supportFragmentManager();
                        // The dialog is shown only when the fragment manager has not saved its
                        // state and no fragment with that tag exists yet.
                        if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("LocationSourceDialog") == null) {
                            new LocationSourceDialog().show(fragmentManager, "LocationSourceDialog");
                        }
                    }
                }
                return unit;
            case 1:
                // Destroys every cached snapshotter and clears the cache, then launches follow-up
                // work in a newly built scope. An entry without a snapshotter throws, which leaves
                // the earlier ones destroyed and the cache uncleared.
                AdViewLoader adViewLoader = (AdViewLoader) this.target;
                Iterator it = adViewLoader.entries.values().iterator();
                while (it.hasNext()) {
                    Snapshotter snapshotter = ((SnapshotEntry) it.next()).snapshotter;
                    if (snapshotter != null) {
                        snapshotter.destroy();
                    } else {
                        Intrinsics.throwUninitialized("snapshotter");
                        throw null;
                    }
                }
                adViewLoader.entries.clear();
                DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
                CoroutineScope scope = MessageUtils.scope(DispatchersKt.dispatcher.plus(SupervisorJobs.create()));
                BuildersKt.launch(scope, null, null, new SwitchingSuspendLambda(adViewLoader, scope, null, (byte) 9), 3);
                return Unit.INSTANCE;
            case 2:
                return new SourceWrapper(((SourceHolder) this.target).source);
            case 3:
                TargetActions.run((ActionTarget) this.target);
                return Unit.INSTANCE;
            case 4:
                CancelableJob job = ((JobOwner) this.target).job;
                job.cancel();
                return Unit.INSTANCE;
            case 5:
                // The pending request is cleared before dispatching, and the finally block closes
                // the trace section even if dispatch throws.
                PositionedDispatcher positionedDispatcher = (PositionedDispatcher) this.target;
                positionedDispatcher.pendingRequest = null;
                Trace.beginSection("OnPositionedDispatch");
                try {
                    positionedDispatcher.dispatch();
                    return Unit.INSTANCE;
                } finally {
                    Trace.endSection();
                }
            case 6:
                // The entries are copied into a new array before being added to a fresh EntrySet,
                // so the returned value does not hold the caller's array.
                StateEntry[] stateEntries = (StateEntry[]) this.target;
                Object[] copyOf = Arrays.copyOf(stateEntries, stateEntries.length);
                Object[] copyOf2 = Arrays.copyOf(copyOf, copyOf.length);
                EntrySet entrySet = new EntrySet();
                entrySet.addAll(ArrayUtils.asList(copyOf2));
                return new EntrySetValue(entrySet);
            case 7:
                // Applies the context's transformer to its value; a null value reports an
                // uninitialized error and yields null.
                ExecutionContext executionContext = (ExecutionContext) this.target;
                ValueTransformer valueTransformer = executionContext.transformer;
                Object obj = executionContext.value;
                if (obj != null) {
                    return valueTransformer.transform(executionContext, obj);
                }
                ErrorReporter.uninitializedError("Value should be initialized");
                return null;
            case 8:
                // Saves into a new empty Bundle and returns it only when the saver wrote
                // something; a missing saver or an empty bundle gives null.
                TaggedHolder2 taggedHolder2 = ((SaverOwner) this.target).saver;
                if (taggedHolder2 != null) {
                    Bundle bundle = ClassTypes.bundleOf(Arrays.copyOf(new HttpHeader[0], 0));
                    taggedHolder2.saveTo(bundle);
                    if (!bundle.isEmpty()) {
                        return bundle;
                    }
                }
                return null;
            case 9:
                // Stores the node's current value for the key, then rebuilds the snapshot from
                // that value's four parts, or sets the snapshot to null when there is no value.
                ContextNode contextNode = (ContextNode) this.target;
                ContextKey contextKey = (ContextKey) UtilityHelpers.currentValueOf(contextNode, Defaults5.key);
                contextNode.contextKey = contextKey;
                ContextSnapshot contextSnapshot = null;
                if (contextKey != null) {
                    contextSnapshot = new ContextSnapshot(contextKey.context, contextKey.settings, contextKey.value, contextKey.extras);
                }
                contextNode.snapshot = contextSnapshot;
                return Unit.INSTANCE;
            case 10:
                return new unnamed.ForecastRequest(((SearchHistoryDatabase_Impl) this.target));
            case 11:
                // Takes the options' current value as a long, or 0 when no options are set.
                LoaderConfig loaderConfig = (LoaderConfig) this.target;
                LoaderOptions loaderOptions = loaderConfig.options;
                loaderConfig.value = loaderOptions != null ? ((Number) loaderOptions.valueState.getValue()).longValue() : 0L;
                return Unit.INSTANCE;
            case 12:
                return this.target;
            case 13:
                // Acts only when the fragment is active. Services off shows the location source
                // dialog, and services on without permission launches the request. The location
                // event is logged in every active case.
                PlayerBuilder playerBuilder = (PlayerBuilder) this.target;
                Unit unit2 = Unit.INSTANCE;
                BaseFragment2 baseFragment2 = (BaseFragment2) playerBuilder.fragment;
                if (AbstractBase.isActive(baseFragment2)) {
                    Context context = playerBuilder.context;
                    if (PermissionChecker.isLocationEnabled(context)) {
                        // Unlike tag 0, any location permission suffices here, and nothing is
                        // emitted when permission is held.
                        if (!PermissionChecker.hasLocationPermission(context)) {
                            ((PermissionRequest) playerBuilder.permissionRequest).launch();
                        }
                    } else {
                        FragmentManager fragmentManager2 = baseFragment2.parentFragmentManager();
                        if (!fragmentManager2.isStateSaved() && fragmentManager2.findFragmentByTag("LocationSourceDialog") == null) {
                            new LocationSourceDialog().show(fragmentManager2, "LocationSourceDialog");
                        }
                    }
                    ((WeugcViewModel) playerBuilder.viewModel).logger.tracker.events.log(WeugcViewModel.LOCATION_EVENT);
                }
                return unit2;
            case 14:
                // Returns a shader for the offset only when the offset is neither the unset marker
                // nor invalid; otherwise returns null.
                GradientTextStyle gradientTextStyle = (GradientTextStyle) this.target;
                // 9205357640488583168L packs two NaN floats, the marker for an unset value
                if (((PackedOffset) gradientTextStyle.offsetState.getValue()).packedValue != 9205357640488583168L && !PackedOffset.isInvalid(((PackedOffset) gradientTextStyle.offsetState.getValue()).packedValue)) {
                    return gradientTextStyle.shaderSource.createShader(((PackedOffset) gradientTextStyle.offsetState.getValue()).packedValue);
                }
                return null;
            case 15:
                // Compiles the query on the writable database, after Room's checks that the call
                // is not on the main thread and not inside a suspending transaction.
                AbstractTokenClient abstractTokenClient = (AbstractTokenClient) this.target;
                String query = abstractTokenClient.createQuery();
                RoomDatabase roomDatabase = (RoomDatabase) abstractTokenClient.database;
                roomDatabase.assertNotMainThread();
                roomDatabase.assertNotSuspendingTransaction();
                return roomDatabase.getOpenHelper().getWritableDatabase().compileStatement(query);
            case 16:
                // Repeats while the registry reports pending work. Under the lock, and only if no
                // dispatch is already running, it invokes each observer's callback once per filled
                // slot of its change set and then clears that set. The dispatching flag is reset
                // on normal exit and on exceptions alike.
                ObserverRegistry registry = (ObserverRegistry) this.target;
                do {
                    synchronized (registry.lock) {
                        if (!registry.dispatching) {
                            registry.dispatching = true;
                            try {
                                SlotList slotList = registry.observers;
                                Object[] objArr2 = slotList.content;
                                int i2 = slotList.size;
                                for (int i3 = 0; i3 < i2; i3++) {
                                    ObserverEntry entry = (ObserverEntry) objArr2[i3];
                                    ChangeSet changes = entry.changes;
                                    Function1 callback = entry.callback;
                                    Object[] objArr3 = changes.elements;
                                    long[] jArr = changes.metadata;
                                    // Scans metadata words 0 through length - 2 of the array; when
                                    // that bound is negative, no word is scanned.
                                    int length = jArr.length - 2;
                                    if (length >= 0) {
                                        int i4 = 0;
                                        // each metadata word covers 8 slots; a byte below 0x80 marks a filled slot
                                        while (true) {
                                            long j = jArr[i4];
                                            if (((j & ((j ^ (-1)) << 7)) & (-9187201950435737472L)) != (-9187201950435737472L)) {
                                                // i5 is 8 for each word before the last and 7 for
                                                // the last; e.g. with a bound of 2, word 0 gives
                                                // ~(-2) >>> 31 = 0, so 8, and word 2 gives ~0 >>> 31
                                                // = 1, so 7.
                                                int i5 = 8 - ((~(i4 - length)) >>> 31);
                                                for (int i6 = 0; i6 < i5; i6++) {
                                                    if ((j & 255) < 128) {
                                                        callback.invoke(objArr3[(i4 << 3) + i6]);
                                                    }
                                                    j >>= 8;
                                                }
                                                // Only the last word yields fewer than 8, so the
                                                // scan stops right after it.
                                                if (i5 != 8) {
                                                    break;
                                                }
                                            }
                                            if (i4 == length) {
                                                break;
                                            }
                                            i4++;
                                        }
                                    }
                                    // The set is cleared after its callbacks run, so each recorded
                                    // change is delivered in a single dispatch.
                                    changes.clear();
                                }
                                registry.dispatching = false;
                            } catch (Throwable th) {
                                registry.dispatching = false;
                                throw th;
                            }
                        }
                    }
                } while (registry.hasPending());
                return Unit.INSTANCE;
            case 17:
                // Launches a sync coroutine in the coroutine scope taken from the detail
                // activity's lifecycle.
                Store2 store2 = (Store2) this.target;
                BuildersKt.launch(LifecycleScopeKt.coroutineScope(((DetailActivity) store2.activity).lifecycle()), null, null, new ProfileSyncCoroutine2(store2, null, (byte) 1), 3);
                return Unit.INSTANCE;
            case 18:
                // Null text throws from getClass() before it is wrapped.
                CharSequence charSequence = (CharSequence) this.target;
                charSequence.getClass();
                return new TextValue(charSequence);
            case 19:
                // Acts only when the recorded child count differs from the root's current one.
                // Every filled slot entry is flagged to recompose, using the same word scan as tag
                // 16. The root is then asked to remeasure, using lookahead remeasure when it has a
                // lookahead root. The request is skipped when a remeasure of that kind is already
                // pending.
                SlotState slotState = ((LayoutStateProvider) this.target).state();
                TreeNode root = slotState.root;
                int childCount = ((SlotList) ((ChildVector) root.children()).list).size;
                if (slotState.childCount != childCount) {
                    SlotMap slots = slotState.slots;
                    Object[] values = slots.values;
                    long[] metadata = slots.metadata;
                    int last = metadata.length - 2;
                    if (last >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                int count = 8 - (~(group - last) >>> 31);
                                for (int k = 0; k < count; k++) {
                                    if ((word & 0xffL) < 128L) {
                                        ((SlotEntry) values[(group << 3) + k]).forceRecompose = true;
                                    }
                                    word >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == last) {
                                break;
                            }
                            group++;
                        }
                    }
                    if (root.lookaheadRoot != null) {
                        if (!root.delegate.lookaheadMeasurePending) {
                            TreeNode.requestLookaheadRemeasure(root, false, 7);
                        }
                    } else if (!root.isMeasurePending()) {
                        TreeNode.requestRemeasure(root, false, 7);
                    }
                }
                return Unit.INSTANCE;
            case 20:
                // Drops the cached layout, then invalidates draw, measurement and semantics, and
                // returns true.
                TextNode textNode = (TextNode) this.target;
                textNode.cachedLayout = null;
                SharedUiUtils.invalidateDraw(textNode);
                ProgressIndicators.invalidateMeasurement(textNode);
                WeatherUiUtilKt.invalidateSemantics(textNode);
                return Boolean.TRUE;
            case 21:
                View view = ((CursorAnchorTracker) this.target).view;
                return new BaseInputConnection(view, false);
            case 22:
                // Masking second stops a negative value from filling the high bits with ones; e.g.
                // first 1 and second -1 give 0x00000001FFFFFFFF.
                IntPair intPair = (IntPair) this.target;
                // first goes to the high 32 bits, second to the low 32 bits
                return new PackedIntPair((long) intPair.first << 32 | intPair.second & 0xffffffffL);
            case 23:
                AnnotatedTextNode annotatedTextNode = (AnnotatedTextNode) this.target;
                annotatedTextNode.cachedLayout = null;
                SharedUiUtils.invalidateDraw(annotatedTextNode);
                ProgressIndicators.invalidateMeasurement(annotatedTextNode);
                WeatherUiUtilKt.invalidateSemantics(annotatedTextNode);
                return Boolean.TRUE;
            case 24:
                ((RadarController2) this.target).update();
                return Unit.INSTANCE;
            case 25:
                // The first invocation sets started, logs START and launches the load coroutine;
                // later invocations find started already set and only return Unit.
                RankingListViewModel rankingViewModel = (RankingListViewModel) this.target;
                RefreshAction refreshAction = RefreshAction.INSTANCE;
                Unit unit3 = Unit.INSTANCE;
                if (refreshAction.equals(refreshAction)) {
                    if (!rankingViewModel.started) {
                        rankingViewModel.started = true;
                        rankingViewModel.logger.events.log(ListLogEvent.START);
                        BuildersKt.launch(ViewModelKt.viewModelScope(rankingViewModel), null, null, new Frame((byte) 2, null, rankingViewModel), 3);
                    }
                    return unit3;
                }
                Assertions.unreachable();
                return null;
            case 26:
                return CollectionUtils2.from((DecoderSource) this.target);
            case 27:
                // Writes Unit into the invalidation state and returns that same Unit.
                PainterNode painterNode = (PainterNode) this.target;
                Unit unit4 = Unit.INSTANCE;
                painterNode.invalidation.setValue(unit4);
                return unit4;
            case 28:
                return (PlaybackState) this.target;
            default:
                // Returns the purger stored under the key, creating and storing one on first
                // request; without a store, each call returns a new purger that is not stored.
                ScopeHolder scopeHolder = (ScopeHolder) this.target;
                ScopeStore store = scopeHolder.store;
                ExpiredKeyPurger expiredKeyPurger;
                if (store != null) {
                    Object key = scopeHolder.key;
                    LinkedHashMap storeEntries = store.entries;
                    Object value = storeEntries.get(key);
                    if (value == null) {
                        value = new ExpiredKeyPurger();
                        storeEntries.put(key, value);
                    }
                    expiredKeyPurger = (ExpiredKeyPurger) value;
                } else {
                    expiredKeyPurger = new ExpiredKeyPurger();
                }
                return expiredKeyPurger;
        }
    }
}
