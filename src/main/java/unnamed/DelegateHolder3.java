/*
 * Wraps one untyped delegate and exposes many unrelated callback and helper roles over it. Each
 * instance method casts the shared delegate field to the one type it needs, so a holder works only
 * through the methods that match the object it was built with. The constructors pick that object:
 * a slot list, a login URL helper, a composite message-info factory, a version-dependent view
 * holder, or any object passed in. Static helpers stand alone: an HTTP JSON POST that reports
 * through listener callbacks, a JSON payload builder and notification-bundle flag checks. The
 * bundle readers build on getStringValue, and the two media methods drive a block parser whose
 * progress is kept in the delegate's readState.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;

import javax.net.ssl.HttpsURLConnection;

import jp.co.weltalin.android.ads.acookie.YJACookieLibrary;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DelegateHolder3 implements WebMessageListenerBoundaryInterface, ModuleCallback, SizeProvider, PaddingProvider, LayoutParamsProvider, ClassResolver, ConnectionCallbacks, ProviderCallback {
    // Fallback factory when the descriptor-based one cannot be loaded
    public static final DefaultMessageInfoFactory DEFAULT = new DefaultMessageInfoFactory((byte) 1);

    /**
     * Shared by every instance method, each of which casts it to its own expected type, so calling
     * a method whose type differs from the stored object throws ClassCastException.
     */
    public Object delegate;

    /**
     * Variant 23 stores a slot list over a fresh array of 16 empty ranges, 24 a login URL helper,
     * and any other value a composite message-info factory.
     */
    public DelegateHolder3(byte variant) {
        switch (variant) {
            case 23: {
                LazyItemRange[] ranges = new LazyItemRange[16];
                this.delegate = new SlotList(ranges);
                return;
            }
            case 24:
                this.delegate = new LoginUrlHelper((byte) 15, false);
                return;
            default: {
                MessageInfoHolder holder = MessageInfoHolder.INSTANCE;
                MessageInfoFactory factory;
                try {
                    // The descriptor-based factory is loaded by name through reflection, so a
                    // missing class, a missing getInstance or a failed cast all fall through to
                    // DEFAULT instead of failing construction.
                    factory = (MessageInfoFactory) Class.forName("androidx.glance.appwidget.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception e) {
                    factory = DelegateHolder3.DEFAULT;
                }

                MessageInfoFactory[] factories = new MessageInfoFactory[]{DefaultMessageInfoFactory.INSTANCE, factory};
                CompositeMessageFactory composite = new CompositeMessageFactory();
                composite.factories = factories;
                Charset charset = ConstantsHolder.CHARSET;
                this.delegate = composite;
                return;
            }
        }
    }

    public DelegateHolder3(ViewGroup group, CallbackSource source) {
        // API 33 and newer get a holder built on the group and source; older versions get a mapper
        // that uses neither argument.
        if (Build.VERSION.SDK_INT >= 33) {
            this.delegate = new MultiRoleHolder(group, source);
        } else {
            this.delegate = new ViewStateMapper(0);
        }
    }

    public DelegateHolder3(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Leaves delegate null; only methods that never read it, such as getSupportedFeatures and
     * attachSession, can be used on such an instance.
     */
    public DelegateHolder3() {
    }

    /**
     * Stores, under "baseline" in the given holder's map delegate rather than this instance's, a
     * four-element array: the info value as text, the literal "baseline", then two zero numbers.
     */
    public static void writeBaseline(DelegateHolder3 holder, BaselineInfo info) {
        JsonContainer array = new JsonDocument(new char[0]);
        array.write(JsonValueFactory.write(info.value.toString()));
        array.write(JsonValueFactory.write("baseline"));
        array.write(new JsonNumber(0.0F));
        array.write(new JsonNumber(0.0F));
        ((JsonMap) holder.delegate).setValue("baseline", array);
    }

    /**
     * Sends body as a JSON POST and reports one outcome to listener: onDismiss on a socket timeout
     * during connect, status read or body read; onSelect(code) for status -1, 400 or 500;
     * onUpdate(body, code) for other statuses whose body reads; onSelect(null) for the remaining
     * failures. Each step is wrapped so a thrown error becomes a FailureResult that is tested
     * before the next step runs.
     */
    public static void postJsonRequest(String url, String body, EventListener3 listener) {
        try {
            Object done = EmptyValue.INSTANCE;
            // The same 5000 is applied as both the read and the connect timeout, in the
            // milliseconds HttpURLConnection expects.
            Number timeout = 5000;
            Object urlResult;
            try {
                urlResult = new URL(url);
            } catch (Throwable e) {
                // A malformed URL ends in onSelect(null) at the bottom without any connection
                // being opened.
                urlResult = new FailureResult(e);
            }
            if (ResultUtils.exceptionOrNull(urlResult) == null) {
                URL parsedUrl = (URL) urlResult;
                Object connectionResult;
                try {
                    // Both branches instrument the connection through Firebase Performance; the
                    // HTTPS branch differs only in its cast.
                    if (URLUtil.isHttpsUrl(url)) {
                        URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(parsedUrl.openConnection());
                        connectionResult = (HttpsURLConnection) connection;
                    } else {
                        URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(parsedUrl.openConnection());
                        connectionResult = (HttpURLConnection) connection;
                    }
                } catch (Throwable e) {
                    connectionResult = new FailureResult(e);
                }
                if (ResultUtils.exceptionOrNull(connectionResult) == null) {
                    HttpURLConnection connection = (HttpURLConnection) connectionResult;
                    Object methodResult;
                    try {
                        methodResult = "POST";
                    } catch (Throwable e) {
                        methodResult = new FailureResult(e);
                    }
                    if (ResultUtils.exceptionOrNull(methodResult) == null) {
                        connection.setRequestMethod((String) methodResult);
                        Object cookieResult;
                        try {
                            int cookieLibraryState = YJACookieLibrary.a;
                            // The cookie value is fetched reflectively; a non-String result or any
                            // reflective failure leaves the cookie null, and the header is then
                            // left out rather than failing the request.
                            Object value = YJACookieLibrary.class.getMethod("getValueWithName").invoke(null);
                            if (value instanceof String) {
                                cookieResult = (String) value;
                            } else {
                                cookieResult = null;
                            }
                        } catch (Throwable e) {
                            cookieResult = new FailureResult(e);
                        }
                        String cookie = (String) (cookieResult instanceof FailureResult ? null : cookieResult);
                        if (cookie != null && !StringUtils.isEmpty(cookie)) {
                            connection.setRequestProperty("Cookie", cookie);
                        }
                        Throwable readTimeoutError = ResultUtils.exceptionOrNull(timeout);
                        if (readTimeoutError == null) {
                            connection.setReadTimeout(timeout.intValue());
                            Throwable connectTimeoutError = ResultUtils.exceptionOrNull(timeout);
                            if (connectTimeoutError == null) {
                                connection.setConnectTimeout(timeout.intValue());
                                // The body, with its JSON content type, is written only when
                                // non-empty; getOutputStream already opens the connection, so the
                                // later connect() call does not reconnect. A failed write
                                // disconnects and reports onSelect(null).
                                if (body != null && !StringUtils.isEmpty(body)) {
                                    Object writeResult;
                                    try {
                                        connection.setRequestProperty("Content-Type", "application/json");
                                        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                                        writer.write(body);
                                        writer.flush();
                                        writer.close();
                                        writeResult = -1;
                                    } catch (Throwable e) {
                                        writeResult = new FailureResult(e);
                                    }
                                    if (ResultUtils.exceptionOrNull(writeResult) != null) {
                                        connection.disconnect();
                                        listener.onSelect(null);
                                        return;
                                    }
                                }
                                Object connectResult;
                                try {
                                    connection.connect();
                                    connectResult = done;
                                } catch (Throwable e) {
                                    connectResult = new FailureResult(e);
                                }
                                Throwable connectError = ResultUtils.exceptionOrNull(connectResult);
                                // A connect timeout goes to onDismiss so the listener can tell it
                                // from other connect failures, which go to onSelect(null).
                                if (connectError != null) {
                                    if (connectError instanceof SocketTimeoutException) {
                                        connection.disconnect();
                                        listener.onDismiss();
                                        return;
                                    }
                                    connection.disconnect();
                                    listener.onSelect(null);
                                    return;
                                }
                                Object codeResult;
                                try {
                                    codeResult = connection.getResponseCode();
                                } catch (Throwable e) {
                                    codeResult = new FailureResult(e);
                                }
                                Throwable codeError = ResultUtils.exceptionOrNull(codeResult);
                                // Only a timeout while reading the status is handled here; any
                                // other status failure falls through to onSelect(null) further
                                // down.
                                if (codeError != null && codeError instanceof SocketTimeoutException) {
                                    connection.disconnect();
                                    listener.onDismiss();
                                    return;
                                }
                                if (ResultUtils.exceptionOrNull(codeResult) == null) {
                                    int responseCode = ((Number) codeResult).intValue();
                                    // Example: 200 or 404 go on to the body read, while 400, 500
                                    // and -1 reach onSelect with the code. getInputStream throws
                                    // for other error statuses such as 404, which then ends in
                                    // onSelect(null) through the read-failure branch.
                                    if (-1 != responseCode && 400 != responseCode && 500 != responseCode) {
                                        StringBuilder builder = new StringBuilder();
                                        BufferedReader reader = null;
                                        String response;
                                        try {
                                            // Lines are joined without separators, so a multi-line
                                            // response reaches the listener with its line breaks
                                            // removed.
                                            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                                            while (true) {
                                                String line = reader.readLine();
                                                if (line == null) {
                                                    break;
                                                }
                                                builder.append(line);
                                            }
                                            response = builder.toString();
                                        } catch (Throwable e) {
                                            // done starts as EmptyValue and is replaced only here,
                                            // so the check below sees a failure only when reading
                                            // the body threw.
                                            done = new FailureResult(e);
                                            response = null;
                                        }
                                        Throwable readError = ResultUtils.exceptionOrNull(done);
                                        if (readError != null) {
                                            if (readError instanceof SocketTimeoutException) {
                                                connection.disconnect();
                                                listener.onDismiss();
                                                return;
                                            }
                                            connection.disconnect();
                                            listener.onSelect(null);
                                            return;
                                        }
                                        // Reached only after a successful read; a failure to close
                                        // is swallowed and does not change the reported outcome.
                                        if (reader != null) {
                                            try {
                                                reader.close();
                                            } catch (IOException e) {
                                                e.toString();
                                            }
                                        }
                                        listener.onUpdate(response, responseCode);
                                        connection.disconnect();
                                        return;
                                    }
                                    connection.disconnect();
                                    listener.onSelect(responseCode);
                                    return;
                                }
                                connection.disconnect();
                                listener.onSelect(null);
                                return;
                            }
                            connectTimeoutError.toString();
                            listener.onSelect(null);
                            return;
                        }
                        readTimeoutError.toString();
                        listener.onSelect(null);
                        return;
                    }
                    listener.onSelect(null);
                    return;
                }
                listener.onSelect(null);
                return;
            }
            listener.onSelect(null);
        } catch (Throwable thrown) {
            // Errors thrown outside the wrapped steps, for example by setRequestMethod or by a
            // listener callback, leave the method here, whether checked or unchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The prefix gcm.n. is six characters long, so substring(6) removes exactly that prefix.
     */
    public static void logStrippedKey(String key) {
        if (key.startsWith("gcm.n.")) {
            key = key.substring(6);
        }

    }

    /**
     * Builds a compact JSON object with keys m, o and qn, leaving out each one whose argument is
     * null; e.g. message "hi", origin null, count 2 gives {"m":"hi","qn":2}. All nulls give "{}",
     * and a JSON failure gives null rather than throwing.
     */
    public static String buildPayload(String message, String origin, Integer count) {
        Object result;
        try {
            JSONObject object = new JSONObject();
            if (message != null) {
                object.put("m", message);
            }
            if (origin != null) {
                object.put("o", origin);
            }
            if (count != null) {
                object.put("qn", count.intValue());
            }
            result = object.toString();
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        return ResultUtils.exceptionOrNull(result) == null ? (String) result : null;
    }

    /**
     * True only when the flag is the exact string "1" under the short gcm.n.e key or its long
     * gcm.notification.e form; "true" or a missing key gives false.
     */
    public static boolean isNotificationFlagSet(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Returns a copy that keeps only keys starting with google.c.a. or equal to from; keys are
     * read from the source while removals happen on the copy, so the key set being iterated is
     * never modified.
     */
    public Bundle copyFilteredBundle() {
        Bundle source = (Bundle) this.delegate;
        Bundle bundle = new Bundle(source);
        for (String key : source.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * Forwards only for nodes other than the owner, and such a node must be a NavItem because it
     * is cast first; the owner itself, or a missing next callback, gives false.
     */
    @Override
    public boolean shouldHandle(NavNode node) {
        PresenterHolder holder = (PresenterHolder) this.delegate;
        if (node != holder.owner) {
            NavRoute route = ((NavItem) node).route;
            ModuleCallback next = holder.next;
            if (next != null) {
                return next.shouldHandle(node);
            }
        }
        return false;
    }

    /**
     * Draws a relative line from a temporarily shifted origin; the packed long holds x as float
     * bits in its high 32 bits and y in its low 32 bits. Example: offset (10, 20) and line (5, 0)
     * moves by +10,+20, draws 5 along x, then moves by -10,-20, so only the line's own
     * displacement remains.
     */
    public void drawAtOffset(float var1, float var2, long var3) {
        AppHelper var7 = (AppHelper)this.delegate;
        PlaybackConfig var8 = var7.getPlaybackConfig();
        float var5 = Float.intBitsToFloat((int)(var3 >> 32));
        float var6 = Float.intBitsToFloat((int)(var3 & 0xFFFFFFFFL));
        var8.moveBy(var5, var6);
        var8.lineBy(var1, var2);
        var8.moveBy(-Float.intBitsToFloat((int)(var3 >> 32)), -Float.intBitsToFloat((int)(var3 & 4294967295L)));
    }

    public void emitValue(Object value) {
        ((ResultChannel)this.delegate).send(value);
    }

    public void emitError(Exception error) {
        ((ResultChannel)this.delegate).sendError(error);
    }

    public void offsetBy(float dx, float dy) {
        ((AppHelper)this.delegate).getPlaybackConfig().moveBy(dx, dy);
    }

    /**
     * Width and height both report the collapsed size, so the collapsed button is measured as a
     * square.
     */
    @Override
    public int getCollapsedWidth() {
        return ((ExtendedFloatingActionButton)this.delegate).getCollapsedSize();
    }

    @Override
    public int getCollapsedHeight() {
        return ((ExtendedFloatingActionButton)this.delegate).getCollapsedSize();
    }

    /**
     * Sessions of NavItem nodes are deactivated before the next callback is told, so it already
     * sees the inactive state; other nodes are only forwarded.
     */
    @Override
    public void onNodeChanged(NavNode node, boolean changed) {
        if (node instanceof NavItem) {
            ((NavItem)node).state.resolveSession().setActive(false);
        }

        ModuleCallback next = ((PresenterHolder)this.delegate).next;
        if (next != null) {
            next.onNodeChanged(node, changed);
        }
    }

    /**
     * When e() on the result is true, h is called on the client with its x field and the listener
     * is not notified; otherwise the result is passed to the registered listener, if there is one.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        boolean success = result.e();
        com.google.android.gms.common.internal.a client = (com.google.android.gms.common.internal.a) this.delegate;
        if (success) {
            client.h(null, client.x);
            return;
        }
        ListenerHolder listenerHolder = client.o;
        if (listenerHolder != null) {
            ((ConnectionFailedListener) listenerHolder.listener).onConnectionFailed(result);
        }
    }

    /**
     * Collects the descriptor items for the key's package path and asks each forwarding item's
     * resolver in list order, returning the first non-null class; other item kinds are skipped,
     * and null means no resolver matched.
     */
    @Override
    public ResolvedClass resolveClass(ClassKey classKey) {
        DescriptorVisitor visitor = (DescriptorVisitor) this.delegate;
        Path2 path = classKey.packagePath;
        ArrayList list = new ArrayList<>();
        visitor.collect(path, list);
        for (DescriptorItem item : (ArrayList<DescriptorItem>) list) {
            if (item instanceof ForwardingItem) {
                ResolvedClass resolved = ((ForwardingItem) item).resolver.resolveClass(classKey);
                if (resolved != null) {
                    return resolved;
                }
            }
        }
        return null;
    }

    /**
     * Start and end padding both use the collapsed padding, so the collapsed content gets
     * symmetric horizontal padding.
     */
    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton)this.delegate).getCollapsedPadding();
    }

    /**
     * Consumes one element whose id and payload size come from the caller. Blocks go through a
     * state machine stored in the delegate: readState 0 reads the track number, 1 the block header
     * and lace sizes, 2 the frames. Because this progress lives in the delegate, stages already
     * finished are not redone when the method is entered again for the same block.
     */
    public void readElement(int id, int contentSize, ParsableInput input) throws MalformedMediaException {
        TrackParserState state = (TrackParserState) delegate;
        VarintReader varintReader = state.varintReader;
        SparseArray tracks = state.tracks;
        ByteReader scratch = state.scratch;
        // header accumulates the block header bytes loaded by ensureBytes; scratch is used only by
        // the four-byte integer case further down.
        ByteReader header = state.header;

        // Ids 161 and 163 both carry a block: 163 commits its frames as samples directly, while
        // 161 only records frame sizes and leaves readState at 2 so that a following 165 element
        // can still be handled.
        if (id == 161 || id == 163) {
            if (state.readState == 0) {
                // Read track number
                state.trackNumber = (int) varintReader.readVarint(input, false, true, 8);
                // headerLength records how many bytes the track-number varint used, and every size
                // calculation below subtracts it from contentSize.
                state.headerLength = varintReader.length;

                state.blockTimeUs = -9223372036854775807L;
                state.readState = 1;
                header.reset(0);
            }

            TrackInfo track = (TrackInfo) tracks.get(state.trackNumber);
            // Blocks for tracks missing from the table are skipped whole, and readState is reset
            // so the next block starts again from its track number.
            if (track == null) {
                // Skip unknown track's block
                input.skip(contentSize - state.headerLength);
                state.readState = 0;
                return;
            }

            // getClass() throws NullPointerException when the track has no handler, before any
            // frame data is read.
            track.handler.getClass();

            if (state.readState == 1) {
                state.ensureBytes(input, 3);
                // Bits 1 and 2 of the flags byte, the third header byte, give lacing mode 0 to 3;
                // e.g. flags 0x06 gives 3 and 0x02 gives 1.
                int lacing = (header.data[2] & 0x06) >> 1;

                if (lacing == 0) {
                    // No lacing
                    state.frameCount = 1;

                    // Prepare frame sizes array
                    int[] frameSizes = state.frameSizes;
                    if (frameSizes == null) {
                        frameSizes = new int[1];
                    } else if (frameSizes.length < 1) {
                        frameSizes = new int[Math.max(frameSizes.length * 2, 1)];
                    }
                    state.frameSizes = frameSizes;
                    // Three header bytes follow the track number (two of timecode, one of flags);
                    // e.g. contentSize 100 with a one-byte track number leaves a single frame of
                    // 96 bytes.
                    frameSizes[0] = contentSize - state.headerLength + (-3);
                } else {
                    // Lacing - need to read frame sizes
                    state.ensureBytes(input, 4);
                    // The fourth byte stores the frame count minus one, so 0 means one frame and
                    // 255 means 256.
                    int frameCount = ((header.data[3] & 0xFF) + 1);
                    state.frameCount = frameCount;

                    // The sizes array is reused across blocks and only grows, at least doubling,
                    // so its length can exceed frameCount and only the first frameCount entries
                    // are meaningful.
                    int[] frameSizes = state.frameSizes;
                    if (frameSizes == null) {
                        frameSizes = new int[frameCount];
                    } else if (frameSizes.length < frameCount) {
                        frameSizes = new int[Math.max(frameSizes.length * 2, frameCount)];
                    }
                    state.frameSizes = frameSizes;

                    // Compute frame sizes based on lacing type
                    if (lacing != 2) {
                        if (lacing == 1) {
                            int accumulatedSize = 0;
                            int offset = 4;
                            // Each size except the last is a run of bytes summed until one is not
                            // 255; e.g. 255, 255, 10 gives 520. The last frame takes what remains
                            // after the header, the size bytes counted in offset, and the earlier
                            // frames.
                            for (int frame = 0; frame < state.frameCount - 1; frame++) {
                                frameSizes[frame] = 0;
                                while (true) {
                                    int b;
                                    // offset counts header bytes consumed so far, and ensureBytes
                                    // is called before header.data[offset - 1] is read so that
                                    // byte is loaded.
                                    offset++;
                                    state.ensureBytes(input, offset);
                                    b = header.data[offset - 1] & 255;
                                    frameSizes[frame] += b;
                                    if (b != 255) {
                                        break;
                                    }
                                }
                                accumulatedSize += frameSizes[frame];
                            }
                            frameSizes = state.frameSizes;
                            int last = state.frameCount - 1;
                            frameSizes[last] = contentSize - state.headerLength - offset - accumulatedSize;
                        } else if (lacing != 3) {
                            // Unknown lacing
                            String msg = "Unexpected lacing value: " + lacing;
                            throw MalformedMediaException.create(null, msg);
                        } else {
                            // EBML lacing
                            int offset = 4;
                            int accumulatedSize = 0;
                            // Each size except the last is a variable-length integer: the count of
                            // leading zero bits in its first byte says how many more bytes follow,
                            // the marker bit is cleared, and the following bytes are appended
                            // big-endian.
                            for (int frame = 0; frame < state.frameCount - 1; frame++) {
                                frameSizes = state.frameSizes;
                                frameSizes[frame] = 0;

                                offset++;
                                state.ensureBytes(input, offset);
                                int byteAsInt = header.data[offset - 1];
                                if (byteAsInt == 0) {
                                    throw MalformedMediaException.create(null, "No valid varint length mask found");
                                }
                                long readValue = 0;
                                int width = 0;
                                while (width < 8) {
                                    int mask = 1 << (7 - width);
                                    if ((byteAsInt & mask) == 0) {
                                        width++;
                                        continue;
                                    }
                                    // width bytes follow
                                    offset += width;
                                    state.ensureBytes(input, offset);
                                    readValue = byteAsInt & 255 & (~mask);
                                    for (int j = offset - width; j < offset; j++) {
                                        readValue = (readValue << 8) | ((long) (header.data[j] & 255));
                                    }
                                    if (frame > 0) {
                                        // Sizes after the first are signed differences from the
                                        // previous size; subtracting 2^(7w+6) - 1 moves the range
                                        // around zero, so a one-byte 0x81 (w = 0, value 1) becomes
                                        // 1 - 63 = -62, a frame 62 bytes shorter than the one
                                        // before.
                                        readValue -= (1L << (width * 7 + 6)) - 1;
                                    }
                                    break;
                                }

                                // The value must fit an int, because it is added to int sizes and
                                // to the running total.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw MalformedMediaException.create(null, "EBML lacing sample size out of range.");
                                }

                                int signedValue = (int) readValue;
                                frameSizes = state.frameSizes;
                                if (frame != 0) {
                                    signedValue += frameSizes[frame - 1];
                                }
                                frameSizes[frame] = signedValue;
                                accumulatedSize += signedValue;
                            }
                            frameSizes = state.frameSizes;
                            int last = state.frameCount - 1;
                            frameSizes[last] = contentSize - state.headerLength - offset - accumulatedSize;
                        }
                    } else {
                        // Fixed-size lacing: divide evenly
                        int remaining = contentSize - state.headerLength - 4;
                        int frameCountVal = state.frameCount;
                        Arrays.fill(frameSizes, 0, frameCountVal, remaining / frameCountVal);
                    }
                }

                // Relative timecode, signed 16-bit big-endian
                byte[] data = header.data;
                // data[0] is sign-extended by the shift while data[1] is masked, which gives a
                // signed big-endian value; e.g. 0xFF, 0xFE gives -2, so a block can start before
                // its cluster time.
                int timecode = (data[1] & 0xFF) | (data[0] << 8);
                long clusterTimeUs = state.clusterTimeUs;
                state.blockTimestamp = clusterTimeUs + state.toTimeUs(timecode);

                boolean firstByte = false;
                // blockFlags becomes 1 for every block of track type 2, and for 163 blocks whose
                // flags byte has its top bit set; otherwise it is 0.
                if (track.trackType == 2 || (id == 163 && (header.data[2] & 0x80) == 0x80)) {
                    firstByte = true;
                }
                state.blockFlags = firstByte ? 1 : 0;

                // Stage 2 with frameIndex 0 makes the frame loops start at the first frame, and
                // since frameIndex is kept in the state, a re-entered call continues at the next
                // unread frame.
                state.readState = 2;
                state.frameIndex = 0;
            }

            // For 163, each frame is read and committed with the stored flags, then readState
            // returns to 0 so the next block starts from its track number.
            if (id == 163) {
                // Commit each frame as a sample
                while (state.frameIndex < state.frameCount) {
                    int frameSize = state.readFrameData(input, track, state.frameSizes[state.frameIndex], false);
                    // Frames are spaced by the track's default duration divided by 1000; e.g.
                    // defaultDuration 20000 puts frame 2 at the block timestamp plus 40.
                    long timeUs = state.blockTimestamp + (state.frameIndex * track.defaultDuration / 1000);
                    state.commitSample(track, timeUs, state.blockFlags, frameSize, 0);
                    state.frameIndex++;
                }
                state.readState = 0;
            } else {
                // For 161, the byte count returned by readFrameData replaces each stored size, and
                // readState stays at 2, which the 165 branch requires.
                while (state.frameIndex < state.frameCount) {
                    int b = state.readFrameData(input, track, state.frameSizes[state.frameIndex], true);
                    state.frameSizes[state.frameIndex] = b;
                    state.frameIndex++;
                }
            }

        } else if (id == 165) {
            // Acts only directly after a block's frames have been read, while readState is still
            // 2.
            if (state.readState != 2) return;

            TrackInfo track = (TrackInfo) tracks.get(state.trackNumber);
            int blockAdditionalId = state.blockAdditionalId;
            ByteReader vp9Buffer = state.vp9Buffer;

            // Only additional data with id 4 on a V_VP9 track is kept, in vp9Buffer resized to
            // contentSize; anything else is skipped so the input stays positioned after the
            // element.
            if (blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                vp9Buffer.reset(contentSize);
                input.readFully(vp9Buffer.data, 0, contentSize);
            } else {
                input.skip(contentSize);
            }

        } else {
            // Binary elements either store their payload on the current track or on the parser
            // state; any other id is rejected with an exception.
            switch (id) {
                case 16877:
                    state.ensureTrack(id);
                    int fourcc = state.currentTrack.fourcc;
                    // Only the two listed fourcc values keep this payload; for other values it is
                    // skipped.
                    if (fourcc == 1685485123 || fourcc == 1685480259) {
                        byte[] bytes = new byte[contentSize];
                        input.readFully(bytes, 0, contentSize);
                        state.currentTrack.fourccPayload = bytes;
                    } else {
                        input.skip(contentSize);
                    }
                    break;
                case 16981:
                    state.ensureTrack(id);
                    byte[] bytes = new byte[contentSize];
                    input.readFully(bytes, 0, contentSize);
                    state.currentTrack.encryptionKeyId = bytes;
                    break;
                // Unlike the other cases here, the payload is read before ensureTrack is called.
                case 18402:
                    bytes = new byte[contentSize];
                    input.readFully(bytes, 0, contentSize);
                    state.ensureTrack(id);
                    state.currentTrack.contentEncryption =
                            new EncryptionSettings(1, 0, 0, bytes);
                    break;
                case 21419:
                    // The payload is right-aligned in a zeroed four-byte buffer, so a payload
                    // shorter than four bytes fills only the last bytes and reads as a smaller
                    // unsigned value.
                    Arrays.fill(scratch.data, (byte) 0);
                    input.readFully(scratch.data, 4 - contentSize, contentSize);
                    scratch.setPosition(0);
                    state.sizeValue = (int) scratch.readUnsignedInt();
                    break;
                case 25506:
                    state.ensureTrack(id);
                    bytes = new byte[contentSize];
                    input.readFully(bytes, 0, contentSize);
                    state.currentTrack.codecPrivate = bytes;
                    break;
                case 30322:
                    state.ensureTrack(id);
                    bytes = new byte[contentSize];
                    input.readFully(bytes, 0, contentSize);
                    state.currentTrack.projectionData = bytes;
                    break;
                default:
                    String msg = "Unexpected id: " + id;
                    throw MalformedMediaException.create(null, msg);
            }
        }
    }

    /**
     * Advertises the two features this listener uses: message listening and array-buffer payloads,
     * which onPostMessage checks for.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public Type getType() {
        return (Type)this.delegate;
    }

    /**
     * Generates three independent 32-byte random values, each Base64-encoded, for the state, the
     * nonce and the PKCE verifier. The same objects go into the authorization URL and into the
     * returned request, together with a handler built on the delegate helper.
     */
    @Override
    public AuthorizationRequest createAuthRequest(ClientCredentials credentials, String bcookie, boolean forceLogin, FlowChecker checker, String loginHint) {
        LoginUrlHelper helper = (LoginUrlHelper) this.delegate;
        byte[] stateBytes = new byte[32];
        new SecureRandom().nextBytes(stateBytes);
        String stateValue = Base64.encodeToString(stateBytes, 11);
        StateToken state = new StateToken(stateValue, false);
        byte[] nonceBytes = new byte[32];
        new SecureRandom().nextBytes(nonceBytes);
        String nonceValue = Base64.encodeToString(nonceBytes, 11);
        TypedWrapper nonce = new TypedWrapper(nonceValue, (byte) 6);
        byte[] verifierBytes = new byte[32];
        new SecureRandom().nextBytes(verifierBytes);
        String verifierValue = Base64.encodeToString(verifierBytes, 11);
        PkceChallenge challenge = new PkceChallenge(Objects.requireNonNull(verifierValue));
        String url = LoginUrlHelper.buildAuthorizationUrl(credentials, state, nonce, bcookie, forceLogin, checker, challenge, loginHint);
        RequestHandler handler = new RequestHandler(helper, credentials, (byte) 14);
        return new AuthorizationRequest(url, state, nonce, challenge, loginHint, handler);
    }

    /**
     * The same wrapper is both registered with the source and returned, so the caller holds the
     * registered instance.
     */
    @Override
    public Object attachSession(SessionSource source) {
        SessionWrapper wrapper = new SessionWrapper(source);
        source.register(new TypedWrapper(wrapper, (byte) 10));
        return wrapper;
    }

    /**
     * Square params, matching the collapsed size used for both width and height.
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.delegate;
        return new ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize());
    }

    /**
     * True for "1" or for "true" in any letter case; a missing key gives null, which parseBoolean
     * treats as false, and "yes" or "0" also give false.
     */
    public boolean getBooleanValue(String key) {
        String value = this.getStringValue(key);
        boolean result;
        if (!"1".equals(value) && !Boolean.parseBoolean(value)) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Both strings read from the manager must be non-null; the third is split on spaces by
     * StringUtils.split into a list. Null is returned when either string is missing or when
     * construction throws IllegalArgumentException.
     */
    public ClientCredentials buildCredentials() {
        YJLoginManager manager = (YJLoginManager)this.delegate;
        String clientId = manager.f();
        String customUriScheme = manager.g();
        if (clientId != null && customUriScheme != null) {
            try {
                return new ClientCredentials(clientId, customUriScheme,
                        CollectionUtils2.toList(StringUtils.split(manager.j(), new String[]{" "}, 6)));
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton)this.delegate).getCollapsedPadding();
    }

    /**
     * Turns a raw WebView message into the listener's types: every port is wrapped in its own
     * holder, the payload becomes a DataAccessor, and the reply proxy becomes a peer handle passed
     * with the message.
     */
    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy)
            throws JSONException {
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) BoundaryProxies.createProxy(WebMessageBoundaryInterface.class,
                message);
        InvocationHandler[] ports = webMessage.getPorts();
        ControllerHolder[] holders = new ControllerHolder[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler portHandler = ports[i];
            ControllerHolder holder = new ControllerHolder((byte) 14, false);
            holder.port = (WebMessagePortBoundaryInterface) BoundaryProxies.createProxy(WebMessagePortBoundaryInterface.class, portHandler);
            holders[i] = holder;
        }

        DataAccessor data;
        // With array-buffer support, the payload type decides: 0 is read as a string, 1 as an
        // array buffer, and any other type leaves data null so nothing is dispatched. Without that
        // support only the string data is read.
        if (FeatureGate.ARRAY_BUFFER.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) BoundaryProxies.createProxy(WebMessagePayloadBoundaryInterface.class,
                    webMessage.getMessagePayload());
            int type = payload.getType();
            if (type != 0) {
                if (type != 1) {
                    data = null;
                } else {
                    data = new DataAccessor(payload.getAsArrayBuffer());
                }
            } else {
                data = new DataAccessor(payload.getAsString());
            }
        } else {
            data = new DataAccessor(webMessage.getData());
        }

        if (data != null) {
            IsomorphicObjectBoundaryInterface reply = (JsReplyProxyBoundaryInterface) BoundaryProxies.createProxy(JsReplyProxyBoundaryInterface.class,
                    replyProxy);
            // getOrCreatePeer ties the handle to the reply proxy, so the factory is only needed
            // when the proxy has no peer yet.
            PeerHandle peer = (PeerHandle) reply.getOrCreatePeer(new PeerFactory(reply, (byte) 1));
            ((MessageListener)this.delegate).dispatch(view, data, sourceOrigin, isMainFrame, peer);
        }
    }

    public CustomizeViewInfo getCustomizeViewInfo() {
        return (CustomizeViewInfo)this.delegate;
    }

    /**
     * Status 1 gives an immediate true result; otherwise a pending result starting at FALSE is
     * returned, and a listener holding both it and this holder is registered with the provider for
     * later changes.
     */
    public ResultFuture fetchStatus() {
        ServiceProvider provider = ServiceProvider.getInstance();
        if (provider.getStatus() == 1) {
            return new ImmediateResult(true);
        }
        PendingResult pending = FutureFactory.create(Boolean.FALSE);
        provider.addStatusListener(new StatusListener(pending, this));
        return pending;
    }

    /**
     * Empty or missing values give null, as do values Integer.parseInt rejects; e.g. "42" gives
     * 42, but "4.2" or "0x10" give null.
     */
    public Integer getIntegerValue(String key) {
        String value = this.getStringValue(key);
        Integer result;
        if (!TextUtils.isEmpty(value)) {
            label25: {
                try {
                    result = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    logStrippedKey(key);
                    result = null;
                    break label25;
                }

                return result;
            }
        }

        result = null;
        return result;
    }

    /**
     * Null for an empty or missing value, or for text that is not a JSON array, such as "{}".
     */
    public JSONArray getJsonArrayValue(String key) {
        String value = this.getStringValue(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONArray array = new JSONArray(value);
                return array;
            } catch (JSONException e) {
                logStrippedKey(key);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Resolves text in up to three steps: the plain value if non-empty; otherwise the string
     * resource named by key + "_loc_key" in packageName, formatted with arguments from key +
     * "_loc_args" when that holds a JSON array. Example: key "title" with title_loc_key "greet"
     * and title_loc_args ["7"] returns the greet resource formatted with "7".
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String value = this.getStringValue(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        String locKey = this.getStringValue(key.concat("_loc_key"));
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }

        // getIdentifier returns 0 when no string resource has that name, which ends in null.
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        if (identifier == 0) {
            logStrippedKey(key.concat("_loc_key"));
            return null;
        }

        JSONArray array = this.getJsonArrayValue(key.concat("_loc_args"));
        String[] args;
        if (array == null) {
            args = null;
        } else {
            int length = array.length();
            args = new String[length];

            for (int i = 0; i < length; ++i) {
                // optString turns each element into text, so numbers in the array are passed to
                // the format as strings.
                args[i] = array.optString(i);
            }
        }

        // Without an args array the resource is returned unformatted; with one, a format that
        // needs more arguments than were supplied throws MissingFormatArgumentException, which
        // gives null.
        if (args == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, (Object[]) args);
        } catch (MissingFormatArgumentException e) {
            logStrippedKey(key);
            Arrays.toString(args);
            return null;
        }
    }

    /**
     * Wraps the delegate's result in an Optional, so a null from the delegate becomes an empty
     * Optional rather than null.
     */
    @Override
    public Object lookup(Object key) {
        LookupKey lookupKey = (LookupKey) key;
        return Optional.ofNullable(((ProviderCallback) delegate).lookup(lookupKey));
    }

    /**
     * For a missing key starting with gcm.n., the gcm.notification. form is used only when the
     * bundle holds it. E.g. "gcm.n.title" absent but "gcm.notification.title" present returns the
     * latter's value; if both are absent, the original key is read and null results.
     */
    public String getStringValue(String key) {
        Bundle bundle = (Bundle)delegate;

        // If a "gcm.n." key is missing, fall back to its "gcm.notification." form
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String modifiedKey;
            if (!key.startsWith("gcm.n.")) {
                modifiedKey = key;
            } else {
                modifiedKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (bundle.containsKey(modifiedKey)) {
                key = modifiedKey;
            }
        }
        return bundle.getString(key);
    }

    /**
     * Shrinks the stored size by the insets and shifts the origin by left and top. The size is a
     * long with width float bits in the high half and height in the low half; e.g. 100 x 50 with
     * left 10, top 5, right 10, bottom 5 becomes 80 x 40, and the origin moves by (10, 5).
     */
    public void setBounds(float left, float top, float right, float bottom) {
        AppHelper var5 = (AppHelper) this.delegate;
        PlaybackConfig var6 = var5.getPlaybackConfig();

        // Current size (packed long, split into float width and height)
        long widgetSize = var5.getTimeoutMillis();
        float widgetWidth = Float.intBitsToFloat((int) (widgetSize >> 32));
        float widgetHeight = Float.intBitsToFloat((int) (var5.getTimeoutMillis() & 0xFFFFFFFFL));

        // Calculate width and height
        float adjustedWidth = widgetWidth - (right + left);
        float adjustedHeight = widgetHeight - (bottom + top);

        // Masking the height bits with 0xFFFFFFFFL keeps a negative bit pattern from
        // sign-extending into the width half.
        long packedAdjustedBounds = ((long) Float.floatToRawIntBits(adjustedWidth) << 32) |
                (Float.floatToRawIntBits(adjustedHeight) & 0xFFFFFFFFL);

        boolean isWidthNonNegative = Float.intBitsToFloat((int) (packedAdjustedBounds >> 32)) >= 0.0f;
        boolean isHeightNonNegative = Float.intBitsToFloat((int) (packedAdjustedBounds & 0xFFFFFFFFL)) >= 0.0f;

        // A negative result only logs a warning; it is still stored below.
        if (!(isWidthNonNegative && isHeightNonNegative)) {
            WarningLog.warn("Width and height must be greater than or equal to zero");
        }

        var5.setTimeoutMillis(packedAdjustedBounds);
        var6.moveBy(left, top);
    }

    /**
     * Acts only when the insets differ from those stored in n: it stores them, stores in o whether
     * the top system inset is positive, and keeps drawing enabled while there is such an inset or
     * a background. requestLayout then lays the children out again, and the insets are returned
     * unchanged.
     */
    @Override
    public WindowInsets2 onWindowInsets(View view, WindowInsets2 insets) {
        WindowInsetsImpl2 insetsImpl = insets.impl;
        CoordinatorLayout layout = (CoordinatorLayout) this.delegate;

        if (!Objects.equals(layout.n, insets)) {
            layout.n = insets;
            boolean isOverlay = insets.getSystemWindowInsetTop() > 0;
            layout.o = isOverlay;
            layout.setWillNotDraw(!isOverlay && layout.getBackground() == null);

            if (!insetsImpl.isRound()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    WeakHashMap tagCache = ViewTagCache.TAG_CACHE;
                    if (child.getFitsSystemWindows() && ((CoordinatorParams) child.getLayoutParams()).behavior != null
                            && insetsImpl.isRound()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return insets;
    }

    /**
     * Applies one unsigned-integer element to the parser state: most ids set a field of the
     * current track after ensureTrack, some set parser-wide values, and the version and encoding
     * ids only validate, throwing for unsupported values. Ids not matched by any case are ignored.
     */
    public void selectIntegerElement(int id, long value) throws MalformedMediaException {
        TrackParserState state = (TrackParserState) delegate;
        switch (id) {
            case 131:
                state.ensureTrack(id);
                state.currentTrack.trackType = (int) value;
                break;
            case 136:
                state.ensureTrack(id);
                // Only exactly 1 sets the flag; 0 and any other value clear it.
                state.currentTrack.flagDefault = (value == 1L);
                break;
            case 155:
                state.blockTimeUs = state.toTimeUs(value);
                break;
            case 159:
                state.ensureTrack(id);
                state.currentTrack.channels = (int) value;
                break;
            case 176:
                state.ensureTrack(id);
                state.currentTrack.width = (int) value;
                break;
            case 179:
                state.registerElement(id);
                // Every such element adds a cue time, whereas only the first cue position is taken
                // below.
                state.cueTimes.add(state.toTimeUs(value));
                break;
            case 186:
                state.ensureTrack(id);
                state.currentTrack.height = (int) value;
                break;
            case 215:
                state.ensureTrack(id);
                state.currentTrack.number = (int) value;
                break;
            case 231:
                state.clusterTimeUs = state.toTimeUs(value);
                break;
            case 238:
                state.blockAdditionalId = (int) value;
                break;
            case 241:
                if(state.cuePositionSet) {
                    // Only the first position is recorded
                } else{
                    state.registerElement(id);
                    state.cuePositions.add(value);
                    state.cuePositionSet = true;
                }
                break;

            case 251:
                state.discardPending = true;
                break;
            case 16871:
                state.ensureTrack(id);
                state.currentTrack.fourcc = (int) value;
                break;
            case 16980: // ContentCompAlgo
                if(value != 3L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("ContentCompAlgo ");
                    sb.append(value);
                    sb.append(" not supported");
                    throw MalformedMediaException.create(null, sb.toString());
                }
                break;
            case 17029: // DocTypeReadVersion
                if(value < 1L || value > 2L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("DocTypeReadVersion ");
                    sb.append(value);
                    sb.append(" not supported");
                    throw MalformedMediaException.create(null, sb.toString());
                }
                break;
            case 17143: // EBMLReadVersion
                if(value != 1L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("EBMLReadVersion ");
                    sb.append(value);
                    sb.append(" not supported");
                    throw MalformedMediaException.create(null, sb.toString());
                }
                break;
            case 18401: // ContentEncAlgo
                if(value != 5L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("ContentEncAlgo ");
                    sb.append(value);
                    sb.append(" not supported");
                    throw MalformedMediaException.create(null, sb.toString());
                }
                break;
            case 18408: // AESSettingsCipherMode
                if(value != 1L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("AESSettingsCipherMode ");
                    sb.append(value);
                    sb.append(" not supported");
                    throw MalformedMediaException.create(null, sb.toString());
                }
                break;
            case 21420:
                // The value is relative to the segment start, so adding segmentStart gives an
                // absolute position; e.g. 500 with segmentStart 1000 gives 1500.
                state.lastBlockPosition = value + state.segmentStart;
                break;

            case 21432:
                state.ensureTrack(id);
                // Maps element values to stored stereo modes: 0 to 0, 1 to 2, 3 to 1 and 15 to 3;
                // 2 and unlisted values leave the field unchanged. The returns and the break end
                // the method the same way.
                switch((int) value) {
                    case 0:
                        state.currentTrack.stereoMode = 0;
                        return;
                    case 1:
                        state.currentTrack.stereoMode = 2;
                        return;
                    case 2:
                    default:
                        break;
                    case 3:
                        state.currentTrack.stereoMode = 1;
                        return;
                    case 15:
                        state.currentTrack.stereoMode = 3;
                        return;
                }
                break;
            case 21680:
                state.ensureTrack(id);
                state.currentTrack.displayWidth = (int) value;
                break;
            case 21682:
                state.ensureTrack(id);
                state.currentTrack.displayUnitType = (int) value;
                break;
            case 21690:
                state.ensureTrack(id);
                state.currentTrack.displayHeight = (int) value;
                break;
            case 21930:
                state.ensureTrack(id);
                state.currentTrack.flagForced = (value == 1L);
                break;
            case 21938:
                state.ensureTrack(id);
                state.currentTrack.hasDisplayUnit = true;
                state.currentTrack.displayUnit = (int) value;
                break;
            case 21998:
                state.ensureTrack(id);
                state.currentTrack.maxBlockAdditionId = (int) value;
                break;
            case 22186:
                state.ensureTrack(id);
                state.currentTrack.codecDelay = value;
                break;
            case 22203:
                state.ensureTrack(id);
                state.currentTrack.seekPreRoll = value;
                break;
            case 25188:
                state.ensureTrack(id);
                state.currentTrack.bitDepth = (int) value;
                break;
            case 30114:
                state.sampleValue = value;
                break;
            case 30321:
                state.ensureTrack(id);
                // Values 0 to 3 are copied as they are; any other value leaves projectionType
                // unchanged.
                switch((int) value) {
                    case 0:
                        state.currentTrack.projectionType = 0;
                        return;
                    case 1:
                        state.currentTrack.projectionType = 1;
                        return;
                    case 2:
                        state.currentTrack.projectionType = 2;
                        return;
                    default:
                        break;
                    case 3:
                        state.currentTrack.projectionType = 3;
                        return;
                }
                break;

            case 2352003:
                state.ensureTrack(id);
                state.currentTrack.defaultDuration = (int) value;
                break;
            case 2807729:
                state.timestampScale = value;
                break;
            default:
                // Ids not matched by the outer cases land here; only these five are handled and
                // every other id is ignored.
                switch (id) {
                    case 21945:
                        state.ensureTrack(id);
                        // The two range values are swapped, 1 becoming 2 and 2 becoming 1; any
                        // other value is ignored.
                        switch((int) value) {
                            case 1:
                                state.currentTrack.colorRange = 2;
                                return;
                            case 2:
                                state.currentTrack.colorRange = 1;
                                return;
                        }
                        break;
                    case 21946:
                        state.ensureTrack(id);
                        // ColorMapper returns -1 for values it cannot map, and the previously
                        // stored transfer then stays in place.
                        int colorTransfer = ColorMapper.mapTransfer((int) value);
                        if(colorTransfer != -1){
                            state.currentTrack.colorTransfer = colorTransfer;
                        }
                        break;
                    case 21947:
                        state.ensureTrack(id);
                        state.currentTrack.hasDisplayUnit = true;
                        int colorMatrix = ColorMapper.mapMatrix((int) value);
                        if(colorMatrix != -1) {
                            state.currentTrack.colorMatrix = colorMatrix;
                        }
                        break;
                    case 21948:
                        state.ensureTrack(id);
                        state.currentTrack.maxContentLight = (int) value;
                        break;
                    case 21949:
                        state.ensureTrack(id);
                        state.currentTrack.maxFall = (int) value;
                        break;
                }
                break;
            // These two cases come after the default label but are matched directly by id like any
            // other case.
            case 20529: // ContentEncodingOrder
                if(value != 0L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("ContentEncodingOrder ");
                    sb.append(value);
                    sb.append(" not supported");
                    throw MalformedMediaException.create(null, sb.toString());
                }
                break;
            case 20530: // ContentEncodingScope
                if(value != 1L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("ContentEncodingScope ");
                    sb.append(value);
                    sb.append(" not supported");
                    throw MalformedMediaException.create(null, sb.toString());
                }
                break;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable passes through unchanged; the
        // declared RuntimeException return type lets callers write throw rethrowUnchecked(e), even
        // though the method never returns.
        throw (T) thrown;
    }
}
