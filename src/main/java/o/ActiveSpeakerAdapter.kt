/*
 * Drives the single full-page row of a video call grid, which shows a featured participant in a
 * small top slot and a chosen participant in the main slot. updateParticipants replaces the list,
 * picks the featured entry and asks for the row to be rebound. bind then chooses a layout from the
 * coordinator's embedded flag, its ordered subscribers and the participant count. With three or
 * more participants and no ordered speaker, a coroutine picks a main participant, waits 3000 ms
 * and reschedules itself. The atStart flag gates all drawing, and detaching cancels the job and
 * removes the coordinator listeners.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.grainger.nssm2020.R
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.prirero.android.ui.videocall.VideoCallViewModel as ActiveSpeakerViewModel
import o.CallCoordinator as ActiveSpeakerCoordinator
import o.VideoCallItem as Participant
import o.ViewExtensions.Companion.setVisibleOrGone as setVisible
import o.ViewExtensions.Companion.setVisibleOrInvisible as setShown

/**
 * Dependencies default to the shared AppComponents instances; dispatcher is used only for the 3000
 * ms wait between auto-select rounds.
 */
class ActiveSpeakerAdapter(
    private val viewModel: ActiveSpeakerViewModel,
    private val coordinator: ActiveSpeakerCoordinator = AppComponents.videoCallCoordinator,
    private val localizer: TranslationLookup = AppComponents.translator,
    private val scope: CoroutineScope = AppComponents.scope,
    private val dispatcher: CoroutineContext = Dispatchers.Main

) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Resolved once when the adapter is built, and shown instead of userName for any participant
     * whose hasSubscriber is false.
     */
    private val youLabel = AppComponents.translator.translate("conversation_nav.details.you")

    /**
     * Replaced wholesale by updateParticipants, and read by bind and by each auto-select round.
     */
    private val participants = arrayListOf<Participant>()

    /**
     * Starts true so the first bind draws before any scroll. The scroll listener sets it,
     * updateParticipants forces it true for two or fewer participants, and detaching from the
     * RecyclerView clears it.
     */
    private val atStart = AtomicBoolean(true)

    /** Whether the page is on screen; rows are redrawn only while it is. */
    val enabled: AtomicBoolean get() = atStart

    init {
        // Together with the fixed getItemId, this gives the one row the same identity across
        // notifyItemChanged(0) calls.
        setHasStableIds(true)
    }

    private fun syncState() {
    }

    private fun syncSelection() {
    }

    /**
     * First participant without a subscriber, or null when every participant has one; when it is
     * null the top slot is never bound.
     */
    private var featured: Participant? = null

    /**
     * The current auto-select coroutine. It is cancelled when bind draws at start, on view detach
     * and on detach from the RecyclerView.
     */
    private var job: Job? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            Logger.log("state: $newState")
            // Acts only once scrolling settles. The flag becomes true only when position 0 is the
            // first fully visible item; -1, meaning none is fully visible, clears it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                (recyclerView.layoutManager as? GridLayoutManager)?.also {
                    val first = it.findFirstCompletelyVisibleItemPosition()
                    atStart.set(first == 0)
                    Logger.log("first: $first")
                    try {
                        (recyclerView.findViewHolderForLayoutPosition(first) as? ActiveSpeakerViewHolder)?.bind()
                    } catch (e: Exception) {
                        // rebinding after a scroll is best effort
                    }
                }
            }
        }
    }

    /**
     * Always exactly one row; participants are laid out inside it rather than as separate items.
     */
    override fun getItemCount() = 1

    override fun getItemId(position: Int) = -758367951L

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as ActiveSpeakerViewHolder).bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ActiveSpeakerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_active_speaker, parent, false).apply {
                // Sizes the row to the parent's full width and its height minus the top and bottom
                // padding, so it fills one page.
                layoutParams.width = parent.width
                layoutParams.height = parent.height - parent.paddingTop - parent.paddingBottom
            }
        )
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        (holder as ActiveSpeakerViewHolder).apply {
            super.onViewDetachedFromWindow(holder)
            // Stops the auto-select loop and listener callbacks while the row is off the window.
            job?.cancel()
            unbindListeners()
        }
    }

    /**
     * Example: [self without subscriber, A, B] sets featured to self and leaves atStart unchanged.
     * [self, A] has size 2, so atStart is forced true and the row redraws even after the scroll
     * listener cleared it.
     */
    fun updateParticipants(newPages : List<Participant>){
        participants.clear()
        participants.addAll(newPages)
        featured = participants.firstOrNull { !it.hasSubscriber }
        if (participants.size <= 2) atStart.set(true)
        notifyItemChanged(0)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Paired with the removal in onDetachedFromRecyclerView, so a listener is registered only
        // while the adapter is attached.
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        atStart.set(false)
        job?.cancel()
    }

    inner class ActiveSpeakerViewHolder(itemView: View) : ViewHolder(itemView) {

        private val binding = RowVideoCallActiveSpeakerBinding.bind(itemView)

        fun bind() {
            unbindListeners()
            itemView.setOnClickListener { viewModel.signal.IconCompatParcelizer() }
            // Branches are tried in order: the embedded flag, then a participant in
            // orderedSubscribers, then zero or one participants, then exactly two, and otherwise
            // the auto-select loop.
            if (atStart.get()) {
                job?.cancel()
                unbindListeners()
                // Shows the top wrapper when embedded or when more than one participant exists.
                // The main views are hidden whenever embedded is on.
                binding.wrapTopContainer.setVisible(coordinator.embeddedUrlEnabled || participants.size > 1)
                binding.embeddedLabel.setVisible(coordinator.embeddedUrlEnabled)
                binding.mainContainer.setVisible(!coordinator.embeddedUrlEnabled)
                binding.mainShortName.setVisible(!coordinator.embeddedUrlEnabled)
                binding.mainName.setVisible(!coordinator.embeddedUrlEnabled)
                // Picks the first match in participants order, not in the order of
                // orderedSubscribers.
                val speaker = participants.firstOrNull { it.subscriber in coordinator.orderedSubscribers }
                if (coordinator.embeddedUrlEnabled) {
                    featured?.let {
                        bindTop(it)
                    }
                    binding.embeddedLabel.text = localizer.translate("video_calls.embedded.label")
                } else if (speaker != null) { //Single participant speaking
                    featured?.let {
                        bindTop(it)
                    }
                    syncSelection()
                    bindMain(speaker)
                } else if (participants.size <= 1) { //No participants yet
                    featured?.let {
                        bindMain(it)
                    }
                } else if (participants.size == 2) { //Two participants not speaking
                    featured?.let {
                        bindTop(it)
                    }
                    // Expects one of the two participants to have a subscriber; first throws
                    // NoSuchElementException otherwise.
                    participants.first { it.hasSubscriber }.also {
                        bindMain(it)
                        syncSelection()
                    }
                } else {
                    scheduleAutoSelect()
                }
            }
        }

        /**
         * Sets the start drawable to the mic-off icon when hasAudio is false and clears it (0)
         * otherwise.
         */
        private fun Participant.updateBinding(binding: TextView) {
            binding.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (hasAudio) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        /**
         * Registers topListener for this participant's subscriber; unbindListeners removes it
         * again. The short name is shown only when hasVideo is false.
         */
        private fun bindTop(participant: Participant) {
            participant.attachTo(binding.topContainer, true)
            binding.topName.text = if (!participant.hasSubscriber) youLabel else participant.userName
            binding.topShortName.text = participant.displayName
            coordinator.addListener(topListener, participant.subscriber)
            binding.topShortName.setShown(!participant.hasVideo)
            participant.updateBinding(binding.topName)
        }

        /**
         * Like bindTop, but for the main container, and without the extra attachTo flag.
         */
        private fun bindMain(participant: Participant) {
            participant.attachTo(binding.mainContainer)
            binding.mainName.text = if (!participant.hasSubscriber) youLabel else participant.userName
            binding.mainShortName.text = participant.displayName
            coordinator.addListener(mainListener, participant.subscriber)
            binding.mainShortName.setShown(!participant.hasVideo)
            participant.updateBinding(binding.mainName)
        }

        /**
         * Each round first removes both listeners, so rounds do not stack registrations. Once
         * atStart is false, no new round is launched and the loop ends.
         */
        private fun scheduleAutoSelect() {
            unbindListeners()
            if (atStart.get()) {
                featured?.let {
                    bindTop(it)
                }
                job = scope.launch {

                    // The fallback order is: an ordered subscriber; then a non-featured
                    // participant the coordinator has a listener for; then the first participant
                    // with a subscriber, where first throws if none has one.
                    val participant = participants.firstOrNull { it.subscriber in coordinator.orderedSubscribers }
                        ?: participants.firstOrNull { it != featured && coordinator.hasListener(it.subscriber) }
                        ?: participants.first { it.hasSubscriber }

                    syncState()
                    syncSelection()
                    bindMain(participant)

                    withContext(dispatcher) {
                        // After the wait, the recursive call launches a fresh coroutine and stores
                        // it in job, and this coroutine then finishes.
                        delay(3000)
                    }
                    scheduleAutoSelect()
                }
            }
        }

        /**
         * A nonzero audio level shows the topActive indicator. A false audio argument hides that
         * indicator and sets the mic-off icon.
         */
        private val topListener = object : ActiveSpeakerCoordinator.ParticipantListener {

            override fun onAudioLevel(level: Float) {
                // An exact zero hides the indicator; any other level, even a tiny one, shows it.
                binding.topActive.setShown(level != 0f)
            }

            override fun onVideoEnabled(muted: Boolean) {
                // The short name is shown only when the argument is false.
                binding.topShortName.setShown(!muted)
            }

            override fun onAudioEnabled(speaking: Boolean) {
                if (!speaking) {
                    binding.topActive.setShown(false)
                }
                binding.topName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (speaking) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
                )
            }
        }

        /**
         * Mirrors topListener for the main slot, but has no level indicator, so audio level
         * updates are ignored.
         */
        private val mainListener = object : ActiveSpeakerCoordinator.ParticipantListener {

            override fun onAudioLevel(level: Float) {
            }

            override fun onVideoEnabled(muted: Boolean) {
                binding.mainShortName.setShown(!muted)
            }

            override fun onAudioEnabled(speaking: Boolean) {
                binding.mainName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (speaking) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
                )
            }
        }

        /**
         * Called at the start of every bind and every auto-select round and on view detach. It
         * clears the click handler and removes both listeners.
         */
        fun unbindListeners() {
            itemView.setOnClickListener(null)
            coordinator.removeListener(topListener)
            coordinator.removeListener(mainListener)
        }
    }
}
