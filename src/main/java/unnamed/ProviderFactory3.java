/*
 * Lazily builds package providers for a module descriptor, with kind choosing which one. Kind 0
 * wraps the module in a new ModuleProvider. Kind 1 merges the providers of every module in its
 * dependency list into one CompositeProvider. Any other kind returns the dependencies of the entry
 * stored under PROVIDER_KEY. Kind 1 needs the dependencies to be set before it runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProviderFactory3 implements Function0 {
    public final byte kind;

    public final ModuleDescriptor module;

    public ProviderFactory3(ModuleDescriptor moduleDescriptorImpl, byte kind) {
        this.kind = kind;
        this.module = moduleDescriptorImpl;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        byte kind = this.kind;
        ModuleDescriptor moduleDescriptorImpl = this.module;
        switch (kind) {
            case 0:
                return new ModuleProvider(moduleDescriptorImpl);
            case 1:
                DependencyHolder dependencyHolder = moduleDescriptorImpl.dependencies;
                CompositeProvider compositeProvider = null;
                // Without dependencies, the failure is reported through FailureLogger.fail, and if
                // fail returns, the result is null.
                if (dependencyHolder != null) {
                    List modules = dependencyHolder.modules;
                    // resolve runs before the module list is read.
                    moduleDescriptorImpl.resolve();
                    // The membership result is not used.
                    modules.contains(moduleDescriptorImpl);
                    Iterator it = modules.iterator();
                    // This pass only null-checks each element and collects nothing.
                    while (it.hasNext()) {
                        ((ModuleDescriptor) it.next()).getClass();
                    }
                    // The initial capacity comes from sizeOrDefault on the list, with 10 as the
                    // default.
                    ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(modules, 10));
                    Iterator it2 = modules.iterator();
                    while (it2.hasNext()) {
                        // Providers are added in list order, so the composite keeps the dependency
                        // order; a null provider fails at getClass with a NullPointerException.
                        PackageProvider packageProvider = ((ModuleDescriptor) it2.next()).provider;
                        packageProvider.getClass();
                        arrayList.add(packageProvider);
                    }
                    // The composite's debug name includes the module's name.
                    compositeProvider = new CompositeProvider(arrayList, "CompositeProvider@ModuleDescriptor for " + moduleDescriptorImpl.getName());
                } else {
                    String moduleName = moduleDescriptorImpl.getName().value;
                    moduleName.getClass();
                    FailureLogger.fail("Dependencies of module ", moduleName, " were not set before querying module content");
                }
                return compositeProvider;
            default:
                return moduleDescriptorImpl.getByKey(ModuleKeys.PROVIDER_KEY).dependencies;
        }
    }
}
