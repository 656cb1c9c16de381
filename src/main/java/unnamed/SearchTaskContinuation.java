/*
 * Runs one of fourteen small suspending tasks, chosen by the byte state. They cover radar post
 * launching, marker lookup, JSON POST requests, wind grid decoding, preference writes, list
 * updates with view logging, launch-day counting and animated drawable callbacks. The caller goes
 * through invoke, which calls create to build a fresh instance with the same state and the same
 * two captured arguments, then runs invokeSuspend on it with Unit. invokeSuspend switches on the
 * same state and casts payload, firstArg and secondArg to the types that state expects. Every
 * branch passes the previous result to AdUtils.throwOnFailure before its main work, and any
 * throwable leaves through rethrowUnchecked unchanged.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.weltalin.android.weather.ui.search.AreaSearchFragment;
import jp.co.weltalin.android.weather.ui.search.AreaSearchResultFragment;
import jp.co.weltalin.android.weather.ui.search.ClimeSelectFragment;

public final class SearchTaskContinuation extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Picks the task branch in create, invoke and invokeSuspend. create copies it into each new
     * instance, so one task never switches branches. Byte values outside 0 to 12 fall to the
     * default radar branch, which create tags as 13.
     */
    public final byte state;
    /**
     * Not final because create assigns it after construction for most states. For states 0, 5 and
     * 11 it is fixed when the task is built, and the value passed to create is ignored.
     */
    public Object payload;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Used by states 0, 5 and 11. Their payload (a drawable or a URL string) is captured up front
     * rather than supplied per call.
     */
    public SearchTaskContinuation(Object payload, Object firstArg, Object secondArg, Continuation continuation, byte state) {
        super(2, continuation);
        this.state = state;
        this.payload = payload;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Leaves payload null. create fills it right after construction for every state that uses this
     * constructor.
     */
    public SearchTaskContinuation(Object firstArg, Object secondArg, Continuation continuation, byte state) {
        super(2, continuation);
        this.state = state;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Continuation create(Object payload, Continuation continuation) {
        SearchTaskContinuation task;
        switch (this.state) {
            default: {
                // The default branch covers every state not listed below. invokeSuspend will read
                // the copy's payload as RadarSettings.
                task = new SearchTaskContinuation((RadarController) this.firstArg, (RadarRequest) this.secondArg, continuation, (byte) 13);
                task.payload = payload;
                return task;
            }
            case 12: {
                task = new SearchTaskContinuation((RadarController) this.firstArg, (String) this.secondArg, continuation, (byte) 12);
                task.payload = payload;
                return task;
            }
            case 11: {
                // Reuses the URL string already held in payload. The incoming value is dropped.
                return new SearchTaskContinuation((String) this.payload, (HttpHeadersWrapper) this.firstArg, (String) this.secondArg, continuation, (byte) 11);
            }
            case 10: {
                task = new SearchTaskContinuation((WindGrid) this.firstArg, (EmptyStateHolder) this.secondArg, continuation, (byte) 10);
                task.payload = payload;
                return task;
            }
            case 9: {
                task = new SearchTaskContinuation((PreferenceKey) this.firstArg, (Long) this.secondArg, continuation, (byte) 9);
                task.payload = payload;
                return task;
            }
            case 8: {
                task = new SearchTaskContinuation((String) this.firstArg, (String) this.secondArg, continuation, (byte) 8);
                task.payload = payload;
                return task;
            }
            case 7: {
                task = new SearchTaskContinuation((TaggedWrapper) this.firstArg, (RecyclerView) this.secondArg, continuation, (byte) 7);
                task.payload = payload;
                return task;
            }
            case 6: {
                task = new SearchTaskContinuation((ClimeSelectFragment) this.firstArg, (MenuAdapter) this.secondArg, continuation, (byte) 6);
                task.payload = payload;
                return task;
            }
            case 5: {
                // Same as state 11: the captured URL is reused and the incoming value is dropped.
                return new SearchTaskContinuation((String) this.payload, (AdLoader) this.firstArg, (String) this.secondArg, continuation, (byte) 5);
            }
            case 4: {
                task = new SearchTaskContinuation((ListItemAdapter) this.firstArg, (AreaSearchResultFragment) this.secondArg, continuation, (byte) 4);
                task.payload = payload;
                return task;
            }
            case 3: {
                task = new SearchTaskContinuation((AreaSearchFragment) this.firstArg, (ListItemAdapter) this.secondArg, continuation, (byte) 3);
                task.payload = payload;
                return task;
            }
            case 2: {
                task = new SearchTaskContinuation((ListItemAdapter) this.firstArg, (AreaSearchFragment) this.secondArg, continuation, (byte) 2);
                task.payload = payload;
                return task;
            }
            case 1: {
                task = new SearchTaskContinuation((AppLogPrefs) this.firstArg, (EmptyStateHolder) this.secondArg, continuation, (byte) 1);
                task.payload = payload;
                return task;
            }
            case 0: {
                // The drawable captured at construction is kept. The value passed in is not used.
                return new SearchTaskContinuation((Drawable) this.payload, (Supplier) this.firstArg, (Supplier) this.secondArg, continuation, (byte) 0);
            }
        }
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.state) {
            default: {
                ((SearchTaskContinuation) this.create((RadarSettings) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 12: {
                ((SearchTaskContinuation) this.create((List) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            // In states 11, 5 and 0 the input is a scope that is only type-checked, since create
            // discards it.
            case 11: {
                ((SearchTaskContinuation) this.create((CoroutineScope2) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 10: {
                // Returns the WindField decoded from the byte array, not Unit.
                return ((SearchTaskContinuation) this.create((byte[]) input, (Continuation) continuation)).invokeSuspend(unit);
            }
            case 9: {
                ((SearchTaskContinuation) this.create((EventEmitter) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 8: {
                // Returns the preferences object built by the body, not Unit.
                return ((SearchTaskContinuation) this.create((EventEmitter) input, (Continuation) continuation)).invokeSuspend(unit);
            }
            case 7: {
                ((SearchTaskContinuation) this.create((List) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 6: {
                ((SearchTaskContinuation) this.create((List) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                ((SearchTaskContinuation) this.create((CoroutineScope2) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                ((SearchTaskContinuation) this.create((List) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ((SearchTaskContinuation) this.create((SearchInput) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ((SearchTaskContinuation) this.create((List) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ((SearchTaskContinuation) this.create((EventEmitter) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 0: {
                ((SearchTaskContinuation) this.create((CoroutineScope2) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.state) {
                default: {
                    RadarSettings settings = (RadarSettings) this.payload;
                    AdUtils.throwOnFailure(result);
                    // A post is launched only when settings.isFinishedWeugcIntroduction is true
                    // and controller.featureFlags.enabled is set. Otherwise the branch just
                    // returns Unit.
                    if (settings.isFinishedWeugcIntroduction) {
                        RadarController controller = (RadarController) this.firstArg;
                        if (controller.featureFlags.enabled) {
                            RadarNavigator postLauncher = controller.postLauncher;
                            // postLauncher and mapManager are late-initialised. Reading either one
                            // before it is set throws the uninitialised-property exception instead
                            // of carrying on with null.
                            if (postLauncher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("postLauncher");
                                throw null;
                            }
                            RadarRequest radarRequest = (RadarRequest) this.secondArg;
                            RadarMapController mapManager = controller.mapManager;
                            if (mapManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mapManager");
                                throw null;
                            }
                            // The post arguments combine the request's position, timestamp and
                            // layer with state captured from the map manager and the launcher's
                            // owner.
                            PostArgs postArgs = new PostArgs(radarRequest.position, radarRequest.timestamp, radarRequest.layer, ScopeUtils.captureState(mapManager, postLauncher.owner), 16);
                            postLauncher.launch(StringBuilders.createChoiceArgs(postArgs));
                        }
                    }
                    return unit;
                }
                case 12: {
                    List markers = (List) this.payload;
                    AdUtils.throwOnFailure(result);
                    String id = (String) this.secondArg;
                    // A null or empty list does nothing. Otherwise the loop stops at the first
                    // marker whose id equals the target, so the query is set at most once. For
                    // example, with ids a, b, b and target b, it is set once, at the second
                    // marker.
                    if (markers != null && !markers.isEmpty()) {
                        Iterator iterator = markers.iterator();
                        while (iterator.hasNext()) {
                            if (Intrinsics.areEqual(((MarkerItem) iterator.next()).id, id)) {
                                RadarViewModel.setSearchQuery(((RadarController) this.firstArg).getLightningModel(), id);
                                break;
                            }
                        }
                    }
                    return unit;
                }
                case 11: {
                    // The headers are read before the result check. Each one is applied after the
                    // JSON content type, so a header with the same name replaces that value.
                    HeaderMap headers = ((HttpHeadersWrapper) this.firstArg).headers;
                    AdUtils.throwOnFailure(result);
                    HttpURLConnection connection = null;
                    try {
                        URL url = new URL((String) this.payload);
                        // The connection is wrapped by Firebase Performance monitoring, and the
                        // instrumented object is what gets cast and configured.
                        URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
                        String body = (String) this.secondArg;
                        httpConnection.setRequestMethod("POST");
                        // Connect and read each time out after 5000 ms. A timeout becomes an
                        // exception that the catch below prints and absorbs.
                        httpConnection.setConnectTimeout(5000);
                        httpConnection.setReadTimeout(5000);
                        // setDoOutput(true) has to be called before getOutputStream, or the
                        // request body cannot be written.
                        httpConnection.setDoOutput(true);
                        httpConnection.setRequestProperty("Content-Type", "application/json");
                        for (Map.Entry entry : (Iterable<Map.Entry>) headers.entrySet()) {
                            httpConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                        OutputStream outputStream = httpConnection.getOutputStream();
                        try {
                            // The body goes out as UTF-8 bytes. If the write fails, the stream is
                            // closed with that failure attached, and the failure then reaches the
                            // outer catch.
                            byte[] bytes = body.getBytes(Charsets.UTF_8);
                            outputStream.write(bytes);
                            outputStream.flush();
                        } catch (Throwable throwable) {
                            Closeables.closeWithSuppressed(outputStream, throwable);
                            throw throwable;
                        }
                        outputStream.close();
                        // connection is set only once the body is written. From this point the
                        // finally block disconnects it.
                        connection = httpConnection;
                        for (Map.Entry entry : (Iterable<Map.Entry>) headers.entrySet()) {
                            String key = (String) entry.getKey();
                            String value = (String) entry.getValue();
                        }
                        url.toString();
                        // The response stream is opened and closed without being read.
                        Closeables.closeWithSuppressed(httpConnection.getInputStream(), null);
                    } catch (Exception exception) {
                        // Any Exception, including the IOException that getInputStream raises for
                        // an HTTP error status, is printed and kept here. The branch then still
                        // returns Unit.
                        exception.toString();
                        exception.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    return unit;
                }
                case 10: {
                    byte[] bytes = (byte[]) this.payload;
                    AdUtils.throwOnFailure(result);
                    WindGrid grid = (WindGrid) this.firstArg;
                    EmptyStateHolder time = (EmptyStateHolder) this.secondArg;
                    // The reader takes the bytes in sequence: the header first, then two float
                    // grids decoded with the same grid description. The two decode calls must stay
                    // in the order the data is laid out.
                    GridReader reader = new GridReader(new ByteArrayInputStream(bytes));
                    WindField windField;
                    try {
                        // The 12-byte header is parsed as a date-time.
                        byte[] header = new byte[12];
                        reader.read(header);
                        EmptyStateHolder headerTime = DateUtil.parse(EmptyStateHolder.Companion, new String(header, Charsets.UTF_8));
                        float[] firstGrid = AppUtil.decodeFloatGrid(reader, grid);
                        float[] secondGrid = AppUtil.decodeFloatGrid(reader, grid);
                        // Pairs the header time and the supplied time with both grids. invoke
                        // returns this object to the caller.
                        windField = new WindField(headerTime, grid.gridInfo, time, firstGrid, secondGrid);
                    } catch (Throwable throwable) {
                        // On failure the reader is closed with the error attached and the error is
                        // rethrown. On success it is closed just before the field is returned.
                        Closeables.closeWithSuppressed(reader, throwable);
                        throw throwable;
                    }
                    reader.close();
                    return windField;
                }
                case 9: {
                    AdUtils.throwOnFailure(result);
                    EventEmitter prefs = (EventEmitter) this.payload;
                    PreferenceKey preferenceKey = (PreferenceKey) this.firstArg;
                    Long value = (Long) this.secondArg;
                    // Stores the Long under the key in the preferences object that arrived as
                    // payload.
                    prefs.set(preferenceKey, value);
                    return unit;
                }
                case 8: {
                    AdUtils.throwOnFailure(result);
                    EventEmitter prefs = (EventEmitter) this.payload;
                    // All changes go into a copy. The original prefs is only read.
                    EventEmitter editable = prefs.copy();
                    String key = (String) this.firstArg;
                    String value = (String) this.secondArg;
                    PreferenceKey savedKeys = KeyPrefs.SAVED_KEYS;
                    Set keys = (Set) prefs.get(savedKeys);
                    // The key is added through SetUtils.plus to the stored saved-key set, or to an
                    // empty set when nothing is stored yet. For example, with nothing saved and
                    // key k, the stored set becomes one built from k alone.
                    editable.set(savedKeys, SetUtils.plus(key, keys == null ? EmptySets.INSTANCE : keys));
                    // The value is stored under a key derived from the saved key by
                    // ProviderKeys.keyFor, separate from the key set itself.
                    editable.set(ProviderKeys.keyFor(key), value);
                    // The built copy goes back to invoke, which returns it to the caller.
                    return editable.build();
                }
                case 7: {
                    RecyclerView recyclerView = (RecyclerView) this.secondArg;
                    List list = (List) this.payload;
                    AdUtils.throwOnFailure(result);
                    EventLoggerBase adapter = (EventLoggerBase) ((TaggedWrapper) this.firstArg).delegate;
                    // For example, an adapter showing 10 items that receives 7 takes the first
                    // branch. Going from 7 to 10, or from 10 to 10, takes the second branch and
                    // keeps the current animator.
                    if (adapter.getItemCount() > list.size()) {
                        // Disable item animations while the list shrinks; the callback gets the animator back.
                        RecyclerAnimator itemAnimator = recyclerView.getItemAnimator();
                        recyclerView.setItemAnimator(null);
                        adapter.submitList(list, new ItemAnimatorRestorer(recyclerView, itemAnimator, (byte) 0));
                    } else {
                        adapter.submitList(list, new ClearAnimationCallback((byte) 2));
                    }
                    return unit;
                }
                case 6: {
                    List list = (List) this.payload;
                    AdUtils.throwOnFailure(result);
                    ClimeSelectFragment fragment = (ClimeSelectFragment) this.firstArg;
                    ((ClimeSelectBinding) fragment.binding.getValue(fragment, ClimeSelectFragment.delegates[0])).loadingView.setVisibility(8);
                    MenuAdapter menuAdapter = (MenuAdapter) this.secondArg;
                    // The items are replaced as a whole, and notifyDataSetChanged rebinds every
                    // row.
                    menuAdapter.items = list;
                    menuAdapter.notifyDataSetChanged();
                    RegionListViewModel viewModel = (RegionListViewModel) fragment.areaViewModel.getValue();
                    int size = list.size();
                    // searchEvents is refreshed from analytics.current() before logViews reads its
                    // map, so the log carries the current values.
                    viewModel.searchEvents.update(viewModel.analytics.current());
                    // Links are built over the range 1 to size with step 1. For example, a list of
                    // 3 regions gives the range 1, 2, 3.
                    PostType[] links = AppHelpers.rangeLinks(1, size, 1, RegionListViewModel.REGION_LIST);
                    viewModel.logger.logViews(viewModel.searchEvents.map, Arrays.copyOf(links, links.length));
                    return unit;
                }
                case 5: {
                    // Same POST sequence as state 11, with the headers taken from the AdLoader.
                    HeaderMap headers = ((AdLoader) this.firstArg).headers;
                    AdUtils.throwOnFailure(result);
                    HttpURLConnection connection = null;
                    try {
                        URL url = new URL((String) this.payload);
                        URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
                        String body = (String) this.secondArg;
                        httpConnection.setRequestMethod("POST");
                        httpConnection.setConnectTimeout(5000);
                        httpConnection.setReadTimeout(5000);
                        httpConnection.setDoOutput(true);
                        httpConnection.setRequestProperty("Content-Type", "application/json");
                        for (Map.Entry entry : (Iterable<Map.Entry>) headers.entrySet()) {
                            httpConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                        OutputStream outputStream = httpConnection.getOutputStream();
                        try {
                            byte[] bytes = body.getBytes(Charsets.UTF_8);
                            outputStream.write(bytes);
                            outputStream.flush();
                        } catch (Throwable throwable) {
                            Closeables.closeWithSuppressed(outputStream, throwable);
                            throw throwable;
                        }
                        outputStream.close();
                        connection = httpConnection;
                        for (Map.Entry entry : (Iterable<Map.Entry>) headers.entrySet()) {
                            String key = (String) entry.getKey();
                            String value = (String) entry.getValue();
                        }
                        url.toString();
                        // The response stream is opened and closed without being read.
                        Closeables.closeWithSuppressed(httpConnection.getInputStream(), null);
                    } catch (Exception exception) {
                        exception.toString();
                        exception.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    return unit;
                }
                case 4: {
                    AreaSearchResultFragment fragment = (AreaSearchResultFragment) this.secondArg;
                    List list = (List) this.payload;
                    AdUtils.throwOnFailure(result);
                    // A null list changes nothing: the adapter, views and logs are left as they
                    // are.
                    if (list != null) {
                        ListItemAdapter adapter = (ListItemAdapter) this.firstArg;
                        adapter.items = list;
                        adapter.notifyDataSetChanged();
                        // 0 is View.VISIBLE and 8 is View.GONE, so the result list takes the
                        // loading view's place.
                        fragment.getBinding3().resultList.setVisibility(0);
                        fragment.getBinding3().loadingView.setVisibility(8);
                        SearchViewModel2 viewModel = (SearchViewModel2) fragment.resultViewModel.getValue();
                        int size = list.size();
                        PostType[] links;
                        // An empty result logs a single RESULT_NONE view rather than an empty
                        // range. For example, 4 results log RESULT_AREA over the range 1 to 4.
                        if (size > 0) {
                            links = AppHelpers.rangeLinks(1, size, 1, SearchViewModel2.RESULT_AREA);
                        } else {
                            links = new PostType[]{SearchViewModel2.RESULT_NONE};
                        }
                        viewModel.searchEvents.update(viewModel.analytics.current());
                        viewModel.logger.logViews(viewModel.searchEvents.map, Arrays.copyOf(links, links.length));
                    }
                    return unit;
                }
                case 3: {
                    ListItemAdapter adapter = (ListItemAdapter) this.secondArg;
                    AreaSearchFragment fragment = (AreaSearchFragment) this.firstArg;
                    SearchInput input = (SearchInput) this.payload;
                    AdUtils.throwOnFailure(result);
                    String keyword = input.keyword;
                    List areas = input.areas;
                    // An empty keyword with no areas switches back to the adapter from
                    // getEntranceAdapter2. Anything else resets the area view model and shows the
                    // search adapter.
                    if (keyword.length() == 0 && areas.isEmpty()) {
                        fragment.setEntranceAdapter(fragment.getEntranceAdapter2());
                    } else {
                        fragment.getAreaViewModel().reset();
                        fragment.setEntranceAdapter(adapter);
                        // The adapter receives the whole SearchInput as its items, not only the
                        // area list.
                        adapter.items = input;
                        adapter.notifyDataSetChanged();
                        SearchTopViewModel viewModel = fragment.getHistoryViewModel();
                        int size = areas.size();
                        viewModel.searchEvents.update(viewModel.analytics.current());
                        // The logged links are RESULT_KEYWORDS followed by RESULT_SUGGEST for the
                        // range 1 to the area count. For example, 2 areas give the keyword link
                        // plus the suggestion entries for 1 to 2.
                        SpreadBuilder builder = new SpreadBuilder(2);
                        builder.add(SearchTopViewModel.RESULT_KEYWORDS);
                        builder.addSpread(SearchTopViewModel.RESULT_SUGGEST.forRange(new IntProgression(1, size, 1)));
                        ArrayList links = builder.list;
                        viewModel.logger.logViews(viewModel.searchEvents.map, (PostType[]) links.toArray(new PostType[links.size()]));
                    }
                    return unit;
                }
                case 2: {
                    List list = (List) this.payload;
                    AdUtils.throwOnFailure(result);
                    ListItemAdapter adapter = (ListItemAdapter) this.firstArg;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    AreaSearchFragment fragment = (AreaSearchFragment) this.secondArg;
                    SearchTopViewModel viewModel = fragment.getHistoryViewModel();
                    int size = list.size();
                    viewModel.searchEvents.update(viewModel.analytics.current());
                    // History links cover positions 1 to the list size.
                    PostType[] links = AppHelpers.rangeLinks(1, size, 1, SearchTopViewModel.SRCHHIST_HISTORY);
                    viewModel.logger.logViews(viewModel.searchEvents.map, Arrays.copyOf(links, links.length));
                    return unit;
                }
                case 1: {
                    EventEmitter prefs = (EventEmitter) this.payload;
                    AdUtils.throwOnFailure(result);
                    // The stored state supplies the last counted time, the day count and the count
                    // within the current version.
                    AppLogState logState = AppLogPrefs.fromPreferences(prefs);
                    CalendarDate lastDate = logState.lastCountedTime.toDate();
                    EmptyStateHolder now = (EmptyStateHolder) this.secondArg;
                    // Both times are reduced to calendar dates before comparing, so two times
                    // hours apart on the same date count as the same day.
                    boolean sameDay = lastDate.equals(now.toDate());
                    int countInVersion = logState.countInVersion;
                    // Update the counters only on a new day or when nothing was counted for this version yet.
                    if (!sameDay || countInVersion == 0) {
                        // For example, last counted yesterday with dayCount 5 and countInVersion 2
                        // stores 6 and 3. On the same day with countInVersion 0 it stores 5 and 1.
                        // In both cases the last counted time becomes now, in epoch milliseconds.
                        AppHelpers.putInt(logState.dayCount + (sameDay ? 0 : 1), prefs, AppLogPrefs.DAILY_LOG_COUNT);
                        AppHelpers.putInt(countInVersion + 1, prefs, AppLogPrefs.DAILY_LOG_COUNT_IN_CURRENT_VERSION);
                        long countedTime = DateUtil.toEpochMillis(now);
                        prefs.put(AppLogPrefs.START_UP_LAST_COUNTED_TIME, new Long(countedTime));
                    }
                    return unit;
                }
                case 0: {
                    AdUtils.throwOnFailure(result);
                    // The payload must be an AnimatedImageDrawable, or this cast fails. The two
                    // suppliers go into the registered animation callback.
                    AnimatedImageDrawable drawable = (AnimatedImageDrawable) this.payload;
                    drawable.registerAnimationCallback(new AnimationCallbacks((Supplier) this.firstArg, (Supplier) this.secondArg));
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // The original throwable is thrown as it is. The RuntimeException return type only
            // lets this sit after a throw keyword.
            throw SearchTaskContinuation.rethrowUnchecked(throwable);
        }
    }

    /**
     * Generic erasure removes the cast at run time, so a checked exception passes through without
     * a throws clause. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
