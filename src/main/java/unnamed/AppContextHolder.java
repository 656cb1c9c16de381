package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

public abstract class AppContextHolder {
    public static Context context;
    public static String name;
    public static boolean initialized;
    public static final SuspendMutex mutex;
    public static final LinkedHashMap cache;

    static {
        name = "";
        mutex = new SuspendMutex();
        cache = new LinkedHashMap();
    }

    /**
     * Returns Unit once the mutex is held, or COROUTINE_SUSPENDED so that the caller suspends
     * until the lock is granted.
     */
    public static Object ensureInitialized(Continuation2 completion) {
        Object result = mutex.lock(completion);

        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {

            Unit unit = Unit.a;
            return unit;
        }

        return result;
    }
}
