/*
 * Defines the account operations that a source must supply for AccountDataModel. Each takes a
 * prepared JsonHttpRequest as its first argument and returns LiveData of a NetworkResult. In
 * ActivationViewModel, such results are handled as Success, Error or Loading.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult

import o.JsonHttpRequest

/**
 * Interface defines what functionality needs for retrieving the Account Data Source.
 */
interface AccountDataSource {
  /**
   * The out projection lets an implementation return LiveData of a NetworkResult subtype.
   */
  fun checkExists(authToken: JsonHttpRequest, email: String, appSchemeId: String, appBranding: String) : LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>

  /**
   * Sign-in and token validation both yield DsInvitationTokenResponse.
   */
  fun singIn(authToken: JsonHttpRequest, email: String, password: String, branding: String, scheme: String) : LiveData<out NetworkResult<DsInvitationTokenResponse>>

  fun singUp(authToken: JsonHttpRequest, email: String, password: String, branding: String, scheme: String) : LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>

  fun revokeTokenInvitation(authToken: JsonHttpRequest, token: String) : LiveData<out NetworkResult<DsPublicLoginExtraResponse>>

  fun validateTokenInvitation(authToken: JsonHttpRequest, emailPinRequestData: EmailPinRequestData, pageIndex : Int) : LiveData<out NetworkResult<DsInvitationTokenResponse>>
}
