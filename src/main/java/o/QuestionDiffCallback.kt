/*
 * Lets DiffUtil match questions by id and redraw a matched row only when the two Question objects
 * are not equal.
 */
package o

import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionDiffCallback : DiffUtil.ItemCallback<Question>() {
    override fun areItemsTheSame(oldItem: Question, newItem: Question) = (oldItem.id == newItem.id)
    override fun areContentsTheSame(oldItem: Question, newItem: Question) = (oldItem == newItem)
}
