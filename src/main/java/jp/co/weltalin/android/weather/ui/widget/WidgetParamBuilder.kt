package jp.co.weltalin.android.weather.ui.widget

import android.os.Parcel
import android.os.Parcelable
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam

/**
 * A widget's settings while its configuration screen edits them: the design is null until one is
 * chosen, the area id empty until one is chosen ("current": where the device is).
 */
data class WidgetParamBuilder(
    val id: Int,
    val type: WidgetParam.Type,
    var design: WidgetParam.Design?,
    var areaId: String,
) : Parcelable {
    val appWidgetId: Int get() = id

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(type.value)
        dest.writeInt(design?.value ?: -1)
        dest.writeString(areaId)
    }

    companion object CREATOR : Parcelable.Creator<WidgetParamBuilder> {
        override fun createFromParcel(source: Parcel) = WidgetParamBuilder(
            source.readInt(),
            source.readInt().let { value -> WidgetParam.Type.entries.first { it.value == value } },
            source.readInt().let { value -> WidgetParam.Design.entries.firstOrNull { it.value == value } },
            source.readString().orEmpty(),
        )

        override fun newArray(size: Int) = arrayOfNulls<WidgetParamBuilder>(size)
    }
}
