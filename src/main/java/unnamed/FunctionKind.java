/*
 * Declares the FUNCTION constant for the name "Function" in the built-ins package, passing 254.
 */
package unnamed;

public final class FunctionKind extends InlineClassType {
    public static final FunctionKind FUNCTION = new FunctionKind(BuiltinNames.builtInsPackage, "Function", 254);

    public FunctionKind(Path2 path2, String str, int i) {
        super(path2, str, i);
    }
}
