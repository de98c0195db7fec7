package com.prirero.android.activation.account

import com.prirero.android.activation.data.EmailPinRequestData

import o.AuthToken
import o.NetworkTokens

/**
 * Handles the Account Data model.
 */
class AccountDataModel<out T : AccountDataSource>(private val dataSource: T) {

  /**
   * The token is always the check-exists token, so callers never supply one. The scheme id comes
   * before the branding here.
   */
  fun checkExists(email: String, appSchemeId: String, appBranding: String) = dataSource.checkExists(
                                                                                   AuthToken(NetworkTokens.tokenForCheckExists),
                                                                                   email,
                                                                                   appSchemeId,
                                                                                   appBranding
                                                                           )

  /**
   * Unlike checkExists, branding comes before scheme, and the same order applies to signUp.
   */
  fun signIn(email: String, password: String, branding: String, scheme: String) = dataSource.singIn(
          AuthToken(NetworkTokens.tokenForSignIn),
          email,
          password,
          branding,
          scheme
  )

  fun signUp(email: String, password: String, branding: String, scheme: String) = dataSource.singUp(
          AuthToken(NetworkTokens.tokenForSignUp),
          email,
          password,
          branding,
          scheme
  )

  fun revokeTokenInvitation(token : String) = dataSource.revokeTokenInvitation(
          AuthToken(NetworkTokens.tokenForRevoke),
          token
  )

  /**
   * pageIndex is passed through unchanged with the validate token.
   */
  fun validateTokenInvitation(emailPinRequestData: EmailPinRequestData, pageIndex: Int) = dataSource.validateTokenInvitation(
          AuthToken(NetworkTokens.tokenForValidate),
          emailPinRequestData,
          pageIndex
  )
}
