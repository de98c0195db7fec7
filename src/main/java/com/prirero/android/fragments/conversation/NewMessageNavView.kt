package com.prirero.android.fragments.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.grainger.nssm2020.R
import o.VectorizedSpec
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import o.ActionEditText
import o.AppComponents
import o.Logger

/** The new message screen's views: the recipient chips with their search input, and the message box. */
class NewMessageNavView(private val fragment: NewMessageNavFragment, val doc: MessageNavDoc?, private val root: View) {

    class Binding(view: View) {
        val recipients: PrireRoEditText = view.findViewById(R.id.autocompleteContainer)
        val messageBox: ActionEditText = view.findViewById(R.id.action_edit_text)
    }

    val binding = Binding(root)
    var adapter: ArrayAdapter<Recipient>? = null
    val selectedRecipients: MutableList<Recipient> = mutableListOf()

    fun rootView(): View = root

    fun hostFragment(): Fragment = fragment

    /** The screen's translation of [key]. */
    fun getString(key: String): String = AppComponents.translator.translateIn(key, doc!!.navDirectionsType.navString)

    fun existingIds(): Set<String> = selectedRecipients.map { it.id }.toSet()

    fun setup() {
        binding.recipients.setHint(getString("to"))
        binding.messageBox.setHint(getString("message_body_placeholder"))
        with(binding.recipients.editText) {
            threshold = 1
            setOnItemClickListener { parent, _, position, _ -> addRecipient(parent.getItemAtPosition(position) as Recipient) }
        }
        // Prefilled recipients pass the same duplicate and self checks as chosen ones.
        doc?.recipients?.forEach { addRecipient(Recipient(it, doc.mustacheTemplates)) }
        doc?.message?.let { binding.messageBox.setText(it) }
    }

    fun addRecipient(recipient: Recipient) {
        if (recipient.id == AppComponents.repository.activeEvent.pid || existingIds().contains(recipient.id)) return
        val chip = LayoutInflater.from(fragment.context)
            .inflate(R.layout.autocomplete_recipient_item, binding.recipients.container, false) as ViewGroup
        chip.findViewById<TextView>(R.id.text).text = recipient.token
        chip.tag = recipient
        chip.findViewById<ImageView>(R.id.icon).setOnClickListener {
            selectedRecipients.remove(recipient)
            binding.recipients.container.removeView(chip)
        }
        selectedRecipients.add(recipient)
        binding.recipients.container.addView(chip, 0)
        adapter?.remove(recipient)
        binding.recipients.editText.setText("")
    }

    fun showSnackbar(message: String, duration: Int) {
        Snackbar.make(root, message, duration).show()
    }

    fun showError(error: Throwable) {
        Logger.report(error)
        VectorizedSpec.showErrorDialog(fragment.parentFragmentManager, 1281, "conversation_nav.start_conversation_failed", null, null)
    }
}
