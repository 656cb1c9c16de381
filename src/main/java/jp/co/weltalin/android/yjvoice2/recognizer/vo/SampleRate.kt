package jp.co.weltalin.android.yjvoice2.recognizer.vo

/**
 * サンプリングレート(Hz)
 *
 * @property value 値
 */
enum class SampleRate(val value: Int) {
    /**
     * サンプリングレート 8000Hz
     */
    SampleRate8000(8000),

    /**
     * サンプリングレート 16000Hz
     */
    SampleRate16000(16000);

    /**
     * Empty companion lets extension members be declared on SampleRate.Companion.
     */
    companion object {
    }
}
