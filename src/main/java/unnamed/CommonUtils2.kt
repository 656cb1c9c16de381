/*
 * Collects static helpers for Java reflection types, color math, error messages, Mapbox style
 * edits and hand-written coroutine continuations. The reflection helpers work as a chain.
 * getMapValueType asks getGenericSupertype how a class reaches Map. It then hands that supertype
 * to resolveTypeVariable, which replaces each type variable with the argument bound by the context
 * type. resolveTypeVariable returns the same instance when nothing changed, and its recursive
 * calls rely on this identity check. The style helpers query the Style before adding or removing,
 * so repeated calls neither duplicate nor remove missing entries.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import java.io.File
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects

abstract class CommonUtils2 {

    companion object {

        /**
         * Shared empty array used as the lower bounds of a rebuilt wildcard that has only an upper
         * bound, so no new array is made for each resolution.
         */
        @JvmField
        val EMPTY_TYPES: Array<Type> = emptyArray()

        @JvmField
        var enabled: Boolean = true

        const val FLAG_C: Int = 0

        @JvmField
        val FLAG_D: Int = 0
        const val FLAG_E: Int = 0
        const val FLAG_F: Int = 0
        const val FLAG_G: Int = 0
        const val FLAG_H: Int = 0
        const val FLAG_I: Int = 0

        /**
         * Erases any reflective Type to a Class. A ParameterizedType gives its raw type, a type
         * variable gives Object, and a wildcard gives the erasure of its first upper bound. For
         * example, List<String>[] gives the List[] class and `? extends Number` gives Number.
         * Other Type implementations end in ExceptionHelpers.throwAppended, and the following null
         * is reached only if that helper returns.
         */
        @JvmStatic
        fun toRawClass(type: Type): Class<*>? {
            Objects.requireNonNull(type, "type == null")
            if (type is Class<*>) {
                return type
            } else if (type is ParameterizedType) {
                // rawType is declared as a plain Type, so a raw type that is not a Class is
                // rejected through ArgumentChecks.fail.
                val rawType = type.rawType
                if (rawType is Class<*>) {
                    return rawType
                }
                ArgumentChecks.fail()
                return null
            } else if (type is GenericArrayType) {
                val componentType = type.genericComponentType
                // A generic array has no Class of its own, so one is produced by erasing the
                // component, making a zero-length array of it and taking that array's class.
                return java.lang.reflect.Array.newInstance(
                    toRawClass(componentType), 0
                )
                    .javaClass
            } else if (type is TypeVariable<*>) {
                // Type variables are treated as Object
                return Any::class.java

            } else if (type is WildcardType) {
                // Reflection reports Object as the upper bound of a wildcard that declares none,
                // such as `?` or `? super Integer`, so index 0 is always present and those
                // wildcards erase to Object.
                return toRawClass(type.upperBounds[0])

            } else {
                ExceptionHelpers.throwAppended(
                    StringBuilder("Expected a Class, ParameterizedType, or GenericArrayType, but <").append(type),
                    "> is of type ",
                    type.javaClass.name
                )
                return null
            }
        }


        /**
         * Finds the generic Map supertype of clazz and resolves its variables against type. The
         * result is the whole Map parameterization, not just the value argument. Example: for
         * context HashMap<String, Integer>, getGenericSupertype returns Map<K, V> written in
         * HashMap's variables, and resolution turns it into Map<String, Integer>. A clazz that is
         * not a Map fails through ArgumentChecks.fail.
         */
        @JvmStatic
        fun getMapValueType(type: Type?, clazz: Class<*>): Type? {
            if (Map::class.java.isAssignableFrom(clazz))
                return resolveTypeVariable(type, clazz, getGenericSupertype(type, clazz, Map::class.java))
            ArgumentChecks.fail()
            return null
        }


        /**
         * Resolves the type variables in [target] against the context [type] declared by [clazz].
         */
        @JvmStatic
        fun resolveTypeVariable(type: Type?, clazz: Class<*>, target: Type?): Type? {
            var typeVar: Type? = target

            // Follows chains of variables. Trace for context ArrayList<String> and target E of
            // List: the List supertype of ArrayList is List<E>, using ArrayList's own E, so that E
            // replaces List's E. On the next pass, ArrayList's supertype as seen from itself is
            // the context, and index 0 gives String.
            while (typeVar is TypeVariable<*>) {
                val typeVariable = typeVar
                val genericType = typeVariable.genericDeclaration
                // A variable declared by a method or constructor has no class supertype to search,
                // so it stays as it is.
                val declaringClass = if (genericType is Class<*>) genericType else null
                var resolved: Type = typeVariable
                if (declaringClass != null) {
                    val supertype = getGenericSupertype(type, clazz, declaringClass)
                    // When the supertype comes back as a raw Class, it has no arguments to read,
                    // so resolved remains the variable itself.
                    if (supertype is ParameterizedType) {
                        val typeParameters = declaringClass.typeParameters
                        val index = typeParameters.indexOf(typeVariable)
                        if (index < 0) {
                            ExceptionHelpers.throwNoSuchElement()
                            return null
                        }
                        resolved = supertype.actualTypeArguments[index]
                    }
                }
                // An unchanged variable means no binding was found. It is returned at once, so the
                // loop cannot spin on the same variable.
                if (resolved === typeVariable)
                    return resolved
                typeVar = resolved
            }

            if (typeVar is Class<*> && typeVar.isArray)
            {
                val componentType = typeVar.componentType
                val newComponentType = resolveTypeVariable(type, clazz, componentType)
                // Identity comparison keeps the original array type whenever resolving its
                // component changed nothing.
                if (componentType === newComponentType)
                    return typeVar
                else return GenericArrayTypeImpl(newComponentType)
            }


            // Generic arrays, parameterized types and wildcards are rebuilt only when a part
            // resolved to a different instance; anything else, including a plain Class, comes back
            // untouched.
            return if (typeVar is GenericArrayType) {
                val genericArrayType = typeVar as GenericArrayType
                val componentType = genericArrayType.genericComponentType
                val newComponentType = resolveTypeVariable(type, clazz, componentType)
                if (componentType === newComponentType) typeVar else GenericArrayTypeImpl(newComponentType)
            } else if (typeVar is ParameterizedType) {
                val parameterizedType = typeVar as ParameterizedType
                val ownerType = parameterizedType.ownerType
                val newOwnerType = resolveTypeVariable(type, clazz, ownerType)
                // The owner type counts as a change on its own, so a type whose owner changed is
                // rebuilt even when every argument stays the same.
                var changed = newOwnerType !== ownerType

                var args: Array<Type?> = parameterizedType.actualTypeArguments
                var t = 0
                val length = args.size
                while (t < length) {
                    val resolvedTypeArgument = resolveTypeVariable(type, clazz, args[t])
                    if (resolvedTypeArgument !== args[t]) {
                        if (!changed) {

                            // Copy-on-first-write: the argument array is cloned only when the
                            // first argument changes, so the array obtained from
                            // actualTypeArguments is never written to and unchanged types are
                            // returned as the same instance.
                            args = args.clone()
                            changed = true
                        }
                        args[t] = resolvedTypeArgument
                    }
                    t++
                }
                return if (changed) ParameterizedTypeImpl(newOwnerType, parameterizedType.rawType, args) else parameterizedType

            } else if (typeVar is WildcardType) {

                val wildcardType = typeVar as WildcardType
                val lowerBounds = wildcardType.lowerBounds
                val upperBounds = wildcardType.upperBounds
                // A wildcard with exactly one lower bound (`? super X`) is rebuilt with Object as
                // its upper bound. Otherwise only a single upper bound (`? extends X`) is
                // resolved. Wildcards whose bounds resolve to the same instances are returned
                // unchanged.
                if (lowerBounds.size == 1) {

                    val newLowerBound = resolveTypeVariable(type, clazz, lowerBounds[0])
                    if (newLowerBound !== lowerBounds[0]) {

                        return WildcardTypeImpl(arrayOf<Type?>(Any::class.java), arrayOf<Type?>(newLowerBound))
                    }
                } else if (upperBounds.size == 1) {
                    val newUpperBound = resolveTypeVariable(type, clazz, upperBounds[0])
                    if (newUpperBound !== upperBounds[0]) {
                        return WildcardTypeImpl(arrayOf<Type?>(newUpperBound), EMPTY_TYPES)
                    }
                }


                return typeVar
            } else return typeVar
        }

        /**
         * Reports whether the type still holds anything unresolved. Every wildcard counts,
         * whatever its bounds, and the owner of a parameterized type is not inspected. Examples:
         * List<String> gives false, Map<String, T> gives true, and List<? extends Number> gives
         * true. A null type falls to the error branch, whose message then shows "null".
         */
        @JvmStatic
        fun containsTypeVariable(type: Type?): Boolean {
            if (type is Class<*>)
                return false
            else if (type is ParameterizedType) {
                val actualTypeParameters = type.actualTypeArguments
                for (typeParameter in actualTypeParameters) {
                    if (containsTypeVariable(typeParameter))
                        return true
                }

                return false
            } else if (type is GenericArrayType) {
                val arrayType = type.genericComponentType
                return containsTypeVariable(arrayType)
            } else if (type is TypeVariable<*>)
                return true
            else if (type is WildcardType)
                return true
            else {
                ExceptionHelpers.throwConcatenated(
                    "Expected a Class, ParameterizedType, or GenericArrayType, but <",
                    type,
                    "> is of type ",
                    type?.javaClass?.name ?: "null"
                )
                return false
            }
        }

        /**
         * Returns the continuation supplied by an InterceptingContinuation when it gives a
         * non-null one, and otherwise the input itself, so the caller always gets a continuation
         * to resume.
         */
        @JvmStatic
        fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
            val intercepting = continuation as? InterceptingContinuation
            if (intercepting != null) {
                val result = intercepting.intercepted()
                if (result != null) {
                    return result
                }
            }
            return continuation
        }

        /**
         * Linear scan over the array. isInstance is false for null, so null entries are skipped,
         * and an empty array gives false.
         */
        @JvmStatic
        fun <T : Annotation> hasAnnotation(
            annotations: Array<Annotation?>,
            type: Class<T>,
        ): Boolean {
            for (annotation in annotations) {
                if (type.isInstance(annotation)) {
                    return true
                }
            }
            return false
        }

        /**
         * Converts the color to CIE XYZ and reports whether its luminance (Y) is above the midpoint.
         */
        @JvmStatic
        fun isColorLight(color: Int): Boolean {
            // Only the exact value 0 short-circuits to false. Alpha is otherwise ignored, so a
            // fully transparent color with non-zero RGB is still measured.
            if (color != Color.TRANSPARENT) {
                val cache = ColorUtils.xyzCache
                // The three-element buffer from ColorUtils.xyzCache is created once and reused
                // across calls; of its three slots, only Y is read afterwards.
                var xyz = cache.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    cache.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    Failures.throwIllegalArgument("outXyz must have a length of 3.")
                    return false
                }
                // sRGB linearization: a scaled channel below 0.04045 is divided by 12.92, and
                // higher values follow the 2.4 power curve. Example: channel 128 gives 0.502, and
                // ((0.502 + 0.055) / 1.055)^2.4 is about 0.216.
                val scaledRed = red / 255.0
                val linearRed =
                    if (scaledRed < 0.04045) scaledRed / 12.92 else Math.pow((scaledRed + 0.055) / 1.055, 2.4)
                val scaledGreen = green / 255.0
                val linearGreen =
                    if (scaledGreen < 0.04045) scaledGreen / 12.92 else Math.pow((scaledGreen + 0.055) / 1.055, 2.4)
                val scaledBlue = blue / 255.0
                val linearBlue =
                    if (scaledBlue < 0.04045) scaledBlue / 12.92 else Math.pow((scaledBlue + 0.055) / 1.055, 2.4)
                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                // The Y weights add up to 1.0, so white (255, 255, 255) gives 100 and mid gray 128
                // gives about 21.6.
                xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                // Y is on a 0–100 scale, so the cut is at 50. White counts as light and mid gray
                // does not, even though 128 is past half of 255 in raw channel value.
                if (xyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        /**
         * Multiplies the existing alpha of opaqueBackground by alpha and rounds the result. For
         * example, alpha 255 with factor 0.5 gives round(127.5) = 128. That translucent color and
         * color are then passed to ColorUtils.compositeColor; the alpha of color itself is not
         * touched here.
         */
        @JvmStatic
        fun applyAlpha(
            color: Int, alpha: Float, opaqueBackground: Int,
        ): Int {
            return ColorUtils.compositeColor(
                ColorUtils.withAlpha(opaqueBackground, Math.round(Color.alpha(opaqueBackground) * alpha)),
                color
            )
        }


        @JvmStatic
        fun createMethodException(
            method: Method,
            cause: Exception?,
            message: String,
            vararg args: Any?,
        ): IllegalArgumentException {
            // A message with % specifiers that lack matching args makes String.format throw before
            // any IllegalArgumentException is built.
            val formatted = String.format(message, *args)
            // Appends the method on its own line. Example: "Bad value" for method get on class Api
            // becomes "Bad value\n    for method Api.get".
            val actualMessage =
                StringBuilders.concat(formatted, "\n    for method ")
                    .append(method.declaringClass.simpleName)
                    .append(".")
                    .append(method.name)
                    .toString()
            return IllegalArgumentException(
                actualMessage,
                cause
            )
        }

        /**
         * Ties keep a, because a is returned whenever compareTo gives zero or less.
         */
        @JvmStatic
        fun minOf(a: ComparableValue, b: Comparable<*>): Comparable<*> {
            @Suppress("UNCHECKED_CAST")
            return if ((a as Comparable<Any?>).compareTo(b) <= 0) a else b
        }

        @JvmStatic
        fun createParameterException(
            method: Method,
            index: Int,
            message: String,
            vararg args: Any?,
        ): IllegalArgumentException {
            // The resolved name is joined to message before String.format runs, so it becomes part
            // of the format string. Example: "Missing value" becomes "Missing value (<name>)"
            // ahead of the method suffix.
            val paramName = ParamNameResolver.INSTANCE.resolveName(method, index)
            return createMethodException(
                method,
                null, // no cause
                StringConcat.concat4(message, " (", paramName, ")"),
                *args
            )
        }


        /**
         * Same message layout as createParameterException, but cause is passed on as the cause of
         * the returned exception.
         */
        @JvmStatic
        fun createParameterExceptionWithCause(
            method: Method, cause: Exception?, index: Int, message: String,
            vararg args: Any?,
        ): IllegalArgumentException {
            val paramName = ParamNameResolver.INSTANCE.resolveName(method, index)
            return createMethodException(
                method, cause, StringConcat.concat4(message, " (", paramName, ")"),
                *args
            )
        }

        /**
         * name is appended to a fixed prefix to form the store's first argument, so each distinct
         * name gives a distinct store and the same name gives the same one.
         */
        @JvmStatic
        fun createDataStore(name: String, signature: List<*>): DataStoreHandle =
            PreferenceDataStoreFactory.create(
                "jp.co.weltalin.android.weather.datastore_$name",
                PrefHolder(StoreDefaults(13.toByte())),
                DispatchLambda6(signature, 15.toByte()),
                8
            )

        /**
         * Removes an image by ID from the map style if it is present.
         */
        @JvmStatic
        fun removeImageIfPresent(style: Style, id: String) {
            // Removal runs only when the style reports an image under id; otherwise the style is
            // left as it is.
            if (style.getStyleImage(id) != null) {
                style.removeStyleImage(id)
            }
        }

        /**
         * Removes a layer by ID from the map style if it is present.
         */
        @JvmStatic
        fun removeLayerIfPresent(style: Style, id: String) {
            // The lookup goes through MiscHelpers.getLayer, the same check that addLayer and
            // setLayerVisibility use.
            if (MiscHelpers.getLayer(style, id) != null) {
                style.removeStyleLayer(id)
            }
        }

        /**
         * Removes a source by ID from the map style if it is present.
         */
        @JvmStatic
        fun removeSourceIfPresent(style: Style, id: String) {
            // A source is removed only after SourceHelpers.getSource finds it, mirroring the check
            // in addSource.
            if (SourceHelpers.getSource(style, id) != null) {
                style.removeStyleSource(id)
            }
        }

        /**
         * Runs [processor] and wraps I/O failures with diagnostics for [file].
         * The continuation handling is written out by hand.
         */
        @JvmStatic
        fun processFileSuspending(file: File, processor: Invokable1, continuation: InterceptingContinuation): Any? {
            var target = file
            val frame: FileOperationContinuation
            // The high bit of label marks a frame that is being resumed. In that case the bit is
            // cleared and the existing frame is reused; otherwise a new FileOperationContinuation
            // wraps the caller's continuation and starts at label 0.
            if (continuation is FileOperationContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = FileOperationContinuation(continuation)
            }
            val result = frame.result
            val error: IOException = when (frame.label) {
                0 -> {
                    // A failure already stored in result is rethrown before the processor runs.
                    ResultUtils.throwOnFailure(result)
                    try {
                        // The file and the next label are stored on the frame before invoking,
                        // because after a suspension the local target no longer exists and label 1
                        // reads the file back from the frame.
                        frame.file = target
                        frame.label = 1
                        val value = processor.invoke(frame)
                        // The suspension marker is passed upward unchanged; the later resume
                        // re-enters this method with label 1.
                        if (value === CoroutineState.COROUTINE_SUSPENDED) {
                            return CoroutineState.COROUTINE_SUSPENDED
                        }
                        return value
                    } catch (ex: IOException) {
                        ex
                    }
                }
                1 -> {
                    target = frame.file
                    try {
                        // On resume, result holds the outcome of the processor. A stored
                        // IOException is rethrown here, caught, and wrapped like one raised
                        // directly in the first stage.
                        ResultUtils.throwOnFailure(result)
                        return result
                    } catch (ex: IOException) {
                        ex
                    }
                }
                else -> {
                    // Any other label means resume was called on a frame that was never started.
                    Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // An AbortException passes through unwrapped; every other IOException from either
            // stage is rethrown with diagnostics about target.
            if (error is AbortException) throw error
            throw ComposeUiHelpers.withPermissionDiagnostics(target, error)
        }

        /**
         * Looks up the layer with id value in test. A missing layer makes the call do nothing, and
         * visibility is written only when it differs from the target, so repeated calls cause no
         * redundant writes.
         */
        @JvmStatic
        fun setLayerVisibility(test: Style, value: String, isActivated: Boolean) {

            val targetVisibility =
                if (isActivated) Visibility.VISIBLE
                else Visibility.NONE

            MiscHelpers.getLayer(test, value)?.apply {
                if (visibility != targetVisibility)
                    visibility = targetVisibility
            }
        }

        /**
         * VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError are
         * rethrown unchanged. Any other throwable returns normally so the caller can handle it.
         */
        @JvmStatic
        fun rethrowFatal(throwable: Throwable) {
            if (throwable is VirtualMachineError) {
                throw throwable
            } else if (throwable is ThreadDeath) {
                throw throwable
            } else if (throwable is LinkageError) {
                throw throwable
            }
        }

        @JvmStatic
        fun typeToString(type: Type): String {
            // A Class prints its binary name, such as java.lang.String or Outer$Inner, without the
            // "class " prefix that Class.toString adds.
            if (type is Class<*>) {
                return type.name
            }
            return type.toString()
        }

        @JvmStatic
        fun applyCameraOption(option: CameraOption, value: Any?, builder: CameraOptions.Builder) {
            // Each option sets one builder field. Because value is cast with as?, a value of the
            // wrong type sets that field to null instead of throwing, and an option that matches
            // no branch leaves builder unchanged.
            when (option) {
                is CenterOption -> builder.center(value as? Point)
                is ZoomOption -> builder.zoom(value as? Double)
                is AnchorPanel -> builder.anchor(value as? ScreenCoordinate)
                is PaddingOption -> builder.padding(value as? EdgeInsets)
                is BearingOption -> builder.bearing(value as? Double)
                is PitchOption -> builder.pitch(value as? Double)
                is VerticalFovOption -> builder.verticalFov(value as? Double)
            }
        }

        @JvmStatic
        fun invokeWithContinuation(function: Invokable2, receiver: Any?, completion: Continuation<Any?>): Any? {
            val context = completion.context
            // EmptyContext gets the lighter SuspendBody wrapper; any other context is kept inside
            // ContinuationWrapper2. function receives the wrapper in place of completion, and its
            // return value is passed back as is.
            val wrapped: BaseContinuation =
                if (context === EmptyContext.INSTANCE) SuspendBody(completion) else ContinuationWrapper2(
                    completion, context
                )
            return function.invoke(receiver, wrapped)
        }

        @JvmStatic
        fun buildConfig(config: Invokable1): Config {
            // The defaults are set before config runs, so the block can override any of them and
            // the fields it leaves alone keep these values. extra gets no default here and keeps
            // whatever ConfigBuilder starts with.
            val builder = ConfigBuilder()
            builder.enabled = true
            builder.gravity = Gravity.START or Gravity.TOP
            builder.paddingLeft = 4.0f
            builder.paddingTop = 4.0f
            builder.paddingRight = 4.0f
            builder.paddingBottom = 4.0f
            builder.textColor = Color.BLACK
            builder.haloColor = Color.BLACK
            builder.backgroundColor = Color.WHITE
            builder.haloWidth = 2.0f
            builder.haloBlur = 2.0f
            builder.textSize = 8.0f
            builder.marginStart = 2.0f
            builder.marginEnd = 8.0f
            builder.autoSize = true
            builder.units = DistanceUnits.METRIC
            builder.timeout = 15L
            builder.visible = true
            builder.scale = 0.5f
            // Config is built only after the block returns, so changes the block makes to builder
            // are all captured, but later changes to builder are not.
            config.invoke(builder)
            return Config(
                builder.enabled,
                builder.gravity,
                builder.paddingLeft,
                builder.paddingTop,
                builder.paddingRight,
                builder.paddingBottom,
                builder.textColor,
                builder.haloColor,
                builder.backgroundColor,
                builder.haloWidth,
                builder.haloBlur,
                builder.textSize,
                builder.marginStart,
                builder.marginEnd,
                builder.autoSize,
                builder.units,
                builder.timeout,
                builder.visible,
                builder.scale,
                builder.extra
            )
        }

        @JvmStatic
        fun addOrReplaceImage(style: Style, name: String, image: Bitmap) {
            // Removing first turns the call into a replace: the new bitmap always ends up
            // registered under name, even when an image with that name already exists.
            if (style.getStyleImage(name) != null) {
                style.removeStyleImage(name)
            }
            style.addImage(name, image)
        }

        /**
         * Adds the layer above [layerBelowId] when that layer exists, otherwise adds it normally.
         */
        @JvmStatic
        fun addLayer(style: Style, layer: Layer, layerBelowId: String?) {
            if (MiscHelpers.getLayer(style, layerBelowId) != null) {
                // Both branches first check layer.layerId, so a layer whose id is already in the
                // style is never added a second time.
                if (MiscHelpers.getLayer(style, layer.layerId) == null) {
                    // LayerPosition takes (above, below, at), so passing layerBelowId first places
                    // the new layer directly above it.
                    layer.addTo(style, LayerPosition(layerBelowId, null, null))
                    return
                }
            } else if (MiscHelpers.getLayer(style, layer.layerId) == null) {
                StyleLayers.addLayer(layer, style)
            }
        }

        /**
         * Adds the layer below [layerAboveId] when that layer exists, otherwise adds it normally.
         */
        @JvmStatic
        fun addLayerBelow(style: Style, layer: Layer, layerAboveId: String?) {
            if (MiscHelpers.getLayer(style, layerAboveId) != null) {
                if (MiscHelpers.getLayer(style, layer.layerId) == null) {
                    // Here the reference id is the second argument, so the new layer goes directly
                    // below layerAboveId.
                    layer.addTo(style, LayerPosition(null, layerAboveId, null))
                    return
                }
            } else if (MiscHelpers.getLayer(style, layer.layerId) == null) {
                StyleLayers.addLayer(layer, style)
            }
        }

        @JvmStatic
        fun addSource(style: Style, sourceHolder: SourceHolder) {
            // An existing source with the same id is kept, not replaced, unlike addOrReplaceImage,
            // which swaps images.
            if (SourceHelpers.getSource(style, sourceHolder.sourceId) == null) {
                sourceHolder.addToStyle(style)
            }
        }

        @JvmStatic
        fun allEqualTo(a: Any, b: Any, vararg others: Any?): Boolean {
            // Every element of others is compared with b through equals. With no others, the
            // result is just a == b, and a null element is unequal unless b.equals(null) says
            // otherwise.
            return a == b && others.all { b == it }
        }

        @JvmStatic
        fun checkNotPrimitive(type: Type) {
            // Only primitive classes such as int are rejected; boxed classes and generic types
            // pass.
            if (type is Class<*> && type.isPrimitive) {
                ArgumentChecks.fail()
            }
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Valid values start at 1. Zero or a negative value fails, with the value placed after
            // the message text, such as "Expected positive parallelism level, but got 0".
            if (parallelism >= 1) {
                return
            }
            Failures.failRequirement(
                StringConcat.appendInt(parallelism, "Expected positive parallelism level, but got ")
            )
        }

        @JvmStatic
        fun compareBySelectors(vararg selectors: Invokable1): SelectorComparator? {
            // At least one selector is required; an empty call fails with "Failed requirement."
            if (selectors.size > 0) {
                return SelectorComparator(selectors, 0.toByte())
            }
            Failures.throwIllegalArgument("Failed requirement.")
            return null
        }

        /**
         * Compares two nullable values; null sorts before any non-null value.
         */
        @JvmStatic
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            // Examples: (null, null) gives 0, (null, 5) gives -1, (5, null) gives 1, and two
            // non-null values defer to compareTo.
            return when {
                a == null && b == null -> 0
                a == null -> -1
                b == null -> 1
                else -> a.compareTo(b)
            }
        }

        @JvmStatic
        fun createCoroutine(
            receiver: Continuation<Any?>,
            completion: Continuation<Any?>,
            function: Invokable2,
        ): Continuation<Any?> {
            // A function that is also a BaseContinuation builds its own coroutine from receiver
            // and completion. Any other function is wrapped, and the wrapper carries the context
            // only when it is not EmptyContext.
            if (function is BaseContinuation) {
                return function.create(receiver, completion)
            }
            val context = completion.context
            if (context === EmptyContext.INSTANCE) {
                return LambdaContinuation(completion, receiver, function)
            }
            return LambdaContinuationWithContext(completion, context, function, receiver)
        }

        /**
         * Starts a camera animation; bits 2 and 4 of [defaultsMask] drop the animation options and callback.
         */
        @JvmStatic
        fun applyCameraAnimations(
            host: CameraAnimationsHost,
            options: CameraOptions?,
            animationsOptions: AnimationSpec?,
            callback: CameraBoundsCallback?,
            defaultsMask: Int,
        ) {
            // Examples: a mask of 6 drops both the animation options and the callback, 2 drops
            // only the options, and bit 1 has no effect here.
            val resolvedAnimationsOptions = if ((defaultsMask and 2) != 0) null else animationsOptions
            val resolvedCallback = if ((defaultsMask and 4) != 0) null else callback
            host.cameraAnimationsPlugin(CameraAnimatorOptions(
                options,
                resolvedAnimationsOptions,
                resolvedCallback
            ))
        }

        /**
         * Structural equality for reflective types. Identical references are equal at once.
         * Classes use equals, and generic arrays compare their components through typesEqual.
         * Parameterized types need equal owners (both null counts as equal), raw types and
         * argument arrays. Any Type implementation not covered here gives false.
         */
        @JvmStatic
        fun typesEqual(aType: Type?, bType: Type?): Boolean {
            if (aType === bType) {
                return true
            } else if (aType is Class<*>) {
                return aType == bType
            } else if (aType is ParameterizedType) {
                return if (bType !is ParameterizedType) {
                    false
                } else {
                    val a = aType as ParameterizedType
                    val b = bType as ParameterizedType
                    val ownersEqual =
                        (a.ownerType === b.ownerType) || (a.ownerType != null && a.ownerType == b.ownerType)
                    val rawTypesEqual = a.rawType == b.rawType
                    // contentEquals compares the arguments with their own equals, not through
                    // typesEqual, so the result depends on each implementation's equals.
                    val typeArgumentsEqual = a.actualTypeArguments.contentEquals(b.actualTypeArguments)
                    ownersEqual && rawTypesEqual && typeArgumentsEqual
                }
            } else if (aType is GenericArrayType) {
                return if (bType !is GenericArrayType) {
                    false
                } else typesEqual(aType.genericComponentType, bType.genericComponentType)
            } else if (aType is WildcardType) {
                return if (bType !is WildcardType) {
                    false
                } else
                    aType.upperBounds.contentEquals(bType.upperBounds)
                            && aType.lowerBounds.contentEquals(bType.lowerBounds)
            } else if (aType is TypeVariable<*>) {
                return if (bType !is TypeVariable<*>) {
                    false
                } else aType.genericDeclaration === bType.genericDeclaration && aType.name == bType.name
            } else {
                return false
            }
        }

        /**
         * Returns the SHA-1 of the salted value as a 40-digit hex string, or null on failure.
         */
        @JvmStatic
        fun hashWithSalt(value: String): String? {
            // The fixed suffix is appended before hashing, so equal inputs always give equal
            // hashes.
            val salted = value + "ysmaudid"
            if (salted.length == 0) {
                return null
            }
            try {
                val digest = MessageDigest.getInstance("SHA-1")
                val bytes = salted.toByteArray(TextEncodings.DEFAULT_CHARSET)
                digest.update(bytes, 0, bytes.size)
                // BigInteger(1, …) reads the 20 digest bytes as a positive number, and %040x pads
                // with leading zeros, so a digest that starts with zero bytes still yields exactly
                // 40 hex digits.
                return String.format("%040x", BigInteger(1, digest.digest()))
            } catch (e: Exception) {
                // Any failure, including a missing SHA-1 algorithm or a charset problem, is turned
                // into a null result.
                e.toString()
                return null
            }
        }

        @JvmStatic
        fun getCameraPlugin(host: PluginHost): CameraPlugin {
            // The cast throws when no plugin is registered under that id or when it has a
            // different type.
            return host.getPlugin("MAPBOX_CAMERA_PLUGIN_ID") as CameraPlugin
        }

        /**
         * Resolves attributeAttr on the view's theme. If the theme has no value, an
         * IllegalArgumentException names the view class and the attribute's resource name. A value
         * that references a color resource is loaded through getColor; a literal color such as
         * #FF0000 has resourceId 0 and is returned straight from data as 0xFFFF0000.
         */
        @JvmStatic
        fun getRequiredThemeColor(view: View, attributeAttr: Int): Int {
            val context = view.context
            val themeContext = view.context
            val canonicalName = view.javaClass.canonicalName
            val attribute = SharedUtils.resolveThemeValue(themeContext.theme, attributeAttr)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set " +
                                "in your app theme. You can either set the attribute in your " +
                                "theme or update your theme to inherit from " +
                                "Theme.MaterialComponents (or a descendant).",

                        canonicalName, themeContext.resources.getResourceName(attributeAttr)

                    )
                )
            val resourceId = attribute.resourceId
            if (resourceId != 0) {
                return context.getColor(resourceId)
            }
            return attribute.data
        }

        /**
         * Same resolution as getRequiredThemeColor, but a missing attribute gives null instead of
         * an exception.
         */
        @JvmStatic
        fun resolveThemeColorOrNull(context: Context, attrRes: Int): Int? =
            SharedUtils.resolveThemeValue(context.getTheme(), attrRes)?.let { attribute ->
                if (attribute.resourceId != 0) context.getColor(attribute.resourceId) else attribute.data
            }

        /**
         * Finds how rawType reaches toResolve and returns that supertype as written in rawType's
         * own variables. Example: for class Foo extending HashMap<String, Integer> with toResolve
         * Map, Foo has no direct Map interface, so the superclass walk reaches HashMap. It then
         * recurses with HashMap<String, Integer> as context, and HashMap's interfaces list Map,
         * which gives Map<K, V>.
         */
        @JvmStatic
        fun getGenericSupertype(context: Type?, rawType: Class<*>, toResolve: Class<*>): Type? {
            // Reaching the target itself means the context already describes it.
            if (toResolve == rawType) {
                return context
            }

            // Interfaces are only searched when the target is an interface.
            if (toResolve.isInterface) {
                val interfaces = rawType.interfaces
                var i = 0
                val length = interfaces.size
                while (i < length) {
                    if (interfaces[i] == toResolve) {
                        // genericInterfaces lists the same interfaces in the same order as
                        // interfaces, so index i gives the generic form of interfaces[i].
                        return rawType.genericInterfaces[i]
                    } else if (toResolve.isAssignableFrom(interfaces[i])) {
                        // The first direct interface that extends the target is searched
                        // recursively, with its generic form as the new context.
                        return getGenericSupertype(rawType.genericInterfaces[i], interfaces[i], toResolve)
                    }
                    i++
                }
            }

            // Check our supertypes.
            if (!rawType.isInterface) {
                var current: Class<*> = rawType
                // The walk stops at Object; each step moves context to the generic superclass so
                // that variables stay expressed in the nearest subclass.
                while (current != Any::class.java) {
                    val rawSupertype = current.superclass
                    if (rawSupertype == toResolve) {
                        return current.genericSuperclass
                    } else if (toResolve.isAssignableFrom(rawSupertype)) {
                        return getGenericSupertype(current.genericSuperclass, rawSupertype, toResolve)
                    }
                    current = rawSupertype
                }
            }

            // We can't resolve this further.
            return toResolve
        }


        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getPackageSignatureHash(context: Context, packageName: String): ByteArray? {
            // An unknown package throws NameNotFoundException, as the declaration states.
            val packageInfo: PackageInfo =
                PackageManagers.from(context).packageInfo(PackageManager.GET_SIGNATURES, packageName)
            val signatures: Array<Signature>? = packageInfo.signatures

            // Only a package with exactly one signature is hashed; a missing signature array or
            // several signatures give null.
            if (signatures?.size != 1)
                return null

            var digest: MessageDigest? = null

            // Up to two attempts to obtain a SHA1 digest
            for (i in 0 until 2) {
                digest = try {
                    MessageDigest.getInstance("SHA1")
                } catch (e: NoSuchAlgorithmException) {
                    null
                }
                if (digest != null)
                    break
            }

            if (digest == null)
                return null
            // Returns the raw 20-byte SHA1 digest of the signature's bytes, not a hex string.
            return digest.digest(signatures[0].toByteArray())
        }

        @JvmStatic
        fun getParameterUpperBound(index: Int, type: ParameterizedType): Type {
            val actualTypeArguments = type.actualTypeArguments
            // Valid indexes are 0 up to one less than the number of type arguments. For example,
            // index 2 on a two-argument type fails with "Index 2 not in range [0,2) for …".
            if (index < 0 || index >= actualTypeArguments.size) {
                throw IllegalArgumentException(
                    StringBuilders.concatWithInt("Index ", index, " not in range [0,")
                        .append(actualTypeArguments.size).append(") for ").append(type).toString()
                )
            }
            val argument = actualTypeArguments[index]
            // A wildcard gives its first upper bound, so `? extends Number` gives Number and `?
            // super Integer` gives Object; any other argument is returned as is.
            return if (argument is WildcardType) argument.upperBounds[0] else argument
        }
    }

    abstract fun getView(index: Int): View

    abstract fun isInitialized(): Boolean
}
