/*
 * Binds a navigation menu item layout, a relative-layout root with one image view for its icon.
 * The inflate overloads pass the inflated view to bind, which either wraps the root and the icon
 * or throws when the icon is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class NavigationMenuItemBinding {
  private final RelativeLayout rootView;

  public final ImageView navIcon;

  private NavigationMenuItemBinding(RelativeLayout rootView, ImageView navIcon) {
    this.rootView = rootView;
    this.navIcon = navIcon;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static NavigationMenuItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NavigationMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed here only so the inflated root gets layout parameters that fit it; the
    // view is added later, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationMenuItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.navIcon;
      ImageView navIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Success returns from inside the block. Reaching the code after it means the icon lookup
      // returned null.
      if (navIcon != null) {
        return new NavigationMenuItemBinding((RelativeLayout) rootView, navIcon);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
