/*
 * Logs one session event when the report gate allows it. The event combines the session
 * configuration, the installation id and auth token, application info, the sampling rate and the
 * collection state of two subscribers looked up in the dependency registry. A RuntimeException
 * thrown while logging is swallowed, so the caller never sees it.
 */
package unnamed

class SessionReportCoroutine(
   private val reportGate: ReportGate,
   private val sessionConfig: SessionConfig
) {
   suspend operator fun invoke() {
      // Returns before creating an installation id or reading the registry, so nothing is built
      // when reporting is off.
      if (!reportGate.shouldReport()) {
         return
      }
      val installationId = FirebaseInstallationId.create(reportGate.installations)
      val application = reportGate.application
      val settings = reportGate.settings
      val subscribers = DependencyRegistry.getSubscribers() as Map<*, *>

      // Each subscriber is judged the same way: absent from the map means SDK not installed,
      // otherwise enabled or disabled by the subscriber's own flag.
      val performance = subscribers[ComponentType.PERFORMANCE] as SessionDataHolder?
      val performanceState = when {
         performance == null -> CollectionState.COLLECTION_SDK_NOT_INSTALLED
         performance.subscriber.isEnabled() -> CollectionState.COLLECTION_ENABLED
         else -> CollectionState.COLLECTION_DISABLED
      }
      val crashlytics = subscribers[ComponentType.CRASHLYTICS] as SessionDataHolder?
      val crashlyticsState = when {
         crashlytics == null -> CollectionState.COLLECTION_SDK_NOT_INSTALLED
         crashlytics.subscriber.isEnabled() -> CollectionState.COLLECTION_ENABLED
         else -> CollectionState.COLLECTION_DISABLED
      }

      // The two states are paired with the sampling rate read from settings at the moment the
      // event is built.
      val report = SessionEvent(
         SessionDetails(
            sessionConfig.id,
            sessionConfig.firstId,
            sessionConfig.index,
            sessionConfig.timestamp,
            DataCollectionStatus(performanceState, crashlyticsState, settings.samplingRate()),
            installationId.id,
            installationId.authToken
         ),
         SessionEventFactory.buildApplicationInfo(application)
      )
      try {
         reportGate.sink.log(report)
      } catch (e: RuntimeException) {
         // failures while logging the report are ignored
      }
   }
}
