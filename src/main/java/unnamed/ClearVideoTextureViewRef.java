/*
 * A two-argument function reference to the player's clearVideoTextureView operation. It casts its
 * arguments to the player and a TextureView, checks the calling thread, and then may clear the
 * video output.
 */
package unnamed;

import android.view.TextureView;

public final class ClearVideoTextureViewRef extends FunctionRefBase
implements Block2
{
    public static final ClearVideoTextureViewRef INSTANCE;

    @Override
    public final Object invoke(Object first, Object second)
    {
        MapView2 player = (MapView2) first;
        TextureView view = (TextureView) second;
        player.checkThread();
        // Clearing happens only when the given view is the one the player currently holds. A null
        // view or any other view leaves the output as it is.
        if(view != null
                && view == player.textureView)
            player.clearVideoOutput();
        return UnitValue.INSTANCE;
    }

    static {
        INSTANCE = new ClearVideoTextureViewRef(2,
                MapView2.class, "clearVideoTextureView",
                "clearVideoTextureView(Landroid/view/TextureView;)V", 0);
    }

    public ClearVideoTextureViewRef(int arity, Class owner,
            String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
