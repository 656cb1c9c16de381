/*
 * Collects static helpers and a small decoding base class. runAnimation drives frame callbacks
 * that step an AnimationFrame through updateAnimationState, and copyFrameState mirrors each step
 * into a shared AnimationStateHolder. normalizeTree, normalizeSizes, mapChildren and
 * collectNamedGroups rewrite an element tree in place. Several composable functions keep their
 * state in UiComposer remembered-value slots and skip work using per-parameter "dirty" bit slots.
 * Other helpers build and parse content-provider Uris, pack floats into longs, fold type strings
 * and compare Bundles; the instance methods check a ByteBuffer before handing it to decodeBuffer.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.ads.YJIIconOverlayView
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class UiHelpers {
    companion object {

        /**
         * Equals the Long.MIN_VALUE that runAnimation tests and animateFloat, animateDecay and
         * animateTo pass to mean that no start time is known yet.
         */
        @JvmField
        val UnsetTime: Long = Long.MIN_VALUE

        /**
         * Advances one frame. The play time is (newFrameTimeNanos - startTimeNanos) /
         * playTimeScale, truncated to a Long. For example, start 1_000_000, frame 17_000_000 and
         * scale 2 give 8_000_000 ns. The FrameAnimation passed as lastFrameTime then supplies the
         * value, velocity and finish test for that play time. Afterwards the frame is mirrored
         * into state and handed to onFrame.
         */
        @JvmStatic
        fun updateAnimationState(
            animation: AnimationFrame,
            newFrameTimeNanos: Long,
            playTimeScale: Float,
            lastFrameTime: FrameAnimation,
            state: AnimationStateHolder,
            onFrame: Callback1
        ) =
            with(animation) {
                // A zero scale jumps straight to the end of the animation
                val currentPlayTime = if (playTimeScale == 0f) {
                    lastFrameTime.durationNanos()
                } else {
                    ((newFrameTimeNanos - startTimeNanos) / playTimeScale).toLong()
                }

                // Stored before the finish check so that finishedTimeNanos at the next step takes
                // this frame's time.
                lastFrameTimeNanos = newFrameTimeNanos
                // The value is written through valueState, so anything reading that state sees the
                // new value before onFrame runs.
                valueState.setValue(lastFrameTime.valueAt(currentPlayTime))
                velocityVector = lastFrameTime.velocityAt(currentPlayTime)

                // Clearing runningState is what ends the while loop in runAnimation, because that
                // loop polls the flag.
                if (lastFrameTime.isFinishedAt(currentPlayTime)) {
                    finishedTimeNanos = lastFrameTimeNanos
                    runningState.setValue(false)
                }
                // The copy runs after every field of the frame has been updated, so the holder
                // never sees a half-finished step.
                copyFrameState(this, state)
                onFrame.invoke(this)
            }

        /**
         * Joins rendered names with "." separators. For example, names a, b and c give "a.b.c",
         * and an empty list gives "". A separator is added only when the builder already has text,
         * so a name that renders as empty adds no dot before the next one.
         */
        @JvmStatic
        fun List<SimpleName>.joinSegments(): String {
            val builder = java.lang.StringBuilder()

            // Appends into the shared builder declared above.
            fun appendNames(x: List<SimpleName>) {
                x.forEach { name ->
                    if (builder.isNotEmpty()) builder.append(".")
                    builder.append(CommonUtils.renderName(name))
                }
            }

            appendNames(this)

            return builder.toString()
        }

        /**
         * Reads by fixed index and throws when the Uri has three or fewer segments. For a Uri from
         * buildLatLngUri, the segments are poishapeinfo, lat, <lat>, lng and <lng>, so index 2
         * holds the lat value.
         */
        @JvmStatic
        fun Uri.getSegmentTwo(): String =
            pathSegments[2]

        /**
         * For the buildLatLngUri layout, index 4 holds the lng value. Fewer than five segments
         * throw.
         */
        @JvmStatic
        fun Uri.getSegmentFour(): String =
            pathSegments[4]

        /**
         * Parses the segment with toLong, which throws NumberFormatException on text that is not
         * an integer and IndexOutOfBounds when the segment is absent.
         */
        @JvmStatic
        fun Uri.getSegmentThreeAsLong(): Long =
            pathSegments[3].toLong()

        /**
         * Returns null when the Uri has no "path" query parameter.
         */
        @JvmStatic
        fun Uri.getPathQuery(): String? =
            getQueryParameter("path")

        @JvmStatic
        fun buildProviderUri(packageName: String): Uri = Uri
            .parse("content://$packageName.provider.DatabaseProvider")
            .buildUpon()
            .appendPath("poishapeinfo")
            .build()

        /**
         * Example: lat "35.6" and lng "139.7" give .../poishapeinfo/lat/35.6/lng/139.7. appendPath
         * encodes each value as a single segment.
         */
        @JvmStatic
        fun buildLatLngUri(packageName: String, lat: String, lng: String): Uri {
            return buildProviderUri(packageName)
                .buildUpon()
                .appendPath("lat")
                .appendPath(lat)
                .appendPath("lng")
                .appendPath(lng)
                .build()
        }

        /**
         * Builds the same layout as buildLatLngUri and adds a trailing "path" path segment, so the
         * result has six segments.
         */
        @JvmStatic
        fun buildPathUri(packageName: String, lat: String, lng: String): Uri {
            return buildProviderUri(packageName)
                .buildUpon()
                .appendPath("lat")
                .appendPath(lat)
                .appendPath("lng")
                .appendPath(lng)
                .appendPath("path")
                .build()
        }

        /**
         * Resolves the table entry by index and turns it into a SimpleName through
         * SimpleName.guess.
         */
        @JvmStatic
        fun NameTable.getParsedString(index: Int): SimpleName {
            return SimpleName.guess(getString(index))
        }

        /**
         * Falls back to 1.0 when the context has no DurationScale element. Zero is allowed, and
         * updateAnimationState treats it as a jump to the end. A negative value is reported
         * through ScaleChecks.fail, and the return below is reached only if that call returns.
         */
        @JvmStatic
        fun CoroutineContext.getScaleFactor(): Float {
            val scaleAdj = (get(ScaleKeys.durationScale) as DurationScale?)?.scaleFactor() ?: 1.0f
            if (scaleAdj >= 0.0f) {
                return scaleAdj
            }
            ScaleChecks.fail("negative scale factor")
            return scaleAdj
        }

        /**
         * Looks the key up in the bag's store and returns the result as is, which may be null.
         */
        @JvmStatic
        fun AttributeBag.getNullableValue(key: AttributeKey): Any? =
            store.lookup(key)

        /**
         * Builds the reference from the qualified name at index i and that entry's local-class
         * flag.
         */
        @JvmStatic
        fun NameTable.getSpanAt(i: Int): ClassRef =
            ClassRefs.fromString(qualifiedClassName(i), isLocalClassName(i))

        /**
         * The constant is 1 shl 32, so the float bits land in the low half with bit 32 set. That
         * bit falls inside the mask checkSpecified tests. Example: 1 becomes 1.0f with bits
         * 0x3F800000, which gives 0x1_3F80_0000.
         */
        @JvmStatic
        fun packInt(value: Int): Long {
            return packFloatToLong(value.toFloat(), 4294967296L)
        }

        /**
         * The Double is narrowed to Float first, so digits beyond Float precision are lost before
         * packing.
         */
        @JvmStatic
        fun packDouble(value: Double): Long {
            return packFloatToLong(value.toFloat(), 4294967296L)
        }

        /**
         * Without the 0xFFFFFFFF mask, a negative float such as -1.0f (bits 0xBF800000) would
         * sign-extend and set the whole upper half, wiping out v2's high bits.
         */
        @JvmStatic
        fun packFloatToLong(v1: Float, v2: Long): Long {
            val bits = v1.toRawBits().toLong() and 0xFFFFFFFFL
            return v2 or bits
        }

        /**
         * Draws a horizontal divider with 16 start padding inside a restart group. When
         * shouldExecute declines, the group is skipped. endRestartGroup returns a nullable scope,
         * and its restart is rebuilt with the same changed value.
         */
        @JvmStatic
        fun drawDivider(changed: Int, composer: UiComposer) {
            composer.run {
                startRestartGroup(-997043341)
                if (shouldExecute(changed and 1, changed != 0)) {
                    Dividers.horizontal(
                        PaddingModifiers.paddingDefaults(BaseModifier.INSTANCE, 16.0f, 0.0f, 0.0f, 0.0f, 14),
                        0.0f,
                        0L,
                        composer,
                        6,
                        6
                    )
                } else {
                    skipToGroupEnd()
                }
                endRestartGroup()
            }?.let {
                it.onRestart = ComposeLambdas(changed, 24.toByte())
            }
        }

        /**
         * Folds keys as result * 31 + valueHash, starting from 1. Nested Bundles recurse, arrays
         * hash by content, null hashes as 0, and Int overflow wraps. Example: one key holding
         * IntArray [1] gives a content hash of 32, so the result is 1 * 31 + 32 = 63.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun Bundle.hashReduce(): Int =
            keySet().fold(1) { result, key ->
                result * 31 + when (val curVal = get(key)) {
                    is Bundle -> curVal.hashReduce()
                    is Array<*> -> curVal.contentDeepHashCode()
                    is ByteArray -> curVal.contentHashCode()
                    is ShortArray -> curVal.contentHashCode()
                    is IntArray -> curVal.contentHashCode()
                    is LongArray -> curVal.contentHashCode()
                    is FloatArray -> curVal.contentHashCode()
                    is DoubleArray -> curVal.contentHashCode()
                    is CharArray -> curVal.contentHashCode()
                    is BooleanArray -> curVal.contentHashCode()
                    else -> curVal?.hashCode() ?: 0
                }
            }

        /**
         * Walks the tree. For each child whose modifier holds a LambdaAction, it renames the key
         * to "<key>+<index>", records the renamed action under that key, and rewrites the child's
         * modifier to carry it. Descendant groups are merged in by key, so entries with the same
         * key from different parents share one list. The LinkedHashMap keeps discovery order.
         */
        @JvmStatic
        fun ContainerElement.collectNamedGroups(): LinkedHashMap<String, MutableList<LambdaAction>> {
            val groups = LinkedHashMap<String, MutableList<LambdaAction>>()
            children.forEachIndexed { index, child ->
                val modifier = child.modifier()
                // The fold into (action, remaining modifier) runs only when some modifier element
                // is an action. Otherwise the whole modifier is kept and there is no action.
                val extracted = if (modifier.any(ModifierPredicates.isAction)) {
                    modifier.foldIn(Pair(null, EmptyElementModifier.INSTANCE), ModifierFolds.extractAction) as Pair<*, *>
                } else {
                    Pair(null, modifier)
                }
                // The fold result is unpacked by cast: the first part must be an ActionModifier or
                // null, the second an ElementModifier.
                val actionModifier = extracted.first as ActionModifier?
                val mergedModifier = extracted.second as ElementModifier
                val action = actionModifier?.action
                // An action that is not a LambdaAction is treated as having no action, so the
                // child's modifier is left unchanged.
                val selection = if (action is LambdaAction) Pair(action, mergedModifier) else Pair(null, mergedModifier)
                val selectionInstruction = selection.first
                val selectionModifier = selection.second

                // Lambda keys get the child's index so that equal keys stay apart
                if (selectionInstruction != null && child !is ListItemElement) {
                    // Example: key "tap" on the child at index 2 becomes "tap+2". The index is the
                    // position within this container only.
                    val finalName = selectionInstruction.key + "+" + index
                    val finalInstruction = LambdaAction(finalName, selectionInstruction.block)
                    groups.getOrPut(finalName) { ArrayList() }.add(finalInstruction)
                    // The rebuilt modifier keeps the non-action part and appends the renamed
                    // action, so the tree and the returned map hold the same LambdaAction object.
                    child.setModifier(selectionModifier.then(ActionModifier(finalInstruction)))
                }

                // Recursion covers every container child, list items included. Only the renaming
                // above skips ListItemElement.
                if (child is ContainerElement) {
                    for ((key, value) in child.collectNamedGroups()) {
                        groups.getOrPut(key) { ArrayList() }.addAll(value)
                    }
                }
            }
            return groups
        }

        /**
         * Makes sure there is a single child level to work on. If every child is a list item, each
         * item with more or fewer than one child gets its children moved into a new BoxElement.
         * Otherwise, unless the root has exactly one child, its children are wrapped in one box.
         * An empty root takes the second branch and ends with one empty box. Sizes are then
         * normalized and the transform is applied.
         */
        @JvmStatic
        fun RootElement.normalizeTree() {
            if (children.isNotEmpty() && children.all { child -> child is ListItemElement }) {
                children.forEach { child ->
                    val items = (child as ListItemElement).children
                    if (items.size != 1) {
                        val box: ContainerElement = BoxElement()
                        box.children.addAll(items)
                        items.apply {
                            clear()
                            add(box)
                        }
                    }
                }
            } else if (children.size != 1) {
                val box: ContainerElement = BoxElement()
                box.children.addAll(children)
                children.apply {
                    clear()
                    add(box)
                }
            }

            // Runs after wrapping, so the new boxes also get their sizes promoted.
            normalizeSizes(this)

            // Runs last, so the transform sees the final wrapped and resized tree.
            mapChildren(ElementTransform(1.toByte()))
        }

        /**
         * Works bottom-up. Children are processed first, so a fill width deep in the tree promotes
         * each wrapping ancestor in turn. For example, a fill child inside a wrap box inside a
         * wrap root makes both the box and the root fill.
         */
        @JvmStatic
        fun normalizeSizes(container: ContainerElement) {
            val children = container.children
            children.forEach { child ->
                if (child is ContainerElement) {
                    normalizeSizes(child)
                }
            }

            // A wrapping container fills when one of its children fills
            val width = container.modifier().foldIn(null, ModifierFolds.containerWidth) as WidthSpec?
            val wrap: Dimension = WrapDimension.INSTANCE
            // A container with no width spec counts as wrapping, the same as an explicit
            // WrapDimension.
            if ((if (width != null) width.dimension else wrap) is WrapDimension &&
                children.any {
                    (it.modifier().foldIn(null, ModifierFolds.childWidth) as WidthSpec?)?.dimension is FillDimension
                }
            ) {
                container.setModifier(ViewUtils.fillWidth(container.modifier()))
            }

            // Height is checked separately from width, so a container can fill in one direction
            // only.
            val height = container.modifier().foldIn(null, ModifierFolds.containerHeight) as HeightSpec?
            if ((if (height != null) height.dimension else wrap) is WrapDimension &&
                children.any {
                    (it.modifier().foldIn(null, ModifierFolds.childHeight) as HeightSpec?)?.dimension is FillDimension
                }
            ) {
                container.setModifier(ViewUtils.fillHeight(container.modifier()))
            }
        }

        /**
         * Tries three ways in order and returns the first result: NotNullTypes.makeOrNull, then
         * intersection simplification, then withNullability(false) as the fallback.
         */
        @JvmStatic
        fun UnwrappedType.simplify(): UnwrappedType {
            NotNullTypes.makeOrNull(this, false)?.let { return it }
            simplifyIntersection()?.let { return it }
            return withNullability(false)
        }

        /**
         * Returns null for anything that is not an intersection, and for intersections with no
         * nullable member. Otherwise each nullable member, and the alternative, is simplified
         * recursively. The result is a new head over a LinkedHashSet, which drops duplicates and
         * keeps member order, and createType builds the type from it.
         */
        @JvmStatic
        fun UnwrappedType.simplifyIntersection(): SimpleTypeRef? =
            (typeHead() as? IntersectionHead)?.let { intersectionType ->
                var intersectionTransformed = false
                val simplifiedIntersected = (intersectionType.members as Iterable<TypeRef>).map {
                    if (NullabilityChecks.isNullable(it)) {
                        intersectionTransformed = true
                        it.unwrap().simplify()
                    } else
                        it
                }
                // Returning null when nothing changed lets simplify fall through to
                // withNullability.
                if (intersectionTransformed) {
                    val simplifiedLowerBound = intersectionType.alternative?.let {
                        if (NullabilityChecks.isNullable(it)) {
                            it.unwrap().simplify()
                        } else it
                    }
                    IntersectionHead(LinkedHashSet(simplifiedIntersected)).apply {
                        alternative = simplifiedLowerBound
                    }
                } else null
            }?.createType()

        /**
         * A type marked fixed by TypeFlags is returned unchanged. Any other is paired with outType
         * as a FlexibleTypeRef.
         */
        @JvmStatic
        fun SimpleTypeRef.combineUnion(outType: SimpleTypeRef): SimpleTypeRef = when {
            TypeFlags.isFixed(this) -> this
            else -> FlexibleTypeRef(this, outType)
        }

        @JvmStatic
        fun ContainerElement.mapChildren(
            transform: ElementTransform
        ) {
            // Replaces each child in place by index, which keeps the list's size, and then
            // recurses into the replacement rather than the original child.
            children.forEachIndexed { index, current ->
                val mapped = transform.invoke(current) as TreeElement
                children[index] = mapped
                if (mapped is ContainerElement) {
                    mapped.mapChildren(transform)
                }
            }
        }

        @JvmStatic
        fun toUnixTimeString(seconds: Long) = "UnixTime(seconds=$seconds)"

        // Bit 0 of mask drops the lifecycle argument
        @JvmStatic
        fun ObservableSource.registerListener(
            lifecycle: LifecycleOwnerRef?,
            onEvent: Callback1,
            mask: Int
        ) {
            // With bit 0 set, a given lifecycle is ignored. For example, mask 1 always leads to
            // observeForever.
            val owner = if ((mask and 1) != 0) null else lifecycle
            // The same adapter is used on both paths, so only the registration method differs.
            val observer = ObserverAdapter(onEvent, false, 7.toByte())
            if (owner != null) {
                observe(owner, observer)
                return
            }
            observeForever(observer)
        }

        /**
         * A packed value counts as specified only when any bit 32 through 39 is set. For example,
         * 0x1_0000_0000 passes and 0x3F80_0000 fails.
         */
        @JvmStatic
        fun checkSpecified(packed: Long) {
            if ((packed and 0xff00000000L) == 0L) {
                UnitChecks.fail("Cannot perform operation for Unspecified type.")
            }
        }

        /**
         * Both values must pass the same check as checkSpecified. After that, the types
         * PackedUnits.typeOf extracts must match, or the message names both types.
         */
        @JvmStatic
        fun checkSameType(first: Long, second: Long) {
            if ((first and 0xff00000000L) == 0L || (0xff00000000L and second) == 0L) {
                UnitChecks.fail("Cannot perform operation for Unspecified type.")
            }
            if (!UnitTypes.same(PackedUnits.typeOf(first), PackedUnits.typeOf(second))) {
                UnitChecks.fail(
                    "Cannot perform operation for ${UnitTypes.describe(PackedUnits.typeOf(first))} and ${UnitTypes.describe(PackedUnits.typeOf(second))}"
                )
            }
        }

        /**
         * require throws IllegalArgumentException. For example, name "count" with -1 gives "count
         * (-1) must be >= 0".
         */
        @JvmStatic
        fun requireNonNegative(name: String, value: Long) {
            require(value >= 0L) { "$name ($value) must be >= 0" }
        }

        /**
         * Wraps the raw float in a Dimen with a fixed first argument. All padding helpers below
         * build their edges through it.
         */
        @JvmStatic
        fun Float.dimen() = Dimen(2, this)

        /**
         * One Dimen is shared by all four edges of the PaddingSpec.
         */
        @JvmStatic
        fun ElementModifier.padAll(padding: Float): ElementModifier {
            val p = padding.dimen()
            return then(
                PaddingSpec(p, p, p, p)
            )
        }

        /**
         * The horizontal value goes to the first and third PaddingSpec slots and the vertical
         * value to the second and fourth, the same order padEdges uses for left, top, right and
         * bottom.
         */
        @JvmStatic
        fun ElementModifier.padHorizontalVertical(
            horizontal: Float,
            vertical: Float,
        ): ElementModifier = then(
            PaddingSpec(
                horizontal.dimen(),
                vertical.dimen(),
                horizontal.dimen(),
                vertical.dimen()
            )
        )

        // Bits of mask replace the matching argument with zero
        @JvmStatic
        fun ElementModifier.padHorizontalVerticalWithDefaults(
            horizontal: Float,
            vertical: Float,
            mask: Int
        ): ElementModifier = padHorizontalVertical(
            if ((mask and 1) != 0) 0f else horizontal,
            if ((mask and 2) != 0) 0f else vertical
        )

        // Bits of mask replace the matching edge with zero
        @JvmStatic
        fun ElementModifier.padEdges(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            mask: Int
        ): ElementModifier {
            // Example: mask 5 (bits 0 and 2) zeroes left and right and keeps top and bottom.
            val start = if ((mask and 1) != 0) 0f else left
            val upper = if ((mask and 2) != 0) 0f else top
            val end = if ((mask and 4) != 0) 0f else right
            val lower = if ((mask and 8) != 0) 0f else bottom
            return then(
                PaddingSpec(
                    start.dimen(),
                    upper.dimen(),
                    end.dimen(),
                    lower.dimen()
                )
            )
        }

        /**
         * Sums dimension resources converted from pixels to dp by dividing by density. For
         * example, 24 px and 8 px at density 2 give 16. An empty list gives 0, and any element
         * that is not a Number throws on the cast.
         */
        @JvmStatic
        fun getPaddingAndMergedImageContainer(
            dimensionIds: List<*>,
            resources: Resources
        ): Float {
            var total = 0.0f
            for (id in dimensionIds) {
                total += resources.getDimension((id as Number).toInt()) / resources.displayMetrics.density
            }
            return total
        }

        /**
         * Returns the view's size in dp packed by DpSizes. On a large screen, 20 is taken off each
         * dimension and the rest is scaled by 0.85, so 400 becomes 323. Otherwise the default home
         * activity's package is checked: for one particular launcher package the height is divided
         * by 0.9 (180 becomes 200), and for any other the size is returned unchanged.
         */
        @JvmStatic
        fun computeWidgetSize(view: View): Long {
            val density = view.resources.displayMetrics.density
            val size = DpSizes.pack(view.width / density, view.height / density)
            val context = view.context
            if (ViewUtils.isLargeScreen(context)) {
                return DpSizes.pack(
                    (DpSizeParts.width(size) - 20.0f) * 0.85f,
                    (DpSizeParts.height(size) - 20.0f) * 0.85f
                )
            }
            val isMicrosoftLauncher: Boolean
            // After the first lookup, the cached flag in LauncherCache is reused instead of
            // querying the package manager again.
            if (LauncherCache.resolved) {
                isMicrosoftLauncher = LauncherCache.isMicrosoftLauncher
            } else {
                val info = context.packageManager.resolveActivity(
                    Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME"),
                    65536
                )
                // If no home activity resolves, the package name is null and the comparison gives
                // false.
                val packageName = info?.activityInfo?.packageName
                isMicrosoftLauncher = packageName == "com.microsoft.launcher"
                LauncherCache.isMicrosoftLauncher = isMicrosoftLauncher
                // Set after the flag is stored, so a cache marked resolved already holds its
                // value.
                LauncherCache.resolved = true
            }
            return if (isMicrosoftLauncher) {
                DpSizes.pack(DpSizeParts.width(size), DpSizeParts.height(size) / 0.9f)
            } else {
                size
            }
        }

        /**
         * Searches depth-first in pre-order and returns the first view with the platform
         * background id, or null. The view itself is tested before its children.
         */
        @JvmStatic
        fun findBackgroundView(view: View): View? {
            if (view.id == android.R.id.background) {
                return view
            }
            if (view is ViewGroup) {
                val iterator = ChildViewIterator(view, 2.toByte()) as Iterator<*>
                while (iterator.hasNext()) {
                    val found = findBackgroundView(iterator.next() as View)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        /**
         * Gives a parameter list that lines up with the constructor's runtime parameters. For an
         * inner, non-static class, the outer class is put first. For example, Inner(x: Int) inside
         * Outer gives [Outer, int]. Top-level and static nested classes get the declared types
         * only.
         */
        @JvmStatic
        fun constructorParameterTypes(constructor: Constructor<*>): Array<Type> {
            val declaringClass = constructor.declaringClass
            var outerClass: Class<*>? = declaringClass.declaringClass
            if (outerClass == null || Modifier.isStatic(declaringClass.modifiers)) {
                outerClass = null
            }
            if (outerClass != null) {
                return arrayOf<Type>(outerClass, *declaredParameterTypes(constructor))
            }
            return declaredParameterTypes(constructor)
        }

        /**
         * Always leaves out the outer instance. With raw types [Outer, int], generic types [Outer,
         * int] are trimmed to [int], and generic types that are already [int] come back unchanged.
         */
        @JvmStatic
        fun declaredParameterTypes(constructor: Constructor<*>): Array<Type> {
            val genericParameterTypes = constructor.genericParameterTypes
            val parameterTypes = constructor.parameterTypes
            if (genericParameterTypes.size == parameterTypes.size) {
                val declaringClass = constructor.declaringClass
                // Inner classes report the outer instance as an extra generic parameter
                if (!Modifier.isStatic(declaringClass.modifiers) && declaringClass.declaringClass != null) {
                    return genericParameterTypes.drop(1).toTypedArray()
                }
            }
            return genericParameterTypes
        }

        /**
         * True when any range whose item is a LinkMarker intersects 0 until the text's length.
         * Null or empty ranges give false.
         */
        @JvmStatic
        fun hasMarkedRange(text: StyledText): Boolean {
            val length = text.text.length
            val ranges = text.ranges
            if (ranges != null) {
                for (i in 0 until ranges.size) {
                    val range = ranges[i] as StyledRange
                    if (range.item is LinkMarker && RangeChecks.intersects(0, length, range.start, range.end)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * The top-left radius packs the x bits in the high 32 bits and the y bits in the low 32.
         * The corners count as uniform only if x equals y and all four corners hold the same
         * packed value. For example, 4.0f in both halves is 0x40800000_40800000.
         */
        @JvmStatic
        fun hasUniformCorners(box: RoundedBox): Boolean {
            val radius = box.topLeftRadius
            return radius ushr 32 == (0xffffffffL and radius) &&
                radius == box.topRightRadius &&
                radius == box.bottomRightRadius &&
                radius == box.bottomLeftRadius
        }

        /**
         * Splits the radius into its x and y floats and repacks them, x high and y low, in the
         * layout hasUniformCorners reads. The same value is then used for all four corners.
         */
        @JvmStatic
        fun roundedBox(left: Float, top: Float, right: Float, bottom: Float, radius: Long): RoundedBox {
            val radiusX = Float.fromBits((radius shr 32).toInt())
            val radiusY = Float.fromBits((radius and 0xffffffffL).toInt())
            val packed = (radiusX.toRawBits().toLong() shl 32) or (0xffffffffL and radiusY.toRawBits().toLong())
            return RoundedBox(left, top, right, bottom, packed, packed, packed, packed)
        }

        @JvmStatic
        fun controlsSection(
            model: SelectionModel,
            state: SelectionState,
            onAction: Callback0?,
            onSubmit: Callback0,
            composer: UiComposer,
            changed: Int
        ) {
            // Each parameter has a bit slot in dirty. When the caller leaves a slot zero,
            // composer.changed fills it with a "changed" or "same" value: 4 or 2 for model, 32 or
            // 16 for state, and 2048 or 1024 for onSubmit.
            composer.startRestartGroup(-1784101165)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(model)) 4 else 2) or changed
            } else {
                changed
            }
            // The onAction slot is always forced to 0x180, whatever the caller passed.
            dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.changed(state)) 32 else 16) else dirty) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSubmit)) 2048 else 1024)
            }
            val action: Callback0?
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.startDefaults()
                val empty = ComposerSentinels.EMPTY
                // When changed bit 0 is set and the defaults are still valid, the caller's
                // onAction is kept. Otherwise a remembered NoOpCallbacks, created on first use, is
                // used instead.
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    action = onAction
                } else {
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = NoOpCallbacks(29.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    action = remembered as Callback0
                }
                composer.endDefaults()
                val hasItems = !model.selection.items.isEmpty()
                // The submit handler is rebuilt when the model slot reads 4 or the onSubmit slot
                // reads 2048; otherwise the remembered handler is reused.
                val invalid = (dirty and 0xe) == 4 || (dirty and 0x1c00) == 2048
                var handler = composer.rememberedValue()
                if (invalid || handler === empty) {
                    handler = SelectionCallbacks(model, onSubmit, 26.toByte())
                    composer.updateRememberedValue(handler)
                }
                // The last argument keeps the onAction slot (0x380) and shifts the state slot down
                // by 3 into actionBar's first slot. For example, 32 becomes 4.
                CommonUtils.actionBar(
                    state,
                    hasItems,
                    action,
                    handler as Callback0,
                    composer,
                    (dirty and 0x380) or ((dirty shr 3) and 0xe)
                )
            } else {
                composer.skipToGroupEnd()
                action = onAction
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart reuses the action settled on in this pass, so a recomposition gets
                // the same callback.
                scope.onRestart = SectionRestart(model, state, action, onSubmit, changed)
            }
        }

        /**
         * Each rememberedValue call reads the next slot, so these calls must stay in this order:
         * first the state, then the effect. The state is created from initialValue only once. The
         * effect is rebuilt when the producer instance changes, and launchedEffect runs it keyed
         * on Unit.
         */
        @JvmStatic
        fun produceStateOnce(producer: Callback2, composer: UiComposer, initialValue: Any?): MutableValueState {
            val empty = ComposerSentinels.EMPTY
            var stored = composer.rememberedValue()
            if (stored === empty) {
                stored = StateUtils.mutableStateOf(initialValue)
                composer.updateRememberedValue(stored)
            }
            val state = stored as MutableValueState
            val changed = composer.changedInstance(producer)
            var effect = composer.rememberedValue()
            if (changed || effect === empty) {
                effect = ProduceStateLambda(producer, state, null, 0.toByte())
                composer.updateRememberedValue(effect)
            }
            RuntimeHelpers.launchedEffect(effect as Callback2, composer, Unit)
            return state
        }

        @JvmStatic
        fun promoBanner(changed: Int, onClick: Callback0, composer: UiComposer) {
            composer.startRestartGroup(-2144548029)
            // Only the onClick slot is tracked: 4 means changed, 2 means the same. Bit 0 and the
            // slot together decide the skip test below, where (dirty and 3) equal to 2 lets
            // shouldExecute skip.
            val dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changedInstance(onClick)) 4 else 2)
            } else {
                changed
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val base = BaseModifier.INSTANCE
                val fullWidth = SizeModifiers.fillMaxWidth(base, 1.0f)
                val colorsLocal = ThemeLocals.colors
                // Builds from the inside out. A full-width banner-color background goes first,
                // then padding of 8, 8, 8 and 10, then a 58 high size, then a surface-color
                // background with rounded 4 corners, and finally the click handler.
                val rowModifier = ClickModifiers.clickable(
                    DrawModifiers.background(
                        SizeModifiers.sizeDp(
                            PaddingModifiers.padding(
                                DrawModifiers.background(
                                    fullWidth,
                                    (composer.consume(colorsLocal) as ThemeColors).bannerColor,
                                    Shapes.rectangle
                                ),
                                8.0f, 8.0f, 8.0f, 10.0f
                            ),
                            Float.NaN,
                            58.0f
                        ),
                        (composer.consume(colorsLocal) as ThemeColors).surfaceColor,
                        CornerShapes.rounded(4.0f)
                    ),
                    false,
                    onClick,
                    15
                )
                val rowPolicy = RowPolicies.measurePolicy(Arrangements.start, SharedConstants.centerVertically, composer, 48)
                val rowKeyHash = composer.compoundKeyHash.hashCode()
                val rowLocals = composer.currentCompositionLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                // Opens the row node. The node is created when the composer is inserting and
                // reused otherwise. The measure policy, locals, key hash and modifier must all be
                // set before any child is emitted.
                composer.startReusableNode()
                val factory = NodeFactories.constructor
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                ViewUtils.setNodeValue(setMeasurePolicy, composer, rowPolicy)
                val setLocals = NodeSetters.setLocals
                ViewUtils.setNodeValue(setLocals, composer, rowLocals)
                val setKeyHash = NodeSetters.setKeyHash
                ViewUtils.setNodeValue(setKeyHash, composer, rowKeyHash)
                ViewUtils.applyKeyHash(composer)
                val setModifier = NodeSetters.setModifier
                ViewUtils.setNodeValue(setModifier, composer, rowMaterialized)
                Images.image(
                    ResourceUtils.painter(2131230958, composer, 0),
                    null,
                    PaddingModifiers.paddingDefaults(base, 10.0f, 0.0f, 6.0f, 0.0f, 10),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    440,
                    120
                )
                // The column gets weight 1 so it takes the row width left over between the image
                // and the button.
                val weight = WeightModifier(1.0f, true)
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, SharedConstants.alignStart, composer, 0)
                val columnKeyHash = composer.compoundKeyHash.hashCode()
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, weight)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ViewUtils.setNodeValue(setMeasurePolicy, composer, columnPolicy)
                ViewUtils.setNodeValue(setLocals, composer, columnLocals)
                KeyHashes.update(columnKeyHash, composer, setKeyHash, composer)
                ViewUtils.setNodeValue(setModifier, composer, columnMaterialized)
                val title = StringResources.text(2131886497, composer)
                val typographyLocal = TypographyLocals.typography
                val titleStyle = (composer.consume(typographyLocal) as TextTheme).titleStyle
                Texts.text(
                    title,
                    PaddingModifiers.paddingDefaults(base, 0.0f, 0.0f, 0.0f, 2.0f, 7),
                    0L, 0L, 0L, null, 0L, 0, false, 1, 0,
                    titleStyle,
                    true,
                    composer,
                    48,
                    12585984,
                    319484
                )
                Texts.text(
                    StringResources.text(2131886496, composer),
                    null,
                    0L, 0L, 0L, null, 0L, 0, false, 1, 0,
                    (composer.consume(typographyLocal) as TextTheme).bodyStyle,
                    true,
                    composer,
                    0,
                    12585984,
                    319486
                )
                // Closes the column node opened before the two texts.
                composer.end(true)
                val shape = CornerShapes.rounded(4.0f)
                val contentPadding = ContentPadding(16.0f, 6.0f, 16.0f, 6.0f)
                // The button gets the same onClick as the row, and the last-but-one argument
                // passes the onClick slot from dirty through.
                Buttons.button(
                    onClick,
                    SizeModifiers.widthIn(
                        SizeModifiers.sizeDp(
                            PaddingModifiers.paddingDefaults(base, 6.0f, 0.0f, 16.0f, 0.0f, 10),
                            Float.NaN,
                            28.0f
                        ),
                        0.0f,
                        64.0f,
                        1
                    ),
                    false,
                    shape,
                    0L,
                    0L,
                    contentPadding,
                    Presets.buttonLabel,
                    composer,
                    (dirty and 0xe) or 0x30c00030,
                    372
                )
                // Closes the row node opened at the start.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.onRestart = BannerRestart(onClick, changed, 3.toByte())
            }
        }

        /**
         * In inspection mode this returns a preview stub without needing an Activity. Otherwise it
         * remembers a requested flag and the last request time. It builds a
         * MutablePermissionSource from the current status, wires a result launcher and its effect,
         * and returns a PermissionStateImpl. That result is rebuilt whenever the source changes.
         * Without an Activity it reports an illegal state. Each startReplaceGroup has a matching
         * end call on every path.
         */
        @JvmStatic
        fun rememberPermissionState(permission: String, onResult: Callback2, composer: UiComposer): PermissionHandle? {
            composer.startReplaceGroup(-548115900)
            val inspectionMode = PreviewLocals.inspectionMode
            if (composer.consume(inspectionMode) as Boolean) {
                val preview = HandlerLambdas(15.toByte())
                // Closes the outer replace group before the early return so the groups stay
                // balanced.
                composer.end(false)
                return preview
            }
            val activity = composer.consume(ActivityLocals.activity) as Activity?
            if (activity != null) {
                val empty = ComposerSentinels.EMPTY
                var requestedState = composer.rememberedValue()
                if (requestedState === empty) {
                    requestedState = StateUtils.mutableStateOf(false)
                    composer.updateRememberedValue(requestedState)
                }
                val requested = requestedState as MutableValueState
                // A MutableLongBox holding 0 until the result callback records a request time.
                var requestTime = composer.rememberedValue()
                if (requestTime === empty) {
                    requestTime = MutableLongBox(0L)
                    composer.updateRememberedValue(requestTime)
                }
                val lastRequest = requestTime as MutableLongBox
                // The result callback is rebuilt when the activity instance or onResult changes.
                val callbackInvalid = composer.changedInstance(activity) or composer.changed(onResult)
                var callback = composer.rememberedValue()
                if (callbackInvalid || callback === empty) {
                    callback = PermissionResultCallback(activity, permission, onResult, lastRequest, requested)
                    composer.updateRememberedValue(callback)
                }
                val onPermissionResult = callback as Callback1
                composer.startReplaceGroup(923020361)
                composer.startReplaceGroup(-1732095526)
                val source: PermissionSource
                if (composer.consume(inspectionMode) as Boolean) {
                    source = PreviewPermissionSource(permission, GrantedStatus.INSTANCE, 0.toByte())
                } else {
                    composer.startReplaceGroup(1424240517)
                    val context = composer.consume(ContextLocals.context) as Context
                    composer.startReplaceGroup(1134374053)
                    var stored = composer.rememberedValue()
                    if (stored === empty) {
                        // Built only once, seeded with the permission status read at that moment.
                        // Later updates come from observePermissionLifecycle.
                        stored = MutablePermissionSource(permission, context, CoreUtils.permissionStatus(context))
                        composer.updateRememberedValue(stored)
                    }
                    val mutableSource = stored as MutablePermissionSource
                    source = mutableSource
                    composer.end(false)
                    CoreUtils.observePermissionLifecycle(mutableSource, null, composer, 0)
                    val contract = ActivityContracts(1.toByte())
                    composer.startReplaceGroup(1134386901)
                    val resultInvalid = composer.changed(source) or composer.changed(onPermissionResult)
                    var resultCallback = composer.rememberedValue()
                    // The launcher callback is rebuilt when the source or the result callback
                    // changes.
                    if (resultInvalid || resultCallback === empty) {
                        resultCallback = PermissionCallbackAdapter(source, onPermissionResult, 28.toByte())
                        composer.updateRememberedValue(resultCallback)
                    }
                    val launcherCallback = resultCallback as Callback1
                    composer.end(false)
                    val launcher = SpecFactories.rememberResultLauncher(contract, launcherCallback, composer)
                    composer.startReplaceGroup(1134391322)
                    val effectInvalid = composer.changed(source) or composer.changedInstance(launcher)
                    var effect = composer.rememberedValue()
                    // The launcher effect is rebuilt when the source or the launcher instance
                    // changes. disposableEffect then runs it keyed on both.
                    if (effectInvalid || effect === empty) {
                        effect = LauncherEffect(mutableSource, launcher, 1.toByte())
                        composer.updateRememberedValue(effect)
                    }
                    val launcherEffect = effect as Callback1
                    composer.end(false)
                    RuntimeHelpers.disposableEffect(source, launcher, launcherEffect, composer)
                    composer.end(false)
                }
                composer.end(false)
                composer.end(false)
                val rationaleInvalid = composer.changedInstance(activity) or composer.changed(source)
                var rationale = composer.rememberedValue()
                // The rationale provider shares the requested flag and last-request box with the
                // result callback, so both read and write the same state.
                if (rationaleInvalid || rationale === empty) {
                    val provider = RationaleProvider(activity, permission, source, requested, lastRequest, 1.toByte())
                    composer.updateRememberedValue(provider)
                    rationale = provider
                }
                val shouldShowRationale = StateUtils.rememberUpdated(rationale as Callback0, composer)
                val status = source.status()
                val statusChanged = composer.changed(status)
                var marker = composer.rememberedValue()
                // Recomputed only when the status changes. A granted status gives GrantedMarker
                // and a denied one gives DeniedMarker with its rationale flag. Any other status
                // goes to Unreachable.noMatch.
                if (statusChanged || marker === empty) {
                    if (status is GrantedStatus) {
                        marker = GrantedMarker.INSTANCE
                    } else {
                        if (status !is DeniedStatus) {
                            Unreachable.noMatch()
                            return null
                        }
                        marker = DeniedMarker(status.shouldShowRationale)
                    }
                    composer.updateRememberedValue(marker)
                }
                StateUtils.rememberUpdated(marker as StatusMarker, composer)
                val sourceChanged = composer.changed(source)
                var result = composer.rememberedValue()
                if (sourceChanged || result === empty) {
                    result = PermissionStateImpl(shouldShowRationale)
                    composer.updateRememberedValue(result)
                }
                val permissionState = result as PermissionStateImpl
                composer.end(false)
                return permissionState
            }
            Failures.illegalState("Permissions should be called in the context of an Activity")
            return null
        }

        @JvmStatic
        fun selectionIndicator(
            selected: Boolean,
            modifier: UiModifier,
            enabled: Boolean,
            colors: IndicatorColors,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(408580840)
            // Six slots are tracked: selected (6), a null argument (0x30), modifier (0x180),
            // enabled (0xc00), colors (0x6000) and another null (0x30000). 74898 is 0x12492, the
            // value where every slot holds its "same" bit and bit 0 is clear.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedBoolean(selected)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(null)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(enabled)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(colors)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(null)) 131072 else 65536)
            }
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                // The dot animates toward 6 when selected and toward 0 otherwise.
                val size = if (selected) 6.0f else 0.0f
                val sizeSpec = ResourceUtils.motionSpec(MotionToken.FastSpatial, composer)
                val sizeState = ValueAnimations.animate(
                    DpBox(size),
                    Presets.dpConverter,
                    sizeSpec,
                    null,
                    "DpAnimation",
                    composer,
                    0,
                    8
                )
                // Picks one of four colors. For example, enabled false and selected true gives
                // disabledSelected.
                val color = if (enabled && selected) {
                    colors.enabledSelected
                } else if (enabled && !selected) {
                    colors.enabledUnselected
                } else if (!enabled && selected) {
                    colors.disabledSelected
                } else {
                    colors.disabledUnselected
                }
                val colorState: ValueState
                // Enabled colors animate. Disabled colors are swapped in at once through
                // rememberUpdated, with no animation.
                if (enabled) {
                    composer.startReplaceGroup(1194696477)
                    colorState = ColorAnimations.animate(
                        color,
                        ResourceUtils.motionSpec(MotionToken.DefaultEffects, composer),
                        composer
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1194874138)
                    colorState = StateUtils.rememberUpdated(ColorBox(color), composer)
                    composer.end(false)
                }
                val base = BaseModifier.INSTANCE
                val drawModifier = SizeModifiers.sizePreset(
                    PaddingModifiers.paddingAll(SizeModifiers.wrapContent(modifier.then(base).then(base)), 2.0f),
                    Presets.indicatorSize
                )
                // The draw block is rebuilt only when the color state or the size state object
                // changes.
                val invalid = composer.changed(colorState) or composer.changed(sizeState)
                var drawBlock = composer.rememberedValue()
                if (invalid || drawBlock === ComposerSentinels.EMPTY) {
                    drawBlock = IndicatorDrawer(colorState, sizeState, 15.toByte())
                    composer.updateRememberedValue(drawBlock)
                }
                DrawModifiers.canvas(0, drawBlock as Callback1, composer, drawModifier)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.onRestart = IndicatorRestart(selected, modifier, enabled, colors, changed, 2.toByte())
            }
        }

        // Unlinks an entry from the shared ordered set, retrying until the swap succeeds
        @JvmStatic
        fun unlinkEntry(entry: HandlerLambdas?) {
            var flow: AtomicState
            var value: LinkedEntries
            var updated: LinkedEntries
            // Copy-and-swap loop. It reads the current snapshot, builds an updated copy without
            // the entry, and retries while compareAndSet fails. When the entry is absent, updated
            // is the same object as value and the loop stops without writing.
            do {
                flow = Registries.entries
                value = flow.getValue() as LinkedEntries
                var links = value.links
                val link = links.get(entry) as Links?
                if (link == null) {
                    updated = value
                } else {
                    var previous = link.previous
                    val next = link.next
                    val root = links.root
                    // The entry is removed from the hash trie by its hash. The size is reduced
                    // only when the root actually changed.
                    val newRoot = root.remove(entry?.hashCode() ?: 0, 0, entry)
                    if (root !== newRoot) {
                        links = if (newRoot == null) {
                            PersistentLinks.EMPTY
                        } else {
                            PersistentLinks(newRoot, links.size - 1)
                        }
                    }
                    val end = SharedConstants.linkEnd
                    // Neighbors are relinked around the removed entry. The !! asserts that each
                    // linked neighbor is still in the map.
                    if (previous !== end) {
                        val previousLink = links.get(previous)!! as Links
                        links = links.put(previous, Links(previousLink.previous, next))
                    }
                    if (next !== end) {
                        val nextLink = links.get(next)!! as Links
                        links = links.put(next, Links(previous, nextLink.next))
                    }
                    // If the removed entry had no previous link, its next becomes first. The last
                    // stays value.last when the entry had a next; otherwise the entry's previous
                    // becomes last. For example, removing B from A, B, C keeps first A and last C.
                    val first = if (previous !== end) value.first else next
                    if (next !== end) {
                        previous = value.last
                    }
                    updated = LinkedEntries(first, previous, links)
                }
            } while (value !== updated && !flow.compareAndSet(value, updated))
        }

        @JvmStatic
        fun replacePrefixes(
            lowerRendered: String,
            upperRendered: String,
            kotlinPrefix: Callback0,
            javaPrefix: Callback0,
            escape: Callback1
        ): String? {
            // Three foldings are tried in order, and the first hit wins. For example, with prefix
            // "kotlin.collections.", lower "kotlin.collections.MutableList<String>" and upper
            // "kotlin.collections.List<String>" give "kotlin.collections.(Mutable)List<String>".
            val prefix = kotlinPrefix.invoke() as String
            val simpleCollection = replacePrefix(
                lowerRendered, prefix + "Mutable", upperRendered, prefix, prefix + "(Mutable)"
            )
            if (simpleCollection != null) {
                return simpleCollection
            }
            // A MutableMap.MutableEntry also matches the first rule's prefixes, but there its
            // remainders "Map.MutableEntry<…>" and "Map.Entry<…>" differ, so that rule returns
            // null and this one handles it.
            val mutableEntry = replacePrefix(
                lowerRendered,
                prefix + "MutableMap.MutableEntry",
                upperRendered,
                prefix + "Map.Entry",
                prefix + "(Mutable)Map.(Mutable)Entry"
            )
            if (mutableEntry != null) {
                return mutableEntry
            }
            // Array prefixes are built from the Java prefix plus escaped text from the escape
            // callback, so whatever escape returns is part of the match.
            val arrayPrefix = javaPrefix.invoke() as String
            val array = replacePrefix(
                lowerRendered,
                StringBuilder(arrayPrefix).append(escape.invoke("Array<") as String).toString(),
                upperRendered,
                StringBuilder(arrayPrefix).append(escape.invoke("Array<out ") as String).toString(),
                StringBuilder(arrayPrefix).append(escape.invoke("Array<(out) ") as String).toString()
            )
            if (array != null) {
                return array
            }
            return null
        }

        @JvmStatic
        fun bundlesEqual(first: Bundle, second: Bundle): Boolean {
            return deepEquals(first, second)
        }

        @JvmStatic
        fun replacePrefix(
            lower: String,
            lowerPrefix: String,
            upper: String,
            upperPrefix: String,
            foldedPrefix: String
        ): String? {
            // Needs both prefixes. If the remainders are equal, the result is foldedPrefix plus
            // the remainder. If they differ only in nullability, "!" is appended, so
            // "List<String>" against "List<String>?" gives "(Mutable)List<String>!". Anything else
            // gives null.
            if (lower.startsWith(lowerPrefix) && upper.startsWith(upperPrefix)) {
                val lowerRest = lower.substring(lowerPrefix.length)
                val upperRest = upper.substring(upperPrefix.length)
                val folded = foldedPrefix + lowerRest
                if (lowerRest == upperRest) {
                    return folded
                }
                if (differsOnlyInNullability(lowerRest, upperRest)) {
                    return "$folded!"
                }
            }
            return null
        }

        @JvmStatic
        suspend fun runAnimation(
            state: AnimationStateHolder,
            animation: FrameAnimation,
            startTimeNanos: Long,
            block: Callback1
        ) {
            // Value and velocity are taken at play time 0 and seed the first frame.
            val policyKey = SharedConstants.infiniteAnimationPolicyKey
            val initialValue = animation.valueAt(0L)
            val initialVelocity = animation.velocityAt(0L)
            // Shared with the frame callbacks. The first-frame callback stores the AnimationFrame
            // here when no start time was given.
            val scopeRef = ValueRef()
            try {
                // With no start time, the first clock frame creates the AnimationFrame and its
                // time becomes the start. Otherwise the frame is built now and stepped once at
                // startTimeNanos.
                if (startTimeNanos == Long.MIN_VALUE) {
                    val firstFrame = FirstFrameCallback(
                        scopeRef, initialValue, animation, initialVelocity, state,
                        coroutineContext.getScaleFactor(), block
                    )
                    if (animation.isInfinite()) {
                        if (coroutineContext[policyKey] != null) {
                            throw ClassCastException()
                        }
                        CoreUtils.frameClock(coroutineContext).withFrame(firstFrame)
                    } else {
                        CoreUtils.frameClock(coroutineContext).withFrame(FrameCallbackWrapper(firstFrame, 29.toByte()))
                    }
                } else {
                    val frame = AnimationFrame(
                        initialValue,
                        animation.converter(),
                        initialVelocity,
                        startTimeNanos,
                        animation.targetValue(),
                        startTimeNanos,
                        CancelAnimationCallback(state, 0.toByte())
                    )
                    updateAnimationState(frame, startTimeNanos, coroutineContext.getScaleFactor(), animation, state, block)
                    scopeRef.value = frame
                }
                // Runs one frame callback per clock frame until updateAnimationState clears
                // runningState. By this point scopeRef must hold a frame, or the cast fails.
                while ((scopeRef.value as AnimationFrame).runningState.getValue() as Boolean) {
                    // The scale factor is read again for every frame rather than once at the
                    // start.
                    val nextFrame = NextFrameCallback(scopeRef, coroutineContext.getScaleFactor(), animation, state, block)
                    if (animation.isInfinite()) {
                        if (coroutineContext[policyKey] != null) {
                            throw ClassCastException()
                        }
                        CoreUtils.frameClock(coroutineContext).withFrame(nextFrame)
                    } else {
                        CoreUtils.frameClock(coroutineContext).withFrame(FrameCallbackWrapper(nextFrame, 29.toByte()))
                    }
                }
            } catch (e: CancellationException) {
                (scopeRef.value as AnimationFrame?)?.runningState?.setValue(false)
                // The holder is marked stopped only if its last frame time still equals this
                // frame's. The cancellation is always rethrown.
                val frame = scopeRef.value as AnimationFrame?
                if (frame != null && frame.lastFrameTimeNanos == state.lastFrameTimeNanos) {
                    state.isRunning = false
                }
                throw e
            }
        }

        /**
         * With a null style, null ids give null, one id gives the mapped style, and several ids
         * give a new StyleNode inheriting each in order. For example, ids a and b make a node
         * inheriting a then b. With a given style, it inherits from the ids in place and is
         * returned. An empty id array returns style as is. Ids not in the map pass null to
         * inherit.
         */
        @JvmStatic
        fun resolveStyle(style: StyleNode?, ids: Array<String>?, styles: Map<*, *>): StyleNode? {
            if (style == null) {
                if (ids == null) {
                    return null
                }
                if (ids.size == 1) {
                    return styles[ids[0]] as StyleNode?
                }
                if (ids.size > 1) {
                    val merged = StyleNode()
                    for (id in ids) {
                        merged.inherit(styles[id] as StyleNode?)
                    }
                    return merged
                }
            } else {
                if (ids != null && ids.size == 1) {
                    style.inherit(styles[ids[0]] as StyleNode?)
                    return style
                }
                if (ids != null && ids.size > 1) {
                    for (id in ids) {
                        style.inherit(styles[id] as StyleNode?)
                    }
                }
            }
            return style
        }

        // Bit 3 of mask selects the default spring spec
        @JvmStatic
        suspend fun animateFloat(
            initialValue: Float,
            targetValue: Float,
            spec: FloatMotionSpec?,
            block: Callback2,
            mask: Int
        ) {
            // With bit 3 set, a default spring is used; otherwise spec must be non-null or !!
            // throws.
            val animationSpec: MotionSpec = if ((mask and 8) != 0) SpecFactories.spring(0.0f, 0.0f, null, 7) else spec!!
            val converter = Presets.floatConverter
            val initial: Float = initialValue
            val target: Float = targetValue
            val initialVelocity: Float = 0.0f
            val toVector = converter.toVector
            // The velocity vector is converted from 0. If the converter returns null, a fresh
            // vector shaped from the initial value is used instead.
            val velocityVector = (toVector.invoke(initialVelocity) as MotionVector?)
                ?: (toVector.invoke(initial) as MotionVector).newVector()
            val animation = TargetAnimation(animationSpec, converter, initial, target, velocityVector)
            // Long.MIN_VALUE means no start time is known, so the first clock frame becomes time
            // zero.
            runAnimation(
                AnimationStateHolder(converter, initial, velocityVector, 56),
                animation,
                Long.MIN_VALUE,
                BlockAdapter(block, 1.toByte())
            )
        }

        /**
         * Only ColorDrawable backgrounds change. The alpha, expected between 0 and 1, is scaled to
         * 0–255 and put in the top byte, and the RGB is kept. For example, 0.5 gives 127, since
         * 127.5 is truncated.
         */
        @JvmStatic
        fun setBackgroundAlpha(view: View, alpha: Float) {
            val drawable = view.background as? ColorDrawable
            if (drawable != null) {
                view.setBackgroundColor(((alpha * 255.0f).toInt() shl 24) or (drawable.color and 0xffffff))
            }
        }

        @JvmStatic
        suspend fun animateDecay(
            state: AnimationStateHolder,
            decay: DecaySpec,
            sequential: Boolean,
            block: Callback1
        ) {
            // Starts from the holder's current value and velocity, so the decay continues the
            // motion already in progress.
            val value = state.valueState.getValue()
            val velocity = state.velocityVector
            val converter = state.converter
            // With sequential set, the holder's last frame time is used as the start time, so
            // there is no gap. Otherwise the next clock frame becomes time zero.
            runAnimation(
                state,
                DecayMotion(decay, converter, value, velocity),
                if (sequential) state.lastFrameTimeNanos else Long.MIN_VALUE,
                block
            )
        }

        @JvmStatic
        suspend fun animateTo(
            state: AnimationStateHolder,
            target: Float?,
            spec: MotionSpec,
            sequential: Boolean,
            block: Callback1
        ) {
            // Starts from the holder's current value and velocity toward the target. The start
            // time is chosen by sequential, as in animateDecay.
            val value = state.valueState.getValue()
            val converter = state.converter
            val velocity = state.velocityVector
            runAnimation(
                state,
                TargetAnimation(spec, converter, value, target, velocity),
                if (sequential) state.lastFrameTimeNanos else Long.MIN_VALUE,
                block
            )
        }

        // Bits of mask select the default spec (bit 1) and the default block (bit 3)
        @JvmStatic
        suspend fun animateToWithDefaults(
            state: AnimationStateHolder,
            target: Float?,
            spec: FiniteMotionSpec?,
            sequential: Boolean,
            block: Callback1?,
            mask: Int
        ) {
            // Bit 1 selects the default spring and bit 3 an empty block. Without those bits, spec
            // and block must be non-null or !! throws.
            animateTo(
                state,
                target,
                if ((mask and 2) != 0) SpecFactories.spring(0.0f, 0.0f, null, 7) else spec!!,
                sequential,
                if ((mask and 8) != 0) EmptyCallbacks(5.toByte()) else block!!
            )
        }

        @JvmStatic
        suspend fun awaitLaidOut(view: View) {
            // Resumes at once when the view is laid out with no layout pending. Otherwise it waits
            // for the listener adapter to resume the continuation.
            suspendCancellableCoroutine<Unit> { continuation ->
                if (view.isLaidOut && !view.isLayoutRequested) {
                    continuation.resumeWith(Result.success(Unit))
                } else {
                    view.addOnLayoutChangeListener(LayoutListenerAdapter(continuation, 2.toByte()))
                }
            }
        }

        @JvmStatic
        fun differsOnlyInNullability(lower: String, upper: String): Boolean {
            // Three forms count as a match: dropping every "?" from upper gives lower; upper is
            // lower plus "?"; or upper is "(lower)?". For example, "List<String>" and
            // "List<String?>" match through the first form.
            return lower == upper.replace("?", "") ||
                upper.endsWith("?") && "$lower?" == upper ||
                "($lower)?" == upper
        }

        @JvmStatic
        fun copyFrameState(frame: AnimationFrame, state: AnimationStateHolder) {
            // The value goes through the holder's valueState, and the velocity is copied element
            // by element into the holder's existing vector, so that vector object is kept. The
            // loop is bounded by the target's size, so the source must be at least that long.
            state.valueState.setValue(frame.valueState.getValue())
            val target = state.velocityVector
            val source = frame.velocityVector
            val size = target.size()
            for (i in 0 until size) {
                target.set(i, source.get(i))
            }
            state.finishedTimeNanos = frame.finishedTimeNanos
            state.lastFrameTimeNanos = frame.lastFrameTimeNanos
            state.isRunning = frame.runningState.getValue() as Boolean
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun deepEquals(first: Bundle, second: Bundle): Boolean {
            // Returns early on the same object, or on different sizes.
            if (first === second) {
                return true
            }
            if (first.size() != second.size()) {
                return false
            }
            for (key in first.keySet()) {
                val value = first.get(key)
                val other = second.get(key)
                // == covers identical values and values equal by equals. If exactly one side is
                // null, the result is false. A key missing from second reads as null, so it
                // matches only a null value in first.
                if (value == other) {
                    continue
                }
                if (value == null || other == null) {
                    return false
                }
                // Nested Bundles recurse and arrays compare by content. Arrays of different types
                // fall to the last branch, which gives false unless equals says otherwise.
                val same = when {
                    value is Bundle && other is Bundle -> deepEquals(value, other)
                    value is Array<*> && other is Array<*> -> value.contentDeepEquals(other)
                    value is ByteArray && other is ByteArray -> value.contentEquals(other)
                    value is ShortArray && other is ShortArray -> value.contentEquals(other)
                    value is IntArray && other is IntArray -> value.contentEquals(other)
                    value is LongArray && other is LongArray -> value.contentEquals(other)
                    value is FloatArray && other is FloatArray -> value.contentEquals(other)
                    value is DoubleArray && other is DoubleArray -> value.contentEquals(other)
                    value is CharArray && other is CharArray -> value.contentEquals(other)
                    value is BooleanArray && other is BooleanArray -> value.contentEquals(other)
                    else -> value == other
                }
                if (!same) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun inflateIconItem(inflater: LayoutInflater, parent: ViewGroup?, onClick: Callback2): IconItemHolder? {
            // missingId always names the first of the three required views not yet found. That id
            // goes into the error message, which then throws.
            val view = inflater.inflate(2131493543, parent, false)
            var missingId = 2131296814
            val divider = ViewLookup.findChild(view, 2131296814)
            if (divider != null) {
                missingId = 2131297510
                val icon = ViewLookup.findChild(view, 2131297510) as ImageView?
                if (icon != null) {
                    missingId = 2131297525
                    val overlay = ViewLookup.findChild(view, 2131297525) as YJIIconOverlayView?
                    if (overlay != null) {
                        // The inflated root is cast to ConstraintLayout for the binding, so the
                        // layout must have one at its root.
                        val layout = view as ConstraintLayout
                        val binding = ItemBinding(layout, divider, icon, overlay, 19.toByte())
                        return IconItemHolder(binding, onClick)
                    }
                }
            }
            NullFailures.throwMissing("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return null
        }

        @JvmStatic
        fun createTypeParameters(
            protos: ArrayList<*>,
            parent: TypeParameterTable?,
            container: DeclarationContainer,
            loader: ClassLoader
        ): TypeParameterTable {
            // Works in two passes. First all parameters are created without bounds, so the table
            // exists. Then the bounds are deserialized against that table, so a bound can refer to
            // any parameter in it, for example T : Comparable<T>.
            val typeProtos = protos as ArrayList<TypeParameterProto>
            val parameters = typeProtos.map { proto ->
                val scoped = container as? ScopedContainer
                // For a ScopedContainer the owner comes from ScopedContainers.ownerOf; any other
                // container owns the parameters itself.
                val owner = scoped?.let { ScopedContainers.ownerOf(it) } ?: container
                val name = proto.name
                val variance = ProtoTypes.toVariance(proto.variance)
                ProtoFlags.flagDelegate.getValue(proto, ProtoFlags.propertyRefs[54])
                TypeParameterImpl(null, owner, name, variance)
            }
            // Maps each proto id to the parameter built at the same index.
            val byId = typeProtos.withIndex().associate { (index, proto) -> proto.id to parameters[index] }
            val table = TypeParameterTable(parameters, byId, parent)
            parameters.forEachIndexed { index, parameter ->
                val bounds = typeProtos[index].upperBounds.map {
                    ProtoTypes.deserializeType(it as TypeProto, loader, table, null, 8)
                }
                // Parameters without declared bounds are bounded by the nullable root type
                parameter.upperBounds = if (bounds.isEmpty()) listOf(BuiltinTypes.nullableAny) else bounds
            }
            return table
        }
    }

    /**
     * The base version throws IllegalStateException with an empty message. Only subclasses that
     * override it return a value.
     */
    open fun extractValue(): Any? {
        throw IllegalStateException("")
    }

    /**
     * By default no item is handled.
     */
    open fun canHandle(item: HandledItem): Boolean {
        return false
    }

    open fun decode(input: DecodeInput): DecodeResult {
        val data = input.data
        // Only a buffer at position 0, backed by an array with array offset 0, is accepted.
        // Anything else fails through RuntimeHelpers.checkArgument before decodeBuffer is called.
        RuntimeHelpers.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decodeBuffer(input, data)
    }

    /**
     * Gets the same buffer object that decode checked, still at position 0.
     */
    abstract fun decodeBuffer(input: DecodeInput, data: ByteBuffer): DecodeResult
}
