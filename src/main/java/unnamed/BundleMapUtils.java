/*
 * Groups unrelated static helpers: Bundle getters that fail on a missing key, map builders that
 * choose a shared empty map, a singleton map or a LinkedHashMap by size, activity transition setup
 * split at API level 34, a cached user agent string, and small adapters for image errors,
 * coroutine start and request handlers. putSendOptions and parseSendOptions share the
 * "sv_send_option" key and its "key=value," text format. initUserAgent has to run before
 * getUserAgent returns anything but null, because both work through the static userAgent field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class BundleMapUtils {
    /**
     * Cached user agent; the empty string means initUserAgent has not run yet, and null means
     * every lookup failed.
     */
    public static String userAgent = "";
    public static final int codeM = 0;
    public static final int codeN = 0;
    public static final int codeO = 0;
    public static final int codeP = 0;
    public static final int codeQ = 0;
    public static final int codeR = 0;
    public static final int codeS = 0;
    public static final int zeroCapacity = 0;
    public static final Continuation[] emptyArray = {};
    public static final ByteHolder defaultSettings = new ByteHolder((byte) 1);
    public static final ByteValue byteZeroHolder = new ByteValue((byte) 0);
    public static final ByteValue byteOneHolder = new ByteValue((byte) 1);
    public static final ByteValue byteTwoHolder = new ByteValue((byte) 2);
    public static final ByteValue byteThreeHolder = new ByteValue((byte) 3);
    public static final ByteValue byteFourHolder = new ByteValue((byte) 4);
    public static final ByteValue byteFiveHolder = new ByteValue((byte) 5);
    public static final ByteValue byteSixHolder = new ByteValue((byte) 6);
    public static final ByteValue byteSevenHolder = new ByteValue((byte) 7);
    public static final EmptyValue emptyHolder = new EmptyValue();

    /**
     * Bounds are inclusive: with min 0 and max 10, a read of 10 is returned and a read of 11
     * throws, with the reader's current path in the message.
     */
    public static int readIntInRange(JsonReader2 jsonReader2, String str, int min, int max) {
        int value = jsonReader2.nextInt();
        if (value >= min && value <= max) {
            return value;
        }
        throw new SerialException("Expected " + str + " but was " + value + " at path " + jsonReader2.getPath());
    }

    // Reads every extra once; if the extras cannot be unparcelled, returns a copy without them.
    public static final Intent copyIntentSafely(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            try {
                Set<String> keys = extras.keySet();
                for (String key : keys) {
                    extras.get(key);
                }
            } catch (Throwable e) {
                // The replacement keeps only action, data and component, so extras, flags, type
                // and categories are all dropped.
                Intent copy = new Intent(intent.getAction(), intent.getData()).setComponent(intent.getComponent());
                return copy;
            }
        }
        return intent;
    }

    public static final void enableBackCompat(BaseComponentActivity owner) {
        Activity activity;
        owner.getClass();
        // The getClass call fails fast on a null owner. On API 34 and above the work goes to
        // TransitionHelper; below 34 it does nothing, because applyExitAnimation and
        // applyEnterAnimation cover that range.
        if (Build.VERSION.SDK_INT < 34 || (activity = DarkModeChecker.findActivity(owner)) == null) {
            return;
        }
        TransitionHelper.enableBackCompat(activity);
    }

    public static final void disableBackCompat(BaseComponentActivity owner) {
        Activity activity;
        if (Build.VERSION.SDK_INT < 34 || (activity = DarkModeChecker.findActivity(owner)) == null) {
            return;
        }
        TransitionHelper.disableBackCompat(activity);
    }

    public static final void applyExitAnimation(BaseComponentActivity owner) {
        Activity activity;
        // The opposite check: only below API 34 is the pending transition overridden directly,
        // with the two animation resources.
        if (Build.VERSION.SDK_INT >= 34 || (activity = DarkModeChecker.findActivity(owner)) == null) {
            return;
        }
        // animation resource ids
        activity.overridePendingTransition(2130772028, 2130772033);
    }

    public static final void applyBackAnimation(BaseComponentActivity owner) {
        Activity activity;
        if (Build.VERSION.SDK_INT < 34 || (activity = DarkModeChecker.findActivity(owner)) == null) {
            return;
        }
        TransitionHelper.applyBackAnimation(activity);
    }

    public static final void applyEnterAnimation(Context context) {
        Activity activity;
        context.getClass();
        // Below API 34 this sets the enter pair of animation resources; from 34 on,
        // TransitionHelper is used instead.
        if (Build.VERSION.SDK_INT >= 34 || (activity = DarkModeChecker.findActivity(context)) == null) {
            return;
        }
        // animation resource ids
        activity.overridePendingTransition(2130772029, 2130772032);
    }

    public static final void clearActivityTransition(BaseComponentActivity owner) {
        Activity activity;
        owner.getClass();
        if (Build.VERSION.SDK_INT >= 34 || (activity = DarkModeChecker.findActivity(owner)) == null) {
            return;
        }
        // Passing 0 for both resources turns off the pending transition animation for this
        // activity.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Elements must be AnalyticsParam pairs. With 0 elements it returns the shared
     * Arrangement.INSTANCE. With 1 it returns an immutable singleton map. Otherwise it returns a
     * LinkedHashMap in list order, where a repeated key keeps its first position but takes the
     * last value.
     */
    public static Map toMap(List list) {
        int size = list.size();
        if (size == 0) {
            return Arrangement.INSTANCE;
        }
        if (size != 1) {
            // calcHashCapacity sizes the table so that n entries fit without a rehash, e.g. 4
            // entries give capacity 6.
            LinkedHashMap linkedHashMap = new LinkedHashMap(calcHashCapacity(list.size()));
            for (AnalyticsParam analyticsParam : (List<AnalyticsParam>) list) {
                linkedHashMap.put(analyticsParam.first, analyticsParam.second);
            }
            return linkedHashMap;
        }
        AnalyticsParam analyticsParam2 = (AnalyticsParam) list.get(0);
        analyticsParam2.getClass();
        Map singletonMap = Collections.singletonMap(analyticsParam2.first, analyticsParam2.second);
        singletonMap.getClass();
        return singletonMap;
    }

    /**
     * Uses the same size split as toMap: an empty map becomes the shared empty instance, one entry
     * becomes a singleton map, and larger maps are copied into a new LinkedHashMap that keeps
     * iteration order.
     */
    public static Map immutableCopy(Map map) {
        map.getClass();
        int size = map.size();
        if (size == 0) {
            return Arrangement.INSTANCE;
        }
        if (size != 1) {
            return new LinkedHashMap(map);
        }
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        singletonMap.getClass();
        return singletonMap;
    }

    /**
     * Each Bundle key is copied with its raw value, which may be null, into a HeaderMap pre-sized
     * to the bundle's size, and the built result is returned.
     */
    public static final HeaderMap bundleToMap(Bundle bundle) {
        int size = bundle.size();
        HeaderMap headerMap = new HeaderMap(size);
        for (String str2 : bundle.keySet()) {
            str2.getClass();
            headerMap.put(str2, bundle.get(str2));
        }
        return headerMap.build();
    }

    public static LinkedHashMap toLinkedHashMap(Map map) {
        map.getClass();
        return new LinkedHashMap(map);
    }

    public static Path2 wrapAsFlow(ClassName dj) {
        dj.getClass();
        // requireNonNull throws if the ClassName has no name. The node comes from the shared
        // Path2.EMPTY.
        return new Path2(new QualifiedName(Objects.requireNonNull(dj.getName()), Path2.EMPTY.node, dj));
    }

    /**
     * A cancellation looks for a drawable in this order: request fallback, default fallback,
     * request error, default error. Any other throwable uses only the two error providers. The
     * drawable may still be null when it goes into the result.
     */
    public static final ErrorResult2 newErrorResult(ImageRequest request, Throwable th) {
        DrawableLayer drawable;
        if (th instanceof ImageCancelledException) {
            Function1 fallback = request.fallback;
            RequestSettings defaults = request.defaults;
            drawable = (DrawableLayer) fallback.invoke(request);
            if (drawable == null) {
                drawable = (DrawableLayer) defaults.fallback.invoke(request);
            }
            if (drawable == null) {
                drawable = (DrawableLayer) request.error.invoke(request);
                if (drawable == null) {
                    drawable = (DrawableLayer) defaults.error.invoke(request);
                }
            }
        } else {
            drawable = (DrawableLayer) request.error.invoke(request);
            if (drawable == null) {
                drawable = (DrawableLayer) request.defaults.error.invoke(request);
            }
        }
        return new ErrorResult2(drawable, request, th);
    }

    /**
     * Writes i comma-separated question marks; for example, i = 3 gives "?,?,?". Zero or a
     * negative count appends nothing.
     */
    public static final void appendPlaceholders(int i, StringBuilder sb) {
        for (int i2 = 0; i2 < i; i2++) {
            sb.append("?");
            if (i2 < i - 1) {
                sb.append(",");
            }
        }
    }

    public static final Object executeCoroutine(Continuation continuation, ActionCallback2 actionCallback2, Supplier supplier, Function3 function3, SuspendStep[] suspendStepArr) {
        CombineBlock block = new CombineBlock(null, actionCallback2, supplier, function3, suspendStepArr);
        // The block starts undispatched in the caller's own coroutine context. If it suspends, the
        // suspension marker is passed back so the caller suspends too; otherwise Unit is returned.
        ContextHolder contextHolder = new ContextHolder(continuation, continuation.getContext());
        Object result = ClassTypes.startUndispatched(contextHolder, true, contextHolder, block);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Every *OrThrow getter follows this pattern: a null result counts as a missing key, so a key
     * that is present but mapped to null also ends in keyNotFound.
     */
    public static final boolean[] getBooleanArrayOrThrow(Bundle bundle, String str) {
        str.getClass();
        boolean[] booleanArray = bundle.getBooleanArray(str);
        if (booleanArray != null) {
            return booleanArray;
        }
        Boxing.keyNotFound(str);
        // If keyNotFound returns, throw null raises a NullPointerException, so a missing key never
        // yields a normal return.
        throw null;
    }

    public static final float[] getFloatArrayOrThrow(Bundle bundle, String str) {
        str.getClass();
        float[] floatArray = bundle.getFloatArray(str);
        if (floatArray != null) {
            return floatArray;
        }
        Boxing.keyNotFound(str);
        throw null;
    }

    public static Response executeRequest(Handler2 handler2) {
        // The holder starts with a no-op future and the handler's class as its tag. The tag is
        // replaced by whatever non-null value handle returns. An exception from the handler is
        // stored in the response instead of being thrown, so a response is always returned.
        CompleterHolder completerHolder = new CompleterHolder();
        completerHolder.future = new NoOpLogger();
        Response response = new Response(completerHolder);
        completerHolder.completer = response;
        completerHolder.tag = handler2.getClass();
        try {
            Object handled = handler2.handle(completerHolder);
            if (handled != null) {
                completerHolder.tag = handled;
            }
        } catch (Exception e) {
            response.delegate.setException(e);
        }
        return response;
    }

    public static final int getIntOrThrow(Bundle bundle, String str) {
        str.getClass();
        int i = bundle.getInt(str, Integer.MIN_VALUE);
        // Two sentinels tell a stored Integer.MIN_VALUE apart from a missing key. A missing key
        // yields MIN_VALUE on the first read and MAX_VALUE on the second, which reaches
        // keyNotFound. A stored MIN_VALUE yields MIN_VALUE on both reads, so it is returned.
        if (i != Integer.MIN_VALUE || bundle.getInt(str, Integer.MAX_VALUE) != Integer.MAX_VALUE) {
            return i;
        }
        Boxing.keyNotFound(str);
        throw null;
    }

    public static final int[] getIntArrayOrThrow(Bundle bundle, String str) {
        str.getClass();
        int[] intArray = bundle.getIntArray(str);
        if (intArray != null) {
            return intArray;
        }
        Boxing.keyNotFound(str);
        throw null;
    }

    public static final long[] getLongArrayOrThrow(Bundle bundle, String str) {
        str.getClass();
        long[] longArray = bundle.getLongArray(str);
        if (longArray != null) {
            return longArray;
        }
        Boxing.keyNotFound(str);
        throw null;
    }

    public static final Bundle getBundleOrThrow(Bundle bundle, String str) {
        str.getClass();
        Bundle bundle2 = bundle.getBundle(str);
        if (bundle2 != null) {
            return bundle2;
        }
        Boxing.keyNotFound(str);
        throw null;
    }

    public static final String getStringOrThrow(Bundle bundle, String str) {
        str.getClass();
        String string = bundle.getString(str);
        if (string != null) {
            return string;
        }
        Boxing.keyNotFound(str);
        throw null;
    }

    public static final ArrayList getStringListOrThrow(Bundle bundle, String str) {
        str.getClass();
        ArrayList<String> stringArrayList = bundle.getStringArrayList(str);
        if (stringArrayList != null) {
            return stringArrayList;
        }
        Boxing.keyNotFound(str);
        throw null;
    }

    public static final Map parseSendOptions(Bundle bundle) {
        // A missing key gives the shared empty map. The stored text is split on commas, and each
        // piece is split on "=".
        String string = bundle.getString("sv_send_option");
        if (string == null) {
            return Arrangement.INSTANCE;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterable entries = StringUtils.split(string, new String[]{","}, 6);
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(entries, 10));
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            List pair = StringUtils.split((String) it.next(), new String[]{"="}, 6);
            // Only pieces that split into exactly two parts are kept, so "a=1,b,c=2" yields {a=1,
            // c=2}. For a repeated key, the later value wins.
            if (pair.size() == 2) {
                linkedHashMap.put(pair.get(0), pair.get(1));
            }
            arrayList.add(Unit.INSTANCE);
        }
        return immutableCopy(linkedHashMap);
    }

    /**
     * Synchronized on the class. It returns null until initUserAgent has stored a non-empty value;
     * otherwise it appends a fixed product token and the version 9.23.0 to the cached string.
     */
    public static final synchronized String getUserAgent() {
        boolean hasUserAgent;
        hasUserAgent = !TextUtils.isEmpty(userAgent) && !TextUtils.isEmpty("9.23.0");
        if (!hasUserAgent) {
            return null;
        }
        return userAgent + " YJAd-ANDROID/" + "9.23.0";
    }

    public static Object getOrReportMissing(Object obj, Map map) {
        map.getClass();
        // A TagMap is never looked up by key: its build() result is returned whatever the key.
        if (map instanceof TagMap) {
            return ((TagMap) map).build();
        }
        Object obj2 = map.get(obj);
        // containsKey separates a key stored with a null value, which returns null quietly, from a
        // missing key, which first reports a "Key … is missing in the map." message and then
        // returns null.
        if (obj2 != null || map.containsKey(obj)) {
            return obj2;
        }
        com.adjust.sdk.sig.r3.c(StringFormat.surround("Key ", " is missing in the map.", obj));
        return null;
    }

    /**
     * Always returns a new mutable HashMap, even for zero pairs. A repeated key keeps the value of
     * its last pair.
     */
    public static HashMap mapOf(AnalyticsParam... elements) {
        HashMap map = new HashMap(calcHashCapacity(elements.length));
        putAllPairs(map, elements);
        return map;
    }

    public static void initUserAgent(Context context) {
        String property;
        // Runs only while the cache still holds its initial empty string. A null result from every
        // source is also cached, so later calls skip the lookup too.
        if (!"".equals(userAgent)) {
            return;
        }
        // Tries three sources in order: the platform default user agent, then a throwaway
        // WebView's settings, and last the http.agent system property.
        try {
            property = WebSettings.getDefaultUserAgent(context);
        } catch (Exception unused) {
            try {
                property = new WebView(context).getSettings().getUserAgentString();
            } catch (Exception unused2) {
                property = System.getProperty("http.agent");
            }
        }
        // On API 37 and above, the first "Android 10; K;" in the string is replaced with the real
        // release and model, e.g. release 17 and model X1 give "Android 17; X1;".
        if (property != null && Build.VERSION.SDK_INT >= 37) {
            String str = Build.VERSION.RELEASE;
            String str2 = Build.MODEL;
            String replacement = "Android " + str + "; " + str2 + ";";
            Pattern patternCompile = Pattern.compile("Android 10; K;");
            patternCompile.getClass();
            property = patternCompile.matcher(property).replaceFirst(replacement);
            property.getClass();
        }
        userAgent = property;
    }

    /**
     * Returns true only when the key is present and mapped to null; a missing key returns false.
     */
    public static final boolean hasNullValue(Bundle bundle, String str) {
        str.getClass();
        return bundle.containsKey(str) && bundle.get(str) == null;
    }

    /**
     * keys and values are read as parallel arrays, with the name's index in keys used to read
     * values. A null array, a name not found or an index past the end of values all give false.
     */
    public static final boolean getBooleanForKey(Config3 bundle, Key3 key) {
        bundle.getClass();
        String[] keys = bundle.getKeys();
        if (keys != null) {
            boolean[] values = bundle.getValues();
            if (values != null) {
                int index = ArrayUtils.substituteReturnType(keys, key.name);
                if (index >= 0 && index < values.length) {
                    return values[index];
                }
                return false;
            }
        }
        return false;
    }

    /**
     * For 0–2 entries it returns n + 1. Up to 2^30 it returns n / 0.75 + 1, truncated; for
     * example, 12 gives 17. Larger counts give Integer.MAX_VALUE. Negative input is returned
     * unchanged.
     */
    public static int calcHashCapacity(int i) {
        if (i >= 0) {
            return i < 3 ? i + 1 : i < 1073741824 ? (int) ((i / 0.75f) + 1.0f) : Integer.MAX_VALUE;
        }
        return i;
    }

    /**
     * Zero pairs give the shared empty map and no allocation; otherwise a new insertion-ordered
     * map is returned.
     */
    public static Map linkedMapOrEmpty(AnalyticsParam... pairs) {
        if (pairs.length <= 0) {
            return Arrangement.INSTANCE;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(calcHashCapacity(pairs.length));
        putAllPairs(linkedHashMap, pairs);
        return linkedHashMap;
    }

    public static LinkedHashMap linkedMapOf(AnalyticsParam... elements) {
        LinkedHashMap linkedHashMap = new LinkedHashMap(calcHashCapacity(elements.length));
        putAllPairs(linkedHashMap, elements);
        return linkedHashMap;
    }

    /**
     * Keys of the first map keep their order, and new keys from the second are added after them.
     * On a shared key the second map's value wins.
     */
    public static LinkedHashMap mergeMaps(Map map, Map map2) {
        map.getClass();
        map2.getClass();
        LinkedHashMap linkedHashMap = new LinkedHashMap(map);
        linkedHashMap.putAll(map2);
        return linkedHashMap;
    }

    public static final File getPreferencesFile(Context context, String str) {
        context.getClass();
        str.getClass();
        // The name gets the ".preferences_pb" suffix, so "settings" resolves to
        // settings.preferences_pb.
        return WeatherUtils.getDataStoreFile(context, str.concat(".preferences_pb"));
    }

    public static void putAllPairs(HashMap hashMap, AnalyticsParam[] analyticsParamArr) {
        // Pairs are applied in array order, so a later pair overwrites an earlier pair with the
        // same key.
        for (AnalyticsParam analyticsParam : analyticsParamArr) {
            hashMap.put(analyticsParam.first, analyticsParam.second);
        }
    }

    /**
     * Keys and values are cast to String, so any other type throws ClassCastException. Each entry
     * is written as "key=value," including a trailing comma, e.g. {a=1, b=2} becomes "a=1,b=2,".
     * An empty map stores the empty string.
     */
    public static final void putSendOptions(Bundle bundle, Map map) {
        map.getClass();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            sb.append((String) entry.getKey());
            sb.append("=");
            sb.append((String) entry.getValue());
            sb.append(",");
        }
        bundle.putString("sv_send_option", sb.toString());
    }
}
