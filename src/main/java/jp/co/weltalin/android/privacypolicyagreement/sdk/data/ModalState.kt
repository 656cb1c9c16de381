package jp.co.weltalin.android.privacypolicyagreement.sdk.data

import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentsResponse
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.CurrentConfig

/** Whether the agreement modal is to be shown, and with what. */
internal sealed class ModalState {
    object Initial : ModalState()
    data class Display(val currentConfig: CurrentConfig, val contentsResponse: ContentsResponse) : ModalState()
    object Hidden : ModalState()
}
