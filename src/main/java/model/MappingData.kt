package model

import kizashi.KizashiReport

/** The reports of one fetch for the map, with the time range (epoch ms) the server counted them in. */
data class MappingData(val startTime: Long, val endTime: Long, val reports: List<KizashiReport>)
