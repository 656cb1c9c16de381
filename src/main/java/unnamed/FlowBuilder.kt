/*
 * Groups static helpers in one companion. parseUrl splits a URL and feeds decodePercent, and
 * pathSegments and joinedPath read the ParsedUrl it builds. A tagged binary codec serves WorkData:
 * its writer (toByteArray, writeEntry) and reader (fromByteArray, readValue) must agree on the
 * header, the type codes 0–14 and the value-then-key order of each entry. Other helpers cover
 * argument and thread checks that report through Errors and Throwing, theme wrapping for view
 * contexts, transaction dispatch for suspend database blocks, parent-activity lookup from manifest
 * data and an intent-extras parser. The companion also holds two volatile shared references and
 * the mutable field h, and the instance method hashBytes stands apart from all of it.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.Collections
import java.util.concurrent.RejectedExecutionException

abstract class FlowBuilder {

    constructor()

    constructor(shouldCollectKind: Int)

    companion object {
        @JvmField
        val DEFAULT_FIRST = 0

        @Volatile
        @JvmField
        var sharedService: SharedService? = null

        @Volatile
        @JvmField
        var sharedRepository: SharedRepository? = null

        @JvmField
        val DEFAULT_SECOND = 0

        @JvmField
        val DEFAULT_THIRD = 0

        @JvmField
        var h = 2

        // Index 0 is android:theme and index 1 is an app attribute; wrapWithAttributes prefers
        // index 0 and falls back to index 1 when the first resolves to 0.
        @JvmField
        val THEME_ATTRS = intArrayOf(android.R.attr.theme, 2130970172)

        // A single attribute whose resource id wrapWithAttributes treats as the overlay theme; an
        // id of 0 means no overlay, and the context is returned unwrapped.
        @JvmField
        val THEME_OVERLAY_ATTR = intArrayOf(2130969711)

        // Splits the path on '/' and drops empty pieces, so repeated, leading and trailing slashes
        // leave no empty segments. For path "/a//b/" the loop visits starts 0, 1, 3, 4 and 6 and
        // keeps only "a" and "b". A null path gives the shared empty list.
        @JvmStatic
        fun pathSegments(url: ParsedUrl): List<String> {
            val path = url.path ?: return EmptyListHolder.EMPTY
            val segments = ArrayList<String>()
            // Starting at -1 makes the first segment begin at 0. Each pass moves index to the
            // slash just found, or to the end, and the loop stops once index reaches path.length.
            var index = -1
            while (index < path.length) {
                val start = index + 1
                var end = TextSearch.indexOf(path, '/', start, 4)
                if (end == -1) {
                    end = path.length
                }
                val segment = path.substring(start, end)
                if (segment.length > 0) {
                    segments.add(segment)
                }
                index = end
            }
            return segments
        }

        // Replaces the fixed platform placeholder in the given agent with the device's release,
        // model and build id, then appends the app token unless the result already contains it.
        // With release 14, model M1 and id B2, the placeholder becomes "(Linux; Android 14; M1
        // Build/B2;". If the placeholder is absent, only the token check applies.
        @JvmStatic
        fun buildUserAgent(userAgent: String): String {
            val release = Build.VERSION.RELEASE
            val model = Build.MODEL
            val buildId = Build.ID
            val replaced = TextEdit.replace(
                userAgent, "(Linux; Android 10; K;",
                StringHelpers.startBuilder("(Linux; Android ", release, "; ", model, " Build/")
                    .append(buildId).append(";").toString()
            )
            return if (!TextSearch.contains(replaced, "YJApp-ANDROID", false)) {
                replaced + " YJApp-ANDROID com.example.weather.type1/11.38.0"
            } else {
                replaced
            }
        }

        // Decodes %XX escapes into the shared buffer; returns the input unchanged when nothing was decoded.
        @JvmStatic
        fun decodePercent(value: String, buffer: ByteArray): String {
            // index walks the characters of value and written counts the bytes placed in buffer. A
            // decoded escape consumes three characters but writes one byte, so index pulls ahead
            // of written by two for each escape. Any input with an escape therefore fits in length
            // - 2 bytes, the size parseUrl gives the buffer.
            val length = value.length
            // An escape needs two characters after '%', so positions from length - 2 onward are
            // never treated as the start of one.
            val max = Math.max(0, length - 2)
            var index = 0
            var written = 0
            while (true) {
                if (index >= max) {
                    // Reaching max with index equal to written means no escape was decoded, so the
                    // untouched input is returned. The last two characters were not written to
                    // buffer, which does not matter on this path.
                    if (index == written) {
                        return value
                    }
                    // Once an escape has been decoded, the loop copies characters to the end and
                    // then decodes the written bytes as UTF-8, so "%C3%A9" yields one character
                    // built from two bytes.
                    if (index >= length) {
                        Bounds.checkRange(0, written, buffer.size)
                        return String(buffer, 0, written, TextCharsets.UTF_8)
                    }
                } else if (value[index] == '%') {
                    // Take "a%20b" (length 5, max 3). 'a' goes to byte 0, the '%' at index 1
                    // decodes "20" to a space and jumps index to 4, and 'b' is then copied past
                    // max, giving "a b" from three bytes.
                    val start = index + 1
                    val end = index + 3
                    // Non-hex digits after '%' throw here and leave index on the '%'. The '%' is
                    // then copied literally, and the two characters after it are handled as
                    // ordinary input.
                    try {
                        val hex = value.substring(start, end)
                        RadixCheck.checkRadix(16)
                        buffer[written] = Integer.parseInt(hex, 16).toByte()
                        written++
                        index = end
                        continue
                    } catch (e: NumberFormatException) {
                    }
                }
                // Plain characters are stored as their low 8 bits, so characters above U+00FF do
                // not survive once an escape forces the byte path.
                buffer[written] = value[index].code.toByte()
                written++
                index++
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(stream: InputStream): ByteArray {
            // The buffer starts at 8192 bytes or the stream's available() estimate, whichever is
            // larger. copyTo reads until end of stream, and this method leaves the stream open.
            val output = ByteArrayOutputStream(Math.max(8192, stream.available()))
            copyTo(stream, output)
            val bytes = output.toByteArray()
            return bytes
        }

        @JvmStatic
        fun take(flow: ElementFlow, count: Int): LimitedFlow? {
            // A count of 0 or less goes to Errors.invalidCount, and null comes back only if that
            // call returns.
            if (count > 0) {
                return LimitedFlow(flow, count)
            }
            Errors.invalidCount(StringHelpers.join("Requested element count ", count, " should be positive"))
            return null
        }

        // Serialized layout: magic, version, entry count, then (type tag, value, key) per entry.
        @JvmStatic
        fun toByteArray(data: WorkData): ByteArray {
            val values = data.values
            try {
                val stream = ByteArrayOutputStream()
                val output = DataOutputStream(stream)
                val bytes: ByteArray
                try {
                    // This header short and version 1 are what fromByteArray checks before it
                    // reads entries, so a change to either must be made in both places.
                    output.writeShort(-21521)
                    output.writeShort(1)
                    output.writeInt(values.size)
                    for (entry in values.entries) {
                        // Keys are cast to String, and writeEntry writes each one after its value.
                        writeEntry(output, entry.key as String, entry.value)
                    }
                    output.flush()
                    // The 10240-byte limit is checked after the whole map is written and matches
                    // the limit fromByteArray enforces. Exceeding it throws IllegalStateException.
                    // That is not an IOException, so it leaves this method once the stream is
                    // closed.
                    if (output.size() > 10240) {
                        throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
                    }
                    bytes = stream.toByteArray()
                } catch (e: Throwable) {
                    // On any failure, the stream is closed with that failure kept as the primary
                    // exception, and the failure is then rethrown.
                    Closeables.closeFinally(output, e)
                    throw e
                }
                output.close()
                return bytes
            } catch (e: IOException) {
                val tag = WorkDataLog.TAG
                WorkLogger.get()
                // An IOException yields an empty array, and fromByteArray reads that back as
                // WorkData.EMPTY. This includes writeUTF's error for a string longer than 65535
                // encoded bytes.
                return ByteArray(0)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeEntry(stream: DataOutputStream, key: String, value: Any?) {
            // Writes one entry as a type code, then the value, then the key. Code 0 is null, codes
            // 1–7 are Boolean, Byte, Int, Long, Float, Double and String, and codes 8–14 are boxed
            // arrays of the same types in that order. readValue maps the same codes back, so the
            // two tables must change together.
            if (value == null) {
                stream.writeByte(0)
            } else if (value is Boolean) {
                stream.writeByte(1)
                stream.writeBoolean(value)
            } else if (value is Byte) {
                stream.writeByte(2)
                stream.writeByte(value.toInt())
            } else if (value is Int) {
                stream.writeByte(3)
                stream.writeInt(value)
            } else if (value is Long) {
                stream.writeByte(4)
                stream.writeLong(value)
            } else if (value is Float) {
                stream.writeByte(5)
                stream.writeFloat(value)
            } else if (value is Double) {
                stream.writeByte(6)
                stream.writeDouble(value)
            } else if (value is String) {
                stream.writeByte(7)
                stream.writeUTF(value)
            } else {
                // Only object arrays reach the array branch. Primitive arrays such as IntArray are
                // not Array<*>, so they are reported as unsupported.
                if (value !is Array<*>) {
                    Errors.invalidArgument(
                        StringJoin.of(
                            "Unsupported value type ",
                            ReflectionHolder.factory.classOf(value.javaClass).qualifiedName()
                        )
                    )
                    return
                }
                val factory = ReflectionHolder.factory
                val type = factory.classOf(value.javaClass)
                val typeCode: Int
                // The runtime class must match exactly, so an Array<Any> holding Ints is not
                // accepted as code 10.
                if (type == factory.classOf(Array<Boolean>::class.java)) {
                    typeCode = 8
                } else if (type == factory.classOf(Array<Byte>::class.java)) {
                    typeCode = 9
                } else if (type == factory.classOf(Array<Int>::class.java)) {
                    typeCode = 10
                } else if (type == factory.classOf(Array<Long>::class.java)) {
                    typeCode = 11
                } else if (type == factory.classOf(Array<Float>::class.java)) {
                    typeCode = 12
                } else if (type == factory.classOf(Array<Double>::class.java)) {
                    typeCode = 13
                } else {
                    if (type != factory.classOf(Array<String>::class.java)) {
                        Errors.invalidArgument(
                            StringJoin.of("Unsupported value type ", factory.classOf(value.javaClass).simpleName())
                        )
                        return
                    }
                    typeCode = 14
                }
                stream.writeByte(typeCode)
                // Each array is written as its element count followed by the elements.
                stream.writeInt(value.size)
                for (element in value) {
                    if (typeCode == 8) {
                        // Null elements in boxed arrays become false, 0 or 0.0 and read back as
                        // those values. String arrays write the placeholder string instead, which
                        // readValue turns back into null, so only String arrays keep their nulls.
                        stream.writeBoolean((element as? Boolean) ?: false)
                    } else if (typeCode == 9) {
                        stream.writeByte((element as? Byte)?.toInt() ?: 0)
                    } else if (typeCode == 10) {
                        stream.writeInt((element as? Int) ?: 0)
                    } else if (typeCode == 11) {
                        stream.writeLong((element as? Long) ?: 0L)
                    } else if (typeCode == 12) {
                        stream.writeFloat((element as? Float) ?: 0.0f)
                    } else if (typeCode == 13) {
                        stream.writeDouble((element as? Double) ?: 0.0)
                    } else if (typeCode == 14) {
                        stream.writeUTF((element as? String) ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")
                    }
                }
            }
            // The key goes after the value, and fromByteArray depends on that order.
            stream.writeUTF(key)
        }

        // The list holds alternating names and values.
        @JvmStatic
        fun appendQuery(builder: StringBuilder, list: List<*>) {
            // Indices step by two from 0, and range.last is the last even index below size, so a
            // list of four gives pairs at 0 and 2. An empty list yields an empty range and appends
            // nothing.
            val range = Ranges.step(2, Ranges.until(0, list.size))
            var index = range.first
            val last = range.last
            val step = range.step
            if (step > 0 && index <= last || step < 0 && last <= index) {
                while (true) {
                    val name = list[index] as String
                    val value = list[index + 1] as String?
                    if (index > 0) {
                        builder.append('&')
                    }
                    builder.append(name)
                    if (value != null) {
                        builder.append('=')
                        builder.append(value)
                    }
                    if (index == last) {
                        return
                    }
                    index += step
                }
            }
        }

        @JvmStatic
        fun toFeedItems(pageId: String, list: List<*>, isPreview: Boolean): ArrayList<FeedItem> {
            // Maps each element to an ad FeedItem tagged with pageId. Null text fields become
            // empty strings in the item, while the AdPayload gets the original content object and
            // the isPreview flag.
            val items = ArrayList<FeedItem>(CollectionSizes.sizeOrDefault(list, 10))
            for (item in list) {
                // An element that is not an AdEntry throws ClassCastException, and no list is
                // returned.
                val entry = item as AdEntry
                val content = entry.content
                val id = content.id ?: ""
                val title = content.title ?: ""
                val description = content.description ?: ""
                val imageUrl = content.imageUrl ?: ""
                val linkUrl = content.linkUrl ?: ""
                val sponsor = content.sponsor ?: ""
                val tracking = entry.tracking
                val payload = AdPayload(entry.content, tracking, isPreview, "")
                items.add(
                    FeedItem(
                        FeedItemType.AD, id, pageId, title, description, imageUrl, linkUrl, sponsor,
                        tracking = tracking, adPayload = payload
                    )
                )
            }
            return items
        }

        // Splits a URL into scheme, authority and path, decoding percent escapes.
        @JvmStatic
        fun parseUrl(url: String): ParsedUrl {
            // When the platform separator is not '/', it is rewritten to '/' first, so the scan
            // below only looks for '/'.
            val separator = PathConfig.SEPARATOR
            val normalized: String = if (!Checks.areEqual(separator, "/")) {
                TextEdit.replace(url, separator, "/")
            } else {
                url
            }
            // One left-to-right scan records where the authority, path, query and fragment start.
            // Each start is set once, and after a '?' or '#' has been seen, later ':' and '/' no
            // longer change the scheme or the path.
            var schemeOpen = true
            var fragmentStart = -1
            var pathStart = -1
            var queryStart = -1
            var authorityStart = -1
            var schemeEnd = -1
            var index = 0
            while (index < normalized.length) {
                val ch = normalized[index]
                if (ch != '#') {
                    if (ch != '/') {
                        if (ch != ':') {
                            if (ch == '?' && queryStart == -1 && fragmentStart == -1) {
                                queryStart = index + 1
                            }
                        } else if (schemeOpen && queryStart == -1 && fragmentStart == -1) {
                            val afterSlashes = index + 2
                            if (afterSlashes < url.length && url[index + 1] == '/' && url[afterSlashes] == '/' && pathStart == -1) {
                                authorityStart = index + 3
                                schemeOpen = false
                                schemeEnd = index
                                index = afterSlashes
                            } else if (normalized == url) {
                                pathStart = index + 1
                                schemeEnd = index
                                index = pathStart
                                authorityStart = index
                            }
                        }
                    } else if (pathStart == -1 && queryStart == -1 && fragmentStart == -1) {
                        // The first slash outside query and fragment starts the path: at the slash
                        // itself after an authority, or at 0 otherwise, so "a/b" gives the path
                        // "a/b". It also stops later colons from being read as a scheme.
                        pathStart = if (authorityStart == -1) 0 else index
                        schemeOpen = false
                    }
                } else if (fragmentStart == -1) {
                    // Only the first '#' counts; any later ones stay inside the fragment.
                    fragmentStart = index + 1
                }
                index++
            }
            val queryEnd = Math.min(if (fragmentStart == -1) Int.MAX_VALUE else fragmentStart - 1, normalized.length)
            val pathEnd = Math.min(if (queryStart == -1) Int.MAX_VALUE else queryStart - 1, queryEnd)
            val scheme: String?
            val authority: String?
            if (authorityStart != -1) {
                // A scheme and an authority are produced only when the "//" form or the colon-path
                // form was seen; otherwise both are null.
                scheme = normalized.substring(0, schemeEnd)
                authority = normalized.substring(
                    authorityStart,
                    Math.min(if (pathStart != -1) pathStart else Int.MAX_VALUE, pathEnd)
                )
            } else {
                authority = null
                scheme = null
            }
            val path: String? = if (pathStart != -1) normalized.substring(pathStart, pathEnd) else null
            val query: String? = if (queryStart != -1) normalized.substring(queryStart, queryEnd) else null
            val fragment: String? = if (fragmentStart != -1) normalized.substring(fragmentStart, normalized.length) else null
            // One buffer, sized to the longest part minus two, serves every decodePercent call.
            // That is enough because each call needs at most its part's length minus two bytes,
            // and each result is copied into a new String before the buffer is reused.
            val buffer = ByteArray(
                Math.max(
                    0,
                    Math.max(
                        scheme?.length ?: 0,
                        Math.max(
                            authority?.length ?: 0,
                            Math.max(
                                path?.length ?: 0,
                                Math.max(query?.length ?: 0, fragment?.length ?: 0)
                            )
                        )
                    ) - 2
                )
            )
            val decodedScheme = if (scheme != null) decodePercent(scheme, buffer) else null
            val decodedAuthority = if (authority != null) decodePercent(authority, buffer) else null
            val decodedPath = if (path != null) decodePercent(path, buffer) else null
            if (query != null) {
                decodePercent(query, buffer)
            }
            if (fragment != null) {
                decodePercent(fragment, buffer)
            }
            // The ParsedUrl keeps the normalized, undecoded text together with the decoded scheme,
            // authority and path.
            return ParsedUrl(normalized, separator, decodedScheme, decodedAuthority, decodedPath)
        }

        @JvmStatic
        fun classIdOf(name: QualifiedName): ClassIdentifier {
            return ClassIdentifier(name.parent(), name.raw.shortName())
        }

        @JvmStatic
        fun logWarning(tag: String, format: String, arg: Any?) {
            if (Log.isLoggable("TRuntime.".plus(tag), 5)) {
                String.format(format, arg)
            }
        }

        @JvmStatic
        fun runInTransaction(continuation: TaskContinuation, block: SuspendBlock, database: AppDatabase): Any? {
            // If the coroutine context already holds a TransactionElement with a dispatcher, the
            // block runs on that dispatcher through ContextSwitch.withContext. Otherwise a
            // TransactionRunnable is posted to the database's internal transaction executor, and
            // the caller resumes through the CancellableCall built around its intercepted
            // continuation.
            val transactionBlock = TransactionBlock(block, null)
            val element = continuation.getContext().get(TransactionElement.Key) as TransactionElement?
            val dispatcher = element?.transactionDispatcher
            if (dispatcher != null) {
                return ContextSwitch.withContext(dispatcher, transactionBlock, continuation)
            }
            val call = CancellableCall(1, Interception.intercepted(continuation))
            call.initCancellability()
            try {
                database.internalTransactionExecutor.execute(TransactionRunnable(call, database, transactionBlock))
            } catch (e: RejectedExecutionException) {
                // A rejected submission cancels the call with an IllegalStateException that
                // carries the rejection as its cause. The failure then reaches the caller through
                // the continuation instead of being thrown from execute.
                call.cancel(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
            }
            return call.getResult()
        }

        @JvmStatic
        fun wrap(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context {
            // Same as wrapWithAttributes with no extra style attributes, so only the overlay and
            // the theme attribute pair are applied.
            return wrapWithAttributes(context, attrs, defStyleAttr, defStyleRes, IntArray(0))
        }

        @JvmStatic
        fun wrapWithAttributes(
            context: Context,
            attributeSet: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int,
            extraAttrs: IntArray
        ): Context {
            // Wraps context in a ThemedContext built from the overlay attribute, applies the
            // styles named by extraAttrs in order, and finally applies the view's android:theme or
            // the fallback attribute. applyStyle is called with force true, so a later style
            // overrides values from an earlier one and the theme attribute wins over the extra
            // styles.
            val overlay = IntArray(1)
            val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes)
            overlay[0] = obtainStyledAttributes.getResourceId(0, 0)
            obtainStyledAttributes.recycle()
            val themeResId = overlay[0]
            // A context that is already a ThemedContext for the same overlay is returned as is, so
            // calling this again on its own result does not wrap a second time.
            val alreadyApplied = context is ThemedContext && context.themeResId == themeResId
            if (themeResId != 0 && !alreadyApplied) {
                val themed = ThemedContext(context, themeResId)
                val length = extraAttrs.size
                val styles = IntArray(length)
                if (extraAttrs.size > 0) {
                    // Extra attributes are resolved against the original context, not the wrapped
                    // one, and a style id of 0 is skipped in the loop below.
                    val array = context.obtainStyledAttributes(attributeSet, extraAttrs, defStyleAttr, defStyleRes)
                    for (index in extraAttrs.indices) {
                        styles[index] = array.getResourceId(index, 0)
                    }
                    array.recycle()
                }
                for (index in 0 until length) {
                    val style = styles[index]
                    if (style != 0) {
                        themed.theme.applyStyle(style, true)
                    }
                }
                // This read uses only the attribute set and the theme, with no defStyleAttr or
                // defStyleRes.
                val array2 = context.obtainStyledAttributes(attributeSet, THEME_ATTRS)
                var id = array2.getResourceId(0, 0)
                val resourceId2 = array2.getResourceId(1, 0)
                array2.recycle()
                if (id == 0) {
                    id = resourceId2
                }
                if (id != 0) {
                    themed.theme.applyStyle(id, true)
                }
                return themed
            }
            return context
        }

        @JvmStatic
        fun fileUrl(absolutePath: String?): ParsedUrl {
            // Builds a file-scheme ParsedUrl without parsing. "/data/x" becomes the text
            // "file:/data/x" with scheme "file", no authority and the path as given, undecoded. A
            // null path yields the text "file:" and a null path.
            val separator = PathConfig.SEPARATOR
            val builder = StringHelpers.newBuilder("file:")
            if (absolutePath != null) {
                builder.append(absolutePath)
            }
            val url = builder.toString()
            return ParsedUrl(url, separator, "file", null, absolutePath)
        }

        @JvmStatic
        fun checkArgument(message: String?, value: Boolean) {
            // Reports message through Errors.invalidArgument when value is false, passing the
            // message as given even when it is null.
            if (!value) {
                Errors.invalidArgument(message)
            }
        }

        @JvmStatic
        fun checkCondition(a: Boolean) {
            if (!a) {
                Throwing.stateFailure()
            }
        }

        @JvmStatic
        fun checkFormatted(a: Boolean, format: String, vararg args: Any?) {
            // The message is formatted only on failure, so args are not turned into strings when
            // the check passes. Unlike the other checks, this one throws IllegalArgumentException
            // directly instead of going through Errors.
            if (!a) {
                val message = String.format(format, *args)
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkHandlerThread(handler: Handler) {
            // Fails unless the calling thread's looper is the handler's looper. A thread without a
            // looper is reported as "null current looper".
            val looper = Looper.myLooper()
            if (looper != handler.looper) {
                val itsName: String = if (looper != null) {
                    looper.thread.name
                } else {
                    "null current looper"
                }
                val ourName = handler.looper.thread.name
                val length = ourName.toString().length
                // 35 is the combined length of the two fixed phrases appended below, 18 and 17
                // characters.
                val capacity = itsName.toString().length + (length + 35)
                val sb = StringBuilder(capacity + 1)
                StringHelpers.appendAll(sb, "Must be called on ", ourName, " thread, but got ", itsName)
                Throwing.threadFailure(".", sb)
            }
        }

        @JvmStatic
        fun checkNotEmpty(value: String?) {
            // TextUtils.isEmpty treats both null and "" as empty, so a string of spaces passes.
            val isEmpty = TextUtils.isEmpty(value)
            if (!isEmpty) {
                return
            }
            Errors.invalidArgument("Given String is empty or null")
        }

        @JvmStatic
        fun checkNotEmptyWithMessage(value: String?, message: String?) {
            if (!TextUtils.isEmpty(value)) {
                return
            }
            Errors.invalidArgument(message)
        }

        @JvmStatic
        fun checkNotMainThread(message: String?) {
            // Passes on any thread whose looper is not the main looper, including threads that
            // have no looper at all.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                return
            }
            Errors.invalidState(message)
        }

        @JvmStatic
        fun checkNotNull(obj: Any?) {
            if (obj == null) {
                Throwing.nullFailure("null reference")
            }
        }

        @JvmStatic
        fun checkNotNullWithMessage(message: String?, obj: Any?) {
            if (obj != null) return
            Throwing.nullFailure(message)
        }

        @JvmStatic
        fun checkState(message: String?, flag: Boolean) {
            if (!flag) {
                Errors.invalidState(message)
            }
        }

        @JvmStatic
        fun withTransaction(continuation: TaskContinuation, block: SuspendBlock, database: AppDatabase): Any? {
            // Runs block directly on the caller's continuation when a transaction is already in
            // progress: either in compatibility mode with the database open and inside a
            // transaction, or when the coroutine context holds a TransactionScope. Only otherwise
            // does it start one through runInTransaction. The compatibility check comes first, so
            // that path never looks at the context.
            if (database.inCompatibilityMode() && database.isOpenInternal() && database.inTransaction()) {
                return block.invoke(continuation)
            }
            if (continuation.getContext().get(TransactionScope.Key) != null) {
                return block.invoke(continuation)
            }
            return runInTransaction(continuation, block, database)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyTo(from: InputStream, to: OutputStream): Long {
            // Copies in reads of up to 8192 bytes until read returns a negative value, and returns
            // the byte count. A zero-length read just loops again. Neither stream is flushed or
            // closed here.
            val buffer = ByteArray(8192)
            var length = from.read(buffer)
            var total = 0L
            while (length >= 0) {
                to.write(buffer, 0, length)
                total += length.toLong()
                length = from.read(buffer)
            }
            return total
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            val fullTag = "TRuntime.".plus(tag)
            val isLoggable = Log.isLoggable(fullTag, 3)
            if (isLoggable) {
                String.format(format, arg)
            }
        }

        @JvmStatic
        fun databaseBuilder(context: Context, klass: Class<*>, name: String?): DatabaseBuilder? {
            // Rejects blank names and the reserved name ":memory:" through Errors.invalidArgument,
            // and null comes back only if that call returns. Any other name goes to
            // DatabaseBuilder as given.
            if (TextSearch.isBlank(name)) {
                val message = "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                Errors.invalidArgument(message)
                return null
            }
            if (name == ":memory:") {
                val message = "Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                Errors.invalidArgument(message)
                return null
            }
            val builder = DatabaseBuilder(context, klass, name)
            return builder
        }

        @JvmStatic
        fun logError(tag: String) {
            val fullTag = "TRuntime.".plus(tag)
            Log.isLoggable(fullTag, 6)
        }

        // Emits the value, then stops the surrounding collection.
        @JvmStatic
        suspend fun emitAndAbort(collector: ValueCollector, value: Any?, owner: Any?) {
            // The abort is thrown only after emit returns, so an exception from emit propagates in
            // its place; owner is carried inside the CollectionAborted.
            collector.emit(value)
            throw CollectionAborted(owner)
        }

        @JvmStatic
        fun parseRadarArgs(intent: Intent, entryPoint: Boolean): RadarLaunchArgs {
            // Missing strings become "". zoomLevel is null unless its extra is present, and
            // latitude and longitude arrive as strings that must both parse to give a GeoPoint;
            // latitude "35.6" with a missing longitude, for example, gives no point.
            val jisCode = intent.getStringExtra("EXTRA_JIS_CODE") ?: ""
            val referrer = intent.getStringExtra("EXTRA_REFERRER") ?: ""
            val modeStr = intent.getStringExtra("EXTRA_MODE")
            val mode = RadarMode.fromValue(modeStr)

            val zoomLevel: Double? = if (intent.hasExtra("EXTRA_ZOOM_LEVEL")) {
                intent.getDoubleExtra("EXTRA_ZOOM_LEVEL", 0.0)
            } else null

            val latStr = intent.getStringExtra("EXTRA_LATITUDE")
            val lat: Double? = if (latStr != null) NumberParsing.toDoubleOrNull(latStr) else null

            val lonStr = intent.getStringExtra("EXTRA_LONGITUDE")
            val lon: Double? = if (lonStr != null) NumberParsing.toDoubleOrNull(lonStr) else null

            val geoPoint = if (lat != null && lon != null) GeoPoint(lat, lon) else null

            // The map defaults to the current area only for an entry-point launch that names no
            // area code, no point and a mode without a fixed area. The EXTRA_CENTER_CURRENT_AREA
            // flag can also request it, and the two are ORed below.
            val defaultToCurrentArea = entryPoint && jisCode.length == 0 &&
                    geoPoint == null && !mode.hasFixedArea
            val centerCurrentArea = intent.getBooleanExtra("EXTRA_CENTER_CURRENT_AREA", false)

            val target = intent.getStringExtra("EXTRA_TARGET") ?: ""
            val themeId = intent.getStringExtra("EXTRA_THEME_ID") ?: ""
            val choiceId = intent.getStringExtra("EXTRA_CHOICE_ID") ?: ""
            val subChoiceId = intent.getStringExtra("EXTRA_SUB_CHOICE_ID") ?: ""
            val commentId = intent.getStringExtra("EXTRA_COMMENT") ?: ""
            val poiId = intent.getStringExtra("EXTRA_POI_ID") ?: ""
            val eventCode = intent.getStringExtra("EXTRA_EVENT_CODE") ?: ""

            val centerOnArea = defaultToCurrentArea || centerCurrentArea

            // API 33 and above read the badge mode through IntentCompat33, while older versions
            // use the untyped getter and a cast. Any failure yields a null badge mode, including a
            // missing extra on older versions, where casting null to RadarMode throws.
            val badgeExtra: Serializable? = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    IntentCompat33.badgeModeExtra(intent)
                } else {
                    intent.getSerializableExtra("EXTRA_BADGE_MODE") as RadarMode
                }
            } catch (e: Throwable) {
                null
            }
            val badgeMode = badgeExtra as RadarMode?
            val isPushTap = referrer == "push"

            return RadarLaunchArgs(
                jisCode, referrer, mode, zoomLevel, geoPoint,
                centerOnArea, badgeMode, isPushTap, target, themeId,
                choiceId, subChoiceId, commentId, poiId, eventCode
            )
        }

        // Reads either the legacy object-stream format or the compact tagged format.
        @JvmStatic
        fun fromByteArray(bytes: ByteArray): WorkData? {
            // Size is checked before anything is read. An oversized input goes to
            // Errors.invalidState, and null comes back only if that call returns.
            if (bytes.size <= 10240) {
                if (bytes.size == 0) {
                    // An empty array, which toByteArray returns after an IOException, decodes to
                    // WorkData.EMPTY.
                    return WorkData.EMPTY
                }
                val map = LinkedHashMap<String, Any?>()
                try {
                    val input = ByteArrayInputStream(bytes)
                    val header = ByteArray(2)
                    input.read(header)
                    // The bytes 0xAC 0xED open every Java object serialization stream, so they
                    // select the legacy reader.
                    val isObjectStream = header[0] == (-84).toByte() && header[1] == (-19).toByte()
                    // ByteArrayInputStream.reset returns to position 0 because no mark was set, so
                    // both readers see the input from its first byte.
                    input.reset()
                    if (isObjectStream) {
                        val stream = ObjectInputStream(input)
                        try {
                            val count = stream.readInt()
                            for (i in 0 until count) {
                                // Legacy entries store the key before the value, the reverse of
                                // the compact format.
                                map[stream.readUTF()] = stream.readObject()
                            }
                        } catch (e: Throwable) {
                            Closeables.closeFinally(stream, e)
                            throw e
                        }
                        stream.close()
                    } else {
                        val stream = DataInputStream(input)
                        try {
                            // The compact format must start with the same header short and version
                            // that toByteArray writes.
                            val magic = stream.readShort()
                            if (magic.toInt() == -21521) {
                                val version = stream.readShort()
                                if (version.toInt() != 1) {
                                    Errors.invalidData(StringHelpers.withNumber(version.toInt(), "Unsupported version number: "))
                                }
                            } else {
                                Errors.invalidData(StringHelpers.withNumber(magic.toInt(), "Magic number doesn't match: "))
                            }
                            val count = stream.readInt()
                            for (i in 0 until count) {
                                // The value goes into a local first because writeEntry puts it
                                // before the key. Writing map[stream.readUTF()] = readValue(...)
                                // would read the key first and misalign every entry.
                                val value = readValue(stream, stream.readByte())
                                map[stream.readUTF()] = value
                            }
                        } catch (e: Throwable) {
                            Closeables.closeFinally(stream, e)
                            throw e
                        }
                        stream.close()
                    }
                } catch (e: IOException) {
                    val tag = WorkDataLog.TAG
                    WorkLogger.get()
                } catch (e: ClassNotFoundException) {
                    val tag = WorkDataLog.TAG
                    WorkLogger.get()
                }
                // After a caught IOException or ClassNotFoundException, the map holds only the
                // entries completed before it, and that partial map is returned.
                return WorkData(map)
            }
            Errors.invalidState("Data cannot occupy more than 10240 bytes when serialized")
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readValue(stream: DataInputStream, type: Byte): Serializable? {
            // Reads one value for a type code written by writeEntry. Arrays come back boxed, as
            // Array<Boolean?>, Array<Int?> and so on, each preceded by its int length. An unknown
            // code goes to Errors.invalidState.
            val code = type.toInt()
            if (code == 0) {
                return null
            }
            if (code == 1) {
                return stream.readBoolean()
            }
            if (code == 2) {
                return stream.readByte()
            }
            if (code == 3) {
                return stream.readInt()
            }
            if (code == 4) {
                return stream.readLong()
            }
            if (code == 5) {
                return stream.readFloat()
            }
            if (code == 6) {
                return stream.readDouble()
            }
            if (code == 7) {
                return stream.readUTF()
            }
            if (code == 8) {
                // A negative count makes arrayOfNulls throw; the same holds for every array branch
                // below.
                val count = stream.readInt()
                val values = arrayOfNulls<Boolean>(count)
                for (i in 0 until count) {
                    values[i] = stream.readBoolean()
                }
                return values
            }
            if (code == 9) {
                val count = stream.readInt()
                val values = arrayOfNulls<Byte>(count)
                for (i in 0 until count) {
                    values[i] = stream.readByte()
                }
                return values
            }
            if (code == 10) {
                val count = stream.readInt()
                val values = arrayOfNulls<Int>(count)
                for (i in 0 until count) {
                    values[i] = stream.readInt()
                }
                return values
            }
            if (code == 11) {
                val count = stream.readInt()
                val values = arrayOfNulls<Long>(count)
                for (i in 0 until count) {
                    values[i] = stream.readLong()
                }
                return values
            }
            if (code == 12) {
                val count = stream.readInt()
                val values = arrayOfNulls<Float>(count)
                for (i in 0 until count) {
                    values[i] = stream.readFloat()
                }
                return values
            }
            if (code == 13) {
                val count = stream.readInt()
                val values = arrayOfNulls<Double>(count)
                for (i in 0 until count) {
                    values[i] = stream.readDouble()
                }
                return values
            }
            if (code == 14) {
                val count = stream.readInt()
                val values = arrayOfNulls<String>(count)
                for (i in 0 until count) {
                    var text: String? = stream.readUTF()
                    // Placeholder written for null array elements.
                    if (Checks.areEqual(text, "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")) {
                        text = null
                    }
                    values[i] = text
                }
                return values
            }
            Errors.invalidState(StringHelpers.withNumber(code, "Unsupported type "))
            return null
        }

        @JvmStatic
        fun parseClassId(value: String, isLocal: Boolean): ClassIdentifier {
            // Splits a slash-separated class name at the last '/' before any backtick, so a slash
            // inside a backticked part does not split it. The package part gets '.' for '/', and
            // backticks are removed from the class part. "a/b/C" gives package "a.b" and class
            // "C", while a name with no slash has an empty package.
            val backtick = TextSearch.indexOf(value, '`', 0, 6)
            var slash = TextSearch.lastIndexOf(value, "/", if (backtick == -1) value.length else backtick, 4)
            var packageName = ""
            val className: String
            if (slash == -1) {
                className = TextEdit.replace(value, "`", "")
            } else {
                packageName = value.substring(0, slash).replace('/', '.')
                slash++
                className = TextEdit.replace(value.substring(slash), "`", "")
            }
            return ClassIdentifier(QualifiedName(packageName), QualifiedName(className), isLocal)
        }

        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            // Looks up the platform emoji consistency set through reflection and returns it only
            // when every element is an IntArray. A missing class or method, a null result, a wrong
            // element or any other throwable gives the empty set.
            try {
                val result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null) ?: return Collections.EMPTY_SET
                val set = result as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.EMPTY_SET
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.EMPTY_SET
            }
        }

        @JvmStatic
        fun joinedPath(url: ParsedUrl): String? {
            // Rejoins the non-empty path segments with url.separator, keeping a leading separator
            // when the path starts with one: path "/a//b/" with separator "/" becomes "/a/b". No
            // segments, including a null path, gives null.
            val segments = pathSegments(url)
            val separator = url.separator
            if (segments.isEmpty()) {
                return null
            }
            // Not null here, because pathSegments returns the empty list for a null path.
            val path = url.path!!
            val prefix = if (!TextEdit.startsWith(path, separator, false)) "" else separator
            return Joining.joinToString(segments, url.separator, prefix, null, null, 60)
        }

        @JvmStatic
        fun parentIntent(activity: BaseActivity): Intent? {
            // Prefers the activity's own parentActivityIntent and otherwise looks up the parent
            // name from manifest data. A parent with no parent of its own gets a main-launcher
            // intent, any other parent gets an explicit component intent, and a parent that cannot
            // be found gives null.
            val parentActivityIntent = activity.parentActivityIntent
            if (parentActivityIntent != null) {
                return parentActivityIntent
            }

            val parentName = try {
                parentActivityName(activity, activity.componentName)
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing entry for the activity itself is passed to Throwing.rethrow instead of
                // being turned into null.
                Throwing.rethrow(e)
                return null
            }

            if (parentName != null) {
                // ComponentName(activity, name) resolves the parent within the activity's own
                // package.
                val cn = ComponentName(activity, parentName)
                return try {
                    if (parentActivityName(activity, cn) == null) {
                        // Intent.makeMainActivity sets ACTION_MAIN and CATEGORY_LAUNCHER for the
                        // component.
                        Intent.makeMainActivity(cn)
                    } else {
                        Intent().setComponent(cn)
                    }
                } catch (e1: PackageManager.NameNotFoundException) {
                    null
                }
            }
            return null
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun parentIntentFor(context: Context, componentName: ComponentName): Intent? {
            // Same parent resolution as parentIntent, without the activity-level shortcut and
            // using componentName's package. NameNotFoundException propagates to the caller.
            val parentName = parentActivityName(context, componentName) ?: return null
            val cn = ComponentName(componentName.packageName, parentName)
            val grandParent = parentActivityName(context, cn)
            if (grandParent == null) {
                return Intent.makeMainActivity(cn)
            }
            return Intent().setComponent(cn)
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun parentActivityName(context: Context, componentName: ComponentName): String? {
            // Returns the manifest's parentActivityName when it is set, and otherwise the
            // PARENT_ACTIVITY meta-data value. A value starting with '.' is relative and gets the
            // context's package prepended, so ".ui.Home" in package "p.q" becomes "p.q.ui.Home".
            // Returns null when neither is present.
            val pm = context.packageManager
            val activityInfo = pm.getActivityInfo(componentName, 269222528)
            val parentName = activityInfo.parentActivityName
            if (parentName != null) {
                return parentName
            }

            val metaData: BaseBundle? = activityInfo.metaData
            if (metaData != null) {
                val string = metaData.getString("android.support.PARENT_ACTIVITY")
                if (string != null) {
                    if (string[0] != '.') {
                        return string
                    } else {
                        val packageName = context.packageName
                        return "$packageName$string"
                    }
                }
            }
            return null
        }
    }

    // Murmur-style 32-bit hash over 4-byte little-endian blocks plus a tail.
    fun hashBytes(bytes: ByteArray): HashValue {
        val length = bytes.size
        val length1 = bytes.size
        var tail = 0
        IndexChecks.checkRange(0, length, length1)
        var hash = 976193
        var offset = 0
        // Each full block is built from four bytes with the byte at offset + 3 highest, mixed,
        // XORed into hash, rotated and scaled. The loop stops once fewer than four bytes remain.
        while (true) {
            val next = offset + 4
            if (next > length) {
                break
            }
            hash = Integer.rotateLeft(
                hash xor HashMixing.mixK1(IntBytes.fromBytes(bytes[offset + 3], bytes[offset + 2], bytes[offset + 1], bytes[offset])),
                13
            ) * 5 - 430675100
            offset = next
        }
        // The remaining 0 to 3 bytes are packed with the first one in the lowest 8 bits, so for a
        // 6-byte input the tail is byte 4 plus byte 5 shifted left by 8. toUnsignedInt keeps
        // negative bytes from setting higher bits.
        var shift = 0
        while (offset < length) {
            tail = tail xor (java.lang.Byte.toUnsignedInt(bytes[offset]) shl shift)
            offset++
            shift += 8
        }
        // The tail is mixed and XORed in even when it is 0, and finish also receives the input
        // length.
        return HashMixing.finish(HashMixing.mixK1(tail) xor hash, length)
    }
}
