/*
 * Bundles many small callbacks behind one class whose kind byte, fixed at construction, picks the
 * branch each interface method takes. It also holds static helpers that build a message by
 * appending their arguments to a prefix and then throw it. create returns components from the
 * Firebase registrars, getDeviceType classifies the device or reports the installer, apply
 * serializes a message to bytes, onError resets shared state, and run forwards Mapbox events
 * results to telemetry.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;

import java.io.IOException;

import jp.co.weltalin.android.weather.app.LaunchIntentDispatcher;

public final class ComponentDispatcher
        implements ComponentRegistrar, ErrorCallback, ValueProvider, ComponentFactory,
        ServiceInitializer, EventsServiceResponseCallback {

    /**
     * Selects the branch in create, getDeviceType, onError and run; any value not matched by a
     * case goes to that method's default branch.
     */
    public final byte kind;

    public ComponentDispatcher(byte b) {
        this.kind = b;
    }

    /**
     * Appends prefix, title, className and index in that order; e.g. prefix "bad ", title 3,
     * className "X" and index 1 give "bad 3X1".
     */
    public static void throwIllegalArgumentIndexed(int title, int index, Object className, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(title).append(className).append(index).toString());
    }

    public static void throwNullSubfield(int subfield, Object source) {
        throw new IllegalStateException("Source subfield " + subfield + " is present but null: " + source);
    }

    public static void throwIllegalArgumentWithIndex(int title, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(title).toString());
    }

    /**
     * rethrowUnchecked lets the checked IOException leave this method without a throws clause.
     */
    public static void throwIo(String message) {
        throw rethrowUnchecked(new IOException(message));
    }

    public static void throwIllegalArgumentDouble(String message, double title) {
        throw new IllegalArgumentException(new StringBuilder(message).append(title).toString());
    }

    public static void throwIllegalArgumentValue(String message, Object title) {
        throw new IllegalArgumentException(new StringBuilder(message).append(title).toString());
    }

    /**
     * The message is message + title + " at path " + path, e.g. "Unexpected x at path $.a".
     */
    public static void throwSerialAtPath(String message, Object title, Object path) {
        throw new SerialException(new StringBuilder(message).append(title).append(" at path ").append(path).toString());
    }

    public static void throwIllegalStateMulti(String message, Object title, Object path, Object a3) {
        throw new IllegalStateException(new StringBuilder(message).append(title).append(path).append(a3).toString());
    }

    public static void throwIllegalStateAll(String parentPath, Object parentName, Object ownerContext, Object index, Object segments) {
        throw new IllegalStateException(new StringBuilder(parentPath).append(parentName).append(ownerContext).append(index).append(segments).toString());
    }

    public static void rethrowRuntime(java.lang.Throwable throwable) {
        throw new RuntimeException(throwable);
    }

    /**
     * Unlike throwIo, this helper declares IOException, so callers must handle it.
     */
    public static void throwIoValue(String message, Object title) throws java.io.IOException {
        throw new IOException(new StringBuilder(message).append(title).toString());
    }

    public static void throwValidationAtPath(String value, Object name, Object typ) {
        throw new ValidationException(new StringBuilder(value).append(name).append(" at path ").append(typ).toString());
    }

    public static void throwIllegalStateValue(String message, Object title) {
        throw new IllegalStateException(new StringBuilder(message).append(title).toString());
    }

    public static void throwAssertionMulti(String message, Object title, Object text) {
        throw new AssertionError(new StringBuilder(message).append(title).append(text).toString());
    }

    public static void throwAssertionValue(String message, Object title) {
        throw new AssertionError(new StringBuilder(message).append(title).toString());
    }

    public static void throwIllegalArgumentMulti(String line, Object lockType, Object message) {
        throw new IllegalArgumentException(new StringBuilder(line).append(lockType).append(message).toString());
    }

    private void ignoreError(Exception e) {
    }

    @Override
    public Object create(ComponentContainer registry) {
        // Kinds 3, 5 and 7 use the installations, performance and sessions b registrars; every
        // other kind falls back to FirebaseSessionsRegistrar.a.
        switch (kind) {
            case 3: {
                return FirebaseInstallationsRegistrar.a(registry);
            }
            case 5: {
                return FirebasePerfRegistrar.a(registry);
            }
            case 7: {
                return FirebaseSessionsRegistrar.b(registry);
            }
            default: {
                return FirebaseSessionsRegistrar.a(registry);
            }
        }
    }

    @Override
    public String getDeviceType(Context context) {
        // Kind 0 tests features in the order television, watch, automotive, embedded and returns
        // the first match, so a device reporting both tv and watch gives "tv"; no match gives "".
        switch (kind) {
            case 0: {
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television")
                        ? "tv"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.watch")
                        ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")
                        ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
                        ? "embedded" : "";
            }
            default: {
                String packageName = context.getPackageName();
                // Any other kind reports where the app was installed from, or "" when the package
                // manager returns no installer.
                String source = context.getPackageManager().getInstallerPackageName(packageName);
                return source != null ? FirebaseCommonRegistrar.a(source) : "";
            }
        }
    }

    @Override
    public Object apply(Object objectValue) {
        ProtoMessage messageValue = (ProtoMessage) objectValue;
        // getClass() forces a NullPointerException for a null message before any sizing.
        messageValue.getClass();
        try {
            // The array is sized exactly from serializedSize, so after writeTo the writer's
            // position must equal its length; e.g. size 12 with position 10 leaves 2 bytes and
            // throws.
            byte[] result = new byte[messageValue.serializedSize(null)];
            ProtoWriter protoOutputStream = new ProtoWriter(result, result.length);
            messageValue.writeTo(protoOutputStream);
            int remainingBytes = result.length - protoOutputStream.position;
            if (remainingBytes > 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            if (remainingBytes < 0) {
                throw new IllegalStateException("Wrote more data than expected.");
            }
            return result;
        } catch (IOException exception) {
            // The IOException is rethrown unchecked, as writing into an in-memory array is not
            // expected to fail.
            throw new RuntimeException(
                    new StringBuilder().append("Serializing ").append(ProtoMessage.class.getName()).append(" to a byte array threw an IOException (should never happen).").toString(),
                    exception
            );
        }
    }

    @Override
    public boolean isEnabled() {
        int i = LaunchIntentDispatcher.DEFAULT_VALUE;
        return true;
    }

    @Override
    public void onError(Exception error) {
        // Kind 2 ignores errors; every other kind null-checks the error and updates
        // StateHolder.state with null and Boolean.FALSE.
        switch (kind) {
            case 2:
                break;
            default: {
                error.getClass();
                StateHolder.state.updateState(null, Boolean.FALSE);
                break;
            }
        }
    }

    @Override
    public void run(Expected expected) {
        // Kind 26 forwards to MapTelemetryImpl.a, all other kinds to MapTelemetryImpl.b.
        switch (kind) {
            case 26: {
                MapTelemetryImpl.a(expected);
                return;
            }
            default: {
                MapTelemetryImpl.b(expected);
                return;
            }
        }
    }

    /**
     * The cast to R is erased, so the original Throwable, checked or not, is thrown as is; the
     * declared RuntimeException return lets callers write throw rethrowUnchecked(...), though the
     * method never returns.
     */
    private static <R extends java.lang.Throwable> RuntimeException rethrowUnchecked(java.lang.Throwable throwable) throws R {
        throw (R) throwable;
    }
}
