/*
 * Lazily builds and caches the dependency component for a PushService. The first
 * generatedComponent call checks that the service's Application provides generated components. It
 * then gets a ServiceEntryPoint from that Application and wraps its app component in a new
 * PushServiceComponent. Later calls return the cached instance.
 */
package unnamed;

import android.app.Application;

import jp.co.weltalin.android.weather.app.push.PushService;

public final class PushServiceComponentHolder implements GeneratedComponentProvider {
    public final PushService pushService;
    public PushServiceComponent component;

    public PushServiceComponentHolder(PushService pushService) {
        this.pushService = pushService;
    }

    @Override
    public final Object generatedComponent() {
        PushServiceComponent existing = component;
        if (existing != null) {
            return existing;
        } else {
            Object[] args = new Object[1];
            Application application = pushService.getApplication();
            boolean isApp = application instanceof GeneratedComponentProvider;
            Class<?> appClass = application.getClass();
            args[0] = appClass;
            // When the Application is not a GeneratedComponentProvider this check fails, and the
            // Application's class fills the %s in the message.
            WorkUtils.requireState(isApp,
                    "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                    args);
            ServiceEntryPoint entryPoint = (ServiceEntryPoint) ActivityLifecycleOwnerUtils.getEntryPoint(ServiceEntryPoint.class, application);
            // The entry point is cast to AppComponentImpl, so its appComponent becomes the parent
            // of the new service component.
            AppComponentImpl builder = ((AppComponentImpl) entryPoint).appComponent;
            PushServiceComponent newComponent = new PushServiceComponent(builder);
            component = newComponent;
            return newComponent;
        }
    }
}
