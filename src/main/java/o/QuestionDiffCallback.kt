package o

import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionDiffCallback : DiffUtil.ItemCallback<Question>() {
    /**
     * Rows are matched by question id, so an edited question updates in place.
     */
    override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean {
        return oldItem == newItem
    }
}
