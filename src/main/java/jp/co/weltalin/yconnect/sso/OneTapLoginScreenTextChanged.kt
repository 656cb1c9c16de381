/*
 * Forwards the screen state's current text to a text callback.
 */
package jp.co.weltalin.yconnect.sso

import unnamed.OneTapLoginScreenState

internal fun ((String) -> Unit).textChanged(state: OneTapLoginScreenState) {
    invoke(state.text)
}
