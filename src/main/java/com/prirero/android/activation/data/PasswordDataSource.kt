package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.nextIntValue

interface PasswordDataSource {

    fun checkPasswordStrength(
        company: nextIntValue,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>

    fun resetPassword(
        company: nextIntValue,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>

    fun changePassword(
        company: nextIntValue,
        token: String,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>
}
