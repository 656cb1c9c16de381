/*
 * Item decoration that gives every list item a fixed bottom gap and no side insets, and clears the
 * top inset of the first item.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpacingDecoration extends RecyclerItemDecoration {
   public final int bottomSpacing;

   public BottomSpacingDecoration(int bottomSpacing) {
      this.bottomSpacing = bottomSpacing;
   }

   @Override
   public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerViewState state) {
      // The getClass calls act as null checks: a null rect, view or state throws
      // NullPointerException before any inset is set.
      outRect.getClass();
      view.getClass();
      state.getClass();
      // A view with no view holder gets position -1, so it is handled like any item that is not
      // first.
      BaseViewHolder holder = RecyclerView.getChildViewHolderInt(view);
      int position;
      if(holder != null) {
         position = holder.getPosition();
      } else {
         position = -1;
      }

      // Only position 0 has its top set to zero; every other item keeps whatever top value the
      // rect already held.
      if(position == 0) {
         outRect.top = 0;
      }

      outRect.bottom = this.bottomSpacing;
      outRect.left = 0;
      outRect.right = 0;
   }
}
