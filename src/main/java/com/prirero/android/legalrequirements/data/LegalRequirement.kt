package com.prirero.android.legalrequirements.data

import java.io.Serializable

/**
 * One document the user must accept: the label is a template whose {{link}} is filled with
 * linkLabel, which opens link (or the inline text) in the policy dialog.
 */
class LegalRequirement : Serializable {
    @JvmField var id: String = ""
    @JvmField var label: String = ""
    @JvmField var linkLabel: String = ""
    @JvmField var link: String = ""
    @JvmField var text: String = ""
    @JvmField var isAccepted: Boolean = false
}
