/*
 * Extends DescriptorUtils with a customizer held in a LazyValue; d() and r() both return what
 * getCustomizer2 reads from it, so one CustomizerType object serves as both BuiltInsExtension and
 * Scope, while n() combines the inherited result with a CloneableClassProvider through
 * CollectionUtils.E0.
 */
package unnamed;

public final class CustomizerHolder extends DescriptorUtils {

    public static final PropertyRef[] delegatedProperties = {new PropertyReferenceImpl(CustomizerHolder.class, "customizer", "getCustomizer()Lorg/jetbrains/kotlin/builtins/jvm/JvmBuiltInsCustomizer;", 0)};

    public ProviderFactory3 settings;

    public final LazyValue customizerCache;

    public CustomizerHolder(ModuleDescriptor nmHost) {
        super(nmHost);
        CustomizerInitializer initializer = new CustomizerInitializer(this, nmHost, (byte) 19);
        this.customizerCache = new LazyValue(nmHost, initializer);
    }

    @Override
    public final BuiltInsExtension d() {
        return getCustomizer2();
    }

    @Override
    public final Iterable n() {
        Iterable memberScope = super.n();
        Object extensionMembers = CloneableClassProvider.memberProperties;
        ClassDescriptor classToLookupMembers = m();
        // getClass fails fast with NullPointerException if m() returns null.
        classToLookupMembers.getClass();
        ModuleDescriptor moduleDescriptor = this.d;
        CloneableClassProvider extensionInheritedMembers = new CloneableClassProvider(moduleDescriptor, classToLookupMembers);
        return CollectionUtils.E0(memberScope, extensionInheritedMembers);
    }

    @Override
    public final Scope r() {
        return getCustomizer2();
    }
    public final CustomizerType getCustomizer2() {
        // Looks up the cache with the array's only property reference; the cast requires the
        // cached value to be a CustomizerType.
        PropertyRef property = delegatedProperties[0];
        return (CustomizerType) VectorParser.D(this.customizerCache, property);
    }
}
