package jp.co.weltalin.android.haas.model

/**
 * 各ランクのApp情報格納DataClass
 * */
data class FeatureAppsPriority(
    val high: List<AppStatus> = listOf(),
    val middle: List<AppStatus> = listOf(),
    val low: List<AppStatus> = listOf(),
)
