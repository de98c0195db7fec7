/*
 * Wraps a PasswordDataSource so that each password operation builds a JsonHttpRequest for its own
 * AccountWebServiceBase endpoint. It passes that request and the caller's arguments straight to
 * the source and returns the source's LiveData unchanged.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.AccountWebServiceBase
import o.JsonHttpRequest

class PasswordDataModel<T : PasswordDataSource>(

    private val dataSource: T

) {

    /**
     * A new request object is built on every call, so no request state is shared between calls or
     * operations.
     */
    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> =
        dataSource.checkPasswordStrength(JsonHttpRequest(AccountWebServiceBase.API_PASSWORD_CHECK), password)


    fun resetPassword(
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
        dataSource.resetPassword(JsonHttpRequest(AccountWebServiceBase.API_PASSWORD_RESET), email, appSchemeId, appBranding)


    fun changePassword(
        token: String,
        newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
        dataSource.changePassword(JsonHttpRequest(AccountWebServiceBase.API_PASSWORD_CHANGE), token, newPassword)
}
