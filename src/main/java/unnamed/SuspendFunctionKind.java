/*
 * A single shared descriptor of the KSuspendFunction class in the reflect package, with its arity
 * taken from SuspendTypeMarker.DEFAULT.
 */
package unnamed;

public final class SuspendFunctionKind extends InlineClassType {
    public static final SuspendFunctionKind INSTANCE = new SuspendFunctionKind(KnownPackages.reflect, "KSuspendFunction", SuspendTypeMarker.DEFAULT.arity);

    public SuspendFunctionKind(PackageName packageName, String className, int arity) {
        super(packageName, className, arity);
    }
}
