/*
 * Bundles many unrelated interface implementations into one class whose byte `kind` picks the
 * variant, with shared instances per kind kept in the companion. The companion renders reflected
 * callables and types as Kotlin-like text. That path runs renderFunction or renderProperty, then
 * appendContextReceivers, appendReceiverParts, appendEscapedName and renderType, which recurses
 * through appendClassifier and appendTypeArguments. It also holds Android helpers for view
 * visibility, widget cache paths, user-agent text and showing a dialog. Most instance methods
 * forward to TypeSystemFunctions, often passing this adapter as context, and only equivalent,
 * toString, clearWidgetCache and saveWidgetBitmap branch on `kind`.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.ViewParent
import android.view.WindowManager
import java.io.File
import java.util.regex.Pattern
import org.w3c.dom.Element

/**
 * `kind` is read only by equivalent, toString, clearWidgetCache and saveWidgetBitmap; every other
 * member behaves the same for all kinds.
 */
class TypeSystemAdapter(@JvmField val kind: Byte) : MutationPolicy, CompositionDisposalStrategy, WindowMetricsProvider,
    DescriptorErrorReporter, DeclarationFilter, TypeCheckerContext, XmlTagParser, MenuCallback, StoreCleaner,
    TypeSystemCommonContext {

    companion object {
        /**
         * Mutable shared value read by invoke; while it is null or empty, invoke returns null.
         */
        @JvmField
        var userAgent: String? = null

        /**
         * One shared instance per kind value, so callers can compare behaviour by picking an
         * instance rather than constructing new adapters.
         */
        @JvmField
        val KIND_0 = TypeSystemAdapter(0.toByte())

        @JvmField
        val KIND_1 = TypeSystemAdapter(1.toByte())

        @JvmField
        val KIND_2 = TypeSystemAdapter(2.toByte())

        @JvmField
        val KIND_3 = TypeSystemAdapter(3.toByte())

        @JvmField
        val KIND_4 = TypeSystemAdapter(4.toByte())

        /**
         * Kind 5 makes equivalent return false for every pair and makes toString return
         * "NeverEqualPolicy".
         */
        @JvmField
        val KIND_5 = TypeSystemAdapter(5.toByte())

        @JvmField
        val KIND_6 = TypeSystemAdapter(6.toByte())

        @JvmField
        val KIND_7 = TypeSystemAdapter(7.toByte())

        @JvmField
        val KIND_8 = TypeSystemAdapter(8.toByte())

        @JvmField
        val KIND_9 = TypeSystemAdapter(9.toByte())

        @JvmField
        val KIND_10 = TypeSystemAdapter(10.toByte())

        /**
         * Kind 11 selects task flavour 0 in clearWidgetCache and saveWidgetBitmap; every other
         * kind selects flavour 1.
         */
        @JvmField
        val KIND_11 = TypeSystemAdapter(11.toByte())

        @JvmField
        val KIND_13 = TypeSystemAdapter(13.toByte())

        @JvmField
        val KIND_14 = TypeSystemAdapter(14.toByte())

        @JvmField
        val KIND_15 = TypeSystemAdapter(15.toByte())

        /**
         * Kind 16 only changes toString, to "Center".
         */
        @JvmField
        val KIND_16 = TypeSystemAdapter(16.toByte())

        /**
         * Kind 17 changes toString to "StructuralEqualityPolicy", while equivalent still compares
         * with ==.
         */
        @JvmField
        val KIND_17 = TypeSystemAdapter(17.toByte())

        @JvmField
        val KIND_18 = TypeSystemAdapter(18.toByte())

        @JvmField
        val CENTER_KIND_HOLDER = ErrorHandler(0.toByte())

        @JvmField
        val KIND_20 = TypeSystemAdapter(20.toByte())

        @JvmField
        val KIND_21 = TypeSystemAdapter(21.toByte())

        @JvmField
        val KIND_22 = TypeSystemAdapter(22.toByte())

        @JvmField
        val KIND_24 = TypeSystemAdapter(24.toByte())

        @JvmField
        val KIND_25 = TypeSystemAdapter(25.toByte())

        @JvmField
        val KIND_26 = TypeSystemAdapter(26.toByte())

        @JvmStatic
        fun appendContextReceivers(builder: StringBuilder, callable: ReflectCallable) {
            // Keeps only CONTEXT parameters, in declaration order. With two of them, A and B, the
            // output is "context(" then both rendered by CONTEXT_PARAMETER and joined with the
            // default ", " separator, then ") ".
            val contextReceivers = callable.getParameters().filter { parameter ->
                parameter.getKind() == ParameterKind.CONTEXT
            }
            // Returning early avoids writing an empty "context() " prefix for callables without
            // context parameters.
            if (contextReceivers.isEmpty()) {
                return
            }
            contextReceivers.joinTo(
                builder,
                prefix = "context(",
                postfix = ") ",
                transform = RenderTransforms.CONTEXT_PARAMETER,
            )
        }

        @JvmStatic
        fun appendEscapedName(name: String, builder: StringBuilder) {
            // The raw string goes through SimpleName so NameRenderer applies its own rendering
            // rules rather than the name being appended verbatim.
            builder.append(NameRenderer.renderName(SimpleName.of(name)))
        }

        @JvmStatic
        fun appendReceiverParts(builder: StringBuilder, callable: ReflectCallable) {
            // The cast requires ReflectCallableImpl; any other ReflectCallable fails with
            // ClassCastException. Only INSTANCE and EXTENSION_RECEIVER parameters count as
            // receivers.
            val receivers = (callable as ReflectCallableImpl).getAllParameters()
                .filter { parameter -> parameter.getKind() == ParameterKind.INSTANCE || parameter.getKind() == ParameterKind.EXTENSION_RECEIVER }
            // The first receiver renders as "T.". A member extension declared in Foo on String
            // therefore yields "Foo." here and "(String.)" from the second branch; any third
            // receiver is ignored.
            receivers.getOrNull(0)?.let { parameter ->
                builder.append(renderType(parameter.getType(), false))
                builder.append(".")
            }
            receivers.getOrNull(1)?.let { parameter ->
                builder.append("(")
                builder.append(renderType(parameter.getType(), false))
                builder.append(".")
                builder.append(")")
            }
        }

        @JvmStatic
        fun getRootViewParent(view: View?): ViewParent? {
            if (view != null) {
                var current: View = view
                while (true) {
                    val nextParent = current.parent ?: return null
                    if (nextParent !is View) {
                        return nextParent
                    }
                    current = nextParent
                }
            }
            return null
        }

        // Share of the view's area that lies inside the window's visible frame reduced by the given insets.
        @JvmStatic
        fun computeVisibleAreaRatio(view: View, padTop: Int, padRight: Int, padBottom: Int, padLeft: Int): Float {
            // Hidden, unattached (getRootViewParent null) or zero-sized views score 0 without
            // touching window geometry.
            if (view.visibility == View.VISIBLE &&
                getRootViewParent(view) != null &&
                view.width > 0 && view.height > 0
            ) {
                val coordinates: IntArray = IntArray(2)
                val visibleRect = Rect()
                // If either geometry call throws, the view counts as fully invisible rather than
                // propagating the error.
                try {
                    view.getLocationOnScreen(coordinates)
                    view.getWindowVisibleDisplayFrame(visibleRect)
                } catch (e: Exception) {
                    return 0.0f
                }
                val w = view.width
                val h = view.height
                val x = coordinates[0]
                val y = coordinates[1]
                // Area is a plain Int product of width and height.
                val area = w * h
                if (area > 0) {
                    // Example with frame (0,0)-(1080,1920), zero insets, and a 360x200 view at
                    // (900,100): visX=900 and visY=100. Then left=900, right=min(1080,1260)=1080,
                    // top=100, bottom=min(1920,300)=300, giving visibleArea 200*180=36000 and
                    // ratio 36000/72000=0.5.
                    val visWidth = visibleRect.width() - padLeft - padRight
                    val visHeight = visibleRect.height() - padBottom - padTop
                    // visX and visY are the view's offsets from the inset frame's origin; negative
                    // values mean the view starts left of or above it, and the max(0, …) clamps
                    // trim that part.
                    val visX: Int = x - (visibleRect.left + padLeft)
                    val visY: Int = y - (visibleRect.top + padTop)
                    val left = Math.min(visWidth, (Math.max(0, visX)))
                    val right = Math.min(visWidth, (Math.max(0, w + visX)))
                    val top = Math.min(visHeight, (Math.max(0, visY)))
                    val visibleArea = (Math.min(visHeight, (Math.max(0, h + visY))) - top) * (right - left)
                    // Each edge is clamped the same way, so left never exceeds right; a zero
                    // overlap falls through to 0.
                    if (visibleArea > 0) {
                        // coerceIn keeps the result within 0..1.
                        return (visibleArea.toFloat() / area).coerceIn(0.0f, 1.0f)
                    }
                }
            }
            return 0.0f
        }

        @JvmStatic
        fun getRadarCacheFile(context: Context, accountId: Int, locationId: Int): File {
            // Places the image in a per-account folder built by StringTemplates.withNumber under
            // the app cache directory, with the file name built from locationId; the journal
            // variant uses the same folder and prefix.
            return File(File(context.cacheDir, StringTemplates.withNumber(accountId, "widget/radar/")), StringTemplates.aroundNumber("radar-", locationId, ".png"))
        }

        @JvmStatic
        fun getWeugcCacheFile(context: Context, accountId: Int, contentId: Int): File {
            // Same layout as the radar file but under the weugc folder and keyed by contentId.
            return File(File(context.cacheDir, StringTemplates.withNumber(accountId, "widget/weugc/")), StringTemplates.aroundNumber("weugc-", contentId, ".png"))
        }

        @JvmStatic
        fun getRadarJournalFile(context: Context, accountId: Int, locationId: Int): File {
            // Differs from getRadarCacheFile only in the ".png.journal" suffix, so for equal ids
            // both files share one directory.
            return File(File(context.cacheDir, StringTemplates.withNumber(accountId, "widget/radar/")), StringTemplates.aroundNumber("radar-", locationId, ".png.journal"))
        }

        @JvmStatic
        fun getWeugcJournalFile(context: Context, accountId: Int, contentId: Int): File {
            // Companion journal path for getWeugcCacheFile, with the same folder and
            // ".png.journal" suffix.
            return File(File(context.cacheDir, StringTemplates.withNumber(accountId, "widget/weugc/")), StringTemplates.aroundNumber("weugc-", contentId, ".png.journal"))
        }

        @JvmStatic
        fun renderFunction(function: KotlinFunction): String {
            // Pieces are written in this order: context receivers, "fun ", receivers, name, the
            // value parameters in parentheses joined with ", ", and ": " followed by the return
            // type rendered with printOnlyOutType false.
            val builder = StringBuilder()
            appendContextReceivers(builder, function)
            builder.append("fun ")
            appendReceiverParts(builder, function)
            appendEscapedName(function.getName(), builder)
            CallableFunctions.valueParameters(function).joinTo(
                builder,
                separator = ", ",
                prefix = "(",
                postfix = ")",
                transform = RenderTransforms.VALUE_PARAMETER,
            )
            return builder.append(": ").append(renderType(function.getReturnType(), false)).toString()
        }

        @JvmStatic
        fun appendFunctionType(signature: FunctionSignature): String {
            // Produces the shape "R.(P1, P2) -> T": the receiver type with a dot, value parameters
            // rendered by FUNCTION_TYPE_PARAMETER, then " -> " and the return type.
            val builder = StringBuilder()
            // Only a single extension receiver is rendered; none or several render no receiver.
            val receiver = signature.getParameters().singleOrNull {
                it.getKind() == ParameterKind.EXTENSION_RECEIVER
            }
            if (receiver != null) {
                builder.append(renderType(receiver.getType(), false))
                builder.append(".")
            }
            CallableFunctions.valueParameters(signature).joinTo(
                builder,
                separator = ", ",
                prefix = "(",
                postfix = ")",
                transform = RenderTransforms.FUNCTION_TYPE_PARAMETER,
            )
            return builder.append(" -> ").append(renderType(signature.getReturnType(), false)).toString()
        }

        @JvmStatic
        fun renderProperty(property: PropertyRef): String {
            // Unlike renderFunction, no parameter list is written; the result reads "var" or
            // "val", receivers, name, then ": " and the type.
            val builder = StringBuilder()
            appendContextReceivers(builder, property)
            // Only KPropertyMutable instances render as var; all other properties render as val.
            builder.append(if (property is KPropertyMutable) "var " else "val ")
            appendReceiverParts(builder, property)
            appendEscapedName(property.getName(), builder)
            return builder.append(": ").append(renderType(property.getReturnType(), false)).toString()
        }

        @JvmStatic
        fun appendClassifier(
            builder: StringBuilder,
            classifier: CollectionScope,
            qualifiedName: QualifiedName,
            typeArguments: List<*>,
            nullable: Boolean,
            printOnlyOutType: Boolean,
        ) {
            // For a nested class whose argument list is longer than its own type parameters, the
            // extra trailing arguments belong to the declaring class. Example: Outer<A>.Inner<B>
            // arrives as [B, A]; Inner takes 1, so [A] recurses into Outer, giving "Outer<A>" then
            // ".Inner<B>".
            if (classifier.getTypeParameters().size < typeArguments.size && KotlinHelpers.javaClassOf(classifier).declaringClass != null) {
                val declaringClass = KotlinHelpers.javaClassOf(classifier).declaringClass
                // The outer part is always rendered non-nullable; a "?" can only appear after the
                // innermost class's own arguments.
                appendClassifier(
                    builder,
                    ReflectionRegistry.INSTANCE.classFor(declaringClass),
                    qualifiedName.parent(),
                    typeArguments.drop(classifier.getTypeParameters().size),
                    false,
                    printOnlyOutType,
                )
                builder.append(".")
                builder.append(NameRenderer.renderName(qualifiedName.shortName()))
            } else {
                // Without a declaring class to recurse into, the full qualified name is rendered
                // as one piece.
                builder.append(NameRenderer.renderQualifiedName(qualifiedName))
            }
            // take() keeps only as many leading arguments as the classifier declares; extra
            // arguments with no declaring class are dropped.
            appendTypeArguments(
                builder,
                typeArguments.take(classifier.getTypeParameters().size),
                nullable,
                printOnlyOutType,
            )
        }

        @JvmStatic
        fun renderType(type: ReflectType, printOnlyOutType: Boolean): String {
            val impl = type as ReflectTypeImpl
            // Error types are rendered through their abbreviation with printOnlyOutType true; the
            // !! makes an error type without an abbreviation throw NullPointerException.
            if (impl.isError()) {
                return renderType(impl.getAbbreviation()!!, true)
            }

            val abbreviation = impl.getAbbreviation()
            val substitutedType = impl.getSubstitutedType()
            // When both forms exist the result is a platform-style type. Example: abbreviation
            // "String" and substituted "String?" match after every "?" is removed, so the result
            // is "String!".
            if (abbreviation != null && substitutedType != null) {
                val simpleAbbreviation = renderTypeSimple(abbreviation)
                val simpleType = renderTypeSimple(substitutedType)
                if (simpleAbbreviation == StringFunctions.replace(simpleType, "?", "")) {
                    return StringFunctions.replace(simpleType, "?", "!")
                }
                // Covers a substituted form equal to the abbreviation plus one trailing "?",
                // rendering it with a trailing "!".
                if (StringFunctions.endsWith(simpleType, "?", false) && "$simpleAbbreviation?" == simpleType) {
                    return "$simpleAbbreviation!"
                }
                // A parenthesised nullable form, such as a nullable function type, becomes "(A)!"
                // so the "!" applies to the whole group.
                if ("($simpleAbbreviation)?" == simpleType) {
                    return "($simpleAbbreviation)!"
                }
                // When no shortcut matched, renderFlexibleRange tries to merge the two texts with
                // the prefix matchers; if it returns null the fallback is the explicit range
                // "(A..B)".
                return MetadataDecoderBase.renderFlexibleRange(
                    simpleAbbreviation,
                    simpleType,
                    TypePrefixMatcher(simpleAbbreviation, 0.toByte()),
                    TypePrefixMatcher(simpleAbbreviation, 1.toByte()),
                    RenderTransforms.FLEXIBLE_MERGE,
                ) ?: "($simpleAbbreviation..$simpleType)"
            }

            val builder = StringBuilder()
            val normalizedType = impl.getNormalizedType()
            if (normalizedType != null) {
                builder.append(normalizedType)
                builder.append(" /* = ")
            }
            val constructor = type.getConstructor()
            when (constructor) {
                is ClassDescriptorRef -> {
                    // Nullability marks are exclusive: a marked-nullable type gets "?", and only a
                    // non-nullable definitely-not-null type gets " & Any".
                    appendEscapedName(constructor.name, builder)
                    if (type.isMarkedNullable()) {
                        builder.append("?")
                    } else if (impl.isDefinitelyNotNull()) {
                        builder.append(" & Any")
                    }
                }
                is CollectionScope -> {
                    // A captured type uses the placeholder name; otherwise the reported type's
                    // name, or failing that the constructor's. If neither has a name, the Java
                    // class name is used.
                    val qualifiedName = if (impl.isCapturedType()) {
                        SpecialTypeNames.PLACEHOLDER
                    } else {
                        val name = (impl.getReportedType() ?: constructor).getName()
                        if (name != null) QualifiedName(name) else null
                    } ?: QualifiedName((constructor as CollectionScopeImpl).jClass.name)

                    // Only non-star FUNCTION kinds in the kotlin package use arrow syntax;
                    // star-projected function types fall through to ordinary classifier rendering.
                    if (qualifiedName.startsWith(KnownNames.KOTLIN_PACKAGE) &&
                        FunctionKinds.kindOf(qualifiedName) == FunctionKind.FUNCTION &&
                        !type.getArguments().contains(ReflectTypeProjection.STAR)
                    ) {
                        // Nullable function types are wrapped as "(…)?", with "suspend " placed
                        // inside the parentheses.
                        if (impl.isMarkedNullable()) {
                            builder.append("(")
                        }
                        if (impl.isSuspend()) {
                            builder.append("suspend ")
                        }

                        // The last type argument is the return type and the rest are parameters.
                        // With the ExtensionFunctionType annotation and arguments [String, Int,
                        // Boolean], the output is "String.(Int) -> Boolean". Arguments are
                        // appended with their own toString, not renderType.
                        val typeArguments = impl.getArguments().dropLast(1)
                        if (impl.getAnnotations().any { it is ExtensionFunctionType } && typeArguments.isNotEmpty()) {
                            builder.append(typeArguments.first())
                            builder.append(".")
                            typeArguments.drop(1).joinTo(builder, prefix = "(", postfix = ") -> ")
                        } else {
                            typeArguments.joinTo(builder, prefix = "(", postfix = ") -> ")
                        }
                        builder.append(impl.getArguments().last())
                        if (impl.isMarkedNullable()) {
                            builder.append(")?")
                        }
                    } else {
                        appendClassifier(builder, constructor, qualifiedName, type.getArguments(), type.isMarkedNullable(), printOnlyOutType)
                    }
                }
                is TypeAliasRef -> {
                    // Type aliases are written by their fully qualified name, segment by segment
                    // through PATH_SEGMENT joined with dots, followed by arguments and the
                    // nullability mark.
                    val aliasQualifiedName = constructor.aliasId.fqName
                    QualifiedName.pathSegments(aliasQualifiedName).joinTo(
                        builder,
                        separator = ".",
                        transform = RenderTransforms.PATH_SEGMENT,
                    )
                    appendTypeArguments(builder, type.getArguments(), type.isMarkedNullable(), printOnlyOutType)
                }
                else -> builder.append("???")
            }

            if (impl.getNormalizedType() != null) {
                builder.append(" */")
            }

            return builder.toString()
        }

        @JvmStatic
        fun renderTypeSimple(type: ReflectType): String = renderType(type, false)

        @JvmStatic
        fun appendTypeArguments(
            builder: StringBuilder,
            args: List<*>,
            nullable: Boolean,
            printOnlyOutType: Boolean,
        ) {
            // An empty argument list writes no angle brackets, but a nullable type still gets its
            // "?".
            if (args.isNotEmpty()) {
                // Each argument goes through a TypeArgumentRenderer carrying printOnlyOutType, so
                // variance handling is decided there.
                args.joinTo(builder, prefix = "<", postfix = ">", transform = TypeArgumentRenderer(printOnlyOutType))
            }
            if (nullable) {
                builder.append("?")
            }
        }

        // Replaces the reduced "Android 10; K;" token with the real OS release and device model.
        @JvmStatic
        fun replaceReducedUserAgent(userAgent: String): String {
            // Only the first occurrence is replaced; a string without the token is returned
            // unchanged. The pattern is compiled again on every call.
            val release = Build.VERSION.RELEASE
            val model = Build.MODEL
            val replacement = "Android $release; $model;"
            val pattern = Pattern.compile("Android 10; K;")
            return pattern.matcher(userAgent).replaceFirst(replacement)
        }

        @JvmStatic
        fun showAgreementGuideDialog(fragmentManager: FragmentManagerCompat, owner: LifecycleOwnerCompat, requestKey: String): Boolean {
            // The dialog is only considered while the manager can still accept transactions and
            // the owner's lifecycle has not reached DESTROYED; otherwise the result is false.
            if (!fragmentManager.isStateSaved() && !fragmentManager.isDestroyed && owner.getLifecycle().currentState != LifecycleState.DESTROYED) {
                val shownManagers = WeugcAgreementGuideDialog.shownManagers
                // A manager already in shownManagers, or one already holding a fragment with this
                // tag, gets no second dialog.
                if (!shownManagers.containsKey(fragmentManager) && fragmentManager.findFragmentByTag("WeugcAgreementGuideDialog") == null) {
                    // The manager is recorded before the transaction is built, so repeated calls
                    // for the same manager return false.
                    shownManagers[fragmentManager] = Unit
                    val transaction = FragmentTransactionRecord(fragmentManager)
                    transaction.reorderingAllowed = true
                    // The request key reaches the dialog through its arguments bundle under
                    // "KEY_REQUEST".
                    val arguments: Bundle = Bundles.bundleOf("KEY_REQUEST", requestKey)
                    val factory = transaction.fragmentFactory
                    // A fragment factory and a class loader are both needed to instantiate the
                    // dialog by class name; each missing piece is reported through
                    // Errors.illegalState and the call returns false.
                    if (factory != null) {
                        if (transaction.classLoader != null) {
                            val fragment = factory.instantiate(WeugcAgreementGuideDialog::class.java.name)
                            fragment.setArguments(arguments)
                            transaction.doAddOp(0, fragment, "WeugcAgreementGuideDialog", 1)
                            // The commit callback receives the same manager, and true is returned
                            // only after commit() has been called.
                            transaction.runOnCommit(DialogCommitCallback(fragmentManager, 0.toByte()), false)
                            transaction.commit()
                            return true
                        }
                        Errors.illegalState("The FragmentManager must be attached to itshost to create a Fragment")
                        return false
                    }
                    Errors.illegalState("Creating a Fragment requires that this FragmentTransaction was built with FragmentManager.beginTransaction()")
                }
            }
            return false
        }
    }

    override fun lowerType(type: CapturedTypeRef): KotlinTypeRef? = TypeSystemFunctions.lowerType(type)

    /**
     * Passes this adapter as the context so the resulting flexible type is built with this type
     * system.
     */
    override fun createFlexibleType(lowerBound: RigidTypeRef, upperBound: RigidTypeRef): UnwrappedKotlinType =
        TypeSystemFunctions.createFlexibleType(this, lowerBound, upperBound)

    override fun supertypes(constructor: TypeConstructorRef): Collection<*> = TypeSystemFunctions.supertypes(constructor)

    override fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeRef): KotlinTypeRef =
        TypeSystemFunctions.makeDefinitelyNotNullOrNotNull(this, type)

    override fun isAnyConstructor(constructor: TypeConstructorRef): Boolean = TypeSystemFunctions.isAnyConstructor(constructor)

    /**
     * Never claims the submenu event, so other handlers keep it.
     */
    override fun onOpenSubMenu(menu: MenuRef): Boolean = false

    override fun typeConstructor(type: SimpleTypeRef): TypeConstructorRef = TypeSystemFunctions.typeConstructor(type)

    override fun isError(type: KotlinTypeRef): Boolean = TypeSystemFunctions.isError(type)

    override fun captureStatus(type: CapturedTypeRef): CaptureStatusRef = TypeSystemFunctions.captureStatus(type)

    /**
     * An attached view is tied to its tree's lifecycle right away. An attached view with no
     * ViewTreeLifecycleOwner is reported, failed and yields null.
     */
    override fun install(view: ComposeViewBase): Action0? {
        if (view.isAttachedToWindow) {
            val owner = ViewTreeOwners.findLifecycleOwner(view)
            if (owner != null) {
                return CompositionDisposers.installForLifecycle(view, owner.getLifecycle())
            }
            Diagnostics.report("View tree for $view has no ViewTreeLifecycleOwner")
            Errors.fail()
            return null
        }
        // For a detached view, an attach listener and the returned invoker share one holder, which
        // is set to a DetachDisposer. The invoker acts on whatever the holder contains when it is
        // called.
        val disposerHolder = ObjectHolder()
        val listener = AttachListener(view, disposerHolder, 2.toByte())
        view.addOnAttachStateChangeListener(listener)
        disposerHolder.element = DetachDisposer(view, listener, 14.toByte())
        return HolderInvoker(disposerHolder, 1.toByte())
    }

    /**
     * A non-flexible type has the same simple type as both bounds, so the answer is false; only a
     * flexible type such as one with bounds T and T? returns true.
     */
    override fun hasFlexibleNullability(type: KotlinTypeRef): Boolean =
        TypeSystemFunctions.isMarkedNullable(lowerBoundIfFlexible(type)) != TypeSystemFunctions.isMarkedNullable(upperBoundIfFlexible(type))

    /**
     * True only when the type is simple and converts to a definitely-not-null type; flexible types
     * return false.
     */
    override fun isDefinitelyNotNullType(type: KotlinTypeRef): Boolean {
        val simpleType = TypeSystemFunctions.asSimpleType(type)
        return (if (simpleType != null) TypeSystemFunctions.asDefinitelyNotNullType(simpleType) else null) != null
    }

    suspend fun clearWidgetCache(context: Context, widgetId: Int) {
        // The I/O work runs on IoScheduler and this function suspends until the task finishes; the
        // task flavour is 0 for kind 11 and 1 otherwise.
        when (kind) {
            11.toByte() -> Coroutines.withContext(IoScheduler.INSTANCE, WidgetCacheTask(context, widgetId, null, 0.toByte()))
            else -> Coroutines.withContext(IoScheduler.INSTANCE, WidgetCacheTask(context, widgetId, null, 1.toByte()))
        }
    }

    override fun toSimpleType(type: TypeMarkerBase): SimpleKotlinType? = TypeSystemFunctions.asSimpleType(type)

    /**
     * Maps each supported metadata MIME type to its decoder. The DVB AIT and emsg types share
     * AitEmsgDecoder, told apart by flavour 0 and 1. A null or unsupported type is reported
     * through Errors.illegalArgument and gives null.
     */
    fun createDecoder(format: TrackFormat): MetadataDecoderBase? {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            when (mimeType) {
                "application/vnd.dvb.ait" -> return AitEmsgDecoder(0.toByte())
                "application/x-icy" -> return IcyMetadataDecoder()
                "application/id3" -> return Id3MetadataDecoder(null)
                "application/x-emsg" -> return AitEmsgDecoder(1.toByte())
                "application/x-scte35" -> return Scte35Decoder()
            }
        }
        Errors.illegalArgument("Attempted to create decoder for unsupported MIME type: $mimeType")
        return null
    }

    override fun isSimpleDefinitelyNotNull(type: SimpleTypeRef): Boolean = TypeSystemFunctions.asDefinitelyNotNullType(type) != null

    operator fun invoke(): String? {
        // Builds the string while holding this instance's monitor. It returns null when userAgent
        // is null or empty, and otherwise returns userAgent followed by a fixed suffix.
        synchronized(this) {
            val cached: CharSequence? = userAgent

            if (cached.isNullOrEmpty() || "7.0.3".isEmpty()) {
                return null
            }

            return "$userAgent YJVideoAd-ANDROID/7.0.3"
        }
    }

    /**
     * The class descriptor is not consulted; only the function's annotations decide, and
     * PLATFORM_DEPENDENT hides the function.
     */
    override fun isFunctionAvailable(classDescriptor: ParameterizedDescriptor, function: FunctionDescriptorRef): Boolean =
        !function.getAnnotations().hasAnnotation(PlatformAnnotations.PLATFORM_DEPENDENT)

    override fun isClassType(type: SimpleTypeRef): Boolean =
        TypeSystemFunctions.isClassTypeConstructor(TypeSystemFunctions.typeConstructor(type))

    override fun getUiContextBounds(context: Context, scaleProvider: ScaleProvider): WindowMetrics2? {
        // Unwrap to an Activity or InputMethodService; a chain ending in a plain Context falls back to the given one.
        var baseContext: Context = context
        // Example: an Application is a ContextWrapper whose base is a plain Context, so the walk
        // reaches a non-wrapper and resets to the original Application, which is then accepted.
        while (true) {
            if (baseContext !is ContextWrapper) {
                baseContext = context
                break
            }
            if (baseContext is Activity || baseContext is InputMethodService) {
                break
            }
            val wrapper: ContextWrapper = baseContext
            // A wrapper with a null base stops the walk on that wrapper itself, which is then
            // checked like any other result.
            if (wrapper.baseContext == null) {
                break
            }
            baseContext = wrapper.baseContext
        }
        if (baseContext is Activity) {
            return getActivityBounds(baseContext, scaleProvider)
        }
        // Only InputMethodService and Application contexts reach the display path; any other
        // result is reported as an illegal argument and yields null.
        if (baseContext !is InputMethodService && baseContext !is Application) {
            Errors.illegalArgument("Must provide a UiContext or Application Context")
            return null
        }
        // The window manager comes from the original context, and the bounds cover the default
        // display's full real size with origin 0,0.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.getDefaultDisplay()
        val screenSize = Point()
        display.getRealSize(screenSize)
        val screenBounds = Rect(0, 0, screenSize.x, screenSize.y)
        return WindowMetrics2(screenBounds, scaleProvider.getScale(context))
    }

    /**
     * Never reports two values as the same, whatever they are.
     */
    override fun areSame(first: Any?, second: Any?): Boolean = false

    override fun getFallback(): FallbackRef? = null

    override fun getTypeParameterClassifier(constructor: TypeConstructorRef): TypeParameterRef? =
        TypeSystemFunctions.getTypeParameterClassifier(constructor)

    override fun substitutionSupertypePolicy(type: SimpleTypeRef): SupertypesPolicyRef =
        TypeSystemFunctions.substitutionSupertypePolicy(this, type)

    /**
     * Only simple types gain nullability; flexible or other types, and simple types whose
     * conversion gives null, are returned unchanged.
     */
    fun makeNullable(type: KotlinTypeRef): KotlinTypeRef {
        val simpleType = TypeSystemFunctions.asSimpleType(type)
        if (simpleType != null) {
            val nullableType = TypeSystemFunctions.withNullability(simpleType, true)
            if (nullableType != null) {
                return nullableType
            }
        }
        return type
    }

    override fun possibleIntegerTypes(type: SimpleTypeRef): Collection<*> = TypeSystemFunctions.possibleIntegerTypes(this, type)

    /**
     * Each call creates a new checker state bound to this adapter as its type system context.
     */
    fun newTypeCheckerState(): TypeCheckerStateRef = TypeCheckerStates.create(false, this, null, 24)

    override fun unwrapType(type: KotlinTypeRef): KotlinTypeRef = TypeSystemFunctions.unwrapType(type)

    /**
     * A definitely-not-null type with an original yields that original; every other input is cast
     * to RigidTypeRef and throws ClassCastException if it is not one.
     */
    fun originalIfDefinitelyNotNullable(type: SimpleTypeRef): RigidTypeRef {
        val definitelyNotNull = TypeSystemFunctions.asDefinitelyNotNullType(type)
        if (definitelyNotNull != null) {
            val original = definitelyNotNull.original
            if (original != null) {
                return original
            }
        }
        return type as RigidTypeRef
    }

    override fun reportCannotInferVisibility(descriptor: CallableMemberRef) {
        // Always throws, so callers never continue past an uninferable visibility.
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    /**
     * Kind 5 treats every pair, even a value with itself, as different. Other kinds use ==, so two
     * nulls are equivalent.
     */
    override fun equivalent(a: Any?, b: Any?): Boolean = when (kind) {
        5.toByte() -> false
        else -> a == b
    }

    override fun verifyType(type: SimpleTypeRef) {
        TypeSystemFunctions.verifyType(type)
    }

    override fun parametersCount(constructor: TypeConstructorRef): Int = TypeSystemFunctions.parametersCount(constructor)

    /**
     * Flexible types give their upper bound. Anything else must be a simple type, or the !! throws
     * NullPointerException.
     */
    override fun upperBoundIfFlexible(type: KotlinTypeRef): SimpleTypeRef {
        val flexibleType = TypeSystemFunctions.asFlexibleType(type)
        if (flexibleType != null) {
            val upper = TypeSystemFunctions.upperBound(flexibleType)
            if (upper != null) {
                return upper
            }
        }
        return TypeSystemFunctions.asSimpleType(type)!!
    }

    override fun asCapturedType(type: RigidTypeRef): CapturedTypeRef? = TypeSystemFunctions.asCapturedType(this, type)

    override fun intersectTypes(types: ArrayList<*>): KotlinTypeRef? {
        val size = types.size
        // An empty list is reported through Errors.illegalState and gives null. A one-element list
        // returns that type unchanged, without intersection.
        if (size != 0) {
            if (size != 1) {
                var hasErrorType = false
                var hasFlexibleType = false
                // map runs over every element before the checks below, so one error type anywhere
                // makes the whole result an error type carrying the list's text. An element that
                // is neither simple nor flexible fails and returns null from the function.
                val lowerBounds = types.map { element ->
                    val type = element as UnwrappedKotlinType
                    hasErrorType = hasErrorType || ErrorTypeChecks.isError(type)
                    when (type) {
                        is SimpleKotlinType -> type
                        is FlexibleKotlinType -> {
                            hasFlexibleType = true
                            type.lowerBound
                        }
                        else -> {
                            ErrorHandler.fail()
                            return null
                        }
                    }
                }
                if (hasErrorType) {
                    return ErrorTypes.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
                }
                val intersector = IntersectionBuilder.INSTANCE
                // With no flexible inputs the simple types are intersected directly. Otherwise,
                // for example [A!, B] gives a flexible type whose bounds are the intersections of
                // [A, B] and of [A?, B].
                if (!hasFlexibleType) {
                    return intersector.intersect(lowerBounds)
                }
                val upperBounds = types.map { FlexibleTypes.upperIfFlexible(it as UnwrappedKotlinType) }
                return TypeFactory.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds))
            }
            return types.single() as UnwrappedKotlinType
        }
        Errors.illegalState("Expected some types")
        return null
    }

    override fun getActivityBounds(activity: Activity, scaleProvider: ScaleProvider): WindowMetrics2 {
        val bounds: Rect
        // API 30 and later read bounds through WindowBoundsApi30; older releases use
        // WindowBoundsLegacy. Both results are paired with the scale reported for the activity.
        if (Build.VERSION.SDK_INT >= 30) {
            bounds = WindowBoundsApi30.INSTANCE.getBounds(activity)
        } else {
            bounds = WindowBoundsLegacy.INSTANCE.getBounds(activity)
        }
        val windowBounds = WindowBounds(bounds)
        val density = scaleProvider.getScale(activity)
        return WindowMetrics2(windowBounds, density)
    }

    override fun asTypeArgument(type: KotlinTypeRef): TypeArgumentRef = TypeSystemFunctions.asTypeArgument(type)

    override fun hasRecursiveBounds(parameter: TypeParameterRef, constructor: TypeConstructorRef): Boolean =
        TypeSystemFunctions.hasRecursiveBounds(parameter, constructor)

    override fun projection(constructor: CapturedConstructorRef): TypeArgumentRef = TypeSystemFunctions.projection(constructor)

    suspend fun saveWidgetBitmap(context: Context, widgetId: Int, index: Int, bitmap: Bitmap) {
        // Same dispatch as clearWidgetCache: kind 11 runs flavour 0, every other kind flavour 1,
        // on IoScheduler, and the call suspends until done.
        when (kind) {
            11.toByte() -> Coroutines.withContext(IoScheduler.INSTANCE, WidgetBitmapTask(context, widgetId, index, bitmap, null, 0.toByte()))
            else -> Coroutines.withContext(IoScheduler.INSTANCE, WidgetBitmapTask(context, widgetId, index, bitmap, null, 1.toByte()))
        }
    }

    /**
     * Intentionally empty; closing menus needs no work here.
     */
    override fun onCloseMenu(menu: MenuRef, allMenusAreClosing: Boolean) {}

    override fun identicalArguments(first: SimpleTypeRef, second: SimpleTypeRef): Boolean =
        TypeSystemFunctions.identicalArguments(first, second)

    override fun argumentsCount(type: KotlinTypeRef): Int = TypeSystemFunctions.argumentsCount(type)

    override fun getParameter(constructor: TypeConstructorRef, index: Int): TypeParameterRef =
        TypeSystemFunctions.getParameter(constructor, index)

    /**
     * True for exactly the five MIME types createDecoder accepts, so calling createDecoder only
     * when this is true never reaches its error path; a null MIME type gives false.
     */
    fun component1(format: TrackFormat): Boolean {
        val mimeType: String? = format.sampleMimeType

        return "application/id3" == mimeType
                || "application/x-emsg" == mimeType
                || "application/x-scte35" == mimeType
                || "application/x-icy" == mimeType
                || "application/vnd.dvb.ait" == mimeType
    }

    /**
     * Always throws; this adapter never supplies a Nothing type.
     */
    override fun getNothingType(): NothingTypeRef {
        throw UnsupportedOperationException("Not supported")
    }

    override fun areEqualTypeConstructors(first: TypeConstructorRef, second: TypeConstructorRef): Boolean =
        TypeSystemFunctions.areEqualTypeConstructors(first, second)

    override fun makeSimpleTypeNotNull(type: SimpleTypeRef): SimpleTypeRef = TypeSystemFunctions.withNullability(type, false)

    /**
     * The type is converted to simple form and unwrapped from definitely-not-null before testing,
     * so a captured type wrapped that way still counts.
     */
    override fun isCapturedType(type: SimpleTypeRef): Boolean {
        val simpleType = TypeSystemFunctions.asSimpleType(type)
        return (if (simpleType != null) TypeSystemFunctions.asCapturedType(this, originalIfDefinitelyNotNullable(simpleType)) else null) != null
    }

    override fun parseElement(element: Element): Any {
        // Pairs with getTagName: the element's text content becomes the value of a VastAdTitle.
        val text = XmlText.textOf(element)
        return VastAdTitle(text)
    }

    override fun getTagName(): String = "AdTitle"

    /**
     * Checks only the runtime class; no type-system call is made.
     */
    override fun isNotNullTypeParameter(type: KotlinTypeRef): Boolean = type is NotNullTypeParameterType

    override fun isOldCapturedType(type: CapturedTypeRef): Boolean = type is LegacyCapturedType

    override fun verifyStubType(type: SimpleTypeRef) {
        TypeSystemFunctions.verifyStubType(type)
    }

    /**
     * Delegates to the store's own clear, with no extra bookkeeping.
     */
    override fun clearStore(store: ClearableStore) {
        store.clear()
    }

    override fun asFlexibleType(type: KotlinTypeRef): FlexibleTypeRef? = TypeSystemFunctions.asFlexibleType(type)

    override fun isStarProjection(argument: TypeArgumentRef): Boolean = TypeSystemFunctions.isStarProjection(argument)

    /**
     * Simple types give their own constructor; flexible types give their lower bound's. Other
     * types reach the !! in lowerBoundIfFlexible and throw.
     */
    override fun kotlinTypeConstructor(type: KotlinTypeRef): TypeConstructorRef {
        val simpleType: SimpleTypeRef? = TypeSystemFunctions.asSimpleType(type)
        return TypeSystemFunctions.typeConstructor(simpleType ?: lowerBoundIfFlexible(type))
    }

    /**
     * A simple type reports its argument count and a TypeArgumentList its size. Any other list
     * fails through failWithClass with the list's class and text, and the function returns 0.
     */
    override fun size(list: TypeArgumentListRef): Int {
        if (list is SimpleTypeRef) {
            return TypeSystemFunctions.argumentsCount(list)
        }
        if (list is TypeArgumentList) {
            return list.size
        }
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        val listClass = list.javaClass
        ErrorMessages.failWithClass(ReflectionRegistry.INSTANCE.classFor(listClass), builder)
        return 0
    }

    override fun isClassTypeConstructor(constructor: TypeConstructorRef): Boolean = TypeSystemFunctions.isClassTypeConstructor(constructor)

    override fun getVariance(argument: TypeArgumentRef): VarianceRef = TypeSystemFunctions.getVariance(argument)

    override fun unwrapOriginal(type: SimpleTypeRef): SimpleTypeRef = TypeSystemFunctions.unwrapOriginal(type)

    override fun isNothing(type: KotlinTypeRef): Boolean = TypeSystemFunctions.isNothing(type)

    override fun asSimpleType(type: KotlinTypeRef): SimpleTypeRef? = TypeSystemFunctions.asSimpleType(type)

    override fun getUpperBounds(parameter: TypeParameterRef): List<*> = TypeSystemFunctions.getUpperBounds(parameter)

    override fun asCapturedTypeUnwrappingDnn(type: SimpleTypeRef): CapturedTypeRef? =
        TypeSystemFunctions.asCapturedType(this, originalIfDefinitelyNotNullable(type))

    /**
     * The conversion result is discarded; the call only performs the lookup.
     */
    override fun inspectFlexibleType(type: KotlinTypeRef) {
        TypeSystemFunctions.asFlexibleType(type)
    }

    override fun isCommonFinalClassConstructor(constructor: TypeConstructorRef): Boolean =
        TypeSystemFunctions.isCommonFinalClassConstructor(constructor)

    override fun getType(argument: TypeArgumentRef): KotlinTypeRef = TypeSystemFunctions.getType(this, argument)

    override fun isProjectionNotNull(type: CapturedTypeRef): Boolean = TypeSystemFunctions.isProjectionNotNull(type)

    override fun isDenotable(constructor: TypeConstructorRef): Boolean = TypeSystemFunctions.isDenotable(constructor)

    override fun isIntersection(constructor: TypeConstructorRef): Boolean = TypeSystemFunctions.isIntersection(constructor)

    override fun capturedTypeConstructor(type: CapturedTypeRef): CapturedConstructorRef =
        TypeSystemFunctions.capturedTypeConstructor(type)

    /**
     * A rigid type is indexed through the type system and a TypeArgumentList by position. Other
     * lists fail as in size and give null.
     */
    override fun get(list: TypeArgumentListRef, index: Int): TypeArgumentRef? {
        if (list is RigidTypeRef) {
            return TypeSystemFunctions.getArgument(list, index)
        }
        if (list is TypeArgumentList) {
            return list[index] as TypeArgumentRef
        }
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        val listClass = list.javaClass
        ErrorMessages.failWithClass(ReflectionRegistry.INSTANCE.classFor(listClass), builder)
        return null
    }

    override fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorRef): Boolean =
        TypeSystemFunctions.isIntegerLiteralTypeConstructor(constructor)

    override fun isIntegerConstantOperatorTypeConstructor(constructor: TypeConstructorRef): Boolean =
        TypeSystemFunctions.isIntegerConstantOperatorTypeConstructor(constructor)

    /**
     * Named output exists only for kinds 5, 16 and 17; other kinds use the default Object text.
     */
    override fun toString(): String = when (kind) {
        5.toByte() -> "NeverEqualPolicy"
        16.toByte() -> "Center"
        17.toByte() -> "StructuralEqualityPolicy"
        else -> super.toString()
    }

    override fun throwIncompleteHierarchy(z: ParameterizedDescriptor, unresolved: ArrayList<*>) {
        // Always throws, naming the class and listing the unresolved classes.
        throw IllegalStateException("Incomplete hierarchy for class ${z.getName()}, unresolved classes $unresolved")
    }

    override fun getArgument(type: KotlinTypeRef, index: Int): TypeArgumentRef = TypeSystemFunctions.getArgument(type, index)

    /**
     * True only for a non-nullable type whose constructor, taken from the lower bound when
     * flexible, is an intersection.
     */
    override fun isNotNullIntersection(type: SimpleTypeRef): Boolean =
        TypeSystemFunctions.isIntersection(kotlinTypeConstructor(type)) && !TypeSystemFunctions.isNullableType(type)

    /**
     * Non-flexible types use the same simple type for both bounds and give false; a flexible type
     * gives true when its bounds have different constructors.
     */
    override fun hasDifferentBoundConstructors(type: KotlinTypeRef): Boolean =
        TypeSystemFunctions.typeConstructor(lowerBoundIfFlexible(type)) != TypeSystemFunctions.typeConstructor(upperBoundIfFlexible(type))

    override fun isIntegerLiteralType(type: SimpleTypeRef): Boolean =
        TypeSystemFunctions.isIntegerLiteralTypeConstructor(TypeSystemFunctions.typeConstructor(type))

    override fun isMarkedNullable(type: KotlinTypeRef): Boolean = TypeSystemFunctions.isMarkedNullable(type)

    override fun getArgumentOrNull(type: SimpleTypeRef, index: Int): TypeArgumentRef? {
        // Indices outside 0 until argumentsCount give null instead of reaching getArgument; with 2
        // arguments, index 2 or -1 returns null.
        if (index >= 0 && index < TypeSystemFunctions.argumentsCount(type)) {
            return TypeSystemFunctions.getArgument(type, index)
        }
        return null
    }

    /**
     * Intentionally empty; supertypes are not recorded.
     */
    override fun recordSupertype(type: SimpleTypeRef, constructor: TypeConstructorRef) {}

    override fun getParameterVariance(parameter: TypeParameterRef): VarianceRef = TypeSystemFunctions.getParameterVariance(parameter)

    override fun asArgumentList(type: SimpleTypeRef): TypeArgumentListRef = TypeSystemFunctions.asArgumentList(type)

    /**
     * Mirror of upperBoundIfFlexible: flexible types give their lower bound, and anything else
     * must be simple or the !! throws.
     */
    override fun lowerBoundIfFlexible(type: KotlinTypeRef): SimpleTypeRef {
        val flexibleType = TypeSystemFunctions.asFlexibleType(type)
        if (flexibleType != null) {
            val lower = TypeSystemFunctions.lowerBound(flexibleType)
            if (lower != null) {
                return lower
            }
        }
        return TypeSystemFunctions.asSimpleType(type)!!
    }

    override fun isNullableType(type: KotlinTypeRef): Boolean = TypeSystemFunctions.isNullableType(type)

    override fun upperBound(type: FlexibleTypeRef): SimpleKotlinType = TypeSystemFunctions.upperBound(type)

    override fun lowerBound(type: FlexibleTypeRef): SimpleKotlinType = TypeSystemFunctions.lowerBound(type)

    /**
     * Unlike makeNullable, this takes a simple type and always returns the type system's nullable
     * variant.
     */
    override fun makeSimpleTypeNullable(type: SimpleTypeRef): SimpleKotlinType = TypeSystemFunctions.withNullability(type, true)
}
