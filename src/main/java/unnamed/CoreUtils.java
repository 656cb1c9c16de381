/*
 * Gathers unrelated static helpers with a small abstract client-builder base. The helpers read
 * bounded numeric system properties, convert between "key:number" string sets and maps, check
 * five-character postal codes and map their two-digit prefix to a Japanese prefecture name,
 * binary-search sorted primitive arrays, clamp values to ranges, and recursively turn Java, Gson
 * and Mapbox objects into Mapbox Value trees. The instance methods form a template:
 * buildClientFromCallbacks narrows its callbacks and delegates to buildClient, which subclasses
 * must override. The only shared mutable state is cachedInstance, which getInstance fills lazily
 * while holding LOCK.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.gson.JsonPrimitive;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxStyleException;
import com.mapbox.maps.TileCacheBudget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

import sun.misc.Unsafe;

/**
 * Abstract because buildClient has no working body here; a subclass must override it before
 * buildClientFromCallbacks can return a client.
 */
public abstract class CoreUtils implements jx1 {

    /**
     * Filled at most once by getInstance while LOCK is held; every read and write in this class
     * goes through that lock.
     */
    public static cua cachedInstance;

    public static final int NONE_INT = 0;

    public static final int NONE_FLAG = 0;

    /**
     * Shared zero-length arrays, so callers can return an empty result without allocating a new
     * array.
     */
    public static final int[] EMPTY_INTS = new int[0];

    public static final long[] EMPTY_LONGS = new long[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Guards the check-then-create sequence in getInstance, so two threads racing on first use
     * cannot both store an instance.
     */
    public static final Object LOCK = new Object();

    /**
     * Returns defaultValue when the property is missing or unreadable, the value itself when it
     * lies within [minValue, maxValue], and throws IllegalStateException when it is outside that
     * range. Example: with min 1 and max 10, "7" yields 7 and "12" throws.
     */
    public static final long getLongProperty(String name, long defaultValue, long minValue, long maxValue) {
        int ignored = ofb.a;
        String property = null;
        // A SecurityException leaves property null, so a denied read is treated the same as an
        // absent property.
        try {
            property = System.getProperty(name);
        } catch (SecurityException e) {
        }
        if (property == null) {
            return defaultValue;
        }
        // When mab.S gives null for the text, the value counts as unrecognized and goes to the
        // ia3.r branch below instead of the range check.
        Long parsed = mab.S(property);
        if (parsed != null) {
            long longValue = parsed.longValue();
            if (minValue <= longValue && longValue <= maxValue) {
                return longValue;
            }
            throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + longValue + "'").toString());
        }
        // Receives the message pieces for an unrecognized value; if ia3.r returns normally, the
        // caller gets 0 rather than defaultValue.
        ia3.r("System property '", name, "' has unrecognized value '", property);
        return 0L;
    }

    /**
     * The lower bound is always 1, and bit 8 of flags picks the upper bound. Example: flags 8
     * allows up to Integer.MAX_VALUE, while flags 0 caps at 2097150, so a property of 3000000
     * throws unless bit 8 is set.
     */
    public static int getIntProperty(int defaultValue, String name, int flags) {
        return (int) getLongProperty(name, defaultValue, 1L, (flags & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }

    /**
     * Only entries whose fab.p0 result for the ":" delimiter has exactly two parts become pairs;
     * others are silently dropped. Example: "k:5" gives (k, 5), "k:x" gives (k, 0), and "a:b:c" is
     * skipped.
     */
    public static Map stringSetToMap(Set set) {
        ArrayList list = new ArrayList<>();
        for (String entry : (Iterable<String>) set) {
            List parts = fab.p0(entry, new String[]{":"}, 6);
            v78 pair;
            if (parts.size() == 2) {
                Object key = parts.get(0);
                Long parsed = mab.S((String) parts.get(1));
                // A non-numeric right-hand side still keeps the key, with 0 as its value instead
                // of dropping the entry.
                Long value = parsed != null ? parsed.longValue() : 0L;
                pair = new v78(key, value);
            } else {
                pair = null;
            }
            if (pair != null) {
                list.add(pair);
            }
        }
        return cu6.I(list);
    }

    /**
     * Falls back to "00" for any code that fails isValidPrefectureCode; getPrefectureName then
     * matches no case for it and returns "".
     */
    public static final String extractPrefix(String zipCode) {
        if (isValidPrefectureCode(zipCode)) {
            return zipCode.substring(0, 2);
        }
        return "00";
    }

    /**
     * Switches on String.hashCode of the two-digit prefix and then confirms with equals. The cases
     * follow from the language: "01" hashes to 48*31+49 = 1537. Prefixes outside "01" to "47",
     * including the "00" fallback, return the empty string.
     */
    public static final String getPrefectureName(String zipCode) {
        String prefix = extractPrefix(zipCode);
        switch (prefix.hashCode()) {
            case 1537:
                if (prefix.equals("01")) {
                    return "北海道";
                }
                break;
            case 1538:
                if (prefix.equals("02")) {
                    return "青森県";
                }
                break;
            case 1539:
                if (prefix.equals("03")) {
                    return "岩手県";
                }
                break;
            case 1540:
                if (prefix.equals("04")) {
                    return "宮城県";
                }
                break;
            case 1541:
                if (prefix.equals("05")) {
                    return "秋田県";
                }
                break;
            case 1542:
                if (prefix.equals("06")) {
                    return "山形県";
                }
                break;
            case 1543:
                if (prefix.equals("07")) {
                    return "福島県";
                }
                break;
            case 1544:
                if (prefix.equals("08")) {
                    return "茨城県";
                }
                break;
            case 1545:
                if (prefix.equals("09")) {
                    return "栃木県";
                }
                break;
            case 1567:
                if (prefix.equals("10")) {
                    return "群馬県";
                }
                break;
            case 1568:
                if (prefix.equals("11")) {
                    return "埼玉県";
                }
                break;
            case 1569:
                if (prefix.equals("12")) {
                    return "千葉県";
                }
                break;
            case 1570:
                if (prefix.equals("13")) {
                    return "東京都";
                }
                break;
            case 1571:
                if (prefix.equals("14")) {
                    return "神奈川県";
                }
                break;
            case 1572:
                if (prefix.equals("15")) {
                    return "新潟県";
                }
                break;
            case 1573:
                if (prefix.equals("16")) {
                    return "富山県";
                }
                break;
            case 1574:
                if (prefix.equals("17")) {
                    return "石川県";
                }
                break;
            case 1575:
                if (prefix.equals("18")) {
                    return "福井県";
                }
                break;
            case 1576:
                if (prefix.equals("19")) {
                    return "山梨県";
                }
                break;
            case 1598:
                if (prefix.equals("20")) {
                    return "長野県";
                }
                break;
            case 1599:
                if (prefix.equals("21")) {
                    return "岐阜県";
                }
                break;
            case 1600:
                if (prefix.equals("22")) {
                    return "静岡県";
                }
                break;
            case 1601:
                if (prefix.equals("23")) {
                    return "愛知県";
                }
                break;
            case 1602:
                if (prefix.equals("24")) {
                    return "三重県";
                }
                break;
            case 1603:
                if (prefix.equals("25")) {
                    return "滋賀県";
                }
                break;
            case 1604:
                if (prefix.equals("26")) {
                    return "京都府";
                }
                break;
            case 1605:
                if (prefix.equals("27")) {
                    return "大阪府";
                }
                break;
            case 1606:
                if (prefix.equals("28")) {
                    return "兵庫県";
                }
                break;
            case 1607:
                if (prefix.equals("29")) {
                    return "奈良県";
                }
                break;
            case 1629:
                if (prefix.equals("30")) {
                    return "和歌山県";
                }
                break;
            case 1630:
                if (prefix.equals("31")) {
                    return "鳥取県";
                }
                break;
            case 1631:
                if (prefix.equals("32")) {
                    return "島根県";
                }
                break;
            case 1632:
                if (prefix.equals("33")) {
                    return "岡山県";
                }
                break;
            case 1633:
                if (prefix.equals("34")) {
                    return "広島県";
                }
                break;
            case 1634:
                if (prefix.equals("35")) {
                    return "山口県";
                }
                break;
            case 1635:
                if (prefix.equals("36")) {
                    return "徳島県";
                }
                break;
            case 1636:
                if (prefix.equals("37")) {
                    return "香川県";
                }
                break;
            case 1637:
                if (prefix.equals("38")) {
                    return "愛媛県";
                }
                break;
            case 1638:
                if (prefix.equals("39")) {
                    return "高知県";
                }
                break;
            case 1660:
                if (prefix.equals("40")) {
                    return "福岡県";
                }
                break;
            case 1661:
                if (prefix.equals("41")) {
                    return "佐賀県";
                }
                break;
            case 1662:
                if (prefix.equals("42")) {
                    return "長崎県";
                }
                break;
            case 1663:
                if (prefix.equals("43")) {
                    return "熊本県";
                }
                break;
            case 1664:
                if (prefix.equals("44")) {
                    return "大分県";
                }
                break;
            case 1665:
                if (prefix.equals("45")) {
                    return "宮崎県";
                }
                break;
            case 1666:
                if (prefix.equals("46")) {
                    return "鹿児島県";
                }
                break;
            case 1667:
                if (prefix.equals("47")) {
                    return "沖縄県";
                }
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Writes each entry as key + ":" + value in the map's iteration order. For a key with no ":"
     * and a numeric value, the result reads back through stringSetToMap as the same pair.
     */
    public static Set mapToStringSet(LinkedHashMap map) {
        ArrayList list = new ArrayList<>(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            list.add(key + ":" + value);
        }
        return ug1.e1(list);
    }

    /**
     * Looks only at the first size elements, which must be sorted ascending. Returns a matching
     * index when found, otherwise -(insertionPoint + 1). Example: [1,3,5] searched for 4 moves low
     * to 2, then high to 1, and returns -3. With duplicates, any one of the equal indexes may be
     * returned.
     */
    public static final int binarySearchInt(int size, int value, int[] array) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Same algorithm and return convention as binarySearchInt, applied to long values.
     */
    public static final int binarySearchLong(long[] array, int size, long value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * A null min or max means that side has no bound, and the empty-range check runs only when
     * both are present. Example: value 5 with min null and max 3 returns 3, while min 4 and max 2
     * throws IllegalArgumentException.
     */
    public static Comparable coerceInComparable(Comparable value, Comparable min, Comparable max) {
        if (min == null || max == null) {
            if (min == null || value.compareTo(min) >= 0) {
                return (max == null || value.compareTo(max) <= 0) ? value : max;
            }
            return min;
        } else if (min.compareTo(max) <= 0) {
            return value.compareTo(min) < 0 ? min : value.compareTo(max) > 0 ? max : value;
        } else {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
    }

    /**
     * Throws when min > max. A NaN value fails both comparisons and is returned unchanged.
     */
    public static double coerceInDouble(double value, double min, double max) {
        if (min <= max) {
            return value < min ? min : value > max ? max : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
    }

    /**
     * Same clamping and empty-range rule as coerceInDouble, for float.
     */
    public static float coerceInFloat(float value, float min, float max) {
        if (min <= max) {
            return value < min ? min : value > max ? max : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
    }

    /**
     * Example: coerceInInt(12, 0, 10) returns 10 and coerceInInt(-1, 0, 10) returns 0.
     */
    public static int coerceInInt(int value, int min, int max) {
        if (min <= max) {
            return value < min ? min : value > max ? max : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
    }

    /**
     * Uses range.a as the lower bound and range.b as the upper bound. Example: value 9 with a = 2
     * and b = 6 returns 6.
     */
    public static int coerceInIntRange(int value, d95 range) {
        int last = range.b;
        int first = range.a;
        if ((Object) range instanceof qf1) {
            qf1 floatingRange = (qf1) (Object) range;
            throw null;
        } else if (range.isEmpty()) {
            kg7.c(46, range, "Cannot coerce value to an empty range: ");
            return 0;
        } else {
            if (value < first) {
                return first;
            }
            return value > last ? last : value;
        }
    }

    /**
     * When min > max, the message goes to ia3.m and 0 is returned only if that call returns.
     */
    public static long coerceInLong(long value, long min, long max) {
        if (min <= max) {
            return value < min ? min : value > max ? max : value;
        }
        ia3.m(o48.q(r73.t(max, "Cannot coerce value to an empty range: maximum ", " is less than minimum "), min, '.'));
        return 0L;
    }

    /**
     * Uses range.g() as the lower bound and range.a() as the upper bound; each is read as a
     * Number, so it is re-read on every comparison.
     */
    public static long coerceInLongRange(long value, ri6 range) {
        if ((Object) range instanceof qf1) {
            qf1 floatingRange = (qf1) (Object) range;
            throw null;
        } else if (range.isEmpty()) {
            kg7.c(46, range, "Cannot coerce value to an empty range: ");
            return 0L;
        } else {
            if (value < ((Number) range.g()).longValue()) {
                return ((Number) range.g()).longValue();
            }
            return value > ((Number) range.a()).longValue() ? ((Number) range.a()).longValue() : value;
        }
    }

    /**
     * Type 1 selects l42; every other value, including 0 and unknown types, selects u8a.
     */
    public static a72 createStrategy(int type) {
        if (type == 0) {
            return new u8a();
        }
        if (type != 1) {
            return new u8a();
        }
        return new l42();
    }

    /**
     * Compares by identity with cp1.a. A match goes to ia3.g with an error message, and any other
     * object is cast to jja.
     */
    public static final jja castToSegment(Object obj) {
        if (obj == cp1.a) {
            ia3.g("Does not contain segment");
            return null;
        }
        return (jja) obj;
    }

    /**
     * Identity check only: an object equal to cp1.a but not the same instance returns false.
     */
    public static final boolean isSentinel(Object obj) {
        if (obj == cp1.a) {
            return true;
        }
        return false;
    }

    /**
     * Requires exactly five characters that mab.R maps to a number whose thousands part is 1 to
     * 47, whose last three digits are not all zero, and which is not in 1695 to 1700. Example:
     * "13101" passes, "13000" fails, "01698" fails.
     */
    public static final boolean isValidPrefectureCode(String zipCode) {
        if (zipCode != null && zipCode.length() != 0) {
            if (zipCode.length() != 5) {
                return false;
            }
            Integer parsed = mab.R(zipCode);
            if (parsed != null) {
                int code = parsed.intValue();
                // The integer division takes the leading two digits of the five-digit value.
                // Example: 47123 / 1000 = 47.
                int prefecture = code / 1000;
                if (1 <= prefecture && prefecture < 48) {
                    if (code % 1000 == 0) {
                        return false;
                    }
                    return 1695 > code || code >= 1701;
                }
            }
        }
        return false;
    }

    /**
     * Strings already five characters long are returned untouched; others are formatted with the
     * "%05d" pattern from their parsed value, or from 0 when mab.R gives null. Example: "123"
     * becomes "00123".
     */
    public static final String padPostalCode(String zipCode) {
        if (zipCode.length() == 5) {
            return zipCode;
        }
        Integer parsed = mab.R(zipCode);
        return ktd.f("%05d", Integer.valueOf(parsed != null ? parsed.intValue() : 0));
    }

    /**
     * Searches only the children and their subtrees, never view itself, and returns the first hit
     * in child order. A plain View that is not a ViewGroup yields null.
     */
    public static View findChildViewById(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View found = viewGroup.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Continuations that are not st2 always get a fresh x41 of mode 1. For st2, the loop takes
     * over the field at offset st2.h using Unsafe volatile reads and compare-and-swap: an empty
     * field is marked with tt2.b, and a stored x41 is taken out and marked. A claimed waiter is
     * reused unless its state is an lk1 with a non-null d; otherwise a fresh x41 of mode 2 is
     * returned.
     */
    public static final x41 getOrCreateWaiter(uw1 continuation) {
        if (!(continuation instanceof st2)) {
            return new x41(1, continuation);
        }
        st2 dispatched = (st2) continuation;
        long offset = st2.h;
        Unsafe unsafe;
        x41 waiter = null;
        x41 claimed;
        claimLoop:
        while (true) {
            unsafe = z60.a;
            Object state = unsafe.getObjectVolatile(dispatched, offset);
            cg2 claimedMarker = tt2.b;
            if (state == null) {
                // A null field means no waiter to reuse; the marker is stored so later calls see
                // the slot as claimed.
                unsafe.putObjectVolatile(dispatched, offset, claimedMarker);
                claimed = null;
                break;
            }
            if (state instanceof x41) {
                // Retries the compare-and-swap only while the field still holds the same x41. Once
                // it changes, the outer loop re-reads it from the start.
                do {
                    unsafe = z60.a;
                    if (unsafe.compareAndSwapObject(dispatched, st2.h, state, claimedMarker)) {
                        claimed = (x41) state;
                        break claimLoop;
                    }
                } while (unsafe.getObjectVolatile(dispatched, offset) == state);
                continue;
            }
            // spin while another party holds the claim
            if (state != claimedMarker && !(state instanceof Throwable)) {
                // Any state other than null, an x41, the marker or a Throwable goes to ia3.h, and
                // null is returned.
                ia3.h("Inconsistent state ", state);
                return null;
            }
        }
        if (claimed != null) {
            long stateOffset = x41.h;
            Object state = unsafe.getObjectVolatile(claimed, stateOffset);
            // A claimed waiter whose state is an lk1 with a non-null d is not reused: k() is
            // called on it and a new mode-2 x41 is built below.
            if (state instanceof lk1 && ((lk1) state).d != null) {
                claimed.k();
            } else {
                // Before reuse, the int field at x41.f and the state at x41.h are reset to fixed
                // values, so the waiter starts from a known state.
                unsafe.putIntVolatile(claimed, x41.f, 536870911);
                unsafe.putObjectVolatile(claimed, stateOffset, na.a);
                waiter = claimed;
            }
            if (waiter != null) {
                return waiter;
            }
        }
        return new x41(2, continuation);
    }

    /**
     * Builds an mp4 from type and the three a44 arguments. The constructor takes them as first,
     * third, second, so that order must be kept when editing either side.
     */
    public static final mp4 createFlowHolder(d04 owner, yl5 type, a44 first, a44 second, a44 third) {
        return new mp4(type, first, third, second);
    }

    /**
     * Wraps block in an xm8 and passes it with the continuation to provider.a, returning that
     * call's result unchanged, which may be a suspension value.
     */
    public static final Object runWithContext(v72 provider, q44 block, ww1 continuation) {
        return provider.a(new xm8(block, null, (byte) 1), continuation);
    }

    /**
     * The order of the instanceof checks matters: Value and zd3 pass through as Value, Integer and
     * Long become long values, Float widens to double, and arrays, Lists and HashMaps recurse
     * element by element. A null argument fails every check and reaches the final branch, where
     * obj.getClass() throws NullPointerException.
     */
    public static Value toMapboxValue(Object obj) {
        if (obj instanceof Value) {
            return (Value) obj;
        } else if (obj instanceof zd3) {
            return (Value) obj;
        } else if (obj instanceof zab) {
            zab transition = (zab) obj;
            // Both keys are preset to 0, so a transition with a null delay or duration still sends
            // both fields.
            HashMap<String, Value> hashMap = new HashMap<>();
            hashMap.put("delay", new Value(0L));
            hashMap.put("duration", new Value(0L));
            Number delay = transition.b;
            if (delay != null) {
                hashMap.put("delay", new Value(delay.longValue()));
            }
            Number duration = transition.a;
            if (duration != null) {
                hashMap.put("duration", new Value(duration.longValue()));
            }
            return new Value(hashMap);
        } else if (obj instanceof wu5) {
            return new Value(((wu5) obj).getValue());
        } else if (obj instanceof TileCacheBudget) {
            TileCacheBudget tileCacheBudget = (TileCacheBudget) obj;
            HashMap<String, Value> budgetMap = new HashMap<>();
            TileCacheBudget.Type typeInfo = tileCacheBudget.getTypeInfo();
            // A null type maps to -1, which, like any ordinal that is not 1 or 2, ends in
            // MapboxStyleException.
            int kind = typeInfo == null ? -1 : f3b.$SwitchMap$com$mapbox$maps$TileCacheBudget$Type[typeInfo.ordinal()];
            if (kind == 1) {
                budgetMap.put("megabytes", new Value(tileCacheBudget.getTileCacheBudgetInMegabytes().getSize()));
            } else if (kind != 2) {
                throw new MapboxStyleException("Failed to parse TileCacheBudget: " + tileCacheBudget);
            } else {
                budgetMap.put("tiles", new Value(tileCacheBudget.getTileCacheBudgetInTiles().getSize()));
            }
            return new Value(budgetMap);
        } else if (obj instanceof l97) {
            throw null;
        } else if (obj instanceof Integer) {
            return new Value((long) ((Number) obj).intValue());
        } else if (obj instanceof String) {
            return new Value((String) obj);
        } else if (obj instanceof Boolean) {
            return new Value(((Boolean) obj).booleanValue());
        } else if (obj instanceof Double) {
            Number number = (Number) obj;
            // NaN and infinities are rejected because the message says Value cannot hold them;
            // they go to ia3.m instead.
            if (!Double.isInfinite(number.doubleValue()) && !Double.isNaN(number.doubleValue())) {
                return new Value(number.doubleValue());
            }
            ia3.m("Value can not be Double.NaN, Double.POSITIVE_INFINITY or Double.NEGATIVE_INFINITY");
            return null;
        } else if (obj instanceof Float) {
            Number number = (Number) obj;
            if (!Float.isInfinite(number.floatValue()) && !Float.isNaN(number.floatValue())) {
                return new Value((double) number.floatValue());
            }
            ia3.m("Value can not be Float.NaN, Float.POSITIVE_INFINITY or Float.NEGATIVE_INFINITY");
            return null;
        } else if (obj instanceof Long) {
            return new Value(((Number) obj).longValue());
        } else if (obj instanceof int[]) {
            ArrayList<Value> list = new ArrayList<>(((int[]) obj).length);
            for (int element : (int[]) obj) {
                list.add(toMapboxValue(Long.valueOf(element)));
            }
            return new Value(list);
        } else if (obj instanceof boolean[]) {
            ArrayList<Value> list = new ArrayList<>(((boolean[]) obj).length);
            for (boolean element : (boolean[]) obj) {
                list.add(toMapboxValue(Boolean.valueOf(element)));
            }
            return new Value(list);
        } else if (obj instanceof double[]) {
            ArrayList<Value> list = new ArrayList<>(((double[]) obj).length);
            for (double element : (double[]) obj) {
                list.add(toMapboxValue(Double.valueOf(element)));
            }
            return new Value(list);
        } else if (obj instanceof float[]) {
            ArrayList<Value> list = new ArrayList<>(((float[]) obj).length);
            for (float element : (float[]) obj) {
                // Each float is boxed as a Double so it recurses through the Double branch and
                // gets the same NaN and infinity check.
                list.add(toMapboxValue(Double.valueOf(element)));
            }
            return new Value(list);
        } else if (obj instanceof long[]) {
            ArrayList<Value> list = new ArrayList<>(((long[]) obj).length);
            for (long element : (long[]) obj) {
                list.add(toMapboxValue(Long.valueOf(element)));
            }
            return new Value(list);
        } else if (obj instanceof Object[]) {
            ArrayList<Value> list = new ArrayList<>(((Object[]) obj).length);
            for (Object element : (Object[]) obj) {
                // Null elements stay as null entries rather than recursing, since recursion on
                // null would throw.
                list.add(element != null ? toMapboxValue(element) : null);
            }
            return new Value(list);
        } else if (obj instanceof List) {
            Iterable iterable = (Iterable) obj;
            ArrayList<Value> list = new ArrayList<>(vg1.f(iterable, 10));
            for (Object element : iterable) {
                list.add(element != null ? toMapboxValue(element) : null);
            }
            return new Value(list);
        } else if (obj instanceof HashMap) {
            HashMap<String, Value> valueMap = new HashMap<>();
            HashMap sourceMap = (HashMap) obj;
            for (String key : (Set<String>) sourceMap.keySet()) {
                valueMap.put(key, toMapboxValue(sourceMap.get(key)));
            }
            return new Value(valueMap);
        } else if (obj instanceof JsonPrimitive) {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
            if (jsonPrimitive.isBoolean()) {
                return new Value(jsonPrimitive.getAsBoolean());
            }
            if (jsonPrimitive.isNumber()) {
                // Every JSON number becomes a double, so a large long loses precision. Example:
                // 2^53 + 1 comes back as 2^53.
                return new Value(jsonPrimitive.getAsDouble());
            }
            if (jsonPrimitive.isString()) {
                return new Value(jsonPrimitive.getAsString());
            }
            ia3.m(o48.k("Failed to parse JsonPrimitive: ", obj));
            return null;
        } else {
            throw new UnsupportedOperationException("Wrapping \"" + obj.getClass().getSimpleName() + "\" is not supported.");
        }
    }

    /**
     * Runs only when drawable.b.b is non-null and its flag a is set. It adds up the elevation of
     * every View ancestor, stopping at the first parent that is not a View. Example: parents at
     * elevations 2 and 4 give 6.
     */
    public static void applyParentElevation(View view, kv6 drawable) {
        j33 overlayProvider = drawable.b.b;
        if (overlayProvider != null && overlayProvider.a) {
            float elevation = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                elevation += ((View) parent).getElevation();
            }
            iv6 state = drawable.b;
            // Stores the new elevation and calls drawable.s() only when the value changed, which
            // avoids redundant work on repeated calls.
            if (state.l != elevation) {
                state.l = elevation;
                drawable.s();
            }
        }
    }

    /**
     * Keeps range.a and range.b and replaces the step size while keeping its direction: range.c <=
     * 0 turns step 2 into -2. A step of 0 or less goes to kg7.c.
     */
    public static b95 withStep(int step, d95 range) {
        if (step > 0) {
            int first = range.a;
            int last = range.b;
            int newStep = range.c <= 0 ? -step : step;
            return new b95(first, last, newStep);
        }
        kg7.c(46, Integer.valueOf(step), "Step must be positive, was: ");
        return null;
    }

    /**
     * Turns a half-open end into an inclusive one with step 1. Example: (0, 5) gives 0..4. The
     * MIN_VALUE check avoids underflow of endExclusive - 1 by returning d95.d.
     */
    public static d95 untilRange(int start, int endExclusive) {
        if (endExclusive <= Integer.MIN_VALUE) {
            return d95.d;
        }
        return new d95(start, endExclusive - 1, 1);
    }

    /**
     * Wraps task in an m50. When fjd.b.B() is true it submits through fjd.N, and a
     * RejectedExecutionException falls back to a new dedicated thread; otherwise the work always
     * runs on a new thread.
     */
    public static final void executeInBackground(ip0 task) {
        m50 runnable = new m50(task, (byte) 1);
        if (fjd.b.B()) {
            try {
                fjd.N(runnable);
                return;
            } catch (RejectedExecutionException e) {
                new Thread(runnable).start();
                return;
            }
        }
        new Thread(runnable).start();
    }

    /**
     * Casts both callbacks to uod before delegating, so arguments of any other type fail with
     * ClassCastException here.
     */
    public com.google.android.gms.common.internal.a buildClientFromCallbacks(Context context, Looper looper, ov settings, Object options, rk4 connectionCallbacks, sk4 failedListener) {
        return buildClient(context, looper, settings, options, (uod) connectionCallbacks, (uod) failedListener);
    }

    /**
     * The base body always throws, so any subclass reached through buildClientFromCallbacks must
     * override this.
     */
    public com.google.android.gms.common.internal.a buildClient(Context context, Looper looper, ov settings, Object options, uod connectionCallbacks,
            uod failedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    /**
     * The base implementation supplies no value; subclasses may override.
     */
    public String getDefaultScopes() {
        return null;
    }

    public String getFallbackName() {
        return null;
    }

    /**
     * Creates the instance once under LOCK. If p(context) reports failure, a second fresh cua is
     * tried, its result is not checked, and whichever instance exists is cached, so later calls
     * never retry initialization.
     */
    public static cua getInstance(Context context) {
        cua instance;
        synchronized (LOCK) {
            instance = cachedInstance;
            if (instance == null) {
                instance = new cua((byte) 17);
                if (!instance.p(context)) {
                    instance = new cua((byte) 17);
                    instance.p(context);
                }
                cachedInstance = instance;
            }
        }
        return instance;
    }

    /**
     * Maps each single-bit value 1, 2, 4 up to 512 to its bit position, 0 to 9. Example: 64 gives
     * 6. Any other input, including combined flags such as 3, goes to ia3.m, and 0 is returned if
     * that call returns.
     */
    public static int typeToIndex(int type) {
        if (type == 1) {
            return 0;
        }
        if (type == 2) {
            return 1;
        }
        if (type == 4) {
            return 2;
        }
        if (type == 8) {
            return 3;
        }
        if (type == 16) {
            return 4;
        }
        if (type == 32) {
            return 5;
        }
        if (type == 64) {
            return 6;
        }
        if (type == 128) {
            return 7;
        }
        if (type == 256) {
            return 8;
        }
        if (type == 512) {
            return 9;
        }
        ia3.m(r73.g(type, "type needs to be >= FIRST and <= LAST, type="));
        return 0;
    }
}
