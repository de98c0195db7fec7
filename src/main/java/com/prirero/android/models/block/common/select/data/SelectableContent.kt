/*
 * A select choice that Jackson reads and that travels between Android components as a Parcelable;
 * writeToParcel and the private parcel constructor must handle the same three strings in the same
 * order: id, title, iconUrl.
 */
package com.prirero.android.models.block.common.select.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One choice of a select block: the id posted when it is chosen, its title and icon. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SelectableContent() : Parcelable {
    @JsonProperty("id")
    var id: String = ""

    @JsonProperty("title")
    var title: String = ""

    @JsonProperty("icon_url")
    var iconUrl: String = ""

    /**
     * Reads the strings in the order writeToParcel writes them, so reordering only one side would
     * put the title into id. A null read becomes an empty string, matching the field defaults.
     */
    private constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        iconUrl = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(iconUrl)
    }

    /**
     * Zero because only strings are written, and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectableContent> {
            override fun createFromParcel(parcel: Parcel) = SelectableContent(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SelectableContent>(size)
        }
    }
}
