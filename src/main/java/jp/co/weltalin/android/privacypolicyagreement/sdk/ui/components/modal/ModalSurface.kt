package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal

import android.content.Context

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.y_2
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ShapesKt
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.C_2
import androidx.compose.runtime.J0_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.f_2
import androidx.compose.runtime.r0_2
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.M_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.layout.h_2
import androidx.compose.ui.layout.i_2
import androidx.compose.ui.layout.t_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt

import jp.co.weltalin.android.privacypolicyagreement.sdk.R
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentsResponse

import kotlin.collections.m_2

import kotlinx.coroutines.CoroutineScope

import o5.d_2

/**
 * Lays out the card: a scrollable box with the header and main contents, a bottom shadow strip, a
 * scroll hint and the buttons. A null skip label falls back to a string resource.
 */
fun ModalSurface(
    modifier: e_2,
    agreementType: AgreementType,
    contents: ContentsResponse,
    onAgree: () -> Unit,
    onSkip: () -> Unit,
    parentComposer: f_2,
    changed: Int
) {
    val composer = parentComposer.j(-1383924200)
    val scrollState: ScrollState = y_2.a(composer)
    composer.d(-492369756)
    // Starts as true, so the hint stays hidden until the block passed to C_2.b sets it back to
    // false.
    var scrolledSlot = composer.e()
    val empty = f_2.a_2.a
    val policy = J0_2.b
    if (scrolledSlot === empty) {
        scrolledSlot = C0_2.d(true, policy)
        composer.y(scrolledSlot)
    }
    composer.S(false)
    @Suppress("UNCHECKED_CAST")
    val alreadyScrolled = scrolledSlot as V_2<Boolean>
    composer.d(1157296644)
    val scrolledChanged = composer.D(alreadyScrolled)
    var effectSlot = composer.e()
    // The reset block is rebuilt only when the slot is empty or the state object changed.
    // Otherwise the stored block is reused.
    if (scrolledChanged || effectSlot === empty) {
        val resetScrolled: suspend CoroutineScope.() -> Unit = {
            alreadyScrolled.value = false
        }
        effectSlot = resetScrolled
        composer.y(effectSlot)
    }
    composer.S(false)
    @Suppress("UNCHECKED_CAST")
    val effect = effectSlot as suspend CoroutineScope.() -> Unit
    C_2.b(effect, composer, Unit)
    // Counts as scrolled once there is nothing left to scroll or the content has moved
    if (!alreadyScrolled.value && (!scrollState.d() || scrollState.a.r() != 0)) {
        alreadyScrolled.value = true
    }
    // Effect to track when list is scrolled to bottom
    @Suppress("UNCHECKED_CAST")
    val isScrolledToBottom = androidx.compose.runtime.saveable.a_2.a(
        emptyArray<Any>(), null, { C0_2.d(false, J0_2.b) }, composer, 6
    ) as V_2<Boolean>
    // Only ever flips from false to true in this function, once nothing is left to scroll.
    // Scrolling back up does not clear it.
    if (!isScrolledToBottom.value && !scrollState.d()) {
        isScrolledToBottom.value = true
    }
    val outerAlignment = androidx.compose.ui.a_2.a_3.c
    composer.d(733328855)
    val outerPolicy = BoxKt.c(outerAlignment, false, composer)
    composer.d(-1323940314)
    val outerHash = composer.P
    val outerLocals = composer.N()
    val constructor = ComposeUiNode.Companion.b
    val outerContent = i_2.b(modifier)
    composer.l()
    if (composer.O) {
        composer.c(constructor)
    } else {
        composer.v()
    }
    val setMeasurePolicy = ComposeUiNode.Companion.f
    androidx.compose.runtime.o_2.b(setMeasurePolicy, composer, outerPolicy)
    val setLocals = ComposeUiNode.Companion.e
    androidx.compose.runtime.o_2.b(setLocals, composer, outerLocals)
    val setCompositeHash = ComposeUiNode.Companion.i
    // The hash is written only when O is set or the stored value differs from it.
    if (composer.O || composer.e() != outerHash) {
        composer.y(outerHash)
        composer.u(outerHash, setCompositeHash)
    }
    outerContent.invoke(r0_2(composer), composer, 0)
    composer.d(2058660585)
    val modifierCompanion = e_2.a_2.a
    val cardModifier = d_2.k(
        androidx.compose.foundation.layout.y_2.e(500),
        (composer.r(ShapesKt.a) as androidx.compose.material3.o_2).b
    )
    val colorScheme = ColorSchemeKt.a
    val backgroundModifier = androidx.compose.foundation.b_2.b(
        cardModifier,
        (composer.r(colorScheme) as androidx.compose.material3.i_2).e(),
        M_2.a
    )
    val columnArrangement = androidx.compose.foundation.layout.a_2.e
    composer.d(-483455358)
    val columnAlignment = androidx.compose.ui.a_2.a_3.i
    val columnPolicy = androidx.compose.foundation.layout.e_2.a(columnArrangement, columnAlignment, composer)
    composer.d(-1323940314)
    val columnHash = composer.P
    val columnLocals = composer.N()
    val columnContent = i_2.b(backgroundModifier)
    composer.l()
    if (composer.O) {
        composer.c(constructor)
    } else {
        composer.v()
    }
    androidx.compose.runtime.o_2.b(setMeasurePolicy, composer, columnPolicy)
    androidx.compose.runtime.o_2.b(setLocals, composer, columnLocals)
    if (composer.O || composer.e() != columnHash) {
        composer.y(columnHash)
        composer.u(columnHash, setCompositeHash)
    }
    columnContent.invoke(r0_2(composer), composer, 0)
    composer.d(2058660585)
    composer.d(-492369756)
    var heightSlot = composer.e()
    if (heightSlot === empty) {
        heightSlot = C0_2.d(U.f_2(0f), policy)
        composer.y(heightSlot)
    }
    composer.S(false)
    @Suppress("UNCHECKED_CAST")
    val boxHeightDp = heightSlot as V_2<U.f_2>
    val density = composer.r(CompositionLocalsKt.e) as U.c_2
    // The weight is fixed at 1.0, so this check always passes. The weight gives the scroll box the
    // column height that its unweighted siblings, such as the buttons, leave over.
    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
    val weightElement = LayoutWeightElement(Jb.i_2.B(1.0f, Float.MAX_VALUE), true)
    composer.d(511388516)
    val heightChanged = composer.D(boxHeightDp) or composer.D(density)
    var placedSlot = composer.e()
    // Rebuilt when the height state or the density changes, so the conversion never uses a stale
    // density. The low 32 bits of the packed value are the pixel count that gets converted.
    if (heightChanged || placedSlot === empty) {
        // Keeps the height of the scrollable box in dp
        placedSlot = { coordinates: h_2 ->
            val height = density.Y((coordinates.a() and 0xffffffffL).toInt())
            boxHeightDp.value = U.f_2(height)
        }
        composer.y(placedSlot)
    }
    composer.S(false)
    @Suppress("UNCHECKED_CAST")
    val scrollBoxModifier = t_2.a(weightElement, placedSlot as (h_2) -> Unit)
    composer.d(733328855)
    val scrollBoxPolicy = BoxKt.c(androidx.compose.ui.a_2.a_3.a, false, composer)
    composer.d(-1323940314)
    val scrollBoxHash = composer.P
    val scrollBoxLocals = composer.N()
    val scrollBoxContent = i_2.b(scrollBoxModifier)
    composer.l()
    if (composer.O) {
        composer.c(constructor)
    } else {
        composer.v()
    }
    androidx.compose.runtime.o_2.b(setMeasurePolicy, composer, scrollBoxPolicy)
    androidx.compose.runtime.o_2.b(setLocals, composer, scrollBoxLocals)
    if (composer.O || composer.e() != scrollBoxHash) {
        composer.y(scrollBoxHash)
        composer.u(scrollBoxHash, setCompositeHash)
    }
    scrollBoxContent.invoke(r0_2(composer), composer, 0)
    composer.d(2058660585)
    val boxScope = androidx.compose.foundation.layout.d_2.a
    val scrollModifier = y_2.b(scrollState)
    composer.d(-483455358)
    val scrollColumnPolicy = androidx.compose.foundation.layout.e_2.a(
        androidx.compose.foundation.layout.a_2.c,
        columnAlignment,
        composer
    )
    composer.d(-1323940314)
    val scrollColumnHash = composer.P
    val scrollColumnLocals = composer.N()
    val scrollColumnContent = i_2.b(scrollModifier)
    composer.l()
    if (composer.O) {
        composer.c(constructor)
    } else {
        composer.v()
    }
    androidx.compose.runtime.o_2.b(setMeasurePolicy, composer, scrollColumnPolicy)
    androidx.compose.runtime.o_2.b(setLocals, composer, scrollColumnLocals)
    if (composer.O || composer.e() != scrollColumnHash) {
        composer.y(scrollColumnHash)
        composer.u(scrollColumnHash, setCompositeHash)
    }
    scrollColumnContent.invoke(r0_2(composer), composer, 0)
    composer.d(2058660585)
    ModalHeader(contents.header, composer, 0)
    ModalTextContents(contents.main, composer, 8)
    // Closes the scroll column and scroll box groups, innermost first. Each call must pair with an
    // opening call above.
    composer.S(false)
    composer.S(true)
    composer.S(false)
    composer.S(false)
    // Shadow gradient over the bottom of the scrollable content
    val gradientModifier = boxScope.a(
        androidx.compose.foundation.layout.y_2.b(androidx.compose.foundation.layout.y_2.a, 8),
        androidx.compose.ui.a_2.a_3.d
    )
    // Two stops, fully transparent and then the scheme colour at 0.1 alpha, so the strip shades
    // the edge of the content it covers.
    val colors = arrayOfNulls<w_2>(2)
    val transparent = w_2.e
    colors[0] = w_2(transparent)
    val shadow = w_2.b((composer.r(colorScheme) as androidx.compose.material3.i_2).b(), 0.1f)
    colors[1] = w_2(shadow)
    val colorList = m_2.D(colors)
    val startOffset = A8.a_2.g(0.0f, 0.0f)
    val endOffset = A8.a_2.g(0.0f, Float.POSITIVE_INFINITY)
    A8.a_2.h(composer, androidx.compose.foundation.b_2.a(gradientModifier, H_2(colorList, startOffset, endOffset, 0)))
    // Shown only until alreadyScrolled turns true. For example, a box 400 dp tall places the hint
    // at 280 dp minus half of SuggestScrollAnimationSize, which centres it at 70% of the height.
    AnimateScrollEffectUI(
        OffsetKt.b(
            boxScope.a(modifierCompanion, androidx.compose.ui.a_2.a_3.b),
            boxHeightDp.value.a * 0.7f - SuggestScrollAnimationSize / 2
        ),
        !alreadyScrolled.value,
        composer,
        0
    )
    composer.S(false)
    composer.S(true)
    composer.S(false)
    composer.S(false)
    val submit = contents.action.submit
    var skip = contents.action.skip
    composer.d(1549490078)
    if (skip == null) {
        // Falls back to the default skip label
        val skipLabelId = R.string.ppsdk_default_skip_button_label
        composer.r(AndroidCompositionLocals_androidKt.a)
        skip = (composer.r(AndroidCompositionLocals_androidKt.b) as Context).resources.getString(skipLabelId)
    }
    composer.S(false)
    // The mask keeps bits 10 to 15 of changed. These are the slots of onAgree and onSkip, which
    // sit at the same argument positions in ModalButtons. The last flag is true only for
    // AgreementType.OPTIONAL.
    ModalButtons(
        submit,
        skip,
        isScrolledToBottom.value,
        onAgree,
        onSkip,
        agreementType == AgreementType.OPTIONAL,
        composer,
        changed and 0xfc00,
        0
    )
    composer.S(false)
    composer.S(true)
    composer.S(false)
    composer.S(false)
    composer.S(false)
    composer.S(true)
    composer.S(false)
    composer.S(false)
    val scope = composer.U()
    if (scope != null) {
        // Re-runs with the same arguments and with bit 0 of changed set.
        scope.d = { nextComposer: f_2, _: Int ->
            ModalSurface(modifier, agreementType, contents, onAgree, onSkip, nextComposer, eb.b_2.G(changed or 1))
        }
    }
}
