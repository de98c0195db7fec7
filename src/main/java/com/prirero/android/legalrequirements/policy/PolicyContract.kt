/*
 * Splits the policy screen into a view and a presenter: the presenter starts once the view exists,
 * sees each URL the view would load, and answers the share menu item, while the view shows pages,
 * titles, dialogs and the PDF share icon.
 */
package com.prirero.android.legalrequirements.policy

import java.io.File

interface PolicyContract {

    interface PolicyView {
        fun loadUrlInCustomTabs(url: String)
        fun showOfflineAlertDialog(title: String, message: String, buttonLabel: String)
        fun showPreviousWebPageIfPossible(): Boolean
        fun loadUrlWithData(baseUrl: String, data: String)
        fun loadUrl(baseUrl: String)
        fun showToolbarTitle(title: String)
        fun showPdfSharingIcon()
        fun hidePdfSharingIcon()
        fun sharePdfFile(pdfFile: File)
    }

    interface PolicyPresenter {
        fun policyViewCreated()
        fun onOverrideUrlLoading(url: String): Boolean
        fun shareMenuItemClicked()
    }
}
