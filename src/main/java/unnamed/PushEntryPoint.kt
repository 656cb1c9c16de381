package unnamed

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** What PushService takes from the app's component for each message. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PushEntryPoint {
    fun pushSettings(): AlertTagger
}
