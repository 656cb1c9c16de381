/*
 * Holds a named configuration of seed, start index, ratio and parent domain, and converts it to
 * and from org.json objects under the keys name, seed, start_index, ratio and parent_domain.
 * Reading never throws. A null object or any failure while reading is logged through DebugLogger
 * and yields a default with empty strings and zero numbers.
 */
package unnamed;

import org.json.JSONObject;

public final class DomainConfig {
    public final String name;

    public final Long seed;

    public final double startIndex;

    public final double ratio;

    public final String parentDomain;

    public DomainConfig(String name, Long seed, double startIndex, double ratio, String parentDomain) {
        this.name = name;
        this.seed = seed;
        this.startIndex = startIndex;
        this.ratio = ratio;
        this.parentDomain = parentDomain;
    }

    /**
     * Every key is required, because getString, getLong and getDouble throw when a key is absent
     * or not convertible. That lands in the catch, which returns the default rather than a partly
     * filled object.
     */
    public static final DomainConfig fromJson(JSONObject json) {
        if (json == null) {
            DebugLogger.log("JSON\u306e\u30c7\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002jsonObject is null");
            return new DomainConfig("", 0L, 0.0d, 0.0d, "");
        }
        try {
            String string = json.getString("name");
            return new DomainConfig(string, Long.valueOf(json.getLong("seed")), json.getDouble("start_index"), json.getDouble("ratio"), json.getString("parent_domain"));
        } catch (Exception e) {
            DebugLogger.error("JSON\u306e\u30c7\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002jsonObject=" + json.toString(), e);
            return new DomainConfig("", 0L, 0.0d, 0.0d, "");
        }
    }

    /**
     * Returns null instead of throwing when building fails, including when domainConfig itself is
     * null.
     */
    public static final JSONObject toJson(DomainConfig domainConfig) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", domainConfig.name);
            json.put("seed", domainConfig.seed);
            json.put("start_index", domainConfig.startIndex);
            json.put("ratio", domainConfig.ratio);
            json.put("parent_domain", domainConfig.parentDomain);
            return json;
        } catch (Exception e) {
            DebugLogger.error("JSON\u306e\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306b\u5931\u6557\u3057\u307e\u3057\u305f", e);
            return null;
        }
    }
}
