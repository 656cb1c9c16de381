/*
 * Gives a fragment the view model store, lifecycle, saved state registry, default view model
 * factory and default extras that view model creation asks for. The lifecycle and saved state
 * holders are built lazily by initialize, which the store, registry and lifecycle getters each
 * call first, so the holders exist before anything reads them. The default factory and the extras
 * are both built from the fragment's application context, the fragment itself and its argument
 * bundle.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.Map;

public final class FragmentViewModelOwner
implements DefaultFactoryOwner,
SavedStateOwner,
ModelStoreOwner {
    public ContextHolder2 defaultFactory;
    public final BaseFragment2 fragment;
    public LifecycleStateHolder savedStateController;
    public TaggedHolder2 savedStateHolder;
    public final NoArgFunction onInitialized;
    public final ModelStore viewModelStore;

    public FragmentViewModelOwner(BaseFragment2 fragment, ModelStore viewModelStore, NoArgFunction onInitialized) {
        this.savedStateController = null;
        this.savedStateHolder = null;
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
        this.onInitialized = onInitialized;
    }

    /**
     * Requires initialize to have run; until then savedStateController is still null.
     */
    public final void handleLifecycleEvent(LifecycleEvent lifecycleEvent) {
        this.savedStateController.handleEvent(lifecycleEvent);
    }

    // Creates the lifecycle and saved state holders on first use.
    public final void initialize() {
        // The null check makes repeated calls do nothing, so only the first getter call builds the
        // holders and runs onInitialized.
        if (this.savedStateController == null) {
            this.savedStateController = new LifecycleStateHolder(this, true);
            SavedStateRegistryState registryState = new SavedStateRegistryState(this, new DispatchTask(this, (byte)13));
            this.savedStateHolder = new TaggedHolder2(registryState, (byte)26);
            // The registry state is attached only after the holder wraps it, and onInitialized
            // runs last, once every holder field is set.
            registryState.attach();
            this.onInitialized.run();
        }
    }

    @Override
    public final ContextHolder2 getDefaultFactory() {
        BaseFragment2 baseFragment2 = this.fragment;
        ContextHolder2 fragmentFactory = baseFragment2.getDefaultFactory();
        // When the fragment reports a factory other than its own default, that factory wins and
        // replaces the cached one on every call.
        if (!fragmentFactory.equals(baseFragment2.defaultViewModelFactory)) {
            this.defaultFactory = fragmentFactory;
            return fragmentFactory;
        }
        if (this.defaultFactory == null) {
            Context context = baseFragment2.requireContext().getApplicationContext();
            Application application = null;
            // Unwraps ContextWrapper layers until an Application appears; if the chain ends first,
            // application stays null and the factory receives null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Application) {
                    application = (Application)context;
                    break;
                }
                context = ((ContextWrapper)context).getBaseContext();
            }
            this.defaultFactory = new SavedStateFactory(application, baseFragment2, baseFragment2.arguments);
        }
        return this.defaultFactory;
    }

    @Override
    public final MutableExtras getDefaultExtras() {
        BaseFragment2 baseFragment2 = this.fragment;
        Context context = baseFragment2.requireContext();
        context = context.getApplicationContext();
        Application application = null;
        while (context instanceof ContextWrapper) {
            if (!(context instanceof Application)) {
                context = ((ContextWrapper)context).getBaseContext();
                continue;
            }
            application = (Application)context;
            break;
        }
        MutableExtras extras = new MutableExtras(0);
        Map extrasMap = extras.extras;
        if (application != null) {
            extrasMap.put(FactoryKeys.APPLICATION_KEY, application);
        }
        // The fragment is entered as the saved state owner and this object as the store owner; the
        // application and arguments entries are added only when they are non-null.
        extrasMap.put(SavedStateKeys.SAVED_STATE_OWNER_KEY, baseFragment2);
        extrasMap.put(SavedStateKeys.STORE_OWNER_KEY, this);
        Bundle arguments = baseFragment2.arguments;
        if (arguments != null) {
            extrasMap.put(SavedStateKeys.DEFAULT_ARGS_KEY, arguments);
        }
        return extras;
    }

    @Override
    public final ModelStore getModelStore() {
        this.initialize();
        return this.viewModelStore;
    }

    @Override
    public final TaggedHolder2 getSavedStateRegistry() {
        this.initialize();
        // The registry is the holder's secondary value, cast to TaggedHolder2.
        return (TaggedHolder2)this.savedStateHolder.secondary;
    }

    @Override
    public final LifecycleStateHolder getLifecycleRegistry() {
        this.initialize();
        return this.savedStateController;
    }
}
