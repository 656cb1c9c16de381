/*
 * Holds the local state of OldWidgetFragmentViewModel.makePlacedWidgetList across suspensions. On
 * resume it calls that method again with itself, so the method can continue from label and the
 * saved slots. The file-level suppressions permit the stdlib-internal ContinuationImpl and
 * Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.weltalin.android.weather.ui.menu.settings

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * [OldWidgetFragmentViewModel.makePlacedWidgetList] の中断時の状態を保持する。
 */
internal class MakePlacedWidgetListContinuation(private val viewModel: OldWidgetFragmentViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * Reference and int slots kept alive between a suspension and its resumption.
     */
    var savedRef0: Any? = null
    var savedRef1: Any? = null
    var savedRef2: Any? = null
    var savedRef3: Any? = null
    var savedRef4: Any? = null
    var savedRef5: Any? = null
    var savedRef6: Any? = null
    var savedRef7: Any? = null
    var savedRef8: Any? = null
    var savedInt0 = 0
    var savedInt1 = 0
    var savedInt2 = 0
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        label = label or Int.MIN_VALUE
        return viewModel.makePlacedWidgetList(this)
    }
}
