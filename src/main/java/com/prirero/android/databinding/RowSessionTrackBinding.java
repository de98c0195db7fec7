/*
 * Wraps the views of the row_session_track layout. inflate creates the tree and passes its root to
 * bind. bind looks up seven required children in a fixed order, ending with track_indicator, and
 * stores them with the RelativeLayout root in final fields. Only when every lookup succeeds is a
 * binding created; otherwise bind throws a NullPointerException that names the first missing
 * child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class RowSessionTrackBinding {
    /**
     * The view handed to bind, cast to RelativeLayout, so any other root type fails with
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final ImageView imageArrow;

    public final ImageView imageOrangeCheck;

    public final View separator;

    public final TextView subtitle;

    public final TextView tag;

    public final TextView title;

    public final View trackIndicator;

    /**
     * Same object as getRootView, typed as View.
     */
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Only bind calls this private constructor, once all seven child views are non-null.
     */
    private RowSessionTrackBinding(RelativeLayout rootView, ImageView imageArrow,
            ImageView imageOrangeCheck, View separator, TextView subtitle, TextView tag, TextView title,
            View trackIndicator) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imageOrangeCheck = imageOrangeCheck;
        this.separator = separator;
        this.subtitle = subtitle;
        this.tag = tag;
        this.title = title;
        this.trackIndicator = trackIndicator;
    }

    public final RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to derive layout parameters from.
     */
    public static RowSessionTrackBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Because the inflater always gets false, parent only helps build layout parameters and
     * addView attaches afterwards; attachToParent true with a null parent fails at addView.
     */
    public static RowSessionTrackBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.row_session_track, parent, false);
        if (attachToParent) {
         parent.addView(root);
        }
        return bind(root);
    }

    public static RowSessionTrackBinding bind(View rootView) {
        // id holds the view that was looked up last, for the error message
        int id;
        // Each null result jumps past the constructor with id holding that child. If
        // track_indicator alone is missing, all six earlier lookups succeed and the message names
        // track_indicator.
        missingId: {
            id = R.id.image_arrow;
            ImageView imageArrow = ViewBindings.findChildViewById(rootView, R.id.image_arrow);
            if (imageArrow == null) {
                break missingId;
            }
            id = R.id.image_orange_check;
            ImageView imageOrangeCheck = ViewBindings.findChildViewById(rootView, R.id.image_orange_check);
            if (imageOrangeCheck == null) {
                break missingId;
            }
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, R.id.tag);
            if (tag == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }
            id = R.id.track_indicator;
            View trackIndicator = ViewBindings.findChildViewById(rootView, R.id.track_indicator);
            if (trackIndicator == null) {
                break missingId;
            }
            // After the lookups, the cast of the root is the only remaining way to fail.
            return new RowSessionTrackBinding((RelativeLayout) rootView, imageArrow, imageOrangeCheck, separator, subtitle, tag, title, trackIndicator);
        }
        // getResourceName gives the readable name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
