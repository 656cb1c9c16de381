/*
 * Bundles many callback implementations, most of them no-ops, with several unrelated helpers. It
 * builds widget configuration fragments, reads "Principal" XML elements, and compares list items
 * with equals. It uploads logging data, and its companion object shows a post-error dialog, maps
 * view visibility to fragment states and builds type projections. enhanceSignatures walks Java
 * callable members and calls enhanceType separately for the receiver, each value parameter and the
 * return type. From the non-null results it rebuilds a member. wrap relies on getActionOrNull for
 * every view that is not both visible and fully transparent.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import jp.co.weltalin.android.silop.model.LorraraNetworkingLoggingDsbData
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import org.w3c.dom.Element
import java.util.concurrent.ConcurrentHashMap

class ViewStateMapper : ItemEquality,
    SessionCallback,
    WidgetFragmentFactory,
    XmlElementReader,
    ScrollFeedbackListener,
    PageCallback,
    ItemAnimationFactory,
    LayoutStateObserver {

    constructor(settings: ProviderSettings) {
        ProviderSettings.DEFAULT_NAME
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor() {
        TypeDefaults.DEFAULT
        SyncRegistry.SHARED
    }

    constructor(flag: Int)

    /**
     * Position and count are ignored; each call returns a new DefaultItemAnimation.
     */
    override fun onLayoutItems(position: Int, count: Int): ItemAnimation {
        return DefaultItemAnimation()
    }

    /**
     * The measure and session callbacks below do nothing.
     */
    override fun onMeasure(state: LayoutSnapshot) {}

    override fun onStarted() {}

    override fun onFinished() {}

    override fun onReset() {}

    /**
     * The widget id is stored under the platform's AppWidgetManager.EXTRA_APPWIDGET_ID key and the
     * flag under KEY_RECONFIGURE, and both reach the fragment through putArguments.
     */
    override fun newInstanceFragment(id: Int, reconfigure: Boolean): WidgetFragment {
        val ae = WidgetConfigFragment()
        val bundle = Bundle()
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        bundle.putBoolean("KEY_RECONFIGURE", reconfigure)
        ae.putArguments(bundle)
        return ae
    }

    /**
     * Scroll progress and scroll limit callbacks ignore all of their arguments.
     */
    override fun onScrollProgress(
        deviceId: Int,
        source: Int,
        axis: Int,
        delta: Int,
    ) {
    }

    /**
     * Pairs with deserialize: an element with this tag becomes a PrincipalValue holding the
     * element's text.
     */
    override fun getTagName() = "Principal"

    override fun onScrollLimit(deviceId: Int, source: Int, axis: Int, isStart: Boolean) {
    }

    override fun deserialize(element: Element): Any = PrincipalValue(XmlTexts.textOf(element))

    /**
     * Items count as the same whenever equals holds, so two distinct objects with equal content
     * are treated as one item.
     */
    override fun areItemsTheSame(source: ListItem, target: ListItem) = source == target

    /**
     * Reads the member's type and each overridden member's type through typeOf, then computes
     * qualifiers from them. It enhances the unwrapped type starting at index 0. A null result
     * means nothing changed, and the caller then keeps the original type.
     */
    fun enhanceType(
        member: JavaCallableMember,
        container: Callable?,
        isCovariant: Boolean,
        context: ResolverContext,
        applicability: QualifierApplicability,
        info: EnhancementInfo?,
        ignoreDeclarationAnnotations: Boolean,
        typeOf: (CallableMember) -> TypeModel,
    ): TypeModel? {
        val parts = EnhancedSignatureParts(container, isCovariant, context, applicability, false)
        val type = typeOf(member)
        // typeOf is applied to overridden members too, so a lambda that uses !! fails if any
        // overridden member lacks what the member itself has.
        val overriddenTypes = member.overriddenMembers().map { typeOf(it) }
        val qualifiers = parts.computeQualifiers(type, overriddenTypes, info, ignoreDeclarationAnnotations)
        return TypeEnhancer.enhance(type.unwrapped(), qualifiers, 0, parts.skipRawTypeArguments).type as TypeModel?
    }

    /**
     * Returns one entry per input member, in input order. A member that is not a
     * JavaCallableMember, or that is skipped by the condition below, is added unchanged.
     */
    fun enhanceSignatures(
        context: ResolverContext,
        members: Collection<CallableMember>,
    ): ArrayList<CallableMember> {
        val containsRaw: (TypeModel) -> Boolean = { it is RawFlexibleType }
        val enhancedMembers = ArrayList<CallableMember>(members.size)
        for (member in members) {
            var result: CallableMember = member
            // Only kind 2 with exactly one overridden original is skipped: kind 2 with two
            // overridden members is still enhanced, as is any other kind.
            if (member is JavaCallableMember &&
                (member.kind() != 2 || member.original().overriddenMembers().size != 1)
            ) {
                val owner = DescriptorLookups.containingClass(member)
                // When the owner is a LazyJavaClassModel with module annotations, each one is
                // wrapped as a LazyAnnotationModel and appended after the member's own
                // annotations. Otherwise the member's annotations are used alone.
                val annotations: AnnotationsModel = if (owner == null) {
                    member.getAnnotations()
                } else {
                    val lazyOwner = owner as? LazyJavaClassModel
                    val moduleAnnotations = lazyOwner?.moduleAnnotations?.value
                    if (moduleAnnotations != null && moduleAnnotations.isNotEmpty()) {
                        val extra = moduleAnnotations.map { LazyAnnotationModel(it, context, true) }
                        val combined = member.getAnnotations() + extra
                        if (combined.isEmpty()) NoAnnotations.EMPTY else AnnotationList(combined)
                    } else {
                        member.getAnnotations()
                    }
                }
                val memberContext = ContextUtils.withAnnotations(context, annotations)

                // a non-default getter of a Java property carries the type annotations
                val getter = if (member is JavaPropertyMember) (member as PropertyMemberImpl).getter else null
                // Parameter and return types are then located through container, while the typeOf
                // lambdas still read from the member.
                val container: Callable = if (getter != null && !getter.isDefault) getter else member

                // The receiver is enhanced only for members with an extension receiver. Its own
                // annotations come from the function's RECEIVER_PARAMETER_KEY user data, and the
                // member context alone is used when that is absent.
                val receiverType = if (member.extensionReceiver() != null) {
                    val function = container as? FunctionMember
                    val receiverParameter =
                        function?.userData(JavaMethodMember.RECEIVER_PARAMETER_KEY) as ValueParameterModel?
                    enhanceType(
                        member,
                        receiverParameter,
                        false,
                        if (receiverParameter != null) {
                            ContextUtils.withAnnotations(memberContext, receiverParameter.getAnnotations())
                        } else {
                            memberContext
                        },
                        QualifierApplicability.VALUE_PARAMETER,
                        null,
                        false,
                    ) { it.extensionReceiver()!!.getType() }
                } else {
                    null
                }

                val javaMethod = member as? JavaMethodMember
                // Predefined info is looked up under the owner's internal name, a dot, then the
                // JVM descriptor. Owners with a Java mapping use the mapped class id, and the
                // others use the default type mapping.
                val info = if (javaMethod != null) {
                    val ownerClass = javaMethod.containingDeclaration() as ClassDeclaration
                    val descriptor = JvmDescriptors.compute(javaMethod)
                    val classId = PlatformClassMap.mapToJava(DescriptorLookups.qualifiedNameOf(ownerClass).name)
                    val internalName = if (classId != null) {
                        InternalNames.of(classId)
                    } else {
                        TypeMapping.internalNameOf(ownerClass, TypeMappingConfigs.DEFAULT)
                    }
                    val found = PredefinedEnhancements.BY_SIGNATURE["$internalName.$descriptor"] as PredefinedSignatureInfo?
                    if (found != null) {
                        val version = found.versionTag
                        // Throws IllegalStateException for a version tag not starting with "2."; a
                        // tagged entry is replaced by its fallback.
                        check(version == null || version.startsWith("2."))
                        if (version != null) found.fallback else found
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (info != null) {
                    info.parameterInfos.size
                    (member as JavaMethodMember).valueParameters().size
                }

                // True only if the strict annotation's report level is STRICT, the member is a
                // FunctionMember and its PARAMETER_FLAG_KEY data is true. The flag is used only
                // for parameters.
                val strict = (context.components as ResolverComponents).enhancementState.reportLevelFor
                    .invoke(AnnotationNames.STRICT_ANNOTATION) == DiagnosticLevel.STRICT &&
                    member is FunctionMember &&
                    member.userData(JavaMethodMember.PARAMETER_FLAG_KEY) == true

                // Parameter info is matched by index; getOrNull gives null where the info lists
                // fewer entries than there are parameters.
                val parameterTypes = container.valueParameters().map { parameter ->
                    val parameterInfo = info?.parameterInfos?.getOrNull(parameter.index)
                    enhanceType(
                        member,
                        parameter,
                        false,
                        if (parameter != null) {
                            ContextUtils.withAnnotations(memberContext, parameter.getAnnotations())
                        } else {
                            memberContext
                        },
                        QualifierApplicability.VALUE_PARAMETER,
                        parameterInfo,
                        strict,
                    ) { it.valueParameters()[parameter.index].getType() }
                }

                val property = member as? PropertyMember
                // Java fields use FIELD applicability and all other members METHOD_RETURN_TYPE.
                // The return type is the only part enhanced as covariant.
                val returnApplicability = if (property != null && ContextUtils.isJavaField(property)) {
                    QualifierApplicability.FIELD
                } else {
                    QualifierApplicability.METHOD_RETURN_TYPE
                }
                val returnType = enhanceType(
                    member,
                    container,
                    true,
                    memberContext,
                    returnApplicability,
                    info?.returnInfo,
                    false,
                ) { it.getReturnType()!! }

                // signatures that mention a raw type are marked with extra user data
                val userData = if (
                    TypeChecks.contains(member.getReturnType()!!, containsRaw, null) ||
                    member.extensionReceiver()?.let { TypeChecks.contains(it.getType(), containsRaw, null) } == true ||
                    member.valueParameters().any { TypeChecks.contains(it.getType(), containsRaw, null) }
                ) {
                    UserDataEntry(DeprecationKeys.RAW_SIGNATURE_KEY, RawSignatureMarker())
                } else {
                    null
                }

                // A new member is built only when some part changed or raw data is attached.
                // Example: if only parameter 1 was enhanced, parameter 0, the receiver and the
                // return type keep their original types.
                if (receiverType != null || returnType != null || parameterTypes.any { it != null } || userData != null) {
                    val finalReceiver = receiverType ?: member.extensionReceiver()?.getType()
                    val finalParameters = parameterTypes.mapIndexed { index, type ->
                        type ?: member.valueParameters()[index].getType()
                    }
                    val finalReturn = returnType ?: member.getReturnType()!!
                    result = member.enhanced(finalReceiver, finalParameters, finalReturn, userData)
                }
            }
            enhancedMembers.add(result)
        }
        return enhancedMembers
    }

    /**
     * Any Throwable from send, including a failed cast of its response, makes the result false.
     * Otherwise the result is the response body's success value.
     */
    suspend fun uploadLoggingData(
        locationSpace: LorraraNetworkingLoggingDsbData,
    ): Any? {
        val response = try {
            LoggingDataSender.send(locationSpace) as LoggingResponse
        } catch (t: Throwable) {
            String.format("{SILOP}%s[%s]", "", "ox6")
            return false
        }
        return response.body.success
    }

    companion object {

        @JvmStatic
        fun emptyValues(): Set<Any?> = SetConstants.EMPTY

        /**
         * Linear search: with duplicate keys the first entry wins, and an unknown key gives NONE.
         */
        @JvmStatic
        fun fromKey(key: String): KeyedOption =
            KeyedOption.entries.firstOrNull { it.key == key } ?: KeyedOption.NONE

        @JvmStatic
        fun showPostErrorDialog(activity: RadarActivity, type: PostErrorType, message: String?, defaults: Int) {
            // bit 8 of defaults marks an omitted message
            val text: String = if ((defaults and 8) != 0) "" else message!!
            val host = activity.dialogHost()
            // Nothing is shown once state is saved or while a dialog with this tag exists, so
            // repeated calls add no second dialog.
            if (host.isStateSaved() || host.findByTag("PostErrorDialog") != null) {
                return
            }
            val dialog = PostErrorDialogFragment()
            val bundle = Bundle()
            bundle.putString("KEY_REQUEST", "")
            bundle.putSerializable("KEY_DIALOG_TYPE", type)
            bundle.putString("KEY_MESSAGE", text)
            dialog.putArguments(bundle)
            dialog.showIn(host, "PostErrorDialog")
        }

        /**
         * Only the three standard visibility constants map; any other value throws
         * IllegalArgumentException, so null is never returned.
         */
        @JvmStatic
        fun getActionOrNull(visibility: Int): FragmentViewState {
            return when (visibility) {
                View.VISIBLE -> FragmentViewState.VISIBLE
                View.INVISIBLE -> FragmentViewState.INVISIBLE
                View.GONE -> FragmentViewState.GONE
                else -> throw IllegalArgumentException("Unknown visibility $visibility")
            }
        }

        @JvmStatic
        fun wrap(view: View): FragmentViewState {
            // A visible view with alpha 0 reports INVISIBLE; a GONE view with alpha 0 still
            // reports GONE.
            return if (view.alpha == 0F && view.visibility == View.VISIBLE) FragmentViewState.INVISIBLE
            else getActionOrNull(view.visibility)
        }

        @JvmStatic
        fun create(
            from: TypeParameterModel,
            toType: JavaTypeAttrs,
            typeParameter: UpperBoundEraser,
            createCapturedType: TypeModel,
        ): ProjectedType {
            // Raw attributes keep their flexibility, and all others are forced to INFLEXIBLE
            // before the branch below.
            val attributes = if (toType.isRaw) toType else toType.copy(flexibility = TypeFlexibility.INFLEXIBLE)
            return when (attributes.flexibility.ordinal) {
                // If the parameter's variance disallows out position, the result is an invariant
                // nullable Any. Else, if the captured type's constructor has parameters, the
                // result is an out-projection of it. Otherwise the result is a star projection.
                0, 1 -> {
                    if (!from.variance().allowsOutPosition) {
                        ProjectedTypeImpl(DescriptorLookups.builtInsOf(from).nullableAnyType(), VarianceKind.INVARIANT)
                    } else if (createCapturedType.typeConstructor().getParameters().isNotEmpty()) {
                        ProjectedTypeImpl(createCapturedType, VarianceKind.OUT_VARIANCE)
                    } else {
                        TypeChecks.starProjection(from, attributes)
                    }
                }
                2 -> ProjectedTypeImpl(createCapturedType, VarianceKind.INVARIANT)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
