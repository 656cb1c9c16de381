/*
 * Packs thirty one-argument functions into one class: each static instance fixes a kind byte, and
 * invoke switches on it. Most kinds cast the argument to a reflection or descriptor type and
 * return a boolean, a type or descriptor, or display text. Kind 9 fills a Config2 and returns the
 * unit value, kind 25 always throws, and kinds 26 to 29 fall through to ToastUtils.wrap. Every
 * cast assumes the caller passes the type that kind expects, so a mismatched argument fails with
 * ClassCastException.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ScreenFunction implements Block {
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                CallableMember it = (CallableMember) obj;
                // Returns a Boolean: true when the member's return type equals the class for
                // Object, as CoreUtils.isEqual judges it.
                return CoreUtils.isEqual(MemberTypes.returnTypeOf(it), Reflection2.instance.classOf(Object.class));
            }
            // Constant results that ignore the argument; kinds 2 and 24 both return true.
            case 1: return 0;
            case 2: return true;
            // Kinds 3 and 4 behave identically, returning the type's toString.
            case 3: return ((TypeRef) obj).toString();
            case 4: return ((TypeRef) obj).toString();
            case 5: {
                ReflectedType type = (ReflectedType) obj;
                // Goes from the type's classifier to a Kotlin class, then to a Java class, then to
                // its description.
                return ClassDescriptors.describe(CoreUtils.toJavaClass(ClassifierUtils.toKotlinClass(type.classifier())));
            }
            case 6: {
                // Looks up the value parameter of the annotation-target class in the module's
                // built-ins. If the parameter or its type is null, an error type of kind
                // UNMAPPED_ANNOTATION_TARGET_TYPE is returned.
                ValueParameterRef p = LookupUtils.findParameter(AnnotationNames.value,
                    ((ModuleRef) obj).builtIns().findClass(KnownNames.annotationTarget));
                TypeRef type = p == null ? null : p.getType();
                return type == null ? ErrorTypes.create(ErrorKind.UNMAPPED_ANNOTATION_TARGET_TYPE) : type;
            }
            case 7: {
                ModuleRef module = (ModuleRef) obj;
                // Reads a lazily held list through the module's capability and keeps only
                // ClassDescriptorRef items. That filtered list then goes to singleOrNull.
                Iterable found = (List) ToastUtils.lazyValue(
                    module.getCapability(CloneableClassProvider.capabilityKey).value, DelegatedProperties.properties[0]);
                ArrayList list = new ArrayList<>();
                for (Object item : found) {
                    if (item instanceof ClassDescriptorRef) {
                        list.add(item);
                    }
                }
                return (DescriptorRef) CollectionUtils2.singleOrNull(list);
            }
            case 8: return ClassDescriptors.describe(((Method) obj).getReturnType());
            // Adds the twelve DefaultEntries and then IntDescriptors.descriptor to the same
            // Config2, in this fixed order.
            case 9: {
                ((Config2) obj).add(DefaultEntries.first);
                ((Config2) obj).add(DefaultEntries.second);
                ((Config2) obj).add(DefaultEntries.third);
                ((Config2) obj).add(DefaultEntries.fourth);
                ((Config2) obj).add(DefaultEntries.fifth);
                ((Config2) obj).add(DefaultEntries.sixth);
                ((Config2) obj).add(DefaultEntries.seventh);
                ((Config2) obj).add(DefaultEntries.eighth);
                ((Config2) obj).add(DefaultEntries.ninth);
                ((Config2) obj).add(DefaultEntries.tenth);
                ((Config2) obj).add(DefaultEntries.eleventh);
                ((Config2) obj).add(DefaultEntries.twelfth);
                ((Config2) obj).add(IntDescriptors.descriptor);
                return UnitValue.INSTANCE;
            }
            case 10: {
                PropertyMember function = (PropertyMember) obj;
                // Result is the default rendering, then " | ", then the backing field's text. Kind
                // 12 builds the same shape with the method signature.
                return new StringBuilder(Renderers.DEFAULT.render(function))
                    .append(" | ")
                    .append(JavaMembers.fieldOf(function).text())
                    .toString();
            }
            case 11: {
                ClassMember descriptor = (ClassMember) obj;
                // Shape is name, " | ", then the class description from Helpers.
                return descriptor.name() + " | " + Helpers.describeClass(descriptor);
            }
            case 12: {
                FunctionMember function = (FunctionMember) obj;
                return new StringBuilder(Renderers.DEFAULT.render(function))
                    .append(" | ")
                    .append(JavaMembers.methodOf(function).signature())
                    .toString();
            }
            case 13: return NumberParser.methodSignature((Method)obj);
            case 14: return String.valueOf(Helpers.describeParameter((ParameterMember) obj));
            case 15: return NumberParser.constructorSignature((Constructor)obj);
            // Class.toString prefixes "class " or "interface " for reference types. A String field
            // id gives "id class java.lang.String", while an int field count gives "count int".
            case 16: return ((Field)obj).getName() + " " + ((Field)obj).getType();
            case 17: {
                Classifier classifier = ((Fetcher) obj).classifier();
                TypeParameter typeVariable = classifier instanceof TypeParameter ? (TypeParameter) classifier : null;
                // Gives the first upper bound when the classifier is a type parameter, and null
                // otherwise.
                return typeVariable != null ? (Fetcher) CollectionUtils2.first(typeVariable.getUpperBounds()) : null;
            }
            case 18: {
                HttpHeader pair = (HttpHeader) obj;
                return (String) pair.name + " = " + (ConstantValue) pair.value;
            }
            // Kinds 19 and 21 return exact opposites for the same member's static modifier.
            case 19: return !Modifier.isStatic(((MemberHandle) obj).member().getModifiers());
            // Returns the argument unchanged after the cast.
            case 20: return (Projection) obj;
            case 21: return Modifier.isStatic(((MemberHandle) obj).member().getModifiers());
            case 22: return (Collection) ((ScopeRef) obj).contents();
            case 23: {
                Declaration decl = ((TypeRef) obj).typeConstructor().declaration();
                // Null unless the type's declaration is a RecordDescriptor.
                return decl instanceof RecordDescriptor ? (RecordDescriptor) decl : null;
            }
            case 24: return true;
            // Never returns; the message includes the argument.
            case 25: throw new IllegalStateException(
                StringBuilders.concat("Unknown screen ", obj)
            );
            // Kinds 26 to 29 all end up here.
            default: return ToastUtils.wrap(obj);
        }
    }
    public static final ScreenFunction classTypeOf = new ScreenFunction((byte)0);
    public static final ScreenFunction zeroValue = new ScreenFunction((byte)1);
    public static final ScreenFunction trueValue = new ScreenFunction((byte)2);
    public static final ScreenFunction typeToString = new ScreenFunction((byte)3);
    public static final ScreenFunction typeDescriber = new ScreenFunction((byte)4);
    public static final ScreenFunction typeNameOf = new ScreenFunction((byte)5);
    public static final ScreenFunction annotationTargetType = new ScreenFunction((byte)6);
    public static final ScreenFunction annotationFinder = new ScreenFunction((byte)7);
    public static final ScreenFunction returnTypeOfMethod = new ScreenFunction((byte)8);
    public static final ScreenFunction classLiteralSet = new ScreenFunction((byte)9);
    public static final ScreenFunction propertyDescriber = new ScreenFunction((byte)10);
    public static final ScreenFunction classDescriber = new ScreenFunction((byte)11);
    public static final ScreenFunction functionDescriber = new ScreenFunction((byte)12);
    public static final ScreenFunction methodNameOf = new ScreenFunction((byte)13);
    public static final ScreenFunction parameterText = new ScreenFunction((byte)14);
    public static final ScreenFunction constructorNameOf = new ScreenFunction((byte)15);
    public static final ScreenFunction fieldNameAndType = new ScreenFunction((byte)16);
    public static final ScreenFunction upperBoundOf = new ScreenFunction((byte)17);
    public static final ScreenFunction fieldAssignmentText = new ScreenFunction((byte)18);
    public static final ScreenFunction isNotStaticModifier = new ScreenFunction((byte)19);
    public static final ScreenFunction identityValue = new ScreenFunction((byte)20);
    public static final ScreenFunction isStaticModifier = new ScreenFunction((byte)21);
    public static final ScreenFunction collectionOfGetter = new ScreenFunction((byte)22);
    public static final ScreenFunction declaringClassOf = new ScreenFunction((byte)23);
    public static final ScreenFunction trueLiteralDup = new ScreenFunction((byte)24);
    public static final ScreenFunction unknownScreen = new ScreenFunction((byte)25);
    public static final ScreenFunction passThroughA = new ScreenFunction((byte)26);
    public static final ScreenFunction passThroughB = new ScreenFunction((byte)27);
    public static final ScreenFunction passThroughC = new ScreenFunction((byte)28);
    public static final ScreenFunction passThroughD = new ScreenFunction((byte)29);

    /**
     * Chooses the case in invoke. It is the only state, so each constant acts as a fixed function.
     */
    public final byte kind;


    public ScreenFunction(byte kind)
    {
        this.kind = kind;
    }
}
