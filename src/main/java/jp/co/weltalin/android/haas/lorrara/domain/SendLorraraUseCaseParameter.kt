package jp.co.weltalin.android.haas.lorrara.domain

import android.content.Intent

/**
 * Agoop送信用UseCaseのパラメータ
 */
data class SendLorraraUseCaseParameter(
    val serviceKey: String,
    val intent: Intent
)
