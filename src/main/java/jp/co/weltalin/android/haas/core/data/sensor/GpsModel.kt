package jp.co.weltalin.android.haas.core.data.sensor

import com.google.android.gms.location.LocationResult

/**
 * Location updates from the fused provider, one LocationResult at a time.
 */
internal interface GpsModel : BaseSensorModel<LocationResult>
