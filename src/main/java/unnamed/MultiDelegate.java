/*
 * Answers several callback interfaces, with the kind byte choosing the branch in
 * sendMapLoadingError and resolveTransport, and also offers static helpers that build a descriptor
 * or throw. Every preset instance has a kind from 6 to 10, so both switches take their default
 * branch for them. onError ignores its input, isEnabled reports false, and run forwards its
 * argument as a String to StreamingDataReader.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.module.StreamingDataReader;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.Snapshotter;

import java.io.IOException;
import java.util.NoSuchElementException;

public final class MultiDelegate implements MapLoadingErrorDelegate, ErrorListener, Expected.Action, ComponentResolver, FeatureFlag {

    public final byte kind;
    public static final MultiDelegate INSTANCE_6 = new MultiDelegate((byte) 6);
    public static final MultiDelegate INSTANCE_7 = new MultiDelegate((byte) 7);
    public static final MultiDelegate INSTANCE_8 = new MultiDelegate((byte) 8);
    public static final MultiDelegate INSTANCE_9 = new MultiDelegate((byte) 9);
    public static final MultiDelegate INSTANCE_10 = new MultiDelegate((byte) 10);

    public MultiDelegate(byte kind) {
        this.kind = kind;
    }

    @Override
    public void sendMapLoadingError(MapLoadingError mapLoadingError) {
        switch (kind) {
            case 0: Snapshotter.g(mapLoadingError); break;
            default: Snapshotter.e(mapLoadingError);
        }
    }

    /**
     * Returns a new ProviderWrapper on each call, with default providers and kind 9.
     */
    public static ProviderWrapper createDescriptor() {
        return new ProviderWrapper(ProviderDefaults.DEFAULT, (byte) 9);
    }

    /**
     * Each throw helper from here on is declared void but never returns normally; every path ends
     * in a throw.
     */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwUnknownField(int index) {
        // The message comes from GradientHelper.concat applied to the index and that text.
        throw new UnknownFieldError(GradientHelper.concat(index, "An unknown field for index "));
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwUnsupported(String prefix, Object value) {
        throw new UnsupportedOperationException(prefix + value);
    }

    public static void throwWithCause(String prefix, Object value, Throwable cause) {
        throw new RuntimeException(prefix + value, cause);
    }

    /**
     * The message is the builder's full contents, including whatever it held before a and b were
     * appended.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalArgument(String prefix, Object value, Object a, Object b) {
        throw new IllegalArgumentException(prefix + value + a + b);
    }

    /**
     * IOException is checked, so it goes through rethrow to be thrown without a throws clause; the
     * throw keyword in front is never reached.
     */
    public static void throwIOException(String prefix, Object value) {
        throw rethrow(new IOException(prefix + value));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown as is.
        throw (T) throwable;
    }

    public static void throwAssertionError() {
        throw new AssertionError();
    }

    @Override
    public Object resolveTransport(ComponentContainer container) {
        // Only kinds 12 and 13 have their own transport factory; every other kind uses a.
        switch (kind) {
            case 12: return TransportRegistrar.c(container);
            case 13: return TransportRegistrar.b(container);
            default: return TransportRegistrar.a(container);
        }
    }

    @Override
    public void onError(Exception exception) {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void run(Object po) {
        // run accepts only a String; any other argument type ends in ClassCastException.
        StreamingDataReader.a((String) po);
    }
}
