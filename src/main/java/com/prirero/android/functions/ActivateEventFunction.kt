/*
 * Opens the sync screen for an event invitation, given either an activation code directly or an
 * event and participant id pair. With "actcode" it navigates at once. Otherwise it queries
 * invitations for every stored e-mail and login account in the app-wide coroutine scope, collects
 * nested invitations alongside top-level ones, and navigates with the activation code of the first
 * match. The loading indicator is cleared before navigating in both paths.
 */
package com.prirero.android.functions

import o.AppComponents
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.Invitation
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ActivateEventFunction : PrireRoFunction() {

    /**
     * A String "actcode" parameter takes precedence, and when it is present "eid" and "pid" are
     * never read.
     */
    override fun execute(root: Fragment) {
        (getParameters()["actcode"] as? String)?.let {
            hideLoading(root)
            activateEvent(root, it)
            return
        }

        val eid = getParameters()["eid"] as? String
        val pid = getParameters()["pid"] as? String

        // If either id is missing or empty, the call returns without querying anything and without
        // clearing the loading indicator.
        if (eid.isNullOrEmpty() || pid.isNullOrEmpty()) {
            return
        }

        // Look up the invitation for eid/pid among the invitations of all e-mail and login accounts
        AppComponents.scope.launch {
            val repository = AppComponents.repository
            val types = arrayOf(
                DBAccount.Type.Email,
                DBAccount.Type.AccountLogin
            )
            // first() takes a single snapshot of the stored accounts, so the lookup does not
            // re-run when accounts change later.
            val accounts = repository.database.prireRoDao().getAccounts().first()
            val invitations = arrayListOf<Invitation>()
            // Accounts are queried one after another; a non-success result for one account is
            // skipped and the remaining accounts are still queried.
            accounts.filter { it.type in types }.forEach { account ->
                when (val result = repository.getInvitations(account)) {
                    is NetworkResult.Success -> {
                        val response = result.data
                        // A top-level invitation can carry child invitations, and both levels are
                        // candidates: one top-level invitation with two children gives three
                        // entries to search.
                        val nestedInvitations = arrayListOf<Invitation>()
                        response.invitations.forEach {
                            nestedInvitations.addAll(it.invitations ?: emptyList())
                        }
                        invitations.apply {
                            addAll(response.invitations)
                            addAll(nestedInvitations)
                        }
                    }
                    else -> Unit
                }
            }
            // Runs after every account has been queried, whether or not a match is found.
            hideLoading(root)
            // The first match in account order wins; with no match, no navigation happens.
            invitations.find { invitation -> invitation.eid == eid && invitation.pid == pid }?.let {
                activateEvent(root, it.actcode)
            }
        }
    }

    private fun activateEvent(root: Fragment, actCode: String) {
        val directions = SyncFragment.syncFragmentDirections(actCode, SyncParams.isAnInvitation(true), null)
        root.findNavController().navigate(directions)
    }

    private fun hideLoading(root: Fragment) {
        // Only a PrireRoActivity host has the loading indicator; other hosts, or a fragment with
        // no activity, are skipped.
        root.activity?.let { if (it is PrireRoActivity) it.setLoading(false) }
    }
}
