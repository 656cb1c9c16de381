/*
 * Builds three CacheProvider instances from the application context, all sharing one CacheSettings
 * and told apart only by the byte 0, 1 or 2. The caller's original Context is kept as given.
 */
package unnamed;

import android.content.Context;

public final class CacheHolder {
    public final Context context;
    public final CacheProvider primaryCache;
    public final CacheProvider secondaryCache;
    public final CacheProvider tertiaryCache;

    public CacheHolder(Context context, CacheSettings coil) {
        super();
        // getClass throws NullPointerException when there is no application context, so
        // construction fails before any provider is built.
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        CacheProvider primary = new CacheProvider(applicationContext, coil, (byte) 0);
        Context applicationContext2 = context.getApplicationContext();
        applicationContext2.getClass();
        CacheProvider secondary = new CacheProvider(applicationContext2, coil, (byte) 1);
        Context applicationContext3 = context.getApplicationContext();
        applicationContext3.getClass();
        CacheProvider tertiary = new CacheProvider(applicationContext3, coil, (byte) 2);
        this.context = context;
        this.primaryCache = primary;
        this.secondaryCache = secondary;
        this.tertiaryCache = tertiary;
    }
}
