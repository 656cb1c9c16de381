/*
 * Static helpers that append their arguments to a prefix, in order and with no separators, then
 * throw; no static method here returns normally. Most throw IllegalStateException or
 * IllegalArgumentException, a few throw other standard exceptions or DataException, and some
 * attach a cause. Instances also act as a listener factory that delegates to NetworkUsageListener
 * and as an event listener that ignores events.
 */
package unnamed;

import com.mapbox.common.module.okhttp.NetworkUsageListener;

public final class ThrowHelpers implements ListenerFactory, UtilityContract, ListenerList {
    /**
     * The message is prefix, first, second; for example prefix "bad " with 1 and 2 gives "bad 12".
     * A null argument appears as "null".
     */
    public static void throwIllegalArgumentValues(String prefix, Object first, Object second) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Same message form as throwIllegalArgumentValue, but throws IllegalStateException.
     */
    public static void throwIllegalStateValue(String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateValues(String prefix, Object a, Object b) {
        String message = new StringBuilder(prefix).append(a).append(b).toString().toString();
        throw new IllegalStateException(message);
    }

    /**
     * Throws with no message.
     */
    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * The code is appended as a char after the value; for example prefix "x=", value 5 and code 41
     * give "x=5)".
     */
    public static void throwIllegalArgumentChar(int code, Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).append((char) code).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * The value comes first in the call but after the prefix in the message: 7 with "size " gives
     * "size 7".
     */
    public static void throwIllegalStateInt(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString().toString();
        throw new IllegalStateException(message);
    }

    /**
     * The three values are joined with no prefix, and the cause stays on the thrown exception.
     */
    public static void throwIllegalStateCause(Object a, Object b, Object c, Throwable cause) {
        String message = "" + a + b + c;
        throw new IllegalStateException(message, cause);
    }

    /**
     * Appends to the caller's builder, so that builder is changed before the throw.
     */
    public static void throwIllegalStateBuilder(Object value, StringBuilder builder) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The floats are appended in decimal form, alternating with the objects: prefix, a, b, c, d.
     */
    public static void throwIllegalArgumentFloats(String prefix, float a, Object b, float c, Object d) {
        String message = new StringBuilder(prefix).append(a).append(b).append(c).append(d).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * The int follows the prefix, then a and b.
     */
    public static void throwIllegalArgumentMixed(String prefix, int value, Object a, Object b) {
        String message = new StringBuilder(prefix).append(value).append(a).append(b).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalStateMessage(String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwIllegalStatePair(String prefix, Object a, Object b) {
        String message = new StringBuilder(prefix).append(a).append(b).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentTriple(String prefix, Object a, Object b, Object c) {
        String message = new StringBuilder(prefix).append(a).append(b).append(c).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalStateQuad(String prefix, Object a, Object b, Object c, Object d) {
        String message = new StringBuilder(prefix).append(a).append(b).append(c).append(d).toString();
        throw new IllegalStateException(message.toString());
    }

    /**
     * Wraps the cause in a plain RuntimeException with the given message.
     */
    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * With only a cause, the exception takes its message from the cause's toString, or null when
     * the cause is null.
     */
    public static void throwIllegalArgumentCause(Throwable cause) {
        throw new IllegalArgumentException(cause);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same form as throwIllegalStateInt: the index is appended after the prefix.
     */
    public static void throwIllegalStateIndexed(int index, String prefix) {
        String message = new StringBuilder(prefix).append(index).toString();
        throw new IllegalStateException(message);
    }

    public static void throwUnsupportedWithMessage(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIllegalArgumentValue(String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateTwo(String prefix, Object a, Object b) {
        String message = new StringBuilder(prefix).append(a).append(b).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentQuad(String prefix, Object a, Object b, Object c, Object d) {
        String message = new StringBuilder(prefix).append(a).append(b).append(c).append(d).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalStateText(String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).toString().toString();
        throw new IllegalStateException(message);
    }

    /**
     * Throws DataException instead of a standard exception, with the same message form as
     * throwIllegalStatePair.
     */
    public static void throwCustomError(String prefix, Object a, Object b) {
        String message = new StringBuilder(prefix).append(a).append(b).toString();
        throw new DataException(message);
    }

    /**
     * A single quote is appended after the value; for example prefix "bad key '" with k gives "bad
     * key 'k'".
     */
    public static void throwIllegalStateQuoted(String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).append('\'').toString().toString();
        throw new IllegalStateException(message);
    }

    @Override
    public LoggerHandle create(ProviderRequest request) {
        return NetworkUsageListener.a(request);
    }

    @Override
    public void onEvent(Supplier2 supplier) {
    }
}
