package jp.co.weltalin.android.ads.beacon

/** The result of a beacon request. */
interface BeaconRequestListener
