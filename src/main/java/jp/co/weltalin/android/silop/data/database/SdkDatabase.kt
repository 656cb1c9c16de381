/*
 * Declares a database type whose only accessor returns a RepositoryHolder.
 */
package jp.co.weltalin.android.silop.data.database

import unnamed.RepositoryHolder
import unnamed.RoomDatabase

abstract class SdkDatabase : RoomDatabase() {
    abstract fun dao(): RepositoryHolder
}
