/*
 * Thin static wrappers over Android graphics, text, picture-in-picture and media APIs. Each method
 * makes one platform call and passes its result straight through. shapeSpace and firstFont can be
 * chained to obtain the font that a paint uses for a space character.
 */
package unnamed;

import android.app.PictureInPictureUiState;
import android.graphics.Paint;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.media.metrics.LogSessionId;

public abstract class GraphicsHelper {
    /**
     * The two floats are the blur radii along x and y. CLAMP edge treatment repeats the edge
     * pixels outside the bounds, and the blur is applied to inputEffect.
     */
    public static RenderEffect blurEffect(float f, float f2, RenderEffect inputEffect) {
        return RenderEffect.createBlurEffect(f, f2, inputEffect, Shader.TileMode.CLAMP);
    }

    public static Font.Builder fontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static Font firstFont(PositionedGlyphs positionedGlyphs) {
        // Returns the font of glyph index 0, so at least one glyph must be present.
        return positionedGlyphs.getFont(0);
    }

    public static PositionedGlyphs shapeSpace(Paint textPaint) {
        // Shapes the one-character text " ": start 0, count 1, context 0 to 1, origin (0, 0),
        // left-to-right.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0F, 0.0F, false, textPaint);
    }

    public static void checkStashed(PictureInPictureUiState pictureInPictureUiState) {
        // The stashed state is read and the returned boolean is discarded.
        pictureInPictureUiState.isStashed();
    }

    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static boolean isNoneSessionId(LogSessionId logSessionId) {
        // Compares by equals with the platform's LOG_SESSION_ID_NONE constant, not by identity.
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
