package jp.co.weltalin.android.voice.ui

/** How the voice panel's recognition is asked for: what the result is filtered to. */
class RecognizerParams {
    enum class Filter { SENTENCE }

    var filter = Filter.SENTENCE
}
