/*
 * One Room statement class serves eleven statements: the kind byte, fixed at construction, selects
 * both the SQL text in createQuery and the field layout in bind, so the two switches must stay
 * aligned case by case. Every statement is INSERT OR REPLACE, so a row whose key clashes with an
 * existing row replaces it instead of failing. Placeholders are bound by 1-based position in
 * column order, and enum fields are stored as fixed strings.
 */
package unnamed;

public final class InsertStatementAdapter extends SharedSQLiteStatement {
    /**
     * Selects the statement: 0 to 9 each have their own case, and any other value, including a
     * negative byte, gets the WifiTable statement.
     */
    public final byte kind;

    public InsertStatementAdapter(RoomDatabase database, byte b) {
        super(database);
        this.kind = b;
    }

    public InsertStatementAdapter(RoomDatabase database, Object ignored, byte b) {
        super(database, 0);
        this.kind = b;
    }

    @Override
    public final String createQuery() {
        String str;
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns a bound id of 0 into NULL, so the database can assign the key
                // for an entity that still has id 0, while a nonzero id replaces that row.
                str = "INSERT OR REPLACE INTO `ActRecognitionTable` (`actRecognitionId`,`activityType`,`transitionType`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
                break;
            case 1:
                str = "INSERT OR REPLACE INTO `LorraraTable` (`id`,`dataset`,`sdkVersion`,`encoded`,`data`,`serviceKey`,`time`,`keyVersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
                break;
            case 2:
                // Kinds 2 and 3 both write to GpsTable but with different column sets; kind 2
                // binds historyId with no nullif, so a 0 is stored as 0.
                str = "INSERT OR REPLACE INTO `GpsTable` (`historyId`,`lat`,`lng`,`altitude`,`bearing`,`speed`,`accuracy`,`horizontalAccuracy`,`timestamp`,`appState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
                break;
            case 3:
                str = "INSERT OR REPLACE INTO `GpsTable` (`id`,`data`,`createTime`,`measurementTime`,`sendTime`,`source`,`appState`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
                break;
            case 4:
                str = "INSERT OR REPLACE INTO `PredictStatePolygonTable` (`gpsId`,`state`) VALUES (?,?)";
                break;
            case 5:
                str = "INSERT OR REPLACE INTO `PredictStateAreaTable` (`gpsId`,`state`) VALUES (?,?)";
                break;
            case 6:
                str = "INSERT OR REPLACE INTO `HistoryTable` (`historyId`,`uuid`,`timelineId`,`createTime`,`sendTime`) VALUES (nullif(?, 0),?,?,?,?)";
                break;
            case 7:
                // This statement and those for kind 9 and the default have no nullif, so every key
                // value is stored exactly as bound.
                str = "INSERT OR REPLACE INTO `PoiShapeInfoTable` (`lat`,`lng`,`path`,`updateTime`,`lastModified`,`length`) VALUES (?,?,?,?,?,?)";
                break;
            case 8:
                str = "INSERT OR REPLACE INTO `SecuredHaasGpsTable` (`id`,`g`,`acc`,`ts`,`time`,`keyVersion`) VALUES (nullif(?, 0),?,?,?,?,?)";
                break;
            case 9:
                str = "INSERT OR REPLACE INTO `SensorTable` (`historyId`,`pressure`,`accelerometerX`,`accelerometerY`,`accelerometerZ`,`magneticX`,`magneticY`,`magneticZ`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
                break;
            default:
                str = "INSERT OR REPLACE INTO `WifiTable` (`historyId`,`ssid`,`bssid`,`rssi`,`frequency`,`timestamp`) VALUES (?,?,?,?,?,?)";
                break;
        }
        return str;
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        String str;
        switch (this.kind) {
            case 0:
                if (obj == null) {
                    statement.getClass();
                    throw null;
                }
                throw new ClassCastException();
            case 1:
                LorraraEntity lorraraEntity = (LorraraEntity) obj;
                // The getClass() calls act as null checks and throw NullPointerException for a
                // null statement or entity before any column is bound.
                statement.getClass();
                lorraraEntity.getClass();
                // Binding an id of 0 here lets the nullif in the query generate the key.
                statement.bindLong(1, lorraraEntity.id);
                statement.bindString(2, lorraraEntity.dataset);
                statement.bindString(3, lorraraEntity.sdkVersion);
                statement.bindString(4, lorraraEntity.encoded);
                statement.bindString(5, lorraraEntity.data);
                statement.bindString(6, lorraraEntity.serviceKey);
                statement.bindLong(7, lorraraEntity.time);
                statement.bindString(8, lorraraEntity.keyVersion);
                // Every string here goes through bindString; unlike the Long and Float fields of
                // other kinds, none is routed to bindNull.
                return;
            case 2:
                GpsTable gpsTable = (GpsTable) obj;
                statement.getClass();
                gpsTable.getClass();
                statement.bindLong(1, gpsTable.historyId);
                statement.bindDouble(2, gpsTable.lat);
                statement.bindDouble(3, gpsTable.lng);
                statement.bindDouble(4, gpsTable.altitude);
                statement.bindDouble(5, gpsTable.bearing);
                statement.bindDouble(6, gpsTable.speed);
                statement.bindDouble(7, gpsTable.accuracy);
                statement.bindDouble(8, gpsTable.horizontalAccuracy);
                statement.bindLong(9, gpsTable.timestamp);
                // The app state is stored by name according to its ordinal: 0 FOREGROUND, 1
                // BACKGROUND, 2 UNKNOWN. For any other ordinal ErrorHandler.unexpectedValue is
                // called and the method returns with column 10 left unbound.
                switch (gpsTable.appState.ordinal()) {
                    case 0:
                        str = "FOREGROUND";
                        break;
                    case 1:
                        str = "BACKGROUND";
                        break;
                    case 2:
                        str = "UNKNOWN";
                        break;
                    default:
                        ErrorHandler.unexpectedValue();
                        return;
                }
                statement.bindString(10, str);
                return;
            case 3:
                VisitRecord visitRecord = (VisitRecord) obj;
                statement.getClass();
                visitRecord.getClass();
                statement.bindLong(1, visitRecord.id);
                statement.bindString(2, visitRecord.data);
                statement.bindLong(3, visitRecord.createTime);
                statement.bindLong(4, visitRecord.measurementTime);
                // A null sendTime is stored as SQL NULL rather than 0.
                Long l = visitRecord.sendTime;
                if (l == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, l.longValue());
                }
                // source is stored as SvPoint, HaasLocation, ExternLocation or Unknown for
                // ordinals 0 to 3; past that the method returns before columns 6 and 7 are bound.
                switch (visitRecord.source.ordinal()) {
                    case 0:
                        str = "SvPoint";
                        break;
                    case 1:
                        str = "HaasLocation";
                        break;
                    case 2:
                        str = "ExternLocation";
                        break;
                    case 3:
                        str = "Unknown";
                        break;
                    default:
                        ErrorHandler.unexpectedValue();
                        return;
                }
                statement.bindString(6, str);
                // The same appState names as kind 2, bound to column 7.
                switch (visitRecord.appState.ordinal()) {
                    case 0:
                        str = "FOREGROUND";
                        break;
                    case 1:
                        str = "BACKGROUND";
                        break;
                    case 2:
                        str = "UNKNOWN";
                        break;
                    default:
                        ErrorHandler.unexpectedValue();
                        return;
                }
                statement.bindString(7, str);
                return;
            case 4:
                LocationSample locationSample = (LocationSample) obj;
                statement.getClass();
                locationSample.getClass();
                statement.bindLong(1, locationSample.gpsId);
                // state is not bound by its ordinal directly but through
                // MenuNavigator.ordinalToFlag, and the result is stored as a long.
                statement.bindLong(2, MenuNavigator.ordinalToFlag(locationSample.state));
                return;
            case 5:
                AreaSample areaSample = (AreaSample) obj;
                statement.getClass();
                areaSample.getClass();
                statement.bindLong(1, areaSample.gpsId);
                // Identical to kind 4 except for the target table.
                statement.bindLong(2, MenuNavigator.ordinalToFlag(areaSample.state));
                return;
            case 6:
                HistoryTable historyTable = (HistoryTable) obj;
                statement.getClass();
                historyTable.getClass();
                statement.bindLong(1, historyTable.historyId);
                statement.bindString(2, historyTable.uuid);
                // timelineId and sendTime are nullable and become SQL NULL when absent; createTime
                // is always set.
                Long l2 = historyTable.timelineId;
                if (l2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, l2.longValue());
                }
                statement.bindLong(4, historyTable.createTime);
                Long l3 = historyTable.sendTime;
                if (l3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, l3.longValue());
                }
                return;
            case 7:
                PoiShapeInfo poiShapeInfo = (PoiShapeInfo) obj;
                statement.getClass();
                poiShapeInfo.getClass();
                // lat and lng are bound as strings here, unlike the doubles of kind 2.
                statement.bindString(1, poiShapeInfo.lat);
                statement.bindString(2, poiShapeInfo.lng);
                statement.bindString(3, poiShapeInfo.path);
                statement.bindLong(4, poiShapeInfo.updateTime);
                statement.bindString(5, poiShapeInfo.lastModified);
                statement.bindLong(6, poiShapeInfo.length);
                return;
            case 8:
                SecuredHaasGps securedHaasGps = (SecuredHaasGps) obj;
                statement.getClass();
                securedHaasGps.getClass();
                statement.bindLong(1, securedHaasGps.id);
                statement.bindString(2, securedHaasGps.g);
                // acc is the only floating-point column; g is bound as text.
                statement.bindDouble(3, securedHaasGps.acc);
                statement.bindLong(4, securedHaasGps.ts);
                statement.bindLong(5, securedHaasGps.time);
                statement.bindString(6, securedHaasGps.keyVersion);
                return;
            case 9:
                SensorSample sensorSample = (SensorSample) obj;
                statement.getClass();
                sensorSample.getClass();
                statement.bindLong(1, sensorSample.historyId);
                // Each sensor reading is nullable and is widened from float to double for
                // bindDouble, so for example 1013.25f stays 1013.25; a missing reading becomes SQL
                // NULL, while timestamp is always bound.
                Float f = sensorSample.pressure;
                if (f == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, f.floatValue());
                }
                Float f2 = sensorSample.accelerometerX;
                if (f2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, f2.floatValue());
                }
                Float f3 = sensorSample.accelerometerY;
                if (f3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, f3.floatValue());
                }
                Float f4 = sensorSample.accelerometerZ;
                if (f4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, f4.floatValue());
                }
                Float f5 = sensorSample.magneticX;
                if (f5 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, f5.floatValue());
                }
                Float f6 = sensorSample.magneticY;
                if (f6 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, f6.floatValue());
                }
                Float f7 = sensorSample.magneticZ;
                if (f7 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, f7.floatValue());
                }
                statement.bindLong(9, sensorSample.timestamp);
                return;
            default:
                // Fallback for every kind outside 0 to 9; rssi and frequency are bound as longs.
                WifiScan wifiScan = (WifiScan) obj;
                statement.getClass();
                wifiScan.getClass();
                statement.bindLong(1, wifiScan.historyId);
                statement.bindString(2, wifiScan.ssid);
                statement.bindString(3, wifiScan.bssid);
                statement.bindLong(4, wifiScan.rssi);
                statement.bindLong(5, wifiScan.frequency);
                statement.bindLong(6, wifiScan.timestamp);
                return;
        }
    }
}
