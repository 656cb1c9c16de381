/*
 * Multipurpose helper whose kind byte selects the behaviour of each interface it implements:
 * component creation in K, an SDK-level string in a, byte serialisation in apply, a page callback
 * in c and a provider hook in d. Every static method throws and never returns. The second
 * constructor does not store its Object argument.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.FileNotFoundException;
import java.nio.charset.Charset;
import java.util.ConcurrentModificationException;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

public final class ThrowHelper implements ml1, th2, nvb, gpc, p26 {
    public static final ThrowHelper INSTANCE = new ThrowHelper((byte) 0);
    public final byte kind;

    public ThrowHelper(byte b) {
        this.kind = b;
    }

    public ThrowHelper(Object source, byte b) {
        this.kind = b;
    }

    @Override // unnamed.ml1
    public Object K(ComponentHolder container) {
        // Kind 1 builds through AbtRegistrar and kind 15 builds a kh2. Kinds 22 to 24 each return
        // one of three ScheduledExecutorService instances from ExecutorsRegistrar, and every other
        // kind returns x8c.INSTANCE.
        switch (this.kind) {
            case 1:
                return AbtRegistrar.a(container);
            case 15:
                Set libraryVersions = container.getAllOf(k89.a(fi0.class));
                jj4 registrar = jj4.b;
                // Double-checked creation of the shared jj4: re-reading under the class lock lets
                // a thread that waited reuse the instance another thread stored.
                if (registrar == null) {
                    synchronized (jj4.class) {
                        registrar = jj4.b;
                        if (registrar == null) {
                            registrar = new jj4((byte) 0);
                            jj4.b = registrar;
                        }
                    }
                }
                return new kh2(libraryVersions, registrar);
            case 22:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 23:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 24:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                yx5 executorLazy = ExecutorsRegistrar.a;
                return x8c.INSTANCE;
        }
    }

    @Override // unnamed.p26
    public String a(Context context) {
        // Kind 28 reports targetSdkVersion and every other kind reports minSdkVersion, as decimal
        // text; a null ApplicationInfo gives an empty string.
        if (this.kind != 28) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
        }
        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
        return applicationInfo2 != null ? String.valueOf(applicationInfo2.targetSdkVersion) : "";
    }

    @Override // unnamed.th2
    public Object apply(Object obj) {
        // Kind 13 encodes an f12 report with i12.a as UTF-8; other kinds encode an una event with
        // vna.b and the w81.a charset.
        if (this.kind != 13) {
            una event = (una) obj;
            String json = vna.b.q(event);
            return json.getBytes(w81.a);
        }
        f12 report = (f12) obj;
        v82.b.getClass();
        return i12.a.q(report).getBytes(Charset.forName("UTF-8"));
    }

    @Override // unnamed.gpc
    public void c(View view, float position) {
        // Only touches the activity's companion; the page is left unchanged.
        DetailActivityCompanion companion = DetailActivity.Companion;
    }

    @Override // unnamed.nvb
    public void d(zt8 provider) {
        Log.isLoggable("FirebaseCrashlytics", 3);
        // o48.x receives the provider's value, then the method throws, so it never returns
        // normally.
        o48.x(provider.get());
        throw null;
    }

    public static void throwAssertionError(Object obj) {
        throw new AssertionError(obj);
    }

    /**
     * The caller's builder receives obj before its text becomes the message, so the builder is
     * changed even though the method throws.
     */
    public static void throwIllegalArgumentAppended(Object obj, StringBuilder sb) {
        sb.append(obj);
        String sb2 = sb.toString();
        throw new IllegalArgumentException(sb2);
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static void throwIllegalStateWith(String str, Object obj) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString().toString());
    }

    public static void throwIllegalStateWithTwo(String str, Object obj, Object obj2) {
        String sb = new StringBuilder(str).append(obj).append(obj2).toString();
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalArgumentWithThree(String str, Object obj, Object obj2, Object obj3) {
        String sb = new StringBuilder(str).append(obj).append(obj2).append(obj3).toString();
        throw new IllegalArgumentException(sb);
    }

    public static void throwVerbs() {
        throw new Verbs((byte) 5);
    }

    public static void throwIllegalArgumentOf(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    /**
     * FileNotFoundException is checked, so it is routed through sneakyThrow to escape a method
     * that has no throws clause.
     */
    public static void throwFileNotFound(String str, Object obj) {
        try {
            throw new FileNotFoundException(new StringBuilder(str).append(obj).toString());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwIllegalStateWithThree(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwNothingValue() {
        throw new ok1();
    }

    public static void throwIllegalStateOf(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    public static void throwIllegalStateQuoted(String str, Object obj, Object obj2, Object obj3) {
        // Same as throwIllegalStateWithThree, except that the message ends with a single quote.
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append('\'').toString().toString());
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(th), so the
        // compiler sees that branch end. The cast is unchecked, and the original exception
        // propagates as it is.
        throw (T) thrown;
    }
}
