/*
 * Keeps credential entries in a private SharedPreferences file, using the read and write helpers
 * of EncryptedPrefsStore. Five key fields hold the names under which the expiry, access token, ID
 * token, session and refresh token are stored. The three-argument constructor uses one shared file
 * and extends each key with a suffix-derived part, so entries for different suffixes can coexist
 * there. Reads treat empty strings as absent. Writes are batched in one editor and applied
 * asynchronously. copyFrom, saveEncryptedFrom and restoreEncrypted move values between stores or
 * between key layouts.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import javax.crypto.BadPaddingException;

public final class TokenStore extends EncryptedPrefsStore {
    /**
     * Entry names used by the accessors below. Both constructors set them, and the three-argument
     * constructor then extends each one with the suffix.
     */
    public String expiryKey;
    public String accessTokenKey;
    public String idTokenKey;
    public String sessionKey;
    public String refreshTokenKey;

    /**
     * Each suffix gets its own preference file, and the key fields keep their base names. The
     * suffix is lowercased, so suffixes that differ only in case share one file.
     */
    public TokenStore(Context context, String suffix) {
        expiryKey = "bd6ac3e0466617f17c2f166c93f687b9ca733f0fa788b7292c73c016dfc44d33";
        accessTokenKey = "60deb2098e8f80def80e84adb7938f6526478a8d8d9ee2452bc2f674a3150771";
        idTokenKey = "9d9ba333493245abd5fdb28dbfeb1e2d5bce6eca1ddd21097a314295ba44e61c";
        sessionKey = "e0d2d2afac0065e465784b88d4a47a49d71606e6196f72b565e774328fc6d49d";
        refreshTokenKey = "f713c51b10784570d39c32960d245cf23814a9fd17e82f081361bc09df727530";
        storage = context.getSharedPreferences(
                "YConnectSecret4" + suffix.toLowerCase(), Context.MODE_PRIVATE);
    }

    /**
     * All suffixes share one file, so the keys themselves carry the suffix instead. They are first
     * set to their base names and then extended with the joined suffix, which gives each suffix
     * its own set of names.
     */
    public TokenStore(Context context, int requestCode, String suffix) {
        expiryKey = "bd6ac3e0466617f17c2f166c93f687b9ca733f0fa788b7292c73c016dfc44d33";
        accessTokenKey = "60deb2098e8f80def80e84adb7938f6526478a8d8d9ee2452bc2f674a3150771";
        idTokenKey = "9d9ba333493245abd5fdb28dbfeb1e2d5bce6eca1ddd21097a314295ba44e61c";
        sessionKey = "e0d2d2afac0065e465784b88d4a47a49d71606e6196f72b565e774328fc6d49d";
        refreshTokenKey = "f713c51b10784570d39c32960d245cf23814a9fd17e82f081361bc09df727530";
        storage = context.getSharedPreferences("d9e396d683af4a394e2a36d34b930c071eb653395296d6b204e893b76941728", Context.MODE_PRIVATE);
        String escaped = StringBuilders.join("_", suffix);
        expiryKey = StringBuilders.concat(expiryKey, escaped, new StringBuilder());
        accessTokenKey = StringBuilders.concat(accessTokenKey, escaped, new StringBuilder());
        idTokenKey = StringBuilders.concat(idTokenKey, escaped, new StringBuilder());
        sessionKey = StringBuilders.concat(sessionKey, escaped, new StringBuilder());
        refreshTokenKey = StringBuilders.concat(refreshTokenKey, escaped, new StringBuilder());
    }

    /**
     * Removes the nonce and five fixed-name entries that saveEncryptedFrom and restoreEncrypted
     * write. None of these names is one of the five key fields, so the entries behind those fields
     * stay.
     */
    public final void clearTokens() {
        SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
        editor.remove("nonce");
        editor.remove("d0f3f382b3d0f6d3db67b02a71c6cfe5500c1b78bd078d890ed3495ac393273e");
        editor.remove("f029e50fcd09f511f8ca991cde2a36568dd18f8e021939e4ddbd46079e021e06");
        editor.remove("4275d71e90f7f09f9dcbba2aeeaafb3f30576780bc4d5419ff086d1c6f02a654");
        editor.remove("dd7a946de80abf41797036335be60bf207f3262c6429f4993005d91f174ecf07");
        editor.remove("3df05ba6053db552571d26c662c79f7363a804a352f6e0187c1d9a9382cdbaae");
        editor.apply();
    }

    /**
     * Clears the whole file only when no session value is stored. In the shared-file layout this
     * also erases the entries of every other suffix.
     */
    public final void clearIfSessionEmpty() {
        if (isSessionEmpty()) {
            ((SharedPreferences) storage).edit().clear().apply();
        }
    }

    /**
     * Removes a single fixed-name entry; the entries behind the five key fields are left
     * untouched.
     */
    public final void clearExpiry() {
        SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
        editor.remove("a6648809e6705a1899439223cf3697b25b297af8b707ea7500893a2ecd5a5b9f");
        editor.apply();
    }

    /**
     * Reads the other store under the base key names rather than its suffixed fields, and writes
     * each value under this store's keys. A missing expiry or an empty string is skipped, so a
     * value already stored here is kept rather than cleared.
     */
    public final void copyFrom(TokenStore other) {
        SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
        long exp = ((SharedPreferences) other.storage).getLong(
                "bd6ac3e0466617f17c2f166c93f687b9ca733f0fa788b7292c73c016dfc44d33", -1L);
        // -1 is the absent marker for expiry, the same one loadCredentials checks.
        if (exp != -1L) {
            editor.putLong(expiryKey, exp);
        }
        String access = other.getString2("60deb2098e8f80def80e84adb7938f6526478a8d8d9ee2452bc2f674a3150771");
        if (!TextUtils.isEmpty(access)) {
            editor.putString(accessTokenKey, access);
        }
        String idToken = other.getString2("9d9ba333493245abd5fdb28dbfeb1e2d5bce6eca1ddd21097a314295ba44e61c");
        if (!TextUtils.isEmpty(idToken)) {
            editor.putString(idTokenKey, idToken);
        }
        String session = other.getString2("e0d2d2afac0065e465784b88d4a47a49d71606e6196f72b565e774328fc6d49d");
        if (!TextUtils.isEmpty(session)) {
            editor.putString(sessionKey, session);
        }
        String refresh = other.getString2("f713c51b10784570d39c32960d245cf23814a9fd17e82f081361bc09df727530");
        if (!TextUtils.isEmpty(refresh)) {
            editor.putString(refreshTokenKey, refresh);
        }
        editor.apply();
    }

    /**
     * True when the stored session value is null or empty.
     */
    public final boolean isSessionEmpty() {
        return TextUtils.isEmpty(getString2(sessionKey));
    }

    /**
     * The access token and expiry are always written. An empty ID token leaves any ID token stored
     * earlier in place.
     */
    public final void saveCredentials(TokenRecord record) {
        SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
        editor.putString(accessTokenKey, record.accessToken);
        editor.putLong(expiryKey, record.expiresAt);
        String idToken = record.idToken;
        if (!TextUtils.isEmpty(idToken)) {
            editor.putString(idTokenKey, idToken);
        }
        editor.apply();
    }

    public final void setSessionKey(String key) {
        putString(sessionKey, key);
    }

    public final void setRefreshKey(String key) {
        putString(refreshTokenKey, key);
    }

    /**
     * Drops the access token, expiry and ID token, but keeps the session and refresh entries.
     */
    public final void clearAccessData() {
        SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
        editor.remove(accessTokenKey);
        editor.remove(expiryKey);
        editor.remove(idTokenKey);
        editor.apply();
    }

    public final void clearSession() {
        remove(sessionKey);
    }

    /**
     * Removes all five entries in one batch.
     */
    public final void clearAll() {
        SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
        editor.remove(expiryKey);
        editor.remove(accessTokenKey);
        editor.remove(idTokenKey);
        editor.remove(sessionKey);
        editor.remove(refreshTokenKey);
        editor.apply();
    }

    /**
     * Same as clearAll except that the refresh token is kept.
     */
    public final void clearWithoutRefresh() {
        SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
        editor.remove(expiryKey);
        editor.remove(accessTokenKey);
        editor.remove(idTokenKey);
        editor.remove(sessionKey);
        editor.apply();
    }

    public final void clearRefresh() {
        remove(refreshTokenKey);
    }

    /**
     * Returns null unless both an access token and an expiry are stored; the ID token may be null
     * or empty. Example: if a token is present but no expiry was ever saved, the lookup yields -1
     * and the method returns null.
     */
    public final TokenRecord loadCredentials() {
        String accessToken = getString2(accessTokenKey);
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        long expiresAt = ((SharedPreferences) storage).getLong(expiryKey, -1L);
        if (expiresAt == -1L) {
            return null;
        }
        String idToken = getString2(idTokenKey);
        return new TokenRecord(expiresAt, accessToken, idToken);
    }

    public final String getSessionKey() {
        return getString2(sessionKey);
    }

    /**
     * Looks up the encrypted value and its IV under fixed keys, passing a second name as the
     * fallback. A null or empty stored value is returned unchanged. A padding failure during
     * decryption yields null instead of an exception.
     */
    public final String decryptUserId(byte[] data) {
        String encryptedKey = EncryptedPrefsStore.getStringWithFallback(
                this, "f89d6b6960453241bc5b09b4d0d8ad86d53769e051473350c2bf94e39077967b", "user_id");
        if (TextUtils.isEmpty(encryptedKey)) {
            return encryptedKey;
        }
        String iv = EncryptedPrefsStore.getStringWithFallback(
                this, "e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6", "iv_id_token");
        try {
            return SecureCrypto.decryptWithIv(data, encryptedKey, iv);
        } catch (BadPaddingException e) {
            return null;
        }
    }

    public final String getRefreshKey() {
        return getString2(refreshTokenKey);
    }

    /**
     * Copies entries from another store, which must be a TokenStore or the cast throws
     * ClassCastException. Each string is read under its fixed key, with a readable fallback name,
     * and written back under the same fixed key. copyLong carries the three long values.
     */
    public final void saveEncryptedFrom(EncryptedPrefsStore other, byte[] aad) {
        SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
        TokenStore src = (TokenStore) other;
        editor.putString("4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653",
                EncryptedPrefsStore.getStringWithFallback(src, "4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653", "iv_access_token"));
        editor.putString("460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21",
                EncryptedPrefsStore.getStringWithFallback(src, "460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21", "iv_refresh_token"));
        editor.putString("e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6",
                EncryptedPrefsStore.getStringWithFallback(src, "e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6", "iv_id_token"));
        // These two values go through migrateEncrypted with a second key and aad, unlike the plain
        // string copies around them.
        EncryptedPrefsStore.migrateEncrypted(editor, src, "f8507253488ca335239ffe03c63a484877c8eca9cfabc3784ab4db4cf3a50d79", "id_token_string",
                "775a52c0fb4aad4e3fa1b568ff8b6edb61192caecbf8552cf3873711fb69c8d3", aad);
        EncryptedPrefsStore.migrateEncrypted(editor, src, "9af1a1abdd3e01cca8cb6c1fbf549e51247b139c950decbfed123d006330491b", "user_info_json",
                "47b705993617d4f96073ec87b1d920baee27fadd4323690359ce79b85a7eb8e9", aad);
        editor.putString("4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4",
                EncryptedPrefsStore.getStringWithFallback(src, "4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4", "access_token"));
        editor.putString("6c8a7d4aa21708a432174e4cb5c6cfaf0218f5f3e52f9a76a7d95d2aaade2c83",
                EncryptedPrefsStore.getStringWithFallback(src, "6c8a7d4aa21708a432174e4cb5c6cfaf0218f5f3e52f9a76a7d95d2aaade2c83", "refresh_token"));
        EncryptedPrefsStore.copyLong(editor, src, "bd6ac3e0466617f17c2f166c93f687b9ca733f0fa788b7292c73c016dfc44d33", "access_token_exp");
        editor.putString("f029e50fcd09f511f8ca991cde2a36568dd18f8e021939e4ddbd46079e021e06",
                EncryptedPrefsStore.getStringWithFallback(src, "f029e50fcd09f511f8ca991cde2a36568dd18f8e021939e4ddbd46079e021e06", "iss"));
        editor.putString("4275d71e90f7f09f9dcbba2aeeaafb3f30576780bc4d5419ff086d1c6f02a654",
                EncryptedPrefsStore.getStringWithFallback(src, "4275d71e90f7f09f9dcbba2aeeaafb3f30576780bc4d5419ff086d1c6f02a654", "aud"));
        editor.putString("f89d6b6960453241bc5b09b4d0d8ad86d53769e051473350c2bf94e39077967b",
                EncryptedPrefsStore.getStringWithFallback(src, "f89d6b6960453241bc5b09b4d0d8ad86d53769e051473350c2bf94e39077967b", "user_id"));
        EncryptedPrefsStore.copyLong(editor, src, "dd7a946de80abf41797036335be60bf207f3262c6429f4993005d91f174ecf07", "exp");
        EncryptedPrefsStore.copyLong(editor, src, "3df05ba6053db552571d26c662c79f7363a804a352f6e0187c1d9a9382cdbaae", "iat");
        // nonce has no fallback name, so only its direct key is read.
        editor.putString("nonce", EncryptedPrefsStore.getStringWithFallback(src, "nonce", null));
        editor.apply();
    }

    /**
     * Decrypts five value/IV pairs with aad and re-stores each one through putEncrypted. The
     * source pairs and two more fixed keys are removed in one batch applied last, so an exception
     * from decryptValue or putEncrypted stops before any removal takes effect.
     */
    public final void restoreEncrypted(byte[] aad) {
        SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
        String access = decryptValue(aad, "4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4", "4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653");
        String refresh = decryptValue(aad, "6c8a7d4aa21708a432174e4cb5c6cfaf0218f5f3e52f9a76a7d95d2aaade2c83", "460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21");
        String idToken = decryptValue(aad, "f8507253488ca335239ffe03c63a484877c8eca9cfabc3784ab4db4cf3a50d79", "775a52c0fb4aad4e3fa1b568ff8b6edb61192caecbf8552cf3873711fb69c8d3");
        String userId = decryptValue(aad, "f89d6b6960453241bc5b09b4d0d8ad86d53769e051473350c2bf94e39077967b", "e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6");
        String userInfo = decryptValue(aad, "9af1a1abdd3e01cca8cb6c1fbf549e51247b139c950decbfed123d006330491b", "47b705993617d4f96073ec87b1d920baee27fadd4323690359ce79b85a7eb8e9");

        // Access token, refresh token, ID token and user info go to the base names of the key
        // fields. userId goes to a separate fixed key, which clearTokens also removes.
        putEncrypted(aad, access, "60deb2098e8f80def80e84adb7938f6526478a8d8d9ee2452bc2f674a3150771");
        putEncrypted(aad, refresh, "f713c51b10784570d39c32960d245cf23814a9fd17e82f081361bc09df727530");
        putEncrypted(aad, idToken, "9d9ba333493245abd5fdb28dbfeb1e2d5bce6eca1ddd21097a314295ba44e61c");
        putEncrypted(aad, userId, "d0f3f382b3d0f6d3db67b02a71c6cfe5500c1b78bd078d890ed3495ac393273e");
        putEncrypted(aad, userInfo, "e0d2d2afac0065e465784b88d4a47a49d71606e6196f72b565e774328fc6d49d");

        editor.remove("4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4");
        editor.remove("4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653");
        editor.remove("6c8a7d4aa21708a432174e4cb5c6cfaf0218f5f3e52f9a76a7d95d2aaade2c83");
        editor.remove("460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21");
        editor.remove("f8507253488ca335239ffe03c63a484877c8eca9cfabc3784ab4db4cf3a50d79");
        editor.remove("775a52c0fb4aad4e3fa1b568ff8b6edb61192caecbf8552cf3873711fb69c8d3");
        editor.remove("f89d6b6960453241bc5b09b4d0d8ad86d53769e051473350c2bf94e39077967b");
        editor.remove("e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6");
        editor.remove("9af1a1abdd3e01cca8cb6c1fbf549e51247b139c950decbfed123d006330491b");
        editor.remove("47b705993617d4f96073ec87b1d920baee27fadd4323690359ce79b85a7eb8e9");
        editor.remove("d7e83e28a04b537e64424546b14caf9b67bad2f28dabce68116e0d372319fa00");
        editor.remove("a82d98fdc9e6d4512035f81e8a10974358d08a2b0df3884a9350ec57af1b0fac");
        editor.apply();
    }
}
