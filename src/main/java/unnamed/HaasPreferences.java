/*
 * Stores the SDK's settings in one SharedPreferences file named "haas-sdk" through typed wrappers,
 * one per key, each with its own default. Reads and writes pass a KProperty taken from
 * delegatedProperties to the wrapper. Those entries follow the declaration order of the fields, so
 * the code picks them by fixed index. A codec, built lazily once for the class, turns the stored
 * force-stop JSON into a response object. expireOptIn() resets the opt-in state and drops its
 * related keys in one batch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.weltalin.android.haas.data.ForceStopApiResponse;

public final class HaasPreferences extends ExperimentStore {
    /**
     * Index order is relied on elsewhere: 2 is the opt-in state, 3 its update time and 6 the
     * force-stop JSON. Reordering the entries changes which property the getters and setters
     * report.
     */
    public static final KProperty[] delegatedProperties;
    public static final CompanionObject Companion;
    public static final LazyValue codec;
    public final SharedPreferences prefs;
    public final StringPref haasJobVersion;
    public final IntPref haasJobCleanupMigration;
    public final StringPref optInEnabled;
    public final PreferenceLongProperty updateTimeOfOptInEnabled;
    public final IntPref optInLatestRetryTimes;
    public final PreferenceLongProperty optInLatestRetryInterval;
    public final StringPref forceStopJson;
    public final PreferenceLongProperty lastForceStopCheckedTime;
    public final StringPref forceStopLastModifiedHeader;
    public final IntPref haasEnabled;
    public final IntPref storeVisitEnabled;
    public final CookieStore storeVisitSendOption;
    public final IntPref accessFineLocation;
    public final IntPref accessCoarseLocation;
    public final IntPref accessBackgroundLocation;
    public final PreferenceLongProperty lastScheduledTime;
    public final StringPref serviceKey;
    public final StringPref installationId;

    static {
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(HaasPreferences.class, "haasJobVersion", "getHaasJobVersion()Ljava/lang/String;", 0);
        ReflectionFactory factory = Reflection.factory;
        delegatedProperties = new KProperty[]{factory.mutableProperty1(mutablePropertyReference1Impl),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "haasJobCleanupMigration", "getHaasJobCleanupMigration()I", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "_isOptInEnabled", "get_isOptInEnabled()Ljava/lang/String;", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "updateTimeOfOptInEnabled", "getUpdateTimeOfOptInEnabled()J", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "optInLatestRetryTimes", "getOptInLatestRetryTimes()I", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "optInLatestRetryInterval", "getOptInLatestRetryInterval()J", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "_forceStopJson", "get_forceStopJson()Ljava/lang/String;", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "lastForceStopCheckedTime", "getLastForceStopCheckedTime()J", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "forceStopLastModifiedHeader", "getForceStopLastModifiedHeader()Ljava/lang/String;", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "isHaasEnabled", "isHaasEnabled()I", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "isStoreVisitEnabled", "isStoreVisitEnabled()I", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "storeVisitSendOption", "getStoreVisitSendOption()Ljava/util/Map;", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "accessFineLocation", "getAccessFineLocation()I", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "accessCoarseLocation", "getAccessCoarseLocation()I", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "accessBackgroundLocation", "getAccessBackgroundLocation()I", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "lastScheduledTime", "getLastScheduledTime()J", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "serviceKey", "getServiceKey()Ljava/lang/String;", 0, factory),
                CommonHelpers.mutableProperty1(HaasPreferences.class, "installationId", "getInstallationId()Ljava/lang/String;", 0, factory)};
        Companion = new CompanionObject(0);
        // Built on first getValue() from the force-stop codec factory and then shared by all
        // instances.
        codec = new LazyValue(CodecFactories.FORCE_STOP_CODEC);
    }

    public HaasPreferences(Context context) {
        super();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("haas-sdk", 0);
        this.prefs = prefs;
        this.haasJobVersion = new StringPref(this.prefs, "haas_job_version", (String) null, (byte) 1);
        this.haasJobCleanupMigration = new IntPref(this.prefs, "haas_job_cleanup_version", 0);
        // Defaults to "EXPIRED" when the key has never been written.
        this.optInEnabled = new StringPref(this.prefs, "opt_in_enabled", "EXPIRED", (byte) 1);
        this.updateTimeOfOptInEnabled = new PreferenceLongProperty(this.prefs, "opt_in_enabled_update_time", 0L, (byte) 1);
        this.optInLatestRetryTimes = new IntPref(this.prefs, "opt_in_latest_retry_times", 0);
        // Unlike the other longs, this one defaults to 10 rather than 0.
        this.optInLatestRetryInterval = new PreferenceLongProperty(this.prefs, "opt_in_latest_retry_interval", 10L, (byte) 1);
        this.forceStopJson = new StringPref(this.prefs, "force_stop_json", (String) null, (byte) 1);
        this.lastForceStopCheckedTime = new PreferenceLongProperty(this.prefs, "last_force_stop_checked_time", 0L, (byte) 1);
        this.forceStopLastModifiedHeader = new StringPref(this.prefs, "force_stop_last_modified_header", (String) null, (byte) 1);
        // Both enabled flags default to 3 when unset.
        this.haasEnabled = new IntPref(this.prefs, "haas_enabled", 3);
        this.storeVisitEnabled = new IntPref(this.prefs, "sv_enabled", 3);
        // The send-option store reads and writes the same preferences file, which is given to it
        // after construction.
        CookieStore cookieStore = new CookieStore();
        cookieStore.prefs = this.prefs;
        this.storeVisitSendOption = cookieStore;
        // The three location values default to -1 when unset.
        this.accessFineLocation = new IntPref(this.prefs, "access_fine_location", -1);
        this.accessCoarseLocation = new IntPref(this.prefs, "access_coarse_location", -1);
        this.accessBackgroundLocation = new IntPref(this.prefs, "access_background_location", -1);
        this.lastScheduledTime = new PreferenceLongProperty(this.prefs, "last_scheduled_time", 0L, (byte) 1);
        this.serviceKey = new StringPref(this.prefs, "service_key", (String) null, (byte) 1);
        this.installationId = new StringPref(this.prefs, "installation_id", (String) null, (byte) 1);
    }

    /**
     * Decodes the stored force-stop JSON and returns null instead of throwing. Any Throwable,
     * including a decode error or a failed cast, becomes a ResultFailure, which is then mapped to
     * null.
     */
    public final ForceStopApiResponse getForceStopResponse() {
        Object obj;
        try {
            Codec value = (Codec) codec.getValue();
            String json = this.forceStopJson.getValue(this, delegatedProperties[6]);
            // When no JSON is stored, an empty string is passed to the codec.
            obj = (ForceStopApiResponse) value.decode(json == null ? "" : json);
        } catch (Throwable th) {
            obj = new ResultFailure(th);
        }
        return (ForceStopApiResponse) (obj instanceof ResultFailure ? null : obj);
    }

    /**
     * Marks the opt-in as expired and records the current time.
     */
    public final void expireOptIn() {
        this.optInEnabled.setValue(this, delegatedProperties[2], "EXPIRED");
        this.updateTimeOfOptInEnabled.setValue(this, delegatedProperties[3], System.currentTimeMillis());
        // Removes the three keys together in one editor, committed asynchronously by apply(). This
        // includes the update-time key written just above.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove("opt_in_enabled_update_time");
        editor.remove("opt_in_latest_retry_times");
        editor.remove("opt_in_latest_retry_interval");
        editor.apply();
    }
}
