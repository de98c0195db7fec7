/*
 * Lets ListAdapter diff participant lists: pid decides whether two items are the same participant,
 * and full equality decides whether the row must rebind.
 */
package o

import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.ui.virtualsessions.model.Participant

class ParticipantDiffCallback: DiffUtil.ItemCallback<Participant>() {
    override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean {
        return oldItem.pid == newItem.pid
    }

    override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean {
        return oldItem == newItem
    }
}
