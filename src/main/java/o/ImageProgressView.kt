/*
 * ImageProgressView is a FrameLayout that inflates note_image_view into itself and exposes three
 * children: the image, an overlay view as highlight, and a progress bar.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.grainger.nssm2020.R

class ImageProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    val image: ImageView
    val highlight: View
    val progress: ProgressBar

    init {
        // Inflating into this view must come first, because the three lookups below search the
        // children it adds.
        FrameLayout.inflate(context, R.layout.note_image_view, this)
        image = findViewById(R.id.image)
        highlight = findViewById(R.id.overlay)
        progress = findViewById(R.id.progressBar)
    }
}
