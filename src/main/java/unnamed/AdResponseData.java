/*
 * Immutable value object for one ad response. The constructor stores twelve values, and equals,
 * hashCode and toString each use all of them. Two instances built from equal inputs therefore
 * compare equal, hash alike and print alike. The strings may be null, and the list is compared and
 * hashed through its own methods.
 */
package unnamed;

import java.util.ArrayList;

public final class AdResponseData {
    public final String adUnitId;
    public final String adType;
    public final String designCategory;
    public final int responseCode;
    public final String message;
    public final String adJsonString;
    public final String aCookie;
    public final String requestId;
    public final String omsdkJs;
    /**
     * The reference is final, but the ArrayList itself stays mutable. equals and hashCode call its
     * methods without a null check, so it must be non-null, and whatever it holds at call time
     * counts toward both.
     */
    public final ArrayList mimpsList;
    public final String latencyLogUrl;
    public final String obstructionLogUrl;

    public AdResponseData(String adUnitId, String adType, String designCategory, int responseCode, String message, String adJsonString, String aCookie, String requestId, String omsdkJs, ArrayList mimpsList, String latencyLogUrl, String obstructionLogUrl) {
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.designCategory = designCategory;
        this.responseCode = responseCode;
        this.message = message;
        this.adJsonString = adJsonString;
        this.aCookie = aCookie;
        this.requestId = requestId;
        this.omsdkJs = omsdkJs;
        this.mimpsList = mimpsList;
        this.latencyLogUrl = latencyLogUrl;
        this.obstructionLogUrl = obstructionLogUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdResponseData)) return false;
        AdResponseData that = (AdResponseData) o;
        // Strings are compared through Checks.equal, the int code with == and the list with its
        // own equals. The && chain stops at the first field that differs.
        return Checks.equal(adUnitId, that.adUnitId) && Checks.equal(adType, that.adType) && Checks.equal(designCategory, that.designCategory) && responseCode == that.responseCode && Checks.equal(message, that.message) && Checks.equal(adJsonString, that.adJsonString) && Checks.equal(aCookie, that.aCookie) && Checks.equal(requestId, that.requestId) && Checks.equal(omsdkJs, that.omsdkJs) && mimpsList.equals(that.mimpsList) && Checks.equal(latencyLogUrl, that.latencyLogUrl) && Checks.equal(obstructionLogUrl, that.obstructionLogUrl);
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash (0 for a null string) and then multiplies by 31, so
        // the result depends on field order. Swapping the values of two fields generally changes
        // the hash.
        int result = (adUnitId == null ? 0 : adUnitId.hashCode()) * 31;
        result = (result + (adType == null ? 0 : adType.hashCode())) * 31;
        result = (result + (designCategory == null ? 0 : designCategory.hashCode())) * 31;
        // The int code is folded in through DataClassSupport.mixInt, which gets the running result
        // and the same multiplier 31.
        result = DataClassSupport.mixInt(responseCode, result, 31);
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        result = (result + (adJsonString == null ? 0 : adJsonString.hashCode())) * 31;
        result = (result + (aCookie == null ? 0 : aCookie.hashCode())) * 31;
        result = (result + (requestId == null ? 0 : requestId.hashCode())) * 31;
        result = (result + (omsdkJs == null ? 0 : omsdkJs.hashCode())) * 31;
        result = (mimpsList.hashCode() + result) * 31;
        result = (result + (latencyLogUrl == null ? 0 : latencyLogUrl.hashCode())) * 31;
        // The last field is added without a final multiply, which ends the chain.
        return result + (obstructionLogUrl != null ? obstructionLogUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Every field is printed in full, including the whole ad JSON and script strings, so the
        // output can be long.
        return "AdResponseData(" +
                "adUnitId=" + adUnitId +
                ", adType=" + adType +
                ", designCategory=" + designCategory +
                ", responseCode=" + responseCode +
                ", message=" + message +
                ", adJsonString=" + adJsonString +
                ", aCookie=" + aCookie +
                ", requestId=" + requestId +
                ", omsdkJs=" + omsdkJs +
                ", mimpsList=" + mimpsList +
                ", latencyLogUrl=" + latencyLogUrl +
                ", obstructionLogUrl=" + obstructionLogUrl +
                ")";
    }
}
