/*
 * Builds and keeps up to date a ripple background for a ButtonView from the shape, tint, stroke
 * and inset settings held in its public fields. updateBackground builds a RippleDrawable and
 * installs it on the view. Its content is an InsetDrawable around a two-layer LayerDrawable: a
 * surface stroke shape at index 0 and the filled shape at index 1. Its mask is foregroundLayer.
 * getRippleLayer pulls those two layers back out, and updateMask and updateTintColors use it to
 * push changed shape or stroke settings into the existing layers without a rebuild. Callers set
 * the fields first and then call one of these methods; setInsets also shifts the view's padding by
 * the change in insets.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.lang.ref.WeakReference;

public final class ButtonBackgroundHelper {
   /**
    * While true, setInsets still stores the new insets and shifts padding but skips rebuilding the
    * background.
    */
   public boolean isLaidOut = false;
   public boolean hasStroke = false;
   public boolean showBackground = true;

   public final ButtonView view;
   public ShapeModel shapeAppearanceModel;
   public boolean hasShadow;
   public int rippleAlpha;
   public CallbackAdapter animationSpec;
   /**
    * Null until updateBackground runs; until then getRippleLayer returns null and updateMask and
    * updateTintColors change nothing.
    */
   public RippleDrawable rippleBackground;
   public ColorStateList tintList;
   /**
    * Used, as a float, as the stroke width of both the filled and the surface layer.
    */
   public int strokeWidth;
   public ColorStateList strokeColor;
   /**
    * Mask of the ripple; every updateBackground call replaces it with a new instance.
    */
   public ShapeState foregroundLayer;
   public PorterDuff.Mode tintMode;
   public ColorStateList rippleColor;
   public ShapeAppearance shapeAppearance;
   public int insetLeft;
   public int insetTop;
   public int insetRight;
   public int insetBottom;
   public int strokeWidthOffset;
   /**
    * When true, the surface layer's stroke takes a required theme color; when false that stroke
    * color is 0.
    */
   public boolean useColorAttr = false;

   public ButtonBackgroundHelper(ButtonView view, ShapeModel shapeAppearanceModel) {
      this.view = view;
      this.shapeAppearanceModel = shapeAppearanceModel;
   }

   /**
    * A true flag returns layer index 0, the surface stroke shape, and false returns index 1, the
    * filled shape. Returns null before the first build or when the ripple has no layers. The
    * unchecked casts rely on the structure that updateBackground creates.
    */
   public final ShapeState getRippleLayer(boolean getFilledShape) {
      if (this.rippleBackground != null && this.rippleBackground.getNumberOfLayers() > 0) {
         InsetDrawable insetDrawable = (InsetDrawable)this.rippleBackground.getDrawable(0);
         LayerDrawable layerDrawable = (LayerDrawable)insetDrawable.getDrawable();
         return (ShapeState)layerDrawable.getDrawable(getFilledShape ? 0 : 1);
      } else {
         return null;
      }
   }

   /**
    * Stores the four insets and moves each padding edge by the change in its inset, so content
    * keeps its offset inside the inset background. For example, start padding 10 with the left
    * inset going from 4 to 6 becomes 10 + 6 - 4 = 12. Left maps to start padding and right to end
    * padding.
    */
   public final void setInsets(int insetLeft, int insetTop, int insetRight, int insetBottom) {
      ButtonView v = this.view;
      int previousPaddingStart = v.getPaddingStart();
      int previousPaddingTop = v.getPaddingTop();
      int previousPaddingEnd = v.getPaddingEnd();
      int previousPaddingBottom = v.getPaddingBottom();
      int previousInsetLeft = this.insetLeft;
      int previousInsetTop = this.insetTop;
      int previousInsetRight = this.insetRight;
      int previousInsetBottom = this.insetBottom;
      this.insetLeft = insetLeft;
      this.insetTop = insetTop;
      this.insetRight = insetRight;
      this.insetBottom = insetBottom;
      // The fields are assigned before this point, so a rebuild here already puts the new insets
      // into its InsetDrawable.
      if (!this.isLaidOut) {
         this.updateBackground();
      }

      // Old padding and old insets were captured before the fields were overwritten, because each
      // delta needs both values.
      v.setPaddingRelative(
         previousPaddingStart + insetLeft - previousInsetLeft,
         previousPaddingTop + insetTop - previousInsetTop,
         previousPaddingEnd + insetRight - previousInsetRight,
         previousPaddingBottom + insetBottom - previousInsetBottom
      );
   }

   /**
    * Rebuilds every layer from the current fields and replaces the view's background, so earlier
    * layers and the earlier foregroundLayer are dropped.
    */
   public final void updateBackground() {
      ShapeState filledShapeDrawable = new ShapeState(this.shapeAppearanceModel);
      if (this.shapeAppearance != null) {
         filledShapeDrawable.setShapeAppearance(this.shapeAppearance);
      }

      if (this.animationSpec != null) {
         filledShapeDrawable.animationSpec = this.animationSpec;
      }

      Context context = this.view.getContext();
      filledShapeDrawable.initialize(context);
      filledShapeDrawable.setTintList(this.tintList);
      if (this.tintMode != null) {
         filledShapeDrawable.setTintMode(this.tintMode);
      }

      float filledStrokeWidth = (float)this.strokeWidth;
      ColorStateList filledStrokeColor = this.strokeColor;
      filledShapeDrawable.drawableState.strokeWidth = filledStrokeWidth;
      // The stroke width is written straight into the drawable state, so the drawable is
      // invalidated to redraw with it.
      filledShapeDrawable.invalidateSelf();
      ShapeDrawableState filledState = filledShapeDrawable.drawableState;
      // The color is replaced and onStateChange called with the current state only when the
      // ColorStateList reference differs.
      if (filledState.strokeColor != filledStrokeColor) {
         filledState.strokeColor = filledStrokeColor;
         filledShapeDrawable.onStateChange(filledShapeDrawable.getState());
      }

      ShapeState strokeShapeDrawable = new ShapeState(this.shapeAppearanceModel);
      if (this.shapeAppearance != null) {
         strokeShapeDrawable.setShapeAppearance(this.shapeAppearance);
      }

      // The surface layer gets tint 0 and differs from the filled layer only in its stroke color.
      strokeShapeDrawable.setTint(0);
      float surfaceStrokeWidth = (float)this.strokeWidth;
      int surfaceStrokeColor = this.useColorAttr ? CommonUtils2.getRequiredThemeColor(this.view, 2130968932) : 0;
      strokeShapeDrawable.drawableState.strokeWidth = surfaceStrokeWidth;
      strokeShapeDrawable.invalidateSelf();
      ColorStateList surfaceStrokeColors = ColorStateList.valueOf(surfaceStrokeColor);
      ShapeDrawableState strokeState = strokeShapeDrawable.drawableState;
      if (strokeState.strokeColor != surfaceStrokeColors) {
         strokeState.strokeColor = surfaceStrokeColors;
         strokeShapeDrawable.onStateChange(strokeShapeDrawable.getState());
      }

      this.foregroundLayer = new ShapeState(this.shapeAppearanceModel);
      if (this.shapeAppearance != null) {
         this.foregroundLayer.setShapeAppearance(this.shapeAppearance);
      }

      this.foregroundLayer.setTint(-1);
      // A missing rippleColor falls back to color 0, because RippleDrawable requires a non-null
      // color list.
      ColorStateList rippleColors = this.rippleColor == null ? ColorStateList.valueOf(0) : this.rippleColor;
      // The order matters: getRippleLayer treats index 0 as the surface layer and index 1 as the
      // filled layer.
      LayerDrawable layers = new LayerDrawable(new Drawable[]{strokeShapeDrawable, filledShapeDrawable});
      InsetDrawable insetDrawable = new InsetDrawable(layers, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
      // foregroundLayer is passed as the ripple's mask argument.
      this.rippleBackground = new RippleDrawable(rippleColors, insetDrawable, this.foregroundLayer);
      FocusRingDrawable.attach(context, this.rippleBackground, null);
      this.view.setInternalBackground(this.rippleBackground);
      // The filled layer receives rippleAlpha and the view's current drawable state. It is also
      // the target handed to the focus ring below, and it may be null if the ripple has no layers.
      ShapeState materialShapeDrawable = this.getRippleLayer(false);
      if (materialShapeDrawable != null) {
         materialShapeDrawable.setRippleAlpha(this.rippleAlpha);
         materialShapeDrawable.setState(this.view.getDrawableState());
      }

      // Locate the focus ring, either as the background itself, wrapped, or as one of its layers
      Drawable background = this.view.getBackground();
      FocusRingDrawable focusRing = null;
      Drawable wrapped;
      if (background instanceof FocusRingDrawable) {
         focusRing = (FocusRingDrawable)background;
      } else if (background instanceof DrawableWrapper && (wrapped = ((DrawableWrapper)background).getDrawable()) instanceof FocusRingDrawable) {
         focusRing = (FocusRingDrawable)wrapped;
      } else if (background instanceof LayerDrawable) {
         LayerDrawable layerBackground = (LayerDrawable)background;
         for (int i = 0; i < layerBackground.getNumberOfLayers(); i++) {
            Drawable layer = layerBackground.getDrawable(i);
            if (layer instanceof FocusRingDrawable) {
               focusRing = (FocusRingDrawable)layer;
               break;
            }
         }
      }

      // A weak reference lets the filled layer be collected once a later rebuild replaces it.
      if (focusRing != null) {
         focusRing.targetRef = new WeakReference<>(materialShapeDrawable);
      }
   }

   /**
    * Pushes the current shapeAppearanceModel, and shapeAppearance when it is set, into the
    * existing filled layer, surface layer and ripple mask. It has no effect before
    * updateBackground has built them.
    */
   public final void updateMask() {
      ShapeState filledShapeDrawable = this.getRippleLayer(false);
      if (filledShapeDrawable != null) {
         filledShapeDrawable.setShapeModel(this.shapeAppearanceModel);
         if (this.shapeAppearance != null) {
            filledShapeDrawable.setShapeAppearance(this.shapeAppearance);
         }
      }

      ShapeState strokeShapeDrawable = this.getRippleLayer(true);
      if (strokeShapeDrawable != null) {
         strokeShapeDrawable.setShapeModel(this.shapeAppearanceModel);
         if (this.shapeAppearance != null) {
            strokeShapeDrawable.setShapeAppearance(this.shapeAppearance);
         }
      }

      if (this.rippleBackground != null) {
         Drawable maskLayer = this.rippleBackground.findDrawableByLayerId(16908334);
         ShapeHolder maskDrawable;
         if (maskLayer instanceof ShapeHolder) {
            maskDrawable = (ShapeHolder)maskLayer;
         } else {
            maskDrawable = null;
         }

         if (maskDrawable != null) {
            // A ShapeState mask is updated in place, the same way as the two layers above.
            boolean activeAnimationShape = maskDrawable instanceof ShapeState;
            ShapeModel currentShape = this.shapeAppearanceModel;
            if (activeAnimationShape) {
               ShapeState state = (ShapeState)maskDrawable;
               state.setShapeModel(currentShape);
               ShapeAppearance maskShapeAppearance = this.shapeAppearance;
               if (maskShapeAppearance != null) {
                  state.setShapeAppearance(this.shapeAppearance);
               }
            } else {
               // Any other ShapeHolder mask receives a copy of the model rather than the shared
               // instance.
               maskDrawable.setShapeAppearanceModel(currentShape.copy());
            }
         }
      }
   }

   /**
    * Reapplies strokeWidth and the two stroke colors to the existing layers, repeating the stroke
    * steps of updateBackground. The surface layer is touched only when the filled layer exists,
    * and nothing changes before the first build.
    */
   public final void updateTintColors() {
      ShapeState filledShapeDrawable = this.getRippleLayer(false);
      ShapeState strokeShapeDrawable = this.getRippleLayer(true);
      if (filledShapeDrawable != null) {
         float filledStrokeWidth = (float)this.strokeWidth;
         ColorStateList filledStrokeColor = this.strokeColor;
         filledShapeDrawable.drawableState.strokeWidth = filledStrokeWidth;
         filledShapeDrawable.invalidateSelf();
         ShapeDrawableState filledState = filledShapeDrawable.drawableState;
         if (filledState.strokeColor != filledStrokeColor) {
            filledState.strokeColor = filledStrokeColor;
            filledShapeDrawable.onStateChange(filledShapeDrawable.getState());
         }

         if (strokeShapeDrawable != null) {
            float surfaceStrokeWidth = (float)this.strokeWidth;
            // The theme color is looked up again on each call while useColorAttr is set.
            int surfaceStrokeColor = this.useColorAttr ? CommonUtils2.getRequiredThemeColor(this.view, 2130968932) : 0;
            strokeShapeDrawable.drawableState.strokeWidth = surfaceStrokeWidth;
            strokeShapeDrawable.invalidateSelf();
            ColorStateList surfaceStrokeColors = ColorStateList.valueOf(surfaceStrokeColor);
            ShapeDrawableState strokeState = strokeShapeDrawable.drawableState;
            if (strokeState.strokeColor != surfaceStrokeColors) {
               strokeState.strokeColor = surfaceStrokeColors;
               strokeShapeDrawable.onStateChange(strokeShapeDrawable.getState());
            }
         }
      }
   }
}
