package jp.co.weltalin.android.haas.model

import jp.co.weltalin.android.haas.HaasJobScheduler

/**
 * @params packageName 動作確定された他アプリのpackageName
 * @params options 起動オプションの選択結果
 * @params executeType 実行種別
 * */
data class SelectedAppInfo(
    val packageName: String,
    val options: HaasJobScheduler.LaunchOptions,
    val executeType: FeatureExecuteType,
)
