/*
 * Handles the two results of a scan. For an activation code, it asks the legal requirements
 * manager for requirements matching the app's branding name and the code's first three characters.
 * If requirements are returned, a policy dialog is shown whose callback starts activation. If the
 * manager reports them missing, activation starts at once, and if loading fails an error dialog
 * appears instead. Activation navigates to the sync screen with the full code. For an invitation
 * email, an email account carrying the token is saved and navigation resets to the event list.
 */
package com.prirero.android.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import com.grainger.nssm2020.R
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import kotlinx.coroutines.launch
import o.Logger
import o.VectorizedSpec
import o.AppComponents
import o.App

class ActivationWithScanFragment : ActivateScanFragment() {

    override fun onActivationCodeScanned(activationCode: String) {
        activateByCodeOrShowLegalRequirements(activationCode, childFragmentManager)
    }

    private fun activateByCodeOrShowLegalRequirements(
        activationCode: String,
        fragmentManager: FragmentManager
    ) {
        // Only the first three characters are sent, e.g. "ABC123" gives "ABC"; codes shorter than
        // three characters send an empty short code.
        val shortCode = if (activationCode.isNotEmpty() && activationCode.length >= 3) {
            activationCode.substring(0, 3)
        } else {
            ""
        }
        val brandLabel = App.get().brandingName
        AppComponents.legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(brandLabel, shortCode,
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    // The fragmentManager passed in here is the child fragment manager; both the
                    // dialog callback and the missing case pop its back stack before activating.
                    showPolicyDialog(activationCode, legalRequirements, fragmentManager)
                }

                override fun onDownloadFailed(e: Throwable) {
                    Logger.error(e.toString())
                    VectorizedSpec.showErrorDialog(
                        childFragmentManager,
                        1721,
                        "general.operation_failed",
                        null,
                        null
                    )
                }

                override fun onDownloadMissing() {
                    fragmentManager.popBackStack()
                    activateByCode(activationCode)
                }

            },
            "ActivationWithScanFragment"
        )
    }

    private fun showPolicyDialog(
        activationCode: String,
        legalRequirements: ArrayList<LegalRequirement>,
        fragmentManager: FragmentManager
    ) {
        // The lambda handed to newInstance pops the child back stack and then starts activation
        // with the full code; the dialog decides when it runs.
        val eventPolicyDialog = EventPolicyDialog.newInstance {
            fragmentManager.popBackStack()
            activateByCode(activationCode)
        }
        val bundle = Bundle()
        // The requirements reach the dialog as one Serializable argument under legal_requirements.
        bundle.putSerializable("legal_requirements", legalRequirements)
        eventPolicyDialog.arguments = bundle
        // The dialog is shown on the parent fragment manager, while its callback pops the child
        // manager's back stack.
        eventPolicyDialog.show(parentFragmentManager, "event_policy_dialog")
    }

    private fun activateByCode(activationCode: String) {
        // Sync receives the full activation code and openedFromEventList(true); navigation uses
        // only the action's id and arguments, with no options.
        val action = SyncFragment.syncFragmentDirections(activationCode, SyncParams.openedFromEventList(true), null)
        NavHostFragment.findNavController(this)
            .navigate(action.actionId, action.arguments, null, null)
    }

    override fun onInvitationEmailScanned(token: String, email: String) {
        // The work runs in a coroutine tied to the view lifecycle, so navigation happens only
        // after saveAccount returns, and the coroutine is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            val account = DBAccount(
                email,
                DBAccount.Type.Email,
                App.get().brandingName,
                token = token
            )
            val accountHelper = AppComponents.repository
            accountHelper.saveAccount(account)

            val action = EventListFragment.eventListDirection(false)
            // Pop the whole navigation graph so the event list becomes the only destination
            val navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
            findNavController().navigate(action.actionId, action.arguments, navOptions, null)
        }
    }
}
