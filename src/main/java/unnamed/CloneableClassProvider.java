/*
 * Supplies a single built-in class descriptor, the cloneable class, for the builtins package. The
 * descriptor comes from lazyCloneable, which is built from the module and read through the
 * property reference in memberProperties. findClass, getFunctions and containsClass answer only
 * for the matching class id or package, and otherwise return null, an empty list or false.
 */
package unnamed;

import java.util.Collection;

public final class CloneableClassProvider implements BuiltInClassFactory {
    /**
     * Property reference used as the key when reading the descriptor from the lazy holder.
     */
    public static final PropertyHandle[] memberProperties = {new PropertyAccessorReference(CloneableClassProvider.class, "cloneable", "getCloneable()Lorg/jetbrains/kotlin/descriptors/impl/ClassDescriptorImpl;", 0)};
    public static final VastParserHelper annotations = new VastParserHelper((byte) 19);
    public static final Path2 packageFqName = KotlinPackages.BUILT_INS_PACKAGE;
    public static final SimpleName className;
    public static final ClassId classId;
    public final StorageService storageManager;
    public final DeclarationMapper supertypes;
    public final LazyCloneable lazyCloneable;

    static {
        UnsafePath cloneable = ContextNames.CLONEABLE;
        className = cloneable.getShortName();
        Path2 cloneableFqName = cloneable.toSafe();
        // The class id splits the cloneable name into its parent package and its short name.
        classId = new ClassId(cloneableFqName.getParent(), cloneableFqName.node.getShortName());
    }

    public CloneableClassProvider(ModuleContext moduleDescriptor, StorageService storageManager) {
        ScreenFunction supertypes = ScreenFunction.INSTANCE;
        this.storageManager = storageManager;
        this.supertypes = supertypes;
        CloneableComputation computation = new CloneableComputation(this, moduleDescriptor, (byte) 18);
        lazyCloneable = new LazyCloneable(moduleDescriptor, computation);
    }

    @Override
    public final ParameterizedDescriptor findClass(ClassId classId2) {
        if (classId2.equals(classId)) {
            PropertyHandle property = memberProperties[0];
            // The descriptor is obtained through the lazy holder rather than built here; any other
            // class id gets null.
            return (CloneableDescriptor) ToastUtils.getValue(this.lazyCloneable, property);
        }
        return null;
    }

    @Override
    public final Collection getFunctions(Path2 packageFqName2) {
        // For the builtins package this returns the descriptor's supertypes cast to a Collection;
        // any other package gets EmptyLists.EMPTY.
        return !packageFqName2.equals(packageFqName)
                ? EmptyLists.EMPTY
                : (Collection) DescriptorHelpers.getSupertypes((CloneableDescriptor) ToastUtils.getValue(this.lazyCloneable, memberProperties[0]));
    }

    @Override
    public final boolean containsClass(Path2 packageFqName2, SimpleName className2) {
        // Both the short name and the package must match.
        return className2.equals(className) && packageFqName2.equals(packageFqName);
    }
}
