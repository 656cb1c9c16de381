/*
 * Collects rounded corner positions from two separate setters and writes all four bounds to the
 * view in one call. This way the view never receives a half-updated rectangle.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

// Applies the bounds to the view once both corners have been updated the same number of times.
public final class ViewOffsetHelper {
   public final View view;
   public int left;
   public int leftTopUpdates;
   public int rightBottomUpdates;
   public int right;
   public int bottom;
   public int top;

   public ViewOffsetHelper(View view) {
      super();
      this.view = view;
   }

   public final void setRightBottom(PointF point) {
      // Math.round rounds halves upward, so 10.5 becomes 11 and -10.5 becomes -10.
      this.right = Math.round(point.x);
      this.bottom = Math.round(point.y);
      int updates = this.rightBottomUpdates + 1;
      this.rightBottomUpdates = updates;
      // For example, setLeftTop then setRightBottom makes both counts 1, so the bounds are
      // applied. Two setLeftTop calls first leave the counts at 2 and 0, and the bounds are
      // applied only after the second setRightBottom. Both counts reset to 0 after each apply.
      if (this.leftTopUpdates == updates) {
         int left = this.left;
         int top = this.top;
         int right = this.right;
         int bottom = this.bottom;
         ViewUtilsBase impl = ViewUtils.IMPL;
         this.view.setLeftTopRightBottom(left, top, right, bottom);
         this.leftTopUpdates = 0;
         this.rightBottomUpdates = 0;
      }
   }

   public final void setLeftTop(PointF point) {
      this.left = Math.round(point.x);
      this.top = Math.round(point.y);
      int updates = this.leftTopUpdates + 1;
      this.leftTopUpdates = updates;
      if (updates == this.rightBottomUpdates) {
         int left = this.left;
         int top = this.top;
         int right = this.right;
         int bottom = this.bottom;
         ViewUtilsBase impl = ViewUtils.IMPL;
         this.view.setLeftTopRightBottom(left, top, right, bottom);
         this.leftTopUpdates = 0;
         this.rightBottomUpdates = 0;
      }
   }
}
