/*
 * Lifecycle callback that also receives Android key events, answering each with a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventHandler extends LifecycleCallbacks {

    boolean onKeyEvent(KeyEvent event);

}
