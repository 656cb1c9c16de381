package jp.co.weltalin.android.weather.data.weather.disaster

/** How the warnings of one level read: the names of the kinds in force, a lifted ("解除") kind left out. */
internal object WarningKinds {
    private const val LIFTED = "解除"

    fun format(warning: GetWarnResponse.Warning): List<String> =
        warning.kind.orEmpty().filter { it.condition != LIFTED }.map { it.category.name }

    fun isCanceled(result: GetWarnResponse.Result): Boolean =
        listOf(result.emergencyWarning, result.warning, result.advisory).any { w -> w.kind.orEmpty().any { it.condition == LIFTED } }
}

/** A risk's level: its code in tens ("30" is level 3), or null when the code is no number. */
internal object RiskLevels {
    fun level(risk: GetRainRiskResponse.Risk): Int? = risk.code?.toIntOrNull()?.div(10)
}
