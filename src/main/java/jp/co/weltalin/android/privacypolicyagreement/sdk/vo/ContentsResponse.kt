/*
 * Holds a screen's content as read from JSON by Moshi: a header, a list of main contents that each
 * carry their own items, and an action. The same tree can also travel through an Android Parcel.
 * Each type writes its fields in a fixed order, and its CREATOR reads them back in that same
 * order, so the two sides must always change together. Lists go into the parcel as a count
 * followed by each element, and enums go in as their constant name.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ContentsResponse(
    @Json(name = "header") val header: Header,
    @Json(name = "main") val main: List<MainContent>,
    @Json(name = "action") val action: Action
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel layout that the companion createFromParcel expects. With
     * title "T", two contents and submit "S" with no skip, the parcel holds T, 2, the first
     * content, the second content, S and then null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        header.writeToParcel(out, flags)
        out.writeInt(main.size)
        main.forEach { it.writeToParcel(out, flags) }
        action.writeToParcel(out, flags)
    }

    data class MainContent(
        @Json(name = "type") val type: ContentType,
        @Json(name = "value") val value: String,
        @Json(name = "items") val items: List<Item>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The enum is stored by constant name and rebuilt with valueOf. Reading a name that no
            // constant has makes valueOf throw.
            out.writeString(type.name)
            out.writeString(value)
            // The count must come before the items, because the reader uses it to know how many
            // items follow.
            out.writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
        }

        data class Item(
            @Json(name = "type") val type: ContentItemType,
            @Json(name = "value") val value: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(type.name)
                out.writeString(value)
            }

            companion object CREATOR : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    // The reads run in the same order as Item.writeToParcel writes, type name
                    // first and value second.
                    return Item(
                        ContentItemType.valueOf(parcel.readString()!!),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<MainContent> {
            override fun createFromParcel(parcel: Parcel): MainContent {
                return MainContent(
                    ContentType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readInt().let { count ->
                        ArrayList<Item>(count).also {
                            repeat(count) { _ -> it.add(Item.createFromParcel(parcel)) }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<MainContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Header(
        @Json(name = "title") val title: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<Header> {
            override fun createFromParcel(parcel: Parcel): Header {
                return Header(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Header?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Action(
        @Json(name = "submit") val submit: String,
        @Json(name = "skip") val skip: String?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(submit)
            // skip may be null. writeString records the null and readString returns it, which is
            // why only submit is read with !! below.
            out.writeString(skip)
        }

        companion object CREATOR : Parcelable.Creator<Action> {
            override fun createFromParcel(parcel: Parcel): Action {
                return Action(submit = parcel.readString()!!, skip = parcel.readString())
            }

            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentsResponse> {
        override fun createFromParcel(parcel: Parcel): ContentsResponse {
            // Reads header, count, contents and action in the order writeToParcel wrote them. If
            // the orders differ, every later field is misread.
            return ContentsResponse(
                Header.createFromParcel(parcel), parcel.readInt().let { count ->
                    ArrayList<MainContent>(count).also {
                        repeat(count) { _ -> it.add(MainContent.createFromParcel(parcel)) }
                    }
                }, Action.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ContentsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
