/*
 * Wraps R.layout.fragment_agenda_list. inflate builds the view tree and hands it to bind, which
 * looks up four required descendants by ID and stores them with the root in final public fields.
 * The root is also used as containerWithPlaceholder, so that field and rootView always refer to
 * the same ContainerLayout. bind either returns an instance with every field set or throws, so
 * callers never get a null field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.grainger.nssm2020.R;

import o.ContainerLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentAgendaListBinding {
  private final ContainerLayout rootView;

  public final ContainerLayout containerWithPlaceholder;

  public final TextView noDataDescription;

  public final ImageView noDataImage;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * Returns the same object as getRootLayout, typed as a plain View.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentAgendaListBinding(ContainerLayout rootView,
      ContainerLayout containerWithPlaceholder, TextView noDataDescription, ImageView noDataImage,
      ProgressBar progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerWithPlaceholder = containerWithPlaceholder;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource of this binding
    View root = inflater.inflate(R.layout.fragment_agenda_list, parent, false);
    // The parent is passed to the inflater only to give the root layout parameters suited to it.
    // Attaching happens here instead, so passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaListBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it names the view that was absent.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a ContainerLayout therefore fails
      // with ClassCastException, not with the missing-view message.
      ContainerLayout containerWithPlaceholder = (ContainerLayout) rootView;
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAgendaListBinding((ContainerLayout) rootView, containerWithPlaceholder,
          noDataDescription, noDataImage, progressBar, recyclerView);
    }
    // Only the first absent view is reported. For example, if noDataImage is missing, the lookups
    // stop there and the message ends with its resource name in package:id/noDataImage form, even
    // when recyclerView is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
