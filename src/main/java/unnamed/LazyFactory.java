/*
 * A provider whose get builds a new ProvidedInstance bound to this factory on every call; the
 * component and module factory are kept for that instance.
 */
package unnamed;

public final class LazyFactory implements Provider2 {
    public final AppComponent owner;
    public final ModuleFactory factory;

    public LazyFactory(AppComponent appComponent, ModuleFactory moduleFactory) {
        this.owner = appComponent;
        this.factory = moduleFactory;
    }

    @Override
    public final Object get() {
        return new ProvidedInstance(this);
    }
}
