package jp.co.weltalin.android.haas.model

/**
 * Featureの実行種別
 * */
enum class FeatureExecuteType {
    // BackgroundLaunchのみ
    BACKGROUND,
    // ForegroundLaunchのみ
    FOREGROUND,
    // 実行なし
    NONE,
}
