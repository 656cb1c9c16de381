/*
 * Sets the window's display cutout mode to 3 by writing it into the layout attributes object the
 * window returns.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class DisplayCutoutWindowHelper extends WindowHelper {

    @Override
    public void configure(Window window) {
        window.getClass();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = 3;
    }
}
