/*
 * Runs the app lock screen. It loads the lock properties, checks entered passwords against the
 * stored lock, and keeps the remaining attempts in the appLockPreferences preferences. After the
 * last allowed failure it sends a reset request for each stored account. A stored value of -1
 * means no failures are recorded, and the count then falls back to maxFailedAttempts. For this
 * reason onResume, onStart and each later check need the properties set by onViewCreated's
 * callback. Each reset makes a fresh LockResetCode and saves it. It then encrypts one request per
 * account and posts it through the shared OkHttp client, and results appear as toasts.
 */
package o

import android.os.Bundle
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.lock.data.LockProperties
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ShowLockPresenter private constructor(
    private val lockDataRepository: AppLockStore,
    private val repository: PrireRoDB,
    private val trHelper: TranslationLookup,
    dispatcher: CoroutineDispatcher,
    private val lockView: ShowLockContract.View
) : ShowLockContract.Presenter {

    /**
     * Takes every collaborator from AppComponents, so callers pass only the view.
     */
    constructor(lockView: ShowLockContract.View) : this(
        AppComponents.lockService(),
        AppComponents.prireRoDB,
        AppComponents.translator,
        Dispatchers.IO,
        lockView
    )

    /**
     * Cached count. Every path that tests it first reloads it through refreshLeftAttempts.
     */
    private var leftAttempts: Int = 0
    private val lockState: AppLock = AppLock.get()
    /**
     * Stays null until the loadProperties callback runs. The !! uses in onResume and
     * refreshLeftAttempts throw before that.
     */
    private var lockProperties: LockProperties? = null
    private val resetClient: AppLockResetClient = AppLockResetClient.create()
    private var resetCode: LockResetCode? = null

    init {
        lockState.init()
    }

    override fun onForgotPasswordRequested(showRecovery: Boolean) {
        AppComponents.scope.launch {
            resetAccounts(showRecovery)
        }
    }

    /**
     * The labels are shown only after the properties arrive, in the same callback that stores
     * them.
     */
    override fun onViewCreated() {
        lockDataRepository.loadProperties(AppLockStore.PropertiesCallback { properties ->
            lockProperties = properties

            lockView.showFingerprintText(trHelper.translate("app_lock.label.fingerprint"))
            lockView.showForgotPasswordText(trHelper.translate("app_lock.label.forgotten_password"))
            lockView.showPasswordHint(trHelper.translate("app_lock.label.enter_master_password"))
            lockView.showEditCodeText(trHelper.translate("app_lock.label.change_password"))
        })
    }

    override fun onResume() {
        // Fingerprint is offered only when the properties allow it and a lock is stored. The
        // lock's useFingerprint flag then decides whether the dialog opens on resume.
        if (lockProperties!!.isFingerprintAllowed() && lockDataRepository.getLock() != null) {
            lockView.showFingerprintDialogOnResume(lockDataRepository.getLock()!!.useFingerprint)
        } else {
            lockView.disableFingerprintAuth()
        }
    }

    /**
     * A fingerprint failure does not use up an attempt. It only rereads the stored count and
     * resets when that count is exactly 0.
     */
    override fun onFingerprintError() {
        lockView.clearError()
        refreshLeftAttempts()
        if (leftAttempts == 0) {
            AppComponents.scope.launch {
                resetAccounts(true)
            }
        }
    }

    override fun onPasswordEntered(password: String) {
        // Empty input returns before the counter is touched, so it costs no attempt.
        if (password.isEmpty()) return

        val match = lockDataRepository.getLock()

        // Reloads the count before any decrement. For example, a stored -1 with maxFailedAttempts
        // 5 gives 5, and a wrong password then saves 4 and shows 4.
        refreshLeftAttempts()

        // With no stored lock, no attempt is counted and nothing is shown.
        if (match != null) {
            if (match.lockPassword == password) {
                // On success the stored lock has fingerprint use turned off and is saved with an
                // empty callback.
                lockDataRepository.getLock()?.let { appLock ->
                    appLock.useFingerprint = false
                    lockDataRepository.saveLock(appLock) {}
                }
                // Writing -1 clears the failures, so the next refresh starts again from
                // maxFailedAttempts.
                AppComponents.createPrefs("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply()
                lockView.clearError()
                lockView.dismiss { activity -> activity!! }

            } else {
                leftAttempts--
                AppComponents.createPrefs("appLockPreferences").edit().putInt("appLeftAttempts", leftAttempts).apply()

                // A check of <= 0 also catches a count that is already at zero or below. For
                // example, 1 drops to 0 and forces a reset with the recovery alert.
                if (leftAttempts <= 0) {
                    AppComponents.scope.launch {
                        resetAccounts(true)
                    }
                } else {
                    lockView.showError(trHelper.translate("app_lock.error.password_wrong", leftAttempts))
                }
            }
        }
    }

    override fun onStart() {
        AppComponents.scope.launch {
            // firstOrNull yields null when the flow ends without emitting. isNullOrEmpty treats
            // that case like an empty list.
            if (repository.prireRoDao().getAccounts().distinctUntilChanged()
                    .firstOrNull()
                    .isNullOrEmpty()
            ) lockView.disableRecoverPassword()
        }

        refreshLeftAttempts()
        // This covers reopening the screen after every attempt has been used, because the stored 0
        // survives.
        if (leftAttempts == 0) {
            AppComponents.scope.launch {
                resetAccounts(true)
            }
        }
    }

    private fun refreshLeftAttempts() {
        // -1 is also the default when the key is absent, so a first run uses maxFailedAttempts.
        leftAttempts = if (AppComponents.createPrefs("appLockPreferences").getInt("appLeftAttempts", -1) == -1) {
            lockProperties!!.maxFailedAttempts
        } else {
            AppComponents.createPrefs("appLockPreferences").getInt("appLeftAttempts", -1)
        }
    }


    private suspend fun resetAccounts(showRecovery: Boolean) {
        // Uses only the first emitted list. A null or empty list generates no code and shows
        // nothing.
        repository.prireRoDao().getAccounts().firstOrNull()?.let { accounts ->
            if (accounts.isNotEmpty()) {
                lockState.also {
                    // A new code is made for each reset and saved under resetAppCode in its
                    // toString() form.
                    resetCode = LockResetCode()
                    AppComponents.createPrefs("appLockPreferences").edit().putString("resetAppCode", resetCode.toString()).apply()
                }
                var firstEmail = ""
                accounts.map { account ->
                    val request = ResetRequest(resetCode!!.code, account.id)
                    // Records the first non-empty account id for the recovery message.
                    if (firstEmail.isEmpty()) firstEmail = account.id.orEmpty()
                    // A null id throws from sendResetRequest. That ends the loop and skips the
                    // message below.
                    sendResetRequest(account.id, request)
                }
                // showRecovery true locks the screen into recovery. False only shows a toast.
                if (showRecovery) {
                    showRecoverySent(firstEmail, accounts.size)
                } else {
                    lockView.showToastMessage(trHelper.translate("app_lock.forgot_password.email_sent"))
                }
            }
        }
    }

    /**
     * The callback runs once for each account, so N accounts can produce N toasts.
     */
    private fun sendResetRequest(email: String?, resetRequest: ResetRequest) {
        val callback = object : ResetCallback {

            override fun onSuccess() {
                lockView.showToastMessage(trHelper.translate("app_lock.forgot_password.email_sent"))
            }

            override fun onFailure(e: IOException) {
                lockView.showToastMessage(trHelper.translate("app_lock.forgot_password.general_error"))
            }
        }

        if (email == null) {
            throw RuntimeException("EmailAccount is NULL!")
        } else {
            val client: OkHttpClient = AppComponents.okHttpClient
            val encrypted = AppLockResetClient.encryptWithKey(resetRequest, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGBJFPfmzQaW+aTk+cGz875Z3i\nKwepYPLZn2Ti10dZY1OyWD64918M2ccIwcCWM5JKWctPlP807PgYRB8wy3+uxDjL\ntdSAmQ04+8LgfGAvuoDDKdDNTNV2Og+Bkm7jk7sUqaSRHrBdqgCi7cf5vs55oVGT\ntQdLS8mOFpBklapDVwIDAQAB")
            val baseUrl = ServerAddress.baseUrl() + "/"
            val appId = resetClient.appConfig.appId()
            // Gives <base>/app-lock/<appId>/reset. If the string does not parse, toHttpUrlOrNull
            // returns null and the !! throws.
            val url = "${baseUrl}app-lock/$appId/reset".toHttpUrlOrNull()!!.newBuilder().build().toString()
            val json: JSONObject? = resetClient.wrapJson(encrypted)
            // When wrapJson returns null, nothing is sent and no toast appears.
            if (json != null) {
                val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())

                val request = Request.Builder()
                    .url(url)
                    .post(body)
                    .build()
                // enqueue returns at once and OkHttp runs the call on its own threads, so the loop
                // never waits for responses.
                client.newCall(request).enqueue(ResetResponseCallback(callback))
            }
        }
    }

    private fun showRecoverySent(email: String?, accountCount: Int) {
        lockView.hidePasswordField()
        lockView.disableTouchListener()

        // With 3 accounts the message is the sent text, the first id, then the others text with
        // count 2.
        val message = if (accountCount > 1) {
            "${trHelper.translate("app_lock.error.forced_recovery_sent")} $email ${trHelper.translate("app_lock.error.others_accounts", accountCount - 1)}"
        } else {
            "${trHelper.translate("app_lock.error.forced_recovery_sent")} $email"
        }

        // trimIndent strips the shared indentation, which leaves the message, a blank line and the
        // hint.
        lockView.showAlertText(
            """
            $message
            
            ${trHelper.translate("app_lock.error.hint_recover")}
            """.trimIndent()
        )

        lockView.setToolbarMenuResetMode()
    }


    /**
     * Forwards each Crashlytics analytics event to the connector under the origin "clx". Only the
     * public constructor sets logger.
     */
    class EventForwarder private constructor() : AnalyticsEventLogger {
        lateinit var logger: AnalyticsConnector

        constructor(logger: AnalyticsConnector) : this() {
            this.logger = logger
        }
        override fun logEvent(name: String, bundle: Bundle?) {
            logger.logEvent("clx", name, bundle)
        }
    }
}
