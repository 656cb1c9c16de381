/*
 * Picks a window UI controller by the running API level: one for 35 and up, one for 30 to 34, and
 * an older one otherwise. All three share a ControllerHolder around the decor view, and the choice
 * is fixed at construction.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class InsetsControllerHolder {
    public final WidgetHelper controller;

    public InsetsControllerHolder(Window window, View decorView) {
        ControllerHolder rootHolder = new ControllerHolder(decorView);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            this.controller = new Api35UiController(window, rootHolder);
        } else if (sdk >= 30) {
            this.controller = new Api30UiController(window, rootHolder);
        } else {
            this.controller = new WindowSystemUiController(window, rootHolder);
        }
    }
}
