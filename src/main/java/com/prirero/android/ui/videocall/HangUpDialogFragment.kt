/*
 * Shows a confirmation dialog for leaving a video call, with all texts taken from the translator.
 * Confirming clears the returningFromOwnScreen flag, ends the session through the coordinator and
 * finishes the activity's task, while the other button only dismisses the dialog. The binding is
 * valid only between onViewCreated and onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.grainger.nssm2020.R
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import o.AppComponents
import o.VideoCallActivity
import o.AppLockState

class HangUpDialogFragment : DialogFragment(R.layout.dialog_video_call_hang_up) {

  private var _binding: DialogVideoCallHangUpBinding? = null
  private val binding get() = _binding!!

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    _binding = DialogVideoCallHangUpBinding.bind(view)
    val t = AppComponents.translator
    binding.title.text = t.translate("video_calls.dismiss.title")
    binding.subtitle.text = t.translate("video_calls.dismiss.message")
    binding.hangUp.text = t.translate("video_calls.dismiss.confirm_action")
    binding.stay.text = t.translate("video_calls.dismiss.cancel_action")
    binding.hangUp.setOnClickListener {
      // If the host is not a VideoCallActivity, or there is no host, the click does nothing, so
      // the session is not ended.
      val a = activity as? VideoCallActivity ?: return@setOnClickListener
      AppLockState.holder.get().returningFromOwnScreen = false
      AppComponents.videoCallCoordinator.endSession()
      a.finishAndRemoveTask()
    }
    binding.stay.setOnClickListener { dismiss() }
  }

  override fun onStart() {
    super.onStart()
    dialog?.run {
      // The dialog is 75% of the screen width, so a 1080 px wide screen gives 810 px, and its
      // height wraps the content.
      val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
      window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding.run {
      hangUp.setOnClickListener(null)
      stay.setOnClickListener(null)
    }
    // After this the binding getter throws until the next onViewCreated, so the click listeners
    // are cleared first.
    _binding = null
  }

}
