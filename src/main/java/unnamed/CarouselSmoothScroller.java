/*
 * Smooth scroller whose behaviour is fixed at construction by the type byte: each constructor
 * stores a different value, and every override switches on it to either return a fixed answer or
 * defer to BaseSmoothScroller. Type 0 reports no distance and no scroll vector, type 1 forces the
 * horizontal snap preference to -1, and type 2 forces the vertical one.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends BaseSmoothScroller {
   // Selects which of the overrides below apply; set by the constructor used.
   public final byte type;

   /**
    * Builds type 1; getClass() throws NullPointerException when context is null, before the
    * superclass sees it.
    */
   public CarouselSmoothScroller(Context context) {
      this.type = 1;
      context.getClass();
      super(context);
   }

   @Override
   public int calculateDxToMakeVisible(View view, int snapPreference) {
      // Only type 0 returns zero here; types 1 and 2 use the superclass distance.
      switch(this.type) {
      case 0:
         return 0;
      default:
         return super.calculateDxToMakeVisible(view, snapPreference);
      }
   }

   @Override
   public int calculateDyToMakeVisible(View view, int snapPreference) {
      switch(this.type) {
      case 0:
         return 0;
      default:
         return super.calculateDyToMakeVisible(view, snapPreference);
      }
   }

   @Override
   public PointF computeScrollVectorForPosition(int targetPosition) {
      switch(this.type) {
      case 0:
         return null;
      default:
         return super.computeScrollVectorForPosition(targetPosition);
      }
   }

   @Override
   public int getHorizontalSnapPreference() {
      switch(this.type) {
      case 1:
         return -1;
      default:
         return super.getHorizontalSnapPreference();
      }
   }

   @Override
   public int getVerticalSnapPreference() {
      switch(this.type) {
      case 2:
         return -1;
      default:
         return super.getVerticalSnapPreference();
      }
   }

   public CarouselSmoothScroller(ScrollerHost host) {
      this.type = 2;
      super(host);
   }

   public CarouselSmoothScroller(CarouselLayoutManager manager, Context context) {
      this.type = 0;
      super(context);
   }
}
