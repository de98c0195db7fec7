/*
 * Binds the layout `fragment_activation_form` to typed fields for a form container, a main
 * container and a title. inflate creates the tree from that resource and passes the root to bind.
 * bind resolves the three children in order and throws at the first id not found, so a returned
 * binding has no null fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

public final class FragmentActivationFormBinding {
  /**
   * bind casts the root to ScrollView, so the layout root must be of that type.
   */
  private final @NonNull ScrollView rootView;
  
  public final @NonNull LinearLayout formLayout;
  
  public final @NonNull LinearLayout mainContainer;
  
  public final @NonNull TextView title;
  
  private FragmentActivationFormBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout formLayout, @NonNull LinearLayout mainContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.mainContainer = mainContainer;
    this.title = title;
  }
  
  public final View getRoot() {
    return getRootView();
  }
  
  public final @NonNull ScrollView getRootView() {
    return rootView;
  }
  
  @NonNull
  public static FragmentActivationFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached to anything, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static FragmentActivationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; when attachToParent is true,
    // parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_activation_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static FragmentActivationFormBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.form_layout;
      LinearLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached once formLayout, mainContainer and title have all been found.
      return new FragmentActivationFormBinding((ScrollView) rootView, formLayout, mainContainer,
          title);
    }
    // If, say, `main_container` is missing, id still holds it here and the message ends with a
    // name of the form package:id/main_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
