/*
 * Binds sponsor rows in a list: one override builds a SponsorViewHolder by looking up the title,
 * image and label views, and the other overrides fill that holder from a SponsorRowInfo. Each
 * override casts the holder to SponsorViewHolder and the info to SponsorRowInfo, so it works only
 * with holders made by this class's own factory and with sponsor data; other types throw
 * ClassCastException. Both binding overrides run the base class first and then change only the
 * label and the image, so their changes come after the base binding.
 */
package o

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.grainger.nssm2020.R
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo

/**
 * View should have (inside root tag of row layout):
 * Label to show text next to the image
 * @[R.id.label]
 */
class SponsorRowInflater : RowInflater<RowInflater.IconCompatParcelizer, BaseRowInfo>() {

    class SponsorViewHolder(rowView: View) : IconCompatParcelizer(rowView) {
        /**
         * Assigned by the holder factory below; being lateinit, reading it before that throws.
         */
        lateinit var level: TextView
    }

    override fun IconCompatParcelizer(view: View): SponsorViewHolder {
        val sponsorViewHolder = SponsorViewHolder(view)

        sponsorViewHolder.apply {
            AudioAttributesImplBaseParcelizer = view.findViewById(R.id.title)
            AudioAttributesImplApi26Parcelizer = view.findViewById(R.id.image_sender)
            level = view.findViewById(R.id.label)
        }

        return sponsorViewHolder
    }

    override fun IconCompatParcelizer(holder: IconCompatParcelizer?, info: BaseRowInfo?) {
        val sponsorViewHolder = holder as SponsorViewHolder
        val sponsorRowInfo = info as SponsorRowInfo

        // Base binding runs before the label is recoloured, so these colours are applied after
        // anything the base binding does. The label's background must be a GradientDrawable or the
        // cast below throws.
        super.IconCompatParcelizer(holder, sponsorRowInfo)

        (sponsorViewHolder.level.background as GradientDrawable).apply {
            color = ColorStateList.valueOf(sponsorRowInfo.backgroundColor)
        }
        sponsorViewHolder.level.setTextColor(
            ColorStateList.valueOf(sponsorRowInfo.textColor))
    }

    override fun RemoteActionCompatParcelizer(primaryUrl: String?, imageView: ImageView?, info: BaseRowInfo?, secondaryUrl: String?) {
        info as SponsorRowInfo

        // Null and empty count alike, so an image is loaded only if at least one URL has text;
        // otherwise the image is cleared and its visibility is left as it was.
        if (TextUtils.isEmpty(primaryUrl) && TextUtils.isEmpty(secondaryUrl)) {
            imageView?.setImageBitmap(null)
        } else {
            imageView?.apply {
                visibility = View.VISIBLE

                // Any non-null tag under R.id.no_placeholder clears the image even when URLs are
                // present.
                if (getTag(R.id.no_placeholder) != null) {
                    setImageBitmap(null)
                } else {
                    // The corner radius is 8 dp in pixels at the system density, e.g. density
                    // 2.75 gives 22.
                    val dpToPxRatio = Resources.getSystem().displayMetrics.density
                    // The secondary URL goes in as input, and the cache may be used.
                    GlideImageLoader.IconCompatParcelizer(
                        primaryUrl,
                        this,
                        input = secondaryUrl,
                        canUseCache = true,
                        roundingRadius = (8 * dpToPxRatio).toInt()
                    )
                }
            }
        }
    }

    override fun read(holder: IconCompatParcelizer?, info: BaseRowInfo?) {
        val sponsorViewHolder = holder as SponsorViewHolder
        val sponsorRowInfo = info as SponsorRowInfo

        super.read(holder, sponsorRowInfo)

        // With null or empty text the label is made INVISIBLE, which keeps its space in the
        // layout; otherwise the accessibility text joins title and text with a space, e.g. title
        // "Gold" and text "Partner" give "Gold Partner".
        sponsorRowInfo.text
            .takeIf { !TextUtils.isEmpty(it) }
            ?.let {
                sponsorViewHolder.level.text = it
                sponsorViewHolder.level.contentDescription = "${sponsorRowInfo.title} ${sponsorRowInfo.text}"
                sponsorViewHolder.level.visibility = View.VISIBLE
            } ?: run {
            sponsorViewHolder.level.visibility = View.INVISIBLE
        }

        // The flag comes from navDoc's "hide_img" template entry and falls back to false if
        // navDoc, the map or the key is absent; comparing with true means a null result also
        // leaves the image alone.
        val hideImage = CouchTyper.toBoolean(
            navDoc?.mustacheTemplates?.get("hide_img") ?: false)
        if (hideImage == true) {
            sponsorViewHolder.AudioAttributesImplApi26Parcelizer?.visibility = View.GONE
        }
    }
}
