package record

/**
 * One of the sources that the launch dispatcher's store (IntentDispatcherDelegate.Dependencies) joins:
 * the main screen's record of the area shown last. No code names a member of it.
 */
interface DetailUiRecordSource
