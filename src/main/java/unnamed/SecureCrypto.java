/*
 * Encrypts and decrypts strings in two ways. The symmetric helpers pass a caller's key to
 * ExperimentStore and carry the IV and ciphertext as Base64. They use either two separate strings
 * or one string with the IV in front, and each encrypt form pairs with the decrypt form that reads
 * its layout. The RSA helpers use a key pair kept in a key store under a fixed alias, check an
 * initialised flag first, and pass every failure through sneakyThrow as an unchecked throw.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

import jp.co.weltalin.yconnect.security.keystore.YConnectSecureException;

public abstract class SecureCrypto {
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * Both strings must be standard Base64, one of the IV and one of the ciphertext, in the form
     * encryptToResult writes them. The decrypted bytes are read as UTF-8.
     */
    public static String decryptWithIv(byte[] key, String data, String iv) throws BadPaddingException {
        byte[] ivBytes = Base64.decode(iv, 0);
        byte[] dataBytes = Base64.decode(data, 0);
        return new String(ExperimentStore.decrypt(key, new MultiHolder(ivBytes, dataBytes, (byte)3)), UTF8);
    }

    public static String decryptWithEmbeddedIv(String data, byte[] key) throws BadPaddingException {
        byte[] decoded = Base64.decode(data.getBytes(), 0);
        // The first ivLength() bytes become the IV and the rest the ciphertext, which is the
        // layout encryptToBase64 writes. If ivLength returned 12, a 40-byte input would split into
        // 12 and 28 bytes. Input shorter than the IV makes the array size negative and throws.
        int n = ExperimentStore.ivLength();
        byte[] ivBytes = new byte[n];
        byte[] cipherBytes = new byte[decoded.length - n];
        System.arraycopy(decoded, 0, ivBytes, 0, n);
        System.arraycopy(decoded, n, cipherBytes, 0, decoded.length - n);
        return new String(ExperimentStore.decrypt(key, new MultiHolder(ivBytes, cipherBytes, (byte)3)), UTF8);
    }

    public static byte[] decryptRsa(String data, MultiRoleWrapper multiRoleWrapper) {
        try {
            byte[] decoded = Base64.decode(data.getBytes(), 0);
            // primary holds the initialised flag and secondary the KeyStore, and both checks run
            // before any key is touched.
            if (!((AtomicBoolean)multiRoleWrapper.primary).get()) {
                throw new YConnectSecureException("YConnectSecure is not initialized");
            }
            if (decoded == null) {
                throw new YConnectSecureException("data is null.");
            }
            try {
                PrivateKey privateKey = (PrivateKey)((KeyStore)multiRoleWrapper.secondary).getKey("yahoojapanyconnect", null);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Mode 2 is Cipher.DECRYPT_MODE, and the transformation matches the one encryptRsa
                // uses.
                cipher.init(2, privateKey);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(decoded), cipher);
                // Reads the decrypted stream in 8 KiB chunks until end of stream, which finalises
                // the cipher, and collects all of the output.
                byte[] buffer = new byte[8192];
                do {
                    int n;
                    if ((n = cipherInputStream.read(buffer, 0, 8192)) == -1) {
                        cipherInputStream.close();
                        byte[] result = byteArrayOutputStream.toByteArray();
                        // Empty output is treated as a failure rather than returned as an empty
                        // result.
                        if (result.length != 0) return result;
                        throw new YConnectSecureException("decrypted data is empty");
                    }
                    byteArrayOutputStream.write(buffer, 0, n);
                } while (true);
            }
            catch (Exception exception) {
                // Any error from key lookup, cipher setup or decryption goes to throwKeyError,
                // including the empty-output exception thrown just above.
                multiRoleWrapper.throwKeyError(exception);
                throw null;
            }
        }
        catch (Throwable throwable) {
            // Rethrows the throwable unchanged, so checked exceptions reach the caller without a
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public static KeyValueBuilder encryptToResult(String string, byte[] key) {
        // The key field receives the holder's first part and the value field its second, both as
        // Base64, which is the pair decryptWithIv takes back as iv and data.
        MultiHolder multiHolder = ExperimentStore.encrypt(key, string.getBytes(UTF8));
        KeyValueBuilder keyValueBuilder = new KeyValueBuilder(false);
        KeyValueBuilder.setKeyOf(keyValueBuilder, Base64.encodeToString(multiHolder.first(), 0));
        KeyValueBuilder.setValueOf(keyValueBuilder, Base64.encodeToString(multiHolder.second(), 0));
        return keyValueBuilder;
    }

    public static String encryptToBase64(String string, byte[] key) {
        MultiHolder multiHolder = ExperimentStore.encrypt(key, string.getBytes(UTF8));
        byte[] first = multiHolder.first();
        byte[] second = multiHolder.second();
        // Joins the two parts with the first part in front, which decryptWithEmbeddedIv splits
        // again at ivLength().
        byte[] combined = new byte[first.length + second.length];
        System.arraycopy(first, 0, combined, 0, first.length);
        System.arraycopy(second, 0, combined, first.length, second.length);
        return new String(Base64.encode(combined, 0), UTF8);
    }

    public static String encryptRsa(MultiRoleWrapper multiRoleWrapper, byte[] data) {
        try {
            if (!((AtomicBoolean)multiRoleWrapper.primary).get()) {
                throw new YConnectSecureException("YConnectSecure is not initialized");
            }
            if (data == null) {
                throw new YConnectSecureException("data is null.");
            }
            byte[] encrypted;
            try {
                Certificate certificate = ((KeyStore)multiRoleWrapper.secondary).getCertificate("yahoojapanyconnect");
                if (certificate == null) {
                    throw new YConnectSecureException("Certificate is not found");
                }
                PublicKey publicKey = certificate.getPublicKey();
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE with the certificate's public key, so decryptRsa
                // can reverse it with the private key stored under the same alias.
                cipher.init(1, publicKey);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                CipherOutputStream cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, cipher);
                cipherOutputStream.write(data);
                cipherOutputStream.flush();
                // Closing the cipher stream finalises the cipher and writes its output, so reading
                // the buffer before close would give empty data.
                cipherOutputStream.close();
                encrypted = byteArrayOutputStream.toByteArray();
                if (encrypted.length == 0) {
                    throw new YConnectSecureException("encrypted data is empty");
                }
            }
            catch (Exception exception) {
                multiRoleWrapper.throwKeyError(exception);
                throw null;
            }
            // Returned as standard Base64, the form decryptRsa decodes.
            return Base64.encodeToString(encrypted, 0);
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
