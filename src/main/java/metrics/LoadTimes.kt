package metrics

/** When the main screen's page began, passed and ended loading (epoch ms; 0 when not measured). */
object LoadTimes {
    var startTime = 0L
    var lapTime = 0L
    var endTime = 0L
}
