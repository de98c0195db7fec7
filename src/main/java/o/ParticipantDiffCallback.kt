package o

import com.prirero.android.ui.virtualsessions.model.Participant

class ParticipantDiffCallback: onNestedScroll.write<Participant>() {
    /**
     * Rows are matched by pid, so a changed participant updates in place.
     */
    override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean {
        return oldItem.pid == newItem.pid
    }

    override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean {
        return oldItem == newItem
    }
}
