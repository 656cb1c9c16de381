package jp.co.lorrara.networkreachability.throughput.dao;

import android.database.Cursor;

/**
 * One measurement to run: its type (network type), direction (0 down, 1 up), phase (0 the native
 * test, 1 the file download after it), key, download URL, native test arguments and the speed below
 * which the file download follows.
 */
public final class SpeedDetailParameter {
    public static final String[] COLUMNS = {"measureType", "direction", "phase", "measureKey", "downloadUrl", "alptArgs", "fileDownloadThreshold"};

    public final int measureType;
    public final int direction;
    public final int phase;
    public final String measureKey;
    public final String downloadUrl;
    private final String alptArgs;
    private final double fileDownloadThreshold;

    public SpeedDetailParameter(Cursor cursor) {
        measureType = cursor.getInt(0);
        direction = cursor.getInt(1);
        phase = cursor.getInt(2);
        measureKey = cursor.getString(3);
        downloadUrl = cursor.getString(4);
        alptArgs = cursor.getString(5);
        fileDownloadThreshold = cursor.getDouble(6);
    }

    public String getAlptArgs() {
        return alptArgs;
    }

    /** Whether a speed this low is measured again by downloading a file. */
    public boolean needsFileDownload(Double speed) {
        return speed != null && speed < fileDownloadThreshold;
    }
}
