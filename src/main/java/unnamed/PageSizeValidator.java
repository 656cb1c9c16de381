package unnamed;

import android.view.View;

/**
 * Child attach listener that rejects a page unless both its width and height are match_parent
 * (-1); detaching a page does nothing.
 */
public final class PageSizeValidator implements ChildAttachListener {
   @Override
   public final void checkPageSize(View view) {
      PagerLayoutParams params = (PagerLayoutParams)view.getLayoutParams();
      if (params.width != -1 || params.height != -1) {
         ThrowHelper.throwIllegalState("Pages must fill the whole ViewPager2 (use match_parent)");
      }
   }

   @Override
   public final void onPageDetached(View view) {
   }
}
