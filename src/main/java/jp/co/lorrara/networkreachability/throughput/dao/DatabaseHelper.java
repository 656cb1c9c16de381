package jp.co.lorrara.networkreachability.throughput.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The throughput parameter database: the measuring server of each country (SpeedParameter) and the
 * measurements to run there (SpeedDetailParameter).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context.getApplicationContext(), "lorrara_speed_parameter", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SpeedParameter (countryCode TEXT PRIMARY KEY, destNDSAddress TEXT)");
        db.execSQL("CREATE TABLE SpeedDetailParameter (countryCode TEXT, measureType INTEGER, direction INTEGER, "
                + "phase INTEGER, measureKey TEXT, downloadUrl TEXT, alptArgs TEXT, fileDownloadThreshold REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
