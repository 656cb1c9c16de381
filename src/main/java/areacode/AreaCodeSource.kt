package areacode

/**
 * One of the sources that the launch dispatcher's store (IntentDispatcherDelegate.Dependencies) joins:
 * the resolution of a link's area code. No code names a member of it.
 */
interface AreaCodeSource
