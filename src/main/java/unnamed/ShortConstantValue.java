/*
 * A short compile-time constant whose type is the built-in Kotlin short type of the given module.
 */
package unnamed;

public final class ShortConstantValue extends IntegerConstant {

    public ShortConstantValue(short value) {
        super(value);
    }

    @Override
    public final KotlinFunction getType(NodeQuery module) {
        module.getClass();
        DescriptorUtils builtIns = module.getRoot();
        // The type comes from the module's root built-ins, so constants from different modules
        // resolve against their own roots.
        return builtIns.getPrimitiveKotlinType(PrimitiveKind.SHORT);
    }

    @Override
    public final String toString() {
        // Renders as Kotlin source text: a value of 7 prints as "7.toShort()" and -3 as
        // "-3.toShort()".
        return ((Number) this.value).intValue() + ".toShort()";
    }
}
