package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;


/**
 * Binding for a row whose only required child is title, under a RelativeLayout root.
 */
public final class RowOpenSourceBinding {
    private final RelativeLayout rootView;

    public final TextView title;

    private RowOpenSourceBinding(RelativeLayout rootView, TextView title) {
      this.rootView = rootView;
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
    public static RowOpenSourceBinding inflate(LayoutInflater inflater) {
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
    public static RowOpenSourceBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
        boolean attachToParent) {
      // Inflated unattached; viewGroup lends only layout params unless attachToParent adds the row
      // below.
      View root = inflater.inflate(R.layout.row_open_source, viewGroup, false);
      // attachToParent true with a null viewGroup fails at addView.
      if (attachToParent) {
        viewGroup.addView(root);
      }
      return bind(root);
    }

    /**
     * Binds a {@link View} to the layout, throws a {@link NullPointerException} if a
     *         required child view is missing.
     */
    public static RowOpenSourceBinding bind(View rootView) {
      int id;
      // With a single lookup, every failure here reports title.
      missingId: {
        id = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // A root of any other type throws ClassCastException at this cast.
        return new RowOpenSourceBinding((RelativeLayout) rootView, title);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
