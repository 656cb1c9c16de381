/*
 * A single Function1 that performs one of twenty small actions, chosen by the kind byte fixed at
 * construction, using the captured objects first and second plus the call argument. The actions
 * include consent-driven switching of Adjust, Crashlytics and a Firebase component, DAO writes and
 * raw workspec updates on a SQLiteConnection, map marker styling, in-app update handling,
 * reflective construction and coroutine resumption. Each case casts first, second and the argument
 * to the types it expects, so a kind paired with the wrong payload fails with ClassCastException.
 * Every throwable, checked ones included, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mapbox.maps.ImageHolder;
import com.mapbox.maps.Style;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.android.weather.app.ReleaseApplication;

public final class TaskDispatcher2 implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 18 have their own case, and any other value goes to
     * the default branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher2(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        try {
            boolean z = false;
            Unit result = null;
            switch (this.kind) {
                case 0: {
                    DispatchingCallback[] callbackArr = (DispatchingCallback[]) this.first;
                    Activity activity = (Activity) this.second;
                    ConsentRegion region = (ConsentRegion) obj;
                    // Applies the consent decision once for each captured callback. The
                    // application object used for Adjust comes from that callback's payload.
                    for (DispatchingCallback dispatchingCallback : callbackArr) {
                        g04 hostActivity = (g04) activity;
                        region.getClass();
                        ReleaseApplication application = (ReleaseApplication) dispatchingCallback.payload;
                        // Tracking is allowed only outside the GDPR region. A GDPR region turns it
                        // off everywhere below and shows the dialog tagged UnavailableDialog.
                        boolean enabled = region != ConsentRegion.GDPR;
                        if (enabled) {
                            FragmentManager fragmentManager = hostActivity.q();
                            // When tracking is allowed, a dialog left over under this tag is
                            // dismissed, if one exists and has the expected type.
                            Fragment fragment = fragmentManager.findFragmentByTag("UnavailableDialog");
                            ExitConfirmDialogFragment exitConfirmDialogFragment = fragment instanceof ExitConfirmDialogFragment ? (ExitConfirmDialogFragment) fragment : null;
                            if (exitConfirmDialogFragment != null) {
                                exitConfirmDialogFragment.dismissSilently();
                            }
                        } else {
                            FragmentManager fragmentManager2 = hostActivity.q();
                            // Nothing is shown while R() is true or while a fragment with this tag
                            // already exists, so repeated calls add at most one dialog.
                            if (!fragmentManager2.R() && fragmentManager2.findFragmentByTag("UnavailableDialog") == null) {
                                new ExitConfirmDialogFragment().k0(fragmentManager2, "UnavailableDialog");
                            }
                        }
                        // The same flag drives Adjust and Crashlytics collection, so both always
                        // agree with the region decision.
                        Adjust.isEnabled(application, new AdjustEnabledCallback(enabled));
                        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
                        zm logger = rk3.d;
                        Boolean forcedState = ((rk3) FirebaseApp.getInstance().get(rk3.class)).c;
                        // A value already stored in c takes precedence over the app-wide default
                        // from g(). The component is touched only when that effective value
                        // differs from enabled.
                        if ((forcedState != null ? forcedState.booleanValue() : FirebaseApp.getInstance().g()) != enabled) {
                            rk3 component = (rk3) FirebaseApp.getInstance().get(rk3.class);
                            Boolean enabledValue = enabled;
                            synchronized (component) {
                                try {
                                    FirebaseApp.getInstance();
                                } catch (IllegalStateException ignored) {
                                    // If FirebaseApp.getInstance throws IllegalStateException, the
                                    // rest of this callback's work is skipped and the loop moves
                                    // to the next callback.
                                    continue;
                                }
                                // When b.f() is true, nothing is stored. Otherwise the value is
                                // persisted under the isEnabled key, if f() still reports false,
                                // and cached in c.
                                if (component.b.f()) {
                                    rk3.d.getClass();
                                } else {
                                    cq1 config = component.b;
                                    if (!config.f()) {
                                        jq1.K().getClass();
                                        config.c.g("isEnabled", Boolean.TRUE.equals(enabledValue));
                                    }
                                    component.c = enabledValue;
                                    if (Boolean.TRUE.equals(enabledValue)) {
                                        rk3.d.getClass();
                                    } else if (Boolean.FALSE.equals(component.c)) {
                                        rk3.d.getClass();
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    // Inserts or updates the captured entity through the DAO's b helper on the
                    // connection passed in. Kinds 11, 13, 14, 17 and 18 follow the same pattern
                    // with other DAO types.
                    zj2 dao = (zj2) this.first;
                    tj2 entity = (tj2) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    dao.b.q(connection, entity);
                    return Unit.INSTANCE;
                }
                case 2: {
                    // Completion handler that removes the pending runnable from the captured
                    // handler's queue. The throwable cause is ignored.
                    tp4 dispatcher = (tp4) this.first;
                    za runnable = (za) this.second;
                    Throwable cause = (Throwable) obj;
                    dispatcher.a.removeCallbacks(runnable);
                    return Unit.INSTANCE;
                }
                case 3: {
                    hxd updateManager = (hxd) this.first;
                    Activity activity = (Activity) this.second;
                    cz updateInfo = (cz) obj;
                    // b is called with the update info, the activity and the shared update options
                    // only when d() returns 3. The update state flow is refreshed with
                    // isInProgress for this info in every case.
                    if (updateInfo.d() == 3) {
                        updateManager.b(updateInfo, activity, AppUpdateStatus.updateOptions);
                    }
                    l7b stateFlow = AppUpdateStatus.updateState;
                    Boolean inProgress = AppUpdateStatus.isInProgress(updateInfo);
                    stateFlow.getClass();
                    stateFlow.o(null, inProgress);
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Pairs the holder's format with a serializer looked up for the captured type.
                    // The argument is only dereferenced, so a null argument fails.
                    ts5 holder = (ts5) this.first;
                    nn5 type = (nn5) this.second;
                    ((nn5) obj).getClass();
                    tg5 format = (tg5) holder.b;
                    KSerializer serializer = SerializerLookup.serializer(format.b, type);
                    return new rs5(format, serializer);
                }
                case 5: {
                    // Applies the token's selector to the argument and returns true when the
                    // selected holder compares below the captured one, and false when it is equal
                    // or greater.
                    CachedToken cachedToken = (CachedToken) this.first;
                    EmptyStateHolder emptyStateHolder = (EmptyStateHolder) this.second;
                    obj.getClass();
                    return ((EmptyStateHolder) ((Function1) cachedToken.selector).invoke(obj)).compareTo(emptyStateHolder) < 0 ? true : z;
                }
                case 6: {
                    LayerManager layerManager = (LayerManager) this.first;
                    MarkerAppearance appearance = (MarkerAppearance) this.second;
                    AreaMarkerLayerOptions areaMarkerLayerOptions = (AreaMarkerLayerOptions) obj;
                    Context context = layerManager.context;
                    // Ordinal 0 uses the two-image icon set, ordinal 1 uses default icons with two
                    // theme colours and turns colouring on, and ordinal 2 hides the layer. Any
                    // other ordinal reaches noWhenBranchMatched.
                    int iOrdinal = appearance.ordinal();
                    if (iOrdinal != 0) {
                        if (iOrdinal != 1) {
                            if (iOrdinal != 2) {
                                ThrowUtils.noWhenBranchMatched();
                                return result;
                            }
                            areaMarkerLayerOptions.visible = false;
                        } else {
                            MarkerIcons markerIcons = new MarkerIcons(null, null, null, 31);
                            areaMarkerLayerOptions.getClass();
                            areaMarkerLayerOptions.icons = markerIcons;
                            areaMarkerLayerOptions.primaryColor = context.getColor(2131100857);
                            areaMarkerLayerOptions.secondaryColor = context.getColor(2131100858);
                            areaMarkerLayerOptions.colorsEnabled = true;
                            areaMarkerLayerOptions.visible = true;
                        }
                    } else {
                        ImageHolder.Companion companion = ImageHolder.Companion;
                        MarkerIcons markerIcons2 = new MarkerIcons(companion.from(2131231375), null, companion.from(2131231376), 26);
                        areaMarkerLayerOptions.getClass();
                        areaMarkerLayerOptions.icons = markerIcons2;
                        areaMarkerLayerOptions.visible = true;
                    }
                    // With no style loaded, belowLayerId keeps its earlier value. Otherwise
                    // markers go below the anchor layer when the lookup for it returns non-null,
                    // and the id is cleared when it does not.
                    Style style = ((RadarMapController) layerManager.controllerRef.value).style;
                    if (style != null) {
                        if (MiscHelpers.createLayer(style, "yj_weather_areamarker_anchor") != null) {
                            areaMarkerLayerOptions.belowLayerId = "yj_weather_areamarker_anchor";
                        } else {
                            areaMarkerLayerOptions.belowLayerId = null;
                        }
                    }
                    result = Unit.INSTANCE;
                    return result;
                }
                case 7: {
                    // Hands the whole captured list to the dispatcher's p in one call on the given
                    // connection.
                    PendingLogUpdater pendingLogUpdater = (PendingLogUpdater) this.first;
                    List list = (List) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    pendingLogUpdater.dispatcher.p(connection, list);
                    return Unit.INSTANCE;
                }
                case 8: {
                    File directory = (File) this.first;
                    jp8 continuation = (jp8) this.second;
                    String name = (String) obj;
                    Unit unit = Unit.INSTANCE;
                    // Resumes the waiting continuation only when the reported name equals the
                    // directory's own name. Other names are ignored, and Unit is returned either
                    // way.
                    if (Intrinsics.areEqual(name, directory.getName())) {
                        CoroutineHelpers.resume(continuation, unit);
                    }
                    return unit;
                }
                case 9: {
                    // Calls h(null) on the job first and then completes the continuation with the
                    // value through e.
                    ng5 job = (k5b) this.first;
                    jp8 continuation = (jp8) this.second;
                    av1 value = (av1) obj;
                    job.h(null);
                    ((ip8) continuation).e(value);
                    return Unit.INSTANCE;
                }
                case 10: {
                    CompletionFlag completionFlag = (CompletionFlag) this.first;
                    OneAreaFragment fragment = (OneAreaFragment) this.second;
                    LayoutOrientation orientation = (LayoutOrientation) obj;
                    ServiceLocatorProvider serviceLocatorProvider = OneAreaFragment.Companion;
                    orientation.getClass();
                    // A horizontal orientation raises the pending flag that SumItemHeights later
                    // consumes to scroll once. Every orientation is also sent to the view model in
                    // a new coroutine on its scope.
                    if (orientation == LayoutOrientation.HORIZONTAL) {
                        completionFlag.value = true;
                    }
                    WeatherViewModel viewModel = fragment.getDetailViewModel();
                    viewModel.getClass();
                    CoroutineHelpers.launch(ViewModelScopes.scopeOf(viewModel), null, null, new SuspendWorker(viewModel, orientation, null, (byte) 16), 3);
                    return Unit.INSTANCE;
                }
                case 11: {
                    wm8 dao = (wm8) this.first;
                    vm8 entity = (vm8) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    dao.b.q(connection, entity);
                    return Unit.INSTANCE;
                }
                case 12: {
                    Class[] parameterTypes = (Class[]) this.first;
                    Object[] arguments = (Object[]) this.second;
                    Class cls = (Class) obj;
                    cls.getClass();
                    // Finds the declared constructor whose parameters match parameterTypes, makes
                    // it accessible even if it is not public, and invokes it with the arguments.
                    // Lookup or instantiation failures propagate through sneakyThrow.
                    Constructor declaredConstructor = cls.getDeclaredConstructor(Arrays.copyOf(parameterTypes, parameterTypes.length));
                    declaredConstructor.setAccessible(true);
                    return declaredConstructor.newInstance(Arrays.copyOf(arguments, arguments.length));
                }
                case 13: {
                    hfb dao = (hfb) this.first;
                    ffb entity = (ffb) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    dao.b.q(connection, entity);
                    return Unit.INSTANCE;
                }
                case 14: {
                    bfd dao = (bfd) this.first;
                    afd entity = (afd) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    dao.b.q(connection, entity);
                    return Unit.INSTANCE;
                }
                case 15: {
                    red state = (red) this.first;
                    String id = (String) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Placeholder 1 takes the integer form of state and placeholder 2 takes the
                    // id. The method returns the value from changedRowCount, read right after the
                    // statement runs on the same connection.
                    SQLiteStatement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                    int changedRows;
                    try {
                        statement.d(1, ResourceIds.stateToInt(state));
                        statement.bindText(2, id);
                        statement.R();
                        changedRows = WeatherTimeFactory.changedRowCount(connection);
                    } finally {
                        // The statement is closed even when binding or execution throws. Any
                        // exception still propagates, and changedRows is then never returned.
                        statement.close();
                    }
                    return changedRows;
                }
                case 16: {
                    w62 output = (w62) this.first;
                    String id = (String) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Output is converted to bytes for placeholder 1, and the id is bound to
                    // placeholder 2. The result is Unit however many rows match.
                    SQLiteStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        w62 empty = w62.b;
                        statement.e(FlowBuilder.toByteArray(output), 1);
                        statement.bindText(2, id);
                        statement.R();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    mfd dao = (mfd) this.first;
                    jfd entity = (jfd) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    dao.b.q(connection, entity);
                    return Unit.INSTANCE;
                }
                case 18: {
                    ofd dao = (ofd) this.first;
                    nfd entity = (nfd) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    dao.b.q(connection, entity);
                    return Unit.INSTANCE;
                }
                default: {
                    // Any kind outside 0 to 18 passes the captured writer and the string argument,
                    // which must not be null, to the container's callback.
                    ComponentContainer componentContainer = (ComponentContainer) this.first;
                    Sink writer = (Sink) this.second;
                    String it = (String) obj;
                    it.getClass();
                    ((Function2) componentContainer.callback).invoke(writer, it);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked exceptions from reflection included, is rethrown unchanged
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from reflective construction) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T keeps checked exceptions out of the throws clause. The method
        // never returns normally, and its return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
