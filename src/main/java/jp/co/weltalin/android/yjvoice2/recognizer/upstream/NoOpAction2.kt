/*
 * Provides a no-argument function that returns without doing anything.
 */
package jp.co.weltalin.android.yjvoice2.recognizer.upstream

/**
 * 何もしないアクションを表す。
 */
internal object NoOpAction2 : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
