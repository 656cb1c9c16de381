package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class AppContextHolder {
    public static Context context;
    /** The experiments' ids and variants, as the logs send them (MFN.getMtestId); empty until read. */
    public static String mtestId;
    public static boolean initialized;
    public static final Mutex mutex;
    /** Each experiment's result (ExperimentResult), by ExperimentKey. */
    public static final LinkedHashMap experimentResults;
    /** Completed once the experiments' variants are given to their holders. */
    public static final CompletableDeferred<Unit> ready = CompletableDeferredKt.CompletableDeferred(null);

    static {
        mtestId = "";
        mutex = MutexKt.Mutex(false);
        experimentResults = new LinkedHashMap();
    }

    /**
     * Returns Unit once the mutex is held, or COROUTINE_SUSPENDED so that the caller suspends
     * until the lock is granted.
     */
    public static Object ensureInitialized(Continuation<? super Unit> completion) {
        Object result = mutex.lock(null, completion);

        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {

            return Unit.INSTANCE;
        }

        return result;
    }
}
