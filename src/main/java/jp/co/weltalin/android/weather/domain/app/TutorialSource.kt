package jp.co.weltalin.android.weather.domain.app

/**
 * One of the sources that the launch dispatcher's store (IntentDispatcherDelegate.Dependencies) joins:
 * the first-run tutorial's check. No code names a member of it.
 */
interface TutorialSource
