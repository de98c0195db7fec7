package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a session row under a RelativeLayout root. All six children are required, so no
 * field is null once bind returns.
 */
public final class RowSessionMaster2Binding {
    private final RelativeLayout rootView;

    public final ImageView expander;

    public final TextView number;

    public final View separator;

    public final View sideBar;

    public final TextView start;

    public final TextView title;

    private RowSessionMaster2Binding(RelativeLayout rootView, ImageView expander, TextView number,
        View separator, View sideBar, TextView start, TextView title) {
      this.rootView = rootView;
      this.expander = expander;
      this.number = number;
      this.separator = separator;
      this.sideBar = sideBar;
      this.start = start;
      this.title = title;
    }

    public final View getRoot() {
      return getRootLayout();
    }

    public final RelativeLayout getRootLayout() {
      return rootView;
    }

    /**
     * Inflates the layout.
     */
    public static RowSessionMaster2Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout.
     * <br/>
     * @param viewGroup    Optional view to be the parent of the generated
     *                     hierarchy (if {@code attachToParent} is true),
     *                     or else simply an object that provides a set of
     *                     layout options values to root of the returned
     *                     hierarchy (if {@code attachToParent} is false.)
     * @param attachToParent   Whether the inflated hierarchy should be
     *                            attached to the {@code viewGroup} parameter.
     */
    public static RowSessionMaster2Binding inflate(LayoutInflater inflater, ViewGroup viewGroup,
        boolean attachToParent) {
      // Inflated unattached so the row itself is returned. viewGroup only provides layout params
      // unless attachToParent adds it below.
      View root = inflater.inflate(R.layout.row_session_master2, viewGroup, false);
      // attachToParent true requires a non-null viewGroup, or addView fails.
      if (attachToParent) {
        viewGroup.addView(root);
      }
      return bind(root);
    }

    /**
     * Binds a {@link View} to the layout, throws a {@link NullPointerException} if a
     *         required child view is missing.
     */
    public static RowSessionMaster2Binding bind(View rootView) {
      int id;
      // Lookups run expander, number, separator, side_bar, start, title. A break leaves id on the
      // first missing one.
      missingId: {
        id = R.id.expander;
        ImageView expander = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (expander == null) {
          break missingId;
        }

        id = R.id.number;
        TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (number == null) {
          break missingId;
        }

        id = R.id.separator;
        // separator and sideBar are not cast, so a child of any view type is accepted; only
        // absence fails.
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
          break missingId;
        }

        id = R.id.side_bar;
        View sideBar = ViewBindings.findChildViewById(rootView, id);
        if (sideBar == null) {
          break missingId;
        }

        id = R.id.start;
        TextView start = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (start == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // Unlike the two plain View children, the root and the typed children throw
        // ClassCastException if their types differ.
        return new RowSessionMaster2Binding((RelativeLayout) rootView, expander, number, separator,
            sideBar, start, title);
      }
      // Example: with side_bar absent but separator present, the message ends in
      // package:id/side_bar.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
