package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

/**
 * The BLE rows of the store-visit database. Nothing reads or writes them yet; the table is
 * created, migrated and cleared with the others.
 */
interface BleDao
