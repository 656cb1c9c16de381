/*
 * A text span that sets a shader on the paint each time it draws. The shader is read from
 * shader.getValue(), which is built from this span through SwitchingLambda. scale is passed with
 * the paint to applyAlpha first. size holds a mutable packed size value.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    public final GradientBrush spec;
    public final float scale;
    public final MutableValue size;
    public final LazyValue shader;

    public GradientTextStyle(GradientBrush spec, final float scale) {
        super();
        this.spec = spec;
        this.scale = scale;
        this.size = StateFactory.mutableStateOf(new PackedSize(9205357640488583168L));
        this.shader = PoolUtils.wrapContext(new SwitchingLambda(this, (byte)14));
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        ModifierFactory.applyAlpha(paint, this.scale);
        // Runs after the alpha step so the paint carries both settings for this draw.
        paint.setShader((Shader)this.shader.getValue());
    }
}
