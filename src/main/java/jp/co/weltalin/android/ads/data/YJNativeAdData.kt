/*
 * Holds one native ad's data as fixed read-only values, plus a few references assigned after
 * construction. Building an instance also reads a light and a dark icon bitmap from a new
 * IIconImageData. The omsdkSession, adView and friendlyObstructions properties start empty and are
 * filled in later. toString masks most of the adUnitId when printing.
 */
package jp.co.weltalin.android.ads.data

import android.graphics.Bitmap
import android.view.View
import jp.co.weltalin.android.ads.iicon.IIconImageData
import jp.co.weltalin.android.ads.sharedlib.omsdk.Session
import jp.co.weltalin.android.ads.sharedlib.omsdk.YJFriendlyObstruction

/**
 * Every constructor property is read-only; only omsdkSession, adView and friendlyObstructions can
 * change after construction.
 */
@Suppress("LongParameterList")
class YJNativeAdData constructor(
        val omsdkJs: String?,
        val verificationScripts: ArrayList<*>,
        val adUnitId: String?, // string
        val adType: String?,
        val requestId: String?, // 識別子 string
        val adCategory: String?,
        val title: String?,
        val description: String?,
        val displayUrl: String?,
        val lpUrl: String?,
        val adId: String?,
        val imageStandardUrl: String?,
        val imageStandardWidth: Int,
        val imageStandardHeight: Int,
        val vast: String?,
        val feedback: FeedbackData?,
        val imarkText: String?,
        val imarkOptoutUrl: String?,
        val principal: String?,
        val buttonText: String?,
        val price: String?,
        val badgeText: String?,
        val badgeType: String?,
        val ratingStars: String?,
        val ratingText: String?,
        val impsUrl: String?,
        val designCode: String?,
        val questions: ArrayList<YJQuestionData>?,

        val policyTitle: String?,
        val policyDescriptionText: String?,
        val policyDescriptionLinks: ArrayList<YJPolicyDescriptionLink>?,

        val transitionCode: Int,
        val exImpsUrl: ArrayList<String?>?,

        val isLogTarget: Boolean,

        extraValue: Double?,

        val items: ArrayList<CarouselItemData>?,
        val templateCode: String?) {
    /**
     * Starts null until something assigns the measurement session for this ad.
     */
    var omsdkSession: Session? = null

    val iiconLightImage: Bitmap?
    val iiconDarkImage: Bitmap?
    init {
        // Both bitmaps are read once here and kept in vals, so they stay fixed for the object's
        // lifetime.
        val iiconImageData = IIconImageData()
        iiconLightImage = iiconImageData.primaryBitmap
        iiconDarkImage = iiconImageData.secondaryBitmap
    }

    /**
     * Starts null; holds the view this ad is shown in once one is assigned.
     */
    var adView: View? = null

    //専用の関数で独自のオブジェクトの追加処理をさせる
    var friendlyObstructions: HashSet<YJFriendlyObstruction> = hashSetOf()
        /**
         * The private setter means outside code cannot swap in a new set, only change it through
         * updateFriendlyObstructions.
         */
        private set

    /**
     * 複数のfriendlyObstructionsが取得できるようになった時の追加処理を任せる。
     */
    fun updateFriendlyObstructions(arrays: Array<YJFriendlyObstruction?>?) {
        // A null argument replaces the set with a new empty one, dropping all earlier
        // obstructions.
        if (arrays == null) {
            friendlyObstructions = hashSetOf()
            return
        }
        // An empty array, unlike null, leaves the current obstructions untouched.
        if (arrays.isEmpty()) {
            return
        }
        // A non-empty array replaces the contents, skipping nulls and merging equal entries. For
        // example, [a, null, a, b] leaves {a, b}.
        friendlyObstructions.clear()
        arrays.forEach {

            // null時のエラーログは省略
            if (it != null) {
                // HashSetに追加処理(重複していれば追加されない)
                friendlyObstructions.add(it)
            }
        }
    }

    /**
     * Prints most fields, but leaves out feedback, adCategory, omsdkSession, adView and
     * friendlyObstructions. The string ends with ", }".
     */
    override fun toString(): String {
        // Only the first 10 characters of adUnitId are kept and each later one becomes '*', so
        // "abcdefghijkl" prints as "abcdefghij**". A null adUnitId prints "null".
        return ("YJNativeAdData{" +
                "omsdkJs=\"" + omsdkJs + '\"'.toString() +
                ", verificationScripts=\"" + verificationScripts.toString() + '\"'.toString() +
                ", adUnitId=\"" + adUnitId?.withIndex()?.map { if (it.index < 10) it.value else "*" }?.joinToString("") + '\"'.toString() +
                ", adType=\"" + adType + '\"'.toString() +
                ", requestId=\"" + requestId + '\"'.toString() +
                ", title=\"" + title + '\"'.toString() +
                ", description=\"" + description + '\"'.toString() +
                ", displayUrl=\"" + displayUrl + '\"'.toString() +
                ", lpUrl=\"" + lpUrl + '\"'.toString() +
                ", adId=\"" + adId + '\"'.toString() +
                ", imageStandardUrl=\"" + imageStandardUrl + '\"'.toString() +
                ", imageStandardWidth=" + imageStandardWidth +
                ", imageStandardHeight=" + imageStandardHeight +
                ", vast=\"" + vast + '\"'.toString() +
                ", imarkText=\"" + imarkText + '\"'.toString() +
                ", imarkOptoutUrl=\"" + imarkOptoutUrl + '\"'.toString() +
                ", principal=\"" + principal + '\"'.toString() +
                ", buttonText=\"" + buttonText + '\"'.toString() +
                ", price=\"" + price + '\"'.toString() +
                ", badgeText=\"" + badgeText + '\"'.toString() +
                ", badgeType=\"" + badgeType + '\"'.toString() +
                ", ratingStars=\"" + ratingStars + '\"'.toString() +
                ", ratingText=\"" + ratingText + '\"'.toString() +
                ", impsUrl=\"" + impsUrl + '\"'.toString() +
                ", designCode=\"" + designCode + '\"'.toString() +
                ", questions=\"" + questions?.toString() + '\"'.toString() +
                ", policyTitle=\"" + policyTitle + '\"'.toString() +
                ", policyDescriptionText=\"" + policyDescriptionText + '\"'.toString() +
                ", policyDescriptionLinks=\"" + policyDescriptionLinks?.toString() + '\"'.toString() +
                ", transitionCode=" + transitionCode +
                ", exImpsUrl=\"" + exImpsUrl?.toString() + '\"'.toString() +
                ", isLogTarget=" + isLogTarget +
                ", items=\"" + items?.toString() + '\"'.toString() +
                ", templateCode=\"" + templateCode + '\"'.toString() +
                ", iiconLightImage=\"" + iiconLightImage?.toString() + '\"'.toString() +
                ", iiconDarkImage=\"" + iiconDarkImage?.toString() + '\"'.toString() + ", }")
    }
}
