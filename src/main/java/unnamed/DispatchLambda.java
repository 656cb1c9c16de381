/*
 * Packs many unrelated two-argument callbacks into one SuspendFunction2. The switchId fixed at
 * construction picks a branch of invoke, and receiver is the captured object that branch acts on.
 * Branches cover Compose renderers, list click handlers that update a view model and log the
 * position, permission results, map events, snapshot apply observers that wake waiting work, a
 * modifier fold step and a character search. Each branch casts p1, p2 and receiver to its own
 * types, so a mismatched switchId causes a ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.weltalin.android.weather.ui.browser.BrowserActivity;
import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetDesignSelectFragment;
import jp.co.weltalin.android.weather.ui.search.AreaSearchResultFragment;
import jp.co.weltalin.android.weather.ui.search.CitySelectFragment;
import jp.co.weltalin.android.weather.ui.search.ClimeSelectFragment;
import jp.co.weltalin.android.weather.ui.search.PrefectureSelectFragment;
import jp.co.weltalin.yconnect.sso.OneTapLoginScreenActivity;

public final class DispatchLambda implements SuspendFunction2 {
    /**
     * Values 0 to 28 have their own case; any other value falls to the placeholder renderer.
     */
    public final byte switchId;
    /**
     * Its runtime type must match what the branch for switchId casts it to.
     */
    public final Object receiver;

    /**
     * Always selects branch 14, with content as the receiver that ComposeSections.content renders.
     */
    public DispatchLambda(ContentTag tag, Object content) {
        this.switchId = 14;
        this.receiver = content;
    }

    public DispatchLambda(Object aVar, byte id) {
        this.switchId = id;
        this.receiver = aVar;
    }

    public DispatchLambda(Object aVar, int signature, byte id) {
        this.switchId = id;
        this.receiver = aVar;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object p1, Object p2) {
        byte b = this.switchId;
        // Stays null only in branch 6 when the view model class has no qualified name, so that
        // branch then returns null.
        Unit unit = null;
        switch (b) {
            case 0:
                ContentRenderer cVar = (ContentRenderer) this.receiver;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // The composer decides from the low changed-flag bits whether this group must run:
                // p2 = 2 passes false as the second argument, while 3 passes true. Otherwise the
                // group is skipped to its end.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) cVar.render(0, composer);
                else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                ScrollableNode scrollableNode = (ScrollableNode) this.receiver;
                float fFloatValue = (Float) p1;
                float fFloatValue2 = (Float) p2;
                // The scroll runs in a coroutine on the node's scope, so TRUE comes back at once
                // without waiting for the scroll to finish.
                CoroutineLaunchers.launch(scrollableNode.getCoroutineScope(), null, null, new ScrollByBlock(scrollableNode, fFloatValue, fFloatValue2, null), 3);
                return Boolean.TRUE;
            case 2:
                SectionSpec sectionSpec = (SectionSpec) this.receiver;
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                ComposeSections.renderSection(sectionSpec, composer2, ChangedFlags.update(9));
                return Unit.INSTANCE;
            case 3:
                TipInfo tipInfo = (TipInfo) this.receiver;
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                TipViews.render(tipInfo, composer3, ChangedFlags.update(1));
                return Unit.INSTANCE;
            case 4:
                AreaSearchResultFragment areaSearchResultFragment = (AreaSearchResultFragment) this.receiver;
                int iIntValue = (Integer) p1;
                Area area = (Area) p2;
                // A null area throws here, before the view model is touched.
                area.getClass();
                ((SelectedAreaViewModel) areaSearchResultFragment.areaViewModel.getValue()).selectArea(area);
                // p1 is the clicked position, logged after the area is selected.
                ClickLogger.logItemClick(iIntValue, 1, SearchViewModel2.RESULT_LIST_PARAMS, ((SearchViewModel2) areaSearchResultFragment.resultViewModel.getValue()).store);
                return Unit.INSTANCE;
            case 5:
                MapReadinessChecker mapReadinessChecker = (MapReadinessChecker) this.receiver;
                MapView2 mapView2 = (MapView2) p1;
                MapEvents mapEvents = (MapEvents) p2;
                mapView2.getClass();
                mapEvents.getClass();
                // Only events with flag bit 22 set trigger work. The refresh acts on the checker's
                // own mapView, and zoom stays enabled only while its scale is positive after the
                // refresh.
                if (mapEvents.flags.bits.get(22)) {
                    MapView2 mapView22 = mapReadinessChecker.mapView;
                    mapView22.refresh();
                    mapReadinessChecker.zoomEnabled.setValue(Boolean.valueOf(mapView22.scale > 0.0f));
                }
                return Unit.INSTANCE;
            case 6:
                BrowserActivity browserActivity = (BrowserActivity) this.receiver;
                boolean zBooleanValue = ((Boolean) p1).booleanValue();
                boolean zBooleanValue2 = ((Boolean) p2).booleanValue();
                KotlinClass kotlinClass = Reflection2.factory.getOrCreateKotlinClass(ViewModelHolder.class);
                ViewModelLookup lookup = new ViewModelLookup(browserActivity.getViewModelStore(), browserActivity.getDefaultViewModelProviderFactory(), browserActivity.getDefaultViewModelCreationExtras());
                String qualifiedName = kotlinClass.getQualifiedName();
                if (qualifiedName != null) {
                    // The view model comes from the activity's store under the default-key prefix
                    // plus the class's qualified name, the same key a default ViewModelProvider
                    // lookup uses.
                    ViewModelHolder viewModelHolder = (ViewModelHolder) lookup.lookup(kotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                    SslErrorState sslErrorState = viewModelHolder.pendingState;
                    // When pendingState is null the callback is never built or invoked, yet the
                    // branch still returns Unit.
                    if (sslErrorState != null) {
                        CallbackLambda callback = new CallbackLambda(viewModelHolder, sslErrorState, browserActivity, (byte) 8);
                        // p1 true resolves the callback with TRUE; otherwise p2 true resolves it
                        // with FALSE. When both are false, a dialog is shown first and the
                        // callback still gets FALSE.
                        if (zBooleanValue) {
                            callback.invoke(Boolean.TRUE);
                        } else if (zBooleanValue2) {
                            callback.invoke(Boolean.FALSE);
                        } else {
                            FragmentManager fragmentManagerQ = browserActivity.getSupportFragmentManager();
                            // Skipped once state is saved, since showing a dialog then would fail,
                            // and skipped when a dialog with this tag already exists, so repeated
                            // results do not stack dialogs.
                            if (!fragmentManagerQ.isStateSaved() && fragmentManagerQ.findFragmentByTag("LocationPermissionOnSystemDialog") == null) {
                                LocationPermissionDialog locationPermissionDialog = new LocationPermissionDialog();
                                Bundle bundle = new Bundle();
                                bundle.putInt("KEY_MESSAGE", 2131886924);
                                locationPermissionDialog.setArguments(bundle);
                                locationPermissionDialog.show(fragmentManagerQ, "LocationPermissionOnSystemDialog");
                            }
                            callback.invoke(Boolean.FALSE);
                        }
                    }
                    unit = Unit.INSTANCE;
                } else {
                    // Local and anonymous classes have no qualified name, so no key can be formed
                    // for them.
                    Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return unit;
            case 7:
                CitySelectFragment citySelectFragment = (CitySelectFragment) this.receiver;
                int iIntValue2 = (Integer) p1;
                CityItem cityItem = (CityItem) p2;
                cityItem.getClass();
                ((SelectedAreaViewModel) citySelectFragment.areaViewModel.getValue()).saveSelectedArea(PanelConstants.listOf(cityItem));
                ClickLogger.logItemClick(iIntValue2, 1, CityListViewModel.CITY_LIST_PARAMS, ((CityListViewModel) citySelectFragment.cityViewModel.getValue()).repository);
                return Unit.INSTANCE;
            case 8:
                ClimeSelectFragment climeSelectFragment = (ClimeSelectFragment) this.receiver;
                int iIntValue3 = (Integer) p1;
                ClimeResponse climeResponse = (ClimeResponse) p2;
                climeResponse.getClass();
                NavController navController = NavigationUtils.findNavController(climeSelectFragment);
                // Navigates only when NavChecks.isNavigated is false for this fragment's
                // destination; the click is logged either way.
                if (!NavChecks.isNavigated(navController, R.id.climeSelectFragment)) {
                    String code = climeResponse.code;
                    code.getClass();
                    navController.navigate(new ActionClimeToPrefecture(code));
                }
                ClickLogger.logItemClick(iIntValue3, 1, RegionListViewModel.regionListRoute, ((RegionListViewModel) climeSelectFragment.areaViewModel.getValue()).tracker);
                return Unit.INSTANCE;
            case 9:
                FooterContent footerContent = (FooterContent) this.receiver;
                Composer composer4 = (Composer) p1;
                int intValue4 = ((Integer) p2).intValue();
                footerContent.render(ChangedFlags.update(1), composer4);
                return Unit.INSTANCE;
            case 10:
                // Fold step over a modifier chain: p1 is the accumulated result and p2 the next
                // element.
                Composer composer5 = (Composer) this.receiver;
                Modifier2 modifier22 = (Modifier2) p1;
                Modifier2 modifier23 = (SuspendableTransform) p2;
                if (modifier23 instanceof ComposedModifier) {
                    Function3 function3 = ((ComposedModifier) modifier23).factory;
                    // A ComposedModifier is replaced by what its factory builds for this composer,
                    // materialized again so nested composed elements also expand before being
                    // appended.
                    modifier23 = ModifierMaterializer.materialize(composer5, (Modifier2) function3.invoke(EmptyModifier.INSTANCE, composer5, 0));
                }
                return modifier22.then(modifier23);
            case 11:
                SheetBinding sheetBinding = (SheetBinding) this.receiver;
                ((Integer) p1).getClass();
                // The three type checks are independent, so a value of several of these types goes
                // through every matching block.
                if (p2 instanceof RememberedValue) {
                    RememberedValue rememberedValue = (RememberedValue) p2;
                    Callback2 callback2 = (Callback2) sheetBinding.rememberSet;
                    // The remember set is created on the first RememberedValue and reused
                    // afterwards.
                    if (callback2 == null) {
                        callback2 = new Callback2();
                        sheetBinding.rememberSet = callback2;
                    }
                    callback2.plusAssign(rememberedValue);
                    ((SlotList) sheetBinding.slots).add(rememberedValue);
                }
                if (p2 instanceof NodeEntry) {
                    sheetBinding.recordNode((NodeEntry) p2);
                }
                if (p2 instanceof ScopeUpdater) {
                    ((ScopeUpdater) p2).update();
                }
                return Unit.INSTANCE;
            case 12:
                SkeletonContent skeletonContent = (SkeletonContent) this.receiver;
                Composer composer6 = (Composer) p1;
                int intValue5 = ((Integer) p2).intValue();
                skeletonContent.render(ChangedFlags.update(1), composer6);
                return Unit.INSTANCE;
            case 13:
                ForecastWidgetColors forecastWidgetColors = (ForecastWidgetColors) this.receiver;
                Composer composer7 = (Composer) p1;
                int iIntValue4 = ((Integer) p2).intValue();
                ComposeUiHelpers.renderColors(forecastWidgetColors, composer7, ChangedFlags.update(1));
                return Unit.INSTANCE;
            case 14:
                Object obj = this.receiver;
                Composer composer8 = (Composer) p1;
                int intValue6 = (Integer) p2;
                if (composer8.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) ComposeSections.content.invoke(obj, composer8, Integer.valueOf(0));
                else composer8.skipToGroupEnd();
                return Unit.INSTANCE;
            case 15:
                CameraPermissionController cameraPermissionController = (CameraPermissionController) this.receiver;
                boolean zBooleanValue3 = ((Boolean) p1).booleanValue();
                boolean zBooleanValue4 = ((Boolean) p2).booleanValue();
                // p1 true requests the camera permission, and p1 and p2 both false show
                // CameraPermissionDialog. With p1 false and p2 true, nothing happens.
                if (zBooleanValue3) {
                    cameraPermissionController.requestCameraPermission();
                } else if (!zBooleanValue4) {
                    FragmentManager fragmentManagerO = cameraPermissionController.host.getChildFragmentManager();
                    fragmentManagerO.getClass();
                    if (!fragmentManagerO.isStateSaved() && fragmentManagerO.findFragmentByTag("CameraPermissionDialog") == null) {
                        new CameraPermissionDialog().show(fragmentManagerO, "CameraPermissionDialog");
                    }
                }
                return Unit.INSTANCE;
            case 16:
                SkeletonItem skeletonItem = (SkeletonItem) this.receiver;
                Composer composer9 = (Composer) p1;
                int intValue7 = ((Integer) p2).intValue();
                skeletonItem.render(ChangedFlags.update(1), composer9);
                return Unit.INSTANCE;
            case 17:
                NodeKey nodeKey = (NodeKey) this.receiver;
                ExecutionContext executionContext = (ExecutionContext) p1;
                Object objRestore = p2;
                // nodeKey turns the value into a list. Every non-null item must pass the context's
                // checker when one is set.
                List list = (List) nodeKey.invoke(executionContext, objRestore);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object obj2 = list.get(i);
                    if (obj2 != null) {
                        SaveableChecker checker = executionContext.checker;
                        if (checker != null && !checker.canBeSaved(obj2)) {
                            // The first item the checker rejects is reported with its index; for
                            // example, a list [a, b] with b rejected reports index 1.
                            Preconditions.failItem("item at index ", i, " can't be saved: ", obj2);
                            return null;
                        }
                    }
                }
                // An empty list yields null rather than an empty copy. A non-empty list is copied
                // into a new ArrayList.
                if (!list.isEmpty()) {
                    return new ArrayList<>(list);
                }
                return null;
            case 18:
                StateObserverRegistry registry = (StateObserverRegistry) this.receiver;
                Set observed = (Set) p1;
                StateRecord readable = (StateRecord) p2;
                // Collects work from the notification pass; the notifier receives the applied set,
                // the registry and this holder.
                SearchQueryHolder queryHolder = new SearchQueryHolder();
                synchronized (registry.lock) {
                    ObserverSet observers = registry.observers;
                    CallbackLambda notifier = new CallbackLambda(observed, registry, queryHolder, (byte) 13);
                    Object[] elements = observers.elements;
                    long[] metadata = observers.metadata;
                    // lastGroup indexes the last metadata word that maps to slots, so the final
                    // word of the array is never scanned.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // each metadata word covers eight slots; only groups holding a full slot are visited
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // Each group has eight slots except the last: with lastGroup 3,
                                // groups 0 to 2 give 8 - 0 = 8 and group 3 gives 8 - 1 = 7, after
                                // which the scan stops.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A low byte below 128 marks an occupied slot, whose element
                                    // is at group * 8 + slot. Shifting by 8 moves to the next
                                    // slot's byte.
                                    if ((word & 0xffL) < 128L) {
                                        notifier.invoke(elements[(group << 3) + slot]);
                                    }
                                    word >>= 8;
                                }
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
                    // Jobs gathered in queryHolder.element by the notifier are completed before
                    // the lock is released.
                    List pendingJobs = (List) queryHolder.element;
                    if (pendingJobs != null) {
                        int jobCount = pendingJobs.size();
                        for (int i2 = 0; i2 < jobCount; i2++) {
                            ((AwaitingJob) pendingJobs.get(i2)).complete(Unit.INSTANCE);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 19:
                OldWidgetDesignSelectFragment oldWidgetDesignSelectFragment = (OldWidgetDesignSelectFragment) this.receiver;
                int iIntValue5 = (Integer) p1;
                WidgetDesign it = (WidgetDesign) p2;
                it.getClass();
                WidgetStatusHeader widgetStatusHeader = ((WidgetConfigViewModel) oldWidgetDesignSelectFragment.configViewModel.getValue()).widgetInfo;
                // The chosen design is stored only when widgetInfo exists.
                if (widgetStatusHeader != null) {
                    widgetStatusHeader.design = it;
                }
                NavController navController2 = NavigationUtils.findNavController(oldWidgetDesignSelectFragment);
                // A ViewAction for the nav controller is posted to the main looper to run 500 ms
                // later, while the click is logged immediately.
                new Handler(Looper.getMainLooper()).postDelayed(new ViewAction(navController2, (byte) 6), 500L);
                ClickLogger.logItemClick(iIntValue5, 1, WidgetViewModel2.DESIGN_PARAMS, ((WidgetViewModel2) oldWidgetDesignSelectFragment.designViewModel.getValue()).designKey);
                return Unit.INSTANCE;
            case 20:
                OneTapLoginScreenActivity oneTapLoginScreenActivity = (OneTapLoginScreenActivity) this.receiver;
                String str = (String) p1;
                String str2 = (String) p2;
                // Both strings are forwarded unchanged to the activity's one-tap login.
                oneTapLoginScreenActivity.launchOneTapLogin(str, str2);
                return Unit.INSTANCE;
            case 21:
                OfflineChecker offlineChecker = (OfflineChecker) this.receiver;
                MapView2 mapView23 = (MapView2) p1;
                MapEvents mapEvents2 = (MapEvents) p2;
                mapView23.getClass();
                mapEvents2.getClass();
                // The offline flag is updated when flag 4, 5 or 13 is set. It changes at most once
                // per event, since the loop returns on the first hit.
                for (int flag : new int[]{4, 5, 13}) {
                    if (mapEvents2.flags.bits.get(flag)) {
                        offlineChecker.offline.setValue(Boolean.valueOf(!TimeUtil.isLoaded(mapView23)));
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 22:
                PrefectureSelectFragment prefectureSelectFragment = (PrefectureSelectFragment) this.receiver;
                int iIntValue6 = (Integer) p1;
                PrefectureItem prefectureItem = (PrefectureItem) p2;
                prefectureItem.getClass();
                NavController navController3 = NavigationUtils.findNavController(prefectureSelectFragment);
                // Navigates only when not already navigated from this destination; name and code
                // must be non-null.
                if (!NavChecks.isNavigated(navController3, R.id.prefectureSelectFragment)) {
                    String str3 = prefectureItem.name;
                    String str4 = prefectureItem.code;
                    str3.getClass();
                    str4.getClass();
                    navController3.navigate(new PrefectureToCityAction(str3, str4));
                }
                ClickLogger.logItemClick(iIntValue6, 1, PrefListViewModel.PREF_LIST_PARAMS, ((PrefListViewModel) prefectureSelectFragment.prefectureViewModel.getValue()).stateHolder);
                return Unit.INSTANCE;
            case 23:
                QuakeListController quakeListController = (QuakeListController) this.receiver;
                int iIntValue7 = (Integer) p1;
                QuakeEntry quakeEntry = (QuakeEntry) p2;
                quakeEntry.getClass();
                EarthquakeViewModel.reload(quakeListController.getEarthquakeViewModel(), quakeEntry.id, false, 2);
                quakeListController.reset();
                PrefHolder prefHolder = quakeListController.getRadarState().prefHolder;
                // The expanded value read at click time chooses between the expanded and collapsed
                // logging parameters.
                boolean zBooleanValue5 = ((Boolean) quakeListController.getEarthquakeViewModel().expanded.getValue()).booleanValue();
                prefHolder.getClass();
                RadarViewModel2 radarViewModel2 = (RadarViewModel2) prefHolder.delegate;
                ClickLogger.logItemClick(iIntValue7, 1, zBooleanValue5 ? RadarViewModel2.EXPANDED_PARAMS : RadarViewModel2.COLLAPSED_PARAMS, radarViewModel2.prefStore);
                return Unit.INSTANCE;
            case 24:
                SchedulerState schedulerState = (SchedulerState) this.receiver;
                Set objects = (Set) p1;
                StateRecord readable2 = (StateRecord) p2;
                Object continuation = null;
                synchronized (schedulerState.lock) {
                    // Changes are recorded only while the scheduler state compares at or above
                    // Idle; otherwise they are dropped and nothing resumes.
                    if (((ShutdownState) schedulerState.state.getValue()).compareTo(ShutdownState.Idle) >= 0) {
                        Callback2 pendingChanges = schedulerState.pendingChanges;
                        // A ScatterSetWrapper is scanned through its backing set's metadata, with
                        // the same slot rules as above; other sets are iterated normally with the
                        // same filter.
                        if (objects instanceof ScatterSetWrapper) {
                            Callback2 changed = ((ScatterSetWrapper) objects).set;
                            Object[] changedElements = changed.elements;
                            long[] changedMetadata = changed.metadata;
                            int lastGroup = changedMetadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = changedMetadata[group];
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            if ((word & 0xffL) < 128L) {
                                                Object element = changedElements[(group << 3) + slot];
                                                // A HitPredicate element is kept only when
                                                // matches(1) holds; every other element is added.
                                                if (!(element instanceof HitPredicate) || ((HitPredicate) element).matches(1)) {
                                                    pendingChanges.add(element);
                                                }
                                            }
                                            word >>= 8;
                                        }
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
                        } else {
                            for (Object next : objects) {
                                if (!(next instanceof HitPredicate) || ((HitPredicate) next).matches(1)) {
                                    pendingChanges.add(next);
                                }
                            }
                        }
                        // The continuation is taken under the lock but resumed after it, so the
                        // resumed code never runs while schedulerState.lock is held.
                        continuation = schedulerState.takeContinuation();
                    }
                }
                if (continuation != null) {
                    ((ResumableContinuation) continuation).resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 25:
                SnapshotFlowState flowState = (SnapshotFlowState) this.receiver;
                Set value = (Set) p1;
                StateRecord readable3 = (StateRecord) p2;
                AwaitingJob waiter = null;
                synchronized (flowState.lock) {
                    Callback2 readSet = flowState.readSet;
                    // Without a readSet, the applied set is tested against readObjects. Otherwise
                    // readSet is scanned, and the first element also present in the applied set
                    // selects the waiter and ends the scan through the labelled break.
                    if (readSet == null) {
                        if (CollectionUtils2.containsAny((Iterable) value, flowState.readObjects)) {
                            waiter = flowState.waiter;
                        }
                    } else {
                        Object[] readElements = readSet.elements;
                        long[] readMetadata = readSet.metadata;
                        int lastGroup = readMetadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            loop3: while (true) {
                                long word = readMetadata[group];
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((word & 0xffL) < 128L && value.contains(readElements[(group << 3) + slot])) {
                                            waiter = flowState.waiter;
                                            break loop3;
                                        }
                                        word >>= 8;
                                    }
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
                    }
                }
                if (waiter != null) {
                    // Completed outside the lock, at most once per notification.
                    waiter.complete(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 26:
                ApplyObserverState observerState = (ApplyObserverState) this.receiver;
                Set value2 = (Set) p1;
                StateRecord readable4 = (StateRecord) p2;
                AtomicReference atomicReference = observerState.pending;
                // Merges the new set into pending without locking: null becomes the set itself, a
                // Set becomes a two-element list, and a List gets the set appended in a new list.
                // For example, pending [s1, s2] plus s3 gives [s1, s2, s3].
                retry: while (true) {
                    Object obj4 = atomicReference.get();
                    Collection collection;
                    if (obj4 == null) {
                        collection = (Collection) value2;
                    } else if (obj4 instanceof Set) {
                        collection = ParcelUtils.listOf(new Set[]{(Set) obj4, value2});
                    } else {
                        if (!(obj4 instanceof List)) {
                            // Any other pending value is treated as an error and the branch
                            // returns null.
                            ComposeErrors.runtimeError("Unexpected notification");
                            Failures.unreachable();
                            return null;
                        }
                        collection = CollectionUtils2.plus((Collection) obj4, ParcelUtils.singletonListOf(value2));
                    }
                    // A failed swap while the reference still holds obj4 is retried. If another
                    // thread changed it, the merge restarts from the new value.
                    while (!atomicReference.compareAndSet(obj4, collection)) {
                        if (atomicReference.get() != obj4) {
                            continue retry;
                        }
                    }
                    // The scheduler receives the drain step only when hasPending reports work.
                    if (observerState.hasPending()) {
                        observerState.scheduler.invoke(new SwitchingLambda(observerState, (byte) 16));
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                LayoutSpec layoutSpec = (LayoutSpec) this.receiver;
                Composer composer10 = (Composer) p1;
                int intValue8 = ((Integer) p2).intValue();
                NumberParser.renderLayout(layoutSpec, composer10, ChangedFlags.update(1));
                return Unit.INSTANCE;
            case 28:
                char[] cArr = (char[]) this.receiver;
                CharSequence invoke = (CharSequence) p1;
                int iIntValue9 = (Integer) p2;
                invoke.getClass();
                // Finds the first receiver character at or after start index p2. For example,
                // receiver {',', ';'}, text "a;b" and start 0 give index 1, returned as
                // HttpHeader(1, 1). No match yields null.
                int index = StringUtils.indexOfAny(invoke, cArr, iIntValue9, false);
                if (index >= 0) {
                    return new HttpHeader(Integer.valueOf(index), Integer.valueOf(1));
                }
                return null;
            // Any switchId without its own case renders the placeholder.
            default:
                PlaceholderContent placeholderContent = (PlaceholderContent) this.receiver;
                Composer composer11 = (Composer) p1;
                ((Integer) p2).getClass();
                placeholderContent.render(ChangedFlags.update(1), composer11);
                return Unit.INSTANCE;
        }
    }
}
