/*
 * Base for ViewModelBase subclasses that keep the Application passed to their constructor.
 */
package unnamed;

import android.app.Application;

public abstract class ApplicationComponent extends ViewModelBase {
    public final Application application;

    public ApplicationComponent(Application application0) {
        super();
        this.application = application0;
    }
}
