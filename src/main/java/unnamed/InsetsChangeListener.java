/*
 * Reacts to changes in which window insets can be controlled, with the behaviour picked by a byte
 * kind: kind 0 marks the ime visible on an SslErrorState, and any other kind stores a flag in an
 * AtomicBoolean.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsChangeListener implements WindowInsetsController.OnControllableInsetsChangedListener {
   public final byte kind;
   public final Object target;

   public InsetsChangeListener(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onControllableInsetsChanged(WindowInsetsController controller, int types) {
      byte kind = this.kind;
      boolean controllable = true;
      Object target = this.target;
      switch (kind){
         case 0 -> {
            SslErrorState state = (SslErrorState) target;
            // Kind 0 only ever sets true; a change without the ime bit leaves the state as it was.
            if((types & WindowInsets.Type.ime()) != 0) {
               state.setImeVisible(true);
            }
         }
         // Here the flag follows bit 8 of types on each change, so types 9 gives true and types 1
         // gives false.
         default -> ((AtomicBoolean) target).set((types & 8) != 0 ? controllable : false);
      }
   }
}
