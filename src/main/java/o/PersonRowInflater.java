/*
 * Binds person rows. It builds a holder from the layout's title, subtitle, image, badge and
 * position views, fills the position and subtitle text from a PersonRowInfo, and styles the
 * position as "body" using the JsonNode from read(). Row images load through GlideImageLoader with
 * a default placeholder. The binding and styling overrides call the RowInflater versions first,
 * then handle the position view that only this holder type adds.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.grainger.nssm2020.R;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;

public final class PersonRowInflater extends RowInflater {
    @Override
    public final void IconCompatParcelizer(RowInflater.IconCompatParcelizer holder, BaseRowInfo rowInfo) {
        // The casts assume the holder was built by IconCompatParcelizer(View) and the row info is
        // a PersonRowInfo; any other type throws ClassCastException.
        super.IconCompatParcelizer((AudioAttributesCompatParcelizer) holder, (PersonRowInfo) rowInfo);
        JsonNode style = read();
        // A layout without R.id.position leaves this field null, and styling is skipped.
        if (((AudioAttributesCompatParcelizer) holder).position != null) {
            Themer.INSTANCE.applyTextStyle("body", ((AudioAttributesCompatParcelizer) holder).position, style, null);
        }
    }

    @Override
    public final void read(RowInflater.IconCompatParcelizer holder, BaseRowInfo rowInfo) {
        AudioAttributesCompatParcelizer holder2 = (AudioAttributesCompatParcelizer) holder;
        PersonRowInfo info = (PersonRowInfo) rowInfo;
        super.read(holder2, info);
        String position = info.position;
        if (holder2.position != null) {
            // A null or empty position hides the view with GONE (8); otherwise the text is set and
            // the view is shown with VISIBLE (0).
            if (!TextUtils.isEmpty(position)) {
                holder2.position.setText(position);
                holder2.position.setVisibility(0);
            } else {
                holder2.position.setVisibility(8);
            }
        }
        // info.subtitle goes into the view found by R.id.subtitle, under the same show-or-hide
        // rule.
        String badge = info.subtitle;
        if (holder2.AudioAttributesImplApi21Parcelizer != null) {
            if (!TextUtils.isEmpty(badge)) {
                holder2.AudioAttributesImplApi21Parcelizer.setText(badge);
                holder2.AudioAttributesImplApi21Parcelizer.setVisibility(0);
                return;
            }
            holder2.AudioAttributesImplApi21Parcelizer.setVisibility(8);
        }
    }

    @Override
    public final RowInflater.IconCompatParcelizer IconCompatParcelizer(View rootView) {
        AudioAttributesCompatParcelizer holder = new AudioAttributesCompatParcelizer(rootView);
        holder.AudioAttributesImplBaseParcelizer = (TextView) rootView.findViewById(R.id.title);
        holder.AudioAttributesImplApi21Parcelizer = (TextView) rootView.findViewById(R.id.subtitle);
        holder.AudioAttributesImplApi26Parcelizer = (getWidth) rootView.findViewById(R.id.image);
        holder.AudioAttributesCompatParcelizer = (TextView) rootView.findViewById(R.id.badge);
        holder.position = (TextView) rootView.findViewById(R.id.position);
        return holder;
    }

    public static final class AudioAttributesCompatParcelizer extends RowInflater.IconCompatParcelizer {
        TextView position;

        public AudioAttributesCompatParcelizer(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer(String imageUrl, ImageView iconView, BaseRowInfo rowInfo, String placeholderUrl) {
        // Only when both URLs are empty is the image cleared; the view's visibility is left
        // unchanged in that case.
        if (iconView != null && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(placeholderUrl)) {
            iconView.setImageBitmap(null);
        } else if (iconView != null) {
            iconView.setVisibility(0);
            // A view tagged with R.id.no_placeholder is made visible but cleared rather than
            // loaded, even when imageUrl is set.
            if (iconView.getTag(R.id.no_placeholder) != null) {
                iconView.setImageBitmap(null);
                return;
            }
            String placeHolderUrl = placeholderUrl;
            // Only a null placeholder gets the default; an empty one is passed on as is. For
            // example, a set imageUrl with a null placeholder loads with icon.nophoto/file.png.
            if (placeholderUrl == null) {
                placeHolderUrl = "icon.nophoto/file.png";
            }
            GlideImageLoader.read(imageUrl, iconView, placeHolderUrl, false, null, null);
        }
    }
}
