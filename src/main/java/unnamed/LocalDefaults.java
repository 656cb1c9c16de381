/*
 * ThreadLocal whose first value on each thread depends on kind: 0 builds a FrameDispatcher for the
 * calling thread, 1 a date formatter, 2 a Random, and any other kind yields Boolean false. Each
 * thread gets its own instance, so a SimpleDateFormat, which is not thread-safe, is never shared
 * across threads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class LocalDefaults extends ThreadLocal {
    public final byte kind;

    public LocalDefaults(byte kind) {
        this.kind = kind;
    }
    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                // Reading the static field makes sure FrameDispatcher is initialized first.
                Object mainDispatcher = FrameDispatcher.mainDispatcher;
                Choreographer choreographer = Choreographer.getInstance();
                // The dispatcher needs the calling thread's Looper for its async Handler; a thread
                // without one fails through ThrowHelper.illegalState.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    Handler handler = Handler.createAsync(looper);
                    FrameDispatcher androidUiDispatcher = new FrameDispatcher(choreographer, handler);
                    return androidUiDispatcher.plus(androidUiDispatcher.frameCallback);
                }
                ThrowHelper.illegalState("no Looper on this thread");
                return null;
            case 1:
                Locale locale = Locale.US;
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
                // Non-lenient parsing rejects out-of-range fields such as day 32 instead of
                // rolling them into the next month.
                dateFormat.setLenient(false);
                dateFormat.setTimeZone(Utils.TIME_ZONE);
                return dateFormat;
            case 2:
                return new Random();
            default:
                return false;
        }
    }
}
