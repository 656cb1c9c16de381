/*
 * Serializes one AppHelper into a JSON string of the form {"config": {...}} for a recognition
 * request. toJson reads four parts of the helper in turn, the audio session, device and recognizer
 * settings, and adds fixed application identifiers between them. Every entry written with putOpt
 * and a null value is left out, so keys such as channels, meshCode and nBestSize never appear in
 * the output. Equality is tied to the identity of the wrapped AppHelper.
 */
package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APIへのConfigパラメータの形式。
 */
public final class ConfigApiParams {
    /**
     * Builds the nested objects in a fixed order: audioFormat, application, device,
     * recognizerConf. A JSONException can come from put when a value is not valid JSON.
     */
    public final String toJson() throws JSONException {
        JSONObject audioJson;
        JSONObject applicationJson;
        JSONObject json = new JSONObject();
        JSONObject configJson = new JSONObject();
        AppHelper helper = this.params;
        {
            // The casts to AudioSession, AudioCodec and AudioFormatConfig throw ClassCastException
            // if the helper holds other types. A null session fails when its codec is read.
            AudioSession session = (AudioSession) helper.primary;
            JSONObject audioFormat = new JSONObject();
            audioFormat.put("codec", ((AudioCodec) session.codec).name);
            audioFormat.put("sampleRate", ((AudioFormatConfig) session.sampleRate).value);
            // putOpt with a null value adds nothing, so audioFormat only ever holds codec and
            // sampleRate.
            audioFormat.putOpt("channels", null);
            audioJson = audioFormat;
        }
        configJson.put("audioFormat", audioJson);
        {
            JSONObject application = new JSONObject();
            // These three values are constants, so the application block is identical on every
            // call.
            application.putOpt("name", "yj.android.sp.org.weather");
            application.putOpt("version", "11.38.0");
            application.putOpt("sdkVersion", "1.3.4");
            applicationJson = application;
        }
        configJson.putOpt("application", applicationJson);
        {
            DeviceConfig device = (DeviceConfig) helper.device;
            JSONObject deviceJson = new JSONObject();
            String model = Build.MODEL;
            // Falls back to an empty string so the device name key is present even when
            // Build.MODEL is null.
            deviceJson.putOpt("name", model == null ? "" : model);
            // Device fields that are null are skipped by putOpt rather than written as JSON null.
            deviceJson.putOpt("os", (String) device.os);
            deviceJson.putOpt("termId", (String) device.termId);
            deviceJson.putOpt("accessLine", (String) device.accessLine);
            deviceJson.putOpt("meshCode", null);
            deviceJson.putOpt("btName", (String) device.btName);
            deviceJson.putOpt("btType", (String) device.btType);
            deviceJson.putOpt("btSampleRate", (String) device.btSampleRate);
            configJson.putOpt("device", deviceJson);
        }
        {
            RecognizerConfig recognizer = (RecognizerConfig) helper.recognizer;
            JSONObject recognizerJson = new JSONObject();
            RecognitionDomain domain = (RecognitionDomain) recognizer.domain;
            // Sends the enum constant's name, so renaming a RecognitionDomain constant changes the
            // wire value; a null domain omits the key.
            recognizerJson.putOpt("domain", domain != null ? domain.name() : null);
            recognizerJson.putOpt("partialDecoding", (Boolean) recognizer.partialDecoding);
            // From here on, the remaining recognizer keys are passed null and are therefore never
            // emitted.
            recognizerJson.putOpt("nBestSize", null);
            TextNormalizer normalizer = (TextNormalizer) recognizer.textNormalizer;
            // Uses the normalizer's value field rather than its name. A null normalizer drops the
            // key.
            recognizerJson.putOpt("textNormalizer", normalizer != null ? normalizer.value : null);
            recognizerJson.putOpt("profanityFilter", (Boolean) recognizer.profanityFilter);
            recognizerJson.putOpt("optInLogging", (Boolean) recognizer.optInLogging);
            recognizerJson.putOpt("startTimeOffset", null);
            recognizerJson.putOpt("wakewordStartTime", null);
            recognizerJson.putOpt("wakewordEndTime", null);
            recognizerJson.putOpt("wakewordEndMargin", null);
            recognizerJson.putOpt("outputDetail", null);
            recognizerJson.putOpt("outputRaw", null);
            recognizerJson.putOpt("userDic", null);
            recognizerJson.putOpt("extraParams", null);
            configJson.putOpt("recognizerConf", recognizerJson);
        }
        json.put("config", configJson);
        String result = json.toString();
        // Null check on the result; JSONObject.toString on a non-empty object does not return
        // null, so this does not fire in practice.
        result.getClass();
        return result;
    }

    public ConfigApiParams(AppHelper a) {
        this.params = a;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the wrapped helpers by reference, so two instances built from equal but
        // distinct AppHelper objects are not equal.
        return this == other || (other instanceof ConfigApiParams && this.params == ((ConfigApiParams) other).params);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since one and the same helper reference always yields the same
        // hash.
        return this.params.hashCode();
    }

    @Override
    public String toString() {
        return "ConfigApiParams(config=" + this.params + ")";
    }
    public final AppHelper params;
}
