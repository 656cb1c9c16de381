/*
 * Keeps the binding and hands its root, cast to FrameLayout, to the base view holder.
 */
package unnamed;

import android.widget.FrameLayout;

public final class FrameViewHolder extends BaseViewHolder {
   public final TypedHolder2 binding;

   public FrameViewHolder(TypedHolder2 binding) {
      super((FrameLayout) binding.root);
      this.binding = binding;
   }
}
