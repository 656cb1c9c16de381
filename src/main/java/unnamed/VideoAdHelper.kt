/*
 * Combines several unrelated implementations in one class, and the Byte field kind decides which
 * XML role an instance plays. With kind 1, 9 or 10, getTagName and parse handle StaticResource,
 * Tracking or TrackingEvents elements, and any other value handles VideoClicks. createAdapter
 * creates, configures and starts a MediaCodec, and it releases that codec if any step throws.
 * expandType, expandArguments and expandProjection call one another to expand type aliases, and
 * each recursive step raises a depth counter that stops at 100. Widget sessions live in
 * UnmanagedSessionReceiver.b under the lock UnmanagedSessionReceiver.a, which registerSession and
 * findSession share.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.view.Surface
import androidx.glance.appwidget.UnmanagedSessionReceiver
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import org.w3c.dom.Element
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class VideoAdHelper : XmlElementParser, ByteSource2, SubtitleParserProvider, ReleasableComponent, CodecAdapterFactory, Callbacks, CompletionListener {

    /**
     * Each constructor sets this once and nothing changes it later. getTagName and parse branch on
     * the same values, so a tag name and its parser always agree. The four-argument constructor
     * fixes it to 20, which falls to the VideoClicks branch.
     */
    val kind: Byte

    constructor(title: String, id: String, rect: Rect, list: ArrayList<String>) {
        kind = 20
        listOf(title, "ID: $id") + list.map { "* $it" }
    }

    override fun startSeek(position: Long) {
    }

    /**
     * Always returns an index that cannot seek, whatever the input.
     */
    override fun createSeekMap(): SeekIndex {
        return UnseekableIndex(-9223372036854775807L)
    }

    override fun release() {
    }

    @Throws(IOException::class)
    override fun createAdapter(request: RecognitionRequest): CodecAdapter {
        // Declared outside the try block so that the catch blocks can tell whether creation got
        // far enough to need a release.
        var codec: MediaCodec? = null
        try {
            codec = createMediaCodec(request)
            Trace.beginSection("configureCodec")
            val surface = request.surface as Surface?
            // Without a surface, codecs that support it are configured detached (flag 8, API 35+)
            val flags = if (surface == null && (request.codecInfo as CodecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) 8 else 0
            codec.configure(
                request.mediaFormat as MediaFormat?,
                surface,
                request.crypto as MediaCrypto?,
                flags
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec!!.start()
            Trace.endSection()
            return AdapterRegistry(codec, request.controller as CodecController?)
        } catch (e: IOException) {
            if (codec != null) {
                codec.release()
            }
            throw e
        } catch (e: RuntimeException) {
            if (codec != null) {
                codec.release()
            }
            throw e
        }
    }

    /**
     * Throws for every format, which matches supportsFormat returning false for all formats.
     */
    override fun create(format: Format2): SubtitleTextParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun getCueReplacementBehavior(format: Format2): Int {
        return 1
    }

    /**
     * Always returns -1 without reading from the input.
     */
    override fun read(input: InputStreamSource): Long {
        return -1L
    }

    override fun supportsFormat(format: Format2): Boolean {
        return false
    }

    /**
     * Maps kind to the element tag this instance parses, using the same byte values as parse. For
     * example, kind 9 gives "Tracking" here and a TrackingEvent there.
     */
    override fun getTagName(): String {
        return when (kind) {
            (1).toByte() -> "StaticResource"
            (9).toByte() -> "Tracking"
            (10).toByte() -> "TrackingEvents"
            else -> "VideoClicks"
        }
    }

    /**
     * Builds the model object for the element named by getTagName, reading attributes and text
     * content through CommonUtils2.
     */
    override fun parse(element: Element): Any {
        when (kind) {
            (1).toByte() -> {
                val optString = CommonUtils2.attribute(element, "creativeType")
                val textContent = CommonUtils2.textContent(element)
                return StaticResource(optString, textContent)
            }

            (9).toByte() -> {
                val event = CommonUtils2.attribute(element, "event")
                val offset = CommonUtils2.attribute(element, "offset")
                val textContent = CommonUtils2.textContent(element)
                return TrackingEvent(event, offset, textContent)
            }

            (10).toByte() -> {
                // Hands the child elements to CommonUtils2.parseChildren together with
                // TrackingEvent.EMPTY, and the resulting list becomes the TrackingEvents value.
                val events = CommonUtils2.parseChildren(element, TrackingEvent.EMPTY)
                return TrackingEvents(events)
            }

            else -> {
                // getElementsByTagName searches all descendants, not only direct children, and
                // only the first match in document order is used. If there is no match, item(0)
                // returns null.
                val nodeList = element.getElementsByTagName("ClickThrough")
                val clickThroughElement = nodeList.item(0)
                // The is-check also covers the null case, so a VideoClicks without a ClickThrough
                // element gets a null clickThrough.
                val clickThrough: ClickThrough? = if (clickThroughElement is Element) {
                    val url = CommonUtils2.textContent(clickThroughElement)
                    ClickThrough(url)
                } else null

                return VideoClicks(clickThrough)
            }
        }
    }

    override fun onStarted() {
    }

    override fun onCompleted() {
    }

    /**
     * Expands the alias held in type. First it wraps the alias's underlying type as an argument
     * and passes it through expandProjection, which substitutes the alias parameters. An error
     * result is returned at once. Otherwise the use-site attributes are merged with those of the
     * expanded type, nullability is applied, and when withAbbreviation is set the result is tagged
     * with the unexpanded alias type.
     */
    fun expandType(
        type: TrimState,
        attributes: TypeAttributeSet,
        k: Boolean,
        i: Int,
        withAbbreviation: Boolean
    ): SimpleTypeModel {
        var finalAttributes = attributes
        val type2 = type.descriptor
        val constructor = type2.underlyingType()
        // Wrapping the underlying type as an invariant argument lets the argument-substitution
        // code handle the whole right-hand side. mapping is null because this type is not bound to
        // any parameter.
        val fakeType = TypeArgumentImpl(constructor, VarianceKind.INVARIANT)
        val substituted = expandProjection(fakeType, type, null, i)
        var fullyExpanded = TypeReplacements.asSimpleType(substituted.type())
        // An error type skips the attribute merge, the nullability step and the abbreviation.
        if (CoreUtils.isError(fullyExpanded)) return fullyExpanded
        substituted.projectionKind()
        size(fullyExpanded.annotations, AttributeAnnotations.annotationsOf(attributes))
        if (!CoreUtils.isError(fullyExpanded)) {
            if (CoreUtils.isError(fullyExpanded)) {
                finalAttributes = fullyExpanded.attributes()
            } else {
                val innerAnnotations = fullyExpanded.attributes()
                val registry = TypeAttributeSet.registry
                if (!attributes.isEmpty() || !innerAnnotations.isEmpty()) {
                    // Union of both attribute sets, the outer attribute first
                    val merged = ArrayList<AnnotationsAttribute>()
                    // Walks every attribute id in the registry and combines the annotations for
                    // each id. For example, outer [A] and inner [B] give a composite [A, B], while
                    // an empty or missing side yields the other side unchanged.
                    val keys = (registry.idPerType as ConcurrentHashMap<*, *>).values
                    for (key in keys) {
                        val index = (key as Number).toInt()
                        val outer = attributes.attributeStore.get(index) as AnnotationsAttribute?
                        val inner = innerAnnotations.attributeStore.get(index) as AnnotationsAttribute?
                        val combined = if (outer == null) {
                            inner
                        } else if (inner != null) {
                            var s1: AnnotationList = outer.annotations
                            val s2 = inner.annotations
                            if (s1.isEmpty()) {
                                s1 = s2
                            } else if (!s2.isEmpty()) {
                                s1 = CompositeAnnotationList(arrayOf(s1, s2))
                            }
                            AnnotationsAttribute(s1)
                        } else {
                            outer
                        }
                        if (combined != null) {
                            merged.add(combined)
                        }
                    }
                    finalAttributes = AdapterRegistry.attributesOf(merged)
                }
            }
            fullyExpanded = TypeReplacements.replace(fullyExpanded, null, finalAttributes, 1)
        }

        // Nullability is applied after the attribute merge: the result is nullable if k is or the
        // expanded type already was.
        var resultType = TypeUtilities.makeNullableAsSpecified(fullyExpanded, k || fullyExpanded.isNullable())
        // The abbreviation is built from the alias's own constructor and arguments, using the
        // original use-site attributes and nullability k.
        if (withAbbreviation) {
            val typeConstructor = type2.typeConstructor
            val arguments = type.arguments
            resultType = AbbreviationUtils.withAbbreviation(
                resultType,
                TypeFactory.createSimpleType(MemberScopes.EMPTY, attributes, typeConstructor, arguments, k)
            )
        }
        return resultType
    }

    /**
     * Expands each argument of type against args, pairing it with the constructor parameter at the
     * same index. The constructor must therefore have at least as many parameters as type has
     * arguments. Non-star results keep the nullability of the original argument, and the new list
     * replaces the arguments of type.
     */
    fun expandArguments(type: SimpleTypeModel, args: TrimState, i: Int): SimpleTypeModel {
        val typeConstructor = type.typeConstructor()
        val argumentList = type.arguments()
        val mappedList = argumentList.mapIndexed { index, item ->
            val arg = item as TypeArgument
            val mapping = typeConstructor.getParameters()[index] as TypeParam
            var x: TypeArgument = expandProjection(arg, args, mapping, i + 1)
            if (!x.isStarProjection()) {
                val bl = x.projectionKind()
                // If the original argument type was nullable, the expanded type is made nullable
                // too. A non-nullable original leaves the expanded type as it was produced.
                val cl = TypeUtilities.makeNullableIfNeeded(x.type(), arg.type().isNullable())
                x = TypeArgumentImpl(cl, bl)
            }
            x
        }
        return TypeReplacements.replace(type, mappedList, null, 2)
    }

    /**
     * Expands one type argument inside the alias expansion typeAlias, and each case is handled
     * differently. A star projection stays a star for mapping. A type parameter bound in
     * typeAlias.substitutions is replaced by its argument, with variance, nullability and
     * attributes combined. Any other type is expanded only if it contains something matching
     * REQUIRES_EXPANSION, and otherwise the same projection object is returned.
     */
    fun expandProjection(
        projection: TypeArgument,
        typeAlias: TrimState,
        mapping: TypeParam?,
        i: Int
    ): TypeArgument {
        val b = typeAlias.descriptor
        // Every recursive step passes i + 1, so nesting more than 100 levels deep ends in an
        // AssertionError that names the alias.
        if (i > 100) throw AssertionError("Too deep recursion while expanding type alias ${b.getName()}")
        // A star projection needs a non-null mapping, because the cast throws otherwise.
        if (projection.isStarProjection()) return TypeUtilities.makeStarProjection(mapping as TypeParam)
        val type = projection.type()
        val ct = type.typeConstructor()
        val cd = ct.classifier()
        // Only a type parameter can have a substitution, so any other classifier goes to the
        // expansion branch.
        val repl = if (cd is TypeParam) typeAlias.substitutions.get(cd) as TypeArgument? else null
        if (repl == null) {
            val expandedAlias = TypeReplacements.asSimpleType(projection.type().unwrap())
            if (!CoreUtils.isError(expandedAlias) && TypeUtilities.contains(
                    expandedAlias,
                    TypePredicates.REQUIRES_EXPANSION,
                    null
                )
            ) {
                val ct2 = expandedAlias.typeConstructor()
                val cd2 = ct2.classifier()
                ct2.getParameters().size
                expandedAlias.arguments().size
                if (cd2 !is TypeParam) {
                    if (cd2 is AliasDescriptor) {
                        // If typeAlias.isRecursion reports cd2, the method returns an invariant
                        // error type of kind RECURSIVE_TYPE_ALIAS instead of expanding cd2 again.
                        if (typeAlias.isRecursion(cd2)) {
                            val error = ErrorTypes.createErrorType(
                                ErrorKind.RECURSIVE_TYPE_ALIAS, cd2.getName().value
                            )
                            return TypeArgumentImpl(error, VarianceKind.INVARIANT)
                        }
                        // The nested alias's arguments are expanded first, against the outer
                        // expansion. They are then bound to the original descriptors of cd2's
                        // parameters, forming a new TrimState that is built on typeAlias.
                        val argumentProjections = expandedAlias.arguments()
                        val stmt = argumentProjections.mapIndexed { index, x ->
                            val typeProjection = x as TypeArgument
                            val parameterDescriptor = ct2.getParameters()[index] as TypeParam
                            expandProjection(typeProjection, typeAlias, parameterDescriptor, i + 1)
                        }
                        val typeParams = cd2.typeConstructor.getParameters()
                        // zip stops at the shorter list, so extra parameters or extra arguments
                        // get no entry in the map.
                        val map = typeParams.map { (it as TypeParam).original() }.zip(stmt)
                        val newMap = map.toMap()
                        val typeAliasExpansion = TrimState(typeAlias, cd2, stmt, newMap)
                        val item = expandedAlias.attributes()
                        // withAbbreviation is false here because the abbreviation is attached just
                        // below, from the expanded arguments of the nested alias type.
                        val expandedType = expandType(typeAliasExpansion, item, expandedAlias.isNullable(), i + 1, false)

                        val expandedArguments = expandArguments(expandedAlias, typeAlias, i)
                        val result = AbbreviationUtils.withAbbreviation(expandedType, expandedArguments)
                        val a = projection.projectionKind()
                        return TypeArgumentImpl(result, a)
                    }
                    // Handles a type that is not an alias but has arguments needing expansion:
                    // only those arguments are expanded, and the use-site projection kind is kept.
                    val substituted = expandArguments(expandedAlias, typeAlias, i)
                    Substitutors.create(substituted)

                    substituted.arguments().forEachIndexed { index, x ->
                        val typeProjection = x as TypeArgument
                        if (!typeProjection.isStarProjection() && !TypeUtilities.contains(
                                typeProjection.type(),
                                TypePredicates.TYPE_ALIAS_PARAMETER,
                                null
                            )
                        ) {
                            val param = expandedAlias.arguments()[index] as TypeArgument
                            val n2 = expandedAlias.typeConstructor().getParameters()[index] as TypeParam
                        }
                    }
                    val a = projection.projectionKind()
                    return TypeArgumentImpl(substituted, a)
                }
            }
            return projection
        } else {
            // A star replacement becomes a star projection for mapping.
            if (repl.isStarProjection()) return TypeUtilities.makeStarProjection(mapping as TypeParam)
            val k = repl.type().unwrap()
            var c = repl.projectionKind()
            val b1 = projection.projectionKind()
            // An invariant replacement takes the use-site variance. For example, a use site of out
            // T with T bound to invariant String gives out String. When the replacement and use
            // site carry different non-invariant kinds, the replacement's kind is kept.
            if (b1 != c && b1 != VarianceKind.INVARIANT && c == VarianceKind.INVARIANT) {
                c = b1
            }
            val variance = mapping?.variance() ?: VarianceKind.INVARIANT
            val finalCovariance =
                if (variance == c || variance == VarianceKind.INVARIANT || c != VarianceKind.INVARIANT) c
                else VarianceKind.INVARIANT
            size(type.annotations, k.annotations)
            // The result is nullable if the use site or the replacement is, so T? with T replaced
            // by String gives String?.
            var e = TypeUtilities.makeNullableAsSpecified(TypeReplacements.asSimpleType(k), type.isNullable() || repl.type().isNullable())
            // Starts from the use-site type's attributes and merges in the replacement's
            // attributes, the same way expandType merges alias attributes.
            var l = type.attributes()
            if (!CoreUtils.isError(e)) {
                if (CoreUtils.isError(e)) {
                    l = e.attributes()
                } else {
                    val w = e.attributes()
                    val registry = TypeAttributeSet.registry
                    if (!l.isEmpty() || !w.isEmpty()) {
                        // Union of both attribute sets, the projection's attribute first
                        val merged = ArrayList<AnnotationsAttribute>()
                        val keys = (registry.idPerType as ConcurrentHashMap<*, *>).values
                        for (key in keys) {
                            val index = (key as Number).toInt()
                            val t = l.attributeStore.get(index) as AnnotationsAttribute?
                            val u = w.attributeStore.get(index) as AnnotationsAttribute?
                            val combined = if (t == null) {
                                u
                            } else if (u != null) {
                                var s1: AnnotationList = t.annotations
                                val s2 = u.annotations
                                if (s1.isEmpty()) {
                                    s1 = s2
                                } else if (!s2.isEmpty()) {
                                    s1 = CompositeAnnotationList(arrayOf(s1, s2))
                                }
                                AnnotationsAttribute(s1)
                            } else {
                                t
                            }
                            if (combined != null) {
                                merged.add(combined)
                            }
                        }
                        l = AdapterRegistry.attributesOf(merged)
                    }
                }
                e = TypeReplacements.replace(e, null, l, 1)
            }
            // The result pairs the substituted type with the projection kind resolved above.
            return TypeArgumentImpl(e, finalCovariance)
        }
    }

    /**
     * Reads qualifiedName from every entry in both lists, so each entry must be an AnnotationEntry
     * or the cast throws.
     */
    fun size(ktImpl: AnnotationList, ktInfix: AnnotationList) {
        // Looks up the second list's keys among the first list's keys; the result is not used
        val setOfCanonicalAnnotationKeys = HashSet<Any?>().apply {
            ktImpl.forEach { e -> this.add((e as AnnotationEntry).qualifiedName()) }
        }
        ktInfix.forEach { e -> setOfCanonicalAnnotationKeys.contains((e as AnnotationEntry).qualifiedName()) }
    }

    fun isAccountDeletionComplete(url: String): Boolean {
        // The URL is parsed and normalized through UriNormalizer before an exact string comparison
        // with the completion address. Only differences that normalization removes are tolerated.
        val normalized = UriNormalizer.normalize(Uri.parse(url)).toString()
        return normalized == "https://account.edit.example/delete_user/complete"
    }

    /**
     * Stores session and its continuation under appWidgetId, holding the same lock that
     * findSession uses. The return type is Nothing, so the call can only end by exception: either
     * a newer registration for the same id, or cancellation.
     */
    suspend fun registerSession(appWidgetId: Int, session: CacheEntry3): Nothing {
        suspendCancellableCoroutine<Nothing> { continuation ->
            synchronized(UnmanagedSessionReceiver.a) {
                val sessions = UnmanagedSessionReceiver.b
                val existing = sessions[appWidgetId] as SessionRegistration?
                if (existing != null) {
                    val previous = existing.continuation
                    val exception = IllegalStateException("Another session for $appWidgetId has started")
                    // The older waiter fails with this exception, and the new registration takes
                    // its place in the map, so at most one session waits per widget id.
                    previous.resumeWith(Result.failure(exception))
                }
                sessions[appWidgetId] = SessionRegistration(session, continuation)
            }
            // On cancellation, the entry stored under appWidgetId is removed under the same lock.
            continuation.invokeOnCancellation {
                synchronized(UnmanagedSessionReceiver.a) {
                    UnmanagedSessionReceiver.b.remove(appWidgetId)
                }
            }
        }
    }

    /**
     * Ignores o and passes b on to the Byte constructor.
     */
    constructor(o: Any, b: Byte) : this(b) {
    }

    constructor(b: Byte) {
        kind = b
    }

    companion object {

        @Throws(IOException::class)
        fun createMediaCodec(request: RecognitionRequest): MediaCodec {
            val codec = request.codecInfo as CodecInfo
            val name: String = codec.name
            Trace.beginSection("createCodec:$name")
            val mediaCodec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return mediaCodec
        }

        /**
         * Scales a fraction to a percentage and clamps it to the range 0 to 100. For example,
         * 0.257 gives 25.7, 1.3 gives 100 and -0.1 gives 0.
         */
        fun toPercent(value: Float): Float {
            return (value * 100).coerceIn(0.0f, 100.0f)
        }

        fun createWidgetIntent(context: Context, ex: WidgetRequest, area: Area, dst: WidgetDestination): Intent {
            // Targets WidgetIntentDispatcher explicitly and carries the widget id, the area
            // bundle, the destination name, a fixed referer and the widget type id as extras.
            val intent = Intent(context, WidgetIntentDispatcher::class.java).apply {
                putExtra("appWidgetId", ex.appWidgetId)
                putExtra("EXTRA_AREA", area.toBundle())
                putExtra("EXTRA_DESTINATION", dst.name)
                putExtra("EXTRA_KEY_ULT_REFERER", "widget")
                putExtra("EXTRA_KEY_WIDGET_TYPE", ex.widgetType.id.toInt())
                // toUri encodes the intent's simple extras into the data URI, so intents whose
                // widget id, destination or type differ also differ in data. Intent.filterEquals,
                // which ignores extras, then treats them as distinct.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
            return intent
        }

        /**
         * Returns the session that registerSession stored for appWidgetId, or null if none is
         * waiting. The read happens under the shared lock.
         */
        fun findSession(appWidgetId: Int): CacheEntry3? {
            synchronized(UnmanagedSessionReceiver.a) {
                return (UnmanagedSessionReceiver.b[appWidgetId] as SessionRegistration?)?.session
            }
        }

        /**
         * Shows the dialog only when the fragment manager has not saved its state and no fragment
         * with the same tag exists, so repeated calls show at most one dialog. Calling show after
         * the state is saved would throw. The request key and the source's name are passed in the
         * dialog's arguments.
         */
        fun showImageIntroductionDialog(fragment: PostSheetFragment, source: IntroductionSource) {
            val e = fragment.dialogManager()
            if (e.isStateSaved()) {
                return
            } else if (e.findFragmentByTag("WeugcImageIntroductionDialog") != null) {
                return
            } else {
                RadarWeugcImageIntroDialog().apply {
                    setArguments(Bundle().apply {
                        putString(
                            "KEY_REQUEST_KEY",
                            "PostSheetFragment:REQUEST_IMAGE_INTRODUCTION"
                        )
                        putString("KEY_REQUEST_FROM", source.name)
                    })
                }.show(e, "WeugcImageIntroductionDialog")
            }
        }

    }
}
