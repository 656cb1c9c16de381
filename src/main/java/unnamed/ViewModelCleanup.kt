/*
 * Suspend steps on a RadarViewModel: recording privacy agreement, clearing cached reports through
 * a DAO transaction, cancelling the refresh job, collecting location and refreshing.
 */
package unnamed

object ViewModelCleanup {

    suspend fun cleanupPreferences(
        model: RadarViewModel
    ) {
        (model.privacy.preferences as PrivacyPreferences).setAgreedToPost(true)
    }

    suspend fun cleanupRemote(
        model: RadarViewModel
    ) {
        val dao = model.reportStore.localSource.dao
        dao.cachedItems = EmptyState.NONE
        RoomOps.performSuspending(dao.database.connection, false, true, DaoTransactionBlock(1))
        model.onDataCleared()
    }

    suspend fun cleanupLocks(
        model: RadarViewModel
    ) {
        val lockState = model.refreshJob
        if (lockState != null) {
            // Waits until cancellation finishes before the reference is cleared and null is
            // emitted.
            JobOps.cancelAndJoin(lockState)
        }
        model.refreshJob = null
        model.pendingResult.emitValue(null)
    }

    suspend fun cleanupSource(
        model: RadarViewModel
    ) {
        CommonHelpers.wrapFlow(model.locationFlow).collect(ModelCollector(model, 14))
    }

    suspend fun refreshLocation(
        model: RadarViewModel
    ) {
        val location: LocationInfo = FlowOps.firstValue(model.locationFlow)
        model.updateLocation(location)

        val lockState = model.refreshJob
        // A refresh task is launched only while the earlier job is still active; otherwise only
        // the location updates.
        if (lockState != null && lockState.isActive()) {
            ScopeOps.scopeOf(model).launchTask(block = DataRefreshTask(model, location, null, 1))
        }
    }

}
