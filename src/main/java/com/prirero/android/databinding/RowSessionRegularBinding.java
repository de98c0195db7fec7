/*
 * Wraps the views of the row_session_regular layout. inflate creates the tree and hands its root
 * to bind. bind fetches seven required children in a fixed order and, only if all are found,
 * builds a binding that holds them and the RelativeLayout root in final fields. The first missing
 * child stops bind with a NullPointerException naming that child, so a returned binding never has
 * a null field.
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

public final class RowSessionRegularBinding {
    /**
     * Comes from the view passed to bind, cast to RelativeLayout; any other root type fails with
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final ImageView imageArrow;

    public final ImageView imageOrangeCheck;

    public final View separator;

    public final TextView start;

    public final TextView subtitle;

    public final TextView tag;

    public final TextView title;

    /**
     * Returns the same object as getRootView, typed as View.
     */
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Private and called only from bind once all seven children are known to be non-null.
     */
    private RowSessionRegularBinding(RelativeLayout rootView, ImageView imageArrow,
            ImageView imageOrangeCheck, View separator, TextView start, TextView subtitle, TextView tag,
            TextView title) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imageOrangeCheck = imageOrangeCheck;
        this.separator = separator;
        this.start = start;
        this.subtitle = subtitle;
        this.tag = tag;
        this.title = title;
    }

    public final RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the caller gets a detached row.
     */
    public static RowSessionRegularBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The literal false keeps the inflater from attaching, so the parent only shapes the layout
     * parameters and addView attaches. A null parent with attachToParent true fails at addView.
     */
    public static RowSessionRegularBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.row_session_regular, parent, false);
        if (attachToParent) {
         parent.addView(root);
        }
        return bind(root);
    }

    public static RowSessionRegularBinding bind(View rootView) {
        // id holds the view that was looked up last, for the error message
        int id;
        // A null result breaks out of this block, leaving id on the child just searched. If start
        // is missing, image_arrow, image_orange_check and separator were found, id is R.id.start,
        // and subtitle, tag and title are skipped.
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
            id = R.id.start;
            TextView start = ViewBindings.findChildViewById(rootView, R.id.start);
            if (start == null) {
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
            // The root cast is the only step here that can still fail.
            return new RowSessionRegularBinding((RelativeLayout) rootView, imageArrow, imageOrangeCheck, separator, start, subtitle, tag, title);
        }
        // getResourceName converts the stored id into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
