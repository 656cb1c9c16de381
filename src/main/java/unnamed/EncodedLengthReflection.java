/*
 * Looks up String.encodedLength(Charset) by reflection once, when the class loads, and uses it to
 * measure a string's UTF-8 length when the runtime has it.
 */
package unnamed;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class EncodedLengthReflection extends EncodedLengthBase {
    public static final Method encodedLengthMethod;

    static {
        Method method = null;
        try {
            method = String.class.getMethod("encodedLength", new Class[] { Charset.class });
        } catch (ReflectiveOperationException e) {
            // Not available on this runtime.
        }
        // Stays null when the lookup fails; encodedLength needs it present, which
        // isEncodedLengthAvailable reports.
        encodedLengthMethod = method;
    }

    public EncodedLengthReflection() {
        super(0);
    }

    public static boolean isEncodedLengthAvailable() {
        return EncodedLengthReflection.encodedLengthMethod != null;
    }

    @Override
    public final int encodedLength(String str) {
        try {
            return (Integer) EncodedLengthReflection.encodedLengthMethod.invoke(str, StandardCharsets.UTF_8);
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as an IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }
}
