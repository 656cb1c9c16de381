/*
 * Groups unrelated helpers behind one class whose instances differ only by a type code. The code
 * selects behavior in transform and toString. Static methods build length-prefixed ALPN protocol
 * lists, encode and decode 7-character geohashes, look up enum entries by name and write WebView
 * cookies. Instance methods serialize CacheEntry session configs as JSON, supply an executor and a
 * clock, and keep a name-to-listener registry in ConcurrentRegistry.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.os.Bundle;
import android.os.SystemClock;
import android.webkit.CookieManager;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class GeoHash implements Transformer2, ElapsedRealtimeSource, PrecipitationMeasure, SessionSerializer, ContextKeyType, SharedConstants, ConfigFactory, ExecutorProvider, SessionCodec {
    public static GeoHash instance;
    /**
     * Shared instances, each fixed to one type code.
     */
    public static final GeoHash TYPE_1 = new GeoHash((byte) 1);
    public static final GeoHash TYPE_2 = new GeoHash((byte) 2);
    public static final GeoHash TYPE_3 = new GeoHash((byte) 3);
    public static final GeoHash TYPE_4 = new GeoHash((byte) 4);
    public static final GeoHash TYPE_6 = new GeoHash((byte) 6);
    public static final GeoHash TYPE_7 = new GeoHash((byte) 7);
    public static final GeoHash TYPE_8 = new GeoHash((byte) 8);
    public static final GeoHash TYPE_9 = new GeoHash((byte) 9);
    /**
     * The standard geohash base32 alphabet, which leaves out a, i, l and o.
     */
    public static final char[] GEOHASH_BASE32 = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q',
            'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
    };
    /**
     * Returned by getEmptyConfig.
     */
    public static final CacheEntry EMPTY_CONFIG = new CacheEntry(null, null, null, null, null);
    public static final TaggedHandler HANDLER_22 = new TaggedHandler((byte) 22);

    public final byte type;

    public GeoHash() {
        this.type = 22;
        // Touches the registry so that its class is initialized
        ConcurrentRegistry registry = ConcurrentRegistry.INSTANCE;
    }

    public GeoHash(byte i) {
        this.type = i;
    }

    /**
     * Drops every HTTP_1_0 entry, then maps the remaining protocols to their protocol strings,
     * keeping the input order.
     */
    public static ArrayList protocolsToAlpn(List protocols) {
        ArrayList filtered = new ArrayList();
        Iterator iterator = protocols.iterator();

        while (iterator.hasNext()) {
            Object protocol = iterator.next();
            if ((Protocol) protocol != Protocol.HTTP_1_0) {
                filtered.add(protocol);
            }
        }

        ArrayList names = new ArrayList(ParcelUtils.sizeOrDefault(filtered, 10));
        Iterator filteredIterator = filtered.iterator();

        while (filteredIterator.hasNext()) {
            Protocol protocol = (Protocol) filteredIterator.next();
            names.add(protocol.protocol);
        }

        return names;
    }

    /**
     * Example: h2 and http/1.1 give the bytes 2, 'h', '2', 8, 'h', 't', 't', 'p', '/', '1', '.',
     * '1'.
     */
    public static byte[] encodeProtocols(List protocols) {
        Buffer2 buffer = new Buffer2();
        Iterator iterator = protocolsToAlpn(protocols).iterator();

        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            // Each name is preceded by one length byte, the list layout TLS ALPN uses.
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }

        return buffer.readByteArray(buffer.size);
    }

    public static PostType createRecord(int version, int hash, String timestamp, String content) {
        // When the bit with value 4 is set in hash, the record gets 0 instead of version; for
        // example, hash 6 yields "0", while hash 3 yields version.
        int value = (hash & 4) != 0 ? 0 : version;
        return new PostType(timestamp, content, String.valueOf(value), Arrangement.INSTANCE);
    }


    /**
     * Returns the center of the geohash cell. Example: "s" is index 24 = 11000, giving longitude
     * bits 1, 0, 0 and latitude bits 1, 0. That is the cell with latitude 0 to 45 and longitude 0
     * to 45, so the result is (22.5, 22.5).
     */
    public static LatLng decodeGeohash(String geohash) {
        // Each span holds half of the current cell, so after decoding, min + span is the cell
        // center.
        double minLat = -90.0, latSpan = 90.0, minLon = -180.0, lonSpan = 180.0;
        boolean isLongitude = true;

        for (int index = 0, length = geohash.length(); index < length; ++index) {
            int value = geohash.charAt(index);
            int candidate = 0;

            // Linear search of the alphabet; uppercase letters do not match.
            while (true) {
                if (candidate >= 32) {
                    value = -1;
                    break;
                }

                if (value == GEOHASH_BASE32[candidate]) {
                    value = candidate;
                    break;
                }

                ++candidate;
            }

            // Decoding stops at the first character outside the alphabet
            if (value < 0) {
                break;
            }

            int bitIndex = 0;

            while (true) {
                if (bitIndex >= 5) {
                    break;
                }

                // Bits are read most significant first, alternating longitude and latitude across
                // character boundaries.
                int bit = value >> 4 - bitIndex & 1;
                if (isLongitude) {
                    if (bit != 0) {
                        minLon += lonSpan;
                    }

                    lonSpan *= 0.5;
                } else {
                    if (bit != 0) {
                        minLat += latSpan;
                    }

                    latSpan *= 0.5;
                }

                isLongitude = !isLongitude;
                ++bitIndex;
            }
        }

        // An empty string, or one whose first character is invalid, yields (0, 0).
        return new LatLng(minLat + latSpan, minLon + lonSpan);
    }


    public static SessionSettings createSessionConfig(DeepLinkRouter router) {
        // The session settings expire one hour (3600000 ms) after the current time.
        return new SessionSettings(
                System.currentTimeMillis() + (long) 3600000,
                new QueueConfig(8, (byte) 6),
                new SettingsFlags(true, false, false),
                10.0,
                1.2,
                (int) 60,
                new Dispatchers(false)
        );
    }


    /**
     * Produces 7 characters, each packing 5 bisection bits that start with longitude; the strict
     * comparison puts a point lying exactly on a midpoint into the lower half.
     */
    public static String encodeGeohash(LatLng latLng) {
        latLng.getClass();
        double minLat = -90.0, maxLat = 90.0, minLon = -180.0, maxLon = 180.0;
        StringBuilder sb = new StringBuilder();
        boolean isLongitude = true;

        for (int charIndex = 0; charIndex < 7; ++charIndex) {
            int value = 0;

            for (int bitIndex = 0; bitIndex < 5; ++bitIndex) {
                int bit = 0;
                if (isLongitude) {
                    double mid = (minLon + maxLon) * 0.5;
                    if (latLng.longitude > mid) {
                        minLon = mid;
                        bit = 1;
                    } else {
                        maxLon = mid;
                    }
                } else {
                    double mid = (minLat + maxLat) * 0.5;
                    if (latLng.latitude > mid) {
                        minLat = mid;
                        bit = 1;
                    } else {
                        maxLat = mid;
                    }
                }

                value = (value << 1) + bit;
                isLongitude = !isLongitude;
            }

            sb.append(GEOHASH_BASE32[value]);
        }

        return sb.toString();
    }

    public static Path createLine(float startX, float startY, float endX, float endY) {
        Path line = new Path();

        line.moveTo(startX, startY);
        line.lineTo(endX, endY);

        return line;
    }


    /**
     * Walks SummaryKind.entries in order and returns the first entry whose name() matches through
     * StringUtils2.equalsIgnoreCase, or null when none does.
     */
    public static SummaryKind findByName(String name) {
        EntryArray entries = SummaryKind.entries;
        entries.getClass();
        ArrayIterator iterator = new ArrayIterator(entries, (byte) 0);

        SummaryKind kind;
        do {
            if (!iterator.hasNext()) {
                kind = null;
                break;
            }

            kind = (SummaryKind) iterator.next();
        } while (!StringUtils2.equalsIgnoreCase((kind.name()), name, true));

        return kind;
    }

    public static Precipitation weatherFromCode(int code) {
        // Maps 3 to RAIN, 4 to SLEET, 6 to SNOW, and every other code to UNKNOWN.
        return code != 3
                ? (code != 4
                ? (code != 6
                ? Precipitation.UNKNOWN
                : Precipitation.SNOW)
                : Precipitation.SLEET)
                : Precipitation.RAIN;
    }

    /**
     * Removes a cookie by overwriting it with an empty value and an expiry date in the past;
     * domain and path must match those of the stored cookie for it to be replaced. Any exception
     * is ignored.
     */
    public static void expireCookie(String url, String name, String domain, String path) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.getClass();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, name + "=; Expires=Wed, 1 Jan 2020 00:00:00 GMT; Domain=" + domain + "; Path=" + path);
        } catch (Exception e) {
        }
    }

    /**
     * Stores the cookie string unchanged for the URL; exceptions are ignored, as in expireCookie.
     */
    public static void setCookie(String url, String cookie) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.getClass();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, cookie);
        } catch (Exception e) {
        }
    }


    @Override
    public void serialize(Object value, OutputSink sink) {
        try {
            CacheEntry entry = (CacheEntry) value;
            // The entry is written as JSON text encoded with Charsets.DEFAULT, which is the same
            // form that deserialize reads back.
            byte[] bytes = JsonFormat.DEFAULT.encodeToString((Serializer) CacheEntry.Companion.serializer(), entry).getBytes(Charsets.DEFAULT);
            bytes.getClass();
            sink.output.write(bytes);
        } catch (Throwable thrown) {
            // The throwable escapes unchanged, checked or not.
            throw rethrow(thrown);
        }
    }


    @Override
    public Object provideExecutor(ComponentContainer container) {
        // Looks up the Executor registered under BlockingQualifier and passes it to
        // ParcelUtils.asCoroutineDispatcher.
        Object executor = container.get(new QualifiedKey(BlockingQualifier.class, Executor.class));
        executor.getClass();
        return ParcelUtils.asCoroutineDispatcher((Executor) executor);
    }


    @Override
    public Object deserialize(FileInputStream stream) {
        try {
            try {
                JsonFormat json = JsonFormat.DEFAULT;
                byte[] bytes = FlowBuilder.readBytes(stream);
                String text = new String(bytes, Charsets.DEFAULT);
                json.getClass();

                return (CacheEntry) json.decodeFromString((Serializer) CacheEntry.Companion.serializer(), text);
            } catch (Exception e) {
                // Read or parse failures become an AbortException carrying the original exception
                // as the cause.
                throw new AbortException("Cannot parse session configs", e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }


    /**
     * Adds the listener to the set stored under name. ConcurrentHashMap.computeIfAbsent creates
     * that set atomically on the first add, so concurrent adds for a new name share one set.
     */
    public void addListener(String name, SessionListener listener) {
        name.getClass();
        listener.getClass();
        ConcurrentHashMap registry = ConcurrentRegistry.registry;
        SelectorFunction selector = new SelectorFunction((byte) 6);
        ((Set) registry.computeIfAbsent(name, new ComputeFunction(selector, (byte) 1))).add(listener);

    }


    @Override
    public SessionSettings createConfig(DeepLinkRouter router, JSONObject json) {
        return createSessionConfig(router);
    }


    @Override
    public Object getEmptyConfig() {
        return EMPTY_CONFIG;
    }

    @Override
    public DatabaseHandle transform(HttpExchange exchange) {
        // Only type 2 validates its input and rebuilds the exchange; every other type builds the
        // factory straight from the incoming exchange's fields.
        switch (type) {
            case 2:
                Context context = (Context) exchange.call;
                context.getClass();
                String name = (String) exchange.listener;
                DatabaseConfiguration configuration = (DatabaseConfiguration) exchange.codec;
                configuration.getClass();
                boolean useNoBackup = exchange.requestBodyOpen;
                Object handle = null;
                // The no-backup directory requires a non-empty database name; if
                // ThrowHelper.report returns, null is returned and no factory is made.
                if (useNoBackup && (name == null || name.length() == 0)) {
                    ThrowHelper.report("Must set a non-null database name to a configuration that uses the no backup directory.");
                    return (DatabaseHandle) handle;
                }
                // The factory arguments are read back from a fresh exchange built with true as its
                // last argument, not from the incoming one.
                HttpExchange copy = new HttpExchange(context, name, configuration, useNoBackup, true);
                context = (Context) copy.call;
                name = (String) copy.listener;
                configuration = (DatabaseConfiguration) copy.codec;
                useNoBackup = copy.requestBodyOpen;
                NoBackupOpenHelperFactory factory = new NoBackupOpenHelperFactory(context, name, configuration, useNoBackup, copy.hasFailed);
                return factory;
        }
        Context defaultContext = (Context) exchange.call;
        String defaultName = (String) exchange.listener;
        DatabaseConfiguration defaultConfiguration = (DatabaseConfiguration) exchange.codec;
        boolean defaultNoBackup = exchange.requestBodyOpen;
        boolean failed = exchange.hasFailed;
        NoBackupOpenHelperFactory defaultFactory = new NoBackupOpenHelperFactory(defaultContext, defaultName, defaultConfiguration, defaultNoBackup, failed);

        return defaultFactory;
    }


    /**
     * Returns false only when the listener's key is in the default set and the listener is already
     * registered under name; in every other case it returns true.
     */
    public boolean isNotRegistered(String name, SessionListener listener) {
        name.getClass();
        Validators.INSTANCE.getClass();
        if (ViewStateMapper.getDefaultSet().contains(listener.getKey())) {
            Set registered = (Set) ConcurrentRegistry.registry.get(name);
            Set snapshot;
            if (registered != null) {
                // Copies the registered set before the contains check.
                snapshot = CollectionUtils2.toSet((Iterable) registered);
            } else {
                snapshot = null;
            }

            if (snapshot != null && snapshot.contains(listener)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // Type 25 prints a key label with the hash code in hex and the Bundle class name; type 4
        // prints "---"; all other types use the default Object form.
        switch (type) {
            case 25:
                int hashCode = hashCode();
                MessageUtils.checkRadix(16);
                String toStringRadix = Integer.toString(hashCode, 16);
                toStringRadix.getClass();
                return StringFormat.format("CreationExtras.Key@", toStringRadix, "<", Reflection2.INSTANCE.classOf(Bundle.class).getName(), ">");

            case 4:

                return "---";
        }
        return super.toString();
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
