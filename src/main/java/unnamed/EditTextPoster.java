/*
 * Posts an EditText update to that view's own handler while holding the view only weakly. execute
 * schedules this object, and run later calls EditTextUtils.update with 1.
 */
package unnamed;

import android.os.Handler;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextPoster extends ActionCallback implements Runnable {
   public final WeakReference viewRef;

   public EditTextPoster(EditText view) {
      this.viewRef = new WeakReference(view);
   }

   @Override
   public final void execute() {
      EditText view = (EditText)this.viewRef.get();
      if (view != null) {
         // getHandler returns null while the view is not attached to a window, so nothing is
         // posted then.
         Handler handler = view.getHandler();
         if (handler != null) {
            handler.post((Runnable)this);
         }
      }

   }

   @Override
   public final void run() {
      EditTextUtils.update((EditText)this.viewRef.get(), 1);
   }
}
