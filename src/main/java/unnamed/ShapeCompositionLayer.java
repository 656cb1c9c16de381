/*
 * A composition layer that draws a content group built from an empty container named after the
 * layer, and can route its paint through an expression controller. The constructor creates the
 * group and, only when the layer model carries an expression bundle, the controller. Drawing,
 * bounds and key-path resolution go to the content group. addValueCallback also forwards matching
 * transform properties to the controller, and the blend mode falls back to the parent layer's.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeCompositionLayer extends LayerBase {
    public final ParentLayer parentLayer;
    public final ContentGroup contentGroup;
    /**
     * Null when the layer model has no expression bundle; every use checks for null first.
     */
    public ExpressionController expressionController;

    public ShapeCompositionLayer(LottieDrawable lottieDrawable, LayerModel layerModel, ParentLayer parentLayer, LayerComposition composition) {
        super(lottieDrawable, layerModel);
        this.parentLayer = parentLayer;
        // Wrapper group whose name comes from the layer model; its contents are set empty just
        // below.
        ContainerModel shapeGroup = new ContainerModel("__container", layerModel.name, false);
        this.contentGroup = new ContentGroup(lottieDrawable, this, shapeGroup, composition);
        List list = Collections.EMPTY_LIST;
        // Both arguments are empty lists, so the group starts with no contents of its own.
        this.contentGroup.setContents(list, list);
        ResultBundle bundle = this.layerModel.expression;
        if (bundle == null) return;
        this.expressionController = new ExpressionController(this, this, bundle);
    }

    @Override
    public final void addValueCallback(TypedHolder2 typedHolder2, Object object) {
        // The base handling always runs first; the controller gets an extra hook only for the keys
        // matched below.
        super.addValueCallback(typedHolder2, object);
        PointF anchorPoint = LayerProperties.TRANSFORM_ANCHOR_POINT;
        Integer n2 = 5;
        ExpressionController expressionController = this.expressionController;
        // Keys are compared by reference. The 5 is boxed through Integer.valueOf's cache, so it
        // matches only a key that was boxed the same way.
        if (object == n2 && expressionController != null) {
            expressionController.setOpacityValue(typedHolder2);
            return;
        }
        // At most one branch applies and each returns after forwarding; with no match, or no
        // controller, only the base handling took effect.
        if (object == LayerProperties.TRANSFORM_POSITION && expressionController != null) {
            expressionController.setPositionValue(typedHolder2);
            return;
        }
        if (object == LayerProperties.TRANSFORM_SCALE && expressionController != null) {
            expressionController.setScaleValue(typedHolder2);
            return;
        }
        if (object == LayerProperties.TRANSFORM_ROTATION && expressionController != null) {
            expressionController.setRotationValue(typedHolder2);
            return;
        }
        if (object == LayerProperties.TRANSFORM_OPACITY && expressionController != null) {
            expressionController.setTransformValue(typedHolder2);
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean bl) {
        super.getBounds(rectF, matrix, bl);
        // Child bounds use this layer's own transformMatrix rather than the incoming matrix, and
        // are applied after the base call.
        this.contentGroup.getBounds(rectF, this.transformMatrix, bl);
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int alpha, LayerPaint layerPaint) {
        ExpressionController expressionController = this.expressionController;
        if (expressionController != null) {
            // With a controller, the paint passed in is replaced by the one it resolves from the
            // matrix and alpha.
            layerPaint = expressionController.resolvePaint(matrix, alpha);
        }
        this.contentGroup.draw(canvas, matrix, alpha, layerPaint);
    }

    @Override
    public final LayerEffect getBlendMode() {
        // The layer's own effect wins; otherwise the parent's is returned, which may also be null.
        LayerEffect layerEffect = this.layerModel.wrapper;
        if (layerEffect != null) {
            return layerEffect;
        }
        return this.parentLayer.layerModel.wrapper;
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int n2, ArrayList arrayList, KeyPath keyPath2) {
        // Key-path matching is passed straight to the content group with the same depth and result
        // list.
        this.contentGroup.resolveKeyPath(keyPath, n2, arrayList, keyPath2);
    }
}
