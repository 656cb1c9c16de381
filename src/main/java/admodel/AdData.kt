package admodel

import jp.co.weltalin.android.ads.data.YJNativeAdData

/** A native ad to show: the SDK's ad data and the design it is drawn with. */
class AdData(val nativeAdData: YJNativeAdData, val designCode: String)
