/*
 * Function object that builds a new SurfaceView from the Context passed to invoke, exposed as one
 * shared INSTANCE whose constructor arguments describe the SurfaceView(Context) constructor it
 * refers to.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

public final class SurfaceViewFactory extends FunctionRef implements UnaryFunction {
    public static final SurfaceViewFactory INSTANCE = new SurfaceViewFactory(1, SurfaceView.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a Context, or the cast throws ClassCastException.
        return new SurfaceView((Context) p0);
    }

    public SurfaceViewFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
