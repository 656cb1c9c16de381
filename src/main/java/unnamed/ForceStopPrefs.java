/*
 * Wraps one SharedPreferences file in typed preference delegates. They hold an opt-in state with
 * its update time and retry bookkeeping, a cached force-stop response stored as JSON, its last
 * check time, a last-modified header string, and a legacy job flag store. Each delegate is read
 * and written with this object and a KProperty taken from $$delegatedProperties. The array
 * positions must therefore match the fields: 0–3 are the opt-in entries and 4–6 the force-stop
 * entries. The stored JSON is decoded on demand with a Moshi adapter shared by all instances.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import jp.co.weltalin.android.haas.core.data.BasePreferences.IntPrefs;
import jp.co.weltalin.android.haas.core.data.BasePreferences.LongPrefs;
import jp.co.weltalin.android.haas.core.data.BasePreferences.StringPrefs;
import jp.co.weltalin.android.haas.data.ForceStopApiResponse;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import network.RetrofitBuilders;

public final class ForceStopPrefs {
    /**
     * Property metadata passed to each delegate. The accessors below use fixed indices into this
     * array.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final JsonAdapter<ForceStopApiResponse> json;
    public static final Moshi serializersModule;
    public final SharedPreferences prefs;
    public final StringPrefs optInEnabled;
    public final LongPrefs optInEnabledUpdateTime;
    public final IntPrefs optInRetryState;
    public final LongPrefs optInLatestRetryInterval;
    // The next three are read and written through the accessors at the end.
    private final StringPrefs forceStopJson;
    private final LongPrefs lastForceStopCheckedTime;
    private final StringPrefs forceStopLastModifiedHeader;
    public final LegacyJobFlagStore legacyJobState;

    static {
        // The first entry is built inline and the rest through property(); both produce the same
        // kind of mutable property reference.
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(ForceStopPrefs.class, "_isOptInEnabled", "get_isOptInEnabled()Ljava/lang/String;", 0);
        $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(reference),
                property("updateTimeOfOptInEnabled", "getUpdateTimeOfOptInEnabled()J"),
                property("optInLatestRetryTimes", "getOptInLatestRetryTimes()I"),
                property("optInLatestRetryInterval", "getOptInLatestRetryInterval()J"),
                property("_forceStopJson", "get_forceStopJson()Ljava/lang/String;"),
                property("lastForceStopCheckedTime", "getLastForceStopCheckedTime()J"),
                property("forceStopLastModifiedHeader", "getForceStopLastModifiedHeader()Ljava/lang/String;"),
                property("isLegacyJobCanceled", "isLegacyJobCanceled()Z")};
        // The adapter comes from the Moshi instance in RetrofitBuilders, so stored JSON is parsed
        // with that same configuration.
        serializersModule = RetrofitBuilders.moshi;
        json = serializersModule.adapter(ForceStopApiResponse.class);
    }

    public ForceStopPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("silop-sdk", 0);
        this.prefs = sharedPreferences;
        // "EXPIRED" is returned until something is written. recordOptIn stores an ItemState name
        // here.
        this.optInEnabled = new StringPrefs(this.prefs, "opt_in_enabled", "EXPIRED");
        this.optInEnabledUpdateTime = new LongPrefs(this.prefs, "opt_in_enabled_update_time", 0L);
        this.optInRetryState = new IntPrefs(this.prefs, "opt_in_latest_retry_times", 0);
        this.optInLatestRetryInterval = new LongPrefs(this.prefs, "opt_in_latest_retry_interval", 10L);
        // A null default means no response is cached yet.
        this.forceStopJson = new StringPrefs(this.prefs, "force_stop_json", null);
        this.lastForceStopCheckedTime = new LongPrefs(this.prefs, "last_force_stop_checked_time", 0L);
        this.forceStopLastModifiedHeader = new StringPrefs(this.prefs, "force_stop_last_modified_header", null);
        this.legacyJobState = new LegacyJobFlagStore(this.prefs);
    }

    // Returns null when the stored JSON cannot be decoded.
    public final ForceStopApiResponse getForceStopResponse() {
        Object result;
        try {
            JsonAdapter<ForceStopApiResponse> shared = json;
            String str = this.forceStopJson.getValue(this, $$delegatedProperties[4]);
            // A missing value becomes an empty string, which is not valid JSON for Moshi. The call
            // then throws, and the catch branch produces a failure.
            result = (ForceStopApiResponse) shared.fromJson(str == null ? "" : str);
        } catch (Throwable th) {
            // Any Throwable, errors included, is wrapped as a Result failure, and the return
            // statement maps that failure to null.
            result = ResultKt.createFailure(th);
        }
        return (ForceStopApiResponse) (result instanceof Result.Failure ? null : result);
    }

    public final void recordOptIn(ItemState optInState) {
        this.optInEnabled.setValue(this, $$delegatedProperties[0], optInState.name());
        // The update time is written after the state, in epoch milliseconds.
        this.optInEnabledUpdateTime.setValue(this, $$delegatedProperties[1], System.currentTimeMillis());
    }

    /**
     * Builds one mutable property reference for the static array, from the property name and its
     * JVM getter signature.
     */
    private static KProperty property(String name, String signature) {
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(ForceStopPrefs.class, name, signature, 0));
    }

    public final String getForceStopJson() {
        return this.forceStopJson.getValue(this, $$delegatedProperties[4]);
    }

    public final void setForceStopJson(String value) {
        this.forceStopJson.setValue(this, $$delegatedProperties[4], value);
    }

    public final long getLastForceStopCheckedTime() {
        return this.lastForceStopCheckedTime.getValue(this, $$delegatedProperties[5]);
    }

    public final void setLastForceStopCheckedTime(long value) {
        this.lastForceStopCheckedTime.setValue(this, $$delegatedProperties[5], value);
    }

    public final String getForceStopLastModifiedHeader() {
        return this.forceStopLastModifiedHeader.getValue(this, $$delegatedProperties[6]);
    }

    public final void setForceStopLastModifiedHeader(String value) {
        this.forceStopLastModifiedHeader.setValue(this, $$delegatedProperties[6], value);
    }
}
