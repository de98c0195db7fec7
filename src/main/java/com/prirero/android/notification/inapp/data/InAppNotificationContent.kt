package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Title and subtitle of an in-app banner; sent to the activity as a parcelable extra.
 */
class InAppNotificationContent(val title: String, val subtitle: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InAppNotificationContent> {
        override fun createFromParcel(source: Parcel) =
            InAppNotificationContent(source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int) = arrayOfNulls<InAppNotificationContent>(size)
    }
}
