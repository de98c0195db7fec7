package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.grainger.nssm2020.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import o.onItemsMoved
import o.AppComponents

class RemoveInstalledEventDialog(
    private val viewModel: EventListViewModel,
    private val event: PrireRoEvent
) :
    DialogFragment() {

    /**
     * OK removes the event through viewModel.write. Cancel has a null listener, so it only closes
     * the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val trHelper = AppComponents.translator

        // Use the Builder class for convenient dialog construction
        return onItemsMoved(requireActivity()).write(true).AudioAttributesImplApi26Parcelizer(
            trHelper.translate("general.ok"),
        ) { _, _ -> viewModel.removeEvent(event) }
            .IconCompatParcelizer(
                trHelper.translate("general.cancel"),
                null
            ).IconCompatParcelizer(trHelper.translate("eventslist.alertdeletion.title"))
            .write(trHelper.translate("eventslist.alertdeletion.message"))
            .read(R.drawable.alert)
            .create()
    }
}
