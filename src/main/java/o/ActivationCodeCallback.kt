package o

import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Answer of the legal-requirements request made for an activation code typed in the email field:
 * the event's policies are shown first when it has any, else the event is activated at once.
 */
class ActivationCodeCallback(
    private val presenter: EmailActivationPresenter,
    private val activationCode: String,
) : LegalRequirementsManager.LoadLegalRequirementsCallback {

    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
        presenter.screen.showEventPolicyDialog(activationCode, legalRequirements)
    }

    override fun onDownloadMissing() {
        presenter.onEventPolicyAccepted(activationCode)
    }

    override fun onDownloadFailed(e: Throwable) {
        Logger.report(e)
        presenter.screen.showBackEndErrorDialog(1721, "general.operation_failed")
    }
}
