/*
 * Lists the participants of one live stream, or an empty view when there are none. onCreate
 * resolves the stream id and a view model keyed by it; onViewCreated then binds the layout,
 * attaches adapter and dividers, and observes participantsLive, whose updates drive visibility and
 * the list.
 */
package com.prirero.android.ui.virtualsessions.viewers

import androidx.lifecycle.LifecycleObserver

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.grainger.nssm2020.R
import com.prirero.android.databinding.FragmentWatchersBinding
import o.ParticipantAdapter as _finishFieldWithEscape
import o.VirtualSessionViewModel

class ViewersFragment : Fragment(R.layout.fragment_watchers), LifecycleObserver {

    private lateinit var viewModel: VirtualSessionViewModel
    private lateinit var binding: FragmentWatchersBinding
    private lateinit var liveStreamId: String

    private lateinit var adapter: _finishFieldWithEscape

    companion object {
        const val LIVE_STREAM_ID_KEY = "QnaFragment.LIVE_STREAM_ID_KEY"

        fun newInstance(liveStreamId: String): ViewersFragment = ViewersFragment().apply {
            arguments = bundleOf(
                LIVE_STREAM_ID_KEY to liveStreamId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads saved state first, then arguments, else an empty string.
        liveStreamId = savedInstanceState?.getString(LIVE_STREAM_ID_KEY)
            ?: arguments?.getString(LIVE_STREAM_ID_KEY)
                ?: ""
        // Activity-scoped and keyed by stream id, so fragments for one stream share a view model.
        viewModel = ViewModelProvider(
            requireActivity(),
            VirtualSessionViewModel.IconCompatParcelizer(liveStreamId)
        ).get(liveStreamId, VirtualSessionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWatchersBinding.bind(view)
        initUI()
        subscribe()
    }

    override fun onDestroyView() {
        // The adapter field outlives each view, so detaching it here releases the old
        // RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initUI() {
        // Created once per fragment and reused when the view is recreated.
        if (!::adapter.isInitialized) {
            adapter = _finishFieldWithEscape(viewModel)
        }

        binding.recyclerView.adapter = adapter
        // Control dividers
        if (binding.recyclerView.itemDecorationCount == 0) {
            val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_line_agenda)
            // Without the drawable the decoration keeps its default divider.
            if (dividerDrawable != null) {
                dividerItemDecoration.setDrawable(dividerDrawable)
            }
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    private fun subscribe() {
        // Tied to the view lifecycle; for example, an empty list hides the RecyclerView and shows
        // emptyView.
        viewModel.participantsLive.observe(viewLifecycleOwner, { questions ->
            binding.recyclerView.isVisible = questions.isNotEmpty()
            binding.emptyView.isVisible = questions.isEmpty()
            adapter.submitList(questions)
        })
    }
}
