package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Icon and colours of an in-app banner; an empty colour leaves the default.
 */
class InAppNotificationStyle(
    val iconUrl: String,
    val iconColor: String,
    val textColor: String,
    val backgroundColor: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(iconColor)
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InAppNotificationStyle> {
        override fun createFromParcel(source: Parcel) = InAppNotificationStyle(
            source.readString() ?: "", source.readString() ?: "", source.readString() ?: "", source.readString() ?: ""
        )

        override fun newArray(size: Int) = arrayOfNulls<InAppNotificationStyle>(size)
    }
}
