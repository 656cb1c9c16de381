/*
 * Packs many unrelated one-argument callbacks into a single Function1. kind picks the branch in
 * invoke, first and second are values captured at construction, and the invoke argument comes from
 * the caller. Each branch casts first, second and the argument to its own types, so a kind paired
 * with the wrong captured values fails with a ClassCastException. Branches that only act return
 * Unit.INSTANCE, while others build and return an object such as an ObserverEffect, EntryHolder,
 * RefreshTrigger, CompositionCache or InitialState. Kinds 0 to 27 have their own case, and every
 * other byte value, negative ones included, falls to the default branch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchLambda implements Function1 {
    /**
     * Chooses the switch branch in invoke and is fixed for the object's lifetime.
     */
    public final byte kind;
    /**
     * Captured values whose meaning depends on kind; they are cast afresh on every invoke.
     */
    public final Object first;
    public final Object second;

    public SwitchLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        // Locals shared by the switch: provider and result serve kinds 4 and 11, visible serves
        // kind 13, and index serves kind 21.
        EntryClassProvider provider = null;
        Object result = null;
        boolean visible = true;
        int index = 0;
        switch (kind) {
            case 0:
                {
                    BrushSpec spec = (BrushSpec) this.first;
                    AlertStopEvent event = (AlertStopEvent) this.second;
                    Throwable error = (Throwable) value;
                    // The Throwable argument is ignored; only the captured event is applied.
                    spec.apply(event);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TipInfo tip = (TipInfo) this.first;
                    Iterable keys = (List) this.second;
                    ColumnScope scope = (ColumnScope) value;
                    scope.getClass();
                    List sections = tip.sections;
                    // Section headers appear only with two or more sections, so a single section
                    // is listed without a title.
                    int showHeader = sections.size() >= 2 ? 1 : 0;
                    Iterator iterator = sections.iterator();
                    int sectionIndex = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = sectionIndex + 1;
                        // A negative counter means the int index overflowed, which is reported
                        // through the helper instead of looping on.
                        if (sectionIndex < 0) {
                            CollectionUtils2.throwIndexOverflow();
                            throw null;
                        }
                        Section section = (Section) item;
                        // A separator goes before every section except the first, so three
                        // sections get two separators.
                        if (sectionIndex != 0) {
                            ColumnScope.item(scope, null, Preconditions.separator, 3);
                        }
                        if (showHeader != 0) {
                            String title = section.title;
                            SectionHeader header = new SectionHeader(title, (byte) 1);
                            ColumnScope.item(scope, null, new ComposableLambda5(526255745, true, header), 3);
                        }
                        // A section with no areas shows a single empty-state item instead of area
                        // rows.
                        if (section.areas.isEmpty()) {
                            ColumnScope.item(scope, null, Preconditions.emptyState, 3);
                        } else {
                            // Areas follow the order of the captured key list, not of the
                            // section's map. Keys with no entry in section.areas are skipped,
                            // adding neither header nor list.
                            for (AreaKey key : (Iterable<AreaKey>) keys) {
                                List areaItems = (List) section.areas.get(key.id);
                                if (areaItems == null) {
                                    continue;
                                }
                                AreaHeader areaHeader = new AreaHeader(key, (byte) 0);
                                ColumnScope.item(scope, null, new ComposableLambda5(1707630629, true, areaHeader), 3);
                                AreaList areaList = new AreaList(areaItems, key, (byte) 1);
                                ColumnScope.item(scope, null, new ComposableLambda5(-989101490, true, areaList), 3);
                            }
                        }
                        sectionIndex = nextIndex;
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposeRuntime runtime = (ComposeRuntime) this.first;
                    Modifier2 modifier = (Modifier2) this.second;
                    // The argument modifier comes first and the captured one is chained after it.
                    runtime.applyModifier(((Modifier2) value).then(modifier));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    AutofillNodeObserver observer = (AutofillNodeObserver) this.first;
                    NodeElement5 element = (NodeElement5) this.second;
                    Signal signal = (Signal) value;
                    Unit unit = Unit.INSTANCE;
                    DrawNode2 registration = observer.registration;
                    // Removes the registration and cancels the job, then nulls both references, so
                    // a repeated call finds nothing left to undo.
                    if (registration != null) {
                        registration.remove();
                    }
                    observer.registration = null;
                    Job job = element.delegate;
                    if (job != null) {
                        job.cancel(unit);
                    }
                    element.delegate = null;
                    return unit;
                }
            case 4:
                {
                    ServiceHolder holder = (ServiceHolder) this.first;
                    Binding binding = (Binding) this.second;
                    LifecycleScope lifecycle = (LifecycleScope) value;
                    WeatherSupport support = holder.support;
                    // Registering the module with support takes precedence; only without support
                    // is the handler launched on scope.
                    if (support != null) {
                        WeatherSupport.register(support, binding.module);
                    } else {
                        Scope4 scope4 = holder.scope;
                        if (scope4 == null) {
                            // Neither support nor scope is set; after the assertion helper the
                            // method returns the still-null result.
                            ThrowHelper.throwAssertion("Unreachable");
                            return result;
                        }
                        scope4.launch(binding.handler);
                    }
                    result = new ObserverEffect(holder, binding, (byte) 0);
                    return result;
                }
            case 5:
                {
                    DrawScope scope = (DrawScope) this.first;
                    BlockGraphicsLayerModifier modifier = (BlockGraphicsLayerModifier) this.second;
                    // Places the painter at offset 0, 0 using the modifier's layer block.
                    Painter.placeWithDefaults((Painter) value, scope, 0, 0, modifier.block, 4);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    PainterParams params = (PainterParams) this.first;
                    ModifierFactory factory = (ModifierFactory) this.second;
                    DelegatingDrawScope scope = (DelegatingDrawScope) value;
                    // The existing content is drawn first so that the painter lands on top of it.
                    scope.drawContentNode();
                    DrawScopeCompat.drawContent(scope, params, factory, 0.0F, null, 60);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ImageResource image = (ImageResource) this.first;
                    ModifierFactory factory = (ModifierFactory) this.second;
                    DelegatingDrawScope scope = (DelegatingDrawScope) value;
                    scope.drawContentNode();
                    // Same as kind 6, except the painter comes from the image resource.
                    DrawScopeCompat.drawContent(scope, image.painter, factory, 0.0F, null, 60);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    TaggedWrapper wrapper = (TaggedWrapper) this.first;
                    ChannelEvent event = (ChannelEvent) this.second;
                    Throwable error = (Throwable) value;
                    ((SlotList) wrapper.delegate).add(event);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Lock lock = (Lock) this.first;
                    AudioSpatializerHolder holder = (AudioSpatializerHolder) this.second;
                    ((IOException) value).getClass();
                    // cancelAbort runs while holding the captured lock; the IOException argument
                    // is only checked for null.
                    synchronized (lock) {
                        holder.cancelAbort();
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    StreamHolder holder = (StreamHolder) this.first;
                    EditableListViewModel viewModel = (EditableListViewModel) this.second;
                    OwnerProvider owner = (OwnerProvider) value;
                    owner.getClass();
                    // Builds a new trigger on each call from the owner plus the captured holder
                    // and view model.
                    return new RefreshTrigger(owner, holder, viewModel);
                }
            case 11:
                {
                    AppHelper helper = (AppHelper) this.first;
                    LinkedHashMap cache = (LinkedHashMap) this.second;
                    LinkedHashMap secondary = (LinkedHashMap) helper.classProviders;
                    // Providers are looked up by the Kotlin class of the value's exact runtime
                    // class, so a subclass does not match its parent's entry.
                    Class type = value.getClass();
                    Object entry = secondary.get(Reflection2.INSTANCE.getOrCreateKotlinClass(type));
                    if (entry instanceof EntryClassProvider) {
                        provider = (EntryClassProvider) entry;
                        result = provider;
                    }
                    ((LinkedHashMap) helper.keyProviders).get(value);
                    Object cached = cache.get(value);
                    // The metadata map is computed once per value and cached. When there is no
                    // provider, or its metadata returns null, Arrangement.EMPTY is cached instead.
                    if (cached == null) {
                        if (result == null || (cached = (Map) provider.metadata.invoke(value)) == null) {
                            cached = Arrangement.EMPTY;
                        }
                        cache.put(value, cached);
                    }
                    Map map = (Map) cached;
                    // With a provider, the holder carries the value, its content key, the cached
                    // map and the provider's content. Without one, the helper's fallback function
                    // builds the result.
                    return result != null
                            ? new EntryHolder(value, provider.clazzContentKey.invoke(value), map, provider.content)
                            : (EntryHolder) ((Function1) helper.fallback).invoke(value);
                }
            case 12:
                {
                    BrushSpec spec = (BrushSpec) this.first;
                    StreamEvent event = (StreamEvent) this.second;
                    Throwable error = (Throwable) value;
                    // Like kind 0, the Throwable is ignored.
                    spec.apply(event);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    View view = (View) this.first;
                    Function1 block = (Function1) this.second;
                    ByteSource source = (ByteSource) value;
                    Unit unit = Unit.INSTANCE;
                    source.getClass();
                    View rootView = view.getRootView();
                    // With no root view the block is not called at all.
                    if (rootView != null) {
                        FloatRect bounds = AppUtils2.computeBounds(source, true);
                        float width = rootView.getWidth();
                        float height = rootView.getHeight();
                        // Passes true only when the bounds lie fully inside the root view: top and
                        // left at least 0, bottom at most the height and right at most the width.
                        // For example, a top of -1 gives false. A NaN edge also gives false,
                        // because each test is written negated.
                        block.invoke(!(bounds.top >= 0.0F) || !(bounds.bottom <= height) || !(bounds.left >= 0.0F) || !(bounds.right <= width) ? false : visible);
                    }
                    return unit;
                }
            case 14:
                {
                    AtomicBoolean started = (AtomicBoolean) this.first;
                    DelayCounter counter = (DelayCounter) this.second;
                    Unit unit = Unit.INSTANCE;
                    // compareAndSet lets only the first invocation among all lambdas sharing this
                    // flag tick the counter, even when they run on several threads.
                    if (started.compareAndSet(false, true)) {
                        counter.tick(unit);
                    }
                    return unit;
                }
            case 15:
                {
                    Dispatcher dispatcher = (Dispatcher) this.first;
                    ArrayList list = (ArrayList) this.second;
                    Database database = (Database) value;
                    database.getClass();
                    // Hands the database and the captured list to the dispatcher's target.
                    dispatcher.target.apply(database, list);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    PermissionHandler handler = (PermissionHandler) this.first;
                    Activity activity = (Activity) this.second;
                    PendingIntentHolder holder = (PendingIntentHolder) value;
                    RequestKey key = PendingRequests.key;
                    holder.getClass();
                    // A pending request is launched with the activity and the shared key;
                    // otherwise the shared flow is set to false.
                    if (PendingRequests.isPending(holder)) {
                        handler.launch(holder, activity, PendingRequests.key);
                    } else {
                        MutableStateFlowImpl flow = PendingRequests.flow;
                        Boolean falseValue = Boolean.FALSE;
                        flow.getClass();
                        flow.updateState(null, falseValue);
                    }
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Toggle toggle = (Toggle) this.first;
                    Request request = (Request) this.second;
                    LifecycleScope lifecycle = (LifecycleScope) value;
                    // Runs the request before setting the toggle's state to true, then returns an
                    // effect holding both.
                    toggle.source.run(request);
                    toggle.state.setValue(Boolean.TRUE);
                    return new ObserverEffect(toggle, request, (byte) 1);
                }
            case 18:
                {
                    ForecastDao dao = (ForecastDao) this.first;
                    ForecastRecord record = (ForecastRecord) this.second;
                    Database database = (Database) value;
                    database.getClass();
                    // Inserts the captured record through the dao's delegate using the given
                    // database.
                    dao.delegate.insert(database, record);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    CompositionCache cache = (CompositionCache) this.first;
                    Object slot = this.second;
                    LifecycleScope lifecycle = (LifecycleScope) value;
                    // Adds the slot to the cache before returning an effect that holds the cache
                    // and the slot.
                    cache.slots.add(slot);
                    return new ObserverEffect(cache, slot, (byte) 2);
                }
            case 20:
                {
                    CacheSource source = (CacheSource) this.first;
                    SlotFactory factory = (SlotFactory) this.second;
                    Map map = (Map) value;
                    // Creates a fresh cache on each call from the captured source and factory plus
                    // the map argument.
                    return new CompositionCache(source, map, factory);
                }
            case 21:
                {
                    List items = (List) this.first;
                    SupplierHolder holder = (SupplierHolder) this.second;
                    Painter painter = (Painter) value;
                    // A null result from mapNonNull places nothing.
                    ArrayList list = PanelConstants.mapNonNull(items, (Supplier) holder.source);
                    if (list != null) {
                        int size = list.size();
                        for (; index < size; index++) {
                            AnalyticsParam item = (AnalyticsParam) list.get(index);
                            DrawScope scope = (DrawScope) item.first;
                            Supplier supplier = (Supplier) item.second;
                            // Each pair places the painter at its supplier's packed offset, or at
                            // 0 when the pair has no supplier.
                            Painter.placeAtPacked(painter, scope, supplier != null ? ((PackedIntPair) supplier.invoke()).packedValue : 0L);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    Serializer keySerializer = (Serializer) this.first;
                    Serializer valueSerializer = (Serializer) this.second;
                    DescriptorBuilder builder = (DescriptorBuilder) value;
                    builder.getClass();
                    // The entry descriptor declares key before value, and that order fixes their
                    // element indices.
                    builder.element("key", keySerializer.getDescriptor());
                    builder.element("value", valueSerializer.getDescriptor());
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    ScreenState state = (ScreenState) this.first;
                    Function1 onAction = (Function1) this.second;
                    ColumnScope scope = (ColumnScope) value;
                    scope.getClass();
                    AppealState appealState = state.appeal;
                    AccountUiState account = state.account;
                    appealState.getClass();
                    onAction.getClass();
                    // The push appeal row appears only when the notification status is anything
                    // other than ENABLED.
                    if (appealState.status != NotificationStatus.ENABLED) {
                        ActionLambda pushAppeal = new ActionLambda(onAction, (byte) 2);
                        ColumnScope.item(scope, "push appeal", new ComposableLambda5(-1047304150, true, pushAppeal), 2);
                    }
                    account.getClass();
                    ComposableContentLambda accountLambda = new ComposableContentLambda(account, onAction, (byte) 0);
                    ColumnScope.item(scope, "account", new ComposableLambda5(-553655541, true, accountLambda), 2);
                    // The passkey row is added only when a passkey is available.
                    if (account.passkeyAvailable) {
                        ActionLambda passkey = new ActionLambda(onAction, (byte) 0);
                        ColumnScope.item(scope, "passkey setting", new ComposableLambda5(1504733769, true, passkey), 2);
                    }
                    ActionLambda privacy = new ActionLambda(onAction, (byte) 1);
                    ColumnScope.item(scope, "privacy setting", new ComposableLambda5(-499197479, true, privacy), 2);
                    AppVersionState versionState = state.appVersion;
                    versionState.getClass();
                    ComposableContentLambda versionLambda = new ComposableContentLambda(versionState, onAction, (byte) 2);
                    ColumnScope.item(scope, "app version", new ComposableLambda5(-167539871, true, versionLambda), 2);
                    TopMenuUiState menu = state.topMenu;
                    menu.getClass();
                    ActionLambda menuSettings = new ActionLambda(onAction, (byte) 3);
                    ColumnScope.item(scope, "top menu: settings", new ComposableLambda5(-1069312776, true, menuSettings), 2);
                    ComposableContentLambda menuAnnounce = new ComposableContentLambda(menu, onAction, (byte) 13);
                    ColumnScope.item(scope, "top menu: announce", new ComposableLambda5(1808770785, true, menuAnnounce), 2);
                    ActionLambda menuHowTo = new ActionLambda(onAction, (byte) 4);
                    ColumnScope.item(scope, "top menu: how to", new ComposableLambda5(1516384960, true, menuHowTo), 2);
                    AreaState areaState = state.area;
                    areaState.getClass();
                    CurrentArea currentArea = areaState.currentArea;
                    Area area;
                    // Without a current area, or with one lacking an area or forecast, the row
                    // falls back to Area.CURRENT_LOCATION and HourlyForecast2.EMPTY respectively.
                    if (currentArea == null || (area = currentArea.area) == null) {
                        area = Area.CURRENT_LOCATION;
                    }
                    DailyForecast forecast;
                    if (currentArea == null || (forecast = currentArea.forecast) == null) {
                        forecast = HourlyForecast2.EMPTY;
                    }
                    ComposableContentLambda areaTitle = new ComposableContentLambda(areaState, onAction, (byte) 3);
                    ColumnScope.item(scope, "current area title", new ComposableLambda5(732754757, true, areaTitle), 2);
                    ScreenContentLambda areaContent = new ScreenContentLambda(areaState, area, forecast, onAction, (byte) 1);
                    ColumnScope.item(scope, "current area content", new ComposableLambda5(214547694, true, areaContent), 2);
                    RegisteredAreas registered = state.registered;
                    registered.getClass();
                    List registeredAreas = registered.areas;
                    boolean hasFive;
                    // hasFive is true at five or more registered areas, so 5 gives true and 4
                    // gives false. Both the title row and the add row receive it.
                    if (registeredAreas.size() >= 5) {
                        hasFive = true;
                    } else {
                        hasFive = false;
                    }
                    RegisteredAreaLambda registeredTitle = new RegisteredAreaLambda(hasFive, onAction, (byte) 1);
                    ColumnScope.item(scope, "registered area title", new ComposableLambda5(1416640078, true, registeredTitle), 2);
                    ItemKeyFactory keyFactory = new ItemKeyFactory((byte) 22);
                    int size = registeredAreas.size();
                    ItemBinder binder = new ItemBinder(keyFactory, registeredAreas, (byte) 19);
                    ListItemGetter getter = new ListItemGetter(registeredAreas, (byte) 5);
                    ItemsContent itemsContent = new ItemsContent(registeredAreas, onAction);
                    // Registered areas become one list item each, with keys from keyFactory and
                    // content from itemsContent.
                    scope.items(size, binder, getter, new ComposableLambda5(2039820996, true, itemsContent));
                    RegisteredAreaLambda registeredAdd = new RegisteredAreaLambda(hasFive, onAction, (byte) 0);
                    ColumnScope.item(scope, "registered area add", new ComposableLambda5(-2054198075, true, registeredAdd), 2);
                    ServiceLinks links = state.serviceLinks;
                    links.getClass();
                    List serviceLinks = links.links;
                    ColumnScope.item(scope, "service link title", ContextUtils.serviceLinkTitle, 2);
                    ServiceLinkLambda serviceLinkContent = new ServiceLinkLambda(serviceLinks, onAction, (byte) 1);
                    ColumnScope.item(scope, "service link content", new ComposableLambda5(-105921476, true, serviceLinkContent), 2);
                    InformationLinkUiState info = state.information;
                    info.getClass();
                    List infoLinks = info.links;
                    ColumnScope.item(scope, "information title", KeyUtils.informationTitle, 2);
                    NodeKey infoKey = new NodeKey((byte) 18);
                    int infoSize = infoLinks.size();
                    ItemBinder infoBinder = new ItemBinder(infoKey, infoLinks, (byte) 8);
                    ListItemGetter infoGetter = new ListItemGetter(infoLinks, (byte) 0);
                    ItemsContent2 infoContent = new ItemsContent2(infoLinks, onAction, infoLinks, (byte) 0);
                    // Information links are added the same way as registered areas, one item per
                    // link.
                    scope.items(infoSize, infoBinder, infoGetter, new ComposableLambda5(2039820996, true, infoContent));
                    // The spacer is added last, after the information links.
                    ColumnScope.item(scope, "bottom spacer", PanelConstants.bottomSpacer, 2);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    MoreViewModel viewModel = (MoreViewModel) this.first;
                    Activity activity = (Activity) this.second;
                    ((OwnerProvider) value).getClass();
                    Application application = viewModel.application;
                    application.getClass();
                    // The permission is read once and drives the logged 1 or 0, the value written
                    // to isLoggedIn and whether the refresh below runs.
                    boolean permitted = PermissionChecker.isPermitted(application);
                    FeatureTracker tracker = viewModel.eventLogger;
                    tracker.menuItem.log("s_here_n", permitted ? "1" : "0");
                    MutableStateFlowImpl isLoggedIn = viewModel.isLoggedIn;
                    Boolean boxed = permitted;
                    isLoggedIn.getClass();
                    isLoggedIn.updateState(null, boxed);
                    MutableStateFlowImpl notificationStatus = viewModel.notificationStatus;
                    NotificationStatus status = viewModel.getNotificationStatus();
                    notificationStatus.getClass();
                    notificationStatus.updateState(null, status);
                    if (permitted) {
                        // Only with permission are the event logged and StartupRefreshTask
                        // launched in the view model scope.
                        tracker.preferences.log(tracker.menuItem.params, FeatureTracker.logoutEvent);
                        BuildersKt.launch(ViewModelKt.viewModelScope(viewModel), null, null, new StartupRefreshTask(viewModel, null, (byte) 4), 3);
                    }
                    // The hint flag and the activity's pending requests are cleared on every call,
                    // permitted or not.
                    viewModel.hasShownHint = false;
                    PendingRequests.clear(activity);
                    return new InitialState((byte) 0);
                }
            case 25:
                {
                    ListenerHolder holder = (ListenerHolder) this.first;
                    Listener listener = (Listener) this.second;
                    // Each call appends a new entry, so duplicate listener and value pairs are all
                    // kept.
                    holder.listeners.add(new ListenerEntry(listener, value));
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    PermissionGroup group = (PermissionGroup) this.first;
                    Function1 callback = (Function1) this.second;
                    Map map = (Map) value;
                    map.getClass();
                    group.getClass();
                    // For each result key, the holders are searched linearly for the first with
                    // that permission. For example, a map with A true and B false, where only A
                    // has a holder, refreshes just A.
                    for (String key : (Set<String>) map.keySet()) {
                        Iterator iterator = group.holders.iterator();
                        Object item;
                        do {
                            if (!iterator.hasNext()) {
                                item = null;
                                break;
                            }
                            item = iterator.next();
                        } while (!Intrinsics.areEqual(((PermissionStateHolder) item).permission, key));
                        PermissionStateHolder holder = (PermissionStateHolder) item;
                        // A holder is refreshed only when the map holds a non-null value for its
                        // key.
                        if (holder != null && (Boolean) map.get(key) != null) {
                            holder.refreshStatus();
                        }
                    }
                    // The callback receives the whole map only after all matching holders are
                    // refreshed.
                    callback.invoke(map);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    PermissionGroup group = (PermissionGroup) this.first;
                    LauncherCallback callback = (LauncherCallback) this.second;
                    ((LifecycleScope) value).getClass();
                    // Stores the launcher on the group before returning the group's effect.
                    group.launcher = callback;
                    return new Effect(group, (byte) 5);
                }
            default:
                {
                    PermissionStateHolder holder = (PermissionStateHolder) this.first;
                    Function1 callback = (Function1) this.second;
                    Boolean granted = (Boolean) value;
                    granted.getClass();
                    // A null Boolean throws before anything runs; otherwise the holder is
                    // refreshed before the callback sees the granted flag.
                    holder.refreshStatus();
                    callback.invoke(granted);
                    return Unit.INSTANCE;
                }
        }
    }
}
