/*
 * Supplies default values for a set of providers, chosen by a single kind byte; each call to
 * invoke builds or returns the value for that kind. Kinds with no usable default report the
 * missing local by name and never return normally. The other kinds return null, a constant, Unit,
 * a serializer or descriptor for date-time units, a main-thread Handler, or a state holder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class CompositionLocalDefaultProvider implements Supplier {
    /**
     * Fixed at construction and selects the branch in invoke. Any value no case matches, including
     * negative bytes, falls to the default branch.
     */
    public final byte kind;

    public CompositionLocalDefaultProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unused"})
    public final Object invoke() {
        // Shared result returned by kinds 23 to 26.
        Unit unit = Unit.INSTANCE;
        // Only kind 20 assigns this. If Checks.failArgument returns instead of throwing, kind 20
        // returns it still null.
        ClassDescriptor descriptor = null;
        switch (kind) {
            case 0:
                // Because throw null follows each missingLocal call, these kinds never return a
                // value, even if the call itself were to return.
                LocalDefaults.missingLocal("LocalClipboard");
                throw null;
            case 1:
                LocalDefaults.missingLocal("LocalFontFamilyResolver");
                throw null;
            case 2:
                LocalDefaults.missingLocal("LocalGraphicsContext");
                throw null;
            case 3:
                return null;
            case 4:
                LocalDefaults.missingLocal("LocalDensity");
                throw null;
            case 5:
                LocalDefaults.missingLocal("LocalFocusManager");
                throw null;
            case 6:
                LocalDefaults.missingLocal("LocalFontLoader");
                throw null;
            case 7:
                LocalDefaults.missingLocal("LocalHapticFeedback");
                throw null;
            case 8:
                // Kind 8 has no default at all and fails with its own message instead of naming a
                // local.
                throw new IllegalStateException("No default glance id");
            case 9:
                LocalDefaults.missingLocal("LocalInputManager");
                throw null;
            case 10: {
                ProvidedLocal local = ContextLocals.local;
                return ColorProviders.DEFAULT_COLORS;
            }
            case 11:
                LocalDefaults.missingLocal("LocalLayoutDirection");
                throw null;
            case 12:
                LocalDefaults.missingLocal("LocalProvidableLocaleList");
                throw null;
            case 13:
                return null;
            case 14:
                return null;
            case 15:
                LocalDefaults.missingLocal("LocalTextToolbar");
                throw null;
            case 16:
                LocalDefaults.missingLocal("LocalUriHandler");
                throw null;
            case 17:
                // Kind 17 reports through ComposeErrors and then throws NothingValueException, so
                // it never returns either.
                ComposeErrors.reportError("Unexpected call to default provider");
                throw new NothingValueException();
            case 18: {
                ReflectionFactory factory = Reflection2.factory;

                // Builds a polymorphic serializer for the date-based unit hierarchy. The subclass
                // and serializer arrays are paired by position, so day-based maps to
                // DayBasedUnitSerializer and month-based to MonthsSerializer.
                KClass baseClass = factory.getOrCreateKotlinClass(DateBasedUnit.class);
                KClass[] subclasses = new KClass[]{factory.getOrCreateKotlinClass(DayBasedUnit.class), factory.getOrCreateKotlinClass(MonthBasedUnit.class)};
                KSerializer[] serializers = new KSerializer[]{DayBasedUnitSerializer.INSTANCE, MonthsSerializer.INSTANCE};
                return new SealedClassSerializer("kotlinx.datetime.DateTimeUnit.DateBased", baseClass, subclasses, serializers);
            }
            case 19: {
                ReflectionFactory factory = Reflection2.factory;

                // Same pattern for the full unit hierarchy, with the time-based subclass paired
                // with NanosecondsSerializer as the third entry. The two arrays must keep equal
                // length and matching order.
                KClass baseClass = factory.getOrCreateKotlinClass(DateTimeUnit.class);
                KClass[] subclasses = new KClass[]{factory.getOrCreateKotlinClass(DayBasedUnit.class), factory.getOrCreateKotlinClass(MonthBasedUnit.class), factory.getOrCreateKotlinClass(TimeBasedUnit.class)};
                KSerializer[] serializers = new KSerializer[]{DayBasedUnitSerializer.INSTANCE, MonthsSerializer.INSTANCE, NanosecondsSerializer.INSTANCE};
                return new SealedClassSerializer("kotlinx.datetime.DateTimeUnit", baseClass, subclasses, serializers);
            }
            case 20: {
                SchemaDescriptor[] typeParameters = new SchemaDescriptor[0];

                // Blank serial names are rejected before any descriptor is built.
                if (!StringUtil.isBlank("kotlinx.datetime.DayBased")) {
                    DescriptorBuilder builder = new DescriptorBuilder("kotlinx.datetime.DayBased");
                    IntSerializer intSerializer = IntSerializer.INSTANCE;
                    // Adds the single element, days, described by the int serializer's descriptor.
                    // elementCount is read after this call, so it includes days.
                    builder.element("days", IntSerializer.DESCRIPTOR);

                    DescriptorKind classKind = DescriptorKind.CLASS;
                    int elementCount = builder.elementNames.size();
                    // The empty typeParameters array becomes the type-parameter list passed to the
                    // descriptor.
                    List typeParameterList = ArrayUtils.toList(typeParameters);
                    descriptor = new ClassDescriptor("kotlinx.datetime.DayBased", classKind, elementCount, typeParameterList, builder);
                } else {
                    Checks.failArgument("Blank serial names are prohibited");
                }
                return descriptor;
            }
            case 21:
                // Kind 21 yields a boxed float of 1.0.
                return 1.0F;
            case 22: {
                // A new Handler on the main looper is created on every call, so each caller of
                // kind 22 gets a distinct instance.
                Looper mainLooper = Looper.getMainLooper();
                return new Handler(mainLooper);
            }
            case 23:
            case 24:
            case 25:
            case 26:
                return unit;
            case 27:
                return Boolean.FALSE;
            case 28:
                return ComposeUtilsKt.stateOf(EmptyState.INSTANCE);
            default:
                // Kinds above 28, and negative kinds, each get a fresh StateBox wrapping a state
                // that starts as null.
                return new StateBox(ComposeUtilsKt.stateOf(null));
        }
    }
}
