package com.prirero.android.notes

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.view.View
import com.grainger.nssm2020.R

/**
 * One image of a note (the note_image_view layout): the image, a progress bar while it loads and
 * a highlight shown while its menu is open. It takes focus, so the delete key can remove it.
 */
class ImageContainerView(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.note_image_view, this, true)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    val image: ImageView = findViewById(R.id.image)
    val progress: ProgressBar = findViewById(R.id.progressBar)
    val highlight: View = findViewById(R.id.overlay)
}
