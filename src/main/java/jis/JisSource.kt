package jis

/**
 * One of the sources that the launch dispatcher's store (IntentDispatcherDelegate.Dependencies) joins:
 * the lookup of a municipality by its JIS code. No code names a member of it.
 */
interface JisSource
