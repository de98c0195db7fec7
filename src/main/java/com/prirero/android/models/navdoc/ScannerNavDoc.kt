package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.AppScriptInfo

/**
 * The scanner screen: the person's own code (and the image shown inside it), which tab comes
 * first, the content the result sheet opens with, and the scripts run on a scan and on closing
 * the sheet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class ScannerNavDoc : NavDoc() {
    var qr: String? = null
    var qrImageUrl: String? = null
    var isQrCodeFirst: Boolean = false
    var initialContentToExpand: Map<String, Any?>? = null
    var actions: Actions = Actions()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : java.io.Serializable {
        var scan: AppScriptInfo = AppScriptInfo("")
        var dismiss: AppScriptInfo? = null
    }
}
