/*
 * Hides and shows the soft keyboard for the attached view through its WindowInsetsController,
 * falling back to the superclass when there is no view or controller. Both methods read the public
 * view field, which stays null until assigned, so it must be set before the insets path can run.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends TaggedDelegate {
   public View view;

   public ImeVisibilityController(Object owner, byte kind) {
      super(owner, kind);
   }

   @Override
   public final void hideKeyboard() {
      View view = this.view;
      WindowInsetsController controller;
      if (view != null) {
         controller = view.getWindowInsetsController();
      } else {
         controller = null;
      }

      if (controller != null) {
         // A fresh false flag goes to the listener. The check below reads the flag right after
         // registration, and the listener is removed once that check is done.
         AtomicBoolean controllable = new AtomicBoolean(false);
         InsetsChangeListener listener = new InsetsChangeListener(controllable, (byte)1);
         controller.addOnControllableInsetsChangedListener(listener);
         // Falls back to the input method manager when the IME insets are not controllable yet.
         if (!controllable.get() && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
         }

         controller.removeOnControllableInsetsChangedListener(listener);
         // Hides the IME insets whether or not the input method manager fallback ran.
         controller.hide(WindowInsets.Type.ime());
      } else {
         super.hideKeyboard();
      }
   }

   @Override
   public final void restoreFocus() {
      View view = this.view;
      if (view != null && Build.VERSION.SDK_INT < 33) {
         ((InputMethodManager)view.getContext().getSystemService("input_method")).isActive();
      }

      WindowInsetsController controller;
      if (view != null) {
         controller = view.getWindowInsetsController();
      } else {
         controller = null;
      }

      if (controller != null) {
         controller.show(WindowInsets.Type.ime());
      }

      // Runs on every call, after the IME has been shown if a controller exists.
      super.restoreFocus();
   }
}
