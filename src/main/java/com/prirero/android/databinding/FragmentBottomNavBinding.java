/*
 * Binds a layout whose root is a ContainerLayout to typed fields: the root itself, a
 * BottomNavigationView and a CoordinatorLayout. bind resolves the two children in order and builds
 * the instance only when both exist. Otherwise it throws a NullPointerException that names the
 * first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.grainger.nssm2020.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import o.ContainerLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentBottomNavBinding {
  /**
   * Same object as bottomLayoutContainer; both come from the root view in bind.
   */
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ContainerLayout bottomLayoutContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private FragmentBottomNavBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout bottomLayoutContainer,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.bottomNavigation = bottomNavigation;
    this.snackbarContainer = snackbarContainer;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root while
    // still letting the parent shape its layout params. The explicit addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup. A root of the wrong type therefore fails at once with a
      // ClassCastException, and id is not yet assigned at this point.
      ContainerLayout bottomLayoutContainer = (ContainerLayout) rootView;

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // Both children were found, so the root is passed twice: once as the root and once as
      // bottomLayoutContainer.
      return new FragmentBottomNavBinding((ContainerLayout) rootView, bottomLayoutContainer,
          bottomNavigation, snackbarContainer);
    }
    // id names whichever of bottom_navigation or snackbarContainer was looked up last. If
    // bottom_navigation is missing, snackbarContainer is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
