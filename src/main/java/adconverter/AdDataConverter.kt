package adconverter

import admodel.AdData
import jp.co.weltalin.android.ads.data.YJNativeAdData

object AdDataConverter {
    fun convert(data: YJNativeAdData): AdData = AdData(data, data.designCode.orEmpty())
}
