/*
 * Declares a Room database whose only content is a BufferDao accessor.
 */
package jp.co.weltalin.android.yas.core;

import androidx.room.RoomDatabase;

abstract class BufferDatabase extends RoomDatabase {
    public BufferDatabase() {}

    public abstract BufferDao getBufferDao();
}
