package jp.co.lorrara.networkreachability.throughput.dao;

import android.content.Context;
import android.database.Cursor;

/**
 * Reads SpeedParameter rows.
 */
public final class SpeedParameterDao {
    public static SpeedParameterDao instance;

    /** The parameter of [countryCode], or null when there is none. */
    public static SpeedParameter findByCountryCode(Context context, String countryCode) {
        if (countryCode == null) return null;
        try (Cursor cursor = DatabaseHelper.getInstance(context).getReadableDatabase().query("SpeedParameter",
                new String[]{"countryCode", "destNDSAddress"}, "countryCode= ?", new String[]{countryCode}, null, null, null)) {
            return cursor.moveToFirst() ? new SpeedParameter(cursor.getString(0), cursor.getString(1)) : null;
        }
    }
}
