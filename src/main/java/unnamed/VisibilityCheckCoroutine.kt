package unnamed

internal class VisibilityCheckCoroutine(
    private val holder: HourlyForecastViewHolder,
    private val time: Long
){
    /**
     * Records the time as the appeal time or the expanded time. Visibility 0 is View.VISIBLE, so
     * both views must be showing for it to count as an appeal.
     */
    suspend fun invoke(scope: CoroutineScope2) {
        val repository = holder.preferences
        val item = HourlyForecastViewHolder.ZERO
        val binding = holder.binding
        // Both views visible means the hourly forecast was shown as an appeal, otherwise it was expanded.
        if (binding.appealMessage.visibility == 0 && binding.appealIndicator.visibility == 0) {
            repository.setHourlyForecastAppealedTime(time)
        } else {
            repository.setHourlyForecastExpandedTime(time)
        }
    }
}
