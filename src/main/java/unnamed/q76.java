/*
 * Abstract worker base that keeps the Context and WorkerParameters for subclasses, which supply
 * a(). The default b() wraps the parameters' d field and a jqc callback bound to this worker in a
 * ul0, then passes it through cu6.f. The counter c starts at -256.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class q76 {
    public final Context a;
    public final WorkerParameters b;
    public boolean d;
    public final AtomicInteger c = new AtomicInteger(-256);

    public q76(Context context, WorkerParameters workerParameters) {
        this.a = context;
        this.b = workerParameters;
    }

    public abstract g21 a();

    public g21 b() {
        return cu6.f(new ul0(this.b.d, new jqc(this, (byte) 7), (byte) 17));
    }
}
