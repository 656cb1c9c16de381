package palette

/** Colours the app reads at run time: the wind distribution's, by wind speed (m/s, 00 to 30 and above). */
object ColorAppeal {
    object Desirable {
        var windDistribution00 = 0
        var windDistribution01 = 0
        var windDistribution02 = 0
        var windDistribution03 = 0
        var windDistribution04 = 0
        var windDistribution05 = 0
        var windDistribution06 = 0
        var windDistribution07 = 0
        var windDistribution08 = 0
        var windDistribution09 = 0
        var windDistribution10 = 0
        var windDistribution11 = 0
        var windDistribution12 = 0
        var windDistribution13 = 0
        var windDistribution14 = 0
        var windDistribution15 = 0
        var windDistribution16 = 0
        var windDistribution17 = 0
        var windDistribution18 = 0
        var windDistribution19 = 0
        var windDistribution20 = 0
        var windDistribution21 = 0
        var windDistribution22 = 0
        var windDistribution23 = 0
        var windDistribution24 = 0
        var windDistribution25 = 0
        var windDistribution26 = 0
        var windDistribution27 = 0
        var windDistribution28 = 0
        var windDistribution29 = 0
        var windDistribution30 = 0

        val windDistribution get() = intArrayOf(
            windDistribution00, windDistribution01, windDistribution02, windDistribution03, windDistribution04, windDistribution05,
            windDistribution06, windDistribution07, windDistribution08, windDistribution09, windDistribution10, windDistribution11,
            windDistribution12, windDistribution13, windDistribution14, windDistribution15, windDistribution16, windDistribution17,
            windDistribution18, windDistribution19, windDistribution20, windDistribution21, windDistribution22, windDistribution23,
            windDistribution24, windDistribution25, windDistribution26, windDistribution27, windDistribution28, windDistribution29,
            windDistribution30,
        )
    }
}
