/*
 * Collects cellular state into a shared result map: radio and network type, SIM and operator
 * identifiers, NR-related service-state flags, serving and secondary cell identities with band
 * labels, and signal metrics. run() first clears the per-run cell-id flag. It then registers a
 * PhoneStateListener below API 31 or a TelephonyCallback from API 31, fills the phone-level fields
 * and asks for a cell-info refresh. The public update methods for service state, signal strength,
 * cell location and cell-info lists all write into the same map and share radioNetworkType,
 * cellIdUpdated and the stored nrState, so their call order changes the result. Operator
 * identifiers are validated and cached in preferences, so an empty live value falls back to the
 * last good one. releaseResource unregisters the listener or callback registered by
 * bindTelephonyManager.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.lorrara.networkreachability.eventbus.EventSubject;
import jp.co.lorrara.networkreachability.eventbus.Releasable;
import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.throughput.utils.NetworkTypes;
import jp.co.lorrara.networkreachability.utils.IntegerValidator;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.NetworkUtils;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.PrefsStore;
import jp.co.lorrara.networkreachability.utils.ReflectionUtils;
import jp.co.lorrara.networkreachability.utils.ServiceStateInfo;
import jp.co.lorrara.networkreachability.utils.TaskPair;
import jp.co.lorrara.networkreachability.utils.bandsTables.BandEntry;
import jp.co.lorrara.networkreachability.utils.bandsTables.BandTable;


/**
 * Runs as a ReleasableTask: run() does nothing once the inherited released flag is set, and
 * releaseResource is the teardown counterpart to bindTelephonyManager. Each listener and callback
 * object is constructed with this instance, and the task's state is held in mutable public fields.
 */
public final class CellInfoTask2 extends ReleasableTask implements Releasable {
    /**
     * Built by appending the suffix directly to the canonical class name with no separator, so the
     * value ends in CellInfoTask2UPDATE_CELL_INFO_DATA.
     */
    public static final String UPDATE_CELL_INFO_ACTION = CellInfoTask2.class.getCanonicalName() + "UPDATE_CELL_INFO_DATA";
    public static final String TAG = "l0";
    /**
     * Created lazily in bindTelephonyManager below API 31 and reused by later binds;
     * releaseResource stops listening and sets it back to null, so the next bind builds a fresh
     * one.
     */
    public LegacyPhoneStateListener phoneStateListener = null;
    /**
     * Used from API 31. Its concrete class is chosen at the first bind from the fine-location
     * grant and targetSdkVersion, and it stays until releaseResource clears it.
     */
    public TelephonyCallback telephonyCallback = null;
    /**
     * Single-thread executor on which the registered TelephonyCallback is invoked; shut down and
     * set to null in releaseResource.
     */
    private ExecutorService callbackExecutor = null;
    /**
     * Built in run() on the current thread's Looper when one exists, otherwise left as it was;
     * releaseResource removes its pending messages with what code 1001.
     */
    public Handler handler;
    /**
     * Tri-state: null when the reflective getRadioTechnology call in updateServiceState returns
     * null, otherwise whether that technology value is 7, 8 or 12.
     */
    public Boolean nrConnected = Boolean.FALSE;
    /**
     * Cached radio network type, where 0 means not yet known. updateServiceState and
     * updateCellInfoList assign it, and on API 30 and later getRadioNetworkType returns it instead
     * of querying the system. Once it holds 21, updateCellInfoList leaves it unchanged.
     */
    public int radioNetworkType = 0;
    /**
     * Cleared at the start of each run and set when updateCellInfoList writes a valid cid; while
     * true, updateCellLocation returns without touching the map, so cell-info identities take
     * precedence over cell-location ones.
     */
    public boolean cellIdUpdated = false;
    /**
     * Epoch milliseconds used as a freshness cut-off: it is formatted as a date string and
     * compared with cell timestamps to decide whether caArfcnInfo and timingAdvance are stored or
     * written as null.
     */
    public long referenceTimeMillis = 0;
    public final Context appContext;
    /**
     * Raw map shared with the caller. Every update method writes string keys into it, and
     * caArfcnInfo and timingAdvance may be explicitly put with a null value to clear a stale
     * reading.
     */
    public final Map resultMap;
    /**
     * Obtained from the phone system service in the constructor; bindTelephonyManager,
     * fillPhoneState and requestCellInfo check it for null before use.
     */
    public final TelephonyManager telephonyManager;
    /**
     * Notified through onDataCleansed when cleansing-log exclusion is on and the mapped network
     * type is 1; the notifying method then returns without writing further fields.
     */
    public final ProcessController networkProcess;
    /**
     * Its subscriber collection is cleared in releaseResource.
     */
    public final EventSubject eventBus;

    /**
     * Only stores its collaborators; nothing is registered until run() calls bindTelephonyManager.
     */
    public CellInfoTask2(Context context, EventSubject eventSubject, Map map, ProcessController processController) {
        this.appContext = context;
        this.resultMap = map;
        this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
        this.networkProcess = processController;
        this.eventBus = eventSubject;
    }

    /**
     * Builds a CellData/SignalData pair from the given cells, filling only the fields that match
     * cellType, except that CellInfoNr entries are always read because their branch sits under the
     * fall-through else. Cells are visited in order and later ones overwrite earlier values, so
     * with several matching cells the last one wins. An empty list returns the pair with both
     * objects untouched and cellTypes unset.
     */
    public final TaskPair parseCellInfos(ArrayList list, String cellType) {
        CellData cellData = new CellData();
        SignalData signalData = new SignalData();
        TaskPair taskPair = new TaskPair(cellData, signalData);
        if (!list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object obj = list.get(i);
                i++;
                CellInfo cellInfo = (CellInfo) obj;
                // Appends the class name with the CellInfo prefix removed, so a list holding
                // CellInfoLte then CellInfoNr yields "LteNr".
                sb.append(cellInfo.getClass().getSimpleName().replace("CellInfo", ""));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    cellData.timestamp = NetworkUtils.formatElapsedTimestamp(cellInfo.getTimestampMillis() * 1000000L);
                } else {
                    cellData.timestamp = NetworkUtils.formatElapsedTimestamp(cellInfo.getTimeStamp());
                }
                // CDMA cells contribute only dBm, ASU and level; no identity is recorded for them.
                if ((cellInfo instanceof CellInfoCdma) && cellType.equals("CDMA")) {
                    CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    signalData.dbm = cellInfoCdma.getCellSignalStrength().getDbm();
                    signalData.asuLevel = cellInfoCdma.getCellSignalStrength().getAsuLevel();
                    signalData.level = cellInfoCdma.getCellSignalStrength().getLevel();
                } else if ((cellInfo instanceof CellInfoLte) && cellType.equals("LTE")) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    CellIdentityLte cellIdentity = cellInfoLte.getCellIdentity();
                    cellData.lteCi = Integer.valueOf(cellIdentity.getCi());
                    // The LTE cell identity is copied into cid as well, which is what lets
                    // updateCellInfoList write cid and set cellIdUpdated for LTE serving cells.
                    cellData.cid = Integer.valueOf(cellIdentity.getCi());
                    cellData.ltePci = Integer.valueOf(cellIdentity.getPci());
                    cellData.lteTac = Integer.valueOf(cellIdentity.getTac());
                    cellData.arfcn = Integer.valueOf(cellIdentity.getEarfcn());
                    // EARFCN ranges of the LTE bands: start, end, name, band number
                    BandEntry[] lteBands = new BandEntry[]{
                            new BandEntry(0, 599, "2100", 1),
                            new BandEntry(600, 1199, "1900", 2),
                            new BandEntry(1200, 1949, "1800", 3),
                            new BandEntry(1950, 2399, "AWS", 4),
                            new BandEntry(2400, 2649, "850", 5),
                            new BandEntry(2650, 2749, "900", 6),
                            new BandEntry(2750, 3449, "2600", 7),
                            new BandEntry(3450, 3799, "900", 8),
                            new BandEntry(3800, 4149, "1800", 9),
                            new BandEntry(4150, 4749, "AWS", 10),
                            new BandEntry(4750, 5009, "1500", 11),
                            new BandEntry(5010, 5179, "700", 12),
                            new BandEntry(5180, 5279, "700", 13),
                            new BandEntry(5280, 5729, "700", 14),
                            new BandEntry(5730, 5849, "700", 17),
                            new BandEntry(5850, 5999, "800", 18),
                            new BandEntry(6000, 6149, "800", 19),
                            new BandEntry(6150, 6449, "800", 20),
                            new BandEntry(6450, 6599, "1500", 21),
                            new BandEntry(6600, 7499, "3500", 22),
                            new BandEntry(7500, 7699, "2000", 23),
                            new BandEntry(7700, 8039, "1600", 24),
                            new BandEntry(8040, 8689, "1900", 25),
                            new BandEntry(8690, 9039, "850", 26),
                            new BandEntry(9040, 9209, "800", 27),
                            new BandEntry(9210, 9659, "700", 28),
                            new BandEntry(9660, 9769, "700", 29),
                            new BandEntry(9770, 9869, "2300", 30),
                            new BandEntry(9870, 9919, "450", 31),
                            new BandEntry(9920, 10359, "1500", 32),
                            new BandEntry(36000, 36199, "1900", 33),
                            new BandEntry(36200, 36349, "2000", 34),
                            new BandEntry(36350, 36949, "PCS", 35),
                            new BandEntry(36950, 37549, "PCS", 36),
                            new BandEntry(37550, 37749, "PCS", 37),
                            new BandEntry(37750, 38249, "2600", 38),
                            new BandEntry(38250, 38649, "1900", 39),
                            new BandEntry(38650, 39649, "2300", 40),
                            new BandEntry(39650, 41589, "2500", 41),
                            new BandEntry(41590, 43589, "3500", 42),
                            new BandEntry(43590, 45589, "3700", 43),
                            new BandEntry(45590, 46589, "700", 44),
                            new BandEntry(46590, 46789, "1500", 45),
                            new BandEntry(55240, 56739, "3600", 48),
                            new BandEntry(56740, 58239, "3600", 49),
                            new BandEntry(58240, 59089, "1500", 50),
                            new BandEntry(59090, 59139, "1500", 51),
                            new BandEntry(59140, 60139, "3300", 52),
                            new BandEntry(60140, 60254, "2500", 53),
                            new BandEntry(65536, 66435, "2100", 65),
                            new BandEntry(66436, 67335, "AWS", 66),
                            new BandEntry(67336, 67535, "700", 67),
                            new BandEntry(67536, 67835, "700", 68),
                            new BandEntry(67836, 68335, "2500", 69),
                            new BandEntry(68336, 68585, "AWS", 70),
                            new BandEntry(68586, 68935, "600", 71),
                            new BandEntry(68936, 68985, "450", 72),
                            new BandEntry(68986, 69035, "450", 73),
                            new BandEntry(69036, 69465, "L", 74),
                            new BandEntry(69466, 70315, "1500", 75),
                            new BandEntry(70316, 70365, "1500", 76),
                            new BandEntry(70366, 70545, "700", 85),
                            new BandEntry(70546, 70595, "410", 87),
                            new BandEntry(70596, 70645, "410", 88)
                    };
                    // Linear search for the first range whose inclusive bounds contain the EARFCN.
                    // For example 1300 lies in 1200–1949 and gives bands "3:1800"; a value in a
                    // gap such as 20000 matches nothing and leaves bands unset.
                    int intValue = cellData.arfcn.intValue();
                    BandEntry bandEntry = null;
                    for (int i2 = 0; i2 < lteBands.length; i2++) {
                        BandEntry bandEntry2 = lteBands[i2];
                        if (bandEntry2.rangeStart <= intValue && bandEntry2.rangeEnd >= intValue) {
                            bandEntry = bandEntry2;
                            break;
                        }
                    }
                    if (bandEntry != null) {
                        cellData.bands = String.format("%d:%s", Integer.valueOf(bandEntry.bandNumber), bandEntry.bandName);
                    }
                    // dBm, level and ASU are read in every branch; the LTE branch also records
                    // timing advance, RSRP, RSRQ, RSSNR and RSSI for updateCellInfoList to
                    // validate before storing.
                    signalData.dbm = cellInfoLte.getCellSignalStrength().getDbm();
                    signalData.level = cellInfoLte.getCellSignalStrength().getLevel();
                    signalData.asuLevel = cellInfoLte.getCellSignalStrength().getAsuLevel();
                    signalData.timingAdvance = cellInfoLte.getCellSignalStrength().getTimingAdvance();
                    if (this.referenceTimeMillis == 0) {
                        cellInfoLte.getCellSignalStrength().getTimingAdvance();
                    }
                    signalData.rsrp = cellInfoLte.getCellSignalStrength().getRsrp();
                    signalData.rsrq = cellInfoLte.getCellSignalStrength().getRsrq();
                    signalData.rssnr = cellInfoLte.getCellSignalStrength().getRssnr();
                    signalData.rssi = cellInfoLte.getCellSignalStrength().getRssi();
                } else if ((cellInfo instanceof CellInfoGsm) && cellType.equals("GSM")) {
                    // GSM cells give cid, LAC and ARFCN; no band label is computed for them.
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    cellData.cid = Integer.valueOf(cellInfoGsm.getCellIdentity().getCid());
                    cellData.lac = Integer.valueOf(cellInfoGsm.getCellIdentity().getLac());
                    cellData.arfcn = Integer.valueOf(cellInfoGsm.getCellIdentity().getArfcn());
                    signalData.dbm = cellInfoGsm.getCellSignalStrength().getDbm();
                    signalData.level = cellInfoGsm.getCellSignalStrength().getLevel();
                    signalData.asuLevel = cellInfoGsm.getCellSignalStrength().getAsuLevel();
                } else {
                    // WCDMA is tested inside the else, so the NR check below still runs for every
                    // cell that matched none of the earlier type-and-cellType pairs.
                    if ((cellInfo instanceof CellInfoWcdma) && cellType.equals("WCDMA")) {
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                        cellData.cid = Integer.valueOf(cellInfoWcdma.getCellIdentity().getCid());
                        cellData.psc = Integer.valueOf(cellInfoWcdma.getCellIdentity().getPsc());
                        cellData.lac = Integer.valueOf(cellInfoWcdma.getCellIdentity().getLac());
                        int uarfcn = cellInfoWcdma.getCellIdentity().getUarfcn();
                        cellData.arfcn = Integer.valueOf(uarfcn);
                        // UARFCN ranges of the UMTS bands: start, end, name, band number
                        BandEntry[] wcdmaBands = new BandEntry[]{
                                new BandEntry(412, 687, "1900", 2),
                                new BandEntry(712, 763, "800", 19),
                                new BandEntry(862, 912, "1500", 21),
                                new BandEntry(1007, 1087, "850", 5),
                                new BandEntry(1162, 1513, "1800", 3),
                                new BandEntry(1537, 2087, "AWS", 4),
                                new BandEntry(2237, 2563, "2600", 7),
                                new BandEntry(2937, 3088, "900", 8),
                                new BandEntry(3112, 3388, "AWS", 10),
                                new BandEntry(3712, 3787, "1500", 11),
                                new BandEntry(3842, 3903, "700", 12),
                                new BandEntry(4017, 4043, "700", 13),
                                new BandEntry(4117, 4143, "700", 14),
                                new BandEntry(4357, 4458, "850", 5),
                                new BandEntry(4512, 4638, "800", 20),
                                new BandEntry(4662, 5038, "3500", 22),
                                new BandEntry(5112, 5413, "1900", 25),
                                new BandEntry(5762, 5913, "850", 26),
                                new BandEntry(6292, 6592, "1900", 25),
                                new BandEntry(6617, 6813, "1500", 32),
                                new BandEntry(9237, 9387, "1800", 9),
                                new BandEntry(9662, 9938, "1900", 2),
                                new BandEntry(10562, 10838, "2100", 1)
                        };
                        // The first containing range wins. Bands 2, 5 and 25 each appear in two
                        // UARFCN ranges, so the table is not ordered by band; for example UARFCN
                        // 10700 falls in 10562–10838 and yields "1:2100".
                        BandEntry bandEntry3 = null;
                        for (BandEntry bandEntry4 : wcdmaBands) {
                            if (bandEntry4.rangeStart <= uarfcn && bandEntry4.rangeEnd >= uarfcn) {
                                bandEntry3 = bandEntry4;
                                break;
                            }
                        }
                        if (bandEntry3 != null) {
                            cellData.bands = String.format("%d:%s", Integer.valueOf(bandEntry3.bandNumber), bandEntry3.bandName);
                        }
                        signalData.dbm = cellInfoWcdma.getCellSignalStrength().getDbm();
                        signalData.asuLevel = cellInfoWcdma.getCellSignalStrength().getAsuLevel();
                        signalData.level = cellInfoWcdma.getCellSignalStrength().getLevel();
                    }
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Runs for any CellInfoNr regardless of cellType, so NR identity and signal
                    // fields are filled even when cellType is LTE or UNKNOWN. Both instanceof
                    // checks guard the casts to the NR-specific identity and strength classes.
                    if (cellInfo instanceof CellInfoNr) {
                        CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;
                        if (cellInfoNr.getCellIdentity() instanceof CellIdentityNr) {
                            CellIdentityNr cellIdentityNr = (CellIdentityNr) cellInfoNr.getCellIdentity();
                            cellData.nrCi = Long.valueOf(cellIdentityNr.getNci());
                            cellData.nrPci = Integer.valueOf(cellIdentityNr.getPci());
                            cellData.nrTac = Integer.valueOf(cellIdentityNr.getTac());
                            cellData.nrArfcn = Integer.valueOf(cellIdentityNr.getNrarfcn());
                            if (sdkInt >= Build.VERSION_CODES.R) {
                                cellIdentityNr.getBands();
                            }
                            // The NR band label depends on the network PLMN as well as the
                            // NR-ARFCN. readPlmn may return null, and it re-stores a valid PLMN in
                            // preferences as a side effect. No match leaves nrBands unset.
                            BandTable bandTable3 = new BandTable();
                            int intValue2 = cellData.nrArfcn.intValue();
                            BandEntry findEntry3 = bandTable3.findEntry(readPlmn(), intValue2);
                            if (findEntry3 != null) {
                                cellData.nrBands = String.format("%d:%s", Integer.valueOf(findEntry3.bandNumber), findEntry3.bandName);
                            }
                        }
                        if (cellInfoNr.getCellSignalStrength() instanceof CellSignalStrengthNr) {
                            CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();
                            signalData.csiRsrp = cellSignalStrengthNr.getCsiRsrp();
                            signalData.csiRsrq = cellSignalStrengthNr.getCsiRsrq();
                            signalData.csiSinr = cellSignalStrengthNr.getCsiSinr();
                            signalData.ssRsrp = cellSignalStrengthNr.getSsRsrp();
                            signalData.ssRsrq = cellSignalStrengthNr.getSsRsrq();
                            signalData.ssSinr = cellSignalStrengthNr.getSsSinr();
                            signalData.nrLevel = cellSignalStrengthNr.getLevel();
                            // NR timing advance is read only from API 34, and it then replaces any
                            // LTE timing advance recorded for an earlier cell in the list.
                            if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                signalData.timingAdvance = cellSignalStrengthNr.getTimingAdvanceMicros();
                            }
                        }
                    }
                }
            }
            if (sb.length() > 0) {
                cellData.cellTypes = sb.toString();
            }
        }
        return taskPair;
    }

    /**
     * Registers for telephony updates through the mechanism the running release supports. Below
     * API 31 it calls listen() with a bitmask of 257, raised to 273 (257 plus 16) when either
     * location permission is granted. Any exception from registration is logged and swallowed,
     * leaving the task without telephony updates.
     */
    public final void bindTelephonyManager() {
        Logger2.logMessage(TAG, "bindTelephonyManager");
        int targetSdkVersion = this.appContext.getApplicationInfo().targetSdkVersion;
        Logger2.logMessage(TAG, "targetSdkVersion:" + targetSdkVersion);
        if (this.telephonyManager != null) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    int listenEvents = 257;
                    if (ContextCompat.checkSelfPermission(this.appContext, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.appContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        listenEvents = 273;
                    }
                    // The listener is created only once; repeat binds pass the same object to
                    // listen() with the newly computed mask.
                    if (this.phoneStateListener == null) {
                        this.phoneStateListener = new LegacyPhoneStateListener(this);
                    }
                    this.telephonyManager.listen(this.phoneStateListener, listenEvents);
                    return;
                }
                // From API 31, the callback class depends on whether fine location is granted and
                // on targetSdkVersion. Each class is created only once and reused on later binds.
                if (ContextCompat.checkSelfPermission(this.appContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    // Because the class is chosen only while telephonyCallback is null, a
                    // permission granted or revoked after the first bind does not change the
                    // callback class until releaseResource clears the field.
                    if (this.telephonyCallback == null) {
                        if (targetSdkVersion >= Build.VERSION_CODES.S) {
                            this.telephonyCallback = new DisplayInfoCallback(this);
                        } else {
                            this.telephonyCallback = new ServiceSignalCallback(this);
                        }
                    }
                } else if (this.telephonyCallback == null) {
                    if (targetSdkVersion >= Build.VERSION_CODES.S) {
                        this.telephonyCallback = new Android12TelephonyCallback(this);
                    } else {
                        this.telephonyCallback = new CellSignalCallback(this);
                    }
                }
                // One single-thread executor is created on the first bind and reused, so callbacks
                // run off the caller's thread.
                if (this.callbackExecutor == null) {
                    this.callbackExecutor = Executors.newSingleThreadExecutor();
                }
                this.telephonyManager.registerTelephonyCallback(this.callbackExecutor, this.telephonyCallback);
            } catch (Exception e) {
                Logger2.logException(TAG, e);
            }
        }
    }

    /**
     * Returns the network PLMN, falling back to the value saved under the PLMN preference when the
     * live operator string is empty. A value is accepted only if it is 3 to 6 characters long and
     * its first three characters are digits. An accepted value is written back to preferences, so
     * every successful call refreshes the cache; for example "44010" is returned and stored, while
     * "ab123" or a 7-character string gives null.
     */
    public final String readPlmn() {
        String networkOperator = this.telephonyManager.getNetworkOperator();
        if (TextUtils.isEmpty(networkOperator)) {
            networkOperator = new PrefsStore(this.appContext).prefs.getString("PLMN", null);
        }
        // A null here means neither a live value nor a cached one exists; the cached fallback is
        // re-validated by the same rule as a live value.
        if (networkOperator != null) {
            int length = networkOperator.length();
            if (length <= 6 && length >= 3 && networkOperator.substring(0, 3).matches("^[0-9]+$")) {
                new PrefsStore(this.appContext).putString("PLMN", networkOperator);
                return networkOperator;
            }
        }
        return null;
    }

    /**
     * On API 30 and later this returns the cached field, which stays 0 until updateServiceState or
     * updateCellInfoList sets it; earlier releases query NetworkTypes on each call and leave the
     * field unchanged.
     */
    public final int getRadioNetworkType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return this.radioNetworkType;
        }
        int networkType = NetworkTypes.getNetworkType(this.appContext);
        Logger2.logInfo(TAG, "radioNetworkType:" + networkType);
        return networkType;
    }

    /**
     * Writes phone- and SIM-level fields into resultMap; nothing is written when telephonyManager
     * is null. Each identifier follows the same pattern: read the live value, fall back to a
     * preference cache when it is empty, and store a non-empty or valid live value back into the
     * cache.
     */
    public final void fillPhoneState() {
        String simPlmn;
        String simCarrierName;
        String networkIsoCc;
        String simIsoCc;
        Integer preferredNetworkType;
        if (this.telephonyManager != null) {
            int radioNetworkType = getRadioNetworkType();
            this.resultMap.put("radioNetworkType", Integer.valueOf(radioNetworkType));
            int mapToNetworkType = mapToNetworkType(radioNetworkType);
            // With cleansing-log exclusion enabled and a mapped type of 1, the process is notified
            // and the method stops before writing networkType or any SIM and operator field;
            // radioNetworkType has already been put by then.
            if (PrefsHelper.isCleansingLogsExcluded(this.appContext) && mapToNetworkType == 1) {
                this.networkProcess.onDataCleansed();
                return;
            }
            this.resultMap.put("networkType", Integer.valueOf(mapToNetworkType));
            this.resultMap.put("radioPhoneType", Integer.valueOf(this.telephonyManager.getPhoneType()));
            // The SIM operator is read only when the SIM is ready; in any other SIM state the
            // cached PLMNSIM value is used instead.
            if (this.telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                simPlmn = this.telephonyManager.getSimOperator();
            } else {
                simPlmn = null;
            }
            if (TextUtils.isEmpty(simPlmn)) {
                simPlmn = new PrefsStore(this.appContext).prefs.getString("PLMNSIM", null);
            }
            int length;
            // Same rule as readPlmn: 3 to 6 characters with three leading digits. A valid cached
            // value is written back unchanged, and an invalid value is dropped so simPlmn is not
            // put.
            if (simPlmn != null && (length = simPlmn.length()) <= 6 && length >= 3 && simPlmn.substring(0, 3).matches("^[0-9]+$")) {
                new PrefsStore(this.appContext).putString("PLMNSIM", simPlmn);
            } else {
                simPlmn = null;
            }
            if (simPlmn != null) {
                this.resultMap.put("simPlmn", simPlmn);
            }
            if (this.telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                simCarrierName = this.telephonyManager.getSimOperatorName();
            } else {
                simCarrierName = null;
            }
            // Carrier names are not validated: any non-empty live name is cached, and an empty
            // live name falls back to the cache, which may itself be null.
            if (TextUtils.isEmpty(simCarrierName)) {
                simCarrierName = new PrefsStore(this.appContext).prefs.getString("CarrierNameSIM", null);
            } else {
                new PrefsStore(this.appContext).putString("CarrierNameSIM", simCarrierName);
            }
            if (simCarrierName != null) {
                this.resultMap.put("simCarrier", simCarrierName);
            }
            String readPlmn = readPlmn();
            if (!TextUtils.isEmpty(readPlmn)) {
                this.resultMap.put("plmn", readPlmn);
            }
            // The network operator name follows the same cache pattern under the CarrierName key,
            // and an empty result leaves the carrier key absent.
            String networkOperatorName = this.telephonyManager.getNetworkOperatorName();
            if (TextUtils.isEmpty(networkOperatorName)) {
                networkOperatorName = new PrefsStore(this.appContext).prefs.getString("CarrierName", null);
            } else {
                new PrefsStore(this.appContext).putString("CarrierName", networkOperatorName);
            }
            if (!TextUtils.isEmpty(networkOperatorName)) {
                this.resultMap.put("carrier", networkOperatorName);
            }
            String networkCountryIso = this.telephonyManager.getNetworkCountryIso();
            // Country codes must be alphanumeric and are upper-cased with Locale.US, so "jp"
            // becomes "JP". They are not cached, so an empty or invalid value just leaves the key
            // absent.
            if (!TextUtils.isEmpty(networkCountryIso) && networkCountryIso != null && networkCountryIso.matches("^[a-zA-Z0-9]+$")) {
                networkIsoCc = networkCountryIso.toUpperCase(Locale.US);
            } else {
                networkIsoCc = null;
            }
            if (networkIsoCc != null) {
                this.resultMap.put("networkIsoCc", networkIsoCc);
            }
            String simCountryIso = this.telephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(simCountryIso) && simCountryIso != null && simCountryIso.matches("^[a-zA-Z0-9]+$")) {
                simIsoCc = simCountryIso.toUpperCase(Locale.US);
            } else {
                simIsoCc = null;
            }
            if (simIsoCc != null) {
                this.resultMap.put("simIsoCc", simIsoCc);
            }
            // The preferred network type is read by reflection only when
            // MODIFY_PHONE_STATE is granted. A null result writes nothing.
            if (ContextCompat.checkSelfPermission(this.appContext, "android.permission.MODIFY_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                preferredNetworkType = null;
            } else {
                preferredNetworkType = (Integer) ReflectionUtils.invokeMethod(Integer.class, TelephonyManager.class, "getPreferredNetworkType", this.telephonyManager, new Object[]{Integer.MAX_VALUE});
            }
            if (preferredNetworkType != null) {
                this.resultMap.put("networkMode", preferredNetworkType);
                Logger2.logMessage(TAG, "networkMode: " + this.resultMap.get("networkMode"));
            }
            // simState is written whatever its value, including the not-ready states that
            // suppressed the SIM operator and name reads above.
            this.resultMap.put("simState", Integer.valueOf(this.telephonyManager.getSimState()));
            Integer dataState = null;
            // getDataState may throw; the exception is swallowed and dataState stays null for the
            // validity check below.
            try {
                dataState = this.telephonyManager.getDataState();
            } catch (Exception unused) {
            }
            if (IntegerValidator.isValidValue(dataState)) {
                this.resultMap.put("dataState", dataState);
            }
        }
    }

    /**
     * A cell-info refresh needs both location permissions granted. From API 30 the
     * request is asynchronous and results arrive through the handler objects. Earlier releases
     * read getAllCellInfo synchronously.
     */
    public final void requestCellInfo() {
        if (this.telephonyManager != null && ContextCompat.checkSelfPermission(this.appContext, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.appContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // From API 30 the refresh is asynchronous: the result object created here
                    // receives the response on the executor passed in, and this call itself writes
                    // nothing to resultMap.
                    this.telephonyManager.requestCellInfoUpdate(new DirectExecutor(), new CellInfoResultHandler(this, new OwnerHolder(this), new TaskPlaceholder()));
                    return;
                }
                // Before API 30 the list is read synchronously and passed straight to
                // updateCellInfoList, which writes nothing for a null list.
                updateCellInfoList(this.telephonyManager.getAllCellInfo());
            } catch (Exception e) {
                // An exception from either path is printed and logged, and no field is written for
                // this refresh.
                e.printStackTrace();
                Logger2.logMessage(TAG, e.getMessage());
            }
        }
    }

    @Override
    public final void run() {
        // The steps run in a fixed order: cellIdUpdated is cleared so updateCellLocation may write
        // cid again until cell info supplies one, listeners are bound, phone-level fields are
        // filled, and a cell-info refresh is requested. The handler is created only if the current
        // thread has a Looper; without one the field keeps its previous value.
        if (!this.released) {
            Logger2.logMessage(TAG, "run");
            this.cellIdUpdated = false;
            bindTelephonyManager();
            fillPhoneState();
            requestCellInfo();
            Looper myLooper = Looper.myLooper();
            if (myLooper != null) {
                this.handler = new Handler(myLooper, new TelephonyResetHandler(this));
            }
        }
    }

    /**
     * Writes service-state fields; a null serviceState writes nothing. On API 30 and later it
     * first walks the network registration entries to derive radioNetworkType and the
     * non-terrestrial flag. Then it reads radio technology and carrier aggregation by reflection
     * and parses ServiceStateInfo's text for NR state, frequency range, ENDC and DCNR flags.
     */
    public final void updateServiceState(ServiceState serviceState) {
        if (serviceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                for (NetworkRegistrationInfo networkRegistrationInfo : serviceState.getNetworkRegistrationInfoList()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Unregistered entries are skipped; from API 34 the check uses
                    // isNetworkRegistered, on earlier releases isRegistered.
                    if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? !networkRegistrationInfo.isNetworkRegistered() : !networkRegistrationInfo.isRegistered()) {
                        continue;
                    }
                    // The non-terrestrial flag is written only on API 35 and later, and only for
                    // entries with transport type 1, one of services 2, 3 or 6, and domain 2 or 3.
                    // If several entries qualify, the last one wins.
                    if (networkRegistrationInfo.getTransportType() == 1 && (networkRegistrationInfo.getAvailableServices().contains(2) || networkRegistrationInfo.getAvailableServices().contains(3) || networkRegistrationInfo.getAvailableServices().contains(6))
                            && (networkRegistrationInfo.getDomain() == 2 || networkRegistrationInfo.getDomain() == 3) && sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        this.resultMap.put("nonTerrestrialFlag", Integer.valueOf(networkRegistrationInfo.isNonTerrestrialNetwork() ? 1 : 0));
                        Logger2.logMessage(TAG, "isNonTerrestrialNetwork:" + (networkRegistrationInfo.isNonTerrestrialNetwork() ? "1" : "0"));
                    }
                    // Only entries with transport type 1, service 2 and domain 2 or 3 drive
                    // radioNetworkType.
                    if (networkRegistrationInfo.getTransportType() == 1 && networkRegistrationInfo.getAvailableServices().contains(2) && (networkRegistrationInfo.getDomain() == 2 || networkRegistrationInfo.getDomain() == 3)) {
                        Logger2.logMessage(TAG, "Data NetworkRegistrationInfo");
                        // Access technology 20 forces radioNetworkType to 21 whatever it held
                        // before, and the loop moves on to the next entry. Any other technology is
                        // copied only while radioNetworkType is still 0, so the first value seen
                        // sticks until another source changes it.
                        if (networkRegistrationInfo.getAccessNetworkTechnology() == 20) {
                            this.radioNetworkType = 21;
                            this.resultMap.put("radioNetworkType", 21);
                            int mapToNetworkType = mapToNetworkType(this.radioNetworkType);
                            this.resultMap.put("networkType", Integer.valueOf(mapToNetworkType));
                            // As in fillPhoneState, a mapped type of 1 with cleansing-log
                            // exclusion returns from the whole method, so none of the
                            // service-state fields below are written for this update.
                            if (PrefsHelper.isCleansingLogsExcluded(this.appContext) && mapToNetworkType == 1) {
                                this.networkProcess.onDataCleansed();
                                return;
                            }
                            continue;
                        }
                        if (this.radioNetworkType == 0) {
                            int accessNetworkTechnology = networkRegistrationInfo.getAccessNetworkTechnology();
                            this.radioNetworkType = accessNetworkTechnology;
                            this.resultMap.put("radioNetworkType", Integer.valueOf(accessNetworkTechnology));
                            int mapToNetworkType2 = mapToNetworkType(this.radioNetworkType);
                            this.resultMap.put("networkType", Integer.valueOf(mapToNetworkType2));
                            if (PrefsHelper.isCleansingLogsExcluded(this.appContext) && mapToNetworkType2 == 1) {
                                this.networkProcess.onDataCleansed();
                                return;
                            }
                        }
                    }
                }
            }
            // A null result from the reflective call sets nrConnected to null rather than false.
            Integer radioTechnology = (Integer) ReflectionUtils.invokeMethod(Integer.class, serviceState.getClass(), "getRadioTechnology", serviceState, new Object[0]);
            if (radioTechnology == null) {
                this.nrConnected = null;
            } else {
                this.nrConnected = Boolean.valueOf(radioTechnology.intValue() == 7 || radioTechnology.intValue() == 8 || radioTechnology.intValue() == 12);
            }
            // The code from here on runs on every release, after the registration walk on API 30
            // and later.
            this.resultMap.put("serviceState", Integer.valueOf(serviceState.getState()));
            // Carrier aggregation is read from a private ServiceState field by reflection; a null
            // result leaves usingCaFlag untouched.
            Boolean usingCarrierAggregation = (Boolean) ReflectionUtils.getFieldValue(Boolean.class, ServiceState.class, "mIsUsingCarrierAggregation", serviceState);
            if (usingCarrierAggregation != null) {
                this.resultMap.put("usingCaFlag", Integer.valueOf(usingCarrierAggregation.booleanValue() ? 1 : 0));
            }
            // Roaming comes from TelephonyManager rather than from the ServiceState passed in.
            this.resultMap.put("roaming", Integer.valueOf(this.telephonyManager.isNetworkRoaming() ? 1 : 0));
            int[] cellBandwidths = serviceState.getCellBandwidths();
            if (cellBandwidths != null && cellBandwidths.length > 0) {
                // The bandwidth list is joined by NetworkUtils and truncated to 36 characters
                // before storing; an empty or null array leaves the key untouched.
                this.resultMap.put("cellBandwidths", NetworkUtils.truncate(NetworkUtils.joinIntegers(cellBandwidths), 36));
            }
            int channelNumber = serviceState.getChannelNumber();
            // A channel number of -1 and a duplex mode of 0 are treated as missing, so any earlier
            // map values stay in place.
            if (channelNumber != -1) {
                this.resultMap.put("channelNumber", Integer.valueOf(channelNumber));
            }
            int duplexMode = serviceState.getDuplexMode();
            if (duplexMode != 0) {
                this.resultMap.put("duplexMode", Integer.valueOf(duplexMode));
            }
            ServiceStateInfo serviceStateInfo = new ServiceStateInfo(serviceState);
            Integer nrState;
            // Explicit NR state markers in the service-state text are checked first, in the order
            // CONNECTED 3, NOT_RESTRICTED 2, RESTRICTED 1, NONE -1. The first match wins, so text
            // holding both a CONNECTED and a RESTRICTED marker yields 3.
            if (serviceStateInfo.stateText.contains("NRSTATUS=CONNECTED") || serviceStateInfo.stateText.contains("NRSTATE=CONNECTED")) {
                nrState = 3;
            } else if (serviceStateInfo.stateText.contains("NRSTATUS=NOT_RESTRICTED") || serviceStateInfo.stateText.contains("NRSTATE=NOT_RESTRICTED")) {
                nrState = 2;
            } else if (serviceStateInfo.stateText.contains("NRSTATUS=RESTRICTED") || serviceStateInfo.stateText.contains("NRSTATE=RESTRICTED")) {
                nrState = 1;
            } else if (serviceStateInfo.stateText.contains("NRSTATUS=NONE") || serviceStateInfo.stateText.contains("NRSTATE=NONE")) {
                nrState = -1;
            } else {
                // Without an explicit marker, the state is inferred only when getNrStatus is 1 and
                // ENDC is marked available. A DCNR-restricted marker then gives 1, an unrestricted
                // one gives 2, and no DCNR marker leaves the state null; for example status 1 with
                // ENDCSTATUS=1 and RESTRICTDCNR=0 gives 2.
                Integer nrStatus = serviceStateInfo.getNrStatus();
                Integer endcFlag;
                if (!serviceStateInfo.stateText.contains("ENDCAVAILABLE=TRUE") && !serviceStateInfo.stateText.contains("ENDCSTATUS=1")) {
                    if (!serviceStateInfo.stateText.contains("ENDCAVAILABLE=FALSE") && !serviceStateInfo.stateText.contains("ENDCSTATUS=0")) {
                        endcFlag = null;
                    } else {
                        endcFlag = 0;
                    }
                } else {
                    endcFlag = 1;
                }
                if (nrStatus != null && endcFlag != null && nrStatus.intValue() == 1 && endcFlag.intValue() == 1) {
                    Integer dcnrFlag;
                    if (!serviceStateInfo.stateText.contains("DCNRRESTRICTED=TRUE") && !serviceStateInfo.stateText.contains("RESTRICTDCNR=1")) {
                        if (!serviceStateInfo.stateText.contains("DCNRRESTRICTED=FALSE") && !serviceStateInfo.stateText.contains("RESTRICTDCNR=0")) {
                            dcnrFlag = null;
                        } else {
                            dcnrFlag = 0;
                        }
                    } else {
                        dcnrFlag = 1;
                    }
                    if (dcnrFlag != null) {
                        nrState = dcnrFlag.intValue() == 1 ? 1 : 2;
                    } else {
                        nrState = null;
                    }
                } else {
                    nrState = null;
                }
            }
            if (nrState != null) {
                Logger2.logMessage(TAG, "NRState" + nrState);
                Integer existingNrState;
                // A stored nrState of 3 is never lowered here, so once any path marks NR as
                // connected, later service-state updates cannot replace it; other stored values
                // are overwritten freely. A null nrState leaves the map unchanged.
                if (this.resultMap.get("nrState") != null && (this.resultMap.get("nrState") instanceof Integer) && (existingNrState = (Integer) this.resultMap.get("nrState")) != null && existingNrState.intValue() == 3) {
                    Logger2.logMessage(TAG, "Don't update NRState");
                } else {
                    this.resultMap.put("nrState", nrState);
                    Logger2.logMessage(TAG, "Update NrState:" + nrState);
                }
            }
            Integer frequencyRange;
            // Frequency range markers are tested from 4 down to 1, then -1 or 0, both of which map
            // to -1; no marker leaves the frequencyRange key as it was.
            if (serviceStateInfo.stateText.contains("NRFREQUENCYRANGE=4")) {
                frequencyRange = 4;
            } else if (serviceStateInfo.stateText.contains("NRFREQUENCYRANGE=3")) {
                frequencyRange = 3;
            } else if (serviceStateInfo.stateText.contains("NRFREQUENCYRANGE=2")) {
                frequencyRange = 2;
            } else if (serviceStateInfo.stateText.contains("NRFREQUENCYRANGE=1")) {
                frequencyRange = 1;
            } else if (serviceStateInfo.stateText.contains("NRFREQUENCYRANGE=-1") || serviceStateInfo.stateText.contains("NRFREQUENCYRANGE=0")) {
                frequencyRange = -1;
            } else {
                frequencyRange = null;
            }
            if (frequencyRange != null) {
                this.resultMap.put("frequencyRange", frequencyRange);
            }
            // nrAllocatedFlag is the raw getNrStatus value, independent of the NR state inference
            // above.
            Integer nrStatus2 = serviceStateInfo.getNrStatus();
            if (nrStatus2 != null) {
                this.resultMap.put("nrAllocatedFlag", nrStatus2);
            }
            Integer endcAvailable;
            // The ENDC and DCNR flags repeat the marker parsing used in the inference but are
            // stored on their own: TRUE or 1 gives 1, FALSE or 0 gives 0, and no marker leaves the
            // key unchanged.
            if (!serviceStateInfo.stateText.contains("ENDCAVAILABLE=TRUE") && !serviceStateInfo.stateText.contains("ENDCSTATUS=1")) {
                if (!serviceStateInfo.stateText.contains("ENDCAVAILABLE=FALSE") && !serviceStateInfo.stateText.contains("ENDCSTATUS=0")) {
                    endcAvailable = null;
                } else {
                    endcAvailable = 0;
                }
            } else {
                endcAvailable = 1;
            }
            if (endcAvailable != null) {
                this.resultMap.put("endcAvailableFlag", endcAvailable);
            }
            Integer dcnrRestricted;
            if (!serviceStateInfo.stateText.contains("DCNRRESTRICTED=TRUE") && !serviceStateInfo.stateText.contains("RESTRICTDCNR=1")) {
                if (!serviceStateInfo.stateText.contains("DCNRRESTRICTED=FALSE") && !serviceStateInfo.stateText.contains("RESTRICTDCNR=0")) {
                    dcnrRestricted = null;
                } else {
                    dcnrRestricted = 0;
                }
            } else {
                dcnrRestricted = 1;
            }
            if (dcnrRestricted != null) {
                this.resultMap.put("dcnrRestrictedFlag", dcnrRestricted);
            }
        }
    }

    /**
     * Fallback source for cell identity, used only while the current run has not yet stored a cid
     * from cell info. Only GsmCellLocation is handled; any other CellLocation type is logged and
     * ignored. Each of cid, LAC and PSC is written only if IntegerValidator accepts it.
     */
    public final void updateCellLocation(CellLocation cellLocation) {
        if (cellLocation != null && !this.cellIdUpdated) {
            Logger2.logMessage(TAG, "Update the lte cell by cellLocation");
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                if (IntegerValidator.isValidValue(Integer.valueOf(gsmCellLocation.getCid()))) {
                    this.resultMap.put("cid", Integer.valueOf(gsmCellLocation.getCid()));
                    int radioNetworkType = getRadioNetworkType();
                    // For radio types 13 and 20 the cid is split into enbID and an 8-bit cellID;
                    // for other types the split uses 16 bits and only cellID is stored. For
                    // example cid 1715004 under type 13 gives enbID 6699 and cellID 60.
                    Integer[] splitCellId = splitCellId(Integer.valueOf(gsmCellLocation.getCid()), Integer.valueOf(radioNetworkType));
                    if (radioNetworkType == 13 || radioNetworkType == 20) {
                        if (splitCellId[0] != null) {
                            this.resultMap.put("enbID", splitCellId[0]);
                        }
                    }
                    if (splitCellId[1] != null) {
                        this.resultMap.put("cellID", splitCellId[1]);
                    }
                }
                if (IntegerValidator.isValidValue(Integer.valueOf(gsmCellLocation.getLac()))) {
                    this.resultMap.put("lac", Integer.valueOf(gsmCellLocation.getLac()));
                }
                if (IntegerValidator.isValidValue(Integer.valueOf(gsmCellLocation.getPsc()))) {
                    this.resultMap.put("psc", Integer.valueOf(gsmCellLocation.getPsc()));
                }
            }
            return;
        }
        // Reached when the location is null or when cell info has already supplied the cid for
        // this run.
        Logger2.logMessage(TAG, "isUpdatedCellID:" + this.cellIdUpdated + " return");
    }

    /**
     * Turns a cell-info list into map fields in several passes. It classifies the serving cells,
     * copies identities from unregistered NR cells, builds the carrier channel string, settles
     * radioNetworkType and cellType, then parses the serving cells and copies each accepted value.
     * A null list writes nothing, and later passes can overwrite earlier ones, so serving NR
     * identities replace those taken from secondary NR cells.
     */
    public final void updateCellInfoList(List list) {
        if (list != null) {
            Logger2.logMessage(TAG, "CellList Updated.");
            ArrayList servingCells = new ArrayList();
            int cellListNetworkType = 0;
            for (CellInfo cellInfo : (List<CellInfo>) list) {
                if (!cellInfo.isRegistered()) {
                    continue;
                }
                servingCells.add(cellInfo);
                Logger2.logMessage(TAG, "cell update time:" + NetworkUtils.formatElapsedTimestamp(cellInfo.getTimeStamp()));
                // Registered cells are gathered in order until the first LTE cell, which ends the
                // scan, so registered cells after it are neither classified nor parsed. With NR
                // first and LTE second the type becomes 13; with LTE first, any NR serving cell
                // behind it is skipped.
                if (cellInfo instanceof CellInfoLte) {
                    cellListNetworkType = 13;
                    break;
                }
                if (cellInfo instanceof CellInfoCdma) {
                    cellListNetworkType = 4;
                }
                if (cellInfo instanceof CellInfoWcdma) {
                    cellListNetworkType = 8;
                }
                if (cellInfo instanceof CellInfoGsm) {
                    cellListNetworkType = 1;
                }
                // A registered NR cell sets nrState to 3 directly, without the no-downgrade check
                // used in updateServiceState.
                if (cellInfo instanceof CellInfoNr) {
                    Logger2.logMessage(TAG, "Primary NrCell existed.");
                    Logger2.logMessage(TAG, "NRState:Update to NR State connected By PrimaryNrCell");
                    this.resultMap.put("nrState", 3);
                    cellListNetworkType = 20;
                }
            }
            // Unregistered NR cells are treated as secondary cells; their identity and band fields
            // go straight into the map, and when several exist the last valid value of each key
            // remains.
            for (CellInfo cellInfo2 : (List<CellInfo>) list) {
                if (!cellInfo2.isRegistered()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (cellInfo2 instanceof CellInfoNr) {
                        Logger2.logMessage(TAG, "Update Secondary CellInfo.");
                        CellInfoNr cellInfoNr2 = (CellInfoNr) cellInfo2;
                        if (cellInfoNr2.getCellIdentity() instanceof CellIdentityNr) {
                            CellIdentityNr cellIdentityNr = (CellIdentityNr) cellInfoNr2.getCellIdentity();
                            long nci = cellIdentityNr.getNci();
                            // Skips the extreme long values and Integer.MAX_VALUE before storing
                            // nrCi; PCI, TAC and NR-ARFCN go through IntegerValidator instead.
                            if (nci != Long.MAX_VALUE && nci != -9223372036854775807L && nci != Long.MIN_VALUE && cellIdentityNr.getNci() != 2147483647L) {
                                this.resultMap.put("nrCi", Long.valueOf(cellIdentityNr.getNci()));
                            }
                            if (IntegerValidator.isValidValue(Integer.valueOf(cellIdentityNr.getPci()))) {
                                this.resultMap.put("nrPci", Integer.valueOf(cellIdentityNr.getPci()));
                            }
                            if (IntegerValidator.isValidValue(Integer.valueOf(cellIdentityNr.getTac()))) {
                                this.resultMap.put("nrTac", Integer.valueOf(cellIdentityNr.getTac()));
                            }
                            if (IntegerValidator.isValidValue(Integer.valueOf(cellIdentityNr.getNrarfcn()))) {
                                this.resultMap.put("nrArfcn", Integer.valueOf(cellIdentityNr.getNrarfcn()));
                                if (sdkInt >= Build.VERSION_CODES.R) {
                                    cellIdentityNr.getBands();
                                }
                                // The band lookup happens only when the NR-ARFCN passed
                                // validation, and it uses the current PLMN from readPlmn.
                                BandTable bandTable = new BandTable();
                                int nrarfcn = cellIdentityNr.getNrarfcn();
                                BandEntry findEntry2 = bandTable.findEntry(readPlmn(), nrarfcn);
                                if (findEntry2 != null) {
                                    this.resultMap.put("nrBands", String.format("%d:%s", Integer.valueOf(findEntry2.bandNumber), findEntry2.bandName));
                                    Logger2.logMessage(TAG, "NrBands:" + String.format("%d:%s", Integer.valueOf(findEntry2.bandNumber), findEntry2.bandName));
                                }
                            }
                        }
                    }
                }
            }
            ArrayList channelIds = new ArrayList();
            long servingCellTimestamp = 0;
            // Serving-cell channels come first and neighbour channels after them, with duplicates
            // dropped. servingCellTimestamp ends up as the last serving cell's timestamp in nanoseconds.
            for (CellInfo cellInfo3 : (List<CellInfo>) list) {
                if (cellInfo3.isRegistered()) {
                    collectCellIds(cellInfo3, channelIds);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        servingCellTimestamp = cellInfo3.getTimestampMillis() * 1000000;
                    } else {
                        servingCellTimestamp = cellInfo3.getTimeStamp();
                    }
                }
            }
            for (CellInfo cellInfo4 : (List<CellInfo>) list) {
                if (!cellInfo4.isRegistered()) {
                    collectCellIds(cellInfo4, channelIds);
                }
            }
            String caArfcnInfo;
            // caArfcnInfo is built only when at least one EARFCN or NR-ARFCN was collected and
            // NetworkUtils.isAfter reports the reference time string is not after the serving-cell
            // time string. For example channels "1300" and "632628" join to "1300+632628".
            if (channelIds.isEmpty()) {
                caArfcnInfo = null;
            } else {
                long j3 = this.referenceTimeMillis;
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Long.valueOf(j3));
                String formatElapsedTimestamp = NetworkUtils.formatElapsedTimestamp(servingCellTimestamp);
                Logger2.logMessage(TAG, "\u53d6\u5f97\u57fa\u6e96\u65e5\u4ed8:" + format);
                Logger2.logMessage(TAG, "cell\u66f4\u65b0\u65e5\u4ed8:" + formatElapsedTimestamp);
                if (!NetworkUtils.isAfter(format, formatElapsedTimestamp)) {
                    caArfcnInfo = String.join("+", (ArrayList<String>) channelIds);
                } else {
                    Logger2.logMessage(TAG, "OLD RF INFO, SKIP");
                    caArfcnInfo = null;
                }
            }
            // Only a multi-channel string is stored, truncated to 50 characters. A single channel,
            // no channels or a skipped stale reading all put an explicit null, which clears any
            // earlier caArfcnInfo.
            if (!TextUtils.isEmpty(caArfcnInfo) && caArfcnInfo.contains("+")) {
                this.resultMap.put("caArfcnInfo", NetworkUtils.truncate(caArfcnInfo, 50));
                Logger2.logMessage(TAG, "caArfcnInfo:" + caArfcnInfo);
            } else {
                this.resultMap.put("caArfcnInfo", null);
                Logger2.logMessage(TAG, "caArfcnInfo:null ");
            }
            // A value of 21 set by updateServiceState is kept. Otherwise the type from the serving
            // cells wins, and with none it falls back to getRadioNetworkType, which on API 30 and
            // later just returns this same field.
            if (this.radioNetworkType != 21) {
                if (cellListNetworkType != 0) {
                    this.radioNetworkType = cellListNetworkType;
                    Logger2.logMessage(TAG, "Set mRadioNetworkType(Cell):" + cellListNetworkType);
                } else {
                    this.radioNetworkType = getRadioNetworkType();
                    Logger2.logMessage(TAG, "Set mRadioNetworkType(Radio):" + this.radioNetworkType);
                }
            }
            this.resultMap.put("radioNetworkType", Integer.valueOf(this.radioNetworkType));
            this.resultMap.put("networkType", Integer.valueOf(mapToNetworkType(this.radioNetworkType)));
            String cellType;
            int i5 = this.radioNetworkType;
            // Maps radioNetworkType to the cellType that selects which branch of parseCellInfos
            // fills identity and signal fields. 20 and 21 become NR, and unlisted values such as 0
            // become UNKNOWN, for which only NR cells contribute data.
            if (i5 != 21 && i5 != 20) {
                switch (i5) {
                    case 1:
                    case 2:
                    case 11:
                        cellType = "GSM";
                        break;
                    case 3:
                    case 8:
                    case 9:
                    case 10:
                    case 15:
                        cellType = "WCDMA";
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 12:
                    case 14:
                        cellType = "CDMA";
                        break;
                    case 13:
                    case 19:
                        cellType = "LTE";
                        break;
                    default:
                        cellType = "UNKNOWN";
                        break;
                }
            } else {
                cellType = "NR";
            }
            if (!TextUtils.isEmpty(cellType)) {
                this.resultMap.put("cellType", cellType);
            }
            // Only the serving cells gathered in the first pass are parsed. Under NR, an LTE
            // serving cell contributes only its name and timestamp, because the LTE branch needs
            // cellType LTE.
            TaskPair parseCellInfos = parseCellInfos(servingCells, cellType);
            CellData cellData = (CellData) parseCellInfos.firstTask;
            SignalData signalData = (SignalData) parseCellInfos.secondTask;
            // registedCellType is the concatenated class-name list cut to 10 characters, for
            // example "LteNr".
            if (!TextUtils.isEmpty(NetworkUtils.truncate(cellData.cellTypes, 10))) {
                this.resultMap.put("registedCellType", NetworkUtils.truncate(cellData.cellTypes, 10));
                Logger2.logMessage(TAG, "registedCellType:" + this.resultMap.get("registedCellType"));
            }
            // A valid cid here sets cellIdUpdated, which stops updateCellLocation from overwriting
            // it for the rest of the run.
            if (IntegerValidator.isValidValue(cellData.cid)) {
                this.resultMap.put("cid", cellData.cid);
                Logger2.logMessage(TAG, "cellInfo set this cid:" + cellData.cid);
                this.cellIdUpdated = true;
            }
            if (IntegerValidator.isValidValue(cellData.lac)) {
                this.resultMap.put("lac", cellData.lac);
            }
            if (IntegerValidator.isValidValue(cellData.psc)) {
                this.resultMap.put("psc", cellData.psc);
            }
            if (IntegerValidator.isValidValue(cellData.lteTac)) {
                this.resultMap.put("lteTac", cellData.lteTac);
            }
            if (IntegerValidator.isValidValue(cellData.lteCi)) {
                this.resultMap.put("lteCi", cellData.lteCi);
            }
            if (IntegerValidator.isValidValue(cellData.ltePci)) {
                this.resultMap.put("ltePci", cellData.ltePci);
            }
            if (IntegerValidator.isValidValue(cellData.arfcn)) {
                this.resultMap.put("arfcn", cellData.arfcn);
            }
            if (!TextUtils.isEmpty(cellData.bands)) {
                this.resultMap.put("bands", cellData.bands);
                Logger2.logMessage(TAG, "bands:" + this.resultMap.get("bands"));
            }
            // The LTE cell identity is split using the current radioNetworkType. enbID and the
            // ECGI are written only for types 13 and 20, while cellID is written for any type.
            if (IntegerValidator.isValidValue(cellData.lteCi)) {
                Integer[] splitCellId = splitCellId(cellData.lteCi, Integer.valueOf(this.radioNetworkType));
                int i6 = this.radioNetworkType;
                if (i6 == 13 || i6 == 20) {
                    if (splitCellId[0] != null) {
                        this.resultMap.put("enbID", splitCellId[0]);
                    }
                    Integer lteCi = cellData.lteCi;
                    String readPlmn = readPlmn();
                    String ecgi = null;
                    if (lteCi != null && readPlmn != null) {
                        // ECGI: PLMN followed by the cell identity as hex, left-padded to 7 digits
                        try {
                            // For PLMN "44010" and CI 1715004, the hex string is "1A2B3C", padded
                            // to "01A2B3C", giving ecgi "4401001A2B3C". Hex strings of 7 or more
                            // digits are used as they are, with no truncation.
                            String upperCase = Integer.toHexString(lteCi.intValue()).toUpperCase();
                            StringBuilder sb = new StringBuilder();
                            if (upperCase.length() < 7) {
                                for (int i7 = 0; i7 < 7 - upperCase.length(); i7++) {
                                    sb.append("0");
                                }
                            }
                            String hexCellId = sb.append(upperCase).toString();
                            Logger2.logMessage(TAG, String.format(Locale.getDefault(), "ECGI: %d,%s", lteCi, hexCellId));
                            ecgi = readPlmn + hexCellId;
                        } catch (Exception unused) {
                            ecgi = null;
                        }
                    }
                    if (!TextUtils.isEmpty(ecgi)) {
                        this.resultMap.put("ecgi", ecgi);
                    }
                }
                if (splitCellId[1] != null) {
                    this.resultMap.put("cellID", splitCellId[1]);
                }
            }
            // A valid NR cell identity is also written under the ecgi key, replacing any
            // LTE-derived value from above. It uses the same PLMN prefix and 7-digit minimum
            // padding, so NCI 291 (hex 123) becomes the PLMN followed by "0000123".
            Long l3 = cellData.nrCi;
            if (l3 != null && l3.longValue() != Long.MAX_VALUE && l3.longValue() != -9223372036854775807L && l3.longValue() != Long.MIN_VALUE) {
                Long l2 = cellData.nrCi;
                if (l2 != null && l2.longValue() != 2147483647L) {
                    this.resultMap.put("nrCi", cellData.nrCi);
                    Long l4 = cellData.nrCi;
                    String readPlmn3 = readPlmn();
                    String ecgi;
                    if (l4 != null && readPlmn3 != null) {
                        try {
                            String upperCase2 = Long.toHexString(l4.longValue()).toUpperCase();
                            StringBuilder sb2 = new StringBuilder();
                            if (upperCase2.length() < 7) {
                                for (int i8 = 0; i8 < 7 - upperCase2.length(); i8++) {
                                    sb2.append("0");
                                }
                            }
                            sb2.append(upperCase2);
                            ecgi = readPlmn3 + sb2.toString();
                        } catch (Exception unused2) {
                            ecgi = null;
                        }
                    } else {
                        ecgi = null;
                    }
                    if (!TextUtils.isEmpty(ecgi)) {
                        this.resultMap.put("ecgi", ecgi);
                    }
                }
            }
            if (IntegerValidator.isValidValue(cellData.nrPci)) {
                this.resultMap.put("nrPci", cellData.nrPci);
            }
            if (IntegerValidator.isValidValue(cellData.nrTac)) {
                this.resultMap.put("nrTac", cellData.nrTac);
            }
            if (IntegerValidator.isValidValue(cellData.nrArfcn)) {
                this.resultMap.put("nrArfcn", cellData.nrArfcn);
            }
            if (!TextUtils.isEmpty(cellData.nrBands)) {
                this.resultMap.put("nrBands", cellData.nrBands);
                Logger2.logMessage(TAG, "nrBands:" + this.resultMap.get("nrBands"));
            }
            // The signal fields hold the values of the last parsed serving cell. LTE RSRP, RSRQ
            // and RSSNR go under the V2 keys, separate from the bundle-derived keys written by
            // updateSignalStrength, while RSSI shares the lteRssi key with that method.
            if (IntegerValidator.isValidValue(signalData.asuLevel)) {
                this.resultMap.put("asuLevel", signalData.asuLevel);
            }
            if (IntegerValidator.isValidValue(signalData.rssi)) {
                this.resultMap.put("lteRssi", signalData.rssi);
            }
            if (IntegerValidator.isValidValue(signalData.level)) {
                this.resultMap.put("signalStrengthLevel", signalData.level);
            }
            if (IntegerValidator.isValidValue(signalData.dbm)) {
                this.resultMap.put("signalStrengthDbm", signalData.dbm);
            }
            if (IntegerValidator.isValidValue(signalData.rsrp)) {
                this.resultMap.put("lteRsrpV2", signalData.rsrp);
            }
            if (IntegerValidator.isValidValue(signalData.rsrq)) {
                this.resultMap.put("lteRsrqV2", signalData.rsrq);
            }
            if (IntegerValidator.isValidValue(signalData.rssnr)) {
                this.resultMap.put("lteRssnrV2", signalData.rssnr);
            }
            // A valid timing advance is kept only when NetworkUtils.isAfter reports the cell
            // timestamp string is after the reference time string; otherwise an explicit null
            // clears any earlier value.
            if (IntegerValidator.isValidValue(signalData.timingAdvance)) {
                long j5 = this.referenceTimeMillis;
                String format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Long.valueOf(j5));
                if (NetworkUtils.isAfter(cellData.timestamp, format3)) {
                    this.resultMap.put("timingAdvance", signalData.timingAdvance);
                    Logger2.logMessage(TAG, "timingAdvance:" + signalData.timingAdvance);
                } else {
                    this.resultMap.put("timingAdvance", null);
                    Logger2.logMessage(TAG, "timingAdvance: null");
                }
            }
            if (IntegerValidator.isValidValue(signalData.nrLevel)) {
                this.resultMap.put("nrLevel", signalData.nrLevel);
            }
            if (IntegerValidator.isValidValue(signalData.csiRsrp)) {
                this.resultMap.put("csiRsrp", signalData.csiRsrp);
            }
            if (IntegerValidator.isValidValue(signalData.csiRsrq)) {
                this.resultMap.put("csiRsrq", signalData.csiRsrq);
            }
            if (IntegerValidator.isValidValue(signalData.csiSinr)) {
                this.resultMap.put("csiSinr", signalData.csiSinr);
            }
            if (IntegerValidator.isValidValue(signalData.ssRsrp)) {
                this.resultMap.put("ssRsrp", signalData.ssRsrp);
            }
            if (IntegerValidator.isValidValue(signalData.ssRsrq)) {
                this.resultMap.put("ssRsrq", signalData.ssRsrq);
            }
            // On API 31 and later, valid SS-RSRP and SS-RSRQ on the serving cell set nrState to 3
            // regardless of its stored value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && IntegerValidator.isValidValue(signalData.ssRsrp) && IntegerValidator.isValidValue(signalData.ssRsrq)) {
                Logger2.logMessage(TAG, "NRState:Update to NR State connected By primary cell ssRsrp/ssRsrq");
                this.resultMap.put("nrState", 3);
            }
            if (IntegerValidator.isValidValue(signalData.ssSinr)) {
                this.resultMap.put("ssSinr", signalData.ssSinr);
            }
        }
    }

    @Override
    public final void releaseResource() {
        // Undoes both registration paths, shuts down the callback executor and drops pending
        // handler messages with what code 1001, then clears the event bus subscribers. Each
        // released field is set to null, so a later bindTelephonyManager creates new objects.
        Logger2.logMessage(TAG, "releaseResource");
        TelephonyManager telephonyManager = this.telephonyManager;
        if (telephonyManager != null && this.phoneStateListener != null) {
            telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            this.phoneStateListener = null;
        }
        TelephonyManager telephonyManager2 = this.telephonyManager;
        if (telephonyManager2 != null && this.telephonyCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyManager2.unregisterTelephonyCallback(this.telephonyCallback);
            this.telephonyCallback = null;
        }
        if (this.callbackExecutor != null) {
            this.callbackExecutor.shutdown();
            this.callbackExecutor = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(1001);
        }
        // All subscribers of the eventBus passed to the constructor are removed.
        this.eventBus.subscribers.clear();
    }

    /**
     * Adds the EARFCN of an LTE cell or the NR-ARFCN of an NR cell to channelIds as a decimal
     * string, skipping duplicates by string equality; other cell types add nothing. The order of
     * calls sets the order of the joined result, which is why updateCellInfoList passes serving
     * cells first.
     */
    public static void collectCellIds(CellInfo cellInfo, ArrayList channelIds) {
        if ((cellInfo instanceof CellInfoLte) && IntegerValidator.isValidValue(Integer.valueOf(((CellInfoLte) cellInfo).getCellIdentity().getEarfcn()))) {
            String earfcn = String.valueOf(((CellInfoLte) cellInfo).getCellIdentity().getEarfcn());
            if (!channelIds.contains(earfcn)) {
                channelIds.add(earfcn);
            }
        }
        if ((cellInfo instanceof CellInfoNr) && (((CellInfoNr) cellInfo).getCellIdentity() instanceof CellIdentityNr) && IntegerValidator.isValidValue(Integer.valueOf(((CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity()).getNrarfcn()))) {
            String nrarfcn = String.valueOf(((CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity()).getNrarfcn());
            if (!channelIds.contains(nrarfcn)) {
                channelIds.add(nrarfcn);
            }
        }
    }

    /**
     * Writes signal-strength fields; a null signalStrength writes nothing. Bundle keys from the
     * reflective fillInNotifierBundle call are read only when present. The per-technology lists
     * from getCellSignalStrengths then overwrite earlier values, with the last entry in each list
     * winning.
     */
    public final void updateSignalStrength(SignalStrength signalStrength) {
        if (signalStrength != null) {
            Integer pictBar;
            // pictBar is 99 while NetworkUtils reports a network connection, and the
            // SignalStrength level only when it does not.
            if (NetworkUtils.isNetworkConnected(this.appContext)) {
                pictBar = 99;
            } else {
                pictBar = signalStrength.getLevel();
            }
            if (IntegerValidator.isValidValue(pictBar)) {
                this.resultMap.put("pictBar", pictBar);
            }
            if (IntegerValidator.isValidValue(signalStrength.getGsmSignalStrength())) {
                this.resultMap.put("signalStrength", Integer.valueOf(signalStrength.getGsmSignalStrength()));
            }
            // fillInNotifierBundle is invoked by reflection to fill the new Bundle; if the call
            // leaves it empty, none of the bundle-derived LTE keys are written.
            Object[] objArr = new Object[1];
            Bundle bundle = new Bundle();
            objArr[0] = bundle;
            ReflectionUtils.invokeMethod(Void.class, signalStrength.getClass(), "fillInNotifierBundle", signalStrength, objArr);
            Integer lteSignalStrength;
            if (bundle.containsKey("LteSignalStrength")) {
                lteSignalStrength = Integer.valueOf(bundle.getInt("LteSignalStrength"));
            } else {
                lteSignalStrength = null;
            }
            if (IntegerValidator.isValidValue(lteSignalStrength)) {
                this.resultMap.put("lteSignalStrength", lteSignalStrength);
            }
            Integer lteRsrp;
            if (bundle.containsKey("LteRsrp")) {
                lteRsrp = Integer.valueOf(bundle.getInt("LteRsrp"));
            } else {
                lteRsrp = null;
            }
            if (IntegerValidator.isValidValue(lteRsrp)) {
                this.resultMap.put("lteRsrp", lteRsrp);
            }
            Integer lteRsrq;
            if (bundle.containsKey("LteRsrq")) {
                lteRsrq = Integer.valueOf(bundle.getInt("LteRsrq"));
            } else {
                lteRsrq = null;
            }
            if (IntegerValidator.isValidValue(lteRsrq)) {
                this.resultMap.put("lteRsrq", lteRsrq);
            }
            Integer lteRssnr;
            if (bundle.containsKey("LteRssnr")) {
                lteRssnr = Integer.valueOf(bundle.getInt("LteRssnr"));
            } else {
                lteRssnr = null;
            }
            if (IntegerValidator.isValidValue(lteRssnr)) {
                this.resultMap.put("lteRssnr", lteRssnr);
                Logger2.logMessage(TAG, "lteRssnr:" + this.resultMap.get("lteRssnr"));
            }
            Integer lteCqi;
            if (bundle.containsKey("LteCqi")) {
                lteCqi = Integer.valueOf(bundle.getInt("LteCqi"));
            } else {
                lteCqi = null;
            }
            if (IntegerValidator.isValidValue(lteCqi)) {
                this.resultMap.put("lteCqi", lteCqi);
            }
            Integer lteRssi;
            if (bundle.containsKey("LteRssi")) {
                lteRssi = Integer.valueOf(bundle.getInt("LteRssi"));
            } else {
                lteRssi = null;
            }
            if (IntegerValidator.isValidValue(lteRssi)) {
                this.resultMap.put("lteRssi", lteRssi);
            }
            int asuLevel;
            // asuLevel comes from the map when an earlier update stored one, otherwise from the
            // GSM signal strength; the LTE loop at the end of this method can replace the stored
            // value read by the next call.
            Object storedAsuLevel = this.resultMap.get("asuLevel");
            if (storedAsuLevel != null) {
                asuLevel = ((Integer) storedAsuLevel).intValue();
            } else {
                asuLevel = signalStrength.getGsmSignalStrength();
            }
            int radioNetworkType = getRadioNetworkType();
            int cdmaDbm = signalStrength.getCdmaDbm();
            Integer rscp = null;
            // RSCP is derived only for the radio types that updateCellInfoList maps to WCDMA. A
            // CDMA dBm in (-120, -32] is used as is; otherwise an ASU of 99 yields nothing, a
            // non-negative ASU gives 2 × ASU − 113 (ASU 20 gives -73), and a negative ASU is
            // stored unchanged.
            if (radioNetworkType == 3 || radioNetworkType == 8 || radioNetworkType == 9 || radioNetworkType == 10 || radioNetworkType == 15) {
                if (cdmaDbm > -120 && cdmaDbm <= -32) {
                    rscp = Integer.valueOf(cdmaDbm);
                } else if (asuLevel != 99) {
                    if (asuLevel >= 0) {
                        rscp = Integer.valueOf((asuLevel * 2) - 113);
                    } else {
                        rscp = Integer.valueOf(asuLevel);
                    }
                }
            }
            if (rscp != null) {
                this.resultMap.put("rscp", rscp);
            }
            // isCdmaCalling is reset to false on every update. It becomes true only for a non-GSM
            // signal when the active network is not Wi-Fi and the call state is off-hook or
            // ringing; a null telephonyManager gives Integer.MAX_VALUE, which matches neither
            // state.
            this.resultMap.put("isCdmaCalling", Boolean.FALSE);
            if (!signalStrength.isGsm()) {
                ConnectivityManager connectivityManager = (ConnectivityManager) this.appContext.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo;
                if (connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null || ConnectivityManager.TYPE_WIFI != activeNetworkInfo.getType()) {
                    int callState;
                    TelephonyManager telephonyManager = this.telephonyManager;
                    if (telephonyManager == null) {
                        callState = Integer.MAX_VALUE;
                    } else {
                        callState = telephonyManager.getCallState();
                    }
                    if (callState == TelephonyManager.CALL_STATE_OFFHOOK || callState == TelephonyManager.CALL_STATE_RINGING) {
                        this.resultMap.put("isCdmaCalling", Boolean.TRUE);
                    }
                }
            }
            // Each NR strength entry overwrites the NR keys, so with several entries the last
            // valid value of each key remains. On API 31 and later, valid SS-RSRP and SS-RSRQ set
            // nrState to 3.
            List<CellSignalStrengthNr> nrList = signalStrength.getCellSignalStrengths(CellSignalStrengthNr.class);
            if (nrList.size() > 0) {
                Logger2.logMessage(TAG, "NRCell SignalStrength update");
                for (CellSignalStrengthNr cellSignalStrengthNr : nrList) {
                    Integer csiRsrp = cellSignalStrengthNr.getCsiRsrp();
                    if (IntegerValidator.isValidValue(csiRsrp)) {
                        this.resultMap.put("csiRsrp", csiRsrp);
                    }
                    Integer csiRsrq = cellSignalStrengthNr.getCsiRsrq();
                    if (IntegerValidator.isValidValue(csiRsrq)) {
                        this.resultMap.put("csiRsrq", csiRsrq);
                    }
                    Integer csiSinr = cellSignalStrengthNr.getCsiSinr();
                    if (IntegerValidator.isValidValue(csiSinr)) {
                        this.resultMap.put("csiSinr", csiSinr);
                    }
                    Integer ssRsrp = cellSignalStrengthNr.getSsRsrp();
                    if (IntegerValidator.isValidValue(ssRsrp)) {
                        this.resultMap.put("ssRsrp", ssRsrp);
                    }
                    Integer ssRsrq = cellSignalStrengthNr.getSsRsrq();
                    if (IntegerValidator.isValidValue(ssRsrq)) {
                        this.resultMap.put("ssRsrq", ssRsrq);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && IntegerValidator.isValidValue(ssRsrp) && IntegerValidator.isValidValue(ssRsrq)) {
                        Logger2.logMessage(TAG, "NRState:Update to NR State connected By signalstrength-change ssRsrp/ssRsrq");
                        this.resultMap.put("nrState", 3);
                    }
                    Integer ssSinr = cellSignalStrengthNr.getSsSinr();
                    if (IntegerValidator.isValidValue(ssSinr)) {
                        this.resultMap.put("ssSinr", ssSinr);
                    }
                    Integer nrLevel = cellSignalStrengthNr.getLevel();
                    if (IntegerValidator.isValidValue(nrLevel)) {
                        this.resultMap.put("nrLevel", nrLevel);
                    }
                }
            }
            // LTE entries overwrite the values updateCellInfoList stored under the same keys,
            // including asuLevel and the V2 keys, and replace the bundle-derived lteRssi and
            // lteCqi written earlier in this method.
            List<CellSignalStrengthLte> lteList = signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
            if (lteList.size() > 0) {
                for (CellSignalStrengthLte cellSignalStrengthLte : lteList) {
                    Logger2.logMessage(TAG, "LTECell SignalStrength:" + cellSignalStrengthLte.toString());
                    if (IntegerValidator.isValidValue(cellSignalStrengthLte.getAsuLevel())) {
                        this.resultMap.put("asuLevel", Integer.valueOf(cellSignalStrengthLte.getAsuLevel()));
                    }
                    if (IntegerValidator.isValidValue(cellSignalStrengthLte.getRssi())) {
                        this.resultMap.put("lteRssi", Integer.valueOf(cellSignalStrengthLte.getRssi()));
                    }
                    if (IntegerValidator.isValidValue(cellSignalStrengthLte.getLevel())) {
                        this.resultMap.put("signalStrengthLevel", Integer.valueOf(cellSignalStrengthLte.getLevel()));
                    }
                    if (IntegerValidator.isValidValue(cellSignalStrengthLte.getDbm())) {
                        this.resultMap.put("signalStrengthDbm", Integer.valueOf(cellSignalStrengthLte.getDbm()));
                    }
                    if (IntegerValidator.isValidValue(cellSignalStrengthLte.getRsrp())) {
                        this.resultMap.put("lteRsrpV2", Integer.valueOf(cellSignalStrengthLte.getRsrp()));
                    }
                    if (IntegerValidator.isValidValue(cellSignalStrengthLte.getRsrq())) {
                        this.resultMap.put("lteRsrqV2", Integer.valueOf(cellSignalStrengthLte.getRsrq()));
                    }
                    if (IntegerValidator.isValidValue(cellSignalStrengthLte.getRssnr())) {
                        this.resultMap.put("lteRssnrV2", Integer.valueOf(cellSignalStrengthLte.getRssnr()));
                    }
                    if (IntegerValidator.isValidValue(cellSignalStrengthLte.getCqi())) {
                        this.resultMap.put("lteCqi", Integer.valueOf(cellSignalStrengthLte.getCqi()));
                    }
                }
            }
        }
    }

    /**
     * When ACCESS_NETWORK_STATE is granted and a transport is active, 0 maps to 0, 13, 19
     * and 20 map to 4, 21 maps to 5, and any other type maps to 6. With no active transport, a
     * Wi-Fi or mobile connection gives 1. Everything else gives 0.
     */
    public final int mapToNetworkType(int radioType) {
        if (ContextCompat.checkSelfPermission(this.appContext, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            if (NetworkUtils.hasActiveNetworkTransport(this.appContext)) {
                if (radioType != 0) {
                    if (radioType != 13) {
                        switch (radioType) {
                            case 19:
                            case 20:
                                break;
                            case 21:
                                return 5;
                            default:
                                return 6;
                        }
                    }
                    return 4;
                }
                return 0;
            }
            // fillPhoneState and updateServiceState treat a result of 1 as the trigger for
            // onDataCleansed when cleansing-log exclusion is enabled.
            if (NetworkUtils.isWifiOrMobileConnected(this.appContext)) {
                return 1;
            }
        }
        return 0;
    }

    // Splits a cell id into eNB id and cell id: 8 low bits for LTE/NR, 16 low bits otherwise
    public static Integer[] splitCellId(Integer cellId, Integer networkType) {
        Integer[] parts = new Integer[2];
        parts[0] = null;
        parts[1] = null;
        // A null cellId returns both parts as null; networkType is unboxed below, so it must not
        // be null.
        if (cellId == null) {
            return parts;
        }
        if (networkType.intValue() != 13 && networkType.intValue() != 20) {
            // For other types the bits above the low 16 become part 0 and the low 16 bits part 1,
            // so 1715004 gives 26 and 11068. Any other non-zero value, up to 65535 or negative, is
            // kept whole as part 0 with no part 1, and 0 leaves both parts null.
            if (cellId.intValue() > 65535) {
                parts[0] = Integer.valueOf(cellId.intValue() >> 16);
                parts[1] = Integer.valueOf(cellId.intValue() & 65535);
            } else if (cellId.intValue() != 0) {
                parts[0] = cellId;
                parts[1] = null;
            }
        } else {
            // For types 13 and 20 the low 8 bits are split off, so 1715004 gives 6699 and 60. The
            // shift is arithmetic, so a negative id gives a negative part 0.
            parts[0] = Integer.valueOf(cellId.intValue() >> 8);
            parts[1] = Integer.valueOf(cellId.intValue() & 255);
        }
        return parts;
    }
}
