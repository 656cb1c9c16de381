/*
 * Keeps two compiled case-insensitive patterns for true-like and false-like words, an empty
 * HashSet, an executor and two rp1 values. Its static helper gathers key strings into a new set.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class yp1 {
    public static final Pattern e;
    public static final Pattern f;
    public final HashSet a;
    public final Executor b;
    public final rp1 c;
    public final rp1 d;

    static {
        Charset forName = Charset.forName("UTF-8");
        e = Pattern.compile("^(1|true|t|yes|y|on)$", 2);
        f = Pattern.compile("^(0|false|f|no|n|off|)$", 2);
    }

    public yp1(Executor b, rp1 c, rp1 d) {
        this.a = new HashSet();
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * Copies each key from the b field of rp.c() into a fresh set, casting each one to String, and
     * a null result from c() yields an empty set.
     */
    public static HashSet a(rp1 rp) {
        HashSet keys = new HashSet();
        tp1 config = rp.c();
        if (config != null) {
            Iterator iterator = config.b.keys();
            while (iterator.hasNext()) {
                keys.add((String) iterator.next());
            }
        }
        return keys;
    }
}
