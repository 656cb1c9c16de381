/*
 * Reversibly scrambles strings by XOR-ing their UTF-8 bytes with a repeating key and
 * Base64-encoding the result. decrypt runs the same steps backwards, so decrypt(encrypt(s))
 * returns s. Both return null or empty input unchanged.
 */
package jp.co.lorrara.networkreachability.utils;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.text.TextUtils;
import android.util.Base64;


public abstract class CipherUtils {

    private static final String OBFUSCATION_KEY = "0123456789012345";

    public static String encrypt(String plaintext) {
        if (TextUtils.isEmpty(plaintext)) {
            return plaintext;
        }

        if (TextUtils.isEmpty(OBFUSCATION_KEY)) {
            throw new IllegalArgumentException();
        }

        byte[] plaintextByte = plaintext.getBytes(UTF_8);
        byte[] obfuscationKey = OBFUSCATION_KEY.getBytes(UTF_8);
        byte[] encryptedBytes = new byte[plaintextByte.length];
        for (int i = 0; i < plaintextByte.length; i++) {
            // Key bytes are reused cyclically by i mod key length; with a 16-byte key, input byte
            // 17 uses key byte 1.
            encryptedBytes[i] = (byte) (plaintextByte[i] ^ obfuscationKey[i % obfuscationKey.length]);
        }

        byte[] bytes = Base64.encode(encryptedBytes, 0);
        return new String(bytes, UTF_8);
    }

    public static String decrypt(String ciphertext) {
        if (TextUtils.isEmpty(ciphertext)) {
            return ciphertext;
        }

        if (TextUtils.isEmpty(OBFUSCATION_KEY)) {
            throw new IllegalArgumentException();
        }

        // Base64.decode throws IllegalArgumentException on malformed input, which
        // PrefsHelper.getAuthentication catches.
        byte[] ciphertextByte = Base64.decode(ciphertext, 0);
        byte[] obfuscationKey = OBFUSCATION_KEY.getBytes(UTF_8);
        byte[] decryptedBytes = new byte[ciphertextByte.length];
        for (int i = 0; i < ciphertextByte.length; i++) {
            decryptedBytes[i] = (byte) (ciphertextByte[i] ^ obfuscationKey[i % obfuscationKey.length]);
        }
        return new String(decryptedBytes, UTF_8);
    }

}
