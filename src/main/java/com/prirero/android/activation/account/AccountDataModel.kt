/*
 * Wraps an AccountDataSource so callers pass only plain values. Each method builds a new
 * JsonHttpRequest for one AccountWebServiceBase endpoint constant. It forwards that request with
 * the arguments to the matching data-source method and returns that method's LiveData unchanged.
 * The out variance on T lets a model over a narrower source type be used where a wider one is
 * expected.
 */
package com.prirero.android.activation.account

import com.prirero.android.activation.data.EmailPinRequestData

import o.AccountWebServiceBase
import o.JsonHttpRequest

/**
 * Handles the Account Data model.
 */
class AccountDataModel<out T : AccountDataSource>(private val dataSource: T) {

  /**
   * Note the argument order here: scheme id comes before branding, while signIn and signUp take
   * branding before scheme.
   */
  fun checkExists(email: String, appSchemeId: String, appBranding: String) = dataSource.checkExists(
                                                                                   JsonHttpRequest(AccountWebServiceBase.API_CHECK_EXISTS),
                                                                                   email,
                                                                                   appSchemeId,
                                                                                   appBranding
                                                                           )

  /**
   * Forwards to the source's singIn method, keeping the arguments in the same order.
   */
  fun signIn(email: String, password: String, branding: String, scheme: String) = dataSource.singIn(
          JsonHttpRequest(AccountWebServiceBase.API_SIGNIN),
          email,
          password,
          branding,
          scheme
  )

  fun signUp(email: String, password: String, branding: String, scheme: String) = dataSource.singUp(
          JsonHttpRequest(AccountWebServiceBase.API_SIGNUP),
          email,
          password,
          branding,
          scheme
  )

  /**
   * Each call builds a new request object, so no request is shared between calls.
   */
  fun revokeTokenInvitation(token : String) = dataSource.revokeTokenInvitation(
          JsonHttpRequest(AccountWebServiceBase.API_TOKEN_REVOKE),
          token
  )

  /**
   * The page index is passed through as given, with no range check at this layer.
   */
  fun validateTokenInvitation(emailPinRequestData: EmailPinRequestData, pageIndex: Int) = dataSource.validateTokenInvitation(
          JsonHttpRequest(AccountWebServiceBase.API_TOKEN_VALIDATE),
          emailPinRequestData,
          pageIndex
  )
}
