/*
 * Binds session rows that show start and end times, a tag, a number, a registered checkmark and an
 * expander, then styles them from a JSON theme. IconCompatParcelizer(View) looks up the child
 * views by id and stores them in a ViewHolder. read(holder, info) runs the base binding and then
 * sets text, visibility and RelativeLayout rules from a Session2RowInfo.
 * IconCompatParcelizer(holder, info) runs the base styling, replaces "{...}" placeholders in the
 * theme tree with the row's colors, and passes the tree to Themer. Both bind methods cast their
 * arguments, so they need a holder from this class and a Session2RowInfo, and each skips any view
 * the layout lacks.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.grainger.nssm2020.R;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;

public final class Session2RowInflater extends SessionRowInflaterBase {
    @Override
    public final RowInflater.IconCompatParcelizer IconCompatParcelizer(View view) {
        // findViewById returns null for an id the layout lacks, which leaves that field null;
        // every bind step below checks for null before touching a view.
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.AudioAttributesImplBaseParcelizer = (TextView) view.findViewById(R.id.title);
        viewHolder.AudioAttributesImplApi21Parcelizer = (TextView) view.findViewById(R.id.subtitle);
        viewHolder.AudioAttributesImplApi26Parcelizer = (ImageView) view.findViewById(R.id.image);
        viewHolder.AudioAttributesCompatParcelizer = (TextView) view.findViewById(R.id.badge);
        viewHolder.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = (TextView) view.findViewById(R.id.start);
        viewHolder.MediaBrowserCompat$ItemReceiver = (TextView) view.findViewById(R.id.end);
        viewHolder.ParcelableVolumeInfo = (TextView) view.findViewById(R.id.tag);
        viewHolder.MediaMetadataCompat = (LinearLayout) view.findViewById(R.id.layout_hours);
        viewHolder.MediaBrowserCompat$CustomActionResultReceiver = (ImageView) view.findViewById(R.id.checkmark);
        viewHolder.MediaDescriptionCompat = (ImageView) view.findViewById(R.id.expander);
        viewHolder.MediaBrowserCompat$MediaItem = (TextView) view.findViewById(R.id.number);
        // The separator and side bar are kept as plain Views because they only receive a border or
        // background, never text.
        viewHolder.RatingCompat = view.findViewById(R.id.separator);
        viewHolder.MediaBrowserCompat$SearchResultReceiver = view.findViewById(R.id.side_bar);
        return viewHolder;
    }

    @Override
    public final void read(RowInflater.IconCompatParcelizer holder, BaseRowInfo baseRowInfo) {
        // Both casts throw ClassCastException if the holder came from another inflater or the info
        // is not a Session2RowInfo.
        ViewHolder viewHolder = (ViewHolder) holder;
        final Session2RowInfo session2RowInfo = (Session2RowInfo) baseRowInfo;
        // The base binding runs first, so the title text is set before its line count is read
        // below.
        super.read(viewHolder, session2RowInfo);
        String start = session2RowInfo.startTime;
        String end = session2RowInfo.endTime;
        String fullLineTitle = session2RowInfo.fullLineTitle;
        String tag = session2RowInfo.tag;
        String registered = session2RowInfo.registered;
        // A single-line title leaves room for a second subtitle line
        if (viewHolder.AudioAttributesImplBaseParcelizer == null || viewHolder.AudioAttributesImplApi21Parcelizer == null || viewHolder.AudioAttributesImplBaseParcelizer.getLineCount() != 1) {
            TextView textView = viewHolder.AudioAttributesImplApi21Parcelizer;
            if (textView != null) {
                textView.setMaxLines(1);
            }
        } else {
            viewHolder.AudioAttributesImplApi21Parcelizer.setMaxLines(2);
        }
        // Visibility 0 is VISIBLE and 8 is GONE. Each view is shown with its text when the text
        // is non-empty, and hidden otherwise.
        if (viewHolder.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver != null) {
            // TextUtils.isEmpty is true for both null and "", so a missing start time hides the
            // view just as an empty one does.
            boolean showStart = !TextUtils.isEmpty(start);
            if (showStart) {
                viewHolder.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.setText(start);
                viewHolder.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.setVisibility(0);
            } else {
                // GONE removes the view from the layout, so the neighbouring views close the gap
                // it leaves.
                viewHolder.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.setVisibility(8);
            }
        }
        if (viewHolder.MediaBrowserCompat$ItemReceiver != null) {
            boolean showEnd = !TextUtils.isEmpty(end);
            if (showEnd) {
                viewHolder.MediaBrowserCompat$ItemReceiver.setText(end);
                viewHolder.MediaBrowserCompat$ItemReceiver.setVisibility(0);
            } else {
                viewHolder.MediaBrowserCompat$ItemReceiver.setVisibility(8);
            }
        }
        if (viewHolder.ParcelableVolumeInfo != null) {
            // The tag text is applied here whatever fullLineTitle holds; the full-line case below
            // changes only the tag's position.
            boolean showTag = !TextUtils.isEmpty(tag);
            if (showTag) {
                viewHolder.ParcelableVolumeInfo.setText(tag);
                viewHolder.ParcelableVolumeInfo.setVisibility(0);
            } else {
                viewHolder.ParcelableVolumeInfo.setVisibility(8);
            }
        }
        // Full-line title: hide the hours and move the tag below the title
        if (!TextUtils.isEmpty(fullLineTitle)) {
            if (viewHolder.MediaMetadataCompat != null) {
                viewHolder.MediaMetadataCompat.setVisibility(8);
            }
            if (viewHolder.ParcelableVolumeInfo != null) {
                // The cast assumes the tag's parent is a RelativeLayout. Rule 3 is
                // RelativeLayout.BELOW, so the tag moves below the title.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.ParcelableVolumeInfo.getLayoutParams();
                layoutParams2.addRule(3, R.id.title);
                viewHolder.ParcelableVolumeInfo.setLayoutParams(layoutParams2);
                if (viewHolder.AudioAttributesImplApi21Parcelizer != null) {
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) viewHolder.AudioAttributesImplApi21Parcelizer.getLayoutParams();
                    // Rule 1 is RelativeLayout.RIGHT_OF, so the subtitle then sits beside the
                    // relocated tag.
                    layoutParams3.addRule(1, R.id.tag);
                    viewHolder.AudioAttributesImplApi21Parcelizer.setLayoutParams(layoutParams3);
                }
            }
        }
        // Any non-empty registered string shows the checkmark, whatever its text.
        if (!TextUtils.isEmpty(registered)) {
            if (viewHolder.MediaBrowserCompat$CustomActionResultReceiver != null) {
                viewHolder.MediaBrowserCompat$CustomActionResultReceiver.setVisibility(0);
            }
        } else {
            ImageView imageView = viewHolder.MediaBrowserCompat$CustomActionResultReceiver;
            if (imageView != null) {
                imageView.setVisibility(8);
            }
        }
        // The expander is made visible on every bind, whatever the row holds.
        if (viewHolder.MediaDescriptionCompat != null) {
            viewHolder.MediaDescriptionCompat.setVisibility(0);
        }
    }

    @Override
    public final void IconCompatParcelizer(RowInflater.IconCompatParcelizer holder, BaseRowInfo baseRowInfo) {
        // The casts have the same requirement as in read: the holder must come from this class and
        // the info must be a Session2RowInfo.
        ViewHolder viewHolder = (ViewHolder) holder;
        Session2RowInfo session2RowInfo = (Session2RowInfo) baseRowInfo;
        super.IconCompatParcelizer(viewHolder, session2RowInfo);
        JsonNode theme = read();
        // Fill "{...}" placeholders in the theme with row values, or drop them when unset
        String backgroundColor = theme.path("image_view").path("background_color").asText();
        // Example: with tagColor "#FF0000" and a theme value of "{tag_color}", the row color is
        // written in. With an empty tagColor and the same value, the key is removed so the raw
        // placeholder is never applied. A literal color such as "#000000" is left untouched.
        if (TextUtils.isEmpty(session2RowInfo.tagColor) || !backgroundColor.contains("tag_color")) {
            if (backgroundColor.contains("{")) {
                ((ObjectNode) theme.get("image_view")).remove("background_color");
            }
        } else {
            ((ObjectNode) theme.get("image_view")).put("background_color", session2RowInfo.tagColor);
        }
        String fontColor = theme.path("tag").path("font_color").asText();
        // The tag font color follows the same three cases as the background color above:
        // substitute, drop the placeholder, or keep a literal value.
        if (TextUtils.isEmpty(session2RowInfo.tagFontColor) || !fontColor.contains("tag_font_color")) {
            if (fontColor.contains("{")) {
                ((ObjectNode) theme.get("tag")).remove("font_color");
            }
        } else {
            ((ObjectNode) theme.get("tag")).put("font_color", session2RowInfo.tagFontColor);
        }
        String hidden = theme.path("datetime").path("_secondary").path("hidden").asText();
        // endDateHidden is a Boolean, where null means unset. The theme value is replaced only
        // when the row has a value and the theme holds the end_date_hidden placeholder.
        if (session2RowInfo.endDateHidden != null && hidden.contains("end_date_hidden")) {
            ((ObjectNode) theme.get("datetime").get("_secondary")).put("hidden", session2RowInfo.endDateHidden);
        } else if (hidden.contains("{") && theme.get("datetime") != null && theme.get("datetime").get("_secondary") != null) {
            ((ObjectNode) theme.get("datetime").get("_secondary")).remove("hidden");
        }
        // The start time gets the main datetime style from the edited theme.
        if (viewHolder.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver != null) {
            Themer.INSTANCE.applyTextStyle("datetime", viewHolder.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver, theme, null);
        }
        if (viewHolder.MediaBrowserCompat$ItemReceiver != null) {
            // theme.get("datetime") is null when the theme has no datetime entry, and the
            // NullPointerException that follows is caught here. The end time then keeps its
            // earlier style, and the failure is only logged.
            try {
                // The end time gets the datetime sub-node named by the Secondary selector's suffix
                // instead of the whole theme.
                JsonNode path = theme.get("datetime").path(Themer.SpecificThemeSelector.Secondary.getSuffix());
                Themer.INSTANCE.applyTextStyle("datetime", viewHolder.MediaBrowserCompat$ItemReceiver, path, null);
            } catch (Exception e) {
                Logger.warn("%s: %s", TAG, "unable to apply secondary on datetime");
            }
        }
        if (viewHolder.ParcelableVolumeInfo != null) {
            Themer.INSTANCE.applyTextStyle("tag", viewHolder.ParcelableVolumeInfo, theme, null);
        }
        if (viewHolder.MediaBrowserCompat$SearchResultReceiver != null) {
            // The side bar takes the image_view background, which may be the tag color substituted
            // above.
            Themer.INSTANCE.applyBackground("image_view", viewHolder.MediaBrowserCompat$SearchResultReceiver, theme, null);
        }
        if (viewHolder.MediaBrowserCompat$CustomActionResultReceiver != null) {
            // The checkmark fill gets a node fetched through a fresh read() call, not the local
            // theme edited above.
            Themer.INSTANCE.applyCheckmarkFill(viewHolder.MediaBrowserCompat$CustomActionResultReceiver, read());
        }
        if (viewHolder.MediaBrowserCompat$MediaItem != null) {
            // The number view reuses the tag text style.
            Themer.INSTANCE.applyTextStyle("tag", viewHolder.MediaBrowserCompat$MediaItem, theme, null);
        }
        if (viewHolder.MediaDescriptionCompat != null) {
            Themer.INSTANCE.applyExpanderColor("title", viewHolder.MediaDescriptionCompat, theme);
        }
        if (viewHolder.RatingCompat != null) {
            Themer.INSTANCE.applyBottomBorder(viewHolder.RatingCompat, theme);
        }
    }

    /**
     * Adds the views specific to this row type to the base SessionViewHolder, which supplies the
     * title, subtitle, image and badge fields filled in IconCompatParcelizer(View).
     */
    public static final class ViewHolder extends SessionRowInflaterBase.SessionViewHolder {
        public ImageView MediaBrowserCompat$CustomActionResultReceiver;
        public TextView MediaBrowserCompat$ItemReceiver;
        public TextView MediaBrowserCompat$MediaItem;
        public View MediaBrowserCompat$SearchResultReceiver;
        public TextView MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver;
        public ImageView MediaDescriptionCompat;
        public LinearLayout MediaMetadataCompat;
        public TextView ParcelableVolumeInfo;
        public View RatingCompat;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
