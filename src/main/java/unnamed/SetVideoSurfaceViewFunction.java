/*
 * A function-reference object that applies a SurfaceView to a MapView2 player. A null view clears
 * the player's surface. Otherwise the player's callbacks are removed, the view's holder is stored
 * and given the player's callback, and the player receives the holder's current surface and frame
 * size.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class SetVideoSurfaceViewFunction extends FunctionReference implements SuspendFunction2 {
    /**
     * Reference metadata: arity 2, owner class, method name and JVM signature.
     */
    public static final SetVideoSurfaceViewFunction INSTANCE = new SetVideoSurfaceViewFunction(2, MapView2.class, "setVideoSurfaceView", "setVideoSurfaceView(Landroid/view/SurfaceView;)V", 0);

    public SetVideoSurfaceViewFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MapView2 player = (MapView2) obj;
        SurfaceView surfaceView = (SurfaceView) obj2;
        player.getClass();
        // The player's thread check runs both before and after the holder is read.
        player.checkThread();
        SurfaceHolder holder = null;
        if (surfaceView == null) {
            holder = null;
        } else {
            holder = surfaceView.getHolder();
        }
        player.checkThread();
        if (holder == null) {
            player.clearSurface();
        } else {
            // removeCallbacks runs before the new holder is stored and its callback added.
            player.removeCallbacks();
            player.surfaceHolderSet = true;
            player.surfaceHolder = holder;
            holder.addCallback(player.surfaceCallback);
            Surface surface = holder.getSurface();
            // A missing or invalid surface is reported as a null surface of size 0x0; a valid one
            // passes its frame's width and height.
            if (surface == null || !surface.isValid()) {
                player.setSurface(null);
                player.onSurfaceSizeChanged(0, 0);
            } else {
                player.setSurface(surface);
                Rect surfaceFrame = holder.getSurfaceFrame();
                player.onSurfaceSizeChanged(surfaceFrame.width(), surfaceFrame.height());
            }
        }
        return Unit.INSTANCE;
    }
}
