/*
 * Base AlertDialog fragment that shows a title and message read from its arguments Bundle, with a
 * translated OK button by default. showSelf stores title and message in the arguments and then
 * shows the dialog. onCreateDialog sets the title and message first, then calls
 * onBuilderConstructed so subclasses can add buttons or other settings before create.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import o.TranslationLookup
import o.Logger
import o.AppComponents

open class SimpleDialog : DialogFragment() {

    /** Prefix of the tag the dialog is shown with */
    open fun getDialogPrefixName(): String = "simple_dialog"

    @JvmField
    protected var trHelper: TranslationLookup = AppComponents.translator

    /** Empty listener - to prevent onClick code repeating */
    open val emptyListener = DialogInterface.OnClickListener() { _, _ -> }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(getTitle())
            .setMessage(getMessage())

        // Listeners and other custom stuff here
        onBuilderConstructed(builder)

        // Create the Dialog object
        return builder.create()
    }

    /**
     * Adds only an OK button with the no-op listener; an override replaces this, so it must add
     * its own buttons.
     */
    protected open fun onBuilderConstructed(dialogBuilder: AlertDialog.Builder) {
        dialogBuilder.setPositiveButton(
            trHelper.translate("general.ok"),
            emptyListener
        )
    }

    /**
     * The tag joins the prefix and hashCode, e.g. "simple_dialog_12345", so separate instances
     * usually get separate tags.
     */
    fun showSelf(fragmentManager: FragmentManager, title: String? = "", message: String? = "") {
        arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
        }

        show(fragmentManager, "${getDialogPrefixName()}_" + hashCode())
    }

    /**
     * With no arguments set, requireArguments throws IllegalStateException, which is logged and
     * turned into an empty string; a Bundle without the key gives null instead.
     */
    fun getMessage(): String? {
        return try {
            requireArguments().getString("message")
        } catch (e: IllegalStateException) {
            Logger.warn("No arguments provided for the message field in the SimpleDialog $this")
            ""
        }
    }

    fun getTitle(): String? {
        return try {
            requireArguments().getString("title")
        } catch (e: IllegalStateException) {
            Logger.warn("No arguments provided for the title field in the SimpleDialog $this")
            ""
        }
    }

    override fun onDestroyView() {
        // Keeps a retained dialog from being dismissed along with its view
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }

        super.onDestroyView()
    }
}
