/*
 * Runs the screen shown before joining a video call. It restores the session and conversation ids,
 * asks for camera, microphone and internet permissions, and sets the mute and camera toggles from
 * what was actually granted. When every video permission is granted, it binds a front-camera
 * preview to this fragment. Join starts the call through the coordinator and navigates to the call
 * fragment, passing the toggle states as extras. The permission launcher and the camera future are
 * created for each view and released in onDestroyView, which also resets the request flag.
 */
package com.prirero.android.ui.videocall

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.google.common.util.concurrent.ListenableFuture
import com.grainger.nssm2020.R
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import o.App
import o.AppComponents
import o.PrireRoRepository

class OnBoardingDialogFragment(
  private val repository: PrireRoRepository = AppComponents.repository,
  private val videoCallCoordinator: VideoCallCoordinator = AppComponents.videoCallCoordinator,
) : DialogFragment(R.layout.dialog_video_call_onboarding) {

  companion object {

    /**
     * The conversation id defaults to an empty string, so the non-null read in onCreate does not
     * throw.
     */
    fun dialogArgs(sessionId: String?): Bundle = dialogArgs(sessionId, "")

    @JvmStatic
    fun dialogArgs(sessionId: String?, conversationId: String): Bundle =
      bundleOf(
        "VideoCallActivity.SESSION_ID_KEY" to sessionId,
        "VideoCallActivity.CONVERSATION_ID_KEY" to conversationId,
      )

  }


  /**
   * This is the set that is requested. When all of it is granted, both toggles and the camera
   * preview are enabled.
   */
  private val permsVideo: Array<String> = arrayOf(
    android.Manifest.permission.INTERNET,
    android.Manifest.permission.CAMERA,
    android.Manifest.permission.RECORD_AUDIO,
  )

  /**
   * This set is checked only when video is refused. When it is granted, only the mute toggle is
   * enabled.
   */
  private val permsAudioOnly: Array<String> = arrayOf(
    android.Manifest.permission.INTERNET,
    android.Manifest.permission.RECORD_AUDIO,
  )

  private var _binding: DialogVideoCallOnboardingBinding? = null
  private val binding get() = _binding!!

  private var _cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
  private val cameraProviderFuture get() = _cameraProviderFuture!!

  private var _permissionsRequest: ActivityResultLauncher<Array<String>>? = null
  private val permissionsRequest get() = _permissionsRequest!!

  /**
   * Makes sure onStart launches the permission request only once per view, not on every restart.
   */
  private var permissionsRequested = false

  private var sessionId: String? = null

  private lateinit var conversationId: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Saved state takes priority over the arguments, so a recreated fragment keeps the ids it
    // saved. The sessionId may stay null.
    sessionId = savedInstanceState?.getString("VideoCallActivity.SESSION_ID_KEY")
      ?: arguments?.getString("VideoCallActivity.SESSION_ID_KEY")

    // The conversation id must be in the saved state or the arguments, or the non-null assertion
    // throws during creation.
    conversationId = savedInstanceState?.getString("VideoCallActivity.CONVERSATION_ID_KEY")
      ?: arguments!!.getString("VideoCallActivity.CONVERSATION_ID_KEY")!!


  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // View is already inflated
    _binding = DialogVideoCallOnboardingBinding.bind(view)
    // Listeners keep this binding instance, even after the view is destroyed
    val binding = this.binding

    // Need to register this before the fragment is STARTED
    _permissionsRequest = registerForActivityResult(RequestMultiplePermissions()) { _ ->
      if (hasPermissions(*permsVideo)) {
        binding.noVideoPlaceholder.visibility = View.GONE
        binding.fabDisableCamera.isEnabled = true
        binding.fabMute.isEnabled = true
        // Selected means the stream is on. These flags become START_WITH_VIDEO and
        // START_WITH_AUDIO when the user joins.
        binding.fabDisableCamera.isSelected = true
        binding.fabMute.isSelected = true
        setupCamera()
      } else if (hasPermissions(*permsAudioOnly)) {
        binding.noVideoPlaceholder.visibility = View.VISIBLE
        binding.fabMute.isEnabled = true
        binding.fabMute.isSelected = true
        binding.fabDisableCamera.let {
          it.isEnabled = false
          it.isSelected = false
        }
      } else {
        binding.noVideoPlaceholder.visibility = View.VISIBLE
        binding.fabDisableCamera.let {
          it.isEnabled = false
          it.isSelected = false
        }
        binding.fabMute.let {
          it.isEnabled = false
          it.isSelected = false
        }
      }
    }

    val t = AppComponents.translator
    binding.title.text = t.translate("video_calls.onboard.title")
    binding.subtitle.text = t.translate("video_calls.onboard.intro")
    binding.join.text = t.translate("video_calls.actions.join")

    // This finishes the whole activity, not just the dialog.
    binding.close.setOnClickListener { activity?.finishAfterTransition() }

    // The toggles are read only when startVideoCall invokes the lambda, so the user's latest
    // choices are passed to the call fragment.
    binding.join.setOnClickListener { lifecycleScope.launch {
      videoCallCoordinator.startVideoCall(
        sessionId,
        conversationId
      ) { extras ->
        extras.putBoolean("VideoCallFragment.START_WITH_VIDEO", binding.fabDisableCamera.isSelected)
        extras.putBoolean("VideoCallFragment.START_WITH_AUDIO", binding.fabMute.isSelected)
        findNavController().navigate(R.id.to_fragment_video_call, extras)
      }
    } }

    binding.fabMute.setOnClickListener { toggleButton(it) }

    binding.fabDisableCamera.setOnClickListener {
      toggleButton(it)
      // The placeholder is visible exactly when the camera toggle is off.
      binding.noVideoPlaceholder.isVisible = !it.isSelected
    }

    // When there is no active event, the placeholder keeps its layout text.
    if (repository.hasActiveEvent) {
      val activeEvent: PrireRoEvent = repository.activeEvent
      binding.noVideoPlaceholder.text =
        VideoCallCoordinator.initials("${activeEvent.userFirstName} ${activeEvent.userLastName}")
    }

  }

  override fun onStart() {
    super.onStart()
    dialog?.run {
      // Window properties stay untouched on tablets
      if (!App.instance.isTablet) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.MATCH_PARENT)
      }
    }
    // This launches once per view, so returning to the screen keeps any manual toggles.
    if (!permissionsRequested) {
      permissionsRequested = true
      permissionsRequest.launch(permsVideo)
    }
  }

  private fun setupCamera() {
    // The listener runs on the main thread and reads the nullable field. If onDestroyView has
    // already cleared the field, the callback returns without binding.
    _cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
    cameraProviderFuture
      .addListener({
        val cameraProvider: ProcessCameraProvider = _cameraProviderFuture?.get() ?: return@addListener
        bindPreview(cameraProvider)
      },
        ContextCompat.getMainExecutor(requireContext()))
  }

  fun bindPreview(cameraProvider: ProcessCameraProvider) {
    val preview: Preview =
      Preview.Builder()
        .build()

    val cameraSelector = CameraSelector.Builder()
      .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
      .build()
    preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
    // The preview follows this fragment's lifecycle and renders into the current view's
    // cameraPreview surface.
    cameraProvider.bindToLifecycle(this, cameraSelector, preview)
  }

  /**
   * Returns true only when every listed permission is granted. With no arguments, all() returns
   * true.
   */
  private fun hasPermissions(vararg permissions: String): Boolean = permissions.all {
    ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
  }

  private fun toggleButton(button: View) {
    button.isSelected = !button.isSelected
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // A null sessionId is stored as null, and onCreate then falls back to the arguments.
    outState.putString("VideoCallActivity.SESSION_ID_KEY", sessionId)
    outState.putString("VideoCallActivity.CONVERSATION_ID_KEY", conversationId)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding.run {
      close.setOnClickListener(null)
      join.setOnClickListener(null)
      fabDisableCamera.setOnClickListener(null)
      fabMute.setOnClickListener(null)
    }
    _binding = null
    _cameraProviderFuture = null
    // Unregistering lets the next onViewCreated register a fresh launcher. Resetting the flag
    // makes onStart request permissions again for the new view.
    permissionsRequest.unregister()
    _permissionsRequest = null
    permissionsRequested = false
  }
}
