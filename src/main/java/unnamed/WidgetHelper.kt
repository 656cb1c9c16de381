/*
 * Groups unrelated static helpers on the companion of an abstract class; none of the helpers call
 * its five abstract members. renderProgressBar emits a list through a composer and caches its
 * fling, effect, pointer, drawing and content lambdas between calls. waitForLoadedState waits on
 * pointer events for a press to end within touch slop. The UTF-8 helpers form a chain:
 * findMalformedUtf8 hands cut-off sequences to partialCodePoint, which uses combineTwoBytes. The
 * remaining helpers handle omid-native URLs, constraint ratios, click listeners and WeugcWorker
 * scheduling.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcWorker
import java.util.ArrayList
import java.util.Collection
import java.util.Comparator
import java.util.LinkedHashSet
import java.util.SortedSet
import kotlin.math.abs

abstract class WidgetHelper {

    abstract fun reset()
    abstract fun setExpanded(b: Boolean)
    abstract fun setVisible(b: Boolean)
    abstract fun setPosition(position: Int)
    abstract fun isReady(): Boolean

    companion object {

        @JvmStatic
        fun findClosestItemId(h: h16): Int? {
            val items = h.g().l
            val viewportCenter = (h.g().m + h.g().n) / 2
            return items.minByOrNull { abs(it.m + it.n / 2 - viewportCenter) }?.a
        }

        @JvmStatic
        fun renderProgressBar(
            list: ArrayList<*>,
            progress: Int,
            modifier: t97,
            itemHeight: Float,
            onSelected: c44,
            composer: c64,
            changed: Int,
        ) {
            var height = itemHeight
            composer.e0(1898337430)
            // ORs changed with one bit per argument check, chosen by whether f(list), d(progress)
            // and h(onSelected) return true, and always adds 0xc00; the later rebuild tests read
            // these bits.
            val dirty = changed or
                (if (composer.f(list)) 4 else 2) or
                (if (composer.d(progress)) 32 else 16) or
                0xc00 or
                (if (composer.h(onSelected)) 16384 else 8192)
            // When composer.S returns false the body is skipped and only composer.V() runs,
            // leaving height at itemHeight.
            if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                val listState = k16.a(progress, composer, dirty shr 3 and 0xe, 2)
                val snapPosition = ja6.x
                val stateChanged = composer.f(listState)
                var cachedProvider = composer.N()
                val empty = kn1.a
                // The c16 provider takes only listState and ja6.x, so only a true
                // composer.f(listState) or an empty slot rebuilds it.
                if (stateChanged || cachedProvider == empty) {
                    cachedProvider = c16(listState, snapPosition)
                    composer.m0(cachedProvider)
                }
                val layoutInfoProvider = cachedProvider as c16
                val density = composer.j(qo1.h) as nj2
                val decay = o4b.a(composer)
                val providerChanged = composer.f(layoutInfoProvider) or composer.f(decay)
                val flingChanged = composer.f(density) or providerChanged
                var cachedFling = composer.N()
                if (flingChanged || cachedFling == empty) {
                    val snapSpec = db0.C(0.0F, 400.0F, null, 5)
                    cachedFling = l0b(layoutInfoProvider, decay, snapSpec)
                    composer.m0(cachedFling)
                }
                val flingBehavior = cachedFling as l0b
                var cachedIndex = composer.N()
                if (cachedIndex == empty) {
                    cachedIndex = y88(progress)
                    composer.m0(cachedIndex)
                }
                val selectedIndex = cachedIndex as y88
                // True when the listState check passes or the bits under 0xe000 equal 16384, the
                // bit h(onSelected) contributes when true, so a new onSelected also rebuilds the
                // effect lambda.
                val effectChanged = composer.f(listState) or ((0xe000 and dirty) == 16384)
                var cachedEffect = composer.N()
                if (effectChanged || cachedEffect == empty) {
                    cachedEffect = ProgressBarEffectLambda(listState, onSelected, selectedIndex, null, 29.toByte())
                    composer.m0(cachedEffect)
                }
                fx1.n(cachedEffect as q44, composer, listState)
                val lineColor = (composer.j(auc.a) as ztc).o
                val sized = oya.c(modifier, 156.0F)
                var cachedModifierLambda = composer.N()
                if (cachedModifierLambda == empty) {
                    cachedModifierLambda = ProgressBarModifierLambda(28.toByte())
                    composer.m0(cachedModifierLambda)
                }
                val transformed = jsd.z(sized, cachedModifierLambda as c44)
                val listChanged = composer.f(listState)
                val listBits = dirty and 0xe
                // listBits is 4 only if composer.f(list) returned true, since otherwise the OR
                // sets 2; a true list or listState check then rebuilds the pointer handler with
                // 52.0F and the current list.
                val handlerChanged = listChanged or (listBits == 4)
                var cachedHandler = composer.N()
                if (handlerChanged || cachedHandler == empty) {
                    cachedHandler = ProgressBarPointerHandler(listState, 52.0F, list)
                    composer.m0(cachedHandler)
                }
                val handler = cachedHandler as PointerInputEventHandler
                pdb.a
                val withInput = transformed.c(odb(n9c.a, null, handler, 6))
                val colorChanged = composer.e(lineColor)
                var cachedColorLambda = composer.N()
                if (colorChanged || cachedColorLambda == empty) {
                    cachedColorLambda = ProgressBarColorLambda(52.0F, lineColor, 1.toByte())
                    composer.m0(cachedColorLambda)
                }
                val decorated = gl.K(withInput, cachedColorLambda as c44)
                val measurePolicy = au0.c(jib.d, false)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = ai1.Y(composer, decorated)
                composer.g0()
                if (composer.S) {
                    composer.k(wv5.j0)
                } else {
                    composer.p0()
                }
                sw6.T(nla.n, composer, measurePolicy)
                sw6.T(nla.m, composer, localMap)
                sw6.T(nla.o, composer, compositeKeyHash)
                sw6.N(composer)
                sw6.T(nla.l, composer, materialized)
                val alignment = jib.x
                val contentPadding = ild.h(0.0F, 52.0F, 1)
                var cachedContent = composer.N()
                // Unlike the handler, the content lambda ignores listState: it captures only list
                // and 52.0F and is rebuilt only when listBits is 4.
                if (listBits == 4 || cachedContent == empty) {
                    cachedContent = ProgressBarContentLambda(list, 52.0F, 6.toByte())
                    composer.m0(cachedContent)
                }
                an1.d(
                    196608, 409, null, null, alignment, flingBehavior, cachedContent as c44,
                    composer, listState, null, contentPadding, false
                )
                composer.q(true)
                // height becomes 52 only after a full run, so the restart lambda receives 52 in
                // that case and itemHeight after a skipped run; it also receives the original
                // changed, not dirty.
                height = 52.0F
            } else {
                composer.V()
            }
            val restartScope = composer.s()
            if (restartScope != null) {
                restartScope.d = ProgressBarRestartLambda(list, progress, modifier, height, onSelected, changed)
            }
        }

        // Returns the down change once it is released within the touch slop, or null once it moves beyond it.
        @JvmStatic
        suspend fun waitForLoadedState(scope: qdb): Any? {
            // The down change is kept for the whole wait; later events are matched to it by
            // passing each change's a and down.a to hw6.v.
            val down = jgb.a(scope, true, jh8.Main)
            val touchSlop = ai1.o0(scope.e).R.d()
            var offset = 0L
            while (true) {
                val event = scope.b(jh8.Main)
                val change = event.a.firstOrNull { hw6.v(it.a, down.a) }
                if (change != null) {
                    // A matching change whose d is false ends the wait: a() is called on it, and
                    // the original down is returned rather than that change.
                    if (!change.d) {
                        change.a()
                        return down
                    }
                    offset = tu7.e(offset, uv6.K(change, false))
                }
                // Events with no matching change still reach this test with offset unchanged; once
                // tu7.c(offset) exceeds touchSlop, the wait gives up with null.
                if (!(tu7.c(offset) <= touchSlop)) {
                    return null
                }
            }
        }

        @JvmStatic
        fun handleOmidNativeUrl(url: String?): Boolean {
            if (url == null || !url.startsWith("omid-native")) return false
            try {
                val uri = Uri.parse(url)
                // Both the prefix and the parsed scheme must be omid-native, so omid-native-x:foo
                // passes the prefix test but fails here; any exception from parsing or from gfc.c
                // yields false.
                if ("omid-native" == uri.scheme) {
                    gfc.c(uri)
                    return true
                }
            } catch (e: Exception) {
            }
            return false
        }

        @JvmStatic
        fun setConstraintRatio(view: View, width: Int, height: Int) {
            // The cast throws ClassCastException unless the params are
            // ConstraintLayout.LayoutParams.
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // A zero or negative width or height sets null, which clears the ratio; otherwise
            // r73.e builds the ratio from both sizes.
            params.dimensionRatio =
                if (width > 0 && height > 0) r73.e(width, height, "h,", ":") else null
            view.layoutParams = params
        }

        @JvmStatic
        fun setClickListenerIfVisible(view: View, listener: View.OnClickListener?) {
            if (view.visibility == 0) {
                view.setOnClickListener(listener)
            } else {
                view.setOnClickListener(null)
                // setOnClickListener(null) does not reset clickability, so it is cleared
                // explicitly; a non-null listener makes the view clickable.
                view.isClickable = false
            }
        }

        @JvmStatic
        fun enqueueWidgetUpdate(context: Context, appWidgetIds: IntArray) {
            // Builds one request for WeugcWorker carrying command 1 and the widget ids, tags it
            // WeugcWorker and passes it to workManager.c.
            val workManager = ued.f(context)
            val builder = y28(WeugcWorker::class.java, 0)
            val entries = arrayOf(
                v78("KEY_REQUEST_COMMAND", 1),
                v78("KEY_APP_WIDGET_IDS", appWidgetIds),
            )
            val dataBuilder = v62(0.toByte())
            for (entry in entries) {
                dataBuilder.c(entry.a as String, entry.b)
            }
            val request = builder.f(dataBuilder.b())
            (request.c as LinkedHashSet<String>).add("WeugcWorker")
            workManager.c(request.b())
        }

        @JvmStatic
        fun startWidgetJob(context: Context, appWidgetId: Int) {
            val jobs = WeugcWorker.jobs
            // Any job already stored for this id gets h(null) before the new eb5.m result replaces
            // it, so the map holds one job per id.
            val existingJob = jobs[appWidgetId]
            existingJob?.h(null)
            val newJob = eb5.m(
                WeugcWorker.scope,
                null,
                null,
                WidgetUpdateLambda(context, appWidgetId, null, 1.toByte()),
                3
            )
            jobs[appWidgetId] = newJob
        }

        @JvmStatic
        fun equalsLong(a: Long, b: Long): Boolean = a == b

        @JvmStatic
        fun combineTwoBytes(b1: Int, b2: Int): Int {
            // Packs b1 into the low byte and b2 above it when b1 is at most -12 and b2 at most
            // -65, otherwise returns -1. Example: -32 and -96 give -32 xor -24576 = 24544, because
            // the sign bits cancel.
            if (b1 <= -12 && b2 <= -65) {
                return b1 xor (b2 shl 8)
            }
            return -1
        }

        // Packs the bytes of an incomplete trailing UTF-8 sequence, or -1 when they cannot start one.
        @JvmStatic
        fun partialCodePoint(byteLength: ByteArray, startOffset: Int, remaining: Int): Int {
            // a is the lead byte just before startOffset; remaining minus startOffset counts the
            // bytes after it, and findMalformedUtf8 only passes values from 0 to 2.
            val a = byteLength[startOffset - 1].toInt()
            return when (remaining - startOffset) {
                0 -> if (a > -12) -1 else a
                1 -> combineTwoBytes(a, byteLength[startOffset].toInt())
                2 -> {
                    val b = byteLength[startOffset].toInt()
                    val c = byteLength[startOffset + 1].toInt()
                    if (a <= -12 && b <= -65 && c <= -65) {
                        return (c shl 16) xor (b shl 8) xor a
                    }
                    -1
                }
                else -> {
                    n1b.m()
                    0
                }
            }
        }

        // Returns 0 for well-formed UTF-8, -1 for malformed input, otherwise the state of a cut-off sequence.
        @JvmStatic
        fun findMalformedUtf8(byteArray: ByteArray, startIndex: Int, endIndex: Int): Int {
            var idx = startIndex
            // Skips the leading run of non-negative bytes; an all-ASCII or empty range returns 0
            // at once.
            while (idx < endIndex && byteArray[idx].toInt() >= 0) {
                idx++
            }
            if (idx >= endIndex) return 0

            var i = idx
            while (i < endIndex) {
                val j = i + 1
                val currentByte = byteArray[i].toInt()
                if (currentByte < 0) {
                    // For bytes below -32, a lead at the very end is returned as is. A lead of at
                    // least -62 (0xC2) followed by a continuation byte (at most -65) advances by
                    // two. Stray continuation bytes and 0xC0 or 0xC1 fall through to -1.
                    if (currentByte < -32) {
                        if (j >= endIndex) return currentByte
                        if (currentByte >= -62) {
                            val j2 = i + 2
                            if (byteArray[j].toInt() <= -65) {
                                i = j2
                                continue
                            }
                        }
                    } else if (currentByte < -16) {
                        // A three-byte lead needs two more bytes, otherwise partialCodePoint
                        // reports the cut-off state. After -32 (0xE0) the second byte must be at
                        // least -96 (0xA0) to exclude overlong forms; after -19 (0xED) it must be
                        // below -96 to exclude surrogates.
                        if (j >= endIndex - 1) {
                            return partialCodePoint(byteArray, j, endIndex)
                        }
                        val j2 = i + 2
                        val secondByte = byteArray[j].toInt()
                        if (secondByte <= -65 &&
                            (currentByte != -32 || secondByte >= -96) &&
                            (currentByte != -19 || secondByte < -96)
                        ) {
                            val j3 = i + 3
                            if (byteArray[j2].toInt() <= -65) {
                                i = j3
                                continue
                            }
                        }
                    } else {
                        if (j >= endIndex - 2) {
                            return partialCodePoint(byteArray, j, endIndex)
                        }
                        val j2 = i + 2
                        val secondByte = byteArray[j].toInt()
                        if (secondByte <= -65) {
                            // The lead's low nibble lands in the top four bits and the second byte
                            // plus 112 is added; the top two bits must then be 0. Example: 0xF0
                            // 0x90 gives 0 and passes, 0xF0 0x80 gives -16 (overlong) and fails,
                            // 0xF4 0x8F gives 0x3FFFFFFF and passes, and 0xF4 0x90 gives
                            // 0x40000000 and fails.
                            val combined = (currentByte shl 28) + (secondByte + 112)
                            if (combined shr 30 == 0) {
                                val j3 = i + 3
                                if (byteArray[j2].toInt() <= -65) {
                                    val j4 = i + 4
                                    if (byteArray[j3].toInt() <= -65) {
                                        i = j4
                                        continue
                                    }
                                }
                            }
                        }
                    }
                    return -1
                }
                i = j
            }
            return 0
        }

        @JvmStatic
        fun comparatorsMatch(comparator: Comparator<*>, collection: Collection<*>): Boolean {
            // A SortedSet with a null comparator (natural order) is compared as xtd.b, a utd by
            // its c, and any other collection returns false.
            val actualComparator = when (collection) {
                is SortedSet<*> -> collection.comparator() ?: xtd.b
                is utd -> collection.c
                else -> return false
            }
            return comparator == actualComparator
        }
    }
}
