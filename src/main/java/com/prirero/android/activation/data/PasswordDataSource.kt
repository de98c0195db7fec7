/*
 * Declares the contract a password backend implements: each call takes a prepared JsonHttpRequest
 * plus its inputs, and reports the outcome asynchronously as LiveData of a NetworkResult.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.JsonHttpRequest

interface PasswordDataSource {

    fun checkPasswordStrength(
        company: JsonHttpRequest,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>

    fun resetPassword(
        company: JsonHttpRequest,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>

    /**
     * PasswordDataModel passes its newPassword argument here as password.
     */
    fun changePassword(
        company: JsonHttpRequest,
        token: String,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>
}
