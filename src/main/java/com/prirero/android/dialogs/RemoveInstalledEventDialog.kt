package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.grainger.nssm2020.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import o.AppComponents

class RemoveInstalledEventDialog(
    private val viewModel: EventListViewModel? = null,
    private val event: PrireRoEvent? = null
) :
    DialogFragment() {

    /**
     * OK removes the event through viewModel.removeEvent. Cancel has a null listener, so it only closes
     * the dialog. Re-created by the framework (rotation or restore), it holds no event and closes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (event == null) dismissAllowingStateLoss()
        val trHelper = AppComponents.translator

        // Use the Builder class for convenient dialog construction
        return AlertDialog.Builder(requireActivity()).setCancelable(true).setPositiveButton(
            trHelper.translate("general.ok"),
        ) { _, _ -> event?.let { viewModel?.removeEvent(it) } }
            .setNegativeButton(
                trHelper.translate("general.cancel"),
                null
            ).setTitle(trHelper.translate("eventslist.alertdeletion.title"))
            .setMessage(trHelper.translate("eventslist.alertdeletion.message"))
            .setIcon(R.drawable.alert)
            .create()
    }
}
