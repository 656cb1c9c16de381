/*
 * Shared drawing state for ShapeStateDrawable: fills, stroke, tint, padding, shadow and similar
 * settings live here, so drawables built from one state start alike. The copy constructor
 * duplicates another state. newDrawable wraps this object in a new ShapeStateDrawable with its
 * bounds and stroke marked dirty. The ShapeModel constructor starts from the declared field
 * defaults.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * {@link Drawable.ConstantState} for {@link ShapeStateDrawable}.
 */
public class MaterialShapeState extends Drawable.ConstantState {
    public ColorStateList fillColor = null;
    public ColorStateList strokeColor = null;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public float scale = 1.0f;
    public float interpolation = 1.0f;
    public int alpha = 255;
    public float elevation = 0.0f;
    public float translationZ = 0.0f;
    public int shadowCompatMode = 0;
    public int shadowRadius = 0;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;
    public ShapeModel shapeModel;
    public ThemeAttributes shapeAppearance;
    public float strokeWidth;

    /**
     * Copied field by field. shapeModel, shapeAppearance, the color lists and other references are
     * shared with the source, while padding gets its own Rect.
     */
    public MaterialShapeState(MaterialShapeState materialShapeState) {
        this.shapeModel = materialShapeState.shapeModel;
        this.shapeAppearance = materialShapeState.shapeAppearance;
        this.strokeWidth = materialShapeState.strokeWidth;
        this.fillColor = materialShapeState.fillColor;
        this.strokeColor = materialShapeState.strokeColor;
        this.tintMode = materialShapeState.tintMode;
        this.tintList = materialShapeState.tintList;
        this.alpha = materialShapeState.alpha;
        this.scale = materialShapeState.scale;
        this.shadowRadius = materialShapeState.shadowRadius;
        this.interpolation = materialShapeState.interpolation;
        this.elevation = materialShapeState.elevation;
        this.translationZ = materialShapeState.translationZ;
        this.shadowCompatMode = materialShapeState.shadowCompatMode;
        this.paintStyle = materialShapeState.paintStyle;
        if (materialShapeState.padding != null) {
            // A fresh Rect keeps later edits to this state's padding from reaching the source
            // state.
            this.padding = new Rect(materialShapeState.padding);
        }

    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Returns 0, so no configuration change is declared as affecting this state.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        ShapeStateDrawable shapeStateDrawable = new ShapeStateDrawable(this);
        // Both flags are set after construction, overriding whatever the ShapeStateDrawable
        // constructor left in them.
        shapeStateDrawable.boundsDirty = true;
        shapeStateDrawable.strokeDirty = true;
        return shapeStateDrawable;
    }

    /**
     * Other fields keep their declared defaults: no colors or padding, SRC_IN tint mode, alpha
     * 255, scale and interpolation 1, FILL_AND_STROKE, and strokeWidth 0.
     */
    public MaterialShapeState(ShapeModel shapeModel) {
        this.shapeModel = shapeModel;
        this.shapeAppearance = null;
    }
}
