/*
 * Keeps per-account secrets and a shared account list in the private YConnectSecretCommon
 * SharedPreferences file, encrypting values with one symmetric key that is held in memory after
 * first use. getSecretKey loads that key from the file, either RSA-unwrapped through the keystore
 * helper or bit-inverted from Base64, or generates and stores a new one; most reads and writes go
 * through it and through getPrefStore, which lazily create the shared key and store.
 * Caller-supplied account ids are mapped to random UUID local ids through an encrypted
 * AccountKeyMap. getOrCreateAccount turns a caller id into the TokenStore that the token,
 * user-info and cleanup methods then work on. migrate must run the version steps in order; each
 * step stamps migration_version so that the next check picks up the following step.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.crypto.BadPaddingException;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;
import jp.co.weltalin.yconnect.data.storage.AccountKeyMap;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureException;

/**
 * アカウントに紐付いている機密情報をSharedPreferencesのキーバリュー形式で保持する。
 */
public final class AccountSecretStore {

    /**
     * Singleton filled lazily by getInstance while holding the class lock.
     */
    public static AccountSecretStore instance;
    /**
     * Created on first use by getPrefStore; one store over a single preference file is shared by
     * all accounts.
     */
    public MigrationState prefStore;
    /**
     * Decrypted symmetric key. It stays null until getSecretKey or migrateToV1 fills it, and every
     * later encrypt and decrypt call reuses it without reading preferences again.
     */
    public byte[] secretKeyCache;
    /**
     * Declared volatile so that the reset in saveToken is seen by other threads; within this class
     * it is only ever set to null.
     */
    public volatile RefreshTokenException cachedError;

    /**
     * Synchronized on the class so two threads cannot each create an instance; nulling the caches
     * only repeats the field defaults.
     */
    public static synchronized AccountSecretStore getInstance() {
        if (instance == null) {
            AccountSecretStore localInstance = new AccountSecretStore();
            localInstance.secretKeyCache = null;
            localInstance.cachedError = null;
            instance = localInstance;
        }
        return instance;
    }

    /* ---- クリーンアップ ---- */

    public final synchronized void removeAccount(Context context, String accountId) {
        // Empty ids are ignored. Otherwise getOrCreateAccount resolves the local account before
        // clearRefresh runs, and for an id not yet in the map that call first registers a new
        // mapping.
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        TokenStore store = getOrCreateAccount(context, accountId);
        store.clearRefresh();
    }

    /**
     * Looks up the matching stored id with ExperimentStore.findAccountId. If there is a match, the
     * id is dropped from a freshly read map and the re-serialized map is encrypted back under the
     * account-list entry. The current-account entry is cleared when it equals the removed id,
     * compared ignoring case.
     */
    public final synchronized void removeAccountMapping(Context context, String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        String localAccountId = ExperimentStore.findAccountId(getAccountIds(context), accountId);

        if (localAccountId != null) {
            // The map is rebuilt from the decrypted stored text, which is the same entry that
            // getAccountIds just read.
            AccountKeyMap localAccountKeyMap = new AccountKeyMap(readDecryptedIdList(getPrefStore(context), getSecretKey(context)));
            localAccountKeyMap.remove(localAccountId);

            String newListJson = localAccountKeyMap.toString();
            // A null serialization leaves the stored list as it was.
            if (newListJson != null) {
                EncryptedPrefsStore prefsStore = getPrefStore(context);
                prefsStore.putString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", SecureCrypto.encryptToBase64(newListJson, getSecretKey(context)));
            }
            // From here accountId holds the id as the store spells it, so the current-account
            // comparison below uses that spelling.
            accountId = localAccountId;
        }

        String currentAccountId = getCurrentAccountId(context);
        // アカウントリンク解除したアカウントがcurrentIdだったら、currentIdを空にする。
        if (accountId.equalsIgnoreCase(currentAccountId)) {
            getPrefStore(context).remove("74e012e4fd42c5e8cf54605037981db914bbd7609af1109b7ea32e9ad33e80f6");
        }
    }

    /**
     * Same resolution as removeAccount, but calls clearAll. getUserInfo uses it to discard an
     * account whose stored user info no longer decrypts.
     */
    public final synchronized void clearAccountData(Context context, String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        TokenStore store = getOrCreateAccount(context, accountId);
        store.clearAll();
    }

    /* ---- リスト更新 ---- */

    // 対応するローカルIDが無ければ新しく採番してマップに登録する
    public final TokenStore getOrCreateAccount(Context context, String yid) {
        // Stays null for an empty yid, so the TokenStore returned then has a null local id and
        // nothing is registered.
        String localAccountId = null;
        if (!TextUtils.isEmpty(yid)) {
            String idListJson;
            // Only the read holds the monitor here; the lookup below runs outside it, and the
            // write block takes the monitor again.
            synchronized (this) {
                idListJson = readDecryptedIdList(getPrefStore(context), getSecretKey(context));
            }
            AccountKeyMap localAccountKeyMap = new AccountKeyMap(idListJson);
            // The id matched by findAccountId is passed to the map's own lookup. An empty result
            // means yid has no local id yet, which starts the registration below.
            localAccountId = localAccountKeyMap.a(ExperimentStore.findAccountId(localAccountKeyMap.c(), yid));
            if (TextUtils.isEmpty(localAccountId)) {
                synchronized (this) {
                    synchronized (this) {
                        // randomUUID gives a random version-4 UUID in its 36-character hyphenated
                        // form, which becomes the new local id and names that account's store.
                        localAccountId = UUID.randomUUID().toString();
                    }
                    localAccountKeyMap.e(yid, localAccountId);

                    // After the new pair is added, a map holding more than one entry loses one id
                    // taken from the map. That account's store is then cleared with clearStale
                    // before the map is saved.
                    if (localAccountKeyMap.size() > 1) {
                        String staleLocalId = localAccountKeyMap.b();
                        localAccountKeyMap.remove(staleLocalId);
                        if (!TextUtils.isEmpty(staleLocalId)) {
                            // The form with the 0 argument is the one used for UUID local ids,
                            // here and in migrateToV6; the migrations use the two-argument form
                            // for older caller ids.
                            TokenStore victim = new TokenStore(context, 0, staleLocalId);
                            victim.clearStale();
                        }
                    }

                    // The encrypted list is rewritten only when the map was extended; an existing
                    // mapping skips this whole block.
                    String newListJson = localAccountKeyMap.toString();
                    if (newListJson != null) {
                        EncryptedPrefsStore prefsStore = getPrefStore(context);
                        prefsStore.putString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", SecureCrypto.encryptToBase64(newListJson, getSecretKey(context)));
                    }
                }
            }
        }
        // Built whether or not anything was written, for example also when serialization returned
        // null.
        return new TokenStore(context, 0, localAccountId);
    }

    /**
     * An empty or undecryptable list yields null, not an empty list; removeAccountMapping passes
     * the result straight to findAccountId.
     */
    public final synchronized ArrayList getAccountIds(Context context) {
        String json1 = readDecryptedIdList(getPrefStore(context), getSecretKey(context));
        return TextUtils.isEmpty(json1) ? null : new AccountKeyMap(json1).c();
    }

    /**
     * Reads the same entry as readDecryptedIdList but treats the plaintext as comma-separated ids,
     * the form the steps before V6 read. For example "a,b" gives [a, b], and because String.split
     * drops trailing empty strings, "a," gives [a]. An empty entry or a BadPaddingException gives
     * null.
     */
    public static ArrayList decryptIdList(MigrationState prefStore, byte[] secretKey) {
        String encryptedAllIDs = prefStore.getString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0");
        if (TextUtils.isEmpty(encryptedAllIDs)) {
            return null;
        }
        try {
            encryptedAllIDs = SecureCrypto.decryptWithEmbeddedIv(encryptedAllIDs, secretKey);
        } catch (BadPaddingException e) {
            return null;
        }
        if (!TextUtils.isEmpty(encryptedAllIDs)) {
            String[] chunks = encryptedAllIDs.split(",");
            ArrayList<String> lastList = new ArrayList(chunks.length);
            Collections.addAll(lastList, chunks);
            return lastList;
        } else {
            return null;
        }
    }

    /**
     * Returns the stored plaintext unchanged. It gives null when the entry is empty or decryption
     * throws BadPaddingException; no other exception is caught here.
     */
    public static String readDecryptedIdList(MigrationState prefStore, byte[] secretKey) {
        String cipherText = prefStore.getString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0");
        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            return SecureCrypto.decryptWithEmbeddedIv(cipherText, secretKey);
        } catch (BadPaddingException e) {
            return null;
        }
    }

    /* ---- snonce ---- */

    public final synchronized String getSnonce(Context context) {
        // Read and written with the store's plain getString and putString, without a SecureCrypto
        // call in this class.
        return getPrefStore(context).getString("shared_snonce");
    }

    public final synchronized void saveSnonce(Context context, String snonce) {
        // Empty values are ignored, so an existing snonce cannot be cleared through this method.
        if (TextUtils.isEmpty(snonce)) {
            return;
        }
        EncryptedPrefsStore prefsStore = getPrefStore(context);
        prefsStore.putString("shared_snonce", snonce);
    }

    /* ---- トークンペア ---- */

    public final synchronized TokenRecord getToken(Context context, String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        // Resolving the account registers a new local id when accountId is not yet mapped, even if
        // nothing is stored for it.
        TokenStore store = getOrCreateAccount(context, accountId);
        byte[] secretKey = getSecretKey(context);
        TokenRecord rawPair = store.loadCredentials();
        String accessToken, idToken;
        long expiry;
        // A missing record ends the call with null before the key is used.
        if (rawPair == null) {
            return null;
        }
        try {
            // A failed decrypt of either token wipes the account through removeAccount and returns
            // null, so callers see a pair that no longer decrypts as absent.
            accessToken = SecureCrypto.decryptWithEmbeddedIv(rawPair.getAccessToken(), secretKey);
        } catch (BadPaddingException e) {
            removeAccount(context, accountId);
            return null;
        }
        expiry = rawPair.getExpiry();
        String encryptedIdToken = rawPair.getIdToken();
        // A missing id token is not an error: the two-argument record without one is built
        // instead.
        if (encryptedIdToken != null) {
            try {
                idToken = SecureCrypto.decryptWithEmbeddedIv(encryptedIdToken, secretKey);
            } catch (BadPaddingException e) {
                removeAccount(context, accountId);
                return null;
            }
            return new TokenRecord(expiry, accessToken, idToken);
        } else {
            return new TokenRecord(accessToken, expiry);
        }
    }

    public final synchronized void saveToken(Context context, String accountId, TokenRecord nextPair) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        // Any remembered refresh error is dropped as soon as a new pair is being saved.
        cachedError = null;
        TokenStore store = getOrCreateAccount(context, accountId);
        byte[] secretKey = getSecretKey(context);
        // The access token is always encrypted. An empty id token is stored as null, so getToken
        // later takes its branch without an id token.
        String accessToken = SecureCrypto.encryptToBase64(nextPair.getAccessToken(), secretKey);
        String idToken = nextPair.getIdToken();
        long expiry = nextPair.getExpiry();
        String encryptedIdToken = idToken;
        if (!TextUtils.isEmpty(encryptedIdToken)) {
            encryptedIdToken = SecureCrypto.encryptToBase64(encryptedIdToken, secretKey);
        } else {
            encryptedIdToken = null;
        }
        TokenRecord encryptedPair = new TokenRecord(expiry, accessToken, encryptedIdToken);
        store.saveCredentials(encryptedPair);
    }

    /* ---- ユーザーIDとuserInfo ---- */

    public final synchronized String getCurrentAccountId(Context context) {
        MigrationState prefsStore = getPrefStore(context);
        byte[] secretKey = getSecretKey(context);
        // This entry is written by migrateToV2 through putEncrypted and cleared by
        // removeAccountMapping, migrateToV4 and getSecretKey's recovery path.
        String encryptedCurrentId = prefsStore.getString("74e012e4fd42c5e8cf54605037981db914bbd7609af1109b7ea32e9ad33e80f6");
        if (TextUtils.isEmpty(encryptedCurrentId)) {
            return null;
        }
        try {
            // A decrypt failure returns null but, unlike the token reads, leaves the entry in
            // place.
            return SecureCrypto.decryptWithEmbeddedIv(encryptedCurrentId, secretKey);
        } catch (BadPaddingException e) {
            return null;
        }
    }

    public final synchronized UserInfoObject getUserInfo(Context context, String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        TokenStore store = getOrCreateAccount(context, accountId);
        // The value read from the account store is decrypted once more below with the shared key.
        String encryptedUserInfo = store.decryptUserIdSource();
        if (TextUtils.isEmpty(encryptedUserInfo)) {
            return null;
        }
        byte[] secretKey = getSecretKey(context);
        String signedAssertion;
        try {
            signedAssertion = SecureCrypto.decryptWithEmbeddedIv(encryptedUserInfo, secretKey);
        } catch (BadPaddingException e) {
            // A bad decrypt wipes all of the account's data with clearAccountData, a wider reset
            // than the removeAccount call on the token path.
            clearAccountData(context, accountId);
            return null;
        }
        // LONG_OR_DOUBLE makes untyped JSON numbers parse as Long when integral and as Double
        // otherwise. For example 1700 becomes a Long and 1.5 a Double, where Gson's default would
        // make both Double.
        return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(signedAssertion, UserInfoObject.class);
    }

    public final synchronized String getAccountString(Context context, String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        TokenStore store = getOrCreateAccount(context, accountId);
        // The session value is read still encrypted from the account store and decrypted with the
        // shared key.
        String encryptedState = store.getSessionKey();
        if (TextUtils.isEmpty(encryptedState)) {
            return null;
        }
        byte[] secretKey = getSecretKey(context);
        try {
            return SecureCrypto.decryptWithEmbeddedIv(encryptedState, secretKey);
        } catch (BadPaddingException e) {
            // On a failed decrypt the stored session value is cleared through a freshly resolved
            // TokenStore before null is returned.
            if (!TextUtils.isEmpty(accountId)) {
                TokenStore local = getOrCreateAccount(context, accountId);
                local.clearSession();

            }
            return null;
        }
    }

    /* ---- migrate ---- */

    // 保存形式をバージョン7まで順に移行する
    public final synchronized void migrate(Context context) {
        // Each step writes migration_version itself, and re-reading it after a step lets the chain
        // continue in one call. For example, version 3 runs V4, V5 and V6 and then the final
        // cleanup. migrateToV1 writes version 7 directly when it finds no key.
        MigrationState localPrefStore = getPrefStore(context);
        int migrationVersion = localPrefStore.getMigrationVersion();
        // Nothing to do at the current version. A value outside 0 to 7 also falls through every
        // branch unchanged.
        if (migrationVersion == 7) {
            return;
        }
        if (migrationVersion == 0) {
            migrateToV1(context);
            migrationVersion = localPrefStore.getMigrationVersion();
        }
        if (migrationVersion == 1) {
            migrateToV2(context);
            migrationVersion = localPrefStore.getMigrationVersion();
        }
        if (migrationVersion == 2) {
            migrateToV3(context);
            migrationVersion = localPrefStore.getMigrationVersion();
        }
        if (migrationVersion == 3) {
            migrateToV4(context);
            migrationVersion = localPrefStore.getMigrationVersion();
        }
        if (migrationVersion == 4) {
            migrateToV5(context);
            migrationVersion = localPrefStore.getMigrationVersion();
        }
        if (migrationVersion == 5) {
            migrateToV6(context);
            migrationVersion = localPrefStore.getMigrationVersion();
        }
        if (migrationVersion == 6) {
            // The last step removes two leftover entries and stamps 7 with one editor, so the
            // removals and the version are applied together.
            EncryptedPrefsStore ignored = getPrefStore(context);
            SharedPreferences.Editor editor = ((SharedPreferences) ignored.storage).edit();
            editor.remove("updated_to_v2_token");
            editor.remove("ccc456d34d187ef1c4e300923439bac1ad212f3f6b3702569824d709c5ea85e9");
            editor.putInt("migration_version", 7);
            editor.apply();
            localPrefStore.getMigrationVersion();
        }
    }

    /**
     * Not synchronized itself; migrate calls it while already holding the instance monitor.
     */
    public final void migrateToV1(Context context) {
        MigrationState prefStore = getPrefStore(context);
        // The legacy per-id preferences under the fixed id default_yid supply the key and the
        // tokens.
        TokenStore legacy = new TokenStore(context, "default_yid");
        byte[] secretKey = null;
        // A value here means an earlier key format, and keystore_migrated says whether it is
        // RSA-wrapped or stored as inverted bits. Without it, a plain Base64 secret_key entry is
        // tried instead.
        String secondaryKey = legacy.getString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510");
        if (!TextUtils.isEmpty(secondaryKey)) {
            if (!((SharedPreferences) prefStore.storage).getBoolean("keystore_migrated", false)) {
                // byte操作migrate後: Base64デコードしたバイト列の各ビットを反転する
                byte[] decoded = Base64.decode(secondaryKey.getBytes(), Base64.DEFAULT);
                int length = decoded.length;
                secretKey = new byte[length];
                for (int i = 0; i < length; i++) {
                    // Inversion example: byte 0x0F becomes 0xF0. Applying it twice restores the
                    // original, which is why the write-back below inverts again.
                    secretKey[i] = (byte) ~decoded[i];
                }
            } else {
                // keystore migrate後
                KeyStoreHelper keyStoreHelper = CoreUtils.getInstance(context);
                try {
                    secretKey = SecureCrypto.decryptRsa(secondaryKey, keyStoreHelper);
                } catch (YConnectSecureException e) {
                    // 断念
                    SharedPreferences.Editor editor = ((SharedPreferences) prefStore.storage).edit();
                    // Giving up on the wrapped key drops the six legacy entries, which are the
                    // ones migrateToV2 would decrypt with that key.
                    editor.remove("4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5");
                    editor.remove("36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994");
                    editor.remove("6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5");
                    editor.remove("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634");
                    editor.remove("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0");
                    editor.remove("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06");
                    editor.apply();
                    secretKey = null;
                }
            }
        } else {
            String legacyKey = legacy.getString("secret_key");
            if (!TextUtils.isEmpty(legacyKey)) {
                secretKey = Base64.decode(legacyKey, Base64.DEFAULT);
            }
        }
        // With no key there is nothing to carry over, so the store is marked migrated and stamped
        // straight to version 7 in two separate applies.
        if (secretKey == null) {
            SharedPreferences.Editor editor = ((SharedPreferences) prefStore.storage).edit();
            editor.putBoolean("account_migrated", true);
            editor.apply();

            SharedPreferences.Editor editor1 = ((SharedPreferences) prefStore.storage).edit();
            editor1.putInt("migration_version", 7);
            editor1.apply();
            return;
        }
        // 復号化できているので復号鍵をキャッシュ保存。
        secretKeyCache = secretKey;
        // Only reports a key that is null or not 32 bytes; migration continues either way.
        checkKeyLength(context, "migrate0to1", secretKey);

        String legacyUserId = legacy.decryptUserId(secretKey); // 旧userId
        if (!TextUtils.isEmpty(legacyUserId)) {
            // Lower-cased so the per-id store name matches the lower-cased ids that migrateToV2
            // uses for the same accounts.
            String legId = legacyUserId.toLowerCase();
            TokenStore fresh = new TokenStore(context, legId);
            fresh.saveEncryptedFrom(legacy, secretKey);

            // The same ciphertext and IV are written under two entry pairs. migrateToV2 decrypts
            // the first pair into the current-account entry and the second into the account-list
            // entry.
            KeyValueBuilder data2 = SecureCrypto.encryptToResult(legacyUserId, secretKey);
            String enciphered = data2.getValue();
            String ivBytes = data2.getKey();
            prefStore.putString("6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5", enciphered);
            prefStore.putString("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634", ivBytes);

            // mapping情報を更新
            prefStore.putString("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0", enciphered);
            prefStore.putString("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06", ivBytes);
        }

        // copy from legacy SharedPreferences
        SharedPreferences.Editor editor = ((SharedPreferences) prefStore.storage).edit();
        // The key is written back in the form keystore_migrated tells getSecretKey to expect:
        // RSA-wrapped, or Base64 of the inverted bytes. If RSA wrapping fails, the inverted form is
        // written and keystore_migrated is cleared.
        if (((SharedPreferences) prefStore.storage).getBoolean("keystore_migrated", false)) {
            KeyStoreHelper keyStoreHelper = CoreUtils.getInstance(context);
            try {
                editor.putString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510", SecureCrypto.encryptRsa(keyStoreHelper, secretKey));
            } catch (YConnectSecureException e) {
                // 断念
                editor.putString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510", Base64.encodeToString(invertBits(secretKey), Base64.DEFAULT));
                editor.putBoolean("keystore_migrated", false);
            }
        } else {
            int length = secretKey.length;
            byte[] flipped = new byte[length];
            for (int i = 0; i < length; i++) {
                flipped[i] = (byte) ~secretKey[i];
            }
            editor.putString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510", Base64.encodeToString(flipped, Base64.DEFAULT));
        }

        // Fills the legacy entry pair that migrateToV2 decrypts first and re-stores under the
        // single entry that the version-7 step later removes.
        EncryptedPrefsStore.migrateEncrypted(editor, legacy, "4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5", "shared_id_token", "36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994", secretKey);
        editor.putString("shared_snonce", EncryptedPrefsStore.getStringWithFallback(legacy, "shared_snonce", null));
        editor.putBoolean("account_migrated", true);
        // Version 1 goes into the same editor as every copy, so an exception before apply leaves
        // version 0 and the step runs again on the next migrate.
        editor.putInt("migration_version", 1);
        editor.apply();
    }

    public final void migrateToV2(Context context) {
        MigrationState store = getPrefStore(context);
        // After migrateToV1 this returns the cached key without reading preferences.
        byte[] xorKey = getSecretKey(context);

        String xorIv = store.getString("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0");
        List<String> localAccounts = null;
        if (!TextUtils.isEmpty(xorIv)) {
            String encryptedUserMap = store.getString("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06");
            if (!TextUtils.isEmpty(encryptedUserMap)) {
                String mapJson = null;
                try {
                    mapJson = SecureCrypto.decryptWithIv(xorKey, xorIv, encryptedUserMap);
                } catch (BadPaddingException e) {
                    // ignore
                }
                if (!TextUtils.isEmpty(mapJson)) {
                    String[] split = mapJson.split(",");
                    localAccounts = new ArrayList(split.length);
                    Collections.addAll(localAccounts, split);
                }
            }
        }

        // Each listed id's legacy store is restored with the key, lower-cased as in migrateToV1.
        if (localAccounts != null) {
            for (String localAccount : localAccounts) {
                String localAccountId = localAccount.toLowerCase();
                TokenStore store1 = new TokenStore(context, localAccountId);
                store1.restoreEncrypted(xorKey);
            }
        }
        SharedPreferences.Editor editor = ((SharedPreferences) store.storage).edit();
        // Three pairs of legacy entries are decrypted and re-stored through putEncrypted as single
        // entries. Later reads decode these with decryptWithEmbeddedIv, as getCurrentAccountId and
        // the id-list readers do.
        String accessCipher = store.decryptValue(xorKey, "4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5", "36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994");
        String secArg = store.decryptValue(xorKey, "6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5", "f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634");
        String pivot = store.decryptValue(xorKey, "c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0", "94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06");
        store.putEncrypted(xorKey, accessCipher, "ccc456d34d187ef1c4e300923439bac1ad212f3f6b3702569824d709c5ea85e9");
        store.putEncrypted(xorKey, secArg, "74e012e4fd42c5e8cf54605037981db914bbd7609af1109b7ea32e9ad33e80f6");
        store.putEncrypted(xorKey, pivot, "87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0");

        // The six legacy entries are removed in the same editor that stamps version 2.
        editor.remove("4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5");
        editor.remove("36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994");
        editor.remove("6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5");
        editor.remove("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634");
        editor.remove("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0");
        editor.remove("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06");

        editor.putInt("migration_version", 2);
        editor.apply();
    }

    public final void migrateToV3(Context context) {
        MigrationState prefStore = getPrefStore(context);
        byte[] localSecretKey = getSecretKey(context);

        // Reads the comma list left by V2; clearTokens runs on every listed account before
        // account_migrated is dropped.
        ArrayList accountList = decryptIdList(prefStore, localSecretKey);
        if (accountList != null) {
            for (Object anAccountList : accountList) {
                String localAccountId = (String) anAccountList;
                // Uses the two-argument constructor, the same form migrateToV1 used for the per-id
                // stores.
                TokenStore store = new TokenStore(context, localAccountId);
                store.clearTokens();
            }
        }
        SharedPreferences.Editor editor = ((SharedPreferences) prefStore.storage).edit();
        editor.remove("account_migrated");
        editor.putInt("migration_version", 3);
        editor.apply();
    }

    public final void migrateToV4(Context context) {
        MigrationState prefStore = getPrefStore(context);
        byte[] localSecretKey = getSecretKey(context);

        ArrayList accountList = decryptIdList(prefStore, localSecretKey);
        String emptySessionId = null;
        if (accountList != null) {
            // Only the first account whose session is empty is cleared and unlinked; the loop
            // stops there.
            for (Object raw : accountList) {
                String currentId = (String) raw;
                TokenStore store = new TokenStore(context, currentId);
                if (store.isSessionEmpty()) {
                    store.clearIfSessionEmpty();
                    emptySessionId = currentId;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(emptySessionId)) {
            // Repeats the unlinking done by removeAccountMapping, but against the comma list,
            // because the map form is only written by migrateToV6.
            synchronized (this) {
                String localAccountId = emptySessionId;
                if (!TextUtils.isEmpty(localAccountId)) {
                    ArrayList localAccountKeyList = decryptIdList(prefStore, localSecretKey);
                    String localAccountKey = ExperimentStore.findAccountId(localAccountKeyList, localAccountId);

                    if (localAccountKey != null) {
                        // For example, the list [a, b] with b matched is joined back as "a" and
                        // re-encrypted.
                        localAccountKeyList.remove(localAccountKey);

                        // アカウントリストの更新
                        EncryptedPrefsStore prefsStore = getPrefStore(context);
                        byte[] secretKey = getSecretKey(context);
                        String newListJson2 = TextUtils.join(",", localAccountKeyList);
                        prefsStore.putString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", SecureCrypto.encryptToBase64(newListJson2, secretKey));
                        localAccountId = localAccountKey;
                    }

                    String currentAccountId = getCurrentAccountId(context);
                    if (localAccountId.equalsIgnoreCase(currentAccountId)) {
                        getPrefStore(context).remove("74e012e4fd42c5e8cf54605037981db914bbd7609af1109b7ea32e9ad33e80f6");
                    }
                }
            }
        }

        // Version 4 is stamped before the legacy cleanup, so a failure while deleting below does
        // not run the account step again.
        SharedPreferences.Editor editor = ((SharedPreferences) prefStore.storage).edit();
        editor.putInt("migration_version", 4);
        editor.apply();

        String legacyKey = "default_yid";
        // Empties the legacy default_yid preference file that migrateToV1 read, key by key; an
        // empty file leaves the loop with nothing to do.
        SharedPreferences legacyDefaultPrefs = context.getSharedPreferences("YConnectSecret4" + legacyKey.toLowerCase(), Context.MODE_PRIVATE);
        SharedPreferences.Editor removeEditor = legacyDefaultPrefs.edit();
        Set<String> allLegacyKeys = legacyDefaultPrefs.getAll().keySet();
        for (String item : allLegacyKeys) {
            removeEditor.remove(item);
        }
        removeEditor.apply();
    }

    public final void migrateToV5(Context context) {
        MigrationState prefStore = getPrefStore(context);
        byte[] localSecretKey = getSecretKey(context);

        // clearExpiry runs on each listed account; without a readable list only the version
        // advances.
        ArrayList accountList = decryptIdList(prefStore, localSecretKey);
        if (accountList != null) {
            for (Object anAccountList : accountList) {
                String localAccountId = (String) anAccountList;
                TokenStore store = new TokenStore(context, localAccountId);
                store.clearExpiry();
            }
        }

        SharedPreferences.Editor editor = ((SharedPreferences) prefStore.storage).edit();
        editor.putInt("migration_version", 5);
        editor.apply();
    }

    public final void migrateToV6(Context context) {
        MigrationState prefStore = getPrefStore(context);
        byte[] secretKey = getSecretKey(context);

        // Two views of the same entry are read: the comma list for the V5 fallback, and the raw
        // text in case a map was already stored.
        ArrayList accountList = decryptIdList(prefStore, secretKey);
        String json2 = readDecryptedIdList(prefStore, secretKey);
        AccountKeyMap keyMap = new AccountKeyMap();

        // get existing V6
        if (!TextUtils.isEmpty(json2)) {
            // If loading the stored text gives map entries, the map is re-encrypted and the step
            // ends without copying or deleting any per-id files.
            keyMap.d(json2);

            if (keyMap.size() > 0) {
                String afterJson2 = keyMap.toString();
                SharedPreferences.Editor editor = ((SharedPreferences) prefStore.storage).edit();
                editor.putString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", SecureCrypto.encryptToBase64(afterJson2, secretKey));
                editor.putInt("migration_version", 6);
                editor.apply();
                return;
            } else {
                keyMap.clear();
            }
        }

        // fill from V5
        if (accountList != null) {
            // Each old caller id gets a random UUID local id. Its preferences are copied into the
            // new local store, and the pair is recorded in the map.
            for (Object anAccountList : accountList) {
                String oldYid = (String) anAccountList;
                String localAccountId;
                synchronized (this) {
                    localAccountId = UUID.randomUUID().toString();
                }
                keyMap.e(oldYid, localAccountId);

                TokenStore oldAccount = new TokenStore(context, oldYid);
                TokenStore finalLocalAccount = new TokenStore(context, 0, localAccountId);
                finalLocalAccount.copyFrom(oldAccount);
            }
        }

        // The map and version 6 are queued before the old files are deleted, so deletion only
        // starts after the copies are recorded.
        String afterJson2 = keyMap.toString();
        SharedPreferences.Editor editor = ((SharedPreferences) prefStore.storage).edit();
        editor.putString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", SecureCrypto.encryptToBase64(afterJson2, secretKey));
        editor.putInt("migration_version", 6);
        editor.apply();

        // delete old V5
        if (accountList != null) {
            for (Object anAccountList : accountList) {
                String oldYid2 = (String) anAccountList;
                // Locale.ROOT keeps the lower-casing independent of the device locale; in Turkish,
                // for example, a default-locale toLowerCase turns "I" into a dotless i.
                String v5Path = "YConnectSecret4" + oldYid2.toLowerCase(Locale.ROOT);
                context.deleteSharedPreferences(v5Path);
            }
        }
    }

    public final synchronized String getAccessToken(Context context) {
        MigrationState prefsStore = getPrefStore(context);
        // Reads one shared access-token entry, not a per-account one. A decrypt failure deletes
        // the entry, so later calls return null without trying again.
        String accessTokenEncrypted = prefsStore.getString("756f5b731d76dfcb5f1ff8b11a46615e8a5ef01d71479c99c0b6185d86542f5a");
        String accessToken = null;
        if (!TextUtils.isEmpty(accessTokenEncrypted)) {
            byte[] secretKey = getSecretKey(context);
            try {
                accessToken = SecureCrypto.decryptWithEmbeddedIv(accessTokenEncrypted, secretKey);
            } catch (BadPaddingException e) {
                synchronized (this) {
                    // トークン削除
                    getPrefStore(context).remove("756f5b731d76dfcb5f1ff8b11a46615e8a5ef01d71479c99c0b6185d86542f5a");
                }
                return null;
            }
        }
        return accessToken;
    }

    public final MigrationState getPrefStore(Context context) {
        // Created lazily without its own lock; callers in this class reach it mostly from
        // synchronized methods or blocks. The MigrationState is also assigned to
        // EncryptedPrefsStore variables, so it is one.
        if (prefStore == null) {
            String filename = "YConnectSecretCommon";
            SharedPreferences storage = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
            MigrationState store = new MigrationState();
            store.storage = storage;
            prefStore = store;
        }
        return prefStore;
    }

    public final byte[] getSecretKey(Context context) {
        // Double-checked load: the unlocked path returns the cached key, and the second check
        // under the monitor stops two threads from both loading or generating a key.
        if (secretKeyCache == null) {
            synchronized (this) {
                if (secretKeyCache == null) {
                    byte[] secretKey = null;
                    EncryptedPrefsStore prefsStore = getPrefStore(context);
                    String encryptedSecretKey;
                    synchronized (prefsStore) {
                        encryptedSecretKey = prefsStore.getString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510");
                    }
                    if (!TextUtils.isEmpty(encryptedSecretKey)) {
                        EncryptedPrefsStore flagStore = getPrefStore(context);
                        boolean keystoreMigrated = false;
                        // The RSA path applies only when keystore_migrated is set and the entry is
                        // non-empty; otherwise the stored text is treated as Base64 of inverted
                        // bits.
                        if (((SharedPreferences) flagStore.storage).getBoolean("keystore_migrated", false)) {
                            String storedKey;
                            synchronized (flagStore) {
                                storedKey = flagStore.getString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510");
                            }
                            keystoreMigrated = !TextUtils.isEmpty(storedKey);
                        }
                        if (keystoreMigrated) {
                            // Keystoreから復号
                            KeyStoreHelper keyStoreHelper = CoreUtils.getInstance(context);
                            try {
                                secretKey = SecureCrypto.decryptRsa(encryptedSecretKey, keyStoreHelper);
                            } catch (YConnectSecureException e) {
                                // 断念
                                prefsStore.remove("74e012e4fd42c5e8cf54605037981db914bbd7609af1109b7ea32e9ad33e80f6");
                                prefsStore.remove("756f5b731d76dfcb5f1ff8b11a46615e8a5ef01d71479c99c0b6185d86542f5a");
                                prefsStore.remove("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510");
                                prefsStore.remove("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0");

                                // After the wrapped key is lost, the current-account,
                                // access-token, key and account-list entries are removed. The
                                // error is reported only when clientId is non-empty.
                                final String clientId = YJLoginManager.getInstance().f();
                                final ErrorReporter reporter = !TextUtils.isEmpty(clientId) ? new ErrorReporter(context, clientId) : null;
                                if (reporter != null) {
                                    reporter.logError("getSecretKey", e);
                                }
                                // 暗号鍵を再生成するフローに移行
                                secretKeyCache = KeyUtils.generateKey();
                                // A new key replaces the lost one and is stored RSA-wrapped. If
                                // wrapping also fails, the key lives only in memory for this
                                // process.
                                checkKeyLength(context, "regenerate", secretKeyCache);
                                try {
                                    String encrypted = SecureCrypto.encryptRsa(keyStoreHelper, secretKeyCache);
                                    SharedPreferences.Editor editor = ((SharedPreferences) prefsStore.storage).edit();
                                    editor.putString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510", encrypted);
                                    editor.putBoolean("keystore_migrated", true);
                                    editor.apply();
                                } catch (YConnectSecureException e1) {
                                    final String clientId2 = YJLoginManager.getInstance().f();
                                    final ErrorReporter reporter2 = !TextUtils.isEmpty(clientId2) ? new ErrorReporter(context, clientId2) : null;
                                    if (reporter2 != null) {
                                        reporter2.logError("encryptSecretKey", e1);
                                    }
                                }
                                // Returns early and skips the length check and caching below,
                                // because the cache is already set.
                                return secretKeyCache;
                            }
                        }
                        if (secretKey != null) {
                            checkKeyLength(context, "keystore", secretKey);
                        } else {
                            // 暗号鍵をバイナリ化: Base64デコードしたバイト列の各ビットを反転する
                            byte[] decoded = Base64.decode(encryptedSecretKey.getBytes(), Base64.DEFAULT);
                            int length = decoded.length;
                            secretKey = new byte[length];
                            for (int i = 0; i < length; i++) {
                                secretKey[i] = (byte) ~decoded[i];
                            }
                            checkKeyLength(context, "bit operation", secretKey);
                        }
                    }

                    // 暗号鍵がストレージに無いので暗号鍵を再生成するフローに移行
                    if (secretKey == null) {
                        // The new key is cached and, as on the regenerate path, stored RSA-wrapped.
                        secretKey = KeyUtils.generateKey();
                        checkKeyLength(context, "generate", secretKey);
                        try {
                            // If RSA wrapping fails, nothing is written, so a later process finds
                            // the entry empty and generates a different key.
                            SharedPreferences.Editor editor = ((SharedPreferences) prefsStore.storage).edit();
                            editor.putString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510", SecureCrypto.encryptRsa(CoreUtils.getInstance(context), secretKey));
                            editor.putBoolean("keystore_migrated", true);
                            editor.apply();
                        } catch (YConnectSecureException e) {
                            // 断念
                        }
                    }

                    // Loaded and generated keys both end up in the cache, so later calls take the
                    // unlocked path above.
                    secretKeyCache = secretKey;
                    return secretKey;
                } else {
                    return secretKeyCache;
                }
            }
        }
        return secretKeyCache;
    }

    /**
     * Only reports and never throws. A null key, or one whose length is not 32 (for example 16),
     * is logged with arg as context when clientId is non-empty.
     */
    public static void checkKeyLength(Context context, String arg, byte[] secretKey) {
        if (secretKey == null) {
            String error = arg + ": key is null";
            final String clientId = YJLoginManager.getInstance().f();
            final ErrorReporter reporter = TextUtils.isEmpty(clientId) ? null : new ErrorReporter(context, clientId);
            if (reporter != null) {
                reporter.log("keyLengthCheck", error);
            }
        } else if (secretKey.length != 32) {
            String error = arg + ": length=" + secretKey.length;
            final String clientId = YJLoginManager.getInstance().f();
            final ErrorReporter reporter = TextUtils.isEmpty(clientId) ? null : new ErrorReporter(context, clientId);
            if (reporter != null) {
                reporter.log("keyLengthCheck", error);
            }
        }
    }

    /**
     * Same inversion as the inline loops; migrateToV1 uses it for the fallback form when RSA
     * wrapping fails.
     */
    private static byte[] invertBits(byte[] input) {
        byte[] output = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            output[i] = (byte) ~input[i];
        }
        return output;
    }
}
