/*
 * Resolves a stored callable reference into a reflective property or function object each time
 * invoke is called. Kind 0 treats the reference as a property and any other kind as a function. A
 * name that fully matches the local-property signature pattern is resolved by its numeric index.
 * For a class without Kotlin metadata, a static Java field of the reference's name is tried first.
 * Otherwise package members are resolved by descriptor, and everything else gets a fallback
 * reference built from the signature string.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import kotlin.Metadata;

public final class ReflectiveBindingFactory implements Supplier {

    public final byte kind;
    public final String name;
    public final DeclarationContainer container;
    /**
     * Must be a PropertyRef for kind 0 and a FunctionRef for every other kind, or the cast in
     * invoke throws.
     */
    public final ReferenceTarget receiverSignature;
    public final String signatureString;

    public ReflectiveBindingFactory(byte kind, DeclarationContainer container, ReferenceTarget property, String name, String signatureString) {
        this.kind = kind;
        this.name = name;
        this.container = container;
        this.receiverSignature = property;
        this.signatureString = signatureString;
    }

    @Override
    public final Object invoke() {

        byte kind = this.kind;
        String signatureString = this.signatureString;
        ReferenceTarget reference = this.receiverSignature;
        switch (kind) {
            case  0:
                {
                    CallableRef property = (PropertyRef) reference;
                    RegexWrapper pattern = DeclarationContainer.LOCAL_PROPERTY_SIGNATURE;
                    String name = this.name;
                    MatchResult2 match = pattern.matchEntire(name);
                    DeclarationContainer container = this.container;
                    ReflectCallable result;
                    if (match != null) {
                        // Group 1 of the match is parsed as a decimal int and used as the
                        // local-property index.
                        int intValue = Integer.parseInt((String) ((GroupValueList) match.getGroupValues()).get(1));
                        result = container.getLocalProperty(intValue, name);
                    } else {
                        if (container instanceof ClassContainer) {
                            ClassContainer classContainer = (ClassContainer) container;
                            // A missing Metadata annotation marks a class compiled from Java, the
                            // only case where a plain static field is looked up.
                            if (classContainer.jClass.getAnnotation(Metadata.class) == null) {
                                try {
                                    // The field is looked up by the reference's name, while the
                                    // local-signature match and the enum check use this factory's
                                    // name.
                                    Field field = container.findField(property.getName());
                                    if (Modifier.isStatic(field.getModifiers())) {
                                        // Only a static field returns early; a non-static field
                                        // falls through to descriptor or fallback resolution.
                                        return new StaticFieldProperty(container, field, property.getBoundReceiver(), ReflectionDefaults.DEFAULT);
                                    }
                                } catch (Exception e) {
                                    // enum entries of Java enums have no backing field
                                    if (name.equals("getEntries()Lkotlin/enums/EnumEntries;")) {
                                        // When the field lookup throws and this.name equals this
                                        // exact getEntries signature, an EnumEntriesProperty for
                                        // the class is returned; any other exception is dropped
                                        // and resolution continues.
                                        return new EnumEntriesProperty(classContainer);
                                    }
                                }
                            }
                        }

                        if (container instanceof PackageContainer) {
                            // Package members are resolved by descriptor from the signature string
                            // and name; every other container type gets a fallback reference built
                            // from the same strings.
                            MemberDescriptor descriptor = container.findDescriptor(signatureString, name);
                            result = new ReflectProperty(container, name, property.getBoundReceiver(), descriptor, ReflectionDefaults.DEFAULT);
                        } else {
                            result = new FallbackPropertyReference(container, signatureString, name, property.getBoundReceiver());
                        }
                    }

                    return result;
                }
            default:
                {
                    // Function references follow the same path as properties, with
                    // function-specific result types and no enum special case.
                    CallableRef function = (FunctionRef) reference;
                    RegexWrapper pattern = DeclarationContainer.LOCAL_PROPERTY_SIGNATURE;
                    String name = this.name;
                    MatchResult2 match = pattern.matchEntire(name);
                    DeclarationContainer container = this.container;
                    ReflectCallable result;
                    if (match != null) {
                        int intValue = Integer.parseInt((String) ((GroupValueList) match.getGroupValues()).get(1));
                        // A matching name is resolved through getLocalProperty here as well,
                        // giving the same result type as the property branch.
                        result = container.getLocalProperty(intValue, name);
                    } else {
                        // As in the property branch, a failing field lookup here is swallowed
                        // and resolution continues below.
                        if (container instanceof ClassContainer && ((ClassContainer) container).jClass.getAnnotation(Metadata.class) == null) {
                            try {
                                Field field = container.findField(function.getName());
                                if (Modifier.isStatic(field.getModifiers())) {
                                    // As with properties, only a static field short-circuits the
                                    // remaining resolution.
                                    return new StaticFieldFunction(container, field, function.getBoundReceiver(), ReflectionDefaults.DEFAULT);
                                }
                            } catch (Exception e) {
                            }
                        }

                        if (container instanceof PackageContainer) {
                            MemberDescriptor descriptor = container.findDescriptor(signatureString, name);
                            result = new ReflectFunction(container, name, function.getBoundReceiver(), descriptor, ReflectionDefaults.DEFAULT);
                        } else {
                            result = new FallbackFunctionReference(container, signatureString, name, function.getBoundReceiver());
                        }
                    }

                    return result;
                }
        }
    }
}
