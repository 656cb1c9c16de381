package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.room.RoomDatabase

/**
 * Room base type of the store-visit logging database ("HaasSdkStorevisit").
 */
internal abstract class SdkDatabase : RoomDatabase()
