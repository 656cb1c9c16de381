/*
 * Keeps its storage field as a different object depending on the constructor. With a List (kind 1)
 * it backs getItems, isReady and toString; with a WorkScheduler (kind 2) it backs
 * schedulePeriodicWork and cancelWork. The string helpers cast storage to SharedPreferences, so
 * they need it to hold one. Each method casts without checking, so calling one that does not match
 * storage throws ClassCastException. The static helpers read from a TokenStore and write into a
 * caller's Editor, leaving apply or commit to the caller. Encryption and decryption go through
 * SecureCrypto with a key the caller supplies.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;

public abstract class EncryptedPrefsStore implements ResultHolder {
    public final byte kind;
    /**
     * Null after the no-argument constructor; its runtime type must match whichever methods are
     * called.
     */
    public Object storage;

    public EncryptedPrefsStore() {
        this.kind = 0;
    }

    public static void scheduleWork(EncryptedPrefsStore store, LogEvent event) {
        store.schedulePeriodicWork(event, MapViewFactory2.TYPE_14);
    }

    /**
     * An empty stored string counts as present and is returned; fallbackKey is read only when key
     * has no entry at all.
     */
    public static String getStringWithFallback(TokenStore store, String key, String fallbackKey) {
        String string2 = store.getString2(key);
        if (string2 == null && fallbackKey != null) {
            return store.getString2(fallbackKey);
        }
        return string2;
    }

    /**
     * -1 doubles as the "missing" marker, so a stored value of exactly -1 is never copied.
     * Example: key is missing and fallbackKey holds 42, so 42 is written under key.
     */
    public static void copyLong(SharedPreferences.Editor editor, TokenStore store, String key, String fallbackKey) {
        SharedPreferences sharedPreferences = (SharedPreferences) store.storage;
        long value = sharedPreferences.getLong(key, -1L);
        if (value == -1L) {
            value = sharedPreferences.getLong(fallbackKey, -1L);
        }
        if (value != -1L) {
            editor.putLong(key, value);
        }
    }

    /**
     * If key already holds text, both entries are rewritten unchanged. Otherwise the legacy
     * plaintext is encrypted, with the result's key going under pairedKey and its value under key,
     * but only when pairedKey is empty. If pairedKey is already set, the legacy text itself is
     * written under key. Per Android's Editor contract, a null value removes that entry.
     */
    public static void migrateEncrypted(SharedPreferences.Editor editor, TokenStore store, String key, String legacyKey, String pairedKey, byte[] keyBytes) {
        String value = store.getString2(key);
        String paired = store.getString2(pairedKey);
        if (TextUtils.isEmpty(value)) {
            value = store.getString2(legacyKey);
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(paired)) {
                KeyValueBuilder encrypted = SecureCrypto.encryptToResult(value, keyBytes);
                paired = encrypted.getKey();
                value = encrypted.getValue();
            }
        }
        editor.putString(key, value);
        editor.putString(pairedKey, paired);
    }

    @Override
    public List getItems() {
        return (List) this.storage;
    }

    @Override
    public boolean isReady() {
        List list = (List) this.storage;
        // True only for an empty list or a single ready segment; two or more items are never
        // ready, whatever their state.
        return list.isEmpty() || list.size() == 1 && ((Segment) list.get(0)).isReady();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.storage;
                // An empty list prints as an empty string rather than "values=[]".
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public EncryptedPrefsStore(Context context) {
        this.kind = 2;
        WorkScheduler instance = WorkScheduler.getInstance(context);
        instance.getClass();
        this.storage = instance;
    }

    public EncryptedPrefsStore(List list) {
        this.kind = 1;
        this.storage = list;
    }

    /**
     * Cancels by the event's uniqueName, the same value schedulePeriodicWork enqueues under.
     */
    public void cancelWork(LogEvent event) {
        event.getClass();
        "cancel Job. ".concat(event.workerClass.getSimpleName());
        ((WorkScheduler) this.storage).cancelWorkById(event.uniqueName);
    }

    /**
     * Returns null when either stored part is missing or empty, when decryption throws
     * BadPaddingException, or when decryption yields an empty string. Any other exception from
     * decryption propagates.
     */
    public String decryptValue(byte[] keyBytes, String valueKey, String pairedKey) {
        String string2 = getString2(valueKey);
        if (TextUtils.isEmpty(string2)) {
            return null;
        }
        String string22 = getString2(pairedKey);
        if (TextUtils.isEmpty(string22)) {
            return null;
        }
        String decrypted;
        try {
            // The value read from valueKey goes second and the one from pairedKey third.
            decrypted = SecureCrypto.decryptWithIv(keyBytes, string2, string22);
        } catch (BadPaddingException e) {
            decrypted = null;
        }
        if (TextUtils.isEmpty(decrypted)) {
            return null;
        }
        return decrypted;
    }

    public void remove(String key) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.storage).edit();
        edit.remove(key);
        edit.apply();
    }

    public String getString2(String key) {
        return ((SharedPreferences) this.storage).getString(key, null);
    }

    /**
     * A null value or key leaves any existing entry as it was.
     */
    public void putEncrypted(byte[] keyBytes, String value, String key) {
        if (value != null && keyBytes != null) {
            putString(key, SecureCrypto.encryptToBase64(value, keyBytes));
        }
    }

    /**
     * apply writes to disk asynchronously, but the new value is visible to later reads at once.
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.storage).edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Builds a periodic request whose interval is the event's repeatInterval read as milliseconds.
     * It attaches constraints with the event's network type and an empty trigger set, then
     * enqueues under the event's uniqueName with ExistingPolicy.KEEP.
     */
    public void schedulePeriodicWork(LogEvent event, Function1 configure) {
        event.getClass();
        Class workerClass = event.workerClass;
        "schedule PeriodicWork. ".concat(workerClass.getSimpleName());
        long repeatInterval = event.repeatInterval;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        WorkRequestBuilder workRequestBuilder = new PeriodicWorkRequestBuilder(workerClass, repeatInterval, unit);
        int defaultFlags = NetworkRequestSpec.defaultFlags;
        LinkedHashSet triggers = new LinkedHashSet<>();
        NetworkRequirement networkType = event.networkType;
        NetworkRequestSpec networkRequest = new NetworkRequestSpec(null);
        Set triggerSet = CollectionUtils2.toSet(triggers);
        Constraints constraints = new Constraints(networkRequest, networkType, false, false, true, false, -1L, -1L, triggerSet);
        ((WorkDefinition) workRequestBuilder.spec).constraints = constraints;
        // configure runs after the constraints are attached and before build, so whatever it
        // changes on the builder is what gets enqueued.
        configure.invoke(workRequestBuilder);
        WorkRequest request = (WorkRequest) workRequestBuilder.build();
        ((WorkScheduler) this.storage).enqueueUnique(event.uniqueName, ExistingPolicy.KEEP, request);
    }
}
