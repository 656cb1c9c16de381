/*
 * Cancels a pending SSL error and then forgets it. An active SslErrorState is marked inactive and
 * its handler's cancel is called, and errorState is cleared in every case.
 */
package unnamed;

import android.webkit.SslErrorHandler;

public final class SslErrorResetter extends ResettableBase {
   public SslErrorState errorState;

   @Override
   public final void reset() {
      SslErrorState state = this.errorState;
      if (state != null) {
         boolean active = state.active;
         if (active) {
            state.active = false;
            ((SslErrorHandler)state.handler).cancel();
         }
      }

      this.errorState = null;
   }
}
