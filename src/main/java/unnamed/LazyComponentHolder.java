/*
 * Lazily builds one dependency component per holder and caches it: an AppComponent for a
 * HostHolder (kind 0), or a FragmentComponent for a BaseFragment2 (kind 1). get uses
 * double-checked locking on a private lock with a volatile field, so concurrent callers receive
 * one instance. The fragment component comes from the ComponentEntry found for the fragment's host
 * activity, so it can only be created after the fragment is attached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class LazyComponentHolder implements ComponentProvider {
    public final byte kind;
    public final Object host;
    public final Object lock;
    /**
     * Shared by both kinds. It is volatile so a component published inside the lock is seen by
     * readers that skip the lock.
     */
    public volatile ComponentHandle component;

    public LazyComponentHolder(HostHolder host) {
        this.kind = 0;
        this.lock = new Object();
        this.host = host;
    }

    /**
     * Strips ContextWrapper layers until it reaches an Activity or a context that is not a
     * wrapper; for example, a wrapper around an Activity yields that Activity.
     */
    public static final Context unwrapContext(Context context) {
        while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public FragmentComponent createComponent() {
        BaseFragment2 fragment = (BaseFragment2) host;
        HostInfo hostInfo = fragment.host;
        HostActivity noActivity = null;
        // An attached host activity is required. The activity must also be an EntryHostActivity,
        // and its class is reported in the failure message.
        if ((hostInfo == null ? null : hostInfo.hostActivity) != null) {
            WorkUtils.requireState(
                    (hostInfo == null ? null : hostInfo.hostActivity) instanceof EntryHostActivity,
                    "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                    (hostInfo == null ? null : hostInfo.hostActivity).getClass()
            );
            HostInfo currentHost = fragment.host;
            HostActivity hostActivity = currentHost != null ? currentHost.hostActivity : noActivity;
            ComponentEntry hilt = (ComponentEntry) ActivityLifecycleOwnerUtils.find(FragmentEntryPoint.class, hostActivity);
            return new FragmentComponent(hilt.appComponent, hilt.moduleDependencies, hilt.nested);
        }
        // A fragment with no host or no host activity ends here with an IllegalStateException.
        ThrowHelpers.throwIllegalStateException("Hilt Fragments must be attached before creating the component.");
        return null;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The first null check avoids locking once the component exists. The second check,
                // under the lock, stops two threads from both building one.
                if ((AppComponent) this.component == null) {
                    synchronized (lock) {
                        if ((AppComponent) this.component == null) {
                            AppContextModule contextModule = new AppContextModule(((HostHolder) this.host).context);
                            ServiceLocatorProvider provider = new ServiceLocatorProvider((byte) 16);
                            component = new AppComponent(contextModule, provider);
                        }
                    }
                }
                return (AppComponent) this.component;
            default:
                if ((FragmentComponent) this.component == null) {
                    synchronized (lock) {
                        if ((FragmentComponent) this.component == null) {
                            component = createComponent();
                        }
                    }
                }
                return (FragmentComponent) this.component;
        }
    }

    /**
     * Builds the fragment kind, whose component is created only on the first get.
     */
    public LazyComponentHolder(BaseFragment2 fragment) {
        this.kind = 1;
        this.lock = new Object();
        this.host = fragment;
    }
}
