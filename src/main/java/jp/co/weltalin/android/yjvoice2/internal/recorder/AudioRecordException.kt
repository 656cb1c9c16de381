package jp.co.weltalin.android.yjvoice2.internal.recorder

/**
 * [AudioRecord] に関するエラーを表す。
 * [AudioRecord] のエラーコードを持つ。
 *
 * @property code エラーコード([AudioRecord.getMinBufferSize] が返した負の値)
 */
internal data class AudioRecordException(val code: Int) : RuntimeException()
