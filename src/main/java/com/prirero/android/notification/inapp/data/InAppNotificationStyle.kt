/*
 * Sends the icon slug and three colour strings through a Parcel as four strings, any of which may
 * be null.
 */
package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/**
 * How an in-app notification looks: its icon (by slug) and its colours, as colour strings.
 */
data class InAppNotificationStyle(
        val iconSlug: String?,
        val iconColor: String?,
        val textColor: String?,
        val backgroundColor: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconSlug)
        dest.writeString(iconColor)
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InAppNotificationStyle> {
        /**
         * Reads the four strings positionally in the order writeToParcel writes them (slug, icon
         * colour, text colour, background colour); reordering either method mixes up the values
         * with no error.
         */
        override fun createFromParcel(source: Parcel) =
                InAppNotificationStyle(source.readString(), source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<InAppNotificationStyle>(size)
    }
}
