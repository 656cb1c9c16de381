package forecast

/** The timeline of a point as the rain sheet names it: the point radar's timeline. */
typealias ForecastTimeline = domain.ForecastTimeline
