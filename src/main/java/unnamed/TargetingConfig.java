package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** One targeting rule of an experiment: its type ("domain"), value and parameters. */
public final class TargetingConfig {
    private final String type;
    private final String value;
    private final List<String> parameters;

    public TargetingConfig(String type, String value, List<String> parameters) {
        this.type = type;
        this.value = value;
        this.parameters = parameters;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public List<String> getParameters() {
        return parameters;
    }

    public static TargetingConfig fromJson(JSONObject json) throws Exception {
        ArrayList<String> parameters = new ArrayList<>();
        JSONArray array = json.optJSONArray("parameters");
        for (int i = 0; array != null && i < array.length(); i++) {
            parameters.add(array.getString(i));
        }
        return new TargetingConfig(json.getString("type"), json.optString("value"), parameters);
    }

    public static JSONObject toJson(TargetingConfig config) throws Exception {
        return new JSONObject().put("type", config.type).put("value", config.value)
                .put("parameters", new JSONArray(config.parameters));
    }
}
