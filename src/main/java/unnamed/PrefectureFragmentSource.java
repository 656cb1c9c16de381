/*
 * Supplies values taken from a PrefectureSelectFragment, chosen by kind. Kinds 0 and 3 return the
 * host activity's view-model store, 1 and 4 its default factory, and 2 and 5 its default extras.
 * Any other kind returns the fragment's arguments bundle. Kinds 0 to 5 go through
 * requireHostActivity, so they must be invoked while the fragment has a host activity.
 */
package unnamed;

import android.os.Bundle;

import jp.co.weltalin.android.weather.ui.search.PrefectureSelectFragment;

public final class PrefectureFragmentSource
   implements Thunk {

	public final PrefectureSelectFragment fragment;
	public final byte kind;

   public PrefectureFragmentSource(PrefectureSelectFragment fragment, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      BaseFragment2 owner = this.fragment;
      switch (kind) {
         case 0:
            return owner.requireHostActivity().getViewModelStore();
         case 1:
            return owner.requireHostActivity().getDefaultFactory();
         case 2: {
            ContextHolder2 extras = owner.requireHostActivity().getDefaultExtras();
            extras.getClass();
            return extras;
         }
         case 3:
            return owner.requireHostActivity().getViewModelStore();
         case 4:
            return owner.requireHostActivity().getDefaultFactory();
         case 5: {
            ContextHolder2 extras = owner.requireHostActivity().getDefaultExtras();
            extras.getClass();
            return extras;
         }
         default: {
            Bundle args = owner.arguments;
            // Missing arguments are reported through ThrowHelpers.fail with a message that names
            // the fragment.
            if (args == null) {
               ThrowHelpers.fail("Fragment ", owner, " has null arguments");
               args = null;
            }

            return args;
         }
      }
   }
}
