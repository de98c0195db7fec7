/*
 * Opens a legal document link taken from the "url" parameter. It wraps the link in a
 * LegalRequirement with an empty label and passes it to a PrireRoPolicyCreator built for the host
 * activity.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

class ShowLegalRequirementsFunction : PrireRoFunction() {
    /**
     * The host activity must be a PrireRoActivity; the cast throws otherwise.
     */
    override fun execute(mFrg: Fragment) {
        // Any?.toString() turns a missing parameter into the text "null", and that text is then
        // passed on as the link.
        val url: String = parameters[urlParameter].toString()
        openPolicyLink(mFrg.activity as PrireRoActivity, url)
    }

    fun openPolicyLink(prireRoActivity: PrireRoActivity, legalDocumentUrl: String) {
        val legalRequirement = createLegalRequirement(legalDocumentUrl)
        getPrireRoPolicyCreator(prireRoActivity).openPolicyLink(legalRequirement)
    }

    /**
     * Only link and linkLabel are set; the label is empty because only the link is opened.
     */
    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement {
        val legalRequirement = LegalRequirement()
        legalRequirement.linkLabel = ""
        legalRequirement.link = legalDocumentUrl
        return legalRequirement
    }

    /**
     * A new creator is built on every call, bound to the given activity.
     */
    fun getPrireRoPolicyCreator(prireRoActivity: PrireRoActivity): PrireRoPolicyCreator {
        // Only a link is opened here, so checkbox changes need no handling
        val prireRoPolicyCheckBoxListener = object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {}
        return PrireRoPolicyCreator(
            prireRoActivity,
            prireRoPolicyCheckBoxListener
        )
    }

    companion object {
        const val urlParameter = "url"
    }
}
