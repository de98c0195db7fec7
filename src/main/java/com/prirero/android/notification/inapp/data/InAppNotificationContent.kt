/*
 * Carries the notification's two texts through a Parcel: writeToParcel writes title then subtitle
 * as strings.
 */
package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/**
 * What an in-app notification says: its title and the line under it.
 */
data class InAppNotificationContent(
        val title: String?,
        val subtitle: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InAppNotificationContent> {
        /**
         * Reads back positionally in the written order; reversing either side would swap title and
         * subtitle. A written null string reads back as null.
         */
        override fun createFromParcel(source: Parcel) =
                InAppNotificationContent(source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<InAppNotificationContent>(size)
    }
}
