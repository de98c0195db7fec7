package com.prirero.android.dialogs

import androidx.appcompat.app.AlertDialog

/** A SimpleDialog whose OK button also runs onOk, when one is given. */
class ErrorDialog(private val onOk: (() -> Unit)? = null) : SimpleDialog() {

    override fun getDialogPrefixName(): String = "error_dialog"

    override fun onBuilderConstructed(dialogBuilder: AlertDialog.Builder) {
        dialogBuilder.setPositiveButton(trHelper.translate("general.ok")) { _, _ -> onOk?.invoke() }
    }
}
