/*
 * Lists how strict an agreement is, maps each constant to a wire string and sends it through a
 * Parcel by its name.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

import serializer.ValueEnum

import android.os.Parcel
import android.os.Parcelable

/**
 * 同意種別
 */
enum class AgreementType : ValueEnum, Parcelable {
    /**
     * 任意
     */
    OPTIONAL,

    /**
     * 必須
     */
    REQUIRED,

    /**
     * 厳格
     */
    STRICTLY_REQUIRED;

    /**
     * For example, STRICTLY_REQUIRED becomes strictly-required.
     */
    override fun toValue(): String = name.lowercase().replace("_", "-")

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AgreementType> {
        /**
         * Reads back the name that writeToParcel wrote; a null or unknown name throws.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AgreementType?> = arrayOfNulls(size)
    }
}
