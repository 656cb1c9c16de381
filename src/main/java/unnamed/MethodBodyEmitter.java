/*
 * Applies one fixed edit to a SignatureSpec, chosen by the opcode byte. Each edit declares
 * parameter and return types with type qualifiers and returns UnitValue.INSTANCE. Opcodes 16 to 18
 * ignore the argument and return Arrangement.INSTANCE. Any opcode outside 0 to 18, negatives
 * included, treats the argument as a Path2 name and returns whether it differs from
 * ContextNames.reservedName. Opcode 0 has an empty case, so it falls out of the switch to the
 * Consumer edit at the end.
 */
package unnamed;

public final class MethodBodyEmitter
implements UnaryFunction {
    public final byte opcode;

    public MethodBodyEmitter(byte by) {
        this.opcode = by;
    }

    @Override
    public final Object invoke(Object object) {
        byte by = this.opcode;
        Arrangement arrangement = Arrangement.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        switch (by) {
            // A null name is reported through ArgumentChecks. If that call returns normally, the
            // result is null rather than a Boolean.
            default: {
                Path2 path2 = (Path2)object;
                Boolean result;
                if (path2 != null) {
                    result = !path2.equals(ContextNames.reservedName);
                } else {
                    ArgumentChecks.failNullArgument("Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor$1.invoke must not be null");
                    result = null;
                }
                return result;
            }
            case 18:
            case 17:
            case 16: {
                return arrangement;
            }
            case 15: {
                SignatureSpec spec = (SignatureSpec)object;
                // getClass() acts as a null check, so a null spec throws NullPointerException
                // before any edit is made. The same holds in every SignatureSpec branch.
                spec.getClass();
                // Cases 15, 14 and 9 are identical: each only declares an Object return with the
                // default qualifier.
                spec.returns("java/lang/Object", TypeQualifiers.defaultQualifier);
                return unit;
            }
            case 14: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                spec.returns("java/lang/Object", TypeQualifiers.defaultQualifier);
                return unit;
            }
            case 13: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                // Cases 13, 12 and 4 are identical: each only adds one Object parameter with the
                // default qualifier.
                spec.parameter("java/lang/Object", TypeQualifiers.defaultQualifier);
                return unit;
            }
            case 12: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                spec.parameter("java/lang/Object", TypeQualifiers.defaultQualifier);
                return unit;
            }
            case 11: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                TypeQualifier qualifier = TypeQualifiers.defaultQualifier;
                // Passes two default qualifiers for the single UnaryOperator parameter.
                spec.parameter("java/util/function/UnaryOperator", new TypeQualifier[]{qualifier, qualifier});
                return unit;
            }
            case 10: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                TypeQualifier qualifier = TypeQualifiers.defaultQualifier;
                // Cases 10 and 5 are identical: each declares a Stream return with two default
                // qualifiers.
                spec.returns("java/util/stream/Stream", new TypeQualifier[]{qualifier, qualifier});
                return unit;
            }
            case 9: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                spec.returns("java/lang/Object", TypeQualifiers.defaultQualifier);
                return unit;
            }
            case 8: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                TypeQualifier qualifier = TypeQualifiers.defaultQualifier;
                // Case 8 describes two Object parameters and an Object return, each with its own
                // single-element qualifier array.
                spec.parameter("java/lang/Object", new TypeQualifier[]{qualifier});
                spec.parameter("java/lang/Object", new TypeQualifier[]{qualifier});
                spec.returns("java/lang/Object", new TypeQualifier[]{qualifier});
                return unit;
            }
            case 7: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                TypeQualifier qualifier = TypeQualifiers.defaultQualifier;
                // Case 7 is the one-parameter form of case 8: one Object parameter and an Object
                // return.
                spec.parameter("java/lang/Object", new TypeQualifier[]{qualifier});
                spec.returns("java/lang/Object", new TypeQualifier[]{qualifier});
                return unit;
            }
            case 6: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                TypeQualifier qualifier = TypeQualifiers.defaultQualifier;
                // Case 6 adds two Object parameters and declares no return type.
                spec.parameter("java/lang/Object", new TypeQualifier[]{qualifier});
                spec.parameter("java/lang/Object", new TypeQualifier[]{qualifier});
                return unit;
            }
            case 5: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                TypeQualifier qualifier = TypeQualifiers.defaultQualifier;
                spec.returns("java/util/stream/Stream", new TypeQualifier[]{qualifier, qualifier});
                return unit;
            }
            case 4: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                spec.parameter("java/lang/Object", TypeQualifiers.defaultQualifier);
                return unit;
            }
            case 3: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                TypeQualifier qualifier = TypeQualifiers.defaultQualifier;
                // Case 3 is like case 6, but also declares a primitive boolean return.
                spec.parameter("java/lang/Object", new TypeQualifier[]{qualifier});
                spec.parameter("java/lang/Object", new TypeQualifier[]{qualifier});
                spec.returnsPrimitive(PrimitiveKind.BOOLEAN);
                return unit;
            }
            case 2: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                // Case 2 adds a single Object parameter with a primitive boolean return.
                spec.parameter("java/lang/Object", TypeQualifiers.defaultQualifier);
                spec.returnsPrimitive(PrimitiveKind.BOOLEAN);
                return unit;
            }
            case 1: {
                SignatureSpec spec = (SignatureSpec)object;
                spec.getClass();
                // Case 1 alone uses returnQualifier instead of the default qualifier.
                spec.returns("java/lang/Object", TypeQualifiers.returnQualifier);
                return unit;
            }
            case 0: 
        }
        // Reached only by opcode 0. It adds a Consumer parameter with the default qualifier
        // followed by consumerQualifier.
        SignatureSpec spec = (SignatureSpec)object;
        spec.getClass();
        spec.parameter("java/util/function/Consumer", TypeQualifiers.defaultQualifier, TypeQualifiers.consumerQualifier);
        return unit;
    }
}
