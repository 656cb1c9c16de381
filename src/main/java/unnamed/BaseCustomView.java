/*
 * Abstract Android View base that implements LayoutMeasurer; loading the class sets DEFAULT_FLAGS
 * to zero and builds one LayoutCompanion.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseCustomView extends View implements LayoutMeasurer {
   public static final int DEFAULT_FLAGS;

   static {
      DEFAULT_FLAGS = 0;
      new LayoutCompanion((byte)1);
   }

   protected BaseCustomView(Context context) {
      super(context);
   }
}
