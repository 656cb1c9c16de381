/*
 * Most of this class is stateless helpers in the companion object. They build navigation sessions
 * with random identifiers, resolve typefaces, map string keys to enum entries with fallbacks, and
 * start the menu activity with extras or a data URI followed by an enter animation. The instance
 * side answers its interfaces mostly with fixed results: reset, pause, resume and event handling
 * do nothing, and several checks return false. Only eligibility, availability and submission
 * consult the node tree or runtime. The only field is the byte code, which only toString reads.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity

class MenuNavigator(val code: Byte) : DispatchFilter, Pausable, Resettable, UiEventSink, Navigable, Targetable {
    companion object {
        fun createSession(
            databaseHolder: DatabaseHolder?,
            sink: MessageSink,
            bundle: Bundle?,
            contextProvider: ContextProvider,
            looper: EventLooper?,
        ): NavigationState {
            // Each call draws a new random UUID, so sessions made by separate calls carry distinct
            // identifiers.
            val str = UUID.randomUUID().toString()
            return NavigationState(databaseHolder, sink, bundle, contextProvider, looper, str, null)
        }

        fun createTypeface(str: String?, fontWeight: TextWeight, style: Int): Typeface {
            return when {
                // With style 0 and a null or empty family, NORMAL gives Typeface.DEFAULT and BOLD
                // gives DEFAULT_BOLD. Any other case goes through Typeface.create with the enum's
                // weight, and italic is set only when style is exactly 1, so style 2 is not
                // italic.
                style == 0 && fontWeight == TextWeight.NORMAL && (str == null || str.length == 0) ->
                    Typeface.DEFAULT
                style == 0 && fontWeight == TextWeight.BOLD && (str == null || str.length == 0) ->
                    Typeface.DEFAULT_BOLD
                else -> Typeface.create(
                    if (str == null) Typeface.DEFAULT else Typeface.create(str, 0),
                    fontWeight.weight,
                    style == 1
                )
            }
        }

        fun createMenuIntent(uri: Uri, context: Context): Intent =
            Intent(context, MenuRootActivity::class.java).apply { data = uri }

        /**
         * Unknown keys map to UNKNOWN, and if keys repeat, the first entry in declaration order
         * wins.
         */
        fun parseSeverityLevel(value: String): SeverityLevel =
            SeverityLevel.entries.firstOrNull { it.key == value } ?: SeverityLevel.UNKNOWN

        val sharedInstance: JsonSerializer
            get() = ForceStopPrefs.serializer.value

        fun createRequest(name: String, typeName: String, signature: String, descriptor: String): NameAndSignature =
            NameAndSignature(name, QualifiedName.parse(typeName), signature, descriptor)

        /**
         * A null value falls to OTHER unless some entry's key is null.
         */
        fun parseEntryKind(value: String?): EntryKind =
            EntryKind.entries.firstOrNull { it.key == value } ?: EntryKind.OTHER

        fun startMenuWithTarget(context: Context, prefectureCode: String, target: MenuDestination) {
            context.startActivity(
                Intent(context, MenuRootActivity::class.java).apply {
                    // The prefecture extra is added only when the code is valid, while the target
                    // name is always added.
                    if (CoreUtils.isValidPrefectureCode(prefectureCode)) {
                        putExtra(
                            "EXTRA_SHOWING_JIS_CODE",
                            prefectureCode
                        )
                    }
                    putExtra("EXTRA_DIRECT_TARGET", target.name)
                }
            )
            // The enter animation is applied right after the activity is started, the same order
            // as startMenuWithUri.
            BundleMapUtils.applyEnterAnimation(context)
        }

        fun startMenuWithUri(uri: Uri, context: Context) {
            context.startActivity(createMenuIntent(uri, context))
            BundleMapUtils.applyEnterAnimation(context)
        }

        /**
         * The first two entries by ordinal map to 0 and 1. Any later entry is reported through
         * ErrorHandler.onUnreachable and still yields 0.
         */
        fun ordinalToFlag(predictionStatus: PredictionStatus): Int = when (predictionStatus.ordinal) {
            0 -> 0
            1 -> 1
            else -> {
                ErrorHandler.onUnreachable()
                0
            }
        }
    }

    override fun reset() {
    }

    override fun accepts(node: ModifierNode): Boolean {
        return false
    }

    override fun onEvent(event: UiEvent) {
    }

    override fun pause() {
    }

    override fun getOrder(): Int = 8

    override fun resume() {
    }

    override fun isEligible(node: ModifierNode): Boolean {
        // The node's root is resolved to its layout node, and eligibility is whatever
        // CardConstants.isShown says about that node.
        val root = ComposeUtilsKt.findLayoutNode(NodeUtils.requireRoot(node), false)
        return CardConstants.isShown(root)
    }

    override fun submit(runtime: ComposeRuntime, timeMillis: Long, request: Request, index: Int, flag: Boolean) {
        val dispatcher = runtime.nodeChain.outer as NodeDispatcher
        // The time is converted into the dispatcher's local time before dispatching with
        // DEFAULT_SOURCE.
        val local = dispatcher.toLocal(timeMillis)
        (runtime.nodeChain.outer as NodeDispatcher).dispatch(NodeDispatcher.DEFAULT_SOURCE, local, request, 1, flag)
    }

    override fun canHandle(request: Request, runtime: ComposeRuntime): Boolean = false

    /**
     * A null resolved state counts as available, the same as a non-blocking one.
     */
    override fun isAvailable(uiState: ComposeRuntime): Boolean = !(uiState.resolvedState()?.isBlocking ?: false)

    fun isValidTarget(
        item: BatchManifest,
        targetName: String,
    ): Boolean = false

    override fun toString(): String = when (code) {
        // Only code 27 has a name, and every other code uses the default toString.
        27.toByte() -> "NO_SOURCE"
        else -> super.toString()
    }

    fun supportsTarget(
        batchManifest: BatchManifest,
        str: String?,
    ): Boolean = false

    // Any failure while loading falls back to an empty list; cancellation is rethrown.
    suspend fun loadItems(query: String?): List<*> {
        return try {
            // A null items list also yields an empty list.
            ItemLoader.load(query).items ?: emptyList<Any?>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            String.format("{HAAS}%s[%s]", "", "b37")
            emptyList<Any?>()
        }
    }
}
