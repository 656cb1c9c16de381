/*
 * Holds three captured values and a byte kind, and does its work only when invoke runs, casting
 * the values to the types that kind expects. Kind 0 hands a byte stream and a value from span to
 * zk5's reader. Kind 1 may build an ie5 from a function's parameter and return types, each passed
 * through a dv9 policy together with the matching types of the members it overrides. Kind 2
 * returns the generic Java supertype that matches a raw superclass or interface. Any other kind
 * returns a ve6 that wraps an r3 built from its three values. Nothing is stored, so each invoke
 * repeats the work.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class DeferredComputation implements a44 {
    public final byte kind;
    public final Object data;
    public final Object content;
    public final Object span;

    public DeferredComputation(Object data, Object content, Object span, byte kind) {
        this.kind = kind;
        this.data = data;
        this.content = content;
        this.span = span;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        Object span = this.span;
        Object content = this.content;
        Object data = this.data;
        switch (this.kind) {
            case 0:
                return ((zk5) data).a((ByteArrayInputStream) content, ((sm2) ((pn2) span).b.a).p);
            case 1: {
                je5 function = (je5) data;
                xx5 returnTypeLazy = function.i;
                nm5 classifier = (nm5) content;
                xl5 options = (xl5) span;
                // invoke returns null when the function is static, when b0() on the class is
                // non-null, or when the override check below skips.
                if (!Modifier.isStatic(function.K().getModifiers())) {
                    classifier.getClass();
                    dm5 klass = (dm5) classifier;
                    if (klass.b0() == null) {
                        ArrayList overridden = tf3.c(klass, tf3.j(function, p83.b));
                        // Skipped when options.c() holds and exactly one overridden member exists.
                        // With c() true and one override the result is null; with two overrides,
                        // or c() false, the types are rebuilt.
                        if (!options.c() || overridden.size() != 1) {
                            aua returnPolicy = new dv9(bt.METHOD_RETURN_TYPE, false);
                            q1 returnType = (q1) returnTypeLazy.getValue();
                            // Gathers each overridden member's return type, in the overridden
                            // list's order, for the policy to weigh against this function's own.
                            ArrayList returnTypes = new ArrayList<>(vg1.f(overridden, 10));
                            for (wu9 member : (ArrayList<wu9>) overridden) {
                                FunctionSignature memberReturnType = member.getReturnType();
                                memberReturnType.getClass();
                                returnTypes.add((q1) memberReturnType);
                            }
                            q3 substitution = returnPolicy.G(returnType, returnTypes, null, false);
                            q1 enhancedReturnType = (q1) returnTypeLazy.getValue();
                            enhancedReturnType.getClass();
                            // When the substitution gives null, the freshly read return type is
                            // kept.
                            q1 substituted = (q1) pv6.q(enhancedReturnType, substitution, 0).b;
                            if (substituted != null) {
                                enhancedReturnType = substituted;
                            }
                            Iterable parameters = (List) function.h.getValue();
                            ArrayList enhancedParameters = new ArrayList<>(vg1.f(parameters, 10));
                            // Only ke5 parameters are rebuilt. Others pass through unchanged, so
                            // the list keeps its order and size.
                            for (xu9 parameter : (Iterable<xu9>) parameters) {
                                aua parameterPolicy = new dv9(bt.VALUE_PARAMETER, parameter.I());
                                if (parameter instanceof ke5) {
                                    ke5 valueParameter = (ke5) parameter;
                                    FunctionSignature declaredType = valueParameter.c;
                                    declaredType.getClass();
                                    q1 parameterType = (q1) declaredType;
                                    ArrayList overriddenTypes = new ArrayList<>(vg1.f(overridden, 10));
                                    for (wu9 member : (ArrayList<wu9>) overridden) {
                                        // Reads each overridden member's parameter at
                                        // valueParameter.d. A member with fewer parameters makes
                                        // get throw IndexOutOfBoundsException.
                                        FunctionSignature memberType = ((xu9) member.getParameters().get(valueParameter.d)).D();
                                        memberType.getClass();
                                        overriddenTypes.add((q1) memberType);
                                    }
                                    q3 parameterSubstitution = parameterPolicy.G(parameterType, overriddenTypes, null, false);
                                    q1 substitutedParameter = (q1) pv6.q(parameterType, parameterSubstitution, 0).b;
                                    // The copy keeps every other field and swaps only the type,
                                    // falling back to the declared type when the substitution
                                    // gives null.
                                    parameter = new ke5(valueParameter.a, valueParameter.b,
                                            substitutedParameter == null ? parameterType : substitutedParameter,
                                            valueParameter.d, valueParameter.e, valueParameter.f);
                                }
                                enhancedParameters.add(parameter);
                            }
                            result = new ie5(enhancedParameters, enhancedReturnType);
                        }
                    }
                }
                return result;
            }
            case 2: {
                dm5 klass = (dm5) data;
                Class superType = (Class) content;
                jc1 type = (jc1) span;
                Class javaClass = klass.b;
                // The direct superclass is checked first. Only on a miss are interfaces searched,
                // relying on getInterfaces and getGenericInterfaces listing in the same order.
                if (fb5.d(javaClass.getSuperclass(), superType)) {
                    result = javaClass.getGenericSuperclass();
                    result.getClass();
                } else {
                    Class[] interfaces = javaClass.getInterfaces();
                    interfaces.getClass();
                    // A negative index is taken as not found.
                    int index = v60.l0(interfaces, superType);
                    if (index >= 0) {
                        result = javaClass.getGenericInterfaces()[index];
                        result.getClass();
                    } else {
                        // If h12.f returns, result stays null and is returned as null.
                        h12.f("No superclass of ", klass, " in Java reflection for ", type);
                    }
                }
                return result;
            }
            default: {
                xy5 owner = (xy5) data;
                iu9 member = (iu9) content;
                mt9 descriptor = (mt9) span;
                // The default kind computes nothing now: it returns a ve6 over the owner's
                // storage, holding an r3 built from owner, member and descriptor.
                ye6 storage = ((ue5) owner.b.b).a;
                r3 compute = new r3(owner, member, descriptor);
                return new ve6(storage, compute);
            }
        }
    }
}
