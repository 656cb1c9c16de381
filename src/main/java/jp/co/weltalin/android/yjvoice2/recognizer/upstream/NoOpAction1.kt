/*
 * Serves as a function value that does nothing when invoked.
 */
package jp.co.weltalin.android.yjvoice2.recognizer.upstream

/**
 * 何もしないアクションを表す。
 */
internal object NoOpAction1 : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
