package com.prirero.android.activation.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.ActivationInfo

/**
 * Answer of the email step: the temporary token the PIN is checked with, the server's error, and
 * whether an account is created, with the extra form to fill first. Handed on to the form screen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsEmailActivationResponse(
    var token: String = "",
    var error: String = "",
    var createAccount: Boolean = false,
    var form: Map<String, ActivationInfo.Field> = HashMap(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(error)
        parcel.writeInt(if (createAccount) 1 else 0)
        parcel.writeSerializable(HashMap(form))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DsEmailActivationResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = DsEmailActivationResponse(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() == 1,
            parcel.readSerializable() as HashMap<String, ActivationInfo.Field>,
        )

        override fun newArray(size: Int): Array<DsEmailActivationResponse?> = arrayOfNulls(size)
    }
}
