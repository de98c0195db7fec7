/*
 * Bottom sheet that lists call participants. A fragment-scoped PaxListViewModel pushes the list
 * through LiveData, and an adapter with custom dividers displays it. The adapter lives in a field
 * and survives view recreation, while the binding is rebuilt for each view and cleared in
 * onDestroyView. The close button navigates up. A dismiss signal from the view model closes the
 * sheet and asks the hosting VideoCallActivity to enter picture-in-picture.
 */
package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.grainger.nssm2020.R
import com.prirero.android.databinding.DialogVideoCallPaxListBinding
import o.AppComponents
import o.CallCoordinator as PaxCoordinator
import o.PaxListAdapter
import o.PaxListViewModel
import o.VideoCallActivity

class PaxListDetailBottomSheetFragment(
    private val coordinator: PaxCoordinator = AppComponents.videoCallCoordinator
) : BottomSheetDialogFragment() {

    /**
     * viewModels() scopes the model to this fragment, so it is shared by every view the fragment
     * creates.
     */
    private val viewModel by viewModels<PaxListViewModel>()
    private var _binding: DialogVideoCallPaxListBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: PaxListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment attaches the returned root view itself.
        _binding = DialogVideoCallPaxListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment can outlive its view, so the adapter is created once and reused, keeping
        // its submitted list across view recreation.
        if (!::adapter.isInitialized) {
            adapter = PaxListAdapter(viewModel)
        }

        binding.list.adapter = adapter
        // Prevents stacking a second divider if this RecyclerView already has decorations. A
        // freshly inflated list starts with zero.
        if (binding.list.itemDecorationCount == 0) {
            val divider = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
            // If the drawable cannot be loaded, the divider keeps its default drawable.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_line_pax_list)?.let {
                divider.setDrawable(it)
            }
            binding.list.addItemDecoration(divider)
        }

        AppComponents.translator.translate("video_calls.labels.participants").let { binding.title.text = it }
        binding.close.setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not end up with duplicate observers.
        viewModel.participants.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.dismissSignal.observe(viewLifecycleOwner) {
            // The sheet is dismissed before the activity is asked to enter picture-in-picture.
            dismiss()
            enterPictureInPicture()
        }
    }

    private fun enterPictureInPicture() {
        (activity as? VideoCallActivity)?.enterPictureInPicture()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.close.setOnClickListener(null)
        _binding = null
    }
}
