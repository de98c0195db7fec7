/*
 * Overrides how a row's image is set: the view is either cleared or loaded through
 * GlideImageLoader.read, with placeHolderUrl as its content.
 */
package o

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.grainger.nssm2020.R
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class ProfileRowInflater : GenericRowInflater() {
  override fun RemoteActionCompatParcelizer(imageUrl: String?, imageView: ImageView?, rowInfo: BaseRowInfo?, placeHolderUrl: String?) {
    if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(placeHolderUrl)) {
      imageView?.setImageBitmap(null)
      return
    }

    imageView?.apply {
      visibility = View.VISIBLE

      // A no_placeholder tag skips loading even though the view was already made visible.
      if (getTag(R.id.no_placeholder) != null) {
        setImageBitmap(null)
        return
      }

      val placeholderId = placeHolderUrl ?: ""
      GlideImageLoader.read(imageUrl, this, content = placeholderId)
    }
  }
}
