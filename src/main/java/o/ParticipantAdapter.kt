package o

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.databinding.RowParticipantBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Participant

class ParticipantAdapter private constructor(
    private val viewModel: _startAfterComment,
    private val contrastModeHelper: ContrastModeHelper
) : OperationCanceledException<Participant, RecyclerView.ViewHolder>(ParticipantDiffCallback()) {

    constructor(viewModel: _startAfterComment) : this(
        viewModel,
        AppComponents.contrastModeHelper
    )

    /**
     * Inflates with the parent for layout params but does not attach the row, because RecyclerView
     * attaches it itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = RowParticipantBinding.bind(
            LayoutInflater.from(parent.context)
               .inflate(2131624378, parent, false)
        )

        return ParticipantViewHolder(binding)
    }

    /**
     * The id is the pid's hash widened to Long, so equal pids always give equal ids.
     */
    override fun getItemId(position: Int): Long {
        val itemId = write.AudioAttributesImplApi26Parcelizer[position].pid.hashCode()
        return itemId.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val participantViewHolder = holder as ParticipantViewHolder
        val item = write.AudioAttributesImplApi26Parcelizer[position]

        with(participantViewHolder.binding) {
            // The first argument comes from the name when there is one and from the pid hash
            // otherwise. The second always comes from the pid hash, so it stays the same for a
            // given pid.
            participantImage.background =
                _finishRegularString.IconCompatParcelizer(
                    if (item.participant != null) {
                        _finishRegularString.RemoteActionCompatParcelizer(item.participant)
                    } else {
                        _finishRegularString.RemoteActionCompatParcelizer(item.pid.hashCode())
                    },
                    _finishRegularString.IconCompatParcelizer(item.pid.hashCode())
                )

            // A null participant name shows the text under the "qna.input.anonymous" key instead.
            participantName.text = item.participant ?: TranslationLookup.read(
                AppComponents.translator,
                "qna.input.anonymous"
            )
            subtitle.text = item.subtitle
            // A null subtitle and an empty subtitle both pass false here.
            _nextTokenWithBuffering.AudioAttributesCompatParcelizer(subtitle, !item.subtitle.isNullOrEmpty())

            // The listener is set again on every bind, so a recycled row reports its current item.
            root.setOnClickListener {
                onParticipantClicked(item)
            }

            // Colors are only overridden outside the Default appearance. In Default the colors
            // from the layout stay as they are.
            if (contrastModeHelper.write != ContrastModeHelper.Appearance.Default) {
                participantName.setTextColor(
                    contrastModeHelper.write(ContrastModeColor.Foreground1)
                )
                subtitle.setTextColor(
                    contrastModeHelper.write(ContrastModeColor.Foreground2)
                )
                root.setBackgroundColor(
                    contrastModeHelper.write(ContrastModeColor.Background2)
                )
            }
        }
    }

    private fun onParticipantClicked(participant: Participant) {
        ParcelableVolumeInfo.RemoteActionCompatParcelizer(
            viewModel.ParcelableVolumeInfo_2, null, null,
            `_startAfterComment$8`(viewModel, participant, null), 3
        )
    }

    inner class ParticipantViewHolder(val binding: RowParticipantBinding) :
        RecyclerView.ViewHolder(binding.root)
}
