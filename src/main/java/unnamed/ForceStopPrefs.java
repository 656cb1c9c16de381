package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.weltalin.android.silop.data.network.ForceStopApiResponse;

/**
 * Keeps opt-in state, retry state, the cached force-stop JSON and its check bookkeeping in the
 * "silop-sdk" preferences file.
 */
public final class ForceStopPrefs extends EmptyIterable {
    public static final DelegatedProperty[] $$delegatedProperties;
    public static final MenuNavigator json;
    public static final Codec serializersModule;
    public final SharedPreferences prefs;
    public final StringPref optInEnabled;
    public final PreferenceLongProperty optInEnabledUpdateTime;
    public final PrefHolder optInRetryState;
    public final PreferenceLongProperty optInLatestRetryInterval;
    public final StringPref forceStopJson;
    public final PreferenceLongProperty lastForceStopCheckedTime;
    public final StringPref forceStopLastModifiedHeader;
    public final LegacyJobFlagStore legacyJobState;

    static {
        MutablePropertyRef reference = new MutablePropertyRef(ForceStopPrefs.class, "_isOptInEnabled", "get_isOptInEnabled()Ljava/lang/String;", 0);
        ReflectionSupport factory = Reflection2.factory;
        // Accessors reach properties by array index: 0 is opt-in, 1 its update time and 4 the
        // force-stop JSON. Reordering entries breaks those lookups.
        $$delegatedProperties = new DelegatedProperty[]{factory.createProperty(reference),
                CommonUtils.property(ForceStopPrefs.class, "updateTimeOfOptInEnabled", "getUpdateTimeOfOptInEnabled()J", 0, factory),
                CommonUtils.property(ForceStopPrefs.class, "optInLatestRetryTimes", "getOptInLatestRetryTimes()I", 0, factory),
                CommonUtils.property(ForceStopPrefs.class, "optInLatestRetryInterval", "getOptInLatestRetryInterval()J", 0, factory),
                CommonUtils.property(ForceStopPrefs.class, "_forceStopJson", "get_forceStopJson()Ljava/lang/String;", 0, factory),
                CommonUtils.property(ForceStopPrefs.class, "lastForceStopCheckedTime", "getLastForceStopCheckedTime()J", 0, factory),
                CommonUtils.property(ForceStopPrefs.class, "forceStopLastModifiedHeader", "getForceStopLastModifiedHeader()Ljava/lang/String;", 0,
                factory), CommonUtils.property(ForceStopPrefs.class, "isLegacyJobCanceled", "isLegacyJobCanceled()Z", 0, factory)};
        json = new MenuNavigator((byte) 24);
        serializersModule = new Codec(CodecDefaults.DEFAULT);
    }

    public ForceStopPrefs(Context context) {
        super();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("silop-sdk", 0);
        this.prefs = sharedPreferences;
        // Reads "EXPIRED" until an opt-in state has been recorded.
        this.optInEnabled = new StringPref(this.prefs, "opt_in_enabled", "EXPIRED", (byte) 0);
        this.optInEnabledUpdateTime = new PreferenceLongProperty(this.prefs, "opt_in_enabled_update_time", 0L, (byte) 0);
        this.optInRetryState = new PrefHolder(this.prefs);
        // The retry interval reads 10 until one is stored.
        this.optInLatestRetryInterval = new PreferenceLongProperty(this.prefs, "opt_in_latest_retry_interval", 10L, (byte) 0);
        this.forceStopJson = new StringPref(this.prefs, "force_stop_json", null, (byte) 0);
        this.lastForceStopCheckedTime = new PreferenceLongProperty(this.prefs, "last_force_stop_checked_time", 0L, (byte) 0);
        this.forceStopLastModifiedHeader = new StringPref(this.prefs, "force_stop_last_modified_header", null, (byte) 0);
        this.legacyJobState = new LegacyJobFlagStore(this.prefs);
    }

    // Returns null when the stored JSON cannot be decoded.
    public final ForceStopApiResponse getForceStopResponse$sdk_productionRelease() {
        Object result;
        try {
            CachedAdapter shared = MenuNavigator.getShared();
            String str = this.forceStopJson.getValue(this, $$delegatedProperties[4]);
            // A missing stored value is decoded as an empty string instead of null.
            result = (ForceStopApiResponse) shared.decode(str == null ? "" : str);
        } catch (Throwable th) {
            // Catching Throwable also covers a ClassCastException from the cast, so a wrongly
            // typed value yields null too.
            result = new ResultFailure(th);
        }
        return (ForceStopApiResponse) (result instanceof ResultFailure ? null : result);
    }

    public final void recordOptIn(ItemState optInState) {
        // The enum constant name is stored, so renaming an ItemState constant changes what is
        // written. The update time is stamped right after it.
        this.optInEnabled.setValue(this, $$delegatedProperties[0], optInState.name());
        this.optInEnabledUpdateTime.setValue(this, $$delegatedProperties[1], AppUtils3.nowMillis());
    }
}
