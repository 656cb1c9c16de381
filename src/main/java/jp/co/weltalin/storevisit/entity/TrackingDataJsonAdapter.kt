/*
 * Shares one Moshi instance, built with the Kotlin reflection adapter factory, across lazily
 * created JSON adapters for the tracking record and each of its nested parts.
 */
package jp.co.weltalin.storevisit.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object TrackingDataJsonAdapter {

    /**
     * The Kotlin reflection factory lets Moshi use the data classes' constructor defaults when
     * JSON omits a field.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Each adapter is built once, on first access, and then reused; lazy's default mode
     * synchronizes that first build.
     */
    val trackingDataAdapter: JsonAdapter<TrackingDataEntity> by lazy {
        moshi.adapter(TrackingDataEntity::class.java)
    }

    val deviceAdapter: JsonAdapter<DeviceEntity> by lazy {
        moshi.adapter(DeviceEntity::class.java)
    }

    val optionAdapter: JsonAdapter<Map<String, String>> by lazy {
        moshi.adapter<Map<String, String>>(Map::class.java)
    }

    val sensorAdapter: JsonAdapter<SensorEntity> by lazy {
        moshi.adapter(SensorEntity::class.java)
    }

    val predictionAdapter: JsonAdapter<PredictionEntity> by lazy {
        moshi.adapter(PredictionEntity::class.java)
    }

    val poiAdapter: JsonAdapter<PoiEntity> by lazy {
        moshi.adapter(PoiEntity::class.java)
    }
}
