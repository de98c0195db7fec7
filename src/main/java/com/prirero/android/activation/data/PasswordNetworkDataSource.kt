/*
 * Runs three password-related account requests (reset, change and strength check) and reports each
 * one through a LiveData of NetworkResult. Each public method builds an okhttp Request from the
 * given JsonHttpRequest, executes it on the I/O dispatcher, and hands the response to the
 * inherited handleResponse with a matching Jackson parser. The returned LiveData first holds
 * Loading, then either Success with the parsed body or Error.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AppScopes
import o.AccountWebServiceBase
import o.JsonHttpRequest
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The dispatchers go straight to AccountWebServiceBase, and the ioDispatcher used in the method
 * bodies is the inherited member.
 */
internal class PasswordNetworkDataSource(
  uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
  ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountWebServiceBase(uiDispatcher, ioDispatcher), PasswordDataSource {

  override fun resetPassword(
    remoteUrlLoader: JsonHttpRequest,
    email: String,
    appSchemeId: String,
    appBranding: String
  ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
    // A new LiveData is created per call, so every observer sees only this request's Loading and
    // result sequence.
    return MutableLiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>().apply {
      AppScopes.mainScope.launch {
        // Both value assignments run in AppScopes.mainScope's context, and withContext moves only
        // the network work onto ioDispatcher.
        value = NetworkResult.Loading
        value = withContext(ioDispatcher) {
          // The response is declared outside the try so the catch can attach its HTTP code when a
          // failure happens after it arrives; it stays null if building or executing the request
          // threw.
          var response: Response? = null
          try {
            val call = buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding)
            response = JsonHttpRequest.execute(call)
            NetworkResult.Success(handleResponse(response, ::parseDsAccountLoginPasswordRecoveryResponse))
          } catch (e: Throwable) {
            // Catching Throwable turns request-building, transport and parsing failures alike into
            // Error instead of crashing the coroutine.
            NetworkResult.Error(e, response?.code)
          }
        }
      }
    }
  }

  override fun changePassword(
    remoteUrlLoader: JsonHttpRequest,
    token: String,
    newPassword: String
  ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
    return MutableLiveData<NetworkResult<DsAccountLoginRecoveryResponse>>().apply {
      // Same Loading-then-result pattern as resetPassword, with the token and new password as the
      // request fields.
      AppScopes.mainScope.launch {
        value = NetworkResult.Loading
        value = withContext(ioDispatcher) {
          var response: Response? = null
          try {
            val call = buildChangePassword(remoteUrlLoader, token, newPassword)
            response = JsonHttpRequest.execute(call)
            NetworkResult.Success(handleResponse(response, ::parseDsAccountLoginRecoveryResponse))
          } catch (e: Throwable) {
            NetworkResult.Error(e, response?.code)
          }
        }
      }
    }
  }

  override fun checkPasswordStrength(
    remoteUrlLoader: JsonHttpRequest,
    password: String
  ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
    return MutableLiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>>().apply {
      // Same pattern again, for the password-strength check.
      AppScopes.mainScope.launch {
        value = NetworkResult.Loading
        value = withContext(ioDispatcher) {
          var response: Response? = null
          try {
            val call = buildCheckPasswordStrength(remoteUrlLoader, password)
            response = JsonHttpRequest.execute(call)
            NetworkResult.Success(handleResponse(response, ::parseDsAccountLoginPasswordCheckResponse))
          } catch (e: Throwable) {
            NetworkResult.Error(e, response?.code)
          }
        }
      }
    }
  }

  @Throws(IOException::class)
  fun buildResetPassword(
    remoteUrlLoader: JsonHttpRequest,
    email: String,
    appSchemeId: String,
    appBranding: String
  ): Request {
    // Map keys are the request field names, so renaming one changes what the server receives.
    return remoteUrlLoader.createRequest(mapOf(
      "email" to email,
      "branding" to appBranding,
      "scheme" to appSchemeId
    ))
  }

  @Throws(IOException::class)
  fun buildChangePassword(
    remoteUrlLoader: JsonHttpRequest,
    token: String,
    newPassword: String
  ): Request {
    // Map keys are the request field names, so renaming one changes what the server receives.
    return remoteUrlLoader.createRequest(mapOf(
      "token" to token,
      "newPassword" to newPassword
    ))
  }

  @Throws(IOException::class)
  fun buildCheckPasswordStrength(
    remoteUrlLoader: JsonHttpRequest,
    password: String
  ): Request {
    return remoteUrlLoader.createRequest(mutableMapOf("password" to password))
  }

  @Throws(IOException::class)
  private fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody): DsAccountLoginRecoveryResponse {
    // bytes() reads the whole body into memory; a malformed body makes readValue throw, and the
    // caller's catch turns that into Error.
    return ObjectMapperFactory.getMapper().readValue(
      responseBody.bytes(), DsAccountLoginRecoveryResponse::class.java
    )
  }

  @Throws(IOException::class)
  private fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse {
    return ObjectMapperFactory.getMapper().readValue(
      responseBody.bytes(), DsAccountLoginPasswordCheckResponse::class.java
    )
  }

  @Throws(IOException::class)
  private fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse {
    return ObjectMapperFactory.getMapper().readValue(
      responseBody.bytes(), DsAccountLoginPasswordRecoveryResponse::class.java
    )
  }
}
