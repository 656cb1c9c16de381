/*
 * Sets up a location request and its client when the object is built, and keeps an AppHelper over
 * a keystore-backed preference store. decryptGpsData takes the AES key from the keystore held in
 * the store's payload, decrypts with AES/GCM, and parses the UTF-8 JSON into GpsData through a
 * lazily obtained parser. Both collect methods hand a SuspendWorker to queryPredictDatabase and
 * return Unit unless that call suspends.
 */
package unnamed;

import android.content.Context;
import android.os.WorkSource;
import android.util.Base64;

import com.google.android.gms.location.LocationRequest;

import java.security.Key;
import java.security.KeyStore;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData;

public final class GpsLocationManager
{
    /**
     * Lazily yields the JSON parser for GpsData that decryptGpsData uses.
     */
    public static final Codec keyProvider;
    /**
     * 6 hours times 3,600,000 ms per hour gives 21,600,000.
     */
    public static final int SIX_HOURS_MS;
    /**
     * 24 hours times 3,600,000 ms per hour gives 86,400,000.
     */
    public static final int ONE_DAY_MS;
    public final AppHelper store;

    static {
        keyProvider = new Codec(JsonFactories.GPS_DATA);
        SIX_HOURS_MS = 21600000;
        ONE_DAY_MS = 86400000;
    }
    
    public GpsLocationManager(final Context context) {
        // Priority 105 is validated before the request below is built with it.
        WorkUtils.validatePriority(105);
        // Clamped to at least zero; with the constant 300000 the result is always 300000.
        final long max = Math.max(0L, 300000L);
        final WorkSource workSource = new WorkSource((WorkSource)null);
        // Combines priority 105 with 300000 ms (5 minutes) and 180000 ms (3 minutes) timing
        // values, and leaves the other limits at MAX_VALUE.
        final LocationRequest request = new LocationRequest(105, 300000L, 180000L, max, Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, true, -1L, 0, 0, false, workSource, null);
        // The LocationClient is not kept in a field.
        new LocationClient(context, request);
        // Later code casts the store's primary to a Context and its payload to a Codec that yields
        // the keystore.
        this.store = new AppHelper(context, new StoreVisitPolygonPrefs(context));
    }
    
    public final GpsData decryptGpsData(final String s) {
        final AppHelper store = this.store;
        // If the keystore is null, decryption is skipped and the method returns null.
        final KeyStore keyStore = (KeyStore)((Codec)store.payload).getValue();
        String s2 = null;
        if (keyStore != null) {
            try {
                final Key key = keyStore.getKey("haas-sdk-polygon-aes", null);
                final Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
                // The input is Base64 text in DEFAULT mode (flag 0), and its decoded bytes hold
                // the encrypted record.
                final byte[] data = Base64.decode(s.getBytes(TextCharsets.UTF_8), 0);
                byte[] plain;
                try {
                    // The current format is a 12-byte IV followed by the ciphertext and tag.
                    instance.init(2, key, new GCMParameterSpec(128, data, 0, 12));
                    // Mode 2 in init is Cipher.DECRYPT_MODE. If the 128-bit tag does not verify,
                    // doFinal throws and the fallback below runs.
                    plain = instance.doFinal(data, 12, data.length - 12);
                }
                catch (Exception e) {
                    // Records written earlier were encrypted with the IV kept in the store.
                    instance.init(2, key, new GCMParameterSpec(128, Base64.decode(store.getOrCreateSecret(), 0)));
                    // The fallback decrypts the whole buffer. If it also throws, the outer catch
                    // turns the failure into a null result.
                    plain = instance.doFinal(data);
                }
                // The plaintext is read as UTF-8 JSON and parsed into GpsData below.
                s2 = new String((byte[])Objects.requireNonNull(plain), TextCharsets.UTF_8);
            }
            catch (Throwable t) {
                // Any throwable is swallowed here, for example a missing key or bad Base64, so the
                // caller sees null.
                s2 = null;
            }
        }
        if (s2 != null) {
            // Only text that decrypted successfully reaches the parser, and errors from decode are
            // not caught in this method.
            return (GpsData)((JsonParser)GpsLocationManager.keyProvider.getValue()).decode(s2);
        }
        return null;
    }
    
    public final Object collectCurrentLocation(final CurrentLocationSample sample, final CurrentLocationContinuation continuation) {
        // Worker mode 2 carries the current-location sample, and the continuation lets the query
        // suspend.
        final Object j = DatabaseProvider2.ERROR_TYPE.queryPredictDatabase((Context)this.store.primary, new SuspendWorker((byte)2, null, sample), continuation);
        final Unit a = Unit.INSTANCE;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the query finishes without suspending, the method returns Unit. Otherwise it passes
        // COROUTINE_SUSPENDED up so that its caller suspends too.
        if (j != coroutine_SUSPENDED) {
            return a;
        }
        return j;
    }
    
    public final Object collectLocationUpdates(final LocationSample locationSample, final StoreVisitContinuation storeVisitContinuation) {
        // Same flow as collectCurrentLocation, but with worker mode 1 and the update sample.
        final Object j = DatabaseProvider2.ERROR_TYPE.queryPredictDatabase((Context)this.store.primary, new SuspendWorker((byte)1, null, locationSample), storeVisitContinuation);
        final Unit a = Unit.INSTANCE;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (j != coroutine_SUSPENDED) {
            return a;
        }
        return j;
    }
}
