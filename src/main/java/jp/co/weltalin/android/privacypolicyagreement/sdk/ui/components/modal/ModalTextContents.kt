package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal

import androidx.compose.foundation.b_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.y_2
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.i_2
import androidx.compose.runtime.f_2
import androidx.compose.runtime.r0_2
import androidx.compose.ui.graphics.M_2
import androidx.compose.ui.node.ComposeUiNode

import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent.BodyText
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent.ContentSpacer
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent.ExpandContent
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent.HeadlineText
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent.LinkText
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentType
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentsResponse

/**
 * Renders the main content entries in list order in one column, with 16 padding over the scheme
 * background. An empty list still draws the empty padded column.
 */
fun ModalTextContents(
    contents: List<ContentsResponse.MainContent>,
    parentComposer: f_2,
    changed: Int
) {
    val composer = parentComposer.j(-1076653204)
    SurfaceKt.a(
        null,
        null,
        0L,
        0L,
        0.0f,
        0.0f,
        androidx.compose.runtime.internal.a_2.b(
            composer,
            -81522191,
            { innerComposer: f_2, innerChanged: Int ->
                if ((innerChanged and 0xb) == 2 && innerComposer.m()) {
                    innerComposer.q()
                } else {
                    val paddedModifier = PaddingKt.c(
                        b_2.b(y_2.a, (innerComposer.r(ColorSchemeKt.a) as i_2).a(), M_2.a),
                        16
                    )
                    innerComposer.d(-483455358)
                    val columnPolicy = androidx.compose.foundation.layout.e_2.a(
                        androidx.compose.foundation.layout.a_2.c,
                        androidx.compose.ui.a_2.a_3.i,
                        innerComposer
                    )
                    innerComposer.d(-1323940314)
                    val compositeHash = innerComposer.z()
                    val locals = innerComposer.t()
                    val constructor = ComposeUiNode.Companion.b
                    val columnContent = androidx.compose.ui.layout.i_2.b(paddedModifier)
                    if (innerComposer.o() == null) {
                        q6.b_2.s()
                    }
                    innerComposer.l()
                    if (innerComposer.i()) {
                        innerComposer.c(constructor)
                    } else {
                        innerComposer.v()
                    }
                    androidx.compose.runtime.o_2.b(ComposeUiNode.Companion.f, innerComposer, columnPolicy)
                    androidx.compose.runtime.o_2.b(ComposeUiNode.Companion.e, innerComposer, locals)
                    val setCompositeHash = ComposeUiNode.Companion.i
                    if (innerComposer.i() || innerComposer.e() != compositeHash) {
                        innerComposer.y(compositeHash)
                        innerComposer.u(compositeHash, setCompositeHash)
                    }
                    columnContent.invoke(r0_2(innerComposer), innerComposer, 0)
                    innerComposer.d(2058660585)
                    innerComposer.d(433223594)
                    // One element per content entry, chosen by its type
                    for (content in contents) {
                        // Each branch opens a group with its own key. An entry whose type changes
                        // therefore gets fresh state instead of reusing another kind's.
                        when (content.type) {
                            ContentType.HEADLINE -> {
                                innerComposer.d(1009688003)
                                HeadlineText(content.value, null, innerComposer, 0, 2)
                                innerComposer.B()
                            }
                            ContentType.TEXT -> {
                                innerComposer.d(1009688076)
                                BodyText(content.value, null, innerComposer, 0, 2)
                                innerComposer.B()
                            }
                            ContentType.LINK -> {
                                innerComposer.d(1009688145)
                                LinkText(content.value, null, innerComposer, 0, 2)
                                innerComposer.B()
                            }
                            ContentType.SPACER -> {
                                innerComposer.d(1009688216)
                                ContentSpacer(innerComposer, 0)
                                innerComposer.B()
                            }
                            ContentType.EXPAND -> {
                                innerComposer.d(1009688274)
                                // ExpandContent receives the whole entry, not just its value.
                                ExpandContent(content, innerComposer, 8)
                                innerComposer.B()
                            }
                            else -> {
                                // Types not listed render nothing but still open and close an
                                // empty group.
                                innerComposer.d(1009688317)
                                innerComposer.B()
                            }
                        }
                    }
                    // Closes the loop group, the column and the outer groups. The count must match
                    // the opening calls above.
                    innerComposer.B()
                    innerComposer.B()
                    innerComposer.C()
                    innerComposer.B()
                    innerComposer.B()
                }
            }
        ),
        composer,
        12582912,
        127
    )
    val scope = composer.U()
    if (scope != null) {
        // Re-runs with the same list and with bit 0 of changed set.
        scope.d = { nextComposer: f_2, _: Int ->
            ModalTextContents(contents, nextComposer, eb.b_2.G(changed or 1))
        }
    }
}
