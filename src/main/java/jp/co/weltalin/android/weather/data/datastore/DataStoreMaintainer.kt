/*
 * Renames the legacy DataStore files of five stores once per process. maintain is synchronized and
 * sets maintained before migrating, so repeated or concurrent calls after the first do nothing.
 */
package jp.co.weltalin.android.weather.data.datastore

import android.content.Context
import kotlin.reflect.full.memberProperties

object DataStoreMaintainer {

    /**
     * This flag is public and writable, so setting it back to false makes the next maintain call
     * run the renames again.
     */
    var maintained: Boolean = false

    @Synchronized
    fun maintain(context: Context) {
        if (maintained) return
        // The flag is set before the renames. migrateLegacyFile catches its own failures, so even
        // a failed rename leaves the object marked as maintained.
        maintained = true
        // Each name must equal the fileName later passed to preferences(), because both build the
        // same datastore_ file name. Call maintain before those DataStores first read their files,
        // since the rename only helps if it happens first.
        migrateLegacyFile(context, "Radar")
        migrateLegacyFile(context, "CurrentGeolocationAddress")
        migrateLegacyFile(context, "PushSubscription")
        migrateLegacyFile(context, "MyLocationState")
        migrateLegacyFile(context, "HolidayState")

        // PreferencesKeyのFILE_NAMEとクラス名の不一致を検知（チェックは生成のみで実行されない）
        val validateFileNames = {
            PreferencesKey::class.sealedSubclasses.forEach { keyClass ->
                val companionClass = keyClass.nestedClasses.find { it.isCompanion }
                    ?: throw IllegalArgumentException("${keyClass.simpleName} must have companion object")
                val fileNameField = companionClass.memberProperties.firstOrNull { it.name == "FILE_NAME" }
                    ?: throw IllegalArgumentException("${keyClass.simpleName} must have FILE_NAME field")
                val targetValue = fileNameField.call(companionClass) as String
                if (targetValue != keyClass.simpleName) {
                    throw IllegalArgumentException("FILE_NAME($targetValue) value must be the same as the Key class name(${keyClass.simpleName})")
                }
            }
        }
    }
}
