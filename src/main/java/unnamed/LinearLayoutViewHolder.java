/*
 * Wraps a RadarAppHelper binding in a view holder whose root view is binding.first, which must be
 * a LinearLayout or the cast throws.
 */
package unnamed;

import android.widget.LinearLayout;

public final class LinearLayoutViewHolder extends BaseViewHolder {
   public final RadarAppHelper binding;

   public LinearLayoutViewHolder(RadarAppHelper binding) {
      super((LinearLayout) binding.first);
      this.binding = binding;
   }
}
