/*
 * Holds a scope created once per instance, the current ImageEditor view state and a loaded flag,
 * all tied to the Application passed to the constructor.
 */
package unnamed;

import android.app.Application;

public final class AppViewModel extends ApplicationComponent {

    public final Deferred2 scope = CollectionUtils.createScope();

    public ImageEditor viewState;
    public boolean loaded;

    public AppViewModel(Application application) {
        super(application);
    }
}
