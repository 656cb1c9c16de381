/*
 * Computes one lazily requested fact about a reflected class, picked by the kind byte. The facts
 * are its class data object, whether the Java class is an Iterable, Map, CharSequence or Number
 * type, its resolved class descriptor, its visible annotations, its simple name and its qualified
 * name. Every kind reads the wrapped ReflectedClass; the descriptor and name kinds also use its
 * classId. Both name kinds return null for anonymous classes, and the qualified name is also null
 * for local ones.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Metadata;

public final class KClassLazyValue implements Supplier {
    public final byte kind;
    /**
     * The reflected class that every kind reads from.
     */
    public final ReflectedClass javaClass;

    public KClassLazyValue(ReflectedClass owner, byte b) {
        this.kind = b;
        this.javaClass = owner;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ReflectClassData(this.javaClass);
            case 1: {
                Class jClass = this.javaClass.jClass;
                // isAssignableFrom also accepts subtypes, so an ArrayList or a Long both give
                // true.
                if (Iterable.class.isAssignableFrom(jClass) || Map.class.isAssignableFrom(jClass) || CharSequence.class.isAssignableFrom(jClass) || Number.class.isAssignableFrom(jClass)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            case 2: {
                ClassIdentifier classId = this.javaClass.classId();
                Class jClass = this.javaClass.jClass;
                ModuleData descriptor = (ModuleData) ((ReflectClassData) this.javaClass.data.getValue()).moduleData.invoke();
                NodeQuery module = descriptor.module();
                Object c;
                // Non-local classes, and local ones without Kotlin's Metadata annotation, are
                // looked up in the module; local classes carrying Metadata are deserialized
                // directly from the classId.
                if (!classId.isLocal || !jClass.isAnnotationPresent(Metadata.class)) {
                    c = ComposableLambdas.findClass(module, classId);
                } else {
                    c = descriptor.deserializer().deserializeClass(classId);
                }
                // A found descriptor wins; the fallbacks below run only when both lookups gave
                // null.
                if (c != null) {
                    return c;
                }
                // Synthetic classes get a built descriptor instead of going on to the header
                // check.
                if (jClass.isSynthetic()) {
                    return ReflectedClass.syntheticDescriptor(classId, descriptor);
                }
                ClassHeaderSource source = RequestParams.kotlinClassOf(jClass);
                HeaderKind headerKind = source != null ? source.header().kind() : null;
                // A missing header maps to -1; mapped values 1 to 4 get a synthetic descriptor, -1
                // and 6 report an unresolved class, and 5 reports an unknown class.
                switch (headerKind == null ? -1 : SwitchMapHolder2.$SwitchMap$unnamed$HeaderKind[headerKind.ordinal()]) {
                    case -1:
                    case 6:
                        ReflectionErrors.fail("Unresolved class: ", jClass, " (kind = ", headerKind);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        return ReflectedClass.syntheticDescriptor(classId, descriptor);
                    case 5:
                        ReflectionErrors.fail("Unknown class: ", jClass, " (kind = ", headerKind);
                        break;
                    default:
                        ThrowHelper.throwUnsupportedOperation();
                        break;
                }
                // Reached only if a fail call returns, and c is still null at this point.
                return c;
            }
            case 3: {
                Class jClass = this.javaClass.jClass;
                Annotation[] annotations = jClass.getAnnotations();
                Annotation[] declaredAnnotations = jClass.getDeclaredAnnotations();
                List list;
                // Equal lengths mean no inherited annotations were added to the declared ones, so
                // the else branch filters the getAnnotations result directly.
                if (annotations.length != declaredAnnotations.length) {
                    // walk up the hierarchy, keeping inherited annotations from the first class declaring each type
                    ArrayList<Annotation> result = new ArrayList<>();
                    LinkedHashMap owners = new LinkedHashMap<>();
                    Class cls = jClass;
                    do {
                        Annotation[] declared = cls.getDeclaredAnnotations();
                        // Each class's annotations are read back to front and the whole list is
                        // reversed at the end; if jClass declares [A, B] and its superclass [C],
                        // the result [B, A, C] becomes [C, A, B].
                        for (int i = declared.length - 1; -1 < i; i--) {
                            Annotation annotation = declared[i];
                            if (!ReflectedClass.HIDDEN_ANNOTATIONS.contains(KClassMapping.toJavaClass(KClassMapping.annotationClass(annotation)).getName())
                                    && (cls == jClass || AnnotationHelper.isInherited(annotation) && !AnnotationHelper.isContainer(annotation))) {
                                TypeMetadata key = AnnotationHelper.typeKey(annotation);
                                // owners keeps the first class, nearest to jClass, seen for each
                                // annotation type; a superclass annotation of a type already owned
                                // lower down is skipped, while several of one type on the same
                                // class are all kept.
                                Class previous = (Class) owners.get(key);
                                if (previous == null) {
                                    owners.put(key, cls);
                                }
                                if (previous == null || previous.equals(cls)) {
                                    result.add(annotation);
                                }
                            }
                        }
                        cls = cls.getSuperclass();
                    } while (cls != null);
                    list = ListExtensions.reversed(result);
                } else {
                    ArrayList<Annotation> result2 = new ArrayList<>();
                    list = result2;
                    int length = annotations.length;
                    for (int i = 0; i < length; i++) {
                        Annotation first = annotations[i];
                        if (!ReflectedClass.HIDDEN_ANNOTATIONS.contains(KClassMapping.toJavaClass(KClassMapping.annotationClass(first)).getName())) {
                            result2.add(first);
                        }
                    }
                }
                // Both branches end in flatten, so the caller gets the same list shape either way.
                return AnnotationHelper.flatten(list);
            }
            case 4: {
                Object name = null;
                Class jClass = this.javaClass.jClass;
                if (!jClass.isAnonymousClass()) {
                    ClassIdentifier classId = this.javaClass.classId();
                    if (classId.isLocal) {
                        // For local classes the simple name is cut after the enclosing method's or
                        // constructor's name plus "$", with the full simple name passed as the
                        // fallback; with no enclosing member, substringAfterDollar is used.
                        String simpleName = jClass.getSimpleName();
                        Method enclosingMethod = jClass.getEnclosingMethod();
                        if (enclosingMethod != null) {
                            name = StringExtensions.substringAfter(simpleName, enclosingMethod.getName() + "$", simpleName);
                        } else {
                            Constructor enclosingConstructor = jClass.getEnclosingConstructor();
                            if (enclosingConstructor != null) {
                                name = StringExtensions.substringAfter(simpleName, enclosingConstructor.getName() + "$", simpleName);
                            } else {
                                name = StringExtensions.substringAfterDollar(simpleName);
                            }
                        }
                    } else {
                        // Non-local classes take their short name straight from the classId.
                        name = classId.shortName().asString();
                    }
                }
                return name;
            }
            default: {
                Object qualifiedName = null;
                if (!this.javaClass.jClass.isAnonymousClass()) {
                    ClassIdentifier classId = this.javaClass.classId();
                    if (!classId.isLocal) {
                        qualifiedName = classId.asFqName().unsafeName.value;
                    }
                }
                return qualifiedName;
            }
        }
    }

    public KClassLazyValue(ReflectedClass owner, ReflectClassData data, byte b) {
        this.kind = b;
        this.javaClass = owner;
    }
}
