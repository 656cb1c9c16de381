/*
 * Class initialization runs ExtensionRegistryHolder.load() once, from the static block.
 */
package unnamed;

public final class ModuleInitializer implements StartupHook {
    static {
        ExtensionRegistryHolder.load();
    }
}
