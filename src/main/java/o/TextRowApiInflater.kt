/*
 * Inflates and binds text rows. The holder adds a body view, and binding sets the body text and
 * hides the views tied to title, subtitle and body when their text is null or empty. Styling
 * applies the text-row title and subtitle styles to the body.
 */
package o

import android.view.View
import android.widget.TextView
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.ViewExtensions.Companion.setVisibleOrGone

class TextRowApiInflater : RowInflater<RowInflater.IconCompatParcelizer, BaseRowInfo>(0.toByte()) {
    override fun IconCompatParcelizer(view: View): RowInflater.IconCompatParcelizer {
        return AudioAttributesCompatParcelizer(view).apply {
            body = view.findViewById(R.id.body)
        }
    }

    override fun IconCompatParcelizer(viewHolder: RowInflater.IconCompatParcelizer?, data: BaseRowInfo?) {
        // Both methods cast their arguments, so they require a holder made by this inflater and
        // TextRowInfo data; anything else throws ClassCastException.
        val vh = viewHolder as AudioAttributesCompatParcelizer
        val bind = data as TextRowInfo
        super.IconCompatParcelizer(vh, bind)

        vh.body?.let { body ->
            Themer.applyTextStyle("title",  body, read(), RowColorMapper.colorsFor(
                RowRenderType.TextRow)["title"] as ContrastModeColor?)
            Themer.applyTextStyle("subtitle", body, read(), RowColorMapper.colorsFor(
                RowRenderType.TextRow)["subtitle"] as ContrastModeColor?)
        }
    }

    override fun read(viewHolder: RowInflater.IconCompatParcelizer?, data: BaseRowInfo?) {
        val vh = viewHolder as AudioAttributesCompatParcelizer
        val row = data as TextRowInfo
        super.read(vh, row)

        vh.body?.text = row.body
        vh.AudioAttributesImplBaseParcelizer?.setVisibleOrGone(!row.title.isNullOrEmpty())
        vh.AudioAttributesImplApi21Parcelizer?.setVisibleOrGone(!row.subtitle.isNullOrEmpty())
        vh.body?.setVisibleOrGone(!row.body.isNullOrEmpty())
    }

    class AudioAttributesCompatParcelizer(rowView: View) : RowInflater.IconCompatParcelizer(rowView) {
        var body: TextView? = null
    }
}
