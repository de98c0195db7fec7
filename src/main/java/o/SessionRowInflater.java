/*
 * Binds the simpler session row layout, which holds a tag, a start time, a colored track
 * indicator, a registered checkmark, an expander and a separator. IconCompatParcelizer(View)
 * collects the views into a ViewHolder. read(holder, info) fills text, per-row colors and
 * visibility from a SessionRowInfo. IconCompatParcelizer(holder, info) applies the theme styles.
 * Both bind methods cast their arguments and skip any view that findViewById did not find.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;

public final class SessionRowInflater extends SessionRowInflaterBase {
    @Override
    public final RowInflater.IconCompatParcelizer IconCompatParcelizer(View view) {
        // Ids missing from the layout leave their fields null, and the bind methods check each
        // field before use.
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.AudioAttributesImplBaseParcelizer = (TextView) view.findViewById(R.id.title);
        viewHolder.AudioAttributesImplApi21Parcelizer = (TextView) view.findViewById(R.id.subtitle);
        viewHolder.AudioAttributesImplApi26Parcelizer = (ImageView) view.findViewById(R.id.image);
        viewHolder.AudioAttributesCompatParcelizer = (TextView) view.findViewById(R.id.badge);
        viewHolder.MediaBrowserCompat$MediaItem = (TextView) view.findViewById(R.id.tag);
        viewHolder.RatingCompat = (TextView) view.findViewById(R.id.start);
        viewHolder.MediaBrowserCompat$SearchResultReceiver = view.findViewById(R.id.track_indicator);
        viewHolder.MediaBrowserCompat$ItemReceiver = (ImageView) view.findViewById(R.id.image_orange_check);
        viewHolder.MediaBrowserCompat$CustomActionResultReceiver = (ImageView) view.findViewById(R.id.expander);
        viewHolder.MediaMetadataCompat = view.findViewById(R.id.separator);
        return viewHolder;
    }

    @Override
    public final void read(RowInflater.IconCompatParcelizer holder, BaseRowInfo baseRowInfo) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SessionRowInfo sessionRowInfo = (SessionRowInfo) baseRowInfo;
        super.read(viewHolder, sessionRowInfo);
        String tagText = sessionRowInfo.tag;
        String tagColor = sessionRowInfo.tagColor;
        String tagOption1 = sessionRowInfo.tagTitleColor;
        String tagOption2 = sessionRowInfo.tagBorderColor;
        String trackColor = sessionRowInfo.trackIndicatorColor;
        // The theme from read() supplies the base tag style, and the row's own colors are layered
        // on through applyTextBackground.
        JsonNode theme = read();
        if (viewHolder.MediaBrowserCompat$MediaItem != null) {
            if (!TextUtils.isEmpty(tagText)) {
                TextView textView = viewHolder.MediaBrowserCompat$MediaItem;
                textView.setText(tagText);
                textView.setVisibility(0);
                // The arguments are passed in this order: tag color, then border color
                // (tagOption2), then title color (tagOption1).
                Themer.INSTANCE.applyTextBackground("tag", viewHolder.MediaBrowserCompat$MediaItem, theme, tagColor, tagOption2, tagOption1);
            } else {
                // INVISIBLE keeps the tag's space in the layout, unlike the GONE used in
                // Session2RowInflater, so the views around it do not shift.
                viewHolder.MediaBrowserCompat$MediaItem.setVisibility(4);
            }
        }
        String start = sessionRowInfo.startTime;
        if (viewHolder.RatingCompat != null) {
            if (!TextUtils.isEmpty(start)) {
                TextView textView2 = viewHolder.RatingCompat;
                textView2.setText(start);
                textView2.setVisibility(0);
            } else {
                // An empty start time is also made INVISIBLE rather than GONE, so it keeps its
                // space.
                viewHolder.RatingCompat.setVisibility(4);
            }
        }
        ThemeHelper themeHelper = ThemeHelper.getInstanceSync();
        // Track indicator takes the track color, falling back to the tag color
        if (viewHolder.MediaBrowserCompat$SearchResultReceiver != null) {
            if (!TextUtils.isEmpty(trackColor)) {
                View view = viewHolder.MediaBrowserCompat$SearchResultReceiver;
                // colorOrDefault falls back to 0, which is a fully transparent color, when the
                // string cannot be resolved. Example: with an empty track color and a tag color of
                // "#336699", the indicator takes the tag color. When both are empty, the
                // background is left as it was.
                int color = themeHelper.colorOrDefault(trackColor, 0);
                if (view != null) {
                    view.setBackgroundColor(color);
                }
            } else if (!TextUtils.isEmpty(tagColor)) {
                View view2 = viewHolder.MediaBrowserCompat$SearchResultReceiver;
                int color2 = themeHelper.colorOrDefault(tagColor, 0);
                if (view2 != null) {
                    view2.setBackgroundColor(color2);
                }
            }
        }
        if (viewHolder.MediaBrowserCompat$ItemReceiver != null) {
            // The checkmark is hidden first and shown only on a positive parse.
            // Boolean.parseBoolean is true only for "true" in any letter case, so null, "yes" or
            // "1" keep it hidden.
            viewHolder.MediaBrowserCompat$ItemReceiver.setVisibility(8);
            try {
                if (Boolean.parseBoolean(sessionRowInfo.registered)) {
                    viewHolder.MediaBrowserCompat$ItemReceiver.setVisibility(0);
                    return;
                }
            } catch (Exception e) {
                Logger.warn("%s: %s", TAG, "Unable to parse boolean from registered string");
            }
        }
    }

    @Override
    public final void IconCompatParcelizer(RowInflater.IconCompatParcelizer holder, BaseRowInfo baseRowInfo) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast requires a SessionRowInfo, in the same way as read.
        super.IconCompatParcelizer(viewHolder, (SessionRowInfo) baseRowInfo);
        JsonNode theme = read();
        if (viewHolder.MediaBrowserCompat$MediaItem != null) {
            Themer.INSTANCE.applyTextStyle("tag", viewHolder.MediaBrowserCompat$MediaItem, theme, null);
        }
        if (viewHolder.RatingCompat != null) {
            Themer.INSTANCE.applyTextStyle("datetime", viewHolder.RatingCompat, theme, null);
        }
        if (viewHolder.MediaBrowserCompat$SearchResultReceiver != null) {
            // The indicator's background comes from the theme's track_tag entry.
            Themer.INSTANCE.applyBackground("track_tag", viewHolder.MediaBrowserCompat$SearchResultReceiver, theme, null);
        }
        if (viewHolder.MediaBrowserCompat$ItemReceiver != null) {
            Themer.INSTANCE.applyCheckmark(viewHolder.MediaBrowserCompat$ItemReceiver, theme);
        }
        if (viewHolder.MediaBrowserCompat$CustomActionResultReceiver != null) {
            Themer.INSTANCE.applyExpanderColor("title", viewHolder.MediaBrowserCompat$CustomActionResultReceiver, theme);
        }
        if (viewHolder.MediaMetadataCompat != null) {
            // The separator border takes its theme from write(), not from the read() result used
            // for the other views.
            Themer.INSTANCE.applyBottomBorder(viewHolder.MediaMetadataCompat, write());
        }
    }

    /**
     * Adds the row-specific views to the base SessionViewHolder. These fields are package-private
     * and set only by IconCompatParcelizer(View).
     */
    public static final class ViewHolder extends SessionRowInflaterBase.SessionViewHolder {
        ImageView MediaBrowserCompat$CustomActionResultReceiver;
        ImageView MediaBrowserCompat$ItemReceiver;
        TextView MediaBrowserCompat$MediaItem;
        View MediaBrowserCompat$SearchResultReceiver;
        View MediaMetadataCompat;
        TextView RatingCompat;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
