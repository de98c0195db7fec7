/*
 * Deletes the active event, revokes the invitation tokens of its named accounts, and then resets
 * navigation to the event list. Work runs in the injected scope, and the repository and scope
 * default to AppComponents. The `pending` counter holds the number of revocations still
 * outstanding. revokeInvitationToken starts a load only for accounts with non-empty names, which
 * matches the way `pending` is counted, so the two rules must stay in step or the event list is
 * shown too early or never.
 */
package com.prirero.android.functions

import o.AppComponents
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.grainger.nssm2020.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import o.InvitationTokenRevoker
import o.Logger
import o.PrireRoRepository
import o.RevokeContract

class LogoutFunction(
        private val repository: PrireRoRepository = AppComponents.repository,
        private val scope: CoroutineScope = AppComponents.scope
) : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // With no active event, nothing is deleted and no navigation happens.
        if (!repository.hasActiveEvent) return

        scope.launch {
            activeEvent.isInvitation
            // activeEvent reads AppComponents.repository rather than the constructor's repository.
            val event = activeEvent
            repository.setActiveEvent(event)
            repository.database.prireRoDao().deleteEvent(event)

            val accounts = repository.accountsFor(event.actCode)
            // Example: with three accounts, one of them with a null name, pending starts at 2 and
            // the second callback navigates.
            var pending = accounts.count { !it.name.isNullOrEmpty() }
            if (pending == 0) showEventList(fragment)
            // The event list is shown once every revoke has succeeded or failed, or at once if no
            // revoke is made. A failure is only logged.
            revokeInvitationToken(accounts, InvitationTokenRevoker(fragment.viewLifecycleOwner), object: RevokeContract.RevokeListener {
                override fun onRevokeSuccess() {
                    if (--pending == 0) showEventList(fragment)
                }

                override fun onRevokeError(errorCode: Int?) {
                    Logger.error("Revoke invitation token error: $errorCode")
                    if (--pending == 0) showEventList(fragment)
                }
            })
        }
    }

    /**
     * Each account with a null or empty name gets no load call and therefore no listener callback.
     */
    fun revokeInvitationToken(
            accountsToDelete: List<DBAccount>,
            accountsPresenter: RevokeContract.AccountLoader,
            revokeInvitationListener: RevokeContract.RevokeListener) {
        accountsToDelete.forEach { account ->
            account.name
                    .takeIf { !it.isNullOrEmpty() }
                    ?.let { accountsPresenter.load(account, revokeInvitationListener) }
        }
    }

    /**
     * The getter asks the DAO for a new Flow on every access.
     */
    val accounts: Flow<List<DBAccount>>
        get() = repository.database.prireRoDao().getAccounts()

    val activeEvent: PrireRoEvent
        get() = AppComponents.repository.activeEvent

    fun showEventList(fragment: Fragment) {
        fragment.findNavController().navigate(
            EventListFragment.eventListDirection().apply {
                // Incoming parameters are copied into a serializable LinkedHashMap under "params"
                // for the event list.
                parameters?.let { arguments.putSerializable("params", LinkedHashMap(it)) }
            }, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }

}
