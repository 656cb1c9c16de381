package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * BleDao has no queries, so this holds only the database it belongs to.
 */
public final class BleDao_Impl implements BleDao {
  private final RoomDatabase __db;

  public BleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
