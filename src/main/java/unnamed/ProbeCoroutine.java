/*
 * Suspend lambda with two bodies, chosen by variant. Variant 0 returns the current thread's
 * Choreographer. Variant 1 reads a small resource over HTTPS and returns the number of bytes it
 * read. invoke builds a fresh instance through create and runs its body with Unit, and
 * invokeSuspend rethrows any failure without wrapping it, through sneakyThrow.
 */
package unnamed;

import android.view.Choreographer;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public final class ProbeCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
    public final byte variant;

    public ProbeCoroutine(int i, Continuation3 continuation3, byte b) {
        super(i, continuation3);
        this.variant = b;
    }

    @Override
    public final Continuation3 create(Object obj, Continuation3 continuation3) {
        // Each call makes a new instance with arity 2 and the same variant; obj is not kept.
        switch (this.variant) {
            case 0:
                return new ProbeCoroutine(2, continuation3, (byte) 0);
            default:
                return new ProbeCoroutine(2, continuation3, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope2 scope = (CoroutineScope2) obj;
        Continuation3 continuation3 = (Continuation3) obj2;
        switch (b) {
            case 0:
                return ((ProbeCoroutine) create(scope, continuation3)).invokeSuspend(unit);
            default:
                return ((ProbeCoroutine) create(scope, continuation3)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    AdUtils.throwOnFailure(obj);
                    return Choreographer.getInstance();
                default:
                    AdUtils.throwOnFailure(obj);
                    StringBuilder sb = new StringBuilder();
                    // Builds eight random digits for the r query parameter.
                    for (int i = 0; i < 8; i++) {
                        CharSpan charSpan = new CharSpan('0', '9');
                        PlatformRandomSource defaultRandom = RandomSource.DEFAULT;
                        int digit;
                        try {
                            // '9' is 57, so end is 58; nextInt(48, 58) with an exclusive upper
                            // bound gives 48 to 57, which are the codes for '0' to '9'.
                            int end = charSpan.end + 1;
                            digit = RandomSource.DEFAULT.nextInt(48, end);
                        } catch (IllegalArgumentException e) {
                            com.adjust.sdk.sig.r3.c(e.getMessage());
                            return null;
                        }
                        sb.append((char) digit);
                    }
                    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL("https://static.example/probe/sample.gif?r=" + sb.toString()).openConnection());
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
                    // Both connecting and reading time out after 700 ms.
                    httpsURLConnection.setConnectTimeout(700);
                    httpsURLConnection.setReadTimeout(700);
                    // The stream is opened before the status check, so on a non-200 code the catch
                    // below still closes it before the exception propagates.
                    InputStream inputStream = httpsURLConnection.getInputStream();
                    int i3;
                    try {
                        if (httpsURLConnection.getResponseCode() != 200) {
                            throw new IllegalStateException("HTTPレスポンスがOKではありません: " + httpsURLConnection.getResponseCode());
                        }
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        try {
                            byte[] bArr = new byte[1024];
                            i3 = 0;
                            // Reads in chunks of up to 1024 bytes until read returns -1, adding up
                            // the counts; 2500 bytes arriving as 1024, 1024 and 452 give 2500.
                            // Only the count is returned.
                            while (true) {
                                int read = inputStream.read(bArr);
                                if (read == -1) {
                                    break;
                                }
                                byteArrayOutputStream.write(bArr, 0, read);
                                i3 += read;
                            }
                        } catch (Throwable th) {
                            WorkUtils.closeWithSuppressed(byteArrayOutputStream, th);
                            throw th;
                        }
                        byteArrayOutputStream.close();
                    } catch (Throwable th) {
                        WorkUtils.closeWithSuppressed(inputStream, th);
                        throw th;
                    }
                    inputStream.close();
                    httpsURLConnection.disconnect();
                    return new Integer(i3);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to the type variable lets a checked exception such as IOException leave
     * invokeSuspend without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
