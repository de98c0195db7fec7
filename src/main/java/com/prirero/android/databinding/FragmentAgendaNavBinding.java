/*
 * Wraps R.layout.fragment_agenda_nav, whose root is a SwipeRefreshLayout. inflate builds the tree
 * and passes it to bind, which resolves seven required descendants by ID and stores them with the
 * root in final public fields. The swipeRefreshLayout field and rootView hold the same object.
 * Control runs one way, from either inflate overload through bind to the private constructor, and
 * bind either returns a complete instance or throws on the first absent view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.grainger.nssm2020.R;

import o.DayPickerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.chip.Chip;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentAgendaNavBinding {
  private final SwipeRefreshLayout rootView;

  public final ConstraintLayout agendaCL;

  public final Chip appliedFiltersChip;

  public final DayPickerView flCalendar;

  public final ProgressBar loadingProgressBar;

  public final TextView noDataDescription;

  public final ImageView noDataImage;

  public final ViewPager sessionsPager;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Delegates to getRootLayout; callers that need the SwipeRefreshLayout type call that method
   * directly.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentAgendaNavBinding(SwipeRefreshLayout rootView, ConstraintLayout agendaCL,
      Chip appliedFiltersChip, DayPickerView flCalendar, ProgressBar loadingProgressBar,
      TextView noDataDescription, ImageView noDataImage, ViewPager sessionsPager,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public final SwipeRefreshLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource of this binding
    View root = inflater.inflate(R.layout.fragment_agenda_nav, parent, false);
    // Attachment happens here rather than inside the inflater call. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaNavBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID here, so when a lookup returns null the break leaves id
    // naming that view.
    int id;
    missingId: {
      id = R.id.agendaCL;
      ConstraintLayout agendaCL = ViewBindings.findChildViewById(rootView, R.id.agendaCL);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      Chip appliedFiltersChip = ViewBindings.findChildViewById(rootView, R.id.appliedFiltersChip);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      DayPickerView flCalendar = ViewBindings.findChildViewById(rootView, R.id.flCalendar);
      if (flCalendar == null) {
        break missingId;
      }

      // Here the field name and the resource name differ: loadingProgressBar is found by
      // R.id.loading_progressBar, and sessionsPager below by R.id.sessions_pager. The ID in the
      // layout must match the R.id name, not the field name.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, R.id.loading_progressBar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewBindings.findChildViewById(rootView, R.id.noDataDescription);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, R.id.noDataImage);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = ViewBindings.findChildViewById(rootView, R.id.sessions_pager);
      if (sessionsPager == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root of the wrong type therefore
      // passes every ID check and then fails here with ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentAgendaNavBinding((SwipeRefreshLayout) rootView, agendaCL,
          appliedFiltersChip, flCalendar, loadingProgressBar, noDataDescription, noDataImage,
          sessionsPager, swipeRefreshLayout);
    }
    // Example: if the layout lacks flCalendar, the search stops at the third lookup and the
    // NullPointerException message ends with the resource name of R.id.flCalendar. Views later in
    // the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
