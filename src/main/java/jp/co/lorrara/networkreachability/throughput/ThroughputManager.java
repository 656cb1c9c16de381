/*
 * Runs throughput measurements through SpmsTools, using parameters loaded from the database for
 * the country version kept in preferences. The constructor builds a SpeedParameterLookup from the
 * matching detail rows and loads the base SpeedParameter. startMeasurement takes the detail
 * parameter at index 0 for the type and direction, creates a fresh SpeedResult and calls
 * SpmsTools. It passes the returned map to onResult, which parses it with parseResult. For a
 * successful download that needsFileDownload flags, onResult swaps in a file-download measurement
 * from the index 1 parameter. measureType, direction and result are shared between
 * startMeasurement and onResult, so onResult depends on startMeasurement having set them.
 */
package jp.co.lorrara.networkreachability.throughput;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.lorrara.networkreachability.throughput.dao.DatabaseHelper;
import jp.co.lorrara.networkreachability.throughput.dao.SpeedDetailParameter;
import jp.co.lorrara.networkreachability.throughput.dao.SpeedDetailParameterDao;
import jp.co.lorrara.networkreachability.throughput.dao.SpeedParameter;
import jp.co.lorrara.networkreachability.throughput.dao.SpeedParameterDao;
import jp.co.lorrara.networkreachability.throughput.speedParameter.SpeedParameterLookup;
import jp.co.lorrara.networkreachability.throughput.spms.SpmsTools;
import jp.co.lorrara.networkreachability.throughput.task.DownloadSpeedTask;
import jp.co.lorrara.networkreachability.throughput.utils.ParseUtils;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

/**
 * 速度測定
 */
public final class ThroughputManager {

    // Contextクラス
    public final Context context;

    // 速度測定に使うパラメータ
    public SpeedParameter parameter = null;

    // 速度測定に使う詳細パラメータ
    public SpeedParameterLookup speedParameters = null;

    // 測定結果
    public SpeedResult result = null;

    /**
     * Set by startMeasurement and read back by onResult to look up the follow-up download
     * parameter; -1 until the first measurement.
     */
    public int measureType = -1;

    /**
     * Last requested direction, 0 for download or 1 for upload; onResult uses this field, not its
     * own argument, for the parameter lookup.
     */
    public int direction = -1;

    /**
     * Reads the stored country version and loads the matching detail parameters and the base
     * parameter. A blank version passes an empty list to SpeedParameterLookup, while a non-blank
     * version with no matching rows passes null.
     */
    public ThroughputManager(final Context context) {
        ArrayList<SpeedDetailParameter> speedDetailParameterList = null;
        Cursor cursor = null;
        this.context = context;
        // インスタンス生成時にprefsからパラメータを読み込む
        final PrefsStore prefsStore = new PrefsStore(this.context);
        final String countryVersion = prefsStore.prefs.getString("pref_key_speed_country_ver", null);

        SpeedDetailParameterDao detailParameterDao = SpeedDetailParameterDao.instance;
        if (detailParameterDao == null) {
            detailParameterDao = new SpeedDetailParameterDao();
            SpeedDetailParameterDao.instance = detailParameterDao;
        }
        final ArrayList<SpeedDetailParameter> foundParameters = new ArrayList<>();
        if (!ParseUtils.isBlank(countryVersion)) {
            try {
                // Selects rows whose countryCode equals the stored country version, ordered by
                // measureKey ascending.
                cursor = DatabaseHelper.getInstance(context)
                        .getReadableDatabase()
                        .query("SpeedDetailParameter", SpeedDetailParameter.COLUMNS, "countryCode= ?",
                                new String[]{countryVersion}, null, null, "measureKey asc");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        foundParameters.add(new SpeedDetailParameter(cursor));
                    }
                }
            } catch (Exception e) {
                // A query failure is only logged; rows read before it stay in the list.
                Logger2.logError("SpeedDetailParameterDao", e.getMessage());
            } finally {
                // Closed in finally so the cursor is released on both success and failure.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            // 該当するパラメータが無い場合はnullとする
            if (foundParameters.size() > 0) {
                speedDetailParameterList = foundParameters;
            }
        } else {
            speedDetailParameterList = foundParameters;
        }
        speedParameters = new SpeedParameterLookup(speedDetailParameterList);

        SpeedParameterDao parameterDao = SpeedParameterDao.instance;
        if (parameterDao == null) {
            parameterDao = new SpeedParameterDao();
            SpeedParameterDao.instance = parameterDao;
        }
        // May leave parameter null, in which case startMeasurement returns null without measuring.
        parameter = SpeedParameterDao.findByCountryCode(context, countryVersion);
    }

    /**
     * 測定結果をSpeedResultに代入
     */
    public static void parseResult(final SpeedResult result, final Map result2, final int direction) {
        // SPMSからの計測速度結果
        String retStatus = (String) result2.get("ret_status");
        // Status 8 marks success and 100 marks failure; a ret_status other than Success copies the
        // status key into errorStatus. Direction 0 reads actual, proc_time, phase and
        // packet_loss_pct, direction 1 reads upload and upload_packet_loss_pct, and any other
        // direction sets only apiVersion. Missing keys leave their fields unchanged.
        result.apiVersion = (String) result2.get("api_ver");
        Logger2.logMessage("ThroughputManager", "api_ver:" + result2.get("api_ver"));
        if (direction == 0) {
            // DL速度測定の結果を格納
            if ("Success".equals(retStatus)) {
                // Success is set before parsing, so a bad number turns it into 100 while fields
                // parsed before the failure keep their values; e.g. actual 95.3 with proc_time abc
                // leaves speed 95.3 and status 100.
                result.status = 8;
                try {
                    // 平均速度
                    final String actual = (String) result2.get("actual");
                    Logger2.logMessage("ThroughputManager", "actual:" + actual);
                    if (actual != null) {
                        result.speed = Double.valueOf(actual);
                    }
                    // 実処理時間(秒)(浮動小数点表記)
                    final String procTime = (String) result2.get("proc_time");
                    Logger2.logMessage("ThroughputManager", "proc_time:" + procTime);
                    if (procTime != null) {
                        result.procTime = Double.valueOf(procTime);
                    }
                    // 応答速度
                    final String phase = (String) result2.get("phase");
                    Logger2.logMessage("ThroughputManager", "phase:" + phase);
                    if (phase != null) {
                        // phase is stored as a Float in responseTime, unlike the Double fields.
                        result.responseTime = Float.valueOf(phase);
                    }
                    // パケットロス率
                    final String packetLossPct = (String) result2.get("packet_loss_pct");
                    Logger2.logMessage("ThroughputManager", "packetLossPct:" + packetLossPct);
                    if (packetLossPct != null) {
                        result.packetLossRate = Double.valueOf(packetLossPct);
                    }
                } catch (Exception e) {
                    Logger2.logError("ThroughputManager", e.getMessage());
                    result.status = 100;
                }
            } else {
                result.status = 100;
                result.errorStatus = (String) result2.get("status");
            }
        }
        if (direction == 1) {
            // UL速度測定の結果を格納
            if ("Success".equals(retStatus)) {
                result.status = 8;
                // ULの場合はアップロード速度とパケットロス率のみ取得
                final String upload = (String) result2.get("upload");
                Logger2.logMessage("ThroughputManager", "upload:" + upload);
                final String packetLossRate = (String) result2.get("upload_packet_loss_pct");
                Logger2.logMessage("ThroughputManager", "packetLossRate:" + packetLossRate);
                try {
                    if (upload != null) {
                        result.speed = Double.valueOf(upload);
                    }
                    if (packetLossRate != null) {
                        result.packetLossRate = Double.valueOf(packetLossRate);
                    }
                } catch (Exception e) {
                    Logger2.logError("ThroughputManager", e.getMessage());
                    result.status = 100;
                }
            } else {
                result.status = 100;
                result.errorStatus = (String) result2.get("status");
            }
        }
    }

    /**
     * SPMSから測定結果を受け取った場合の処理
     */
    public final void onResult(final HashMap result, final int direction) {
        // Parses the SPMS map into this.result, which startMeasurement must have created. Any
        // exception is only logged, leaving this.result in whatever state it had reached.
        Logger2.logMessage("ThroughputManager", "Measurement result:" + result.toString());
        try {
            // endDate records when the SPMS result arrived.
            this.result.endDate = new Date();
            parseResult(this.result, result, direction);
            // ダウンロードが完了した場合の処理（アップロードではここに来ない）
            if (direction == 0 && this.result.status == 8 &&
                    speedParameters.find(measureType, this.direction, 0).needsFileDownload(this.result.speed)) {
                // 次のファイルダウンロードを開始する
                final SpeedDetailParameter nextDetailParameter = speedParameters.find(measureType, this.direction, 1);
                // Without a second parameter, the SPMS result is kept as it is.
                if (nextDetailParameter != null) {
                    Logger2.logMessage("ThroughputManager", "File download throughput testing");
                    // 一旦結果を初期化
                    this.result.startDate = null;
                    this.result.speed = null;
                    this.result.detail = null;
                    this.result.status = null;
                    this.result.note = null;
                    this.result.measureKey = null;
                    this.result.procTime = null;
                    this.result.errorStatus = null;
                    this.result.endDate = null;
                    this.result.packetLossRate = null;
                    this.result.apiVersion = null;
                    this.result.responseTime = null;
                    this.result.startDate = new Date();
                    // ファイルダウンロード
                    this.result = new DownloadSpeedTask(this.context, nextDetailParameter.downloadUrl).measure(this.result);
                    this.result.endDate = new Date();
                    this.result.measureKey = nextDetailParameter.measureKey;
                }
            }
        } catch (Exception e) {
            // Failures are only logged; startMeasurement still returns this.result.
            Logger2.logMessage("ThroughputManager", e.getMessage());
        }
    }

    /**
     * SPMSで速度測定を行う
     *
     * @param measureType 測定種別
     * @param direction   0:ダウンロード 1:アップロード
     * @return 測定結果。パラメータが無い場合はnull
     */
    public final SpeedResult startMeasurement(final int measureType, final int direction) {
        // Stored so that onResult can look up the follow-up parameter for the same type and
        // direction.
        this.measureType = measureType;
        this.direction = direction;
        // Index 0 selects the primary parameter; onResult uses index 1 for the file download.
        final SpeedDetailParameter detailParameter = speedParameters.find(measureType, direction, 0);
        if (detailParameter == null) {
            Logger2.logMessage("ThroughputManager", "No DetailParameter");
            return null;
        }
        if (parameter == null) {
            Logger2.logMessage("ThroughputManager", "No Parameter");
            return null;
        }

        // SPMS download
        if (direction == 0) {
            final String alptArgs = detailParameter.getAlptArgs();
            // Missing arguments or a missing address are only logged; the measurement still starts
            // with the null values.
            if (alptArgs == null || parameter.destNDSAddress == null) {
                Logger2.logMessage("ThroughputManager", "No Alpth args");
            }
            // A new SpeedResult per call, stamped with the start time and the parameter's
            // measureKey before SPMS runs.
            result = new SpeedResult();
            result.startDate = new Date();
            result.measureKey = detailParameter.measureKey;
            // SpmsTools mode 1 is download and 2 is upload; the returned map goes straight to
            // onResult, so the result is filled before this method returns.
            onResult(SpmsTools.INSTANCE.startMeasure(1, context, parameter.destNDSAddress, alptArgs), direction);
        }

        // SPMS upload
        if (direction == 1) {
            final String alptArgs = detailParameter.getAlptArgs();
            if (alptArgs == null || parameter.destNDSAddress == null) {
                Logger2.logMessage("ThroughputManager", "No Alpth args");
            }
            result = new SpeedResult();
            result.startDate = new Date();
            result.measureKey = detailParameter.measureKey;
            onResult(SpmsTools.INSTANCE.startMeasure(2, context, parameter.destNDSAddress, alptArgs), direction);
        }
        // For a direction other than 0 or 1 nothing is measured, and the result kept from an
        // earlier call is returned, or null on the first call.
        return result;
    }
}
