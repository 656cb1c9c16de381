/*
 * Runs one of fifteen branches chosen by the opCode byte fixed at construction, each acting on the
 * bound receiver cast to the type that branch expects. Cases 0 to 4, case 12 and the fallback
 * change view models, views or a database and return Unit. The remaining cases compute a value: a
 * height or thread check, the current app state, lists of reflected members, a prefilled argument
 * array, or a JSON element. A receiver of the wrong type for the chosen opCode fails at its cast
 * with a ClassCastException.
 */
package unnamed

import android.os.Looper
import android.view.ViewGroup
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Arity, receiver, owner, name, signature and flags go unchanged to BoundFunctionReference; only
 * opCode decides what invoke does, so one instance always takes the same branch.
 */
class ActionDispatcher2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val opCode: Byte
) : BoundFunctionReference(arity, receiver, owner, name, signature, flags), NoArgFunction {

    /**
     * The return type depends on the branch: Unit, Boolean, a list, an array or another value, so
     * callers must cast according to the opCode they built the instance with.
     */
    override fun invoke(): Any? {
        val code = opCode
        // Read only in case 3, where it becomes the new expandPending value.
        var keepPending = false
        val result = Unit
        when (code.toInt()) {
            0 -> {
                (this.receiver as AdOverlayViewModel).launchRefreshJob()
                return result
            }
            // Sets the area view model's loading state to loading, passing null as the first
            // argument to updateState.
            1 -> {
                val state = ((this.receiver as DetailSheetController).areaViewModel.value as AreaViewModel).loadingState
                val loading: Boolean = true
                state.updateState(null, loading)
                return result
            }
            // Same as case 1 but clears the loading flag.
            2 -> {
                val state = ((this.receiver as DetailSheetController).areaViewModel.value as AreaViewModel).loadingState
                val loading: Boolean = false
                state.updateState(null, loading)
                return result
            }
            // Expands the detail view: height -1 is ViewGroup.LayoutParams.MATCH_PARENT and
            // visibility 0 is View.VISIBLE, and the params are assigned back so the new height is
            // applied.
            3 -> {
                val receiver = this.receiver as DetailViewHolder
                receiver.collapsed = false
                val contentView = receiver.contentView
                val layoutParams: ViewGroup.LayoutParams? = contentView.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = -1
                    contentView.layoutParams = layoutParams
                    contentView.visibility = 0
                    // A pending expansion is handled here: onExpanded runs unless collapsed is
                    // set, and expandPending stays true only when the callback did not run.
                    if (receiver.expandPending) {
                        if (receiver.collapsed) {
                            keepPending = true
                        } else {
                            receiver.onExpanded.invoke()
                        }
                        receiver.expandPending = keepPending
                    }
                } else {
                    // A view without layout params is reported through throwNullPointer with the
                    // cast message; if that call returns, the case yields null instead of Unit.
                    ThrowHelpers.throwNullPointer("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    return null
                }
                return result
            }
            // Collapses the view: height 0 plus visibility 4 (View.INVISIBLE) keeps the view in
            // the hierarchy while showing nothing, and collapsed is set before the layout changes.
            4 -> {
                val receiver = this.receiver as DetailViewHolder
                receiver.collapsed = true
                val contentView = receiver.contentView
                val layoutParams: ViewGroup.LayoutParams? = contentView.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = 0
                    contentView.layoutParams = layoutParams
                    contentView.visibility = 4
                } else {
                    ThrowHelpers.throwNullPointer("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    return null
                }
                return result
            }
            // Reports the view as expanded whenever its laid-out height is not 0, so a view that
            // has not been laid out yet reads as collapsed.
            5 -> return (this.receiver as DetailViewHolder).contentView.height != 0
            6 -> {
                return AppStateHolder.instance.currentValue()
            }
            7 -> {
                val name = Thread.currentThread().name
                // True only when the current thread's name begins with the fixed prefix.
                return StringSplitter.startsWith(name, "Firebase Background Thread #", false)
            }
            8 -> {
                // True on every thread except the main looper's thread.
                return !Looper.getMainLooper().isCurrentThread
            }
            // Lists all members of the reflected class. With Java reflection usable, descriptors
            // not forced and no fallback mode, it merges filtered declared members with visible
            // inherited ones; otherwise it gathers allMembers plus visible members of the
            // descriptor's member and static scopes, tagged INHERITED.
            9 -> {
                val receiver = this.receiver as ReflectedClass
                val data = receiver.data
                val list: List<Any?>
                if (ReflectionFlags.javaReflectionAvailable && !ReflectionFlags.descriptorsOnly && !receiver.isFallbackMode()) {
                    val membersProvider = (data.value as ClassData).declaredMembersProvider
                    val property = ClassData.delegatedProperties[12]
                    val members = membersProvider.invoke()
                    val map = members as Map<*, *>
                    val special = MemberFilters.isSpecialClass(KotlinInterop.javaClassOf(receiver))
                    val size = map.size
                    // The capacity fits every entry under HashMap's default load factor: 9 entries
                    // give 9/3 + 9 + 1 = 13, and maps with fewer than 3 entries get 3.
                    val filtered = HashMap<Any?, Any?>(if (size >= 3) size / 3 + size + 1 else 3)
                    for (entry in map.entries) {
                        val value = entry.value as MemberImpl
                        // An entry is dropped when the class is special and the member is a
                        // special, synthesized one, or when the member is package-private and its
                        // container is in a different Java package than the receiver's class.
                        if (special && MemberFilters.isSpecialMember(value) && (value as CallableImpl).descriptor.isSynthesized() ||
                            value.isPackagePrivate() && MemberFilters.containerOf(value).jClass().getPackage() != KotlinInterop.javaClassOf(receiver).getPackage()
                        ) {
                            continue
                        }
                        filtered[entry.key] = entry.value
                    }
                    val collection = filtered.values
                    val iterable = (data.value as ClassData).allMembers() as Iterable<*>
                    val matching = ArrayList<Any?>()
                    for (member in iterable) {
                        // Inherited candidates stay only if isVisibleIn accepts them for this
                        // receiver.
                        if (MemberFilters.isVisibleIn(receiver, member as MemberImpl)) {
                            matching.add(member)
                        }
                    }
                    // The filtered declared members come first, followed by the visible inherited
                    // ones.
                    list = IterableExtensions.plus(collection, matching)
                } else {
                    val builder = CollectionUtils2.createListBuilder()
                    builder.addAll((data.value as ClassData).allMembers())
                    val memberScope = receiver.descriptor().defaultType().memberScope()
                    val origin = MemberOrigin.INHERITED
                    builder.addAll(AdUtils.getVisibleMembers(receiver, memberScope, origin))
                    val staticScope = receiver.descriptor().staticScope()
                    builder.addAll(AdUtils.getVisibleMembers(receiver, staticScope, origin))
                    list = CollectionUtils2.build(builder)
                }
                return list
            }
            // Builds the declared members. The reflective path runs only when descriptors are not
            // forced, the class is not in fallback mode and it has no companion descriptor;
            // otherwise the members of the descriptor's member and static scopes are taken.
            10 -> {
                val receiver = this.receiver as ReflectedClass
                val jClass = receiver.jClass
                val builder = CollectionUtils2.createListBuilder()
                val descriptorsOnly = ReflectionFlags.descriptorsOnly
                val origin = MemberOrigin.DECLARED
                if (!descriptorsOnly && !receiver.isFallbackMode() && receiver.companionDescriptor() == null) {
                    val iterator = AdUtils.getFunctionMembers(receiver).iterator()
                    // Functions that only back an inherited property accessor are skipped
                    functions@ while (iterator.hasNext()) {
                        val candidate = iterator.next()
                        val function = candidate as FunctionImpl
                        // The function name is wrapped as an identifier list, and each name is
                        // looked up among the members of every supertype whose classifier is
                        // TypeMetadata; other classifiers contribute nothing.
                        val names = NumberParser.asList(ClassName.identifier(function.name))
                        if (!names.isEmpty()) {
                            val nameIterator = names.iterator()
                            while (nameIterator.hasNext()) {
                                val propertyName = (nameIterator.next() as ClassName).asString()
                                val supertypes = receiver.supertypes()
                                val inherited = ArrayList<Any?>()
                                for (supertype in supertypes as Iterable<Fetcher>) {
                                    val classifier = supertype.classifier()
                                    val typeMetadata = classifier as? TypeMetadata
                                    val matches: Iterable<*> = if (typeMetadata != null) {
                                        val allMembers = WeatherUiUtilKt.collectMembers(typeMetadata)
                                        allMembers.filter { (it as ReflectedCallable).name == propertyName }
                                    } else {
                                        EmptyListHolder.instance
                                    }
                                    CollectionUtils3.addAll(inherited, matches)
                                }
                                if (!inherited.isEmpty()) {
                                    val inheritedIterator = inherited.iterator()
                                    while (inheritedIterator.hasNext()) {
                                        val member = inheritedIterator.next() as ReflectedCallable
                                        val lookup = LookupDispatcher(function, receiver, 9.toByte())
                                        // Read-only property implementations are passed over; only
                                        // other inherited members are tested for a matching
                                        // accessor pair.
                                        if (member !is ReadOnlyPropertyImpl) {
                                            val getterIterator = (lookup.invoke(AccessorNames.getterName(member.name)) as Iterable<*>).iterator()
                                            var getterCandidate: Any? = null
                                            var getter: FunctionMember
                                            // Takes the first getter candidate that has no value
                                            // parameters and the same return type as the inherited
                                            // member; getterCandidate ends as null when none
                                            // qualifies.
                                            do {
                                                if (!getterIterator.hasNext()) {
                                                    getterCandidate = null
                                                    break
                                                }
                                                getterCandidate = getterIterator.next()
                                                getter = getterCandidate as FunctionMember
                                            } while (!ParameterHelpers.valueParameters(getter).isEmpty() || !DurationFormatter.isSameType(getter.returnType, member.returnType))
                                            val matchedGetter = getterCandidate as FunctionMember?
                                            val setterIterator = (lookup.invoke(AccessorNames.setterName(member.name)) as Iterable<*>).iterator()
                                            var setterCandidate: Any? = null
                                            var setter: FunctionMember
                                            var setterParameters: List<*>
                                            // A setter must take exactly one parameter, return
                                            // Unit and accept a subtype of the member's type;
                                            // setterCandidate ends as null when none does.
                                            do {
                                                if (!setterIterator.hasNext()) {
                                                    setterCandidate = null
                                                    break
                                                }
                                                setterCandidate = setterIterator.next()
                                                setter = setterCandidate as FunctionMember
                                                setterParameters = ParameterHelpers.valueParameters(setter)
                                            } while (setterParameters.size != 1 || setter.returnType != BuiltinTypes.unitType() ||
                                                !TypeChecks.isSubtype((IterableExtensions.single(setterParameters) as ParameterImpl).type(), member.returnType))
                                            val matchedSetter = setterCandidate as FunctionMember?
                                            if (matchedGetter != null) {
                                                val isMutable = member is MutableMember
                                                // The function is skipped when a getter exists and
                                                // either the member is mutable and a setter with the
                                                // same static-ness as the getter exists, or the
                                                // member is not mutable and the function's name is
                                                // not an accessor name.
                                                if ((!isMutable || matchedSetter != null && matchedSetter.isStatic() == matchedGetter.isStatic()) &&
                                                    (isMutable || !AccessorNames.isAccessorName(function.name))
                                                ) {
                                                    continue@functions
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when no inherited member caused a skip, which includes every
                        // function whose name produced an empty list.
                        builder.add(candidate)
                    }
                    val scopeIterator = AdUtils.getVisibleMembers(receiver, receiver.descriptor().defaultType().memberScope(), origin).iterator()
                    while (scopeIterator.hasNext()) {
                        val scopeMember = scopeIterator.next()
                        // Only property handles are taken from the member scope; its other members
                        // are not added.
                        if (scopeMember is PropertyHandle) {
                            builder.add(scopeMember)
                        }
                    }
                    val declaredMethods: Array<Method> = jClass.declaredMethods
                    for (method in declaredMethods) {
                        // Static methods and fields are wrapped with NO_RECEIVER, and synthetic
                        // ones are excluded.
                        if (Modifier.isStatic(method.modifiers) && !method.isSynthetic) {
                            builder.add(FunctionImpl(receiver, method, ReceiverMarker.NO_RECEIVER, ReferenceFlags.DEFAULT))
                        }
                    }
                    val declaredFields: Array<Field> = jClass.declaredFields
                    for (field in declaredFields) {
                        // Enum constants are left out here, and an enum class gets a single
                        // EnumEntriesImpl instead; final static fields become read-only properties
                        // and the others mutable ones.
                        if (!field.isEnumConstant && Modifier.isStatic(field.modifiers) && !field.isSynthetic) {
                            if (Modifier.isFinal(field.modifiers)) {
                                builder.add(ReadOnlyPropertyImpl(receiver, field, ReceiverMarker.NO_RECEIVER, ReferenceFlags.DEFAULT))
                            } else {
                                builder.add(MutablePropertyImpl(receiver, field, ReceiverMarker.NO_RECEIVER, ReferenceFlags.DEFAULT))
                            }
                        }
                    }
                    if (jClass.isEnum) {
                        builder.add(EnumEntriesImpl(receiver))
                    }
                } else {
                    builder.addAll(AdUtils.getVisibleMembers(receiver, receiver.descriptor().defaultType().memberScope(), origin))
                    val staticScope = receiver.descriptor().staticScope()
                    builder.addAll(AdUtils.getVisibleMembers(receiver, staticScope, origin))
                }
                return CollectionUtils2.build(builder)
            }
            // Builds the argument array for a call with defaults: a slot per parameter, one extra
            // if suspend, one for an inner-class constructor's outer instance, then the mask ints,
            // then one more slot left null.
            11 -> {
                val receiver = this.receiver as CallableImpl
                val parameters = receiver.parameters
                val outerInstanceCount: Int
                if (BundleFactory.isConstructorCall(receiver)) {
                    val member: Member = receiver.caller().member()
                    val constructor: Constructor<*>? = member as? Constructor<*>
                    outerInstanceCount = if (constructor != null && ConstructorChecks.hasOuterInstance(constructor)) 1 else 0
                } else {
                    outerInstanceCount = 0
                }
                val size = parameters.size
                val argumentCount = (if (receiver.isSuspend) 1 else 0) + size + outerInstanceCount
                var valueParameterCount = 0
                if (!parameters.isEmpty()) {
                    for (parameter in parameters as List<ParameterImpl>) {
                        // Only VALUE and CONTEXT parameters are counted, so receivers add no mask
                        // bits; a count that wraps negative is reported through
                        // throwCountOverflow.
                        if ((parameter.kind() == ParameterKind.VALUE || parameter.kind() == ParameterKind.CONTEXT) && ++valueParameterCount < 0) {
                            CollectionUtils2.throwCountOverflow()
                            throw NullPointerException()
                        }
                    }
                }
                // One default-argument mask int for every 32 parameters
                val maskCount = (valueParameterCount + outerInstanceCount + 31) / 32
                // Example: a non-suspend method with an instance receiver and two value parameters
                // has 3 parameters, so argumentCount is 3 and maskCount is (2 + 0 + 31) / 32 = 1,
                // giving 5 slots where index 3 holds the mask and index 4 stays null.
                val arguments = arrayOfNulls<Any>(argumentCount + maskCount + 1)
                for (parameter in parameters as List<ParameterImpl>) {
                    // Optional parameters that are not inline-class typed get their type's
                    // primitive default, vararg parameters get an empty array, and every other
                    // slot stays null for the caller to fill.
                    if (parameter.isOptional() && !TypeDefaults.isInlineClassType(parameter.type())) {
                        arguments[parameter.index()] = TypeDefaults.defaultPrimitiveValue(NumberParser.toJavaType(parameter.type()))
                        continue
                    }
                    if (parameter.isVararg()) {
                        arguments[parameter.index()] = BundleFactory.defaultEmptyArray(parameter.type())
                    }
                }
                for (index in 0 until maskCount) {
                    // Each mask starts at 0, with no bit set.
                    arguments[argumentCount + index] = 0
                }
                return arguments
            }
            // Shuts the database down in order: cancel its coroutine scope, stop the invalidation
            // tracker, close the connection pool, then close the handle if there is one.
            12 -> {
                val receiver = this.receiver as DatabaseCore
                val scope = receiver.coroutineScope
                MessageUtils.cancelScope(scope, null)
                receiver.stopInvalidationTracker()
                val connectionManager = receiver.connectionManager
                (connectionManager.pool as ScopedResourceHolder).close()
                val handle = connectionManager.handle as DatabaseHandle?
                handle?.close()
                return result
            }
            13 -> return (this.receiver as AnalyticsEvent).toJsonElement()
            else -> {
                (this.receiver as AiChoiceViewHolder).setAiIcon2()
                return result
            }
        }
    }
}
