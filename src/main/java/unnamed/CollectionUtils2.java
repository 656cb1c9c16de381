/*
 * Static helpers kept in one abstract class: list builders that swap in a shared empty list or a
 * singleton list where they can, readers for size-prefixed fields in an Android Parcel, and
 * unrelated helpers for screen orientation, HTTP cache rules, closing resources, parsing geo
 * targets and finding a shared class loader. The Parcel readers share one protocol: readSize
 * decodes a field's byte length from its field code, the reader notes the position after the size,
 * reads the value, then jumps to that position plus the size. enforceFieldSize and enforceSize
 * check fixed-width fields and throw ErrorResult carrying the parcel on a mismatch. Two static
 * caches, the class loader with its thread and the logcat flag, keep state across calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CollectionUtils2 {
    public static final int STATUS_NONE = 0;
    public static final int RETRY_NONE = 0;
    public static final int OPTION_NONE = 0;
    public static final int ORIENT_NONE = 0;
    public static final long[] EMPTY_LONG_ARRAY = new long[0];

    public static List singletonListOf(Object item) {
        // Collections.singletonList is immutable, so callers cannot add to or remove from the
        // returned list.
        List<Object> list = Collections.singletonList(item);
        return list;
    }

    public static List listOf(Object... items) {
        if (items.length <= 0) {
            // No arguments yield the shared EmptyList rather than a new list object.
            return EmptyList.INSTANCE;
        }
        // Arrays.asList is a fixed-size view backed by the varargs array itself, so it is not
        // copied.
        List<Object> result = Arrays.asList(items);
        return result;
    }

    public static List listOfNullable(Object item) {
        // A null item yields the shared empty list, never a list holding null.
        return item != null ? singletonListOf(item) : EmptyList.INSTANCE;
    }

    public static String formatEventTime(Context context, Location2 location, long time) {
        // The key comes from the context and is passed first to the formatter together with the
        // location's code, name, coordinates and a column count derived from the location and
        // time.
        CitySelectionKey key = ActivityFinder.fromContext(context);
        return DefaultContextKey.formatEvent(key,
                location.getCode(),
                location.getName(),
                ComposeUiHelpers.calculateColumnCount(location, time),
                location.getLatitude(),
                location.getLongitude());
    }

    public static String formatDateTime(Context context, WidgetRefreshState state, long timestamp) {
        CitySelectionKey key = ActivityFinder.fromContext(context);
        // The location counts as current only when its type string is exactly "current"; a null
        // type gives false.
        boolean isCurrent = Intrinsics.areEqual(state.getLocationType(), "current");
        // LARGE is chosen when the timestamp passes isWideEnough, otherwise SMALL.
        SizeMode mode = ComposeHelpers.isWideEnough(timestamp) ? SizeMode.LARGE : SizeMode.SMALL;
        Language lang = state.getLanguage();

        return DefaultContextKey.formatDate(key,
                state.getCode(),
                isCurrent,
                mode,
                lang);
    }

    public static ArrayList<Object> arrayListOf(Object... items) {
        // An empty input still gives a fresh mutable list, so callers may add to it.
        if (items.length == 0) {
            return new ArrayList<>();
        }
        // The items are wrapped and then copied into a new ArrayList, so later changes to the list
        // do not reach the array.
        return new ArrayList<>(new ArrayView(items, true));
    }

    public static final List simplifyList(List<?> list) {
        List result;
        // Size 0 becomes the shared empty list and size 1 a singleton holding the same element;
        // larger lists are returned as the same instance, not copied.
        switch (list.size()) {
            case 0:
                result = EmptyList.INSTANCE;
                break;
            case 1:
                result = singletonListOf(list.get(0));
                break;
            default:
                result = list;
                break;
        }
        return result;
    }

    /**
     * Fails when toIndex is below 0 or above size; toIndex equal to size is allowed, so a
     * full-range end index passes.
     */
    public static final void checkToIndex(int size, int toIndex) {
        if (0 > toIndex) {
            ErrorReporter.fail(GradientHelper.joinWithInt("fromIndex (0) is greater than toIndex (", toIndex, ")."));
        }
        if (toIndex > size) {
            String msg = GradientHelper.joinWithInts(toIndex, size, "toIndex (",
                    ") is greater than size (", ").");
            com.adjust.sdk.sig.r3.b(msg);
        }
    }

    public static boolean readBoolean(Parcel parcel, int fieldCode) {
        // The field must be exactly 4 bytes, and any nonzero int reads as true.
        enforceFieldSize(parcel, fieldCode, 4);
        return parcel.readInt() != 0;
    }

    public static IBinder readStrongBinder(Parcel parcel, int fieldCode) {
        // The position is taken after the size is read, so pos + size points just past this
        // field's payload.
        int size = readSize(parcel, fieldCode);
        int pos = parcel.dataPosition();
        // A zero-length field encodes null.
        if (size == 0) return null;
        IBinder binder = parcel.readStrongBinder();
        // Jumping to pos + size skips any bytes the value reader left unread, keeping the parcel
        // aligned for the next field.
        parcel.setDataPosition(pos + size);
        return binder;
    }

    public static int readInt(Parcel parcel, int fieldCode) {
        enforceFieldSize(parcel, fieldCode, 4);
        return parcel.readInt();
    }

    public static Integer readIntegerObject(Parcel parcel, int fieldCode) {
        int size = readSize(parcel, fieldCode);
        // A zero size means null; otherwise the field must hold exactly one 4-byte int.
        if (size == 0) return null;
        enforceSize(parcel, size, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int fieldCode) {
        enforceFieldSize(parcel, fieldCode, 8);
        return parcel.readLong();
    }

    public static int readSize(Parcel parcel, int fieldCode) {
        int size;
        // The size sits in the upper 16 bits unless they are all set, then it follows as an int
        if ((fieldCode & 0xffff0000) != 0xffff0000) {
            // The char cast keeps 16 bits, so sizes taken from the code range from 0 to 65535.
            size = (char) (fieldCode >> 16);
        } else {
            size = parcel.readInt();
        }
        // The size must be non-negative and fit in the remaining data; at position 100 of 104
        // bytes, size 8 would end at 108 and throws.
        if (size >= 0 && parcel.dataPosition() + size <= parcel.dataSize()) {
            return size;
        }
        StringBuilder sb = new StringBuilder(String.valueOf(size).length() + 20);
        String msg = EnumUtils.appendAndBuild(size, "Invalid field size: ", sb);
        throw new ErrorResult(msg, parcel);
    }

    public static final void applyAdaptiveOrientation(Activity activity) {
        int orientation;
        // In multi-window mode the orientation is never locked.
        if (activity.isInMultiWindowMode()) {
            orientation = -1; // SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            boolean isPortraitPreferred;
            // From API level 30 the decision uses the smaller side of the maximum window bounds
            // compared with a dimension resource; earlier levels read a boolean resource instead.
            if (Build.VERSION.SDK_INT >= 30) {
                Rect bounds = activity.getWindowManager().getMaximumWindowMetrics().getBounds();
                int minDim = Math.min(bounds.width(), bounds.height());
                // A screen whose shortest side is below the threshold counts as small and gets
                // portrait.
                isPortraitPreferred = minDim < activity.getResources().getDimensionPixelSize(2131166456);
            } else {
                isPortraitPreferred = activity.getResources().getBoolean(2131034123);
            }
            orientation = isPortraitPreferred ? 12 : -1; // SCREEN_ORIENTATION_USER_PORTRAIT
        }
        activity.setRequestedOrientation(orientation);
    }

    public static int saturatedLongToInt(long value) {
        // Values outside the int range clamp to the nearest limit; 3000000000L becomes
        // Integer.MAX_VALUE.
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static void skipField(Parcel parcel, int fieldCode) {
        int size = readSize(parcel, fieldCode);
        // Skips the whole field without decoding it, using only its size.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final ViewportTarget toGeoTarget(GeoTargetSpec spec) {
        String name = spec.name;
        String timeStr = spec.time;

        AnnounceTime time;
        // A 12-character time string goes to the compact parser and any other length to the
        // general one.
        if (timeStr.length() == 12) {
            time = TimeFormatter.parseCompact(AnnounceTime.Companion, timeStr);
        } else {
            time = TimeFormatter.parse(AnnounceTime.Companion, timeStr);
        }

        List typhoons;
        // The typhoon list is empty when the name is empty or "empty", or when the type is not 1.
        if (name.length() == 0 || name.equals("empty") || spec.type != 1) {
            typhoons = EmptyList.INSTANCE;
        } else {
            typhoons = singletonListOf(new TyphoonItem(timeStr, name));
        }

        GeoBounds bounds = null;
        try {
            // The area is split on commas or spaces into at most six parts, and the first four are
            // read as longitude, latitude, longitude, latitude.
            List<String> parts = StringSplitter.split(spec.area, new String[]{",", " "}, 6);
            double lon1 = Double.parseDouble(parts.get(0));
            double lat1 = Double.parseDouble(parts.get(1));
            double lon2 = Double.parseDouble(parts.get(2));
            double lat2 = Double.parseDouble(parts.get(3));

            // Only the latitudes are clamped to -90..90, so "120,20,130,95" gives a top latitude
            // of 90 and keeps its longitudes.
            bounds = new GeoBounds(lon1,
                    CoreUtils.coerceInDouble(lat1, -90.0, 90.0),
                    lon2,
                    CoreUtils.coerceInDouble(lat2, -90.0, 90.0));
        } catch (Throwable t) {
            // Too few parts or a non-numeric part leaves the target with no bounds instead of
            // failing.
            bounds = null;
        }

        return new ViewportTarget(time, 0, typhoons, bounds);
    }

    public static int readObjectHeader(Parcel parcel) {
        int fieldCode = parcel.readInt();
        // The size follows the same encoding as for plain fields, read from the header's own field
        // code.
        int size = readSize(parcel, fieldCode);
        int start = parcel.dataPosition();
        // 0x4F45 marks an object header
        if ((char) fieldCode != 20293) {
            String msg = "Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(fieldCode)));
            throw new ErrorResult(msg, parcel);
        }
        // end < start catches int overflow when a huge size is added to the start position.
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            StringBuilder sb = new StringBuilder(String.valueOf(start).length() + 32 + String.valueOf(end).length());
            sb.append("Size read is invalid start=").append(start).append(" end=").append(end);
            String errorMsg = sb.toString();
            throw new ErrorResult(errorMsg, parcel);
        }
        // The returned absolute end position is the value enforceEndPosition can compare against
        // once all fields are read.
        return end;
    }

    /**
     * Cached class loader and the thread it came from; both are set only inside the synchronized
     * getter.
     */
    public static ClassLoader dynamiteClassLoader;
    public static Thread dynamiteLoaderThread;

    /**
     * Synchronized on the class, so callers run the lookup one at a time; once a loader is cached,
     * later calls return it at once.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (dynamiteClassLoader == null) {
            Thread thread = dynamiteLoaderThread;
            if (thread == null) {
                // The search starts from the thread group of the main looper's thread; without a
                // group, null is returned and nothing is cached.
                ThreadGroup group = Looper.getMainLooper().getThread().getThreadGroup();
                if (group == null) {
                    thread = null;
                } else {
                    // A process-wide lock on Void.class serialises the find-or-create of the group
                    // and thread.
                    synchronized (Void.class) {
                        try {
                            // The active counts are estimates, and enumerate fills at most the
                            // array's length.
                            int activeCount = group.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[activeCount];
                            group.enumerate(groups);
                            ThreadGroup targetGroup = null;
                            for (int i = 0; i < activeCount; i++) {
                                if ("dynamiteLoader".equals(groups[i].getName())) {
                                    targetGroup = groups[i];
                                    break;
                                }
                            }
                            // A group with the expected name is reused if present, otherwise
                            // created under the main thread's group.
                            if (targetGroup == null) {
                                targetGroup = new ThreadGroup(group, "dynamiteLoader");
                            }
                            int threadCount = targetGroup.activeCount();
                            Thread[] threads = new Thread[threadCount];
                            targetGroup.enumerate(threads);
                            Thread foundThread = null;
                            for (int i = 0; i < threadCount; i++) {
                                if ("GmsDynamite".equals(threads[i].getName())) {
                                    foundThread = threads[i];
                                    break;
                                }
                            }
                            // Only when no thread with the expected name exists in the group is a
                            // new one created and started.
                            if (foundThread == null) {
                                Thread cleanerThread = new ReferenceCleanerThread(targetGroup, "GmsDynamite");
                                // The new thread is kept even if configuring or starting it fails
                                thread = cleanerThread;
                                cleanerThread.setContextClassLoader(null);
                                cleanerThread.start();
                                foundThread = cleanerThread;
                            }
                            thread = foundThread;
                        } catch (SecurityException e) {
                            StringBuilder sb = new StringBuilder(String.valueOf(e.getMessage()).length() + 39);
                        }
                    }
                }
                // The thread is cached even though the loader may still be null, so later calls
                // skip the group search.
                dynamiteLoaderThread = thread;
                if (thread == null) {
                    return null;
                }
            }
            // Reads the loader while holding the thread's own monitor.
            synchronized (thread) {
                try {
                    dynamiteClassLoader = dynamiteLoaderThread.getContextClassLoader();
                } catch (SecurityException e) {
                    StringBuilder sb = new StringBuilder(String.valueOf(e.getMessage()).length() + 41);
                }
            }
        }
        return dynamiteClassLoader;
    }

    /**
     * Reads the field's size and requires it to equal expectedSize; the message names both sizes,
     * the actual one also in hex.
     */
    public static void enforceFieldSize(Parcel parcel, int fieldCode, int expectedSize) {
        int size = readSize(parcel, fieldCode);
        if (size == expectedSize) return;
        String hexSize = Integer.toHexString(size);
        StringBuilder sb = new StringBuilder(String.valueOf(hexSize).length() +
                String.valueOf(expectedSize).length() +
                String.valueOf(size).length() + 4 + 19 + 1);
        sb.append("Expected size ").append(expectedSize).append(" got ").append(size);
        String msg = EnumUtils.appendAllAndBuild(" (0x", hexSize, ")", sb);
        throw new ErrorResult(msg, parcel);
    }

    /**
     * Same check as enforceFieldSize, for a size that has already been read.
     */
    public static void enforceSize(Parcel parcel, int size, int expectedSize) {
        if (size == expectedSize) return;
        String hexSize = Integer.toHexString(size);
        StringBuilder sb = new StringBuilder(String.valueOf(hexSize).length() +
                String.valueOf(expectedSize).length() +
                String.valueOf(size).length() + 4 + 19 + 1);
        sb.append("Expected size ").append(expectedSize).append(" got ").append(size);
        String msg = EnumUtils.appendAllAndBuild(" (0x", hexSize, ")", sb);
        throw new ErrorResult(msg, parcel);
    }

    public static final Handle createHandle(JsonFormat format, String value) {
        return new Handle(value, format.configuration);
    }

    public static ArrayList<Object> arrayListOfVarargs(Object... items) {
        if (items.length == 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(new ArrayView(items, true));
    }

    /**
     * The list must be sorted ascending under compareNullable; the result is the index of a match
     * or -(insertion point + 1).
     */
    public static int binarySearchList(ArrayList<? extends Comparable<?>> list,
                                       Comparable<?> key) {
        int fromIndex = 0;
        int toIndex = list.size();
        // The range is always the whole list, so this check passes for any list.
        checkToIndex(list.size(), toIndex);

        int low = fromIndex;
        int high = toIndex - 1;

        while (low <= high) {
            // The unsigned shift halves the sum without a sign error even if low + high overflows.
            int mid = (low + high) >>> 1;
            int cmp = CommonUtils2.compareNullable((Comparable<?>) list.get(mid), key);
            if (cmp < 0) {
                low = mid + 1;
            } else if (cmp > 0) {
                high = mid - 1;
            } else {
                return mid;
            }
        }

        // Example: [1, 3, 5] with key 4 ends with low = 2, so the result is -3.
        return -(low + 1);
    }

    public static MutableItemList markFinished(MutableItemList list) {
        // Checked first, so finishing a list that is already read-only fails.
        list.checkIsMutable();
        MutableItemList result = list;
        result.isReadOnly = true;
        // An empty list is swapped for the shared EMPTY instance, but the original is still marked
        // read-only.
        if (result.length <= 0) {
            result = MutableItemList.EMPTY;
        }
        return result;
    }

    public static final void closeResource(AutoCloseable resource, Throwable throwable) {
        try {
            if (resource != null) {
                // When an earlier throwable exists, a failure while closing is attached to it as
                // suppressed instead of replacing it.
                if (throwable != null) {
                    try {
                        HashUtils.close(resource);
                    } catch (Throwable exception) {
                        ComposeUiHelpers.addSuppressedSafely(throwable, exception);
                    }
                    return;
                }

                if (resource instanceof AutoCloseable) {
                    resource.close();
                } else if (resource instanceof ExecutorService) {
                    ExecutorService executor = (ExecutorService) resource;
                    if (executor != ForkJoinPool.commonPool()) {
                        boolean terminated = executor.isTerminated();
                        if (!terminated) {
                            executor.shutdown();
                            boolean interrupted = false;
                            while (!terminated) {
                                try {
                                    terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (!interrupted) {
                                        executor.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if (resource instanceof TypedArray) {
                    ((TypedArray) resource).recycle();
                } else {
                    ErrorLogger.failUnsupportedType();
                }
            }
        } catch (Throwable undeclared) {
            // Any failure, checked or not, is rethrown unchanged through rethrow without being
            // wrapped.
            throw rethrow(undeclared);
        }
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultValue) {
        int result;
        if (iterable instanceof Collection) {
            // Only a Collection reports its size cheaply; any other Iterable gets the caller's
            // default, for example as a capacity hint.
            result = ((Collection<?>) iterable).size();
        } else {
            result = defaultValue;
        }
        return result;
    }

    public static long packLongs(int high, int low) {
        // Masking the low int stops sign extension; high 1 with low -1 gives 0x1FFFFFFFF, not -1.
        return ((long) low & 4294967295L) | ((long) high << 32);
    }

    public static Bundle readBundle(Parcel parcel, int fieldCode) {
        int size = readSize(parcel, fieldCode);
        // Same size-then-skip pattern as readStrongBinder; a zero size returns null for each of
        // these readers.
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(pos + size);
        return bundle;
    }

    public static byte[] readByteArray(Parcel parcel, int fieldCode) {
        int size = readSize(parcel, fieldCode);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        byte[] array = parcel.createByteArray();
        parcel.setDataPosition(pos + size);
        return array;
    }

    public static int[] readIntArray(Parcel parcel, int fieldCode) {
        int size = readSize(parcel, fieldCode);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        int[] array = parcel.createIntArray();
        parcel.setDataPosition(pos + size);
        return array;
    }

    public static MutableItemList newBuffer() {
        // Starts with room for 10 items.
        return new MutableItemList(10);
    }

    public static Parcelable readParcelable(Parcel parcel, int fieldCode, Parcelable.Creator creator) {
        int size = readSize(parcel, fieldCode);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        Parcelable result = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(pos + size);
        return result;
    }

    public static String readString(Parcel parcel, int fieldCode) {
        int size = readSize(parcel, fieldCode);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        String str = parcel.readString();
        parcel.setDataPosition(pos + size);
        return str;
    }

    public static Object[] readTypedArray(Parcel parcel, int fieldCode, Parcelable.Creator creator) {
        int size = readSize(parcel, fieldCode);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        Object[] array = parcel.createTypedArray(creator);
        parcel.setDataPosition(pos + size);
        return array;
    }

    public static ArrayList readTypedList(Parcel parcel, int fieldCode, Parcelable.Creator creator) {
        int size = readSize(parcel, fieldCode);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        ArrayList list = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(pos + size);
        return list;
    }

    public static void enforceEndPosition(Parcel parcel, int endPosition) {
        // The parcel must sit exactly at the end position, or ErrorResult is thrown.
        if (parcel.dataPosition() == endPosition) return;
        StringBuilder sb = new StringBuilder(String.valueOf(endPosition).length() + 26);
        String msg = EnumUtils.appendAndBuild(endPosition, "Overread allowed size end=", sb);
        throw new ErrorResult(msg, parcel);
    }

    public static ArrayList<Object> flattenLists(ArrayList<? extends Iterable<?>> lists) {
        ArrayList<Object> result = new ArrayList<>();
        for (Iterable<?> list : lists) {
            // Elements are appended in the order of the outer list and then of each inner
            // iterable.
            CollectionUtils3.addAll(result, list);
        }
        return result;
    }

    public static final CoroutineDispatcher asCoroutineDispatcher(Executor executor) {
        CoroutineExecutorWrapper wrapper;
        // A wrapper that already carries a dispatcher is unwrapped and its dispatcher reused, so
        // no second wrapper is stacked on it.
        if (executor instanceof CoroutineExecutorWrapper) {
            wrapper = (CoroutineExecutorWrapper) executor;
        } else {
            wrapper = null;
        }
        if (wrapper != null) {
            CoroutineDispatcher dispatcher = wrapper.dispatcher;
            if (dispatcher != null) {
                return dispatcher;
            }
        }
        return new ExecutorDispatcher(executor);
    }

    public static ServiceBinding createApiClient(ComponentScope scope, ContextHolder2 holder) {
        // The component is cast from the scope's entry point; it supplies the service handle and
        // the two modules for the cache manager.
        ComponentProvider provider = LifecycleScopeKt.getEntryPoint(ComponentProvider.class, scope);
        ComponentBundle component = (ComponentBundle) provider;

        ServiceHandle scopeKey = component.serviceHandle();
        MarkerFile cacheManager = new MarkerFile(
                component.contextModule,
                component.storageModule);

        // A null holder throws NullPointerException here, after the component has been looked up.
        return new ServiceBinding(scopeKey, Objects.requireNonNull(holder), cacheManager);
    }

    public static ServiceBinding createApiClientFromComponent(BaseFragment2 fragment2,
                                                              ContextHolder2 contextHolder2) {
        FragmentComponentProvider provider =
                LifecycleScopeKt.getEntryPoint(FragmentComponentProvider.class, fragment2);
        // Same construction as createApiClient, but the component comes from the fragment's entry
        // point holder.
        ComponentBundle component = ((ComponentHolder) provider).component;

        ServiceHandle scopeKey = component.serviceHandle();
        MarkerFile cacheManager = new MarkerFile(
                component.contextModule,
                component.storageModule
        );

        return new ServiceBinding(scopeKey, Objects.requireNonNull(contextHolder2), cacheManager);
    }

    public static IntRange indicesOf(Collection<?> collection) {
        // The range runs from 0 to size - 1 with step 1; for an empty collection the end is -1.
        return new IntRange(0, collection.size() - 1, 1);
    }

    public static int lastIndex(List<?> list) {
        // Returns -1 for an empty list.
        return list.size() - 1;
    }

    public static final ActivityLifecycleOwner toSharedState(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        // Returns the coroutine scope tied to the owner's lifecycle.
        return LifecycleScopeKt.getCoroutineScope(lifecycle);
    }

    public static boolean isStorable(Request2 request, HttpResponse3 response) {
        boolean statusCacheable;
        // The status code decides first; codes not listed are never stored.
        switch (response.code) {
            case 200:
            case 410:
            case 414:
            case 501:
            case 203:
            case 204:
                statusCacheable = true;
                break;
            // Redirects 302 and 307 are stored only with an Expires header, a max-age, or a public
            // or private directive.
            case 302:
            case 307:
                statusCacheable = HttpResponse3.header(response, "Expires") != null
                        || response.getCacheControl().maxAgeSeconds != -1
                        || response.getCacheControl().isPublic
                        || response.getCacheControl().isPrivate;
                break;
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
                statusCacheable = true;
                break;
            default:
                statusCacheable = false;
                break;
        }
        if (!statusCacheable) {
            return false;
        }
        // A no-store directive on the response blocks storing whatever the status is.
        if (response.getCacheControl().noStore) {
            return false;
        }

        // The request's cache control is parsed once from its headers and kept on the request for
        // later calls.
        CacheControl cacheControl = request.lazyCacheControl;
        if (cacheControl == null) {
            int codeAndThrw = CacheControl.n;
            cacheControl = BitmapConverter.parseCacheControl(request.headers);
            request.lazyCacheControl = cacheControl;
        }
        return !cacheControl.noStore;
    }

    /**
     * Null until a successful read; holds the manifest flag after that.
     */
    public static Boolean logcatEnabled;

    public static boolean isLogcatEnabled(Context context) {
        boolean result;
        Boolean cached = logcatEnabled;
        if (cached != null) {
            result = cached;
        } else {
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA).metaData;
                // Reads a boolean meta-data entry from the application info, defaulting to false
                // when it is absent.
                result = metaData.getBoolean("firebase_performance_logcat_enabled", false);
                logcatEnabled = result;
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                DebugLogger2 logger = DebugLogger2.getInstance();
                Object msg = e.getMessage();
                logger.getClass();
                // A missing package or missing meta-data yields false without caching it, so the
                // next call tries again.
                result = false;
            }
        }
        return result;
    }

    /**
     * The unchecked cast to E lets a checked throwable pass undeclared; callers write throw
     * rethrow(t) so the compiler sees the method ends.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable t)
            throws E {
        throw (E) t;
    }
}
