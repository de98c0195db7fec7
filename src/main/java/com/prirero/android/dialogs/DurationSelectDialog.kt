/*
 * Shows a cancellable list of meeting durations with a translated title; tapping an item passes
 * its "duration" and "title" values to the listener and closes the dialog. The adapter and
 * listener must both be set through their setters before the dialog is built, because
 * onCreateDialog and the click handler read them through the throwing getters. onDestroyView
 * clears both, so a dialog rebuilt later, such as after recreation, has neither unless they are
 * set again.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi
import o.TranslationLookup
import androidx.appcompat.app.AlertDialog.Builder as onItemsMoved
import o.AppComponents

class DurationSelectDialog(val trHelper: TranslationLookup = AppComponents.translator) : DialogFragment() {
    private var _durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>? = null
    private var _durationSelectDialogListener: write? = null

    /**
     * Non-null view of the adapter field; throws if read before setDurationsAdapter or after
     * onDestroyView has cleared it.
     */
    private val durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>
        get() = _durationsAdapter!!


    private val durationSelectDialogListener: write
        get() = _durationSelectDialogListener!!

    fun setDurationSelectDialogListener(listener: write?) {
        _durationSelectDialogListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Use the Builder class for convenient dialog construction
        return onItemsMoved(activity!!).setTitle(trHelper.translate("newmeeting_nav.select_duration"))
            .setCancelable(true).setAdapter(
                durationsAdapter)
            { _, which ->
                val model = durationsAdapter.getItem(which)!!

                // CouchTyper.toInteger may yield null for the "duration" value, so the listener
                // gets Int? and must handle it; a missing "title" becomes an empty string.
                durationSelectDialogListener.onDurationSelected(
                    CouchTyper.toInteger(model.values["duration"]),
                    model.values["title"]?.toString() ?: ""
                )
                dismiss()
            }.create()
    }


    fun setDurationsAdapter(durationArray: ArrayAdapter<NewMeetingNavUi.DurationItem>) {
        _durationsAdapter = durationArray
    }

    fun interface write {
        fun onDurationSelected(duration: Int?, durationText: String)
    }

    /**
     * Both references are dropped here, so the dialog holds no adapter or listener after its view
     * is gone.
     */
    override fun onDestroyView() {
        _durationsAdapter = null
        _durationSelectDialogListener = null
        super.onDestroyView()
    }

}
