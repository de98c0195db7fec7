/*
 * Binds a sync status row whose title and image follow the live syncing flag from the sync
 * manager. Each bind drops the observer left on the same view and registers a new
 * forever-observer. That observer renders syncing_* or synced_* templates against the row's raw
 * data and is recorded in a weak map keyed by the view. The observer holds the row only weakly and
 * unregisters itself on its first change after the row has been collected.
 */
package o

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import o.ViewExtensions.Companion.setVisibleOrInvisible
import com.grainger.nssm2020.R
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class SyncRowInflater : RowInflater<RowInflater.IconCompatParcelizer, BaseRowInfo>(0.toByte()) {
    /**
     * Keyed weakly by row view, so a rebound row can find and remove its old observer, and entries
     * for discarded views can be dropped by the collector.
     */
    private val rowObservers = WeakHashMap<View, Pair<LiveData<Boolean>, Observer<Boolean>>>()
    override fun read(viewHolder: RowInflater.IconCompatParcelizer?, data: BaseRowInfo?) {
        super.read(viewHolder, data)

        val rowView = viewHolder!!.itemView as ViewGroup
        val weakReferenceRow = WeakReference(rowView)
        // Without this, a recycled row would gather one observer per bind, each rewriting the same
        // views from older data.
        rowObservers.remove(rowView)?.let { it.first.removeObserver(it.second) }
        val location_last_data: LiveData<Boolean> =
            AppComponents.syncManager.syncing()
        val rowObserver = (object :
            Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                val viewRow: ViewGroup? = weakReferenceRow.get()
                if (viewRow != null) {
                    var title: String
                    var img: String
                    var rotating: String

                    // The first element is the row's raw data, used as the template context; the
                    // second is the template map looked up by key. Both must be non-null whenever
                    // the flag changes.
                    val templates = Pair(data!!.rawData, navDoc!!.mustacheTemplates)

                    // True selects the syncing_* templates and false the synced_* ones; a missing
                    // key reaches the renderer as null.
                    if (it) {
                        title = TemplateRenderer.render(
                            templates.second["syncing_title"] as String?,
                            templates.first
                        )
                        img = TemplateRenderer.render(
                            templates.second["syncing_img"] as String?,
                            templates.first
                        )
                        rotating = TemplateRenderer.render(
                            templates.second["syncing_img_rotating"] as String?,
                            templates.first
                        )
                    } else {
                        title = TemplateRenderer.render(
                            templates.second["synced_title"] as String?,
                            templates.first
                        )
                        img = TemplateRenderer.render(
                            templates.second["synced_img"] as String?,
                            templates.first
                        )
                        rotating = TemplateRenderer.render(
                            templates.second["synced_img_rotating"] as String?,
                            templates.first
                        )
                    }

                    viewRow.findViewById<TextView>(R.id.title)?.let {
                        it.text = title
                        // An empty rendered title hides the text view.
                        it.setVisibleOrInvisible(title.isNotEmpty())
                    }
                    viewRow.findViewById<ImageView?>(R.id.image)?.let { imageView ->
                        GlideImageLoader.AudioAttributesCompatParcelizer(img, imageView, object : GlideImageLoader.AudioAttributesCompatParcelizer() {
                            override fun onLoadingComplete(loadedImage: Drawable?) {
                                // Only the rendered string true, in any letter case, spins the
                                // image: a 0 to 359 degree turn about its centre every 1000 ms,
                                // linear, repeating without end.
                                if (rotating.equals("true", ignoreCase = true)) {
                                    val animRotate =
                                        RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

                                    animRotate.duration = 1000
                                    animRotate.interpolator = LinearInterpolator()
                                    animRotate.repeatCount = Animation.INFINITE
                                    imageView.startAnimation(animRotate)
                                } else {
                                    // Clears a spin left from an earlier syncing state, since the
                                    // same image view is reused when the flag flips.
                                    imageView.animation = null
                                }
                                imageView.visibility = View.VISIBLE
                            }
                        })
                    }
                } else {
                    // The row view is gone, so stop observing
                    location_last_data.removeObserver(this)
                }
            }
        })
        // observeForever has no lifecycle owner, so removal rests on the map cleanup above or on
        // the self-removal once the row is gone.
        location_last_data.observeForever(rowObserver)
        rowObservers[rowView] = Pair(location_last_data, rowObserver)
    }
}
