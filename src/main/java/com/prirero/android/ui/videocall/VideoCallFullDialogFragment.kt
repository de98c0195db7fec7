/*
 * Shows a dialog saying the video call room is full, with its title, message and button text
 * fetched from the translator by key. The view binding exists only between onViewCreated and
 * onDestroyView. onStart sizes the window once the dialog exists, and the single button asks the
 * hosting VideoCallActivity to end the session.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.grainger.nssm2020.R
import com.prirero.android.databinding.DialogVideoCallFullBinding
import o.AppComponents
import o.VideoCallActivity

class VideoCallFullDialogFragment : DialogFragment(R.layout.dialog_video_call_full) {

    private var _binding: DialogVideoCallFullBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the dialog do not dismiss it.
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallFullBinding.bind(view)

        val lookup = AppComponents.translator
        binding.title.text = lookup.translate("video_calls.onboard.error_joining_title")
        binding.subtitle.text = lookup.translate("video_calls.errors.room_full")
        binding.leave.text = lookup.translate("general.ok")

        // If the host activity is not a VideoCallActivity, the cast yields null and the click does
        // nothing.
        binding.leave.setOnClickListener {
            (activity as? VideoCallActivity)?.endSession()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Width is three quarters of the screen width, so a 1080 px screen gives 810 px, and
            // the height follows the content.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.setLayout(width, height)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.leave.setOnClickListener(null)
        _binding = null
    }
}
