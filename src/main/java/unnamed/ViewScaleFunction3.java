/*
 * A function reference bound to a compose view host. It builds a scale context from the view's
 * display density and font scale, wraps it with a size and a content block in a
 * SizedDragShadowBuilder, and hands that to AndroidLayout.attach. A non-null first argument is
 * rejected through a class cast failure.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

public final class ViewScaleFunction3 extends FunctionReference implements ContextualFunction {
    @Override // unnamed.ContextualFunction
    public final Object invoke(Object owner, Object sizeArg, Object contentArg) {
        // Only a null owner is accepted, and the bound receiver must be a ComposeViewHost.
        if (owner == null) {
            long value = ((TimestampHolder) sizeArg).value;
            Block content = (Block) contentArg;
            View composeViewHost = (ComposeViewHost) this.receiver;
            Resources resources = composeViewHost.getContext().getResources();
            // Density and font scale are read again on every call, so a configuration change shows
            // up at the next invocation.
            float density = resources.getDisplayMetrics().density;
            float fontScale = resources.getConfiguration().fontScale;
            ScaleContext composeScaleContext = new ScaleContext(density, fontScale);
            SizedDragShadowBuilder callback = new SizedDragShadowBuilder(composeScaleContext, value, content);
            return AndroidLayout.INSTANCE.attach(composeViewHost, null, callback);
        }
        ThrowHelpers.throwClassCast();
        // This line is reached only if throwClassCast returns.
        return null;
    }

    protected ViewScaleFunction3() {
        super(0, null, null, null, 0);
    }
}
