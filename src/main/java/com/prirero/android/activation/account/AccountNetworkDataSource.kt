/*
 * Turns account web calls (invitation token validation and revocation, sign-up, sign-in and an
 * account-exists check) into LiveData streams of NetworkResult. Each public call creates a
 * MutableLiveData, launches on AppScopes.scope, publishes Loading, then switches to ioDispatcher.
 * There it builds an okhttp Request with a build helper, runs it through JsonHttpRequest.execute
 * and passes the Response to the inherited handleResponse with one of the parse functions. The
 * value of that block becomes Success or Error. Any throwable raised inside is reported as Error,
 * carrying the HTTP code when a response had already arrived.
 */
package com.prirero.android.activation.account

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AppScopes
import o.AccountWebServiceBase
import o.JsonHttpRequest
import o.UrlQuery
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException

/**
 * The dispatchers are handed to AccountWebServiceBase; the ioDispatcher used inside each call is
 * the inherited one, not this constructor parameter.
 */
class AccountNetworkDataSource(
		uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
		ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountWebServiceBase(uiDispatcher, ioDispatcher), AccountDataSource {

	override fun validateTokenInvitation(
			remoteUrlLoader: JsonHttpRequest,
			emailPinRequestData: EmailPinRequestData,
			pageIndex: Int
	): LiveData<out NetworkResult<DsInvitationTokenResponse>> {

		// The LiveData is returned before the coroutine finishes, so callers get Loading and then
		// exactly one Success or Error by observing it.
		val result = MutableLiveData<NetworkResult<DsInvitationTokenResponse>>()

		AppScopes.scope.launch {

			// LiveData value assignment must run on the main thread; only the network block below
			// is moved off it by withContext.
			result.value = NetworkResult.Loading

			result.value = withContext(ioDispatcher) {

				// Declared outside try so the catch can read its code; it stays null if the
				// request fails before execute returns.
				var response: Response? = null

				try {

					val request = buildValidateTokenInvitation(
							remoteUrlLoader,
							emailPinRequestData,
							pageIndex
					)
					response = JsonHttpRequest.execute(request)

					// This is the only call that supplies handleError, so the result may be either
					// the parsed response or a ServiceErrorInfo, and the when below tells them
					// apart.
					val responseData = handleResponse(
							response = response,
							parse = ::parseDsInvitationTokenResponse,
							handleError = ::handleFailedTokenValidation
					)

					// If the result is neither expected type, the error falls back to the HTTP
					// status message and code of the response itself.
					when (responseData) {
						is DsInvitationTokenResponse -> NetworkResult.Success(responseData)
						is ServiceErrorInfo -> NetworkResult.Error(
								Exception(responseData.errorText),
								responseData.errorCode
						)
						else -> NetworkResult.Error(
								Exception(response.message),
								response.code
						)
					}
				} catch (t: Throwable) {
					// If execute throws an IOException, response is still null and the Error has
					// no code; if parsing a 200 response throws, the Error carries 200.
					NetworkResult.Error(t, response?.code)
				}
			}

		}

		return result

	}

	override fun revokeTokenInvitation(
			remoteUrlLoader: JsonHttpRequest,
			token: String
	): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {

		val result = MutableLiveData<NetworkResult<DsPublicLoginExtraResponse>>()

		AppScopes.scope.launch {

			result.value = NetworkResult.Loading

			result.value = withContext(ioDispatcher) {

				var response: Response? = null

				try {

					val request = buildRevokeTokenInvitation(
							remoteUrlLoader,
							token
					)


					response = JsonHttpRequest.execute(request)

					// No error handler is passed here, so whatever handleResponse returns is
					// wrapped as Success; failures reach the client only as exceptions caught
					// below.
					NetworkResult.Success(
							handleResponse(
									response = response,
									parse = ::parseDsPublicLoginExtraResponse
							)
					)
				} catch (t: Throwable) {
					NetworkResult.Error(t, response?.code)
				}
			}

		}

		return result

	}

	override fun singUp(
			remoteUrlLoader: JsonHttpRequest,
			email: String,
			password: String,
			branding: String,
			scheme: String
	): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> {

		val result = MutableLiveData<NetworkResult<DsAccountLoginSignUpResponse>>()

		AppScopes.scope.launch {

			result.value = NetworkResult.Loading

			result.value = withContext(ioDispatcher) {

				var response: Response? = null

				try {

					val request = buildSignUpRequest(
							remoteUrlLoader,
							email,
							password,
							branding,
							scheme
					)


					response = JsonHttpRequest.execute(request)

					NetworkResult.Success(
							handleResponse(
									response = response,
									parse = ::parseDsAccountLoginSignUpResponse
							)
					)
				} catch (t: Throwable) {
					NetworkResult.Error(t, response?.code)
				}
			}

		}

		return result

	}

	override fun singIn(
			remoteUrlLoader: JsonHttpRequest,
			email: String,
			password: String,
			branding: String,
			scheme: String
	): LiveData<out NetworkResult<DsInvitationTokenResponse>> {

		val result = MutableLiveData<NetworkResult<DsInvitationTokenResponse>>()

		AppScopes.scope.launch {

			result.value = NetworkResult.Loading

			result.value = withContext(ioDispatcher) {

				var response: Response? = null

				try {

					val request = buildSignInRequest(
							remoteUrlLoader,
							email,
							password,
							branding,
							scheme
					)


					response = JsonHttpRequest.execute(request)

					NetworkResult.Success(
							handleResponse(
									response = response,
									parse = ::parseDsInvitationTokenResponse
							)
					)
				} catch (t: Throwable) {
					NetworkResult.Error(t, response?.code)
				}
			}

		}

		return result

	}

	override fun checkExists(remoteUrlLoader: JsonHttpRequest,
							 email: String,
							 appSchemeId: String,
							 appBranding: String
	): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> {

		val result = MutableLiveData<NetworkResult<DsPrireRoAccountExistsResponse>>()

		AppScopes.scope.launch {

			result.value = NetworkResult.Loading

			result.value = withContext(ioDispatcher) {

				var response: Response? = null

				try {

					val request = buildCheckExistsRequest(
							remoteUrlLoader,
							email,
							appSchemeId,
							appBranding
					)

					response = JsonHttpRequest.execute(request)

					NetworkResult.Success(
							handleResponse(
									response = response,
									parse = ::parseDsPrireRoAccountExistsResponse
							)
					)

				} catch (t: Throwable) {
					NetworkResult.Error(t, response?.code)
				}
			}

		}

		return result

	}

	@Throws(IOException::class)
	fun buildValidateTokenInvitation(remoteUrlLoader: JsonHttpRequest,
									 emailPinRequestData: EmailPinRequestData,
									 pageIndex: Int
	): Request {

		// The pin digits, temporary pin token and page index travel as top-level keys beside a
		// nested form object.
		val jsonPayload: MutableMap<String, Any?> = mutableMapOf()
		jsonPayload["code"] = emailPinRequestData.pinDigits
		jsonPayload["token"] = emailPinRequestData.temporaryPinToken
		jsonPayload["page"] = pageIndex

		val form: MutableMap<String, Any?> = mutableMapOf()
		// Copies formValues key by key into a fresh map nested under "form"; a key mapped to null
		// is kept as a null entry.
		emailPinRequestData.formValues.keys.forEach { key ->
			form[key] = emailPinRequestData.formValues[key]
		}
		jsonPayload["form"] = form

		val payloadString = jsonPayload

		return remoteUrlLoader.createRequest(payloadString)
	}

	@Throws(IOException::class)
	fun buildRevokeTokenInvitation(remoteUrlLoader: JsonHttpRequest,
								   token: String): Request {

		val jsonPayload: MutableMap<String, Any?> = mutableMapOf()
		jsonPayload["token"] = token

		val payloadString = jsonPayload

		return remoteUrlLoader.createRequest(payloadString)
	}

	@Throws(IOException::class)
	fun buildSignUpRequest(
			remoteUrlLoader: JsonHttpRequest,
			email: String,
			password: String,
			branding: String,
			scheme: String
	): Request {

		// Same four keys as the sign-in payload; the two calls differ only in which
		// JsonHttpRequest the caller passes in.
		val jsonPayload: MutableMap<String, Any?> = mutableMapOf()
		jsonPayload["email"] = email
		jsonPayload["password"] = password
		jsonPayload["branding"] = branding
		jsonPayload["scheme"] = scheme

		val payloadString = jsonPayload

		return remoteUrlLoader.createRequest(payloadString)
	}

	@Throws(IOException::class)
	fun buildSignInRequest(
			remoteUrlLoader: JsonHttpRequest,
			email: String,
			password: String,
			branding: String,
			scheme: String
	): Request {

		val jsonPayload: MutableMap<String, Any?> = mutableMapOf()
		jsonPayload["email"] = email
		jsonPayload["password"] = password
		jsonPayload["branding"] = branding
		jsonPayload["scheme"] = scheme

		val payloadString = jsonPayload

		return remoteUrlLoader.createRequest(payloadString)
	}

	@Throws(MalformedURLException::class, CharacterCodingException::class)
	fun buildCheckExistsRequest(
			remoteUrlLoader: JsonHttpRequest,
			email: String,
			appSchemeId: String,
			appBranding: String
	): Request {

		// LinkedHashMap keeps insertion order, so the query reads email, then branding, then
		// scheme.
		val params: MutableMap<String, String> = LinkedHashMap()

		params["email"] = email
		params["branding"] = appBranding
		params["scheme"] = appSchemeId

		// The existence check sends its fields in the URL query rather than through createRequest.
		val urlWithParams = UrlQuery.build(remoteUrlLoader.url, params)


		// A bodyless GET that reuses the loader's headers, so it keeps whatever headers the other
		// calls send.
		return Request.Builder()
				.url(urlWithParams)
				.get()
				.headers(remoteUrlLoader.headers)
				.build()

	}

	@VisibleForTesting
	internal fun handleFailedTokenValidation(response: Response): ServiceErrorInfo? {
		// A response with no body yields null instead of a ServiceErrorInfo; a body that does not
		// match ServiceErrorInfo throws, and the caller's catch turns that into Error.
		return response.body?.let {
			parseServiceErrorInfo(it)
		}
	}

	@VisibleForTesting
	internal fun parseDsPrireRoAccountExistsResponse(responseBody: ResponseBody): DsPrireRoAccountExistsResponse {
		// bytes() reads the whole body into memory, and an okhttp body can be read only once, so
		// each response is parsed by a single parse function. A JSON shape mismatch throws from
		// readValue and ends as Error in the caller.
		val result = ObjectMapperFactory
				.getMapper()
				.readValue(
						responseBody.bytes(),
						DsPrireRoAccountExistsResponse::class.java
				)
		return result
	}

	@VisibleForTesting
	internal fun parseDsInvitationTokenResponse(responseBody: ResponseBody): DsInvitationTokenResponse {
		val result = ObjectMapperFactory
				.getMapper()
				.readValue(
						responseBody.bytes(),
						DsInvitationTokenResponse::class.java
				)
		return result
	}

	@VisibleForTesting
	internal fun parseDsAccountLoginSignUpResponse(responseBody: ResponseBody): DsAccountLoginSignUpResponse {
		val result = ObjectMapperFactory
				.getMapper()
				.readValue(
						responseBody.bytes(),
						DsAccountLoginSignUpResponse::class.java
				)
		return result
	}

	@VisibleForTesting
	internal fun parseDsPublicLoginExtraResponse(responseBody: ResponseBody): DsPublicLoginExtraResponse {
		val result = ObjectMapperFactory
				.getMapper()
				.readValue(
						responseBody.bytes(),
						DsPublicLoginExtraResponse::class.java
				)
		return result
	}

	/**
	 * Called only from handleFailedTokenValidation and reads the body the same way as the parse
	 * functions above.
	 */
	private fun parseServiceErrorInfo(responseBody: ResponseBody): ServiceErrorInfo {
		val result = ObjectMapperFactory
				.getMapper()
				.readValue(
						responseBody.bytes(),
						ServiceErrorInfo::class.java
				)
		return result
	}

}
