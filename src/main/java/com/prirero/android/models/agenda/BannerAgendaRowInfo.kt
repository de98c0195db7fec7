/*
 * Binds a banner agenda row into a BannerAgendaViewHolder using the "banner_url" field read by
 * Jackson plus the title, start and end inherited from BaseAgendaRowInfo. The image is handed to
 * the loader with a callback that hides the image view if loading fails. The info block appears
 * only when some text exists, and the title's left margin depends on whether times are present.
 */
package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import o.DeviceUtils
import o.GlideImageLoader as ImageLoader
import o.ViewExtensions.Companion.hide
import o.ViewExtensions.Companion.setVisibleOrGone as setVisible

class BannerAgendaRowInfo : BaseAgendaRowInfo() {

    @JsonProperty("banner_url")
    private var bannerUrl: String? = null

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        // Holders of any other type are left untouched, so a mismatched view type binds nothing.
        if (holder is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) {
            val binding = holder.binding
            ImageLoader.AudioAttributesCompatParcelizer(bannerUrl, binding.image, object : ImageLoader.AudioAttributesCompatParcelizer() {
                override fun onLoadingFailed(e: Exception?) {
                    // Nothing in this method shows the image again after a failure hides it.
                    binding.image.hide()
                }
            })

            // Visibility
            binding.bannerInfoLayout.setVisible(hasElements())

            // Title
            binding.title.text = title

            val params: ViewGroup.LayoutParams = binding.title.getLayoutParams()
            // Assumes the title's parent is a RelativeLayout; any other parent makes this cast
            // throw ClassCastException.
            val lparams = params as RelativeLayout.LayoutParams
            // With a start or end time the title moves 80dp right to clear the time column,
            // otherwise it keeps an 8dp inset; the pixel value is truncated to an Int.
            lparams.leftMargin = DeviceUtils.dpToPx(if (hasTimes()) 80f else 8f).toInt()
            binding.title.setLayoutParams(lparams)

            // Times
            binding.startTime.text = start
            binding.endTime.text = end

            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this is false only when title, start and end
     * are all null or empty.
     */
    private fun hasElements(): Boolean {
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
    }

    private fun hasTimes(): Boolean {
        return !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
    }

    companion object {
        private const val serialVersionUID = 7184085102234557863L
    }
}
