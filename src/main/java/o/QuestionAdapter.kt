/*
 * Shows Q&A questions in a RecyclerView, with ListAdapter and QuestionDiffCallback computing the
 * list updates. Each row is inflated from row_qna and bound through RowQnaBinding to the
 * question's avatar, author, text and send time. Rows are recolored from the contrast-mode helper
 * whenever its appearance is not Default.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.databinding.RowQnaBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Question
import java.text.DateFormat
import java.util.Date

class QuestionAdapter : ListAdapter<Question, RecyclerView.ViewHolder>(QuestionDiffCallback()) {

    private val dateFormat = DateFormat.getDateTimeInstance()
    private val contrastModeHelper = AppComponents.contrastModeHelper

    /**
     * Item ids come from hashing the question id, so two distinct ids with equal hashes share an
     * item id; RecyclerView uses these ids only when stable ids are enabled on the adapter.
     */
    override fun getItemId(position: Int) = getItem(position).id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_qna, parent, false)
        return QuestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only QuestionViewHolder instances, so this cast holds.
        holder as QuestionViewHolder

        val question = getItem(position)
        val binding = holder.binding

        binding.participantImage.background = question.avatarFor()
        // A null participant is shown under the translated anonymous label.
        binding.participantName.text = question.participant ?: AppComponents.translator.translate("qna.input.anonymous")
        binding.questionText.text = question.question
        // "sent" is in seconds
        binding.questionTime.text = dateFormat.format(Date(question.sent * 1000L))

        // Under the Default appearance no colors are set here, so the row_qna layout's own colors
        // apply.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            holder.itemView.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background2))
            binding.participantName.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
            binding.questionText.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
            binding.questionTime.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground2))
        }
    }

    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = RowQnaBinding.bind(itemView)
    }
}
