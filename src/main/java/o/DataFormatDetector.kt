package o

import android.os.Bundle
import com.prirero.android.lock.data.LockProperties
import java.io.IOException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class DataFormatDetector private constructor(
    private val lockDataRepository: LockDataRepository,
    private val repository: AppLockRepository,
    private val trHelper: ResourceStrings,
    dispatcher: WorkDispatcher,
    private val lockView: ShowLockContract.View
) : ShowLockContract.Presenter {

    constructor(lockView: ShowLockContract.View) : this(
        AppServices.lockDataRepository(),
        AppServices.appLockRepository(),
        AppServices.trHelper(),
        WorkDispatchers.get(),
        lockView
    )

    private var leftAttempts: Int = 0
    private val lockState: AppLockState = AppLockState.current()
    private var lockProperties: LockProperties? = null
    private val resetClient: AppLockResetClient = AppLockResetClient.create()
    private var resetCode: ResetCode? = null

    init {
        LockSession.start()
    }

    override fun onForgotPasswordRequested(showRecovery: Boolean) {
        AppServices.scope.launch {
            resetAccounts(showRecovery)
        }
    }

    override fun onViewCreated() {
        lockDataRepository.load { properties ->
            lockProperties = properties

            lockView.showFingerprintText(trHelper.translate("app_lock.label.fingerprint"))
            lockView.showForgotPasswordText(trHelper.translate("app_lock.label.forgotten_password"))
            lockView.showPasswordHint(trHelper.translate("app_lock.label.enter_master_password"))
            lockView.showEditCodeText(trHelper.translate("app_lock.label.change_password"))
        }
    }

    override fun onResume() {
        if (lockProperties!!.isFingerprintAllowed() && lockDataRepository.currentEntry() != null) {
            lockView.showFingerprintDialogOnResume(lockDataRepository.currentEntry()!!.useFingerprint)
        } else {
            lockView.disableFingerprintAuth()
        }
    }

    override fun onFingerprintError() {
        lockView.clearError()
        refreshLeftAttempts()
        if (leftAttempts == 0) {
            AppServices.scope.launch {
                resetAccounts(true)
            }
        }
    }

    override fun onPasswordEntered(password: String) {
        if (password.isEmpty()) return

        val match = lockDataRepository.currentEntry()

        refreshLeftAttempts()

        if (match != null) {
            if (match.lockPassword == password) {
                lockDataRepository.currentEntry()?.let { appLock ->
                    appLock.useFingerprint = false
                    lockDataRepository.save(appLock){}
                }
                AppServices.preferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply()
                lockView.clearError()
                lockView.dismiss { activity -> activity!! }

            } else {
                leftAttempts--
                AppServices.preferences("appLockPreferences").edit().putInt("appLeftAttempts", leftAttempts).apply()

                if (leftAttempts <= 0) {
                    AppServices.scope.launch {
                        resetAccounts(true)
                    }
                } else {
                    lockView.showError(trHelper.format("app_lock.error.password_wrong", leftAttempts))
                }
            }
        }
    }

    override fun onStart() {
        AppServices.scope.launch {
            if (Flows.distinct(
                    repository.lockStore.accountDao().observeAll()
                )
                    .firstOrNull()
                    .isNullOrEmpty()
            ) lockView.disableRecoverPassword()
        }

        refreshLeftAttempts()
        if (leftAttempts == 0) {
            AppServices.scope.launch {
                resetAccounts(true)
            }
        }
    }

    private fun refreshLeftAttempts() {
        leftAttempts = if (AppServices.preferences("appLockPreferences").getInt("appLeftAttempts", -1) == -1) {
            lockProperties!!.maxFailedAttempts
        } else {
            AppServices.preferences("appLockPreferences").getInt("appLeftAttempts", -1)
        }
    }


    private suspend fun resetAccounts(showRecovery: Boolean) {
        Flows.distinct(
            repository.lockStore.accountDao().observeAll()
        ).collect { accounts ->
            if (accounts.isNotEmpty()) {
                lockState.also {
                    resetCode = ResetCode()
                    AppServices.preferences("appLockPreferences").edit().putString("resetAppCode", resetCode.toString()).apply()
                }
                var firstEmail = ""
                accounts.map { account ->
                    val request = ResetRequest(resetCode!!.code, account.email)
                    if (firstEmail.isEmpty()) firstEmail = account.email
                    sendResetRequest(account.email, request)
                }
                if (showRecovery) {
                    showRecoverySent(firstEmail, accounts.size)
                } else {
                    lockView.showToastMessage(trHelper.translate("app_lock.forgot_password.email_sent"))
                }
            }
        }
    }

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
            val client: OkHttpClient = AppServices.httpClient()
            val encrypted = AppLockResetClient.encryptWithKey(resetRequest, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGBJFPfmzQaW+aTk+cGz875Z3i\nKwepYPLZn2Ti10dZY1OyWD64918M2ccIwcCWM5JKWctPlP807PgYRB8wy3+uxDjL\ntdSAmQ04+8LgfGAvuoDDKdDNTNV2Og+Bkm7jk7sUqaSRHrBdqgCi7cf5vs55oVGT\ntQdLS8mOFpBklapDVwIDAQAB")
            val baseUrl = ApiBase.baseUrl()
            val appId = resetClient.appConfig.appId()
            val url = HttpUrl.parse("${baseUrl}app-lock/$appId/reset")!!.newBuilder().build().toString()
            val json: JSONObject? = resetClient.wrapJson(encrypted)
            if (json != null) {
                val body = RequestBody.create(
                    MediaType.parse("application/json"), json.toString())

                val request = Request.Builder()
                    .url(url)
                    .post(body)
                    .build()
                client.newCall(request).enqueue(ResetResponseCallback(callback))
            }
        }
    }

    private fun showRecoverySent(email: String?, accountCount: Int) {
        lockView.hidePasswordField()
        lockView.disableTouchListener()

        val message = if (accountCount > 1) {
            "${trHelper.translate("app_lock.error.forced_recovery_sent")} $email ${trHelper.format("app_lock.error.others_accounts", accountCount - 1)}"
        } else {
            "${trHelper.translate("app_lock.error.forced_recovery_sent")} $email"
        }

        lockView.showAlertText(
            """
            $message
            
            ${trHelper.translate("app_lock.error.hint_recover")}
            """.trimIndent()
        )

        lockView.setToolbarMenuResetMode()
    }


    class EventForwarder private constructor() : EventListener {
        lateinit var logger: AnalyticsLogger

        constructor(logger: AnalyticsLogger) : this() {
            this.logger = logger
        }
        override fun onEvent(name: String?, bundle: Bundle?) {
            logger.logEvent("clx", name, bundle)
        }
    }
}
