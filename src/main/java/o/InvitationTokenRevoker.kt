/*
 * Revokes an account's invitation token through the account data model and reports the outcome to
 * a listener. Each load wraps the returned LiveData in a MediatorLiveData that pairs every emitted
 * result with that call's callback. The pair is observed under the owner's lifecycle by one
 * shared, lazily built observer, which logs loading, reports errors with their HTTP code, and
 * signals success.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult

class InvitationTokenRevoker private constructor(private val lifecycleOwner: LifecycleOwner, repository: PrireRoRepository) : RevokeContract.AccountLoader {

    override fun load(account: DBAccount, callback: RevokeContract.RevokeListener) {
        val liveData = DataModels.accountDataModel().revokeTokenInvitation(account.invitationToken ?: "")
        val revoked = MediatorLiveData<Pair<RevokeContract.RevokeListener?, NetworkResult<*>>>()
        // Pairing here lets the shared observer reach the callback of the call that produced the
        // result.
        revoked.addSource(liveData) { revoked.value = callback to it }
        // Every load adds a separate observation, so concurrent revokes each report to their own
        // listener.
        revoked.observe(lifecycleOwner, revokeObserver)
    }

    constructor(lifecycleOwner: LifecycleOwner) : this(lifecycleOwner, AppComponents.repository)

    private val revokeObserver: Observer<Pair<RevokeContract.RevokeListener?, NetworkResult<*>>> by lazy {
        Observer<Pair<RevokeContract.RevokeListener?, NetworkResult<*>>> { (revokeCallback, result) ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    revokeCallback?.onRevokeSuccess()
                }
                is NetworkResult.Error -> {
                    Logger.report(result.exception)
                    revokeCallback?.onRevokeError(result.httpCode)
                }
                is NetworkResult.Loading -> {
                    Logger.log("revoking invitation token...")
                }
            }
        }
    }

}
