/*
 * Shows virtual-session participants in a RecyclerView. ListAdapter diffs each submitted list with
 * ParticipantDiffCallback. Each row is inflated from row_participant and filled with an avatar, a
 * name and a subtitle. Taps lead to onParticipantClicked, which runs the open call in the view
 * model's coroutine scope, and contrast-mode colors are applied at bind time from the injected
 * helper.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.databinding.RowParticipantBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Participant
import kotlinx.coroutines.launch
import com.grainger.nssm2020.R

/**
 * The helper can be injected through this private constructor; outside callers use the secondary
 * constructor, which takes it from AppComponents.
 */
class ParticipantAdapter private constructor(
    private val viewModel: VirtualSessionViewModel,
    private val contrastModeHelper: ContrastModeHelper
) : ListAdapter<Participant, RecyclerView.ViewHolder>(ParticipantDiffCallback()) {

    constructor(viewModel: VirtualSessionViewModel) : this(
        viewModel,
        AppComponents.contrastModeHelper
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the binding only
        // wraps the inflated view.
        val binding = RowParticipantBinding.bind(
            LayoutInflater.from(parent.context)
               .inflate(R.layout.row_participant, parent, false)
        )

        return ParticipantViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        // The Int hash of pid is widened to Long, so rows with the same pid report the same id
        // across list updates.
        val itemId = currentList[position].pid.hashCode()
        return itemId.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a ParticipantViewHolder for every view
        // type.
        val participantViewHolder = holder as ParticipantViewHolder
        val item = currentList[position]

        with(participantViewHolder.binding) {
            // The avatar text is the participant's initials, or a letter derived from the pid hash
            // when the name is null; the color also comes from the pid hash, so one pid keeps one
            // color whatever its name.
            participantImage.background =
                AvatarColors.drawable(
                    if (item.participant != null) {
                        AvatarColors.initials(item.participant)
                    } else {
                        AvatarColors.letterFor(item.pid.hashCode())
                    },
                    AvatarColors.colorFor(item.pid.hashCode())
                )

            // A null name shows the translated anonymous label instead.
            participantName.text = item.participant ?: AppComponents.translator.translate("qna.input.anonymous")
            subtitle.text = item.subtitle
            // isVisible false hides the view as gone, so a null or empty subtitle collapses its
            // line rather than leaving a blank gap.
            subtitle.isVisible = !item.subtitle.isNullOrEmpty()

            root.setOnClickListener(ParticipantClickListener(this@ParticipantAdapter, item))

            // The layout's own colors are overridden only for non-default appearances.
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                participantName.setTextColor(
                    contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)
                )
                subtitle.setTextColor(
                    contrastModeHelper.resolveColor(ContrastModeColor.Foreground2)
                )
                root.setBackgroundColor(
                    contrastModeHelper.resolveColor(ContrastModeColor.Background2)
                )
            }
        }
    }

    /**
     * Launching in viewModelScope ties the open call to the view model, so it is cancelled when
     * the view model is cleared, not when the row is recycled.
     */
    fun onParticipantClicked(participant: Participant) {
        viewModel.viewModelScope.launch {
            openParticipantDocument(viewModel, participant)
        }
    }

    inner class ParticipantViewHolder(val binding: RowParticipantBinding) :
        RecyclerView.ViewHolder(binding.root)
}
