/*
 * Declares the log-record database with one DAO accessor and a shared instance slot that starts as
 * null.
 */
package jp.co.weltalin.android.yas.logsender.infra.datasource

import unnamed.PendingLogUpdater
import unnamed.RoomDatabase

abstract class LogRecordDatabase : RoomDatabase() {
    abstract fun logRecordDao(): PendingLogUpdater

    companion object {
        /**
         * Exposes instance to Java callers as a plain static field.
         */
        @JvmField
        var instance: LogRecordDatabase? = null
    }
}
