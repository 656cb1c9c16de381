package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * The body of an experiments request: the experiments asked for (each with the bucket asked for,
 * in Develop) and the app's version. (Moved out of TaggedHolder2, where it stood among other roles.)
 */
class ExperimentRequest(val experiments: ArrayList<ExperimentBucket>, val appVersion: String?) {

    companion object {
        @JvmStatic
        fun toJson(holder: ExperimentRequest): JSONObject? {
            return try {
                val experiments = holder.experiments
                val jsonExperiments = JSONArray()
                for (experiment in experiments) {
                    jsonExperiments.put(ExperimentBucket.toJson(experiment))
                }
                val jsonSet = JSONObject()
                jsonSet.put("experiments", jsonExperiments)
                jsonSet.put("apptype", "app")
                jsonSet.put("", "android")
                jsonSet.put("app_version", holder.appVersion)
                jsonSet
            } catch (e: Exception) {
                DebugLogger.log("JSONのシリアライズに失敗しました", e)
                null
            }
        }

        @JvmStatic
        fun fromExperiments(
            currentEnvironment: Environment,
            paramKeysToIosBucketKeys: HashMap<String, String>,
            experimentsProps: List<String>,
            appVersion: String?
        ): ExperimentRequest {
            val experiments = ArrayList<ExperimentBucket>()
            for (paramKey in experimentsProps) {
                // In the development environment the mapped bucket key is used when present;
                // otherwise an empty string is used.
                val bucketKey = if (currentEnvironment === Environment.Develop) paramKeysToIosBucketKeys[paramKey] else null
                if (bucketKey != null) {
                    experiments.add(ExperimentBucket(paramKey, bucketKey))
                } else {
                    experiments.add(ExperimentBucket(paramKey, ""))
                }
            }
            return ExperimentRequest(experiments, appVersion)
        }
    }
}
