package model

import android.os.Parcel
import android.os.Parcelable

/** The post a user acts on from its menu (block its user or the post, report it). */
data class BlockPostReport(val reportId: String, val userId: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reportId)
        dest.writeString(userId)
    }

    companion object CREATOR : Parcelable.Creator<BlockPostReport> {
        override fun createFromParcel(source: Parcel) = BlockPostReport(source.readString().orEmpty(), source.readString().orEmpty())
        override fun newArray(size: Int) = arrayOfNulls<BlockPostReport>(size)
    }
}
