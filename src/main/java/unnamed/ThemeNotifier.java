/*
 * Listener that passes a dark-mode change to every ThemeComponent registered in ComponentHolder,
 * holding the ComponentHolder class lock for the whole pass.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class ThemeNotifier implements ThemeListener {

    /**
     * Starts empty, and nothing in this class sets it.
     */
    public static final AtomicReference instance;

    static {
        instance = new AtomicReference<>();
    }

    @Override
    public final void onChanged(boolean isDark) {
        Random random = ComponentHolder.random;
        // Iterates under the class lock, so registrations that lock the same class cannot change
        // the map during the loop.
        synchronized (ComponentHolder.class) {
            Collection values = ComponentHolder.components.values();
            Iterator iterator = values.iterator();
            for (;;) {
                if (!iterator.hasNext())
                    break;
                ThemeComponent themeComponent = (ThemeComponent) iterator.next();
                themeComponent.applyTheme(isDark);
            }
        }
    }

}
