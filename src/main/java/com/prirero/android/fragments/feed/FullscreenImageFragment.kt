/*
 * Shows one bitmap full-screen beneath a translucent toolbar whose Up button navigates back. The
 * bitmap comes from saved state if present, otherwise from the arguments built by fullscreenArgs.
 * It is written back in onSaveInstanceState, so it outlives recreation. System bars are hidden
 * while the fragment is resumed and shown again on pause.
 */
package com.prirero.android.fragments.feed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.grainger.nssm2020.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.CoreFragment

class FullscreenImageFragment : CoreFragment(R.layout.fragment_fullscreen_image) {
    private lateinit var translucentToolbar: Toolbar
    private lateinit var imagePreview: ImageView
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments, so a recreated fragment keeps the saved image; if
        // neither holds one, bitmap stays null and setImageBitmap later receives null.
        bitmap = (savedInstanceState?.getParcelable<Bitmap>(ARGS_IMAGE_BITMAP) ?: arguments?.getParcelable<Bitmap>(ARGS_IMAGE_BITMAP))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        translucentToolbar = view.findViewById(R.id.toolbar)

        val parentAct = activity as? AppCompatActivity
        parentAct?.setSupportActionBar(translucentToolbar)
        parentAct?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        parentAct?.supportActionBar?.title = " "

        // The nav controller is looked up from the toolbar view at click time, so this needs the
        // fragment to be hosted inside a navigation graph.
        translucentToolbar.setNavigationOnClickListener {
            Navigation.findNavController(translucentToolbar).navigateUp()
        }

        imagePreview = view.findViewById(R.id.imagePreview)
        imagePreview.setImageBitmap(bitmap)
    }

    override fun onResume() {
        // Paired with onPause so the bars are restored whenever this fragment stops being in the
        // foreground.
        super.onResume()
        (activity as? PrireRoActivity)?.setSystemBarsHidden(true)
    }

    override fun onPause() {
        super.onPause()
        (activity as? PrireRoActivity)?.setSystemBarsHidden(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the listener, which captures translucentToolbar, once the view is gone.
        translucentToolbar.setNavigationOnClickListener(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bitmap?.let {
            outState.putParcelable(ARGS_IMAGE_BITMAP, it)
        }
    }

    companion object {
        const val ARGS_IMAGE_BITMAP = "imageBitmap"
        const val BACKSTACK_TAG = "ExpandedImageDialog"

        @JvmStatic
        fun fullscreenArgs(bitmap: Bitmap) = bundleOf(
            "fullscreen" to true,
            "with_toolbar" to false,
            ARGS_IMAGE_BITMAP to bitmap
        )
    }
}
