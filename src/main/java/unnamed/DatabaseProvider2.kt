/*
 * Bundles unrelated services in one class whose instances differ only in a byte mode: process-wide
 * databases that are dropped and rebuilt after corruption, a converter that buffers an HTTP body,
 * an open-helper factory, reflective window-bounds measurement, and a subtype and equivalence
 * checker over abstract type descriptors. The companion holds the shared state: two volatile
 * database singletons created under a lock on the class object, cached reflective accessors, and
 * preset instances. Subtype checks enter through isSubtypeOf, which tries a custom check and then
 * TYPE_CHECKER's staged check. Supertype walks borrow the TypeCheckState's deque and visited set,
 * initializing it first and clearing it on every exit.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteFullException
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.view.Display
import android.view.DisplayCutout
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.util.Arrays
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.SdkDatabase
import jp.co.weltalin.android.silop.data.database.SdkDatabase as SilopSdkDatabase

class DatabaseProvider2 : ExtraClassPartsProvider, WindowBoundsSource, Cancellable, OpenHelperFactory,
    Lockable, FlexibleTypeCreator, ValueConverter, Releasable, ProviderContract {

    /**
     * Selects what transform does: of the modes used in this class only 6 changes it, by buffering
     * the response body, and every other value passes the input through.
     */
    @JvmField
    val mode: Byte

    /**
     * Instances built from a database always carry mode 0, so transform returns their input
     * unchanged.
     */
    constructor(database: DatabaseBase) {
        mode = 0
        QueryAdapter(database, 9.toByte())
        EntityAdapter(database, 4.toByte())
        StatementAdapter(database, 21.toByte())
    }

    /**
     * Used by the companion presets; the mode stays fixed for the instance's lifetime.
     */
    constructor(mode: Byte) {
        this.mode = mode
    }

    /**
     * Returns the member's parameter names in declaration order, or null when the member's class
     * has no getParameters method. The two reflective methods are looked up once, under a lock on
     * this instance with a second check inside. They are kept in the companion field, so later
     * calls on any instance reuse them. Under standard reflection, a class compiled without
     * parameter metadata reports names such as arg0 and arg1.
     */
    fun loadParameterNames(member: Member): ArrayList<String>? {
        // The reflective accessors are resolved once and shared by all instances
        val methods = parameterNameMethods ?: synchronized(this) {
            parameterNameMethods ?: run {
                val memberClass = member.javaClass
                val getParameters: Method? = try {
                    memberClass.getMethod("getParameters")
                } catch (e: NoSuchMethodException) {
                    null
                }
                // A failed lookup is cached as a pair of nulls, so later calls return null at once
                // instead of repeating the lookup.
                val loaded = if (getParameters == null) {
                    ParameterNameMethods(null, null)
                } else {
                    // The Parameter class is resolved through the loader of the member's own
                    // class.
                    val parameterClass =
                        ClassLoaders.loaderOf(memberClass).loadClass("java.lang.reflect.Parameter")
                    ParameterNameMethods(getParameters, parameterClass.getMethod("getName"))
                }
                parameterNameMethods = loaded
                loaded
            }
        }
        val getParametersMethod = methods.getParametersMethod
        // Both accessors must be present; a cache holding null in either slot yields null.
        if (getParametersMethod != null) {
            val getNameMethod = methods.getNameMethod
            if (getNameMethod != null) {
                // Example: for a method declared as f(a, b) with parameter metadata present,
                // getParameters yields two Parameter objects and the result is ["a", "b"].
                val parameters = getParametersMethod.invoke(member) as Array<*>
                val names = ArrayList<String>(parameters.size)
                for (parameter in parameters) {
                    names.add(getNameMethod.invoke(parameter) as String)
                }
                return names
            }
        }
        return null
    }

    /**
     * Contributes no constructors; getFunctionsNames, getSupertypes and getFunctions likewise
     * return empty lists for every class descriptor.
     */
    override fun getConstructors(classDescriptor: ClassDesc): Collection<Any> {
        return emptyList()
    }

    /**
     * Computes the activity's window bounds in display pixels. The starting rect comes from the
     * hidden windowConfiguration of the current Configuration: its bounds in multi-window mode and
     * its app bounds otherwise. When that reflection fails, the default display supplies the rect
     * instead. Outside multi-window mode the rect is then grown over the navigation bar. If it is
     * still smaller than the display's real size, it is also grown over the display cutout, so a
     * full-screen window can reach the whole physical display.
     */
    override fun currentWindowBounds(activity: Activity): Rect {
        val rect = Rect()
        val configuration = activity.resources.configuration
        var cutout: DisplayCutout? = null
        try {
            // Read the hidden WindowConfiguration of the current configuration
            val declaredField: Field = Configuration::class.java.getDeclaredField("windowConfiguration")
            declaredField.isAccessible = true
            val windowConfiguration = declaredField.get(configuration)
            if (activity.isInMultiWindowMode) {
                val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                rect.set(bounds as Rect)
            } else {
                val bounds =
                    windowConfiguration.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfiguration)
                rect.set(bounds as Rect)
            }
        } catch (e: Exception) {
            // Only these four reflection failures fall back to the display rectangle; any other
            // exception, such as a failed cast of the returned bounds to Rect, propagates to the
            // caller.
            if (e !is NoSuchFieldException && e !is NoSuchMethodException
                && e !is IllegalAccessException && e !is InvocationTargetException
            ) {
                throw e
            }
            activity.windowManager.defaultDisplay.getRectSize(rect)
        }
        val defaultDisplay: Display = activity.windowManager.defaultDisplay
        val point = Point()
        // The real size includes system decorations and is the target that the steps below extend
        // the rect toward.
        defaultDisplay.getRealSize(point)
        if (!activity.isInMultiWindowMode) {
            // Extend the bounds over the navigation bar when it touches the display edge
            val resources = activity.resources
            // The identifier is 0 when the platform dimension is missing; that gives a bar height
            // of 0, and the edge adjustments below then leave the rect unchanged.
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val dimensionPixelSize = if (identifier > 0) {
                resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
            // At most one edge is extended, tried in this order: bottom, right, then left.
            // Example: rect bottom 2280, bar height 120 and real height 2400 give 2400, so the
            // bottom becomes 2400. Failing that, if right plus 120 equals the real width, the
            // right edge is extended. Failing both, a left edge exactly 120 px in is moved to 0.
            val extendedBottom = rect.bottom + dimensionPixelSize
            if (extendedBottom == point.y) {
                rect.bottom = extendedBottom
            } else {
                val extendedRight = rect.right + dimensionPixelSize
                if (extendedRight == point.x) {
                    rect.right = extendedRight
                } else if (rect.left == dimensionPixelSize) {
                    rect.left = 0
                }
            }
        }
        // The cutout is consulted only while the rect still falls short of the real display in
        // either dimension and the activity is not in multi-window mode.
        if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode) {
            try {
                // A DisplayInfo is created and filled through the hidden Display.getDisplayInfo so
                // that its displayCutout field can be read.
                val constructor: Constructor<*> = Class.forName("android.view.DisplayInfo").getConstructor()
                constructor.isAccessible = true
                val displayInfo = constructor.newInstance()
                val declaredMethod: Method =
                    defaultDisplay.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                declaredMethod.isAccessible = true
                declaredMethod.invoke(defaultDisplay, displayInfo)
                val declaredField: Field = displayInfo.javaClass.getDeclaredField("displayCutout")
                declaredField.isAccessible = true
                val cutoutValue = declaredField.get(displayInfo)
                if (cutoutValue is DisplayCutout) {
                    cutout = cutoutValue
                }
            } catch (e: Exception) {
                // These reflection failures are swallowed and leave the cutout null, so the rect
                // is returned as computed so far; any other exception propagates.
                if (e !is ClassNotFoundException && e !is NoSuchMethodException
                    && e !is NoSuchFieldException && e !is IllegalAccessException
                    && e !is InvocationTargetException && e !is InstantiationException
                ) {
                    throw e
                }
            }
            // Extend the bounds over the display cutout insets
            if (cutout != null) {
                // Each edge is widened only when its gap to the display edge equals that side's
                // safe inset exactly. Example: real width 1080, rect left 80 and right 1000, with
                // safe insets of 80 on both sides, gives left 0 and right 1080.
                if (rect.left == cutout.safeInsetLeft) {
                    rect.left = 0
                }
                if (point.x - rect.right == cutout.safeInsetRight) {
                    val right = rect.right
                    rect.right = cutout.safeInsetRight + right
                }
                if (rect.top == cutout.safeInsetTop) {
                    rect.top = 0
                }
                if (point.y - rect.bottom == cutout.safeInsetBottom) {
                    val bottom = rect.bottom
                    rect.bottom = cutout.safeInsetBottom + bottom
                }
            }
        }
        return rect
    }

    override fun getFunctionsNames(classDescriptor: ClassDesc): Collection<Any> {
        return emptyList()
    }

    /**
     * Does nothing; release, lock and unlock are likewise empty, so calling them in any order has
     * no effect.
     */
    override fun cancel() {
    }

    override fun release() {
    }

    override fun getSupertypes(classDescriptor: ClassDesc): Collection<Any> {
        return emptyList()
    }

    override fun getFunctions(name: NameRef, classDescriptor: ClassDesc): Collection<Any> {
        return emptyList()
    }

    /**
     * Every call throws IllegalArgumentException, so flexible types cannot be built through this
     * class.
     */
    override fun create(
        proto: TypeProto,
        flexibleId: String,
        lowerBound: BoundType,
        upperBound: BoundType
    ): FlexibleTypeRef {
        throw IllegalArgumentException("This method should not be used.")
    }

    /**
     * Decides whether two declarations denote the same entity. Classes compare by type constructor
     * and type parameters through areTypeParametersEquivalent with the default container check.
     * Package fragments compare by fully qualified name, and anything else, nulls included, by
     * equals. Distinct callables must share a name and modality, be non-local, and have equivalent
     * containers that are not callable members themselves. They must also pass the overridability
     * check in both directions. The flag lets two callables from one container match when they
     * unwrap to the same source element.
     */
    fun areEquivalent(
        first: DeclarationDesc?,
        second: DeclarationDesc?,
        allowCopiesFromTheSameDeclaration: Boolean
    ): Boolean {
        if (first is ClassDesc && second is ClassDesc) {
            return first.typeConstructor() == second.typeConstructor()
        }
        if (first is TypeParameterDesc && second is TypeParameterDesc) {
            return areTypeParametersEquivalent(
                first, second, allowCopiesFromTheSameDeclaration, DefaultEquivalenceChecks.CONTAINER_CHECK
            )
        }
        if (first is CallableDesc && second is CallableDesc) {
            // A callable compared with itself is equivalent without further checks.
            if (first != second) {
                // Containers must differ, unless the flag is set and both callables unwrap to the
                // same source; with the flag clear, two distinct callables in one container are
                // never equivalent. Modality is compared only when both sides carry one.
                if (first.name == second.name
                    && (first !is ModalityHolder || second !is ModalityHolder || first.modality() == second.modality())
                    && (first.containingDeclaration() != second.containingDeclaration()
                            || allowCopiesFromTheSameDeclaration && unwrappedSource(first) == unwrappedSource(second))
                    && !DescriptorHelpers.isLocal(first) && !DescriptorHelpers.isLocal(second)
                ) {
                    val firstContainer = first.containingDeclaration()
                    val secondContainer = second.containingDeclaration()
                    // A container that is itself a callable member makes the pair non-equivalent;
                    // otherwise the containers are compared with this same method, recursing up
                    // the declaration tree.
                    if (if (firstContainer !is CallableMemberDesc && secondContainer !is CallableMemberDesc) {
                            areEquivalent(firstContainer, secondContainer, allowCopiesFromTheSameDeclaration)
                        } else {
                            false
                        }
                    ) {
                        // The axioms carry both declarations and the flag into the checker. The
                        // pair is equivalent only when checkOverridable returns result code 1 both
                        // for first against second and for second against first.
                        val axioms = EquivalenceAxioms(first, second, allowCopiesFromTheSameDeclaration)
                        val checker = OverridingChecker(axioms)
                        if (checker.checkOverridable(first, second, null, true).resultCode() == 1
                            && checker.checkOverridable(second, first, null, true).resultCode() == 1
                        ) {
                            return true
                        }
                    }
                }
                return false
            }
            return true
        }
        if (first is PackageFragmentDesc && second is PackageFragmentDesc) {
            return (first as PackageFragmentImpl).fqName == (second as PackageFragmentImpl).fqName
        }
        return first == second
    }

    /**
     * Two distinct type parameters are equivalent only when they sit in different containers,
     * those containers are equivalent, and both have the same index. Containers that are not
     * callable members are compared with areEquivalent; if either one is a callable member, the
     * supplied containerCheck decides. A distinct parameter in the same container is never
     * equivalent.
     */
    fun areTypeParametersEquivalent(
        first: TypeParameterDesc,
        second: TypeParameterDesc,
        allowCopiesFromTheSameDeclaration: Boolean,
        containerCheck: (DeclarationDesc?, DeclarationDesc?) -> Boolean
    ): Boolean {
        if (first != second) {
            if (first.containingDeclaration() != second.containingDeclaration()) {
                val firstContainer = first.containingDeclaration()
                val secondContainer = second.containingDeclaration()
                if ((if (firstContainer !is CallableMemberDesc && secondContainer !is CallableMemberDesc) {
                        areEquivalent(firstContainer, secondContainer, allowCopiesFromTheSameDeclaration)
                    } else {
                        containerCheck(firstContainer, secondContainer)
                    }) && first.index == second.index
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun lock() {
    }

    /**
     * Builds a FrameworkOpenHelper from the configuration's context, name, callback and no-backup
     * flag, with the last flag always passed as true. Example: useNoBackupDirectory true with a
     * null or zero-length name is reported through Errors.illegalArgument and returns null before
     * any helper is built.
     */
    override fun create(configuration: OpenHelperConfiguration): OpenHelper? {
        val context = configuration.context as Context
        val name = configuration.name as String?
        val callback = configuration.callback as OpenHelperCallback
        val useNoBackupDirectory = configuration.useNoBackupDirectory
        if (useNoBackupDirectory && (name == null || name.length == 0)) {
            Errors.illegalArgument("Must set a non-null database name to a configuration that uses the no backup directory.")
            return null
        }
        // The copy keeps the caller's four values and sets the fifth to true; only the copy's
        // values reach the helper.
        val copy = OpenHelperConfiguration(context, name, callback, useNoBackupDirectory, true)
        return FrameworkOpenHelper(
            copy.context as Context,
            copy.name as String?,
            copy.callback as OpenHelperCallback,
            copy.useNoBackupDirectory,
            copy.allowDataLossOnRecovery
        )
    }

    /**
     * Decides whether subType is a subtype of superType after both are prepared and refined,
     * comparing the lower bound of a flexible subtype with the upper bound of a flexible
     * supertype. Stages run in order, and the first one that yields true or false ends the check.
     * First come integer-literal, captured and intersection cases, then a nullability reachability
     * test and stub types. Last, type arguments are compared against supertypes of the subtype
     * that share the supertype's constructor. A supertype for which isAnyConstructor holds falls
     * through to true.
     */
    fun isSubtypeOfNonTrivial(
        state: TypeCheckState,
        context: TypeContext,
        subType: TypeRef,
        superType: TypeRef
    ): Boolean {
        val preparator = state.preparator
        val preparedSubType = preparator.prepareType(subType)
        val refiner = state.refiner
        val refinedSubType = refiner.refineType(preparedSubType)
        val refinedSuperType = refiner.refineType(preparator.prepareType(superType))
        var lowerSubType = context.lowerBoundIfFlexible(refinedSubType)
        var upperSuperType = context.upperBoundIfFlexible(refinedSuperType)
        // Integer literal and captured type cases; null leaves the decision to the checks below
        val specialCaseResult: Boolean? = run {
            // This branch covers the case where neither side is an integer literal type; the code
            // after it covers the rest.
            if (!context.isIntegerLiteralType(lowerSubType) && !context.isIntegerLiteralType(upperSuperType)) {
                context.integerLiteralSupertypes(lowerSubType)
                context.isStubTypeForInference(lowerSubType)
                context.isStubTypeForInference(upperSuperType)
                val capturedSuperType = context.asCapturedType(upperSuperType)
                var capturedLowerType = if (capturedSuperType != null) {
                    context.lowerType(capturedSuperType)
                } else {
                    null
                }
                // For a captured supertype with a lower type, the subtype passes if it is a
                // subtype of that lower type after the supertype's nullability is copied onto it.
                // Example: a nullable captured supertype whose lower type is T is tested as T?.
                if (capturedSuperType != null && capturedLowerType != null) {
                    if (context.isMarkedNullable(upperSuperType)) {
                        capturedLowerType = context.withNullable(capturedLowerType)
                    } else if (context.isDefinitelyNotNullType(upperSuperType)) {
                        capturedLowerType = context.makeDefinitelyNotNullOrNotNull(capturedLowerType)
                    }
                    if (isSubtypeOf(this, state, lowerSubType, capturedLowerType)) {
                        return@run true
                    }
                }
                val superConstructor = context.simpleTypeConstructor(upperSuperType)
                // An intersection supertype requires the subtype to lie below every component, and
                // the answer here is final either way.
                if (context.isIntersection(superConstructor)) {
                    val supertypes = context.supertypes(superConstructor) as Iterable<TypeRef>
                    return@run supertypes.all { isSubtypeOf(TYPE_CHECKER, state, lowerSubType, it) }
                }
                val subConstructor = context.simpleTypeConstructor(lowerSubType)
                // From here on, a non-captured subtype continues only if it is an intersection
                // whose components are all captured types; otherwise no decision is made.
                if (lowerSubType !is CapturedTypeRef) {
                    if (!context.isIntersection(subConstructor)) {
                        return@run null
                    }
                    val subSupertypes = context.supertypes(subConstructor) as Iterable<*>
                    if (!subSupertypes.all { it is CapturedTypeRef }) {
                        return@run null
                    }
                }
                // True when the subtype appears as an argument of the supertype, directly or
                // nested, and the type parameter at that position has recursive bounds through the
                // supertype's constructor; otherwise no decision.
                val typeParameter = typeParameterForArgument(context, upperSuperType, lowerSubType)
                return@run if (typeParameter != null
                    && context.hasRecursiveBounds(typeParameter, context.simpleTypeConstructor(upperSuperType))
                ) {
                    true
                } else {
                    null
                }
            }
            // At least one side is an integer literal type here: the error-type flag accepts
            // anything, and a nullable subtype never reaches a non-nullable supertype.
            if (state.errorTypeEqualsToAnything) {
                return@run true
            }
            if (context.isMarkedNullable(lowerSubType) && !context.isMarkedNullable(upperSuperType)) {
                return@run false
            }
            // The side that is not a literal type is normalized before
            // IntegerLiteralChecks.compare, whose result becomes this stage's answer.
            if (!context.isIntegerLiteralType(lowerSubType)) {
                lowerSubType = context.normalizeIntegerLiteral(lowerSubType)
            }
            if (!context.isIntegerLiteralType(upperSuperType)) {
                upperSuperType = context.normalizeIntegerLiteral(upperSuperType)
            }
            IntegerLiteralChecks.compare(context, lowerSubType, upperSuperType)
        }
        if (specialCaseResult != null) {
            return specialCaseResult
        }
        // The bounds are taken again from the refined types, so later stages see them without the
        // integer-literal normalization above.
        val subLower = context.lowerBoundIfFlexible(refinedSubType)
        val superUpper = context.upperBoundIfFlexible(refinedSuperType)
        val none = SupertypeStrategies.NONE
        val lowerIfFlexible = SupertypeStrategies.LOWER_IF_FLEXIBLE
        val stateContext = state.context
        // Nullability: a nullable subtype cannot reach a not-null supertype
        if (!stateContext.isMarkedNullable(superUpper) && !stateContext.isDynamicType(subLower)
            && !stateContext.isDefinitelyNotNullType(subLower)
            && (subLower !is CapturedTypeRef || !stateContext.isProjectionNotNull(subLower))
            && !NullabilityChecks.hasNotNullSupertype(state, subLower, lowerIfFlexible)
        ) {
            // A definitely-not-null supertype, a supertype with a not-null supertype, or a
            // class-type subtype cannot be matched from a possibly nullable subtype, so the check
            // fails at once.
            if (stateContext.isDefinitelyNotNullType(superUpper)
                || NullabilityChecks.hasNotNullSupertype(state, superUpper, SupertypeStrategies.UPPER_IF_FLEXIBLE)
                || stateContext.isClassType(subLower)
            ) {
                return false
            }
            val targetConstructor = stateContext.simpleTypeConstructor(superUpper)
            // Without a direct path through non-nullable nodes, the subtype's supertypes are
            // walked. Nullable nodes are skipped and the others are expanded through their lower
            // bounds. The first supertype with such a path to the target constructor ends the walk
            // and lets later stages run. An exhausted walk means no route exists, and the check
            // returns false.
            if (!NullabilityChecks.hasPathByNotMarkedNullableNodes(state, subLower, targetConstructor)) {
                // The deque and visited set belong to the shared state, so they are initialized
                // before the walk and cleared on both exits. Because visited.add returns false for
                // nodes already seen, cyclic hierarchies stay finite.
                state.initialize()
                val deque = state.supertypesDeque
                val visited = state.supertypesSet
                deque.push(subLower)
                search@ while (true) {
                    if (deque.isEmpty()) {
                        state.clear()
                        return false
                    }
                    val current = deque.pop() as SimpleTypeRef
                    if (visited.add(current)) {
                        var strategy: SupertypeStrategy? = if (stateContext.isMarkedNullable(current)) {
                            none
                        } else {
                            lowerIfFlexible
                        }
                        // A NONE strategy is turned into null, so the node is recorded as visited
                        // but its supertypes are never queued.
                        if (strategy == none) {
                            strategy = null
                        }
                        if (strategy == null) {
                            continue
                        }
                        for (supertype in stateContext.supertypes(stateContext.simpleTypeConstructor(current)) as Collection<TypeRef>) {
                            val transformed = strategy.transformType(state, supertype)
                            if (NullabilityChecks.hasPathByNotMarkedNullableNodes(state, transformed, targetConstructor)) {
                                state.clear()
                                break@search
                            }
                            deque.add(transformed)
                        }
                    }
                }
            }
        }
        // Two stub types, or captured types over stubs, are always compatible. A stub subtype
        // matches when one of its possible types has the supertype's constructor. Any case not
        // accepted here returns null and moves on to argument comparison.
        val stubResult: Boolean? = run {
            if (context.isStubType(subLower) || context.isStubType(superUpper)) {
                if (isStubOrCapturedStub(context, subLower) && isStubOrCapturedStub(context, superUpper)) {
                    return@run true
                }
                if (context.isStubType(subLower)) {
                    return@run if (anyPossibleTypeMatches(context, state, subLower, superUpper, false)) {
                        true
                    } else {
                        null
                    }
                }
                // A stub supertype accepts an intersection subtype with a stub component. It also
                // accepts a subtype whose constructor matches one of the stub's possible types, or
                // that is a subtype of one.
                if (context.isStubType(superUpper)) {
                    val subConstructor = context.simpleTypeConstructor(subLower)
                    if (subConstructor is IntersectionConstructor) {
                        val supertypes = context.supertypes(subConstructor) as Iterable<TypeRef>
                        if (supertypes.any { supertype ->
                                val simpleSupertype = context.asSimpleType(supertype)
                                simpleSupertype != null && context.isStubType(simpleSupertype)
                            }
                        ) {
                            return@run true
                        }
                    }
                    return@run if (!anyPossibleTypeMatches(context, state, superUpper, subLower, true)) {
                        null
                    } else {
                        true
                    }
                }
                return@run null
            }
            null
        }
        if (stubResult != null) {
            return stubResult
        }
        val superConstructor = context.simpleTypeConstructor(superUpper)
        // The same constructor without type parameters settles the check, for example two uses of
        // one non-generic class; with parameters, the arguments are compared below.
        if (context.areEqualTypeConstructors(context.simpleTypeConstructor(subLower), superConstructor)) {
            if (context.parametersCount(superConstructor) == 0) {
                return true
            }
        }
        // A supertype whose constructor passes isAnyConstructor skips every remaining stage and is
        // accepted at the end of the method.
        if (!context.isAnyConstructor(context.simpleTypeConstructor(superUpper))) {
            // Supertypes of the subtype that share the supertype's constructor are collected in
            // one of three ways. A class-type subtype is searched directly, with type-variable
            // candidates filtered out. When the target is neither a class nor an integer literal
            // constructor, every matching supertype is collected. Otherwise the walk first finds
            // the class types above the subtype and collects from each of them.
            val supertypesWithConstructor: List<*> = if (stateContext.isClassType(subLower)) {
                collectSupertypesWithoutTypeVariables(state, stateContext, subLower, superConstructor)
            } else if (!stateContext.isClassTypeConstructor(superConstructor)
                && !stateContext.isIntegerLiteralConstructor(superConstructor)
            ) {
                collectSupertypesWithConstructor(state, stateContext, subLower, superConstructor)
            } else {
                val classTypes = CompactList<SimpleTypeRef>()
                state.initialize()
                val deque = state.supertypesDeque
                val visited = state.supertypesSet
                deque.push(subLower)
                while (!deque.isEmpty()) {
                    val current = deque.pop() as SimpleTypeRef
                    if (visited.add(current)) {
                        // Class-type nodes are recorded and not expanded, so only the nearest
                        // class types on each path are collected.
                        var strategy: SupertypeStrategy? = if (stateContext.isClassType(current)) {
                            classTypes.add(current)
                            none
                        } else {
                            lowerIfFlexible
                        }
                        if (strategy == none) {
                            strategy = null
                        }
                        if (strategy == null) {
                            continue
                        }
                        for (supertype in stateContext.supertypes(stateContext.simpleTypeConstructor(current)) as Collection<TypeRef>) {
                            deque.add(strategy.transformType(state, supertype))
                        }
                    }
                }
                state.clear()
                val collected = ArrayList<Any?>()
                for (classType in classTypes) {
                    collected.addAll(
                        collectSupertypesWithoutTypeVariables(state, stateContext, classType, superConstructor)
                    )
                }
                collected
            }
            // Each candidate is refined; when the refined type is not simple, the unrefined
            // candidate is kept.
            val candidates = supertypesWithConstructor.map { element ->
                val candidate = element as SimpleTypeRef
                context.asSimpleType(state.refiner.refineType(candidate)) ?: candidate
            }
            val candidateCount = candidates.size
            if (candidateCount != 0) {
                // With several candidates, the arguments are first intersected position by
                // position and checked once; this is tried only when every parameter of the
                // constructor is declared OUT. Example: candidates Box<A> and Box<B> against a
                // supertype Box<X> with an OUT parameter become a single check of A & B against X.
                if (candidateCount != 1) {
                    // Try the intersection of the candidates' arguments when every parameter is covariant
                    val intersectedArguments = ArgumentArrayList(context.parametersCount(superConstructor))
                    val parametersCount = context.parametersCount(superConstructor)
                    val intersectionMatches = run {
                        for (index in 0 until parametersCount) {
                            // Any parameter that is not OUT abandons the intersection and falls
                            // back to checking the candidates one by one.
                            if (context.parameterVariance(context.parameterOf(superConstructor, index)) != ArgumentVariance.OUT) {
                                return@run false
                            }
                            val argumentTypes = candidates.map { candidate ->
                                var argument = context.argumentOrNull(candidate, index)
                                if (argument != null) {
                                    if (context.varianceOf(argument) != ArgumentVariance.INV) {
                                        argument = null
                                    }
                                    if (argument != null) {
                                        val argumentType = context.typeOf(argument)
                                        if (argumentType != null) {
                                            return@map argumentType
                                        }
                                    }
                                }
                                // Each candidate needs an invariant argument with a type at every
                                // position; otherwise this throws, naming the candidate and both
                                // bounds.
                                throw IllegalStateException(
                                    "Incorrect type: " + candidate + ", subType: " + subLower
                                            + ", superType: " + superUpper
                                )
                            }
                            val intersection = context.intersectTypes(argumentTypes)
                            intersectedArguments.add(context.asTypeArgument(intersection))
                        }
                        isSubtypeForSameConstructor(state, context, intersectedArguments, superUpper)
                    }
                    if (intersectionMatches) {
                        return true
                    }
                    // The check succeeds if any single candidate's arguments match, and once one
                    // has, the remaining candidates are skipped.
                    var anyMatches = false
                    for (candidate in candidates) {
                        if (anyMatches) {
                            continue
                        }
                        anyMatches = isSubtypeForSameConstructor(
                            state, context, context.asArgumentList(candidate), superUpper
                        )
                    }
                    return anyMatches
                }
                val single = candidates.first()
                return isSubtypeForSameConstructor(state, context, context.asArgumentList(single), superUpper)
            }
            // With no candidates, a subtype with a class-type constructor is accepted only when
            // isNothingConstructor holds for that constructor.
            val subConstructor = context.simpleTypeConstructor(subLower)
            if (context.isClassTypeConstructor(subConstructor)) {
                return context.isNothingConstructor(subConstructor)
            }
            val subConstructorAgain = context.simpleTypeConstructor(subLower)
            // A non-class subtype is walked through its non-class supertypes. Reaching a
            // constructor for which isNothingConstructor holds returns true, and an exhausted walk
            // returns false. A subtype whose own constructor passes that test skips the walk and
            // is accepted at the end.
            if (!context.isNothingConstructor(subConstructorAgain)) {
                state.initialize()
                val deque = state.supertypesDeque
                val visited = state.supertypesSet
                deque.push(subLower)
                while (!deque.isEmpty()) {
                    val current = deque.pop() as SimpleTypeRef
                    if (visited.add(current)) {
                        var strategy: SupertypeStrategy? = if (context.isClassType(current)) {
                            none
                        } else {
                            lowerIfFlexible
                        }
                        if (strategy == none) {
                            strategy = null
                        }
                        if (strategy == null) {
                            continue
                        }
                        for (supertype in stateContext.supertypes(stateContext.simpleTypeConstructor(current)) as Collection<TypeRef>) {
                            val transformed = strategy.transformType(state, supertype)
                            if (context.isNothingConstructor(context.simpleTypeConstructor(transformed))) {
                                state.clear()
                                return true
                            }
                            deque.add(transformed)
                        }
                    }
                }
                state.clear()
                return false
            }
        }
        return true
    }

    /**
     * Runs block against the shared predict database and wraps its result in PredictQuerySuccess.
     * Any Exception, including one from getPredictDatabase, is returned wrapped in
     * PredictQueryFailure instead of propagating.
     */
    suspend fun queryPredictDatabase(
        context: Context, block: suspend (db: SdkDatabase) -> Any?
    ): Any {
        val exception: Exception = try {
            return PredictQuerySuccess(block(getPredictDatabase(context)))
        } catch (e: Exception) {
            e
        }
        String.format("{HAAS}%s[%s]", *Arrays.copyOf(arrayOf<Any?>("", "nla"), 2))
        // A corrupt or full database is deleted and the singleton cleared, so the next
        // getPredictDatabase call builds a fresh instance. An error while deleting is swallowed,
        // and the original failure is still returned.
        if (exception is SQLiteDatabaseCorruptException || exception is SQLiteFullException) {
            // A corrupt or full database is dropped so that it is created again on next use
            try {
                String.format("{HAAS}%s[%s]", *Arrays.copyOf(arrayOf<Any?>("", "nla"), 2))
                context.deleteDatabase("HaasSdkPredictEdge")
                predictDatabase = null
            } catch (deleteException: Exception) {
                String.format("{HAAS}%s[%s]", *Arrays.copyOf(arrayOf<Any?>("", "nla"), 2))
            }
        }
        return PredictQueryFailure(exception)
    }

    /**
     * Follows the same flow as queryPredictDatabase for the other database, with its own result
     * wrappers, file name and singleton.
     */
    suspend fun querySilopDatabase(
        context: Context, block: suspend (db: SilopSdkDatabase) -> Any?
    ): Any {
        val exception: Exception = try {
            return SilopQuerySuccess(block(getSilopDatabase(context)))
        } catch (e: Exception) {
            e
        }
        String.format("{SILOP}%s[%s]", *Arrays.copyOf(arrayOf<Any?>("", "nla"), 2))
        if (exception is SQLiteDatabaseCorruptException || exception is SQLiteFullException) {
            // A corrupt or full database is dropped so that it is created again on next use
            try {
                String.format("{SILOP}%s[%s]", *Arrays.copyOf(arrayOf<Any?>("", "nla"), 2))
                context.deleteDatabase("SilopSdkLorrara")
                silopDatabase = null
            } catch (deleteException: Exception) {
                String.format("{SILOP}%s[%s]", *Arrays.copyOf(arrayOf<Any?>("", "nla"), 2))
            }
        }
        return SilopQueryFailure(exception)
    }

    /**
     * In mode 6 the response body is read completely into memory and returned as a
     * BufferedResponseBody with the same content type and length, so it stays readable after the
     * original is closed. Every other mode returns the input as an HttpResponseBody, and a value
     * of another type fails the cast.
     */
    override fun transform(value: Any?): Any? {
        when (mode.toInt()) {
            6 -> {
                val body = value as HttpResponseBody
                // The finally block closes the original body even when reading fails, so the
                // source is released on both paths.
                try {
                    // Read the whole body into memory before it is closed
                    val buffer = Buffer2()
                    body.source().readAll(buffer)
                    val contentType = body.contentType()
                    val contentLength = body.contentLength()
                    return BufferedResponseBody(contentType, contentLength, buffer)
                } finally {
                    body.close()
                }
            }
            else -> return value as HttpResponseBody
        }
    }

    override fun unlock() {
    }

    /**
     * Returns the process-wide instance, building it on first use or after a reset by
     * querySilopDatabase. The volatile field gives a lock-free fast path. Building happens only
     * under a lock on the class object, with a second check inside, so concurrent callers share
     * one instance. The built database allows main-thread queries and multi-instance invalidation.
     */
    fun getSilopDatabase(context: Context): SilopSdkDatabase {
        val database = silopDatabase
        if (database != null) {
            return database
        }
        synchronized(DatabaseProvider2::class.java) {
            val current = silopDatabase
            if (current != null) {
                return current
            }
            val databaseBuilder =
                DatabaseFactory.databaseBuilder(context, SilopSdkDatabase::class.java, "SilopSdkLorrara")
            databaseBuilder.allowMainThreadQueries = true
            databaseBuilder.multiInstanceInvalidation = true
            val silopDatabaseInstance = databaseBuilder.build() as SilopSdkDatabase
            silopDatabase = silopDatabaseInstance
            return silopDatabaseInstance
        }
    }

    /**
     * Uses the same double-checked creation as getSilopDatabase. Right after a new instance is
     * built, a separate database file is deleted and any Throwable from that is ignored. This
     * deletion happens only on the building path, not when an instance already exists.
     */
    fun getPredictDatabase(context: Context): SdkDatabase {
        val database = predictDatabase
        if (database != null) {
            return database
        }
        synchronized(DatabaseProvider2::class.java) {
            val current = predictDatabase
            if (current != null) {
                return current
            }
            val databaseBuilder =
                DatabaseFactory.databaseBuilder(context, SdkDatabase::class.java, "HaasSdkPredictEdge")
            databaseBuilder.allowMainThreadQueries = true
            databaseBuilder.multiInstanceInvalidation = true
            val predictDatabaseInstance = databaseBuilder.build() as SdkDatabase
            predictDatabase = predictDatabaseInstance
            try {
                context.deleteDatabase("HaasSdkStorevisitPolygon")
            } catch (_: Throwable) {
            }
            return predictDatabaseInstance
        }
    }

    companion object {
        /**
         * Volatile, so readers outside the lock see the instance published under it;
         * queryPredictDatabase sets this back to null after a corrupt or full database.
         */
        @Volatile
        @JvmField
        var predictDatabase: SdkDatabase? = null

        /**
         * Plays the same role for the other database and is reset by querySilopDatabase.
         */
        @Volatile
        @JvmField
        var silopDatabase: SilopSdkDatabase? = null

        /**
         * Filled on first use by loadParameterNames and never cleared; a pair of nulls means
         * getParameters is unavailable.
         */
        @JvmField
        var parameterNameMethods: ParameterNameMethods? = null

        /**
         * Every recursive subtype, equality and argument check in this class runs on this mode-1
         * instance.
         */
        @JvmField
        val TYPE_CHECKER = DatabaseProvider2(1.toByte())

        /**
         * The presets below differ only in their mode byte; TAG_25 and TAG_25_SECOND are distinct
         * objects with the same mode. Among all these modes, only BUFFERING_CONVERTER's mode 6
         * changes what transform does.
         */
        @JvmField
        val TAG_2 = DatabaseProvider2(2.toByte())

        @JvmField
        val EMPTY_CALLBACKS = EmptyCallbacks()

        @JvmField
        val TAG_4 = DatabaseProvider2(4.toByte())

        @JvmField
        val TAG_5 = DatabaseProvider2(5.toByte())

        @JvmField
        val BUFFERING_CONVERTER = DatabaseProvider2(6.toByte())

        @JvmField
        val TAG_7 = DatabaseProvider2(7.toByte())

        @JvmField
        val MODE_SWITCH = ModeSwitch(10.toByte())

        @JvmField
        val TAG_9 = DatabaseProvider2(9.toByte())

        @JvmField
        val MODE_DISPATCHER = ModeDispatcher(15.toByte())

        @JvmField
        val KINDED_OPERATION_3 = KindedOperation(3.toByte())

        @JvmField
        val KINDED_OPERATION_4 = KindedOperation(4.toByte())

        @JvmField
        val KINDED_OPERATION_5 = KindedOperation(5.toByte())

        @JvmField
        val KINDED_OPERATION_6 = KindedOperation(6.toByte())

        @JvmField
        val VARIANT_HANDLER = VariantHandler(4.toByte())

        @JvmField
        val INDEXED_STRATEGY_0 = IndexedStrategy(0)

        @JvmField
        val INDEXED_STRATEGY_1 = IndexedStrategy(1)

        @JvmField
        val INDEXED_STRATEGY_2 = IndexedStrategy(2)

        @JvmField
        val TAG_11 = DatabaseProvider2(11.toByte())

        @JvmField
        val TAG_12 = DatabaseProvider2(12.toByte())

        @JvmField
        val TAG_13 = DatabaseProvider2(13.toByte())

        @JvmField
        val TAG_14 = DatabaseProvider2(14.toByte())

        @JvmField
        val TAG_15 = DatabaseProvider2(15.toByte())

        @JvmField
        val TAG_16 = DatabaseProvider2(16.toByte())

        @JvmField
        val TAG_17 = DatabaseProvider2(17.toByte())

        @JvmField
        val TAG_18 = DatabaseProvider2(18.toByte())

        @JvmField
        val TAG_19 = DatabaseProvider2(19.toByte())

        @JvmField
        val TAG_20 = DatabaseProvider2(20.toByte())

        @JvmField
        val TAG_21 = DatabaseProvider2(21.toByte())

        /**
         * Every coordinate is NaN, and NaN compares unequal to everything including itself, so
         * detecting these bounds needs isNaN rather than ==.
         */
        @JvmField
        val UNSPECIFIED_BOUNDS = FloatBounds(Float.NaN, Float.NaN, Float.NaN, Float.NaN)

        @JvmField
        val TAG_23 = DatabaseProvider2(23.toByte())

        @JvmField
        val TAG_24 = DatabaseProvider2(24.toByte())

        @JvmField
        val TAG_25 = DatabaseProvider2(25.toByte())

        @JvmField
        val TAG_25_SECOND = DatabaseProvider2(25.toByte())

        @JvmField
        val TAG_26 = DatabaseProvider2(26.toByte())

        @JvmField
        val TAG_28 = DatabaseProvider2(28.toByte())

        @JvmField
        val TAG_29 = DatabaseProvider2(29.toByte())

        /**
         * Identical references count as subtypes at once. Otherwise a non-null answer from the
         * context's custom check wins, and only a null answer reaches the staged check.
         */
        @JvmStatic
        fun isSubtypeOf(
            checker: DatabaseProvider2,
            state: TypeCheckState,
            subType: TypeRef,
            superType: TypeRef
        ): Boolean {
            val context = state.context
            if (subType === superType) {
                return true
            }
            val customCheck = context.customSubtypeCheck()
            val customResult: Boolean? = if (customCheck != null) {
                customCheck.invoke(subType, superType) as Boolean?
            } else {
                null
            }
            if (customResult != null) {
                return customResult
            }
            return TYPE_CHECKER.isSubtypeOfNonTrivial(state, context, subType, superType)
        }

        @JvmStatic
        fun inspectCapturedArgument(context: TypeContext, type: TypeRef, otherType: TypeRef) {
            val simpleType = context.asSimpleType(type)
            if (simpleType is CapturedTypeRef) {
                if (!context.isOldCaptured(simpleType)) {
                    val constructor = context.capturedConstructor(simpleType)
                    val projection = context.projectionOf(constructor)
                    if (context.isStarProjection(projection)
                        && context.captureKind(simpleType) == CaptureKind.FOR_SUBTYPING
                    ) {
                        context.typeConstructor(otherType)
                    }
                }
            }
        }

        /**
         * Follows a declaration whose kind code is 2 to its single overridden declaration,
         * repeating until another kind is reached, and returns that declaration's source. Any step
         * with zero or several overridden declarations returns null.
         */
        @JvmStatic
        fun unwrappedSource(descriptor: CallableDesc): SourceElementRef? {
            var current: CallableDesc = descriptor
            // Follow single overridden declarations of fake overrides
            while (current is CallableMemberDesc) {
                if (current.kindCode() != 2) {
                    break
                }
                val overridden = current.overridden()
                current = overridden.singleOrNull() as CallableMemberDesc? ?: return null
            }
            return current.source()
        }

        /**
         * True for a stub type, or for a captured type whose projection has a type with a stub
         * upper bound; a projection without a type gives false.
         */
        @JvmStatic
        fun isStubOrCapturedStub(context: TypeContext, type: SimpleTypeRef): Boolean {
            if (!context.isStubType(type)) {
                if (type is CapturedTypeRef) {
                    val projection = context.projectionOf(context.capturedConstructor(type))
                    val projectionType = context.typeOf(projection)
                    if (projectionType != null && context.isStubType(context.upperBoundIfFlexible(projectionType))) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        /**
         * With checkSubtype false, only constructor equality counts; with true, otherType being a
         * subtype of a candidate also counts. An empty set of possible types gives false.
         */
        @JvmStatic
        fun anyPossibleTypeMatches(
            context: TypeContext,
            state: TypeCheckState,
            type: SimpleTypeRef,
            otherType: SimpleTypeRef,
            checkSubtype: Boolean
        ): Boolean {
            val possibleTypes = context.possibleTypes(type) as Iterable<TypeRef>
            return possibleTypes.any { candidate ->
                context.typeConstructor(candidate) == context.simpleTypeConstructor(otherType)
                        || checkSubtype && isSubtypeOf(TYPE_CHECKER, state, otherType, candidate)
            }
        }

        /**
         * Lists the supertypes of type, type itself included, whose constructor equals the target,
         * each captured from its arguments when capture applies. Nothing is found when a class
         * type is searched for a non-class constructor. For a common final class constructor, only
         * type itself can match, so no walk is made.
         */
        @JvmStatic
        fun collectSupertypesWithConstructor(
            state: TypeCheckState,
            context: TypeContext,
            type: SimpleTypeRef,
            constructor: ConstructorRef
        ): List<*> {
            val none = SupertypeStrategies.NONE
            context.noteSupertypeQuery(type, constructor)
            if (context.isClassTypeConstructor(constructor) || !context.isClassType(type)) {
                if (!context.isCommonFinalClassConstructor(constructor)) {
                    val result = CompactList<SimpleTypeRef>()
                    state.initialize()
                    val stateContext = state.context
                    val deque = state.supertypesDeque
                    val visited = state.supertypesSet
                    deque.push(type)
                    // Matching nodes are collected and not expanded. Nodes without arguments are
                    // expanded through their lower bounds, and the others through a substitution
                    // strategy built from the captured node, so their arguments carry into the
                    // supertypes.
                    while (!deque.isEmpty()) {
                        val current = deque.pop() as SimpleTypeRef
                        if (visited.add(current)) {
                            var captured = context.captureFromArguments(current)
                            if (captured == null) {
                                captured = current
                            }
                            var strategy: SupertypeStrategy? =
                                if (context.areEqualTypeConstructors(context.simpleTypeConstructor(captured), constructor)) {
                                    result.add(captured)
                                    none
                                } else if (context.argumentsCount(captured) == 0) {
                                    SupertypeStrategies.LOWER_IF_FLEXIBLE
                                } else {
                                    stateContext.substitutionSupertypeStrategy(captured)
                                }
                            if (strategy == none) {
                                strategy = null
                            }
                            if (strategy == null) {
                                continue
                            }
                            for (supertype in stateContext.supertypes(stateContext.simpleTypeConstructor(current)) as Collection<TypeRef>) {
                                deque.add(strategy.transformType(state, supertype))
                            }
                        }
                    }
                    state.clear()
                    return result
                }
                if (context.areEqualTypeConstructors(context.simpleTypeConstructor(type), constructor)) {
                    val captured = context.captureFromArguments(type)
                    return listOf(captured ?: type)
                }
            }
            return emptyList<Any?>()
        }

        @JvmStatic
        fun collectSupertypesWithoutTypeVariables(
            state: TypeCheckState,
            context: TypeContext,
            type: SimpleTypeRef,
            constructor: ConstructorRef
        ): List<*> {
            // When two or more candidates are found, those with any argument that is a type
            // variable are dropped, unless that would drop them all. Example: [Box<T>,
            // Box<String>] becomes [Box<String>], while [Box<T>] and [Box<T>, Box<U>] come back
            // unchanged.
            val supertypes = collectSupertypesWithConstructor(state, context, type, constructor)
            if (supertypes.size >= 2) {
                val filtered = ArrayList<Any?>()
                candidates@ for (element in supertypes) {
                    val candidate = element as SimpleTypeRef
                    val arguments = context.asArgumentList(candidate)
                    val argumentCount = context.argumentListSize(arguments)
                    for (index in 0 until argumentCount) {
                        val argumentType = context.typeOf(context.argumentAt(arguments, index))
                        if ((if (argumentType != null) context.typeVariableOf(argumentType) else null) != null) {
                            continue@candidates
                        }
                    }
                    filtered.add(element)
                }
                if (!filtered.isEmpty()) {
                    return filtered
                }
            }
            return supertypes
        }

        /**
         * Maps a read-only collection class to its mutable counterpart through the fully qualified
         * name table and the descriptor's built-ins. An unmapped class is reported through
         * Failures.fail and null is returned.
         */
        @JvmStatic
        fun convertReadOnlyToMutable(descriptor: ClassDesc): ClassDesc? {
            val fqName = DescriptorHelpers.fqNameUnsafe(descriptor)
            val mutableName = ClassMapper.readOnlyToMutable.get(fqName) as FqNameRef?
            if (mutableName != null) {
                return BuiltInsLookup.builtInsOf(descriptor).classByFqName(mutableName)
            }
            Failures.fail("Given class ", descriptor, " is not a read-only collection")
            return null
        }

        /**
         * Appends a URL-encoded vad_bitrate query parameter when three conditions hold: the URL
         * parses, its host equals or contains the fixed media domain, and a non-empty bitrate is
         * given. Otherwise the URL is returned unchanged. A malformed URL skips the check, and the
         * final URL constructor then throws MalformedURLException to the caller.
         */
        @JvmStatic
        fun buildUrlWithBitrate(url: String, bitrate: String?): URL {
            val parsedUrl = try {
                URL(url)
            } catch (e: MalformedURLException) {
                null
            }
            if (parsedUrl != null) {
                val host = parsedUrl.host
                if (!StringUtils.isEmpty(host)
                    && (StringUtilsKt.contains(host, ".media-host.example", false) || host == "media-host.example")
                    && bitrate != null && !StringUtils.isEmpty(bitrate)
                ) {
                    val builder = Uri.parse(url).buildUpon()
                    builder.appendQueryParameter("vad_bitrate", URLEncoder.encode(bitrate, "UTF-8"))
                    return URL(builder.build().toString())
                }
            }
            return URL(url)
        }

        /**
         * The same reference is equal at once. For two common denotable types, the refined
         * constructors must match. Such types without arguments are equal when either is an error
         * type or both carry the same nullability mark. Every other case requires subtyping in
         * both directions.
         */
        @JvmStatic
        fun isEqualType(state: TypeCheckState, first: TypeRef, second: TypeRef): Boolean {
            val refiner = state.refiner
            val preparator = state.preparator
            val context = state.context
            if (first !== second) {
                if (isCommonDenotableType(context, first) && isCommonDenotableType(context, second)) {
                    val refinedFirst = refiner.refineType(preparator.prepareType(first))
                    val refinedSecond = refiner.refineType(preparator.prepareType(second))
                    val lowerFirst = context.lowerBoundIfFlexible(refinedFirst)
                    if (!context.areEqualTypeConstructors(
                            context.typeConstructor(refinedFirst), context.typeConstructor(refinedSecond)
                        )
                    ) {
                        return false
                    }
                    // Example: String against String? is false here without any subtype check,
                    // while String against String is true.
                    if (context.argumentsCount(lowerFirst) == 0) {
                        return context.isError(refinedFirst) || context.isError(refinedSecond)
                                || context.isMarkedNullable(lowerFirst) == context.isMarkedNullable(
                            context.lowerBoundIfFlexible(refinedSecond)
                        )
                    }
                }
                val checker = TYPE_CHECKER
                return isSubtypeOf(checker, state, first, second) && isSubtypeOf(checker, state, second, first)
            }
            return true
        }

        /**
         * Searches the arguments of type depth first, skipping star projections, for target or for
         * a captured type sharing its constructor. It returns the type parameter at the position
         * where the match is found, or null. Example: looking for S in Foo<Bar<S>> returns Bar's
         * first parameter, not Foo's.
         */
        @JvmStatic
        fun typeParameterForArgument(
            context: TypeContext,
            type: TypeRef,
            target: SimpleTypeRef
        ): ParameterRef? {
            val argumentCount = context.argumentsCount(type)
            for (index in 0 until argumentCount) {
                var argument: ArgumentRef? = null
                val candidate = context.argumentOf(type, index)
                if (!context.isStarProjection(candidate)) {
                    argument = candidate
                }
                if (argument != null) {
                    val argumentType = context.typeOf(argument)
                    if (argumentType != null) {
                        val bothCaptured = context.isCaptured(context.lowerBoundIfFlexible(argumentType))
                                && context.isCaptured(context.lowerBoundIfFlexible(target))
                        if (argumentType == target
                            || bothCaptured && context.typeConstructor(argumentType) == context.typeConstructor(target)
                        ) {
                            return context.parameterOf(context.typeConstructor(type), index)
                        }
                        val parameter = typeParameterForArgument(context, argumentType, target)
                        if (parameter != null) {
                            return parameter
                        }
                    }
                }
            }
            return null
        }

        /**
         * True only for a type with a denotable constructor that is not a not-null type variable,
         * not dynamic and without flexible nullability; isEqualType takes its fast path only for
         * such types.
         */
        @JvmStatic
        fun isCommonDenotableType(context: TypeContext, type: TypeRef): Boolean {
            val constructor = context.typeConstructor(type)
            if (context.isDenotable(constructor)) {
                context.inspectType(type)
                if (!context.isNotNullTypeVariable(type) && !context.isDynamicType(type)
                    && !context.hasFlexibleNullability(type)
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Compares the captured arguments with the supertype's arguments position by position;
         * both counts must equal the constructor's parameter count, otherwise the result is false.
         * Supertype arguments without a type are skipped. Each position combines declared and
         * use-site variance to pick a check. Ordinal 0 tests the super argument below the sub
         * argument, 1 tests the reverse, and 2 tests equality.
         */
        @JvmStatic
        fun isSubtypeForSameConstructor(
            state: TypeCheckState,
            context: TypeContext,
            capturedArguments: ArgumentListRef,
            superType: SimpleTypeRef
        ): Boolean {
            val constructor = context.simpleTypeConstructor(superType)
            val argumentsSize = context.argumentListSize(capturedArguments)
            val parametersCount = context.parametersCount(constructor)
            if (argumentsSize == parametersCount && argumentsSize == context.argumentsCount(superType)) {
                for (index in 0 until parametersCount) {
                    val superArgument = context.argumentOf(superType, index)
                    val superArgumentType = context.typeOf(superArgument)
                    if (superArgumentType != null) {
                        val subArgument = context.argumentAt(capturedArguments, index)
                        context.varianceOf(subArgument)
                        val subArgumentType = context.typeOf(subArgument)!!
                        var variance: ArgumentVariance? =
                            context.parameterVariance(context.parameterOf(constructor, index))
                        val argumentVariance = context.varianceOf(superArgument)
                        val invariant = ArgumentVariance.INV
                        // Combine the declared and the use-site variance; conflicting ones give null
                        if (variance == invariant) {
                            variance = argumentVariance
                        } else if (argumentVariance != invariant && variance != argumentVariance) {
                            variance = null
                        }
                        if (variance == null) {
                            return state.errorTypeEqualsToAnything
                        }
                        if (variance == invariant) {
                            inspectCapturedArgument(context, subArgumentType, superArgumentType)
                            inspectCapturedArgument(context, superArgumentType, subArgumentType)
                        }
                        // Depth grows by one around each nested argument check and drops back
                        // afterwards. Past 100 nested levels an illegal-state error is reported
                        // and the check fails, which bounds recursion on self-referential types.
                        var depth = state.argumentsDepth
                        if (depth > 100) {
                            Errors.illegalState("Arguments depth is too high. Some related argument: ", subArgumentType)
                            return false
                        }
                        depth++
                        state.argumentsDepth = depth
                        val checker = TYPE_CHECKER
                        val result = when (variance.ordinal) {
                            0 -> isSubtypeOf(checker, state, superArgumentType, subArgumentType)
                            1 -> isSubtypeOf(checker, state, subArgumentType, superArgumentType)
                            2 -> isEqualType(state, subArgumentType, superArgumentType)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        state.argumentsDepth--
                        if (!result) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }
    }
}
