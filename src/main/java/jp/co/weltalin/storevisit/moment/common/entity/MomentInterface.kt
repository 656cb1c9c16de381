package jp.co.weltalin.storevisit.moment.common.entity

/**
 * A moment: the points of one stay.
 */
interface MomentInterface<T : PointInterface> {
    val points: List<T>
}

/**
 * One measured point: its time, activity, pressure, location and the access points and beacons
 * around.
 */
interface PointInterface {
    val uuid: String
    val time: Long
    val activity: String
    val pressure: Double
    val gps: Gps?
    val wifi: List<Wifi>
    val ble: List<Ble>
}
