/*
 * Implements many callback interfaces in one class. Only apply, onError and run switch on the kind
 * byte chosen at construction; every other method behaves the same for every kind. Each switching
 * method depends on its caller pairing the kind with matching argument types, because the casts
 * fail otherwise. Static helpers build an error message and throw.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.FlushOperationResultCallback;
import com.mapbox.common.TelemetryUtilsResponseCallback;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.common.module.MapboxHttpClient;
import com.mapbox.common.module.cronet.LazyEngine;
import com.mapbox.maps.FeatureStateOperationCallback;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapProvider;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

public final class MultiCallback implements ValueConsumer, ValueFunction, ErrorCallback, IntQuintPredicate, Condition3, CodecRanker, UnaryFunction, FlushOperationResultCallback, TelemetryUtilsResponseCallback, Expected.Transformer, FeatureStateOperationCallback, MapLoadingErrorDelegate, TaskContinuation, WindowInsetsListener {
    public final byte kind;

    public MultiCallback(byte kind) {
        this.kind = kind;
    }

    /**
     * Always throws; the message names the missing parameter as index+offset, followed by its
     * name, type and owner.
     */
    public static void throwMissingParameter(int index, int offset, Object name, Object type, Object owner) {
        throw new IllegalStateException(("No parameter with index " + index + '+' + offset + " (name=" + name + " type=" + type + ") in " + owner).toString());
    }

    public static void throwFailure(String str, Object obj) {
        throw new DetailException(new StringBuilder(str).append(obj).toString(), 0);
    }

    /**
     * Appends '/', the first object, a space and the second object to the caller's builder, then
     * throws with the whole text. The caller's builder is left modified.
     */
    public static void throwMalformed(StringBuilder sb, Object obj, Object obj2) {
        sb.append('/');
        sb.append(obj);
        sb.append(' ');
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString().toString());
    }

    public static void throwFailureWith(String str, Object obj) {
        throw new DetailException(new StringBuilder(str).append(obj).toString(), 0);
    }

    /**
     * Returns a constant false whatever the kind, as test below does.
     */
    @Override
    public final boolean check() {
        return false;
    }

    /**
     * Shuts down the given executor: it accepts no new tasks, but tasks it already has are not
     * interrupted.
     */
    @Override
    public final void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 is a plain cast and kinds 26 and 27 take one half of a DualValue. Kind 28 maps a
        // media period's track groups through an ErrorHandler into an immutable list. Every other
        // kind encodes the message to a byte array.
        switch (this.kind) {
            case 0:
                return (PassThroughResult) obj;
            case 26:
                return ((DualValue) obj).first;
            case 27:
                return ((DualValue) obj).second;
            case 28:
                return MediaSourceUtil.toImmutable(AppUtils2.createTransformedList(((MediaPeriodSource) obj).getTrackGroups().groups, new ErrorHandler((byte) 1)));
            default:
                EncodableMessage message = (EncodableMessage) obj;
                message.getClass();
                MessageEncoder encoder = EncoderHolder.encoder;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // If encode throws, the bytes written before the failure are still returned.
                try {
                    encoder.encode(message, byteArrayOutputStream);
                } catch (IOException e) {
                    // writing into memory is not expected to fail
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public final boolean test(int i, int i2, int i3, int i4, int i5) {
        return false;
    }

    @Override
    public final int getCodecRank(Object obj) {
        // Codecs whose names start with OMX.google or c2.android rank 1; all others rank 0.
        String str = ((CodecInfo) obj).name;
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : 0;
    }

    @Override
    public final Object invoke(Object obj) {
        return MapboxHttpClient.d((String) obj);
    }

    @Override
    public final void onError(Exception exc) {
        // Kinds 2, 3 and the default forward the exception to static handlers. Kind 5 only
        // requires a non-null exception and then sets the shared error state flow to false.
        switch (this.kind) {
            case 2:
                GoogleDeviceLocationProvider.b(exc);
                return;
            case 3:
                GoogleDeviceLocationProvider.f(exc);
                return;
            case 5:
                exc.getClass();
                MutableStateFlowImpl mutableStateFlowImpl = ErrorStateHolder.stateFlow;
                Boolean bool = Boolean.FALSE;
                mutableStateFlowImpl.getClass();
                mutableStateFlowImpl.updateState(null, bool);
                return;
            default:
                LazyEngine.b(exc);
                return;
        }
    }

    @Override
    public final Object parseRegistrationResult(Task task) {
        // getResult(IOException.class) rethrows an IOException the task failed with; any other
        // failure surfaces as a runtime exception.
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle != null) {
            // The bundle is read in a fixed order: registration_id wins, then unregistered, then
            // error. An error of RST is reported as INSTANCE_ID_RESET, and any other error text is
            // passed on as it is.
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            if ("RST".equals(string3)) {
                ComponentDispatcher.throwIo("INSTANCE_ID_RESET");
                return null;
            }
            if (string3 != null) {
                ComponentDispatcher.throwIo(string3);
                return null;
            }
            // A bundle without any of the three keys ends in SERVICE_NOT_AVAILABLE, just like a
            // missing bundle.
            bundle.toString();
            new Throwable();
            ComponentDispatcher.throwIo("SERVICE_NOT_AVAILABLE");
            return null;
        }
        ComponentDispatcher.throwIo("SERVICE_NOT_AVAILABLE");
        return null;
    }

    @Override
    public final void run(Expected expected) {
        // Each listed kind forwards the result to its own static handler. Unlisted kinds,
        // including 18 and 21, take the default branch.
        switch (this.kind) {
            case 15:
                MapProvider.a(expected);
                return;
            case 16:
                MapProvider.b(expected);
                return;
            case 17:
                MapTelemetryImpl.c(expected);
                return;
            case 19:
                MapboxMap.k(expected);
                return;
            case 20:
                MapboxMap.m(expected);
                return;
            case 22:
                MapboxMap.n(expected);
                return;
            case 23:
                MapboxMap.a(expected);
                return;
            default:
                MapboxMap.b(expected);
                return;
        }
    }

    @Override
    public final void sendMapLoadingError(MapLoadingError error) {
        MapboxMap.u(error);
    }

    @Override
    public final WindowInsets2 applyWindowInsets(View v, WindowInsets2 insets) {
        // All four padding values of the view are replaced by the queried insets, and the shared
        // CONSUMED value is returned instead of the incoming insets.
        InsetsCompat i = insets.impl.getInsets(655);
        v.setPadding(i.left, i.top, i.right, i.bottom);
        return WindowInsets2.CONSUMED;
    }

    /**
     * The owner argument is not stored; only the kind is kept.
     */
    public MultiCallback(Object owner, byte kind) {
        this.kind = kind;
    }
}
